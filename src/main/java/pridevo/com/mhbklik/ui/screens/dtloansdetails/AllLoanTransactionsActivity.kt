/*
 * Shows the transactions of the loan passed in the intent extra "loan", one page of 20 at a time,
 * within a date and amount filter. The default range runs from two years ago to today. onCreate
 * sets the default dates and the filter badge, attaches the presenter and reads the loan;
 * initViews then requests page 0 and shows a placeholder row. The presenter answers through
 * showTransactions, which swaps out the placeholder, appends rows and adds a loading row. The
 * adapter's end-of-list callback, onLastTransactionReached, asks for the next page. A result from
 * the filter screen resets paging and reloads. transactionItems, currentPage and totalPages are
 * shared by all of these steps.
 */
package pridevo.com.mhbklik.ui.screens.dtloansdetails

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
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
import pridevo.com.mhbklik.data.models.aa_dt.CreditDT
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT
import pridevo.com.mhbklik.data.models.aa_dt.custom.DomesticAccountFiltersObj
import pridevo.com.mhbklik.data.models.aa_dt.response.CreditTransactionListDT
import pridevo.com.mhbklik.data.models.main.accounts.LMBPendingPaymentItem
import pridevo.com.mhbklik.ui.adapters.domesticaccount.DomesticAccountRecyclerViewAdapter
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.screens.advancedfiltersdates.AdvancedFiltersDatesActivity
import pridevo.com.mhbklik.ui.screens.dtlogin.WelcomeActivity
import pridevo.com.mhbklik.ui.screens.loantransactionoverview.LoanTransactionOverviewActivity
import pridevo.com.mhbklik.util.Utils

class AllLoanTransactionsActivity : BaseActivity(), DTLoanDetailsContract.View, DomesticAccountRecyclerViewAdapter.OnCreditItemClickListener, DomesticAccountRecyclerViewAdapter.OnLastTransactionReached {

    /**
     * Saved before each resubmission and restored after it, so appending a page keeps the scroll
     * position.
     */
    private var recyclerViewState: Parcelable? = null
    /**
     * Zero-based index of the last requested page; compared with totalPages - 1 to detect the
     * final page.
     */
    private var currentPage = 0

    // Toolbar variables
    private var toolbar: Toolbar? = null
    private var toolbarTitle: TextView? = null

    // Advanced filters
    private var filterIcon: ImageView? = null
    private var filtersCountText: TextView? = null

    // Other variables
    @JvmField
    var presenter:DTLoanDetailsPresenterImpl? = null
    private lateinit var passedLoan: CreditDT
    private lateinit var loansRecyclerView: RecyclerView
    private lateinit var emptyStateLoansTransactionsInclude: MaterialCardView
    /**
     * The same list object is handed to the adapter every time and changed in place, so
     * showTransactions calls notifyDataSetChanged after editing it.
     */
    private var transactionItems = mutableListOf<LMBPendingPaymentItem>()
    /**
     * This activity serves as all three listeners the adapter takes.
     */
    private var transactionsAdapter = DomesticAccountRecyclerViewAdapter(this, this, this)
    private var domesticFilters = DomesticAccountFiltersObj("","","","","","","")
    /**
     * -1 means no page response has arrived yet; onResume depends on this value.
     */
    private var totalPages = -1 //needed for paging
    private var pageSize = 20
    private var currentDate = ""
    private var twoYearsAgoDate = ""
    /**
     * Badge count; it is 2 at start and also the fallback when the result intent carries no count.
     */
    private var filtersCount: Int? = 2

    /**
     * Decides from the item count alone, so placeholder and loading rows count as content.
     */
    private fun updateEmptyState() {

        val emptyStateImage: ImageView = emptyStateLoansTransactionsInclude.findViewById(R.id.upcoming_payments_empty_state_image_view)
        val emptyStateTitle: TextView = emptyStateLoansTransactionsInclude.findViewById(R.id.upcoming_payments_empty_state_first_text)
        val emptyStateSubtitle: TextView = emptyStateLoansTransactionsInclude.findViewById(R.id.upcoming_payments_empty_state_second_text)

        if (transactionItems.size == 0) {
            showEmptyState(emptyStateImage, emptyStateTitle, emptyStateSubtitle)
            loansRecyclerView.visibility = View.GONE
        } else {
            emptyStateLoansTransactionsInclude.visibility = View.GONE
            loansRecyclerView.visibility = View.VISIBLE
        }
    }

    private fun showEmptyState(imageView: ImageView?, titleText: TextView?, subtitleText: TextView?) {

        emptyStateLoansTransactionsInclude.visibility = View.VISIBLE
        titleText?.text = getString(R.string.there_are_currently_no_transactions)
        subtitleText?.text = getString(R.string.realized_loan_installments_will_be_displayed_here)
    }

