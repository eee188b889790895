/*
 * Mutable reservation record; amount is a list of entries, description an Int defaulting to zero.
 */
package pridevo.com.mhbklik.data.models.main.payments

import pridevo.com.mhbklik.data.models.aa_dt.TransactionDT

data class MyCardTransactionReservationsModel(
    var transactionId : String,
    var time: String,
    var currency: String,
    var amount: List<TransactionDT>,
    val description : Int = 0
)
