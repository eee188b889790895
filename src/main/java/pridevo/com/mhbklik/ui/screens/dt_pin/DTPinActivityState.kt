/*
 * Immutable PIN-entry screen state: six digit strings and a confirm-enabled flag.
 */
package pridevo.com.mhbklik.ui.screens.dt_pin

data class DTPinActivityState(
    val confirmEnabled: Boolean = false,
    val digit1: String = "",
    val digit2: String = "",
    val digit3: String = "",
    val digit4: String = "",
    val digit5: String = "",
    val digit6: String = ""
)
