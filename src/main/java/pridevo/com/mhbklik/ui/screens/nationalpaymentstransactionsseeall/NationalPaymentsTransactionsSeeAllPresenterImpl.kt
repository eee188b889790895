package pridevo.com.mhbklik.ui.screens.nationalpaymentstransactionsseeall

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import pridevo.com.mhbklik.data.errors.DTNetworkErrorManager
import pridevo.com.mhbklik.data.models.aa_dt.CreditAndCardTransactionListDT
import pridevo.com.mhbklik.data.models.aa_dt.RestPageAccountReservationDT
import pridevo.com.mhbklik.data.models.aa_dt.RestPageImplAccountTransactionDT
import pridevo.com.mhbklik.data.models.aa_dt.RestPageImplInstalmentPurchaseDT
import pridevo.com.mhbklik.data.repositories.nationalpaymentstransactionseeall.NationalPaymentsTransactionsSeeAllRepository
import javax.inject.Inject

/**
 * Runs the transaction-tab requests through the see-all repository (which maps each onto its
 * endpoint and schedulers) and hands the page, or the mapped error, to the attached view.
 */
class NationalPaymentsTransactionsSeeAllPresenterImpl @Inject constructor(
    private val repository: NationalPaymentsTransactionsSeeAllRepository
) : NationalPaymentsTransactionsSeeAllContract.Presenter {

    private var view: NationalPaymentsTransactionsSeeAllContract.View? = null
    private val disposables = CompositeDisposable()

    override fun attach(view: NationalPaymentsTransactionsSeeAllContract.View) {
        this.view = view
    }

    override fun detach() {
        disposables.clear()
        view = null
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> run(source: Observable<*>, onPage: (NationalPaymentsTransactionsSeeAllContract.View, T?) -> Unit) {
        disposables.add((source as Observable<T>).subscribe(
            { page -> view?.let { onPage(it, page) } },
            { e -> view?.showError(DTNetworkErrorManager(e).getErrorType()) }
        ))
    }

    override fun fetchReservations(accountId: String?, pageIndex: Int, pageSize: Int) =
        run<RestPageAccountReservationDT>(repository.getAscendingTransactions(accountId, pageIndex, pageSize)) { v, p -> v.showReservations(p) }

    override fun fetchReservationsPage(accountId: String?, pageIndex: Int, pageSize: Int) =
        run<RestPageAccountReservationDT>(repository.getInstalmentPurchases(accountId, pageIndex, pageSize)) { v, p -> v.showReservationsPage(p) }

    override fun fetchAccountTransactions(
        accountId: String?, currency: String?, type: List<String?>?, payerRemitterLikeQ: String?,
        recipientNameFilter: String?, dateFrom: String?, dateUntil: String?, amountFrom: Double?,
        amountTo: Double?, descriptionFilter: String?, pageIndex: Int, pageSize: Int, sorting: List<String>?
    ) = run<RestPageImplAccountTransactionDT>(repository.getFilteredTransactions(
        accountId, currency, type?.filterNotNull(), payerRemitterLikeQ, recipientNameFilter, dateFrom, dateUntil,
        amountFrom, amountTo, descriptionFilter, pageIndex, pageSize, sorting
    )) { v, p -> v.showAccountTransactions(p) }

    override fun fetchCreditAndCardTransactions(
        id: String?, filter: String?, recipientName: String?, dateFrom: String?, dateUntil: String?,
        amountFrom: Double?, amountTo: Double?, description: String?, pageIndex: Int, pageSize: Int, sort: String?
    ) = run<CreditAndCardTransactionListDT>(repository.getTransactionsByCurrencyDate(
        id, filter, recipientName, dateFrom, dateUntil, amountFrom, amountTo, description, pageIndex, pageSize, sort
    )) { v, p -> v.showCreditAndCardTransactions(p) }

    override fun fetchInstalmentPurchases(
        accountId: String?, endDate: String?, startDate: String?, fromAmount: Double?, toAmount: Double?,
        withName: String?, filter: String?, pageIndex: Int, pageSize: Int, sorting: List<String>?
    ) = run<RestPageImplInstalmentPurchaseDT>(repository.getLongTimeoutTransactions(
        accountId, endDate, startDate, fromAmount, toAmount, withName, filter, pageIndex, pageSize, sorting
    )) { v, p -> v.showInstalmentPurchases(p) }

    override fun fetchFilteredInstalmentPurchases(
        accountId: String?, endDate: String?, startDate: String?, fromAmount: Double?, toAmount: Double?,
        withName: String?, filter: String?, pageIndex: Int, pageSize: Int, sorting: List<String>?
    ) = run<RestPageImplInstalmentPurchaseDT>(repository.getTransactions(
        accountId, endDate, startDate, fromAmount, toAmount, withName, filter, pageIndex, pageSize, sorting
    )) { v, p -> v.showFilteredInstalmentPurchases(p) }
}
