/*
 * Shows one loan's details: its summary amounts, a paid-off or active status, and the most recent
 * page of its transactions. The loan comes in through the intent extra "loan". Setup fills the
 * header, asks the presenter for transactions, and shows a placeholder row until results arrive in
 * showTransactions. showTransactions replaces the placeholder with real rows and switches between
 * the list and an empty-state card. Tapping a row, the details icon or the see-all button opens
 * the transaction overview, a bottom sheet or the full transaction list.
 */
package pridevo.com.mhbklik.ui.screens.dtloansdetails

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.pridevo.hbklik.R
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Calendar
import pridevo.com.mhbklik.data.models.aa_dt.CreditDT
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT
import pridevo.com.mhbklik.data.models.aa_dt.response.CreditTransactionListDT
import pridevo.com.mhbklik.data.models.main.accounts.LMBPendingPaymentItem
import pridevo.com.mhbklik.ui.adapters.domesticaccount.DomesticAccountRecyclerViewAdapter
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.custom.MyLoansBottomSheetFragment
import pridevo.com.mhbklik.ui.screens.creditsplanexport.CreditsPaymentPlanExportPresenterImpl
import pridevo.com.mhbklik.ui.screens.dtlogin.WelcomeActivity
import pridevo.com.mhbklik.ui.screens.loantransactionoverview.LoanTransactionOverviewActivity
import pridevo.com.mhbklik.util.Utils

