package pridevo.com.mhbklik.data.models.aa_dt.visadirect

/**
 * A card the user can link to the Visa Direct alias; cardId is what VisaDirectUpdateCardReq sends.
 */
data class VisaDirectCard(
    val cardId: Int?,
    val cardName: String?,
    val pan: String?
)
