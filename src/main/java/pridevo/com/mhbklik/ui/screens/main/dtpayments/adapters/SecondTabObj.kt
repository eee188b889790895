/*
 * Holds a tab title and whether it shows a notification, with equality and hash code defined over
 * both fields, so equal pairs compare equal.
 */
package pridevo.com.mhbklik.ui.screens.main.dtpayments.adapters

data class SecondTabObj(
    val title: String,
    val hasNotification: Boolean
){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SecondTabObj) return false

        return title == other.title && hasNotification == other.hasNotification
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + (if (hasNotification) 1 else 0)
        return result
    }
}
