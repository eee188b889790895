/*
 * Immutable pair of an Int card id and a Boolean default flag, neither nullable.
 */
package pridevo.com.mhbklik.data.models.aa_dt.visadirect

data class VisaDirectUpdateCardReq(
    val cardId: Int,
    val default: Boolean
)
