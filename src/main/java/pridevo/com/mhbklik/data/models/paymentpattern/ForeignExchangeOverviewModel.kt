/*
 * Carries six mutable String fields; the amounts and the date stay unparsed text.
 */
package pridevo.com.mhbklik.data.models.paymentpattern

data class ForeignExchangeOverviewModel(var conversionAmount:String,var fromAccount:String,var toAccount:String,var desc:String,var date:String, var buyingAmount:String)
