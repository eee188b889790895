/*
 * Groups what one card page in a pager shows: the card's amounts already as text, its transactions
 * and an optional instalment purchase configuration.
 */
package pridevo.com.mhbklik.data.models.main.payments

import pridevo.com.mhbklik.data.models.aa_dt.InstalmentPurchaseConfigDT
import pridevo.com.mhbklik.data.models.aa_dt.TransactionDT

/**
 * Every property except id is var, so a page can change in place, and id defaults to zero.
 */
data class MyCardsViewPagerTransactionModel(
    var viewHolderType: Int,
    var cardId: String,
    var transactionType: String,
    var firstInfoTitle: String,
    var secondInfoTitle: String,
    var thirdInfoTitle: String,
    var availableAmount: String,
    var reservedAmount: String,
    var announcedAmount: String,
    var transactions: MutableList<TransactionDT>,
    var instalmentPurchaseConfig: InstalmentPurchaseConfigDT?,
    val id:Int=0
)
