/*
 * Bundles the display values for one card entry: an Int image source plus string amount, type,
 * account number and one transaction's details.
 */
package pridevo.com.mhbklik.data.models.paymentpattern

data class CardModel (var imageSrc:Int,
                      var cardAmount:String,
                      var cardType:String,
                      var cardAccountNumber:String,
                      var cardTransactionDesc:String,
                      var cardTransactionDate:String,
                      var cardTransactionAmount:String,
                      var cardTransactionType:String
)
