/*
 * Immutable card-activation form state: four text fields, empty by default, plus a flag that
 * enables the next step.
 */
package pridevo.com.mhbklik.ui.screens.dt_mtoken_activation.card_activation

data class DTMTokenCardActivationActivityState(
    val nextEnabled: Boolean = false,
    val lastFourCardDigits: String = "",
    val cardExpirationDate: String = "",
    val phoneNumber: String = "",
    val jmbgNumber: String = "",
)
