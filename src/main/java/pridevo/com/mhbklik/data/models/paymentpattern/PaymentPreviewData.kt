/*
 * Carries the values of a payment preview as mutable strings; only recipientName and
 * paymentDescription have defaults, so callers may omit those two.
 */
package pridevo.com.mhbklik.data.models.paymentpattern

data class PaymentPreviewData(
    var paymentAmount: String,
    var fromAccount: String,
    var serviceProvider: String,
    var receiverAccount:String,
    var phoneNumber:String,
    var purpose:String,
    var date:String,
    var provision: String,
    var totalAmountToPay: String,
    var paymentUrgency: String,
    var recipientName: String = "",
    var paymentDescription: String = ""
)
