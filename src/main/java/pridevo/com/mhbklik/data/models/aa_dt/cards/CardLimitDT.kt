package pridevo.com.mhbklik.data.models.aa_dt.cards

/**
 * A limit package a card can be switched to, with its ATM and POS amounts.
 */
data class CardLimitDT(
    val id: String?,
    val name: String?,
    val atmLimit: Double?,
    val posLimit: Double?
)
