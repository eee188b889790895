/*
 * Holds one payment's payer, receiver, bank and fee details as mutable Strings; the class parses
 * and checks nothing.
 */
package pridevo.com.mhbklik.data.models.paymentpattern

data class DomesticPaymentDummyData(
   var payAmount:String,
   var fromAccount:String,
   var receiverGets:String,
   var nameOfPayer:String,
   var nameOfReceiver:String,
   var paymentDesc:String,
   var payPurpose:String,
   var iban:String,
   var swift:String,
   var receiverCountry:String,
   var receiverAddress:String,
   var receiverCity:String,
   var receiverBankName:String,
   var receiverBankCityAndAddress:String,
   var dateOfProcessing:String,
   var provision:String,
   var totalAmount:String
)
