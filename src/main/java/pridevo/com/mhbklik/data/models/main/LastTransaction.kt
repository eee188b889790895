/*
 * Holds one past transaction's details as read-only nullable values; both dates are kept as
 * strings, not parsed.
 */
package pridevo.com.mhbklik.data.models.main

data class LastTransaction (
        val transactionType: String?,
        val paymentType: String?,
        val date: String?,
        val currencyDate: String?,
        val currency: String?,
        val amount: Double?,
        val paymentPurpose: String?,
        val description: String?
)
