/*
 * Holds sixteen mutable String fields for one card record; the numbers, amounts and dates stay
 * unparsed text.
 */
package pridevo.com.mhbklik.data.models.paymentpattern

/**
 * Every field is a var, so changing one changes hashCode.
 */
data class MyCardsModel(var status:String,var cardNumber:String,var nameOfCard:String,var cardOwner:String,
                        var accountNumber:String,var typeOfAccount:String,var desc:String,var currency:String,
                        var rate:String,var failedAmount:String,var passedAmount:String,var reservation:String,
                        var avaibleRateAmount:String,var expires:String,var atm:String,var pos:String)
