package pridevo.com.mhbklik.data.models.aa_dt.visadirect

/**
 * Both fields are nullable, so a missing success is null, not false.
 */
data class VisaDirectAliasPaymentResp (
    val errorMessage: String?,
    val success: Boolean?
)
