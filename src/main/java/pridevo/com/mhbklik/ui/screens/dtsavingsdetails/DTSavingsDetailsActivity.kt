/*
 * Shows one savings account passed in the intent under "account": a header card with its amount,
 * name, number and status, rows for interest rate and term dates, and a list of its transactions
 * from the last two years. onCreate has to run its steps in order: it reads the account, binds the
 * views and puts a placeholder row in the list, and only then asks the presenter for the data. The
 * presenter answers through showAccountDetails, showTransactions or showError. Those callbacks
 * stop the shimmer, replace the placeholder with transaction rows, and switch between the list and
 * an empty-state card. Clicking a row opens its transaction overview, and DEPOSIT_KUM accounts
 * also get a button that starts a prefilled domestic payment.
 */
package pridevo.com.mhbklik.ui.screens.dtsavingsdetails

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.card.MaterialCardView
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.data.models.aa_dt.AccountDT
import pridevo.com.mhbklik.data.models.aa_dt.AccountListDT
import pridevo.com.mhbklik.data.models.aa_dt.AccountTransactionDT
import pridevo.com.mhbklik.data.models.aa_dt.DomesticPaymentDT
import pridevo.com.mhbklik.data.models.aa_dt.RestPageImplAccountTransactionDT
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT
import pridevo.com.mhbklik.data.models.main.accounts.LMBPendingPaymentItem
import pridevo.com.mhbklik.ui.adapters.domesticaccount.DomesticAccountRecyclerViewAdapter
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.custom.MySavingsBottomSheetFragment
import pridevo.com.mhbklik.ui.screens.dtlogin.WelcomeActivity
import pridevo.com.mhbklik.ui.screens.loantransactionoverview.LoanTransactionOverviewActivity
import pridevo.com.mhbklik.ui.screens.paymentdomestic.PaymentNewDomesticActivity
import pridevo.com.mhbklik.util.Utils
import pridevo.com.mhbklik.util.managers.AccountsManager
import pridevo.com.mhbklik.util.managers.UserManager
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Calendar
import javax.inject.Inject

/**
 * Serves as the presenter's view and as both adapter listeners, so row clicks and list callbacks
 * come back to this activity.
 */
