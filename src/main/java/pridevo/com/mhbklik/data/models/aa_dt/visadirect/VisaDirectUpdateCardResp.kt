/*
 * Immutable holder of six nullable strings: alias, card name, issuer name, pan, phone number and
 * registered name.
 */
package pridevo.com.mhbklik.data.models.aa_dt.visadirect

data class VisaDirectUpdateCardResp(
    val alias: String?,
    val cardName: String?,
    val issuerName: String?,
    val pan: String?,
    val phoneNumber: String?,
    val registeredName: String?
)
