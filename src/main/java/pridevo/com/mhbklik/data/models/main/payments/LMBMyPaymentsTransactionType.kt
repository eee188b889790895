/*
 * Titles a list of transactions; id defaults to zero when omitted.
 */
package pridevo.com.mhbklik.data.models.main.payments

data class LMBMyPaymentsTransactionType(
    val transactionTitle: String,
    val transactions: List<LMBMyPaymentsTransaction>,
    val id: Int = 0
)
