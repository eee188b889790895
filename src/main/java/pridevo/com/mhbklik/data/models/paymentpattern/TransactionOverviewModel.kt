/*
 * Holds one transaction's overview as text, covering status, amount, payer and receiver accounts,
 * description, purpose, reference numbers and dates.
 */
package pridevo.com.mhbklik.data.models.paymentpattern

/**
 * All thirteen fields, including the amount, both dates and the urgent flag, are mutable Strings
 * with no defaults, so each must be supplied at construction.
 */
data class TransactionOverviewModel  (
        var status: String,
        var numberAccount: String,
        var dateOfRealization: String,
        var payedAmount: String,
        var fromAccount: String,
        var nameOfReceiver: String,
        var accountOfReceiver: String,
        var payDesc: String,
        var payPurpose: String,
        var modelAndDebitNumber: String,
        var modelAndApprovalNumber: String,
        var dateOfProcessing: String,
        var urgent: String
)