    private fun initViews() {

        initToolbar()

        emptyStateLoansTransactionsInclude = findViewById(R.id.empty_state_see_all_loans_transactions)
        loansRecyclerView = findViewById(R.id.all_loans_transaction_recyler_view)

        // First request, for page 0, uses the default two-year range set by initDates before this
        // runs.
        presenter?.let {

            it.loadCreditTransactions(
                passedLoan.id,
                passedLoan.currency,
                null,
                null,
                Utils.convertToIsoDate(domesticFilters.dateFrom),
                Utils.convertToIsoDate(domesticFilters.dateUntil),
                (domesticFilters.amountFrom).toDoubleOrNull(),
                (domesticFilters.amountTo).toDoubleOrNull(),
                null,
                currentPage,
                pageSize,
                null)
        }

        // Show placeholder item
        showPlaceholder()

        // Open filter page
        filterIcon?.setOnClickListener {
            Log.e("MARKOTAG","CLICK SE DESIO MARKO !!!")

            val intent = Intent(this, AdvancedFiltersDatesActivity::class.java)

            intent.putExtra("domesticFilters", domesticFilters)

            // The filter screen gets the current filters and returns the edited object and a
            // count, which onActivityResult reads.
            startActivityForResult(intent, 100)

        }

    }

    /**
     * Appends rows without clearing, so pages build up. A null response or null content adds
     * nothing but still resubmits the list.
     */
    private fun populateTransactions(dt: CreditTransactionListDT?) {

        // store state
        loansRecyclerView.layoutManager?.onSaveInstanceState()?.let {
            recyclerViewState = it
        }

        // map is used only for its side effect of adding to transactionItems.
        dt?.content?.map{
            // 888 = transaction item view type
            val cartItemTmp = LMBPendingPaymentItem(
                it.id,
                888,
                it.description,
                it.currencyDate,
                it.date,
                resources.getDrawable(R.drawable.hb_32px),
                it.amount.toString(),
                it.transactionType
            )
            transactionItems.add(cartItemTmp)
        }

        loansRecyclerView.adapter = transactionsAdapter
        transactionsAdapter.submitList(transactionItems)

        // restore state
        loansRecyclerView.layoutManager?.onRestoreInstanceState(recyclerViewState)
    }

    /**
     * Called before a reload with new filters, so the next response is handled as page 0.
     */
    private fun resetPaging() {
        currentPage = 0
        totalPages = -1
    }

    private fun initDates() {

        // Adding zero days leaves the calendar at now; both bounds use dd.MM.yyyy, the form passed
        // to Utils.convertToIsoDate.
        val calendar: Calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, 0)
        currentDate = SimpleDateFormat("dd.MM.yyyy").format(calendar.time)