class DTLoanDetailsActivity : BaseActivity(), DomesticAccountRecyclerViewAdapter.OnCreditItemClickListener, MyLoansBottomSheetFragment.PresenterProvider, DTLoanDetailsContract.View,
    DomesticAccountRecyclerViewAdapter.OnLastTransactionReached {

    private lateinit var loansRecyclerView: RecyclerView
    private lateinit var passedLoan: CreditDT
    private var statusText: TextView? = null
    private lateinit var cardAccountAmount: TextView
    private lateinit var cardAccountName: TextView
    private lateinit var cardAccountNumber: TextView
    private lateinit var instalmentAmount: TextView
    private lateinit var dueAmount: TextView
    private lateinit var undueAmount: TextView
    private lateinit var emptyStateLoansTransactionsInclude: MaterialCardView
    private lateinit var seeAllBtn: TextView
    private lateinit var lastTransactionDate: TextView
    private lateinit var toolbar: Toolbar
    private lateinit var detailsIcon: ImageView
    /**
     * Built as a field initializer with this activity in all three listener roles, so row clicks
     * and end-of-list events come back to onItemClick and onLastTransactionReached.
     */
    private var adapter: DomesticAccountRecyclerViewAdapter= DomesticAccountRecyclerViewAdapter(this, this, this)
    /**
     * Backing rows for the list, which the adapter only ever receives as a copy; onItemClick
     * indexes into this list with adapter positions, so it must stay in the same order as what was
     * submitted.
     */
    private var transactions: MutableList<LMBPendingPaymentItem> = mutableListOf()
    lateinit var myLoansBottomSheet: MyLoansBottomSheetFragment

    /**
     * Left null unless set from outside; while null, every presenter?. call here is silently
     * skipped and no transactions load.
     */
    @JvmField
    var presenter: DTLoanDetailsPresenterImpl? = null

    /**
     * getPresenter dereferences this with !!, so it must be set before the bottom sheet asks for
     * it.
     */
    @JvmField
    var paymentPlanPresenter: CreditsPaymentPlanExportPresenterImpl? = null

    /**
     * Only page 0 is ever requested, because onLastTransactionReached does nothing; onResume
     * resets this to 0.
     */
    private var pageNumber = 0
    private var pageSize = 20
    private var endDate = ""
    private var startDate = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_dt_loans_details)

        initDates()

        statusText = findViewById(R.id.activity_national_payments_account_card_view_status)

        presenter?.attachView(this)

        passedLoan = intent.getParcelableExtra<CreditDT>("loan") ?: CreditDT()

        // The !! throws if the loan carries no due or undue amount.
        val dueAmount = passedLoan.dueAmount!!
        val undueAmount = passedLoan.undueAmount!!
        // A loan counts as paid off when due plus undue is zero or less, for example 0.0 + 0.0;
        // both the text and the status circle are then tinted gray, while "active" keeps the
        // layout's default look.
        if (dueAmount + undueAmount <= 0.0) {
            // Account is paid off
            statusText?.text = getString(R.string.paid_off)
            statusText?.setTextColor(resources.getColor(R.color.textGray))
            val paidOffDrawable = ContextCompat.getDrawable(this, R.drawable.status_circle)
            paidOffDrawable?.setColorFilter(ContextCompat.getColor(this, R.color.textGray), PorterDuff.Mode.SRC_IN)
            statusText?.setCompoundDrawablesRelativeWithIntrinsicBounds(paidOffDrawable, null, null, null)
        } else {
            statusText?.text = getString(R.string.active)
        }

        // Must run after the status text is set, because setupViews passes that text to the bottom
        // sheet.
        setupViews()
    }

    override fun onResume() {
        super.onResume()
        pageNumber = 0
    }
    /**
     * Sets the transaction window to run from today back to the same day two years earlier, both
     * formatted as day.month.year; setupViews converts them to ISO form for the request.
     */
    private fun initDates() {
        val c: Calendar = Calendar.getInstance()
        c.add(Calendar.DAY_OF_YEAR, 0)
        val formattedEndDate = SimpleDateFormat("dd.MM.yyyy").format(c.time)
        val endDate = LocalDate.now()
        val startDate = endDate.minusYears(2)
        val befFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")
        val formattedStartDate = startDate.format(befFormatter)
        this.endDate = formattedEndDate
        this.startDate = formattedStartDate
    }

    /**
     * Creates the bottom sheet with the loan and current status, requests page 0 of transactions
     * over the two-year window with an amount range of 0.0 to 999999.0, binds the header fields
     * and wires the click listeners.
     */
    private fun setupViews() {
        myLoansBottomSheet = MyLoansBottomSheetFragment.newInstance(this.passedLoan, this.statusText?.text.toString())
        // Looked up before the load request so that updateEmptyState can use it once results
        // arrive.
        emptyStateLoansTransactionsInclude = findViewById(R.id.empty_state_loans_transactions)
        presenter?.loadCreditTransactions(
            this.passedLoan.id,
            this.passedLoan.currency,
            null,
            null,
            Utils.convertToIsoDate(startDate),
            Utils.convertToIsoDate(endDate),
            0.0,
            999999.0,
            null,
            pageNumber,
            pageSize,
            null
        )

        loansRecyclerView = findViewById(R.id.activity_dt_loans_details_recyclerview)
        cardAccountAmount = findViewById(R.id.activity_dt_loans_details_account_card_view_amount_tv)
        cardAccountName = findViewById(R.id.activity_dt_loans_details_account_card_view_account_type_tv)
        cardAccountNumber = findViewById(R.id.activity_dt_loans_details_account_card_view_account_number_tv)
        instalmentAmount = findViewById(R.id.activity_dt_loans_details_instalment_purchase_amount)
        dueAmount = findViewById(R.id.activity_dt_loans_details_due_debt_amount)
        undueAmount = findViewById(R.id.activity_dt_loans_details_undue_amount)
        seeAllBtn = findViewById(R.id.activity_dt_loans_details_see_all_button)
        lastTransactionDate = findViewById(R.id.activity_dt_loans_details_last_transaction_date)
        toolbar = findViewById(R.id.activity_dt_loans_details_toolbar)
        detailsIcon = findViewById(R.id.activity_dt_loans_details_toolbar_right_btn)

        val currency = Utils.toCurrencyCode(passedLoan.currency)


        cardAccountAmount.text = Utils.formatCurrencyAmount(passedLoan.totalAmount.toString(), passedLoan.currency) ?: ""
        cardAccountName.text = passedLoan.type ?: ""
        cardAccountNumber.text = passedLoan.account.number ?: ""


        val totalAmount: Double = passedLoan.totalAmount
        val undueAmount: Double = passedLoan.undueAmount
        this@DTLoanDetailsActivity.instalmentAmount.text = Utils.formatCurrencyAmountOrRaw(passedLoan.installmentAmount.toString(), passedLoan.currency) ?: ""
        this@DTLoanDetailsActivity.dueAmount.text = Utils.formatCurrencyAmountOrRaw(passedLoan.dueAmount.toString(), passedLoan.currency) ?: ""
        this@DTLoanDetailsActivity.undueAmount.text = Utils.formatCurrencyAmountOrRaw(passedLoan.undueAmount.toString(), passedLoan.currency) ?: ""

        // Puts a placeholder row in the list until the first results arrive.
        addPlaceholderIfEmpty()

        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        detailsIcon.setOnClickListener {
            // The isAdded check keeps a second tap from showing the already-added fragment again.
            if (!myLoansBottomSheet.isAdded) myLoansBottomSheet.showNow(supportFragmentManager, "details")
        }

        seeAllBtn.setOnClickListener {
            // Sends the whole loan under the same "loan" key that this screen reads.
            val intent = Intent(this, AllLoanTransactionsActivity::class.java)
            intent.putExtra("loan", passedLoan)
            startActivity(intent)
        }
    }

    /**
     * The first row is checked because addPlaceholderIfEmpty puts the type-667 placeholder at
     * index 0. It is cleared before real rows are appended, so it never appears next to them.
     */
    override fun showTransactions(transactions: CreditTransactionListDT?) {

        if (this@DTLoanDetailsActivity.transactions[0].typeViewHolder == 667) {
            this@DTLoanDetailsActivity.transactions.clear()
        }

        appendTransactions(transactions)

        updateEmptyState()
    }

    /**
     * Maps each returned item to a row of view type 888 with a fixed icon and an amount formatted
     * in the item's own currency. A null response or null content appends nothing but still
     * resubmits the current rows.
     */
    private fun appendTransactions(transactions: CreditTransactionListDT?) {
        transactions?.content?.forEach {
            var item = LMBPendingPaymentItem(
                it.id,
                888,
                it.description,
                it.currencyDate,
                it.date,
                resources.getDrawable(R.drawable.hb_32px),
                (Utils.formatCurrencyAmountOrRaw(it.amount.toString(), it.currency)),
                it.transactionType
            )

            this@DTLoanDetailsActivity.transactions.add(item)
        }

        loansRecyclerView.adapter = adapter

        // toList() hands the adapter a new list, so later changes to the backing list do not alter
        // the one it already holds.
        adapter.submitList(this@DTLoanDetailsActivity.transactions.toList())
    }

    /**
     * With no rows the empty-state card is shown and the list is made INVISIBLE, which keeps its
     * layout space; otherwise the card is removed with GONE.
     */
    private fun updateEmptyState() {
        val emptyImageView: ImageView = emptyStateLoansTransactionsInclude.findViewById(R.id.upcoming_payments_empty_state_image_view)
        val emptyFirstText: TextView = emptyStateLoansTransactionsInclude.findViewById(R.id.upcoming_payments_empty_state_first_text)
        val emptySecondText: TextView = emptyStateLoansTransactionsInclude.findViewById(R.id.upcoming_payments_empty_state_second_text)

        if (transactions.isEmpty()) {
            showEmptyState(emptyImageView, emptyFirstText, emptySecondText)
            loansRecyclerView.visibility = View.INVISIBLE
        } else {
            emptyStateLoansTransactionsInclude.visibility = View.GONE
            loansRecyclerView.visibility = View.VISIBLE
        }
    }

    private fun showEmptyState(emptyImageView: ImageView?, emptyFirstText: TextView?, emptySecondText: TextView?) {
        emptyStateLoansTransactionsInclude.visibility = View.VISIBLE

        emptyFirstText?.text = getString(R.string.there_are_currently_no_transactions)
        emptySecondText?.text = getString(R.string.realized_loan_installments_will_be_displayed_here)
    }

    /**
     * Adds a single row of view type 667 only when there are no rows yet; showTransactions later
     * recognises it by that type.
     */
    private fun addPlaceholderIfEmpty() {
        if (this@DTLoanDetailsActivity.transactions.isEmpty()) {
            this@DTLoanDetailsActivity.transactions.add(LMBPendingPaymentItem(667))

            loansRecyclerView.adapter = adapter

            adapter.submitList(this@DTLoanDetailsActivity.transactions.toList())
        }
    }

    /**
     * Deliberately does nothing, so scrolling to the end never loads another page.
     */
    override fun onLastTransactionReached() {
        return
    }

    /**
     * The position is used directly as an index into transactions. The "loan" extra here carries
     * the transaction's id, not a loan object.
     */
    override fun onItemClick(position: Int) {
        startActivity(
            Intent(this, LoanTransactionOverviewActivity::class.java)
                .putExtra("transactionTitle", this.transactions[position].paymentTitle)
                .putExtra("loan", this.transactions[position].id)
        )
    }

    override fun getPresenter(): CreditsPaymentPlanExportPresenterImpl {
        return paymentPlanPresenter!!
    }

    override fun showError(errorGeneralDT: ErrorGeneralDT?) {
        // The code is compared as the string "401"; in that case the task is cleared, the welcome
        // screen is started and this activity finishes.
        if (errorGeneralDT?.code == "401") {
            val intent = Intent(this, WelcomeActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finish()
        } else {
            // The title comes from the error code, and the message is the first sub-error's text,
            // or null when there are none.
            standardDialog.setTitleAndMessage(Utils.getErrorMessage(this, errorGeneralDT?.code), errorGeneralDT?.subErrors?.getOrNull(0)?.message)

            standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false)

            standardDialog.show()
        }
    }
}
