/*
 * Immutable state for the six OTP digit fields and the next-action flag, all starting empty or
 * false.
 */
package pridevo.com.mhbklik.ui.screens.dt_mtoken_otp

data class DTMTokenOTPActivityState(
    val nextEnabled: Boolean = false,

    val digit1: String = "",
    val digit2: String = "",
    val digit3: String = "",
    val digit4: String = "",
    val digit5: String = "",
    val digit6: String = ""
)
