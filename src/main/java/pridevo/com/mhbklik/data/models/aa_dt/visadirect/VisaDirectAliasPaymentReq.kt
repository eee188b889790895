package pridevo.com.mhbklik.data.models.aa_dt.visadirect

/**
 * Visa Direct payment from the user's card to the card linked to a phone-number alias.
 */
data class VisaDirectAliasPaymentReq(
    val fromCardId: Int,
    val amount: Double,
    val purpose: String,
    val toAlias: String
)
