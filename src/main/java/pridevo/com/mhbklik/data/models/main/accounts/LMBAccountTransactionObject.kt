/*
 * Bundles one transaction group for display: a title, a date and a mutable payment list, with
 * three title/info text pairs, a view holder type and optional instalment settings.
 */
package pridevo.com.mhbklik.data.models.main.accounts

import pridevo.com.mhbklik.data.models.aa_dt.InstalmentPurchaseConfigDT
import pridevo.com.mhbklik.data.models.main.payments.LMBMyPaymentsTransaction

/**
 * Title, date and the list reference are val, but the list itself stays mutable, and data-class
 * equality compares all constructor properties, including the list's contents. The last four
 * parameters have defaults.
 */
data class LMBAccountTransactionObject (var accountCurrency: String, var viewHolderType: Int, var accountId: String,
                                        var transactionType: String, var viewPagerInfoTitleOne: String,
                                        var viewPagerInfoTitleTwo:String, var viewPagerInfoTitleThree:String,
                                        var viewPagerInfo: String, var viewPagerInfoTwo: String, var viewPagerInfoThree: String,
                                        val transactionTitle: String, val transactionDate: String, val transactions: MutableList<LMBMyPaymentsTransaction>,
                                        var instalmentPurchaseConfig: InstalmentPurchaseConfigDT?,  var currency: String = "978", var saldo: String =  "0",
                                        var isForeignTransaction: Boolean = false, var hasInstalmentsActivated: Boolean = false)
