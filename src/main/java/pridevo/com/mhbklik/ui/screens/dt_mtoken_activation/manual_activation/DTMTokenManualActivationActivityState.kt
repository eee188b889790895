/*
 * Immutable snapshot of the manual activation screen: button flag, id and URL.
 */
package pridevo.com.mhbklik.ui.screens.dt_mtoken_activation.manual_activation

data class DTMTokenManualActivationActivityState(
    val nextEnabled: Boolean = false,
    val activationId: String = "",
    val activationUrl: String = ""
)
