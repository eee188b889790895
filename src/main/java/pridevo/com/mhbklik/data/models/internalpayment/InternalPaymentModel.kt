/*
 * Describes one internal transfer between two accounts as plain strings; only id may be null.
 */
package pridevo.com.mhbklik.data.models.internalpayment

data class InternalPaymentModel(
    val id: String?,
    val currentAmount: String,
    val toAccountNumber: String,
    val fromAccountNumber: String,
    val transferDate: String,
    val provision: String
)
