/*
 * Shows a paged, searchable list of payment previews loaded through the injected presenter and
 * filtered by two tab rows. The main row picks the type argument (CLASSIC for the classic tab,
 * MANAGEMENT for the direct tab), and the second row picks ACTIVE or INACTIVE. Each request asks
 * for 15 items of the current page, sorted by startDate ascending. showPaymentPreviews maps each
 * response into rows of the shared transactions list, and onLastItemBound from the transactions
 * adapter requests the next page. The canPaginate flag is cleared while a tab or next-page request
 * is pending and set again by the response or error; this blocks duplicate page requests and makes
 * both tab rows swallow touches.
 */
package pridevo.com.mhbklik.ui.screens.mypermanentaccounts

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.card.MaterialCardView
import com.pridevo.hbklik.R
import javax.inject.Inject
import pridevo.com.mhbklik.data.models.aa_dt.PermanentAccountAllIndividualPayments
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT
import pridevo.com.mhbklik.data.models.aa_dt.response.RestPageImplAutomatedPaymentPreviewResponseDT
import pridevo.com.mhbklik.data.models.main.payments.LMBMyPaymentsTransaction
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.custom.ClassicOrDirectPermanentAccountBottomSheetFragment
import pridevo.com.mhbklik.ui.screens.dtlogin.WelcomeActivity
import pridevo.com.mhbklik.ui.screens.main.dtpayments.adapters.DTMYPaymentsSecondTabsAdapter
import pridevo.com.mhbklik.ui.screens.main.dtpayments.adapters.DTMyPaymentsMainTabAdapter
import pridevo.com.mhbklik.ui.screens.main.dtpayments.adapters.DTMyPaymentsTransactionsAdapter
import pridevo.com.mhbklik.ui.screens.permanentsingleaccountoverview.SinglePermanentAccountPreviewActivity
import pridevo.com.mhbklik.util.DebouncedTextWatcherCurrency
import pridevo.com.mhbklik.util.Utils

