/*
 * Immutable PIN-screen state holding a Next-enabled flag and six digit strings, which start
 * disabled and empty.
 */
package pridevo.com.mhbklik.ui.screens.dt_mtoken_activation.create_pin

data class DTCreatePinActivityState(
    val nextEnabled: Boolean = false,
    val digit1: String = "",
    val digit2: String = "",
    val digit3: String = "",
    val digit4: String = "",
    val digit5: String = "",
    val digit6: String = ""
)
