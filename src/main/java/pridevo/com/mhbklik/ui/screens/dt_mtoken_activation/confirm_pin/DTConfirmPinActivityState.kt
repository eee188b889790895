/*
 * An immutable snapshot of the confirm-PIN screen: the six entered digits and whether they match
 * the expected PIN.
 */
package pridevo.com.mhbklik.ui.screens.dt_mtoken_activation.confirm_pin

data class DTConfirmPinActivityState(
    val confirmEnabled: Boolean = false,
    val digit1: String = "",
    val digit2: String = "",
    val digit3: String = "",
    val digit4: String = "",
    val digit5: String = "",
    val digit6: String = "",
)
