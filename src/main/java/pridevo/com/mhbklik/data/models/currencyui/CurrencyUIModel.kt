package pridevo.com.mhbklik.data.models.currencyui

import android.os.Parcel
import android.os.Parcelable

/**
 * A currency row of the currency pickers: the shown title (e.g. "EUR"), the currency code the
 * API uses, and whether the row is the chosen one. Parcelable, since the picker list travels in an
 * intent.
 */
data class CurrencyUIModel(
    val title: String?,
    val currencyCode: String?,
    var isSelected: Boolean = false
) : Parcelable {

    /**
     * Reads title, code, then the flag as an int, matching writeToParcel. 0 reads as false, any
     * other value as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(currencyCode)
        // The flag travels as 1 or 0 and must stay after the two strings.
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CurrencyUIModel> {
        override fun createFromParcel(parcel: Parcel): CurrencyUIModel = CurrencyUIModel(parcel)

        override fun newArray(size: Int): Array<CurrencyUIModel?> = arrayOfNulls(size)
    }
}
