/*
 * Immutable state pairing a confirm flag, false by default, with a nullable OTP.
 */
package pridevo.com.mhbklik.ui.screens.dt_my_mtoken.generate_otp

data class DTMyMTokenGenerateOTPActivityState(
    val confirmEnabled: Boolean = false,
    val otp: String? = null
)
