/*
 * Holds eight mutable String fields; the dates and period stay as raw, unvalidated text.
 */
package pridevo.com.mhbklik.data.models.paymentpattern

data class PaymentDomesticOverview(var fromAccount:String,var serviceProvider:String,var receiverAccount:String,var phoneNumber:String,
                           var purpose:String,var dateOfStart:String,var dateOfEnd:String,var period:String
)
