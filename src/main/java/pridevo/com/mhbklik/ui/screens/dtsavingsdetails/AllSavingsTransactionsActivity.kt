/*
 * Shows the paged transaction list of the savings account passed in the launching intent under
 * "saving", loading pages through the injected presenter and rendering them in a RecyclerView.
 * onCreate sets default filters covering the last two years, attaches the presenter and requests
 * page 0 while a placeholder row is shown. showTransactions merges each returned page into the
 * shared items list, and onLastTransactionReached asks for the next page until the last one.
 * Filters come back from AdvancedFiltersDatesActivity in onActivityResult, which resets paging and
 * reloads from page 0. An error with code 401 sends the user back to WelcomeActivity.
 */
package pridevo.com.mhbklik.ui.screens.dtsavingsdetails

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.pridevo.hbklik.R
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Calendar
import javax.inject.Inject
import pridevo.com.mhbklik.data.models.aa_dt.AccountDT
import pridevo.com.mhbklik.data.models.aa_dt.AccountListDT
import pridevo.com.mhbklik.data.models.aa_dt.RestPageImplAccountTransactionDT
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT
import pridevo.com.mhbklik.data.models.aa_dt.custom.DomesticAccountFiltersObj
import pridevo.com.mhbklik.data.models.main.accounts.LMBPendingPaymentItem
import pridevo.com.mhbklik.ui.adapters.domesticaccount.DomesticAccountRecyclerViewAdapter
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.screens.advancedfiltersdates.AdvancedFiltersDatesActivity
import pridevo.com.mhbklik.ui.screens.dtlogin.WelcomeActivity
import pridevo.com.mhbklik.ui.screens.loantransactionoverview.LoanTransactionOverviewActivity
import pridevo.com.mhbklik.util.Utils
import pridevo.com.mhbklik.util.managers.UserManager

/**
 * Acts as the presenter's view and as the adapter's item-click and end-of-list listener, so the
 * adapter is built with this instance in all three roles.
 */