class DTSavingsDetailsActivity : BaseActivity(),
    DomesticAccountRecyclerViewAdapter.OnCreditItemClickListener,
    DomesticAccountRecyclerViewAdapter.OnLastTransactionReached, SavingsAccountDetailsContract.View {

    /**
     * Injected through its setter, and every call goes through ?., so nothing is attached or
     * loaded while it is null.
     */
    @set:Inject
    var presenter: SavingsAccountDetailsPresenterImpl? = null

    private var statusTextView: TextView? = null
    private lateinit var savingsRecyclerView: RecyclerView
    private lateinit var savingsRVCardView: MaterialCardView
    private lateinit var cardAccountAmount: TextView
    private lateinit var cardAccountName: TextView
    private lateinit var cardAccountNumber: TextView
    private var newPaymentFromSavingsButton: ConstraintLayout? = null
    lateinit var sharedPreferences: SharedPreferences
    private lateinit var shimmerLayoutForAttributes: ShimmerFrameLayout
    private lateinit var interestRateTextView: TextView
    private lateinit var beginningOfTermTextView: TextView
    private lateinit var endOfTermTextView: TextView
    private lateinit var seeAllBtn: TextView
    private lateinit var lastTransactionDateTextView: TextView
    private lateinit var toolbar: Toolbar
    private lateinit var detailsIcon: ImageView
    private lateinit var emptyStateLoansTransactionsInclude: MaterialCardView

    /**
     * Read from the intent in onCreate before bindViews, because bindViews fills the header card
     * from it and the see-all button sends it on.
     */
    private var account: AccountListDT? = null

    private lateinit var mySavingsBottomSheet: MySavingsBottomSheetFragment
    /**
     * The one backing list for the adapter. It holds the placeholder item (type 667) until the
     * first transaction page arrives, then the mapped transactions. onItemClick indexes into it,
     * so its order must match what was last submitted.
     */
    private var pendingPaymentItems: MutableList<LMBPendingPaymentItem> = mutableListOf()
    /**
     * Built when the activity is constructed, with this activity as the context and as both
     * listeners.
     */
    private val transactionAdapter = DomesticAccountRecyclerViewAdapter(this, this, this)
    @Inject
    lateinit var userManager: UserManager

    /**
     * Both hold dd.MM.yyyy text set by initDates and are converted to ISO form only when passed to
     * the presenter.
     */
    private var currentDate: String = ""
    private var previousDate: String = ""
    private var userName: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dt_savings_details)
        // Must run before the loadTransactions call at the end of onCreate, which reads both date
        // fields.
        initDates()
        sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
        // Falls back to "-" when no email is stored; the value becomes the name in the payment
        // built by setupNewPaymentButton.
        userName = UserManager.getInstance(sharedPreferences).email ?: "-"

        statusTextView = findViewById(R.id.activity_national_payments_account_card_view_status)
        newPaymentFromSavingsButton = findViewById(R.id.new_payment_from_savings_button)

        presenter?.attachView(this)

        account = intent.getParcelableExtra("account")


        // Only BLOCKED and CLOSED change the colour and add a tinted dot. Any other status, a null
        // one included, gets the active label with the layout's default colour and no drawable.
        if (account?.status == "BLOCKED") {
            statusTextView?.text = getString(R.string.blocked)
            statusTextView?.setTextColor(resources.getColor(R.color.red))
            val circleDrawable = ContextCompat.getDrawable(this, R.drawable.status_circle)
            circleDrawable?.let { drawable ->
                // Set the tint color for the drawable
                val colorFilter = ContextCompat.getColor(this, R.color.red)
                // SRC_IN keeps the circle's shape but fills it entirely with the status colour.
                drawable.setColorFilter(colorFilter, PorterDuff.Mode.SRC_IN)
            }
            // Set the drawable to the TextView
            statusTextView?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                circleDrawable,
                null,
                null,
                null
            )
        } else if (account?.status == "CLOSED") {
            statusTextView?.text = getString(R.string.closed_zatvorena)
            statusTextView?.setTextColor(resources.getColor(R.color.textGray))
            val circleDrawable = ContextCompat.getDrawable(this, R.drawable.status_circle)
            circleDrawable?.let { drawable ->
                // Set the tint color for the drawable
                val colorFilter = ContextCompat.getColor(this, R.color.textGray)
                drawable.setColorFilter(colorFilter, PorterDuff.Mode.SRC_IN)
            }
            // Set the drawable to the TextView
            statusTextView?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                circleDrawable,
                null,
                null,
                null
            )
        } else {
            statusTextView?.text = getString(R.string.active_aktivna)
        }
        // Only DEPOSIT_KUM accounts can start a payment from here; every other type hides the
        // button completely.
        if (account?.type == "DEPOSIT_KUM") {
            setupNewPaymentButton()
        } else {
            newPaymentFromSavingsButton?.visibility = View.GONE
        }
        // Must come before the presenter calls, because showAccountDetails and showTransactions
        // write to lateinit views assigned here and to the placeholder row added here.
        bindViews()
        presenter?.loadAccountDetails(account?.id, account?.currency)
        // The range runs from the same day two years back up to today, both in dd.MM.yyyy and
        // converted to ISO by Utils.
        presenter?.loadTransactions(account?.id, account?.currency, Utils.convertToIsoDate(previousDate), Utils.convertToIsoDate(currentDate), 0.0, 9999999.0, 0, 20)
    }

    /**
     * Runs after each transaction page is handled. With no items, the empty-state card shows and
     * the list and its card become INVISIBLE, so they keep their space. Otherwise the empty state
     * is GONE and both become visible.
     */
    private fun updateEmptyState() {
        val emptyStateImageView =
            emptyStateLoansTransactionsInclude.findViewById<ImageView>(R.id.upcoming_payments_empty_state_image_view)
        val emptyStateFirstText =
            emptyStateLoansTransactionsInclude.findViewById<TextView>(R.id.upcoming_payments_empty_state_first_text)
        val emptyStateSecondText =
            emptyStateLoansTransactionsInclude.findViewById<TextView>(R.id.upcoming_payments_empty_state_second_text)

        if (pendingPaymentItems.isEmpty()) {
            showEmptyState(
                emptyStateImageView,
                emptyStateFirstText
                , emptyStateSecondText
            )
            savingsRecyclerView.visibility = View.INVISIBLE
            savingsRVCardView.visibility = View.INVISIBLE
        } else {
            emptyStateLoansTransactionsInclude.visibility = View.GONE
            savingsRecyclerView.visibility = View.VISIBLE
            savingsRVCardView.visibility = View.VISIBLE
        }

    }


    /**
     * Makes the empty-state card visible and sets its two texts; the image view is left as the
     * layout defines it.
     */
    private fun showEmptyState(
        imgView: ImageView?,
        titleTextView: TextView?,
        subtitleTextView: TextView?
    ) {
        emptyStateLoansTransactionsInclude.visibility = View.VISIBLE
        titleTextView?.text = getString(R.string.there_are_currently_no_transactions)
        subtitleTextView?.text = getString(R.string.savings_no_transaction_empty_state_text)
    }

    private fun bindViews() {
        emptyStateLoansTransactionsInclude =
            findViewById(R.id.empty_state_savings_transactions)
        savingsRVCardView = findViewById(R.id.savings_details_card_view)
        savingsRecyclerView = findViewById(R.id.activity_dt_savings_details_recyclerview)
        cardAccountAmount =
            findViewById(R.id.activity_dt_savings_details_account_card_view_amount_tv)
        cardAccountName = findViewById(R.id.activity_dt_savings_details_account_card_view_account_type_tv)
        cardAccountNumber =
            findViewById(R.id.activity_dt_savings_details_account_card_view_account_number_tv)
        shimmerLayoutForAttributes = findViewById(R.id.shimmer_savings_details)
        interestRateTextView = findViewById(R.id.activity_dt_savings_details_available_amount)
        beginningOfTermTextView = findViewById(R.id.activity_dt_savings_details_reserved_amount)
        endOfTermTextView = findViewById(R.id.activity_dt_savings_details_announced_amount)
        seeAllBtn = findViewById(R.id.activity_dt_savings_details_see_all_button)
        lastTransactionDateTextView = findViewById(R.id.activity_dt_savings_details_last_transaction_date)
        toolbar = findViewById(R.id.activity_dt_savings_details_toolbar)
        detailsIcon = findViewById(R.id.activity_dt_savings_details_toolbar_right_btn)
        // Adds the placeholder row before the shimmer starts, so the list shows a loading row
        // until showTransactions replaces it.
        showPlaceholderIfEmpty()
        shimmerLayoutForAttributes.startShimmer()
        cardAccountAmount.text =
            Utils.formatCurrencyAmount(account?.availableAmount.toString(), account?.currency)
        cardAccountName.text = account?.name
        cardAccountNumber.text = account?.number
        // Opens the full transaction list, passing the same account under the "saving" key.
        seeAllBtn.setOnClickListener {
            val allSavingsTransactionsIntent =
                Intent(this@DTSavingsDetailsActivity, AllSavingsTransactionsActivity::class.java)
            allSavingsTransactionsIntent.putExtra("saving", account!!)
            this@DTSavingsDetailsActivity.startActivity(allSavingsTransactionsIntent)
        }

        toolbar.setNavigationOnClickListener {
            this.onBackPressed()
        }
    }

    /**
     * Fills the attribute rows from the savings config, with a missing interest rate shown as 0.0.
     * It then builds the bottom sheet and finally ends the loading look: it stops and removes the
     * shimmer, clears the row backgrounds and sets their text to black.
     */
    override fun showAccountDetails(account: AccountDT?) {

        interestRateTextView.text =
            Utils.formatPercent(account?.savingsAccountConfig?.interestRate ?: 0.0)
        beginningOfTermTextView.text =
            Utils.formatIsoDate(account?.savingsAccountConfig?.startDate.toString())
        endOfTermTextView.text =
            Utils.formatIsoDate(account?.savingsAccountConfig?.endDate.toString())
        // When account is null, an AccountDT of empty strings and zeros is passed instead, so the
        // sheet always gets an object to show.
        mySavingsBottomSheet = MySavingsBottomSheetFragment.newInstance(
            account ?: AccountDT(
                "", "", "", "", "", "", "", "", 0.0, 0.0,
                0.0, 0.0, "", "", null, null, null
            )
        )
        // The details icon does nothing until this listener is set, which happens only once the
        // details have arrived.
        detailsIcon.setOnClickListener {
            mySavingsBottomSheet.show(supportFragmentManager, "savingsDetails")
        }
        shimmerLayoutForAttributes.stopShimmer()
        shimmerLayoutForAttributes.setShimmer(null)
        interestRateTextView.background = null
        interestRateTextView.setTextColor(resources.getColor(R.color.black))
        beginningOfTermTextView.background = null
        beginningOfTermTextView.setTextColor(resources.getColor(R.color.black))
        endOfTermTextView.background = null
        endOfTermTextView.setTextColor(resources.getColor(R.color.black))

    }

    /**
     * Appends rather than replaces, so later pages add to the rows already shown. Each transaction
     * becomes an item of view type 888 with the hb_32px icon and its amount formatted with its
     * currency. A null list adds nothing but still rebinds the adapter.
     */
    private fun addTransactions(list: List<AccountTransactionDT>?) {
        if (list != null) {
            for (dt in list) {
                pendingPaymentItems.add(
                    LMBPendingPaymentItem(dt.id,
                        888,
                        dt.description,
                        dt.currencyDate,
                        dt.date,
                        resources.getDrawable(
                            R.drawable.hb_32px
                        ),
                        Utils.formatCurrencyAmountOrRaw(dt.amount.toString(), dt.currency),
                        dt.transactionType
                    )
                )
            }
        }
        savingsRecyclerView.adapter = transactionAdapter
        // Submits a copy, so the adapter gets a list separate from the mutable one that keeps
        // changing here.
        transactionAdapter.submitList(pendingPaymentItems.toList())
        transactionAdapter.notifyDataSetChanged()
    }

    /**
     * Sets currentDate to today and previousDate to the same calendar day two years back, both in
     * dd.MM.yyyy pattern.
     */
    private fun initDates() {
        val cal = Calendar.getInstance()
        cal.add(Calendar.DAY_OF_YEAR, 0)

        val sdf = SimpleDateFormat("dd.MM.yyyy")
        currentDate = sdf.format(cal.time)

        // This local val hides the field of the same name; the field was already set a few lines
        // above from the Calendar.
        val currentDate = LocalDate.now()
        val dateMinusTwoYears = currentDate.minusYears(2)
        previousDate = dateMinusTwoYears.format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))
    }

    private fun setupNewPaymentButton() {
        newPaymentFromSavingsButton?.visibility = View.VISIBLE
        val paymentFromSavingsButtonImg =
            newPaymentFromSavingsButton?.findViewById<ImageView>(R.id.buttonImage)
        paymentFromSavingsButtonImg?.setImageResource(R.drawable.dt_novo_doma_e_pla_anje_24px)
        val paymentFromSavingsTextView =
            newPaymentFromSavingsButton?.findViewById<TextView>(R.id.buttonText)
        paymentFromSavingsTextView?.text = getString(R.string.deposit_info_savings)
        // Each click builds a new DomesticPaymentDT containing the payment_on_savings text and
        // this account's number. It uses the first stored payment purpose containing "175", or
        // null when none does, an amount of 0.00 and userName. The payment screen is then started
        // for a result with request code 8.
        newPaymentFromSavingsButton?.setOnClickListener {
            val checkboxSEPA = getString(R.string.payment_on_savings)
            val activePaymentPurposes =
                AccountsManager.getInstance().paymentPurposes.firstOrNull {
                    it.contains("175")
                }
            val domesticPayment =
                DomesticPaymentDT(
                    "", "", "",
                    "", checkboxSEPA, activePaymentPurposes, 0.00, userName, "",
                    account?.number, "", "", "", ""
                )
            this.startActivityForResult(
                Intent(this, PaymentNewDomesticActivity::class.java)
                    .putExtra("shouldMakePayment", true)
                    .putExtra("isSavingsPayment", true)
                    .putExtra("domesticPayment", domesticPayment),
                8
            )
        }
    }

    /**
     * Indexing [0] relies on the list never being empty here: bindViews always adds the
     * placeholder before the load is requested. The clear happens only while the placeholder is
     * first, so later pages are appended.
     */
    override fun showTransactions(accountTransactionDT: RestPageImplAccountTransactionDT) {
        // Drop the placeholder item before adding the loaded transactions
        if (pendingPaymentItems[0].typeViewHolder == 667) {
            pendingPaymentItems.clear()
        }
        addTransactions(accountTransactionDT.content)
        updateEmptyState()
    }

    private fun showPlaceholderIfEmpty() {
        if (pendingPaymentItems.isEmpty()) {
            pendingPaymentItems.add(LMBPendingPaymentItem(667))
            savingsRecyclerView.adapter = transactionAdapter
            transactionAdapter.submitList(pendingPaymentItems.toList())
        }
    }

    /**
     * A 401 sends the user to WelcomeActivity with NEW_TASK and CLEAR_TASK, which empties the back
     * stack so back cannot return here, and then finishes this screen. Any other error opens the
     * shared dialog: its title comes from the error code, its body from the first sub-error
     * message, and it has one OK button.
     */
    override fun showError(error: ErrorGeneralDT?) {
        if (error?.code == "401") {
            val intent = Intent(this, WelcomeActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        } else {
            val customDialog = this.standardDialog
            customDialog.setTitleAndMessage(
                Utils.getErrorMessage(this, error?.code),
                error?.subErrors?.firstOrNull()?.message
            )
            this.standardDialog.setIconAndConfirm(
                null,
                false, getString(R.string.ok), false
            )
            this.standardDialog.show()
        }
    }

    override fun onDestroy() {
        // Detaching before super.onDestroy stops the presenter from holding this destroyed view or
        // calling back into it.
        presenter?.detach()
        super.onDestroy()
    }

    /**
     * The position indexes pendingPaymentItems directly. The new screen receives the item's title
     * and its id under "loan", each replaced by an empty string when null.
     */
    override fun onItemClick(position: Int) {
        val intent =
            Intent(this, LoanTransactionOverviewActivity::class.java).putExtra(
                "transactionTitle",
                pendingPaymentItems[position].paymentTitle ?: ""
            ).putExtra(
                "loan",
                pendingPaymentItems[position].id ?: ""
            )
        startActivity(intent)
    }

    override fun onLastTransactionReached() {

    }
}
