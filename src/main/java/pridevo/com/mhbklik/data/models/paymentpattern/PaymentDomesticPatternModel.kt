/*
 * Holds a domestic payment as twelve mutable strings, amounts and dates included; the data class
 * derives equality, copying and hashing from all of them.
 */
package pridevo.com.mhbklik.data.models.paymentpattern

data class PaymentDomesticPatternModel(
    var amount: String,
    var fromAccountNumber: String,
    var receiverName: String,
    var receiverAccountNumber: String,
    var paymentDesc: String,
    var paymentPurpose: String,
    var modelAndDebitNumber: String,
    var modelAndApprovalNumber: String,
    var transactionDate: String,
    var urgentPay: String,
    var provision: String,
    var totalAmount: String
)
