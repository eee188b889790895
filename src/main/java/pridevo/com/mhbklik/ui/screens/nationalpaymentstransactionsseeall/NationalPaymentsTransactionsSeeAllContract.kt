package pridevo.com.mhbklik.ui.screens.nationalpaymentstransactionsseeall

import pridevo.com.mhbklik.data.models.aa_dt.CreditAndCardTransactionListDT
import pridevo.com.mhbklik.data.models.aa_dt.RestPageAccountReservationDT
import pridevo.com.mhbklik.data.models.aa_dt.RestPageImplAccountTransactionDT
import pridevo.com.mhbklik.data.models.aa_dt.RestPageImplInstalmentPurchaseDT
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT

/**
 * One page of an account's or a card's transactions, reservations or instalment purchases, as the
 * tabs of the transactions screens ask for them.
 */
interface NationalPaymentsTransactionsSeeAllContract {

    interface View {
        fun showReservations(dt: RestPageAccountReservationDT?)
        fun showReservationsPage(dt: RestPageAccountReservationDT?)
        fun showAccountTransactions(dt: RestPageImplAccountTransactionDT?)
        fun showCreditAndCardTransactions(dt: CreditAndCardTransactionListDT?)
        fun showInstalmentPurchases(dt: RestPageImplInstalmentPurchaseDT?)
        fun showFilteredInstalmentPurchases(dt: RestPageImplInstalmentPurchaseDT?)
        fun showError(dt: ErrorGeneralDT?)
    }

    interface Presenter {
        fun attach(view: View)
        fun detach()

        /** Account reservations. */
        fun fetchReservations(accountId: String?, pageIndex: Int, pageSize: Int)

        /** Card reservations. */
        fun fetchReservationsPage(accountId: String?, pageIndex: Int, pageSize: Int)

        fun fetchAccountTransactions(
            accountId: String?, currency: String?, type: List<String?>?, payerRemitterLikeQ: String?,
            recipientNameFilter: String?, dateFrom: String?, dateUntil: String?, amountFrom: Double?,
            amountTo: Double?, descriptionFilter: String?, pageIndex: Int, pageSize: Int, sorting: List<String>?
        )

        fun fetchCreditAndCardTransactions(
            id: String?, filter: String?, recipientName: String?, dateFrom: String?, dateUntil: String?,
            amountFrom: Double?, amountTo: Double?, description: String?, pageIndex: Int, pageSize: Int, sort: String?
        )

        /** Account instalment purchases; endDate/startDate are sent as dateFrom/dateTo. */
        fun fetchInstalmentPurchases(
            accountId: String?, endDate: String?, startDate: String?, fromAmount: Double?, toAmount: Double?,
            withName: String?, filter: String?, pageIndex: Int, pageSize: Int, sorting: List<String>?
        )

        /** Card instalment purchases; endDate/startDate are sent as dateFrom/dateTo. */
        fun fetchFilteredInstalmentPurchases(
            accountId: String?, endDate: String?, startDate: String?, fromAmount: Double?, toAmount: Double?,
            withName: String?, filter: String?, pageIndex: Int, pageSize: Int, sorting: List<String>?
        )
    }
}
