/*
 * Groups transaction types under a name; id defaults to zero.
 */
package pridevo.com.mhbklik.data.models.main.payments

data class LMBMyPaymentsTransactionObject(
    val name: String,
    val transactionTypes: List<LMBMyPaymentsTransactionType>,
    val id: Int = 0
)