class DTMyPermanentAccountActivity : BaseActivity(), MyPermanentAccountsContract.View, DTMyPaymentsMainTabAdapter.MainTabClickedInterface,
    DTMYPaymentsSecondTabsAdapter.SecondTabClickedInterface, DTMyPaymentsTransactionsAdapter.DTTransactionInterface,
    DTMyPaymentsTransactionsAdapter.OnLastTransactionReached {

    /**
     * Every call goes through a safe call, so if injection leaves this null nothing is loaded,
     * attached or detached.
     */
    @Inject
    @JvmField
    var presenter: MyPermanentsAccountsPresenterImpl? = null

    /**
     * Sent as the search filter with every request. The debounced search callback turns empty
     * input into null, which matches the value before any typing.
     */
    private var searchText: String? = null

    private var searchBar: EditText? = null
    private var newAccountButton: AppCompatButton? = null
    private var emptyStateCard: MaterialCardView? = null
    private lateinit var debouncedTextWatcherCurrency: DebouncedTextWatcherCurrency

    /**
     * Set by resetTransactions and cleared by a response or by the first search callback. It only
     * decides whether the second search callback clears the list again, so a run of keystrokes
     * resets the list once.
     */
    private var isLoading = false

    private lateinit var mainTabSelectedString: String
    private lateinit var secondTabSelectedString: String

    private var mainTabRecyclerView: RecyclerView? = null
    private lateinit var mainTabList: List<String>

    private var secondTabList: MutableList<String> = mutableListOf()
    private var secondTabRecyclerView: RecyclerView? = null

    private var transactions: MutableList<LMBMyPaymentsTransaction> = mutableListOf()
    private var girocardTransactionsRecyclerView: RecyclerView? = null

    private var myTransactionsToolbar: Toolbar? = null
    private var collapsingToolbarLayout: CollapsingToolbarLayout? = null

    /**
     * Zero-based index of the page to request next. It is reset to 0 by tab clicks, searches and
     * OK results, and raised only in onLastItemBound.
     */
    private var page: Int = 0
    /**
     * Stays -1 until the first response that has pages, and becomes 10 if that response itself is
     * null. The last page is pageCount - 1; for example, 3 pages end at index 2.
     */
    private var pageCount: Int = -1

    /**
     * Holds the transactions list's scroll state across the adapter reassignment in
     * populateTransactions.
     */
    private var layoutState: Parcelable? = null

    /**
     * Created once with the activity, shown by the new-account button and dismissed when request
     * code 8 returns OK.
     */
    private val bottomSheet = ClassicOrDirectPermanentAccountBottomSheetFragment.newInstance()

    /**
     * True when no tab or next-page request is pending. onLastItemBound only pages while it is
     * true, and the touch listeners intercept tab touches while it is false.
     */
    private var canPaginate = true

    /**
     * Shows the empty-state card instead of the list only when no rows remain. This includes the
     * placeholder and trailing rows, so a list holding only a type 1111 row still counts as
     * non-empty.
     */
    private fun updateEmptyState() {
        updateTouchListeners()
        if (transactions.isEmpty()) {
            emptyStateCard?.visibility = View.VISIBLE
            girocardTransactionsRecyclerView?.visibility = View.GONE
        } else {
            emptyStateCard?.visibility = View.GONE
            girocardTransactionsRecyclerView?.visibility = View.VISIBLE
        }
    }

    /**
     * Lazy, so mainTabList must be assigned (in onCreate) before setupUi first reads this adapter.
     */
    private val mainTabAdapter: DTMyPaymentsMainTabAdapter by lazy {
        DTMyPaymentsMainTabAdapter(mainTabList, this)
    }
    private val secondTabAdapter: DTMYPaymentsSecondTabsAdapter by lazy {
        DTMYPaymentsSecondTabsAdapter(secondTabList, this)
    }

    // The adapter reads the shared transactions list; changes reach it through notifyDataSetChanged.
    private val transactionsAdapter: DTMyPaymentsTransactionsAdapter by lazy {
        DTMyPaymentsTransactionsAdapter(this, this).apply { submitList(transactions) }
    }

    /**
     * The layout manager state is saved before rows are added and restored after the adapter is
     * set again, because assigning an adapter resets the scroll position. Without this, each
     * appended page would jump back to the top.
     */
    private fun populateTransactions(response: RestPageImplAutomatedPaymentPreviewResponseDT?) {
        girocardTransactionsRecyclerView?.layoutManager?.onSaveInstanceState()?.let {
            layoutState = it
        }
        // A null response or null content adds no rows. A null status gives the text "null"
        // through toString, and that text is later passed as the status extra in
        // onPermanentAccountSelected. The other status-based fields fall back to "-".
        response?.content?.forEach {
            transactions.add(
                LMBMyPaymentsTransaction(
                    transactionTitleOrInstalmentTitle = it.recipientName,
                    transactionDateOrInstalmentCompany = it.startDate ?: "-",
                    realisationDateOrInstalmentPaidAmount = it.expiryDate ?: "-",
                    transactionIcon = resources.getDrawable(R.drawable.hb_32px),
                    transactionStatusOrInstalmentDueAmount = it.status.toString(),
                    transactionAmountOrInstalmentTotalAmount = it.status  ?: "-",
                    transactionTypeOrInstalmentUnpaidAmount = it.status ?: "-",
                    paymentTypeOrNumberOfInstalments = it.status ?: "-",
                    id = it.id,
                    backgroundRes = R.drawable.shape_dt_rect_white_no_radius,
                    typeViewHolder = 444
                )
            )
        }
        girocardTransactionsRecyclerView?.adapter = transactionsAdapter
        transactionsAdapter.notifyDataSetChanged()
        girocardTransactionsRecyclerView?.layoutManager?.onRestoreInstanceState(layoutState)
        updateTouchListeners()
    }

    /**
     * Replaces every row with one row of type 667 and marks a load as pending. It leaves
     * canPaginate and page unchanged, so callers set page themselves.
     */
    private fun resetTransactions() {
        emptyStateCard?.visibility = View.GONE
        girocardTransactionsRecyclerView?.visibility = View.VISIBLE
        transactions.clear()
        transactions.add(LMBMyPaymentsTransaction(typeViewHolder = 667))
        transactionsAdapter.notifyDataSetChanged()
        isLoading = true
    }

    // Tab touches are intercepted while a page is being loaded
    private fun updateTouchListeners() {
        // Returning true from onInterceptTouchEvent takes the gesture away from the tab items, so
        // their clicks cannot fire while canPaginate is false. The flag is read at touch time, not
        // when the listener is added.
        mainTabRecyclerView?.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                return !canPaginate
            }
        })

        secondTabRecyclerView?.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                return !canPaginate
            }
        })
    }

    /**
     * Clicks whichever second-tab item is last visible. If no position is visible, the result is
     * RecyclerView.NO_POSITION and no view holder is found, so nothing is clicked.
     */
    private fun clickLastVisibleItem() {
        val layoutManager: LinearLayoutManager = secondTabRecyclerView?.layoutManager as LinearLayoutManager
        val lastVisiblePEAPosition = layoutManager.findLastVisibleItemPosition()
        val lastVisibleItem = secondTabRecyclerView?.findViewHolderForAdapterPosition(lastVisiblePEAPosition)
        lastVisibleItem?.itemView?.performClick()
    }

    /**
     * Both tab labels come from string resources, and the fetch methods compare the selected label
     * with these same resources to choose the status.
     */
    private fun fillSecondTabList() {
        secondTabList.clear()
        secondTabList.add(getString(R.string.active_aktivni))
        secondTabList.add(getString(R.string.unactive_neaktivni))
    }

    /**
     * Any label other than the two status labels falls back to ACTIVE. This method differs from
     * fetchClassicAccounts only in the MANAGEMENT type argument.
     */
    private fun fetchManagementAccounts(tabName: String?) {
        val pageSize = 15
        if (tabName == getString(R.string.active_aktivni)) {
            presenter?.loadPaymentPreviews(
                null, searchText, "ACTIVE", "MANAGEMENT", page, pageSize, listOf("startDate;asc")
            )
        } else if (tabName == getString(R.string.unactive_neaktivni)) {
            presenter?.loadPaymentPreviews(
                null, searchText, "INACTIVE", "MANAGEMENT", page, pageSize, listOf("startDate;asc")
            )
        } else {
            presenter?.loadPaymentPreviews(
                null, searchText, "ACTIVE", "MANAGEMENT", page, pageSize, listOf("startDate;asc")
            )
        }
    }

    /**
     * Uses the current page and searchText fields, so callers must update them before calling.
     */
    private fun fetchClassicAccounts(tabName: String?) {
        val pageSize = 15
        if (tabName == getString(R.string.active_aktivni)) {
            presenter?.loadPaymentPreviews(
                null, searchText, "ACTIVE", "CLASSIC", page, pageSize, listOf("startDate;asc")
            )
        } else if (tabName == getString(R.string.unactive_neaktivni)) {
            presenter?.loadPaymentPreviews(
                null, searchText, "INACTIVE", "CLASSIC", page, pageSize, listOf("startDate;asc")
            )
        } else {
            presenter?.loadPaymentPreviews(
                null, searchText, "ACTIVE", "CLASSIC", page, pageSize, listOf("startDate;asc")
            )
        }
    }

    /**
     * Order matters here. The second tab list is filled before its lazy adapter is built, and
     * resetTransactions creates the transactions adapter and shows the 667 row. The first request
     * then matches the defaults set in onCreate: the classic tab, the active tab and page 0.
     */
    private fun setupUi() {
        fillSecondTabList()
        resetTransactions()

        myTransactionsToolbar = findViewById(R.id.my_permanent_account_activity_toolbar_collapsing)
        collapsingToolbarLayout = findViewById(R.id.fragment_my_permanent_account_collapsing_toolbar)

        setupCollapsingToolbar(collapsingToolbarLayout, myTransactionsToolbar, R.color.colorBackgroundPrimary, getString(R.string.my_permanent_account), R.color.textDark)

        mainTabRecyclerView?.adapter = mainTabAdapter
        mainTabAdapter.notifyDataSetChanged()

        secondTabRecyclerView?.adapter = secondTabAdapter
        secondTabAdapter.notifyDataSetChanged()

        girocardTransactionsRecyclerView?.adapter = transactionsAdapter
        transactionsAdapter.notifyDataSetChanged()

        presenter?.loadPaymentPreviews(
            null,
            searchText,
            "ACTIVE",
            "CLASSIC",
            0,
            15,
            listOf("startDate;asc")
        )

        // The debounced callback restarts at page 0 for the selected tabs. Unlike tab clicks, it
        // does not clear canPaginate. searchBar must already be found by onCreate, or the non-null
        // assertion throws.
        debouncedTextWatcherCurrency = DebouncedTextWatcherCurrency(searchBar!!, 1000L, { text ->
            isLoading = false
            page = 0
            searchText = text.toString()
            if (text == "") {
                searchText = null
            }
            if (mainTabSelectedString == getString(R.string.classic)) {
                fetchClassicAccounts(secondTabSelectedString)
            } else if (mainTabSelectedString == getString(R.string.direct)) {
                fetchManagementAccounts(secondTabSelectedString)
            }
        }, { text ->
            searchText = text.toString()
            // The list is cleared only once per burst of edits. isLoading stays true until a
            // response arrives or the debounced callback runs.
            if (!isLoading) {
                isLoading = true
                transactions.clear()
                resetTransactions()
            }
        })

        searchBar?.addTextChangedListener(debouncedTextWatcherCurrency)

        newAccountButton?.setOnClickListener {
            bottomSheet.show(supportFragmentManager, bottomSheet.tag)
        }
    }

    override fun onSelectionChanged(hasSelected: Boolean) {
    }

    override fun onSelectionModeEntered() {}

    /**
     * The list is replaced by a single row built from 667 while the request runs. canPaginate is
     * cleared first, so the tabs stay blocked until showPaymentPreviews or showError runs.
     */
    override fun onTabClicked(tabName: String) {
        page = 0
        girocardTransactionsRecyclerView?.visibility = View.VISIBLE
        emptyStateCard?.visibility = View.GONE
        secondTabSelectedString = tabName
        canPaginate = false

        transactions.clear()
        transactions.add(LMBMyPaymentsTransaction(667))
        transactionsAdapter.notifyDataSetChanged()

        if (mainTabSelectedString == getString(R.string.classic)) {
            fetchClassicAccounts(tabName)
        } else if (mainTabSelectedString == getString(R.string.direct)) {
            fetchManagementAccounts(tabName)
        }

        updateTouchListeners()
    }

    /**
     * mainTabSelectedString is set before the click on the last visible second-tab item, so
     * anything that click sets off already sees the new main tab. This method makes no request
     * itself.
     */
    override fun onMainTabClicked(tabName: String) {
        page = 0
        girocardTransactionsRecyclerView?.visibility = View.VISIBLE
        emptyStateCard?.visibility = View.GONE
        mainTabSelectedString = tabName
        clickLastVisibleItem()
        canPaginate = false

        transactions.clear()
        fillSecondTabList()
        secondTabAdapter.notifyDataSetChanged()
        secondTabRecyclerView?.scrollToPosition(0)
        transactions.add(LMBMyPaymentsTransaction(667))
        transactionsAdapter.notifyDataSetChanged()
        updateTouchListeners()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Worked example with 3 pages: at page 0 the list is cleared, 15 rows are added and a trailing
     * 1111 row follows because 0 != 2. At page 1 that trailing row is removed as the last item,
     * new rows are added, and the trailing row is added again. At page 2 no trailing row is added,
     * so onLastItemBound stops paging.
     */
    override fun showPaymentPreviews(response: RestPageImplAutomatedPaymentPreviewResponseDT?) {
        canPaginate = true
        isLoading = false

        if (page == 0) {
            transactions.clear()
        }

        // A reply with no pages shows the empty-state card. pageCount keeps its old value in this
        // case.
        if (response?.totalPages == 0) {
            transactions.clear()
            updateEmptyState()
        } else {
            pageCount = response?.totalPages ?: 10
            if (page != 0) {
                transactions.remove(transactions.last())
            }

            if (transactions.isNotEmpty()) {
                // The elvis operator binds tighter than ==, so this compares the first row's type
                // with 667. It drops a leftover 667 row so it does not stay above the fetched
                // rows.
                if (transactions.firstOrNull()?.typeViewHolder ?: "" == 667) {
                    transactions.clear()
                }
            }
            populateTransactions(response)
            if (page != pageCount - 1) {
                if (pageCount > 1) {
                    transactions.add(LMBMyPaymentsTransaction(typeViewHolder = 1111))
                }
            }
        }
        updateEmptyState()
    }

    override fun showAccountPayments(allPaymentReponseDT: PermanentAccountAllIndividualPayments?) {}

    /**
     * A 401 code opens WelcomeActivity with NEW_TASK and CLEAR_TASK, which removes this activity
     * from the back stack. Any other error shows a dialog built from the code and the first
     * sub-error message, if there is one.
     */
    override fun showError(errorGeneralDT: ErrorGeneralDT?) {
        if (errorGeneralDT?.code == "401") {
            val intent = Intent(
                this, WelcomeActivity::class.java
            )
            intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            finish()
        } else {
            standardDialog.setTitleAndMessage(
                Utils.getErrorMessage(
                    this,
                    errorGeneralDT?.code
                ),
                errorGeneralDT?.subErrors?.firstOrNull()?.message

            )

            standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false)

            standardDialog.show()
        }
        // Frees the tabs and paging after any error. page is not moved back here.
        canPaginate = true
        updateTouchListeners()
    }

    /**
     * Request code 100 is not matched on its own in onActivityResult, so an OK result from the
     * preview falls into the generic reload branch.
     */
    override fun onPermanentAccountSelected(permanentAccount: LMBMyPaymentsTransaction) {
        startActivityForResult(
            Intent(
                this,
                SinglePermanentAccountPreviewActivity::class.java
            ).putExtra(
                "permanentAccountId", permanentAccount.id
            ).putExtra(
                "permanentAccountStatus", permanentAccount.transactionStatusOrInstalmentDueAmount
            ), 100
        )
    }

    override fun onTransactionSelected(payment: LMBMyPaymentsTransaction) {}

    /**
     * Requests the next page only when no request is pending and the current page is not the last
     * one. canPaginate is cleared before page is increased, so repeated binds of the last item
     * cannot request the same page twice.
     */
    override fun onLastItemBound() {
        if (canPaginate && page != pageCount - 1) {
            canPaginate = false
            page++
            if (mainTabSelectedString == getString(R.string.classic)) {
                fetchClassicAccounts(secondTabSelectedString)
            } else if (mainTabSelectedString == getString(R.string.direct)) {
                fetchManagementAccounts(secondTabSelectedString)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 8 also calls dismiss on the bottom sheet before reloading. Any other OK result
        // only reloads. Both paths reload the current tab starting again from page 0.
        if ((requestCode == 8) && resultCode == Activity.RESULT_OK) {
            resetTransactions()
            page = 0
            bottomSheet.dismiss()
            // Unlike the tab and search handlers, these branches send every non-classic main tab
            // to the MANAGEMENT request.
            if (mainTabSelectedString == getString(R.string.classic)) {
                fetchClassicAccounts(secondTabSelectedString)
            } else {
                fetchManagementAccounts(secondTabSelectedString)
            }
        } else if (resultCode == Activity.RESULT_OK) {
            resetTransactions()
            page = 0
            if (mainTabSelectedString == getString(R.string.classic)) {
                fetchClassicAccounts(secondTabSelectedString)
            } else {
                fetchManagementAccounts(secondTabSelectedString)
            }
        }
    }

    /**
     * Views are looked up and the presenter attached before setupUi, because setupUi uses
     * searchBar with a non-null assertion and starts the first presenter request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dtmy_permanent_account)

        presenter?.attachView(this)

        mainTabSelectedString = getString(R.string.classic)
        secondTabSelectedString = getString(R.string.active_aktivni)

        mainTabList = listOf(getString(R.string.classic), getString(R.string.direct))

        emptyStateCard = findViewById(R.id.empty_state_my_permanent_account)
        searchBar = findViewById(R.id.fragment_my_permanent_account_search_bar)
        mainTabRecyclerView = findViewById(R.id.my_permanent_account_main_tab_layout_rv)
        secondTabRecyclerView = findViewById(R.id.my_permanent_account_second_tab_layout_rv)
        girocardTransactionsRecyclerView = findViewById(R.id.my_permanent_account_content_rv)
        newAccountButton = findViewById(R.id.my_permanent_account_new_permanent_account_button)
        setupUi()
        myTransactionsToolbar?.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    override fun onDestroy() {
        // The presenter is detached before super.onDestroy, so later callbacks from the presenter
        // do not reach the view.
        presenter?.detach()
        super.onDestroy()
    }
}
