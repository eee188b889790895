/*
 * Plain immutable holder for an alias, an issuer name and a registered name, each of which may be
 * null.
 */
package pridevo.com.mhbklik.data.models.aa_dt.visadirect

data class VisaDirectPhoneNumberAliasResp(
    val alias: String?,
    val issuerName: String?,
    val registeredName: String?
)
