/*
 * Carries one payment's overview details; every field, even the amount, date and urgent flag, is a
 * mutable, unchecked String.
 */
package pridevo.com.mhbklik.data.models.paymentpattern

data class DomesticAccountAnnouncedOverViewModel(
  var payedAmount:String,
  var fromAccount:String,
  var nameOfReceiver:String,
  var receiverAccount:String,
  var desc:String,
  var purpose:String,
  var modelAndDebitNumber:String,
  var modelAndApprovalNumber:String,
  var dateOfProcessing:String,
  var urgent:String
)
