package pridevo.com.mhbklik.data.models.aa_dt

/**
 * A city the EPCG (electricity) automated payment can be set up for.
 */
data class EPCGCityDT(
    val id: String,
    val name: String?
)
