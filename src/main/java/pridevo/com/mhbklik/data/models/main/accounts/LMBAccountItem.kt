package pridevo.com.mhbklik.data.models.main.accounts

/**
 * One account page of the account pickers: the account's id, number, currency and amounts as
 * shown, plus the row's selection state. accountItemId -99999 marks the placeholder page shown
 * before the accounts arrive.
 */
data class LMBAccountItem(
    var accountId: String? = null,
    var currentAmount: String? = null,
    var accountItemId: Int = 0,
    var transactionTitle: String? = null,
    var accountNumber: String? = null,
    var accountCurrency: String? = null,
    var transactionAddress: String? = null,
    var transactionDate: String? = null,
    var transactionAmount: String? = null,
    var flow: String? = null,
    var isSelected: Boolean = false,
    var accountType: String? = null,
    var isClickable: Boolean? = true
) {
    /**
     * Sets only the id, e.g. LMBAccountItem(-99999) for the placeholder. Every other field keeps
     * its default: null, not selected, clickable.
     */
    constructor(accountItemId: Int) : this(null, null, accountItemId)
}