        twoYearsAgoDate = LocalDate.now()
            .minusYears(2)
            .format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))

        domesticFilters.dateFrom = twoYearsAgoDate
        domesticFilters.dateUntil = currentDate
    }

    private fun updateFilterCount() {
        if (filtersCount == 0) {
            // INVISIBLE keeps the badge's layout space, so the icon does not shift when the count
            // is zero.
            filtersCountText?.visibility = View.INVISIBLE
        }
        else {
            filtersCountText?.visibility = View.VISIBLE
        }

        filtersCountText?.text = "$filtersCount"
    }

    private fun showPlaceholder() {
        // Only adds a placeholder to an empty list, so calling it right after a clear leaves
        // exactly one placeholder row.
        if (transactionItems.size == 0) {
            // 667 = placeholder view type
            transactionItems.add(LMBPendingPaymentItem(667))
            loansRecyclerView.adapter = transactionsAdapter
            transactionsAdapter.submitList(transactionItems)

        }
    }

    private fun initToolbar() {
        toolbar = findViewById(R.id.activity_payment_national_payments_toolbar)

        toolbarTitle = findViewById(R.id.activity_payment_domestic_account_toolbar_title)
        toolbarTitle?.text = getString(R.string.transactions)

        toolbar?.also{
            it.setNavigationOnClickListener {
                onBackPressed()
            }
        }
    }

    /**
     * position indexes transactionItems directly, so the list must match the adapter's positions.
     * The transaction id travels under the extra name "loan".
     */
    override fun onItemClick(position: Int) {

        val intent = Intent(this, LoanTransactionOverviewActivity::class.java)

        // Pass the title of the clicked transaction to LoanTransactionOverviewActivity
        intent.putExtra("transactionTitle", transactionItems[position].paymentTitle ?: "")
        // Pass the transaction id of the clicked transaction to LoanTransactionOverviewActivity
        intent.putExtra("loan", transactionItems[position].id ?: "")
        startActivity(intent)

    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun showError(dt: ErrorGeneralDT?) {
        // Code "401" clears the task and restarts at WelcomeActivity. Any other code opens a
        // dialog with Utils.getErrorMessage and the first sub-error message.
        if (dt?.code == "401") {
            var intent = Intent(this, WelcomeActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        }
        else {
            standardDialog.setTitleAndMessage(Utils.getErrorMessage(this, dt?.code), dt?.subErrors?.firstOrNull()?.message)
            standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false)
            standardDialog.show()
        }
    }

    override fun onLastTransactionReached() {
        // With totalPages 3, pages 0 to 2 exist and nothing loads at currentPage 2. While
        // totalPages is still -1 the test needs currentPage -2, which never occurs, so a request
        // is sent.
        if (currentPage == totalPages - 1){
            // reached last page -> don't load
        } else {
            currentPage += 1
            presenter?.let {
                it.loadCreditTransactions(
                    passedLoan.id,
                    passedLoan.currency,
                    null,
                    null,
                    Utils.convertToIsoDate(domesticFilters.dateFrom),
                    Utils.convertToIsoDate(domesticFilters.dateUntil),
                    (domesticFilters.amountFrom).toDoubleOrNull(),
                    (domesticFilters.amountTo).toDoubleOrNull(),
                    null,
                    currentPage,
                    pageSize,
                    null
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK) {
            // Only resultCode is checked here.
            resetPaging()
            filtersCount = data?.getIntExtra("numberOfFilters", 2)
            updateFilterCount()

            // An empty fallback keeps empty dates, because the checks below only replace strings
            // that contain 'd'.
            domesticFilters = data?.getParcelableExtra("domesticFilters")
                ?: DomesticAccountFiltersObj("","","","","","","")

            // Edge case
            if (domesticFilters.dateFrom.contains('d'))
                // Any from-date containing the letter d is replaced by the two-years-ago default,
                // and the until-date likewise by today.
                domesticFilters.dateFrom = twoYearsAgoDate
            if (domesticFilters.dateUntil.contains('d'))
                domesticFilters.dateUntil = currentDate

            // Refresh List
            transactionItems.clear()
            // Clearing and then adding the placeholder shows a single placeholder until page 0
            // arrives.
            showPlaceholder()
            presenter?.let {
                it.loadCreditTransactions(
                    passedLoan.id,
                    passedLoan.currency,
                    null,
                    null,
                    Utils.convertToIsoDate(domesticFilters.dateFrom),
                    Utils.convertToIsoDate(domesticFilters.dateUntil),
                    (domesticFilters.amountFrom).toDoubleOrNull(),
                    (domesticFilters.amountTo).toDoubleOrNull(),
                    null,
                    currentPage,
                    pageSize,
                    null
                )

            }

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_loan_transactions)

        // Init default filter dates
        initDates()

        // Init filter icon & filter count
        filterIcon = findViewById(R.id.activity_national_payments_transactions_see_all_account_filter_icon)
        filtersCountText = findViewById(R.id.activity_national_payments_transactions_see_all_account_number_of_filters)
        filtersCount = 2
        updateFilterCount()
        // Attached before initViews, because initViews sends the first request and the presenter
        // answers through this view.
        presenter?.attachView(this)

        // A missing extra falls back to an empty CreditDT, whose id and currency are still sent in
        // requests.
        passedLoan =
            this.intent.getParcelableExtra("loan")
                ?:CreditDT()

        initViews()
    }

    /**
     * Resuming resets the page index only while no page has been received yet, and leaves
     * totalPages and the items as they were.
     */
    override fun onResume() {
        super.onResume()
        if (totalPages == -1) currentPage = 0
    }

    /**
     * Traced with 3 pages of 20: page 0 drops the placeholder and adds 20 rows plus a loading row,
     * giving 21 items. Page 1 removes the loading row and adds 20 rows and a loading row, giving
     * 41. Page 2 removes the loading row and adds 20 rows with no loading row, giving 60.
     */
    override fun showTransactions(dt: CreditTransactionListDT?) {
        if (dt?.totalPages == 0) {
            transactionItems.clear()
            updateEmptyState()
        } else {

            // A null response falls back to 10 pages.
            totalPages = dt?.totalPages ?: 10

            // Assumes the last item is the loading row added by the previous response.
            if (currentPage != 0) {
                // remove progress bar
                transactionItems.removeAt(transactionItems.lastIndex)
            }

            if (transactionItems.isNotEmpty())
                // A placeholder is first only on the first response after a load or reload.
                if (transactionItems[0].typeViewHolder == 667)
                    transactionItems.clear()

            populateTransactions(dt)

            // On the last page no loading row is added, so onLastTransactionReached has no
            // trailing row to hit.
            if (currentPage != totalPages - 1) {
                // Add progress bar (view type 1111) to indicate next page loading
                transactionItems.add(
                    LMBPendingPaymentItem(1111)
                )
            }
        }


        // Needed because the list object itself never changes, only its contents.
        transactionsAdapter.notifyDataSetChanged()
        updateEmptyState()
    }


}
