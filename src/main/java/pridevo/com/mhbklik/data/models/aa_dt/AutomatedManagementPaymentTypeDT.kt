package pridevo.com.mhbklik.data.models.aa_dt

/**
 * A biller the automated (direct) management payment can be set up for; name is the biller's
 * name as the list shows it.
 */
data class AutomatedManagementPaymentTypeDT(
    val id: String?,
    val name: String
)