class AllSavingsTransactionsActivity :
    BaseActivity(),
    SavingsAccountDetailsContract.View,
    DomesticAccountRecyclerViewAdapter.OnCreditItemClickListener,
    DomesticAccountRecyclerViewAdapter.OnLastTransactionReached {

    /**
     * Attached in onCreate and detached in onDestroy; every call goes through ?., so if it is not
     * injected the loads do nothing.
     */
    @Inject
    @JvmField
    var presenter: SavingsAccountDetailsPresenterImpl? = null

    private lateinit var loansRecyclerView: RecyclerView
    private lateinit var passedLoan: AccountListDT

    private var toolbar: Toolbar? = null
    @Inject
    @JvmField
    var userManager: UserManager? = null
    private var toolbarTitle: TextView? = null
    private lateinit var emptyStateLoansTransactionsInclude: MaterialCardView
    private var filterIcon: ImageView? = null
    private var filterCountView: TextView? = null
    /**
     * Count shown in the filter badge; it starts at 2 and is replaced by the "numberOfFilters"
     * result extra, which also defaults to 2.
     */
    private var filterCount: Int? = 2

    /**
     * Backing list for the adapter: transaction rows, plus a single type-667 row before the first
     * page arrives, and a type-1111 row appended after a page when more pages remain.
     */
    private val items = mutableListOf<LMBPendingPaymentItem>()
    private var domesticFilters: DomesticAccountFiltersObj = DomesticAccountFiltersObj("", "", "", "", "", "","")

    private var currentPage = 0
    /**
     * Stays -1 until the first response, then holds that response's totalPages; it is compared
     * with currentPage to decide whether another page exists.
     */
    private var totalPages = -1
    private var pageSize = 20

    private var currentDate = ""
    private var twoYearsAgoDate = ""
    private var adapter: DomesticAccountRecyclerViewAdapter =
        DomesticAccountRecyclerViewAdapter(this, this, this)

    private var recyclerState: Parcelable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_all_savings_transactions)
        initDates()
        filterIcon =
            findViewById(R.id.activity_national_payments_transactions_see_all_account_filter_icon)
        filterCountView =
            findViewById(R.id.activity_national_payments_transactions_see_all_account_number_of_filters)
        filterCount = 2
        updateFilterCount()
        presenter?.attachView(this)
        passedLoan = intent.getParcelableExtra("saving") ?: AccountListDT()
        setupViews()
    }

    override fun onResume() {
        super.onResume()
        // Paging restarts on resume only while the list holds no rows; totalPages is left as it is.
        if (items.isEmpty()) {
            currentPage = 0
        }
    }

    override fun onDestroy() {
        presenter?.detach()
        super.onDestroy()
    }

    /**
     * Shows either the empty-state card or the list, never both, based only on whether items is
     * empty, so it must run after items has been changed.
     */
    private fun updateEmptyState() {
        val icon =
            emptyStateLoansTransactionsInclude.findViewById<ImageView>(R.id.upcoming_payments_empty_state_image_view)
        val firstText =
            emptyStateLoansTransactionsInclude.findViewById<TextView>(R.id.upcoming_payments_empty_state_first_text)
        val secondText =
            emptyStateLoansTransactionsInclude.findViewById<TextView>(R.id.upcoming_payments_empty_state_second_text)
        if (items.isEmpty()) {
            showEmptyState(
                icon,
                firstText,
                secondText
            )
            loansRecyclerView.visibility = View.GONE
        } else {
            emptyStateLoansTransactionsInclude.visibility = View.GONE
            loansRecyclerView.visibility = View.VISIBLE
        }
    }

    private fun showEmptyState(
        icon: ImageView?,

        title: TextView?,
        message: TextView?
    ) {
        emptyStateLoansTransactionsInclude.visibility = View.VISIBLE
        title?.text = getString(R.string.there_are_currently_no_transactions)
        message?.text = getString(R.string.realized_loan_installments_will_be_displayed_here)
    }

    private fun setupViews() {
        initToolbar()
        emptyStateLoansTransactionsInclude = findViewById(R.id.empty_state_see_all_loans_transactions)
        loansRecyclerView = findViewById(R.id.all_savings_transaction_recyler_view)

        // The first request always asks for page 0 with the default two-year range. The
        // placeholder is added right after, so the list shows a row until showTransactions
        // replaces it.
        presenter?.loadTransactions(
            passedLoan.id,
            passedLoan.currency ,
            Utils.convertToIsoDate(domesticFilters.dateFrom),
            Utils.convertToIsoDate(domesticFilters.dateUntil),
            domesticFilters.amountFrom.toDoubleOrNull(),
            domesticFilters.amountTo.toDoubleOrNull(),
            0,
            pageSize
        )

        addLoadingPlaceholder()

        filterIcon?.setOnClickListener { openFilters(it) }
    }

    private fun openFilters(view: View) {
        val intent = Intent(this, AdvancedFiltersDatesActivity::class.java)
        intent.putExtra("domesticFilters", domesticFilters)
        // The date-range limit handed to the filter screen comes from userManager.productId, or 45
        // when that is null.
        val maxDateRange= userManager?.productId?.toLong() ?: 45L
        intent.putExtra("maxDateRange",maxDateRange)
        startActivityForResult(intent, 100)
    }

    private fun addTransactions(transactions: RestPageImplAccountTransactionDT?) {
        // The layout manager state is saved before the adapter is set again and restored
        // afterwards, so the scroll position is kept when a page is appended.
        loansRecyclerView.layoutManager?.onSaveInstanceState()?.let {
            recyclerState = it
        }
        // Each transaction becomes a row of view type 888 with the same drawable and its amount as
        // text; a null response or null content adds nothing.
        transactions?.content?.forEach { transaction ->
            val item = LMBPendingPaymentItem(
                transaction.id,
                888,
                transaction.description,
                transaction.currencyDate,
                transaction.date,
                resources.getDrawable(
                    R.drawable.hb_32px
                ),
                transaction.amount.toString(),
                transaction.transactionType
            )
            items.add(item)
        }

        loansRecyclerView.adapter = adapter
        adapter.submitList(items)

        loansRecyclerView.layoutManager?.onRestoreInstanceState(recyclerState)
    }

    private fun resetPaging() {
        currentPage = 0
        totalPages = -1
    }

    /**
     * Both default dates use dd.MM.yyyy, the form passed to Utils.convertToIsoDate before every
     * request. They are kept in fields so onActivityResult can restore them.
     */
    private fun initDates() {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, 0)
        val formatter = SimpleDateFormat("dd.MM.yyyy")
        currentDate = formatter.format(calendar.time)

        twoYearsAgoDate = LocalDate.now().minusYears(2).format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))
        domesticFilters.dateFrom = twoYearsAgoDate
        domesticFilters.dateUntil = currentDate
    }

    /**
     * Zero hides the badge with INVISIBLE, which keeps its layout space; any other value shows it.
     */
    private fun updateFilterCount() {
        if (filterCount != 0) {
            filterCountView?.visibility = View.VISIBLE
        } else {
            filterCountView?.visibility = View.INVISIBLE
        }
        filterCountView?.text = filterCount.toString()
    }

    /**
     * Adds the type-667 row only to an empty list, so calling this while rows exist changes
     * nothing.
     */
    private fun addLoadingPlaceholder() {
        if (items.isEmpty()) {
            items.add(LMBPendingPaymentItem(667))
            loansRecyclerView.adapter = adapter
            adapter.submitList(items)
        }
    }

    private fun initToolbar() {
        toolbar = findViewById(R.id.activity_payment_national_payments_toolbar)
        toolbarTitle = toolbar?.findViewById(R.id.activity_payment_domestic_account_toolbar_title)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setupToolbar(
            toolbar,
            R.color.colorBackgroundPrimary,
            toolbarTitle,
            R.string.transactions,
            R.color.colorHeaderPrimary,
            R.drawable.icn_back,
            false
        )
    }

    /**
     * position indexes items directly, so it must match the list the adapter was last given; the
     * row id is passed under the "loan" key.
     */
    override fun onItemClick(position: Int) {
        startActivity(Intent(this, LoanTransactionOverviewActivity::class.java)
            .putExtra("transactionTitle", items[position].paymentTitle ?: "")
            .putExtra("loan", items[position].id ?: ""))
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * A totalPages of 0 empties the list and shows the empty state. Otherwise, on any page after
     * the first, the last row (the trailing row added with the previous page) is removed before
     * new rows are appended. A new trailing row is added unless this was the last page. With
     * totalPages 3, page 0 gives 20 rows plus a trailing row. Page 1 swaps that row for 20 more
     * rows and adds another. Page 2 swaps it for the final rows and adds none.
     */
    override fun showTransactions(transactions: RestPageImplAccountTransactionDT?) {
        if (transactions?.totalPages == 0) {
            items.clear()
            updateEmptyState()
        } else {
            // When the response itself is null, paging continues as if there were 10 pages.
            totalPages = transactions?.totalPages ?: 10
            if (currentPage != 0) {
                items.removeAt(items.lastIndex)
            }
            // Drop the loading placeholder before real items are added
            if (items.isNotEmpty() && items.first().typeViewHolder == 667) {
                items.clear()
            }
            addTransactions(transactions)
            if (currentPage != totalPages - 1) {
                items.add(LMBPendingPaymentItem(1111))
            }
        }
        updateEmptyState()
    }

    override fun showAccountDetails(account: AccountDT?) {

    }

    /**
     * For 401, CLEAR_TASK with NEW_TASK drops the back stack before WelcomeActivity opens, and
     * this activity finishes. Any other code shows the shared dialog with a message mapped from
     * the code and the first sub-error's message, if there is one.
     */
    override fun showError(error: ErrorGeneralDT?) {
        if (error?.code == "401") {
            val intent = Intent(this, WelcomeActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finish()

        } else {

            standardDialog.setTitleAndMessage(
                Utils.getErrorMessage(
                    this,
                    error?.code
                ), error?.subErrors?.getOrNull(0)?.message
            )
            standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false)
            standardDialog.show()
        }
    }

    /**
     * Called by the adapter when the end of the list is reached. currentPage is advanced before
     * the request, and nothing is requested once it equals totalPages - 1.
     */
    override fun onLastTransactionReached() {
        if (currentPage != totalPages - 1) {
            currentPage++
            presenter?.loadTransactions(
                passedLoan.id,
                passedLoan.currency,
                Utils.convertToIsoDate(domesticFilters.dateFrom),
                Utils.convertToIsoDate(domesticFilters.dateUntil),
                domesticFilters.amountFrom.toDoubleOrNull(),
                domesticFilters.amountTo.toDoubleOrNull(),
                currentPage,
                pageSize
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any RESULT_OK is handled as a filter result. Paging is reset, the items are replaced by
        // the placeholder, and page 0 is requested with the new filters.
        if (resultCode == RESULT_OK) { // 100 Filters
            resetPaging()
            filterCount = data?.getIntExtra("numberOfFilters", 2)
            updateFilterCount()
            // If the extra is missing, the filters fall back to all blank fields.
            domesticFilters = data?.getParcelableExtra(
                "domesticFilters"
            ) ?: DomesticAccountFiltersObj("", "", "", "", "", "","")
            // A returned date that contains the letter 'd' is replaced by the default from
            // initDates: two years back for the start, today for the end.
            if (domesticFilters.dateFrom.contains('d')) {
                domesticFilters.dateFrom = twoYearsAgoDate
            }
            if (domesticFilters.dateUntil.contains('d')) {
                domesticFilters.dateUntil = currentDate
            }
            items.clear()
            addLoadingPlaceholder()
            presenter?.loadTransactions(
                passedLoan.id,
                passedLoan.currency,
                Utils.convertToIsoDate(domesticFilters.dateFrom),
                Utils.convertToIsoDate(domesticFilters.dateUntil),
                domesticFilters.amountFrom.toDoubleOrNull(),
                domesticFilters.amountTo.toDoubleOrNull(),
                0,
                pageSize
            )

        }
    }
}
