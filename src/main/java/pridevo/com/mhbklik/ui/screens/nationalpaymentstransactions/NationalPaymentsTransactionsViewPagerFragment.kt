/*
 * Shows one category of payment activity (card or account transactions, instalment purchases or
 * reservations) for one account as a paged list that search and filter state can narrow. The
 * account id, category and foreign flag come from fragment arguments in onCreate, and the category
 * is mapped once to a server filter value. Filter state is read from a view model shared across
 * the activity, but it is applied only while this fragment is resumed; a state that arrives
 * earlier is parked until onResume. Applying a state resets paging, shows a placeholder row and
 * makes one presenter fetch. The show… callbacks then drop placeholder and loading rows, append
 * the mapped rows and hand the adapter a fresh copy. The presenter is injected in onAttach,
 * attached in onViewCreated and detached in onDestroyView, so fetch results only reach a live
 * view.
 */
package pridevo.com.mhbklik.ui.screens.nationalpaymentstransactions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.pridevo.hbklik.R
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import pridevo.com.mhbklik.data.models.aa_dt.AccountReservationDT
import pridevo.com.mhbklik.data.models.aa_dt.AccountTransactionDT
import pridevo.com.mhbklik.data.models.aa_dt.CreditAndCardTransactionListDT
import pridevo.com.mhbklik.data.models.aa_dt.InstalmentPurchaseDT
import pridevo.com.mhbklik.data.models.aa_dt.RestPageAccountReservationDT
import pridevo.com.mhbklik.data.models.aa_dt.RestPageImplAccountTransactionDT
import pridevo.com.mhbklik.data.models.aa_dt.RestPageImplInstalmentPurchaseDT
import pridevo.com.mhbklik.data.models.aa_dt.TransactionDT
import pridevo.com.mhbklik.data.models.aa_dt.TransactionFiltersObj
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT
import pridevo.com.mhbklik.data.models.aa_dt.custom.DomesticAccountFiltersObj
import pridevo.com.mhbklik.data.models.aa_dt.custom.NationalPaymentSearchFilterState
import pridevo.com.mhbklik.data.models.main.payments.LMBMyPaymentsTransaction
import pridevo.com.mhbklik.ui.adapters.mypayments.MyPaymentsTransactionAdapter
import pridevo.com.mhbklik.ui.screens.accounttransactionoverview.AccountTransactionOverviewActivity
import pridevo.com.mhbklik.ui.screens.common.HasViewModelFactory
import pridevo.com.mhbklik.ui.screens.nationalpaymentstransactionsseeall.NationalPaymentsTransactionsSeeAllContract
import pridevo.com.mhbklik.ui.screens.nationalpaymentstransactionsseeall.SharedSearchFilterViewModel
import pridevo.com.mhbklik.ui.screens.ratereview.RateReviewActivity
import pridevo.com.mhbklik.util.Constants
import pridevo.com.mhbklik.util.Utils
import pridevo.com.mhbklik.util.managers.AccountsManager

/**
 * Serves as the adapter's row callback and as the presenter's view, so list taps and fetch results
 * both come back into the same mutable list.
 */
