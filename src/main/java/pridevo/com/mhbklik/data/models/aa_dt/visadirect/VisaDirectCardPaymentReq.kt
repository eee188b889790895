package pridevo.com.mhbklik.data.models.aa_dt.visadirect

/**
 * Visa Direct payment from the user's card to a card given by its PAN (or a mobile number), with
 * the recipient's full name and country.
 */
data class VisaDirectCardPaymentReq(
    val fromCardId: Int,
    val amount: Double,
    val purpose: String,
    val recipientCountry: String,
    val panOrMobile: String,
    val fullName: String
)
