/*
 * Holds UI state for the activation request screen; loading starts true.
 */
package pridevo.com.mhbklik.ui.screens.dt_mtoken_activation.request_activation

data class DTMTokenRequestActivationActivityState(
    val isLoading: Boolean = true
)