class NationalPaymentsTransactionsViewPagerFragment : Fragment(),
    MyPaymentsTransactionAdapter.TransactionInterface,
    NationalPaymentsTransactionsSeeAllContract.View {

    /**
     * Every fetch and lifecycle call goes through ?., so while this is null no request is made and
     * nothing fails.
     */
    @Inject
    @JvmField
    var presenter: NationalPaymentsTransactionsSeeAllContract.Presenter? = null

    /**
     * Read from the arguments in onCreate; it is passed to every fetch unchanged.
     */
    private var accountId: String? = null
    /**
     * Decides which fetch loadTransactions runs, which filter fields fillTransactionFilters fills
     * and what resolveFilterType produces.
     */
    private var transactionType: String? = null
    /**
     * Only mapAccountTransaction uses it, to set isForeignTransaction on each row.
     */
    private var isForeign: Boolean = false

    /**
     * The view fields are assigned in setupViews, and updateEmptyState checks isInitialized so it
     * can run before the view exists.
     */
    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyStateInclude: MaterialCardView


    /**
     * Kept on the fragment rather than the view, so a value saved before the view is recreated can
     * be restored into the new layout manager.
     */
    private var scrollState: Parcelable? = null

    /**
     * Lazy and held by the fragment, so a recreated view gets the same adapter with the rows it
     * already showed.
     */
    private val adapter by lazy { MyPaymentsTransactionAdapter(this) }

    /**
     * The working copy of the rows; the adapter always receives toList() copies, so each
     * submitList gets a new list instance rather than this one, which keeps changing.
     */
    private val transactions: MutableList<LMBMyPaymentsTransaction> = mutableListOf()

    /**
     * Zero-based page number sent with every fetch; applyFilters resets it to 0 and
     * onTransactionSelected advances it.
     */
    private var pageIndex: Int = 0
    /**
     * Set only by updatePagination from a response's totalPages; onTransactionSelected loads
     * another page only while it is true.
     */
    private var hasMorePages: Boolean = false

    /**
     * Computed once in onCreate by resolveFilterType and sent as the type or filter parameter of
     * the fetches.
     */
    private var filterType: String? = null
    /**
     * Read once in onCreate; fillTransactionFilters checks it for the substring "FIOS" to decide
     * which field the search text fills.
     */
    private var userId: String? = null

    /**
     * Mutated in place by fillTransactionFilters before each new load; fields a branch does not
     * assign keep their earlier values.
     */
    private var transactionFilters = TransactionFiltersObj("", "", "", null, null)

    private var domesticFilters = DomesticAccountFiltersObj(
        "",
        "",
        "",
        "",
        "",
        "",
        ""
    )
    /**
     * Free-text search from the last applied state, routed to a different request field for each
     * transaction type.
     */
    private var searchText: String = ""

    /**
     * Scoped to the activity, so every page of the pager observes the same state instance; the
     * host activity must implement HasViewModelFactory or the cast throws.
     */
    private val sharedViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            (requireActivity() as HasViewModelFactory).viewModelFactory
        )[SharedSearchFilterViewModel::class.java]
    }

    /**
     * The last state actually applied, compared with == so a repeated equal state does not reload;
     * setupViews also treats null as nothing applied yet.
     */
    private var appliedState: NationalPaymentSearchFilterState? = null

    private var pageCount: Int? = 2

    /**
     * Holds only the newest state that arrived while the fragment was not resumed; each new
     * emission overwrites it, and onResume consumes it.
     */
    private var pendingState: NationalPaymentSearchFilterState? = null

    /**
     * Single entry point from filter state to a reload: states equal to the last one applied are
     * ignored, so resuming with the same state keeps the loaded pages.
     */
    private fun applyFilterState(state: NationalPaymentSearchFilterState) {
        if (state == appliedState) return
        appliedState = state

        applyFilters(
            searchText = state.searchText,
            filters = state.filters
        )
    }


    /**
     * Card and account variants map to the same values; for example
     * TRANSACTION_TYPE_ACCOUNT_INSTALLMENT_PURCHASES_PAID gives PAYED_ONLY, while the ALL types
     * and any unknown type give an empty string.
     */
    private fun resolveFilterType() {
        filterType = when (transactionType) {

            // ---------- CARDS ----------
            "TRANSACTION_TYPE_CARD_TRANSACTIONS_ALL" -> ""
            "TRANSACTION_TYPE_CARD_TRANSACTIONS_ANNOUNCED" -> "ANNOUNCED"
            "TRANSACTION_TYPE_CARD_TRANSACTIONS_INCOME" -> "INCOME"
            "TRANSACTION_TYPE_CARD_TRANSACTIONS_EXPENSE" -> "EXPENSE"
            "TRANSACTION_TYPE_CARD_INSTALLMENT_PURCHASES_UNPAID" -> "UNPAID_ONLY"
            "TRANSACTION_TYPE_CARD_INSTALLMENT_PURCHASES_PAID" -> "PAYED_ONLY"

            // ---------- ACCOUNT ----------
            "TRANSACTION_TYPE_ACCOUNT_TRANSACTIONS_ALL" -> ""
            "TRANSACTION_TYPE_ACCOUNT_TRANSACTIONS_ANNOUNCED" -> "ANNOUNCED"
            "TRANSACTION_TYPE_ACCOUNT_TRANSACTIONS_INCOME" -> "INCOME"
            "TRANSACTION_TYPE_ACCOUNT_TRANSACTIONS_EXPENSE" -> "EXPENSE"
            "TRANSACTION_TYPE_ACCOUNT_INSTALLMENT_PURCHASES_UNPAID" -> "UNPAID_ONLY"
            "TRANSACTION_TYPE_ACCOUNT_INSTALLMENT_PURCHASES_PAID" -> "PAYED_ONLY"

            // ---------- RESERVATIONS ----------
            "TRANSACTION_TYPE_CARD_INSTALLMENT_PURCHASES_RESERVATIONS" ->
                "TRANSACTION_TYPE_CARD_INSTALLMENT_PURCHASES_RESERVATIONS"

            else -> ""
        }
    }

    companion object {

        /**
         * The argument keys written here are the ones onCreate reads with requireArguments, so
         * building the fragment any other way makes onCreate throw.
         */
        fun newInstance(
            accountId: String,
            type: String,
            isForeign: Boolean
        ): NationalPaymentsTransactionsViewPagerFragment {
            return NationalPaymentsTransactionsViewPagerFragment().apply {
                arguments = Bundle().apply {
                    putString("arg_account_id", accountId)
                    putString("arg_type", type)
                    putBoolean("arg_foreign", isForeign)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens before super.onCreate so that presenter is set by the time
        // onViewCreated attaches it.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)



        // Captured once, so a selection made in AccountsManager later does not affect this
        // fragment until it is recreated.
        userId = AccountsManager.getInstance().selectedId

        // Stored in arguments, these values survive fragment recreation and are read again on each
        // onCreate.
        accountId = requireArguments().getString("arg_account_id")
        transactionType = requireArguments().getString("arg_type")
        isForeign = requireArguments().getBoolean("arg_foreign")

        // Must run after transactionType is read, because it derives filterType from it.
        resolveFilterType()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_national_payments_transactions_view_pager, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Attached before setupViews and observation, so any fetch started afterwards has a view
        // to report to.
        presenter?.attach(this as NationalPaymentsTransactionsSeeAllContract.View)

        // Views are bound before the observer is registered, so the lateinit fields exist by the
        // time a state is applied.
        setupViews(view)

        observeViewModel()
    }


    /**
     * The observer runs while the view lifecycle is active, but it reloads only when the fragment
     * is RESUMED; otherwise the state waits in pendingState for onResume.
     */
    private fun observeViewModel() {

        sharedViewModel.searchFilterState.observe(viewLifecycleOwner) { state ->
            Log.e("NP_TAB", "observe state type=$transactionType state=$state resumed=${lifecycle.currentState}")
            pendingState = state

            // Checks the fragment's own lifecycle, not the view's, so a page that is started but
            // not resumed only records the state.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                pendingState?.let {
                    Log.e("NP_TAB", "applyIfChanged type=$transactionType")
                    applyFilterState(it)
                    pendingState = null
                }
            }
        }
    }

    /**
     * Applies a parked state first; only when none is parked does it fall back to the view model's
     * current value, and applyFilterState skips it if it equals appliedState.
     */
    override fun onResume() {
        super.onResume()
        pendingState?.let {
            applyFilterState(it)
            pendingState = null
        }
            ?: sharedViewModel.searchFilterState.value?.let {
                applyFilterState(it)
            }
    }


    /**
     * Binds the two views and the adapter, restores scroll position, and shows a placeholder only
     * if no filter state has been applied yet.
     */
    private fun setupViews(view: View) {
        emptyStateInclude = view.findViewById(R.id.include_no_transactions)
        recyclerView = view.findViewById(R.id.item_national_payments_transactions_view_pager_transaction_rv)
        // scrollState is overwritten only when the layout manager returns a state; when it returns
        // null the earlier value is kept and restored below.
        recyclerView.layoutManager?.onSaveInstanceState()?.let { scrollState = it }
        recyclerView.adapter = adapter
        recyclerView.layoutManager?.onRestoreInstanceState(scrollState)
        // Once a state has been applied, the fragment-scoped adapter still holds the loaded rows,
        // so a recreated view shows them without a placeholder reset.
        if (appliedState == null) updateFooter()
    }

    /**
     * Starts a fresh search: pages restart at 0 and the list is reduced to one placeholder row.
     * fillTransactionFilters must run before loadTransactions, because the fetches read
     * transactionFilters.
     */
    private fun applyFilters(searchText: String, filters: DomesticAccountFiltersObj) {

        Log.e(
            "NP_TAB",
            "reloadWith type=$transactionType presenterNull=${presenter == null} accountId=$accountId"
        )

        this.searchText     = searchText
        this.domesticFilters = filters
        pageIndex           = 0
        hasMorePages        = false

        fillTransactionFilters()
        updateFooter()
        // With only the placeholder row in the list, the list counts as non-empty, so the
        // RecyclerView stays visible while the first page loads.
        updateEmptyState()
        loadTransactions()
    }

    /**
     * Any row, including a placeholder or loading row, counts as content, so the empty card
     * appears only when the list is truly empty.
     */
    private fun updateEmptyState() {

        if (!::emptyStateInclude.isInitialized || !::recyclerView.isInitialized) {
            return // view not ready yet
        }

        if (transactions.isEmpty()) {
            emptyStateInclude.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        } else {
            emptyStateInclude.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        }
    }



    /**
     * Runs exactly one fetch for the current pageIndex, chosen by transactionType; fetched pages
     * are appended by this fragment's show… overrides. Any other type fetches nothing and shows
     * the empty card directly.
     */
    private fun loadTransactions() {

        when (transactionType) {
            "TRANSACTION_TYPE_CARD_TRANSACTIONS_ALL",
            "TRANSACTION_TYPE_CARD_TRANSACTIONS_ANNOUNCED",
            "TRANSACTION_TYPE_CARD_TRANSACTIONS_INCOME",
            "TRANSACTION_TYPE_CARD_TRANSACTIONS_EXPENSE" -> loadCardTransactions()

            "TRANSACTION_TYPE_CARD_INSTALLMENT_PURCHASES_UNPAID",
            "TRANSACTION_TYPE_CARD_INSTALLMENT_PURCHASES_PAID" -> loadCardInstalmentPurchases()

            "TRANSACTION_TYPE_CARD_RESERVATIONS" -> loadCardReservations()

            "TRANSACTION_TYPE_ACCOUNT_TRANSACTIONS_ALL",
            "TRANSACTION_TYPE_ACCOUNT_TRANSACTIONS_ANNOUNCED",
            "TRANSACTION_TYPE_ACCOUNT_TRANSACTIONS_INCOME",
            "TRANSACTION_TYPE_ACCOUNT_TRANSACTIONS_EXPENSE" -> loadAccountTransactions()

            "TRANSACTION_TYPE_ACCOUNT_INSTALLMENT_PURCHASES_UNPAID",
            "TRANSACTION_TYPE_ACCOUNT_INSTALLMENT_PURCHASES_PAID" -> loadAccountInstalmentPurchases()

            "TRANSACTION_TYPE_ACCOUNT_RESERVATIONS" -> loadAccountReservations()

            else -> {
                emptyStateInclude.visibility = View.VISIBLE
                recyclerView.visibility = View.GONE
            }
        }
    }


    // Resets the list to a single placeholder row (view type 667) unless it already holds only placeholders
    private fun updateFooter() {
        val list = adapter.currentList
        // An empty list fails list.isNotEmpty(), so the first call always installs the
        // placeholder; a list that already holds only placeholders is left as it is, so no
        // resubmit happens.
        val isFooter = list.isNotEmpty() && list.all { it.typeViewHolder == 667 }

        if (!isFooter) {
            // Clearing here is what discards earlier pages when a new filter is applied.
            transactions.clear()
            transactions.add(LMBMyPaymentsTransaction(667))
            adapter.submitList(transactions.toList())
        }
    }


    /**
     * Copies the search text and filter fields into transactionFilters, per type. For example, on
     * an expense tab with search "rent" and filter recipient "shop", a user id without FIOS sends
     * recipientName "rent" and description "shop", and one with FIOS sends the reverse. Amounts
     * such as "100" become 100.0, while "" or "abc" become null. Reservation types have no branch
     * and leave the filters untouched.
     */
    private fun fillTransactionFilters() {

        when (transactionType) {

            // ---------- TRANSACTIONS (EXPENSE) ----------
            "TRANSACTION_TYPE_CARD_TRANSACTIONS_EXPENSE",
            "TRANSACTION_TYPE_ACCOUNT_TRANSACTIONS_EXPENSE" -> {
                if (userId.orEmpty().contains("FIOS")) {
                    transactionFilters.recipientName = domesticFilters.recipientName
                    transactionFilters.description   = searchText
                } else {
                    transactionFilters.recipientName = searchText
                    transactionFilters.description   = domesticFilters.recipientName
                }
                transactionFilters.amountFrom = domesticFilters.amountFrom.toDoubleOrNull()
                transactionFilters.amountTo   = domesticFilters.amountTo.toDoubleOrNull()
            }

            // ---------- TRANSACTIONS (INCOME) ----------
            "TRANSACTION_TYPE_CARD_TRANSACTIONS_INCOME",
            "TRANSACTION_TYPE_ACCOUNT_TRANSACTIONS_INCOME" -> {
                transactionFilters.payerName   = searchText
                transactionFilters.description = domesticFilters.description
                transactionFilters.amountFrom  = domesticFilters.amountFrom.toDoubleOrNull()
                transactionFilters.amountTo    = domesticFilters.amountTo.toDoubleOrNull()
            }

            // ---------- TRANSACTIONS (ALL) ----------
            "TRANSACTION_TYPE_CARD_TRANSACTIONS_ALL",
            "TRANSACTION_TYPE_ACCOUNT_TRANSACTIONS_ALL" -> {
                transactionFilters.payerName     = domesticFilters.payerName
                transactionFilters.recipientName = domesticFilters.recipientName
                transactionFilters.description   = searchText
                transactionFilters.amountFrom    = domesticFilters.amountFrom.toDoubleOrNull()
                transactionFilters.amountTo      = domesticFilters.amountTo.toDoubleOrNull()
            }

            // ---------- INSTALMENTS (PAID / UNPAID) ----------
            "TRANSACTION_TYPE_CARD_INSTALLMENT_PURCHASES_PAID",
            "TRANSACTION_TYPE_ACCOUNT_INSTALLMENT_PURCHASES_PAID",
            "TRANSACTION_TYPE_CARD_INSTALLMENT_PURCHASES_UNPAID",
            "TRANSACTION_TYPE_ACCOUNT_INSTALLMENT_PURCHASES_UNPAID" -> {
                transactionFilters.amountFrom = domesticFilters.amountFrom.toDoubleOrNull()
                transactionFilters.amountTo   = domesticFilters.amountTo.toDoubleOrNull()
            }
        }
    }


    /**
     * Loads the next page instead of opening the item: while more pages remain it appends a
     * loading row, advances pageIndex and fetches again; otherwise it does nothing.
     */
    override fun onTransactionSelected(
        item: LMBMyPaymentsTransaction,
        position: Int
    ) {
        if (hasMorePages) {
            // 1111 is the loading row view type
            transactions.add(
                LMBMyPaymentsTransaction(
                    1111
                )
            )
            adapter.submitList(transactions.toList())
            pageIndex++
            loadTransactions()
        }
    }


    /**
     * Uses a fixed page size of 20 and ignores all search and filter fields; only the account and
     * page are sent.
     */
    private fun loadAccountReservations() {
        presenter?.fetchReservations(
            accountId = accountId,
            pageIndex = pageIndex,
            pageSize = 20,
        )
    }

    /**
     * Sends filterType as a one-element list (an empty string for the ALL tabs) with newest
     * currencyDate first. The page size comes from Constants.defaultLimit, unlike the fixed 20
     * used by the other fetches.
     */
    private fun loadAccountTransactions() {
        presenter?.fetchAccountTransactions(
            accountId = accountId,
            currency = "978",
            type = listOf(filterType),
            payerRemitterLikeQ = transactionFilters.payerName,
            recipientNameFilter = transactionFilters.recipientName,
            dateFrom = Utils.convertToIsoDate(domesticFilters.dateFrom),
            dateUntil = Utils.convertToIsoDate(domesticFilters.dateUntil),
            amountFrom = transactionFilters.amountFrom,
            amountTo = transactionFilters.amountTo,
            descriptionFilter = transactionFilters.description,
            pageIndex = pageIndex,
            pageSize = Constants.defaultLimit,
            sorting = listOf("currencyDate,desc")
        )
    }

    /**
     * Sends the search text as withName and filterType (UNPAID_ONLY or PAYED_ONLY) as filter,
     * ascending by id, 20 per page.
     */
    private fun loadAccountInstalmentPurchases() {
        presenter?.fetchInstalmentPurchases(
            accountId = accountId,
            endDate = Utils.convertToIsoDate(domesticFilters.dateFrom),
            startDate =Utils.convertToIsoDate(domesticFilters.dateUntil),
            fromAmount = transactionFilters.amountFrom,
            toAmount = transactionFilters.amountTo,
            withName = searchText,
            filter = filterType,
            pageIndex = pageIndex,
            pageSize = 20,
            sorting = listOf("asc,id")
        )
    }

    /**
     * Takes the same arguments as loadAccountInstalmentPurchases but calls the presenter's
     * filtered variant for card tabs.
     */
    private fun loadCardInstalmentPurchases() {
        presenter?.fetchFilteredInstalmentPurchases(
            accountId = accountId,
            endDate =  Utils.convertToIsoDate(domesticFilters.dateFrom),
            startDate = Utils.convertToIsoDate(domesticFilters.dateUntil),
            fromAmount =  transactionFilters.amountFrom,
            toAmount = transactionFilters.amountTo,
            withName =searchText,
            filter = filterType,
            pageIndex = pageIndex,
            pageSize = 20,
            sorting = listOf("asc,id")
        )
    }

    /**
     * Like loadAccountReservations, it passes only the account and page and applies no filters.
     */
    private fun loadCardReservations() {
        presenter?.fetchReservationsPage(
            accountId = accountId,
            pageIndex = pageIndex,
            pageSize = 20
        )
    }

    /**
     * Takes a local reference so both dates come from the same filters object; payerName is not
     * part of this request, so it is not sent for card tabs.
     */
    private fun loadCardTransactions() {
        val filters = domesticFilters
        presenter?.fetchCreditAndCardTransactions(
                id = accountId,
                filter = filterType,
                recipientName = transactionFilters.recipientName,
                dateFrom = Utils.convertToIsoDate(filters.dateFrom),
                dateUntil = Utils.convertToIsoDate(filters.dateUntil),
                amountFrom = transactionFilters.amountFrom,
                amountTo = transactionFilters.amountTo,
                description = transactionFilters.description,
                pageIndex = pageIndex,
                pageSize = 20,
                sort = "asc,id"
            )
    }

    /**
     * Rows get view type 999 and status RESERVED; the reservation date fills both date slots, and
     * the unused fields get empty strings.
     */
    private fun mapAccountReservation(dt: AccountReservationDT): LMBMyPaymentsTransaction {
        return LMBMyPaymentsTransaction(
            999,
            dt.description.orEmpty(),
            dt.date.orEmpty(),
            dt.date.orEmpty(),
            ContextCompat.getDrawable(requireContext(), R.drawable.baseline_chevron_right_black_18),
            dt.amount.toString(),
            "", "", "",
            dt.transactionId.orEmpty(),
            R.drawable.shape_dt_rect_white,
            "",
            "RESERVED",
            true
        )
    }


    /**
     * Rows get view type 888. This is the only mapper that passes a currency, using the literal
     * when the DTO has none, and the only one that sets isForeignTransaction, from the fragment
     * argument.
     */
    private fun mapAccountTransaction(dt: AccountTransactionDT): LMBMyPaymentsTransaction {
        return LMBMyPaymentsTransaction(
            888,
            dt.description.orEmpty(),
            dt.currencyDate.orEmpty(),
            dt.date.orEmpty(),
            ContextCompat.getDrawable(requireContext(), R.drawable.baseline_chevron_right_black_18),
            dt.amount.toString(),
            dt.transactionType.orEmpty(),
            dt.description.orEmpty(),
            dt.paymentType.orEmpty(),
            dt.id.orEmpty(),
            R.drawable.shape_dt_rect_white,
            dt.recipientName.orEmpty(),
            dt.transactionType.orEmpty(),
            false,
            dt.currency ?: "978",
            isForeignTransaction = isForeign
        )
    }

// -------------------- MAPPERS --------------------

    private fun mapCardReservation(dt: AccountReservationDT): LMBMyPaymentsTransaction =
        LMBMyPaymentsTransaction(
            999,
            dt.description.orEmpty(),
            dt.date.orEmpty(),
            dt.date.orEmpty(),
            ContextCompat.getDrawable(requireContext(), R.drawable.baseline_chevron_right_black_18),
            dt.amount.toString(),
            "", "", "", dt.transactionId.orEmpty(),
            R.drawable.shape_dt_rect_white,
            "",
            "RESERVED",
            true
        )

    /**
     * Also view type 888, but the title slot takes recipientName where the account mapper uses
     * description, and the flag before the drawable arguments is true instead of false.
     */
    private fun mapCardTransaction(dt: TransactionDT): LMBMyPaymentsTransaction =
        LMBMyPaymentsTransaction(
            888,
            dt.recipientName.orEmpty(),
            dt.currencyDate.orEmpty(),
            dt.date.orEmpty(),
            ContextCompat.getDrawable(requireContext(), R.drawable.baseline_chevron_right_black_18),
            dt.amount.toString(),
            dt.transactionType.orEmpty(),
            dt.description.orEmpty(),
            dt.paymentType.orEmpty(),
            dt.id.orEmpty(),
            R.drawable.shape_dt_rect_white,
            dt.recipientName.orEmpty(),
            dt.transactionType.orEmpty(),
            true
        )

    /**
     * Rows get view type 777; amounts and instalment counts are passed as strings, a missing date
     * shows as "-", and filter lets each row keep the tab's UNPAID_ONLY or PAYED_ONLY value.
     */
    private fun mapInstalmentPurchase(instalmentPurchase: InstalmentPurchaseDT, filter: String): LMBMyPaymentsTransaction =
        LMBMyPaymentsTransaction(
            777,
            instalmentPurchase.companyName.orEmpty(),
            instalmentPurchase.date ?: "-",
            instalmentPurchase.paidAmount.toString(),
            ContextCompat.getDrawable(requireContext(), R.drawable.baseline_chevron_right_black_18),
            instalmentPurchase.totalAmount.toString(),
            instalmentPurchase.unpaidAmount.toString(),
            instalmentPurchase.unpaidDueAmount.toString(),
            instalmentPurchase.numberOfInstalments.toString(),
            instalmentPurchase.id,
            R.drawable.shape_dt_rect_white,
            instalmentPurchase.numberOfPayedInstalments.toString(),
            filter
        )

    // -------------------- SUCCESS HANDLERS --------------------

    override fun showReservations(dt: RestPageAccountReservationDT?) {
        // All six handlers follow the same steps: update paging, remove placeholder (667) and
        // loading (1111) rows, append the page, submit a copy and refresh the empty state. Earlier
        // pages stay, so page 1 with 20 rows after page 0 with 20 gives 40 rows.
        updatePagination(dt?.totalPages)

        // Remove previous footers
        transactions.removeAll { it.typeViewHolder == 667 }
        transactions.removeAll { it.typeViewHolder == 1111 }

        // A null response or null content adds nothing, so a first page that comes back empty
        // leaves the list empty and shows the empty card.
        val content = dt?.content.orEmpty()
        transactions.addAll(content.map { mapAccountReservation(it) })

        adapter.submitList(transactions.toList())
        updateEmptyState()
    }


    /**
     * Identical to showReservations except that rows come from mapCardReservation.
     */
    override fun showReservationsPage(dt: RestPageAccountReservationDT?) {
        updatePagination(dt?.totalPages)

        // Remove previous footers
        transactions.removeAll { it.typeViewHolder == 667 }
        transactions.removeAll { it.typeViewHolder == 1111 }

        val content = dt?.content.orEmpty()
        transactions.addAll(content.map { mapCardReservation(it) })

        adapter.submitList(transactions.toList())
        updateEmptyState()
    }


    /**
     * Account rows are mapped with mapAccountTransaction, the one mapper that fills currency and
     * the foreign flag.
     */
    override fun showAccountTransactions(dt: RestPageImplAccountTransactionDT?) {
        updatePagination(dt?.totalPages)

        // Remove previous footers
        transactions.removeAll { it.typeViewHolder == 667 }
        transactions.removeAll { it.typeViewHolder == 1111 }

        val content = dt?.content.orEmpty()
        transactions.addAll(content.map { mapAccountTransaction(it) })

        adapter.submitList(transactions.toList())
        updateEmptyState()
    }

    /**
     * Card rows come from mapCardTransaction, which uses view type 888 with the card flag set.
     */
    override fun showCreditAndCardTransactions(dt: CreditAndCardTransactionListDT?) {
        updatePagination(dt?.totalPages)

        // Remove previous footers
        transactions.removeAll { it.typeViewHolder == 667 }
        transactions.removeAll { it.typeViewHolder == 1111 }

        val content = dt?.content.orEmpty()
        transactions.addAll(content.map { mapCardTransaction(it) })

        adapter.submitList(transactions.toList())
        updateEmptyState()
    }

    /**
     * Every row receives the same filterType, so rows from a paid tab and an unpaid tab can be
     * told apart after mapping.
     */
    override fun showInstalmentPurchases(dt: RestPageImplInstalmentPurchaseDT?) {
        updatePagination(dt?.totalPages)

        // Remove previous footers
        transactions.removeAll { it.typeViewHolder == 667 }
        transactions.removeAll { it.typeViewHolder == 1111 }

        val content = dt?.content.orEmpty()
        transactions.addAll(content.map { mapInstalmentPurchase(it,filterType!!) })

        adapter.submitList(transactions.toList())
        updateEmptyState()
    }

    /**
     * Same handling as showInstalmentPurchases, for results of the filtered card fetch.
     */
    override fun showFilteredInstalmentPurchases(dt: RestPageImplInstalmentPurchaseDT?) {
        updatePagination(dt?.totalPages)

        // Remove previous footers
        transactions.removeAll { it.typeViewHolder == 667 }
        transactions.removeAll { it.typeViewHolder == 1111 }

        val content = dt?.content.orEmpty()
        transactions.addAll(content.map { mapInstalmentPurchase(it,filterType!!) })

        adapter.submitList(transactions.toList())
        updateEmptyState()
    }

    /**
     * With zero-based pages, more pages remain while the last index exceeds pageIndex: with
     * totalPages 3, page 0 or 1 gives true and page 2 gives false. A null total leaves the flag
     * unchanged.
     */
    private fun updatePagination(totalPages: Int?) {
        totalPages?.let {
            hasMorePages = it - 1 > pageIndex
        }
    }


    /**
     * Clears only the local list and toggles visibility, so the empty card shows and the
     * RecyclerView is hidden. The adapter is not resubmitted, and the message itself is shown by
     * the host activity.
     */
    override fun showError(dt: ErrorGeneralDT?) {
        transactions.clear()
        updateEmptyState()
        (requireActivity() as HasViewModelFactory).showError(dt)

    }

    /**
     * Only view type 888 rows whose isFromCardFragment flag is false open the transaction
     * overview, with the row's id under the key accountId. Every other row, including 999 and 777
     * rows, opens RateReviewActivity with the whole row as an extra. Both activities are started
     * with request code 15000.
     */
    override fun onPaymentClicked(transaction: LMBMyPaymentsTransaction) {
        if(transaction.typeViewHolder == 888 && !transaction.isFromCardFragment) {
            startActivityForResult(
                Intent(context, AccountTransactionOverviewActivity::class.java)
                    .putExtra("isForeignTransaction",transaction.isForeignTransaction)
                    .putExtra("accountId",transaction.id)
                    .putExtra("transactionTitle",transaction.transactionTitleOrInstalmentTitle)
                    .putExtra(
                    "TRANSACTION_TYPE",
                    "NATIONAL_PAYMENTS_TRANSACTIONS")
                ,15000)
        }else {
            startActivityForResult(
                Intent(context, RateReviewActivity::class.java)
                    .putExtra("instalmentPurchaseObject", transaction)
                    .putExtra(
                        "TRANSACTION_TYPE",
                        "NATIONAL_PAYMENTS_INTEREST_RATES"
                    )
                , 15000
            )
        }
    }

    override fun onDestroyView() {
        // Detaching before super pairs with the attach in onViewCreated, so a recreated view
        // attaches again and the presenter stops referring to this view before it is torn down.
        presenter?.detach()
        super.onDestroyView()
    }

}
