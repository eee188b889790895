/*
 * Holds the immutable state of the PIN-change screen: one string per digit box for the old, new
 * and confirmation PINs, plus whether the confirm action is enabled.
 */
package pridevo.com.mhbklik.ui.screens.dt_my_mtoken.change_pin

/**
 * Every field has a default, so the no-argument constructor gives the empty starting state.
 */
data class DTMyMTokenChangePinActivityState(
    val confirmEnabled: Boolean = false,
    val oldDigit1:String = "",
    val oldDigit2:String = "",
    val oldDigit3:String = "",
    val oldDigit4:String = "",
    val oldDigit5:String = "",
    val oldDigit6:String = "",
    val newDigit1:String = "",
    val newDigit2:String = "",
    val newDigit3:String = "",
    val newDigit4:String = "",
    val newDigit5:String = "",
    val newDigit6:String = "",
    val confirmDigit1:String = "",
    val confirmDigit2:String = "",
    val confirmDigit3:String = "",
    val confirmDigit4:String = "",
    val confirmDigit5:String = "",
    val confirmDigit6:String = "",
)
