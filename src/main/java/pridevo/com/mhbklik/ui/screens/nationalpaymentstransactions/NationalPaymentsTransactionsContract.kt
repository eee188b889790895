package pridevo.com.mhbklik.ui.screens.nationalpaymentstransactions

import pridevo.com.mhbklik.data.models.aa_dt.AccountDT
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT
import pridevo.com.mhbklik.data.models.aa_dt.custom.AccountTransactionsAndInstalmentPurchases

/** The account screen's header (the account with its balances) and its first transactions page. */
interface NationalPaymentsTransactionsContract {

    interface View {
        fun showAccount(account: AccountDT?)
        fun showTransactions(accountTransactions: AccountTransactionsAndInstalmentPurchases?)
        fun showError(error: ErrorGeneralDT?)
    }
}
