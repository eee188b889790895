/*
 * Shows one automated payment: its details as three grouped blocks of label/value rows, and below
 * them a paged list of its obligations, with a button to deactivate it. The injected presenter is
 * attached in onCreate, and then every onResume resets paging and asks it for the details and page
 * 0. The presenter answers through showPaymentDetails, showPreviewPage, showPaymentDiscarded and
 * showError. Further pages of 20 are requested as the adapter reports the end of the list, and a
 * placeholder item at the end of the backing list marks that more pages remain. Each obligation
 * received is also kept by id so that a tapped row can open its full record.
 */
package pridevo.com.mhbklik.ui.screens.permanentsingleaccountoverview

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pridevo.hbklik.R
import javax.inject.Inject
import pridevo.com.mhbklik.data.models.aa_dt.AutomatedClassicPaymentDT
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT
import pridevo.com.mhbklik.data.models.aa_dt.response.AutomatedClassicObligationPreviewResponseDT
import pridevo.com.mhbklik.data.models.aa_dt.response.AutomatedPaymentsGetDT
import pridevo.com.mhbklik.data.models.aa_dt.response.RestPageImplAutomatedClassicObligationPreviewResponseDT
import pridevo.com.mhbklik.data.models.main.accounts.LMBPendingPaymentItem
import pridevo.com.mhbklik.ui.adapters.singlepermanentaccountpreview.SinglePermanentAccountObligationsAdapter
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.custom.DialogFragmentTwoTextTwoButtonAction
import pridevo.com.mhbklik.ui.screens.dtlogin.WelcomeActivity
import pridevo.com.mhbklik.ui.screens.singleobligationpermanentaccount.PermanentAccountSIngleObligationsPreviewActivity
import pridevo.com.mhbklik.util.Utils

/**
 * Acts as the presenter's view, as the deactivation dialog's delete callback target, and as the
 * obligations adapter's click and end-of-list listener.
 */
class SinglePermanentAccountPreviewActivity : BaseActivity(), DialogFragmentTwoTextTwoButtonAction.DeleteButtonClickInterface, SinglePermanentAccountPreviewContract.View, SinglePermanentAccountObligationsAdapter.OnObligationClickListener, SinglePermanentAccountObligationsAdapter.OnLastTransactionReached {

    /**
     * Null until injection runs; every call on it uses ?., so without a presenter the loads and
     * the discard do nothing.
     */
    @JvmField
    @Inject
    var presenter: SinglePermanentAccountPreviewPresenterImpl? = null

    /**
     * Scroll position of the obligations list, carried across the adapter reset in
     * populateObligations; a null saved state never overwrites a stored one.
     */
    private var recyclerViewState: Parcelable? = null

    /**
     * Set only when the dialog is shown; reading it before that would throw.
     */
    private lateinit var deletePermanentAccountDialog: DialogFragmentTwoTextTwoButtonAction
    private var toolbarTitle: TextView? = null
    private var toolbar: Toolbar? = null
    private var toolbarRightText: TextView? = null
    private var deactivateButton: TextView? = null
    /**
     * Zero-based index of the last requested obligations page; reset to 0 on each resume.
     */
    private var currentPage = 0
    /**
     * Page count from the last response, -1 until the first page arrives; paging stops once
     * currentPage reaches totalPages - 1.
     */
    private var totalPages = -1

    private var firstDetailsLayout: LinearLayout? = null
    private var secondDetailsLayout: LinearLayout? = null
    private var thirdDetailsLayout: LinearLayout? = null

    private lateinit var loansRecyclerView: RecyclerView

    private val payment = AutomatedClassicPaymentDT(
        "a",
        "b",
        "c",
        "d",
        "e",
        "978",
        12.0,
        "g",
        "h",
        "2022-05-05",
        "aw",
        "aw",
        "2022-05-05"
    )

    private var permanentAccountId = ""
    private var accountStatus = ""

    /**
     * Label/value pairs for the three detail blocks, rebuilt on every populateDetails call; a null
     * value shows as empty text.
     */
    private val firstDetails = mutableListOf<Pair<String, String?>>()
    private val secondDetails = mutableListOf<Pair<String, String?>>()
    private val thirdDetails = mutableListOf<Pair<String, String?>>()

    private val obligationsAdapter = SinglePermanentAccountObligationsAdapter(this, this)
    /**
     * Backing list for the adapter: obligation rows in load order, possibly followed by one
     * placeholder (type 1111) while more pages remain. The adapter only receives copies of it
     * through submitList.
     */
    private val obligations: MutableList<LMBPendingPaymentItem> = mutableListOf()
    private val pendingObligations: MutableList<LMBPendingPaymentItem> = mutableListOf()
    // The obligations as the bank sent them, by id: a tapped row opens its details.
    private val obligationDetails = mutableMapOf<String?, AutomatedClassicObligationPreviewResponseDT>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_single_permanent_account_preview)
        // A missing extra becomes an empty string; an empty id is still passed to the presenter,
        // and an empty status hides the deactivate button.
        permanentAccountId = intent.getStringExtra("permanentAccountId") ?: ""
        accountStatus = intent.getStringExtra("permanentAccountStatus") ?: ""
        // Attached here, before the first onResume issues its loads.
        presenter?.attachView(this)
        deactivateButton = findViewById<TextView>(R.id.activity_transaction_overview_toolbar_right_text)
        loansRecyclerView = findViewById<RecyclerView>(R.id.single_permanent_account_preview_recycler_view)

        firstDetailsLayout = findViewById<LinearLayout>(R.id.activity_permanent_account_single_preview_first_linear_layout)
        secondDetailsLayout = findViewById<LinearLayout>(R.id.activity_permanent_account_single_preview_second_linear_layout)
        thirdDetailsLayout = findViewById<LinearLayout>(R.id.activity_permanent_account_single_preview_third_linear_layout)

        initViews()

    }

    /**
     * Greys out, unhooks and hides the button, so a discarded or inactive payment offers no
     * deactivation.
     */
    private fun hideDeactivateButton() {
        deactivateButton?.backgroundTintList = ContextCompat.getColorStateList(this, R.color.smallTitleGray)
        deactivateButton?.setOnClickListener(null)
        deactivateButton?.visibility = View.GONE

    }

    private fun initViews() {
        loansRecyclerView.adapter = obligationsAdapter

        setupToolbar()

        deactivateButton?.setOnClickListener { view ->

            showDeactivateDialog(this@SinglePermanentAccountPreviewActivity, view)
        }

        // Only the exact status "ACTIVE" keeps the button; any other value, including an empty
        // one, hides it.
        if (accountStatus != "ACTIVE") {
            hideDeactivateButton()
        }

    }

    /**
     * Builds the confirmation dialog from the title, question and success texts and keeps it in
     * deletePermanentAccountDialog. The activity implements the dialog's delete interface, and its
     * onDeleteClick asks the presenter to discard the payment.
     */
    private fun showDeactivateDialog(activity: SinglePermanentAccountPreviewActivity, view: View) {
        val dialog = DialogFragmentTwoTextTwoButtonAction.newInstance(
            activity.getString(R.string.deactivation),
            activity.getString(R.string.you_want_to_deactivate_automated_payment),
            activity.getString(R.string.permanent_account_is_deleted),
            activity.getString(R.string.successfully_deleted_permanent_account),
            true
        )
        activity.deletePermanentAccountDialog = dialog
        dialog.show(activity.supportFragmentManager, "TAG")
    }

    /**
     * Rebuilds all three detail blocks from the payment record; called each time the presenter
     * delivers details, which happens on every resume.
     */
    private fun populateDetails(dt: AutomatedPaymentsGetDT) {

        // Old rows and pairs are removed first; otherwise each reload would append a second set.
        firstDetailsLayout?.removeAllViews()
        thirdDetailsLayout?.removeAllViews()
        secondDetailsLayout?.removeAllViews()
        firstDetails.clear()
        secondDetails.clear()
        thirdDetails.clear()

        // First linear layout data
        firstDetails.add(Pair(getString(R.string.from_account), dt.sourceAccountNumber))

        // Second linear layout data
        secondDetails.add(Pair(getString(R.string.name_of_receiver_ex), dt.recipientName))
        secondDetails.add(Pair(getString(R.string.recipients_account), dt.destinationAccountNumber))
        secondDetails.add(Pair(getString(R.string.payment_description_ex), dt.aim))

        // Null reference parts are replaced in the record itself, so joinWithDash below always
        // receives strings; this also changes the caller's object.
        if (dt.debitNumber == null) {
            dt.debitNumber = ""
        }
        if (dt.debitModelNumber == null) {
            dt.debitModelNumber = ""
        }
        if (dt.creditNumber == null) {
            dt.creditNumber = ""
        }
        if (dt.creditModelNumber == null) {
            dt.creditModelNumber = ""
        }
        // Only non-CLASSIC payments show the debit reference, so a CLASSIC payment has four rows
        // in the second block and any other type has five.
        if (dt.type != "CLASSIC") {
            secondDetails.add(
                Pair(
                    getString(R.string.model_and_debit_number),
                    Utils.joinWithDash(dt.debitModelNumber, dt.debitNumber)
                )
            )
        }

        secondDetails.add(
            Pair(
                getString(R.string.model_and_approval_number),
                Utils.joinWithDash(dt.creditModelNumber, dt.creditNumber)
            )
        )

        // Third linear layout data
        thirdDetails.add(Pair(getString(R.string.status), getString(Utils.getAccountStatusRes(dt.status))))
        thirdDetails.add(Pair(getString(R.string.date_of_start), Utils.formatIsoDate(dt.startDate)))
        thirdDetails.add(Pair(getString(R.string.date_of_end), Utils.formatIsoDate(dt.expiryDate)))


        // Add first linear layout
        var counter = 1
        val firstItemsCount = firstDetails.size
        // Each row picks a layout by position: the single layout for a one-row block, the first
        // layout for row 1, the middle layout in between, and the last layout for the final row.
        // The first block always holds one row here, so it uses the single-item layout.
        for (detail in firstDetails) {
            val item = when {
                counter == 1 && firstDetails.size == 1 ->
                    createDetailRow(detail, R.layout.dt_details_text_text_single_item, R.id.item_details_single_item_first_text, R.id.item_details_single_item_second_text)
                counter == 1 && firstDetails.size != 1 -> {
                    createDetailRow(detail, R.layout.dt_details_text_text_first_item, R.id.item_details_first_item_first_text, R.id.item_details_first_item_second_text)
                }
                counter < firstItemsCount -> createDetailRow(detail, R.layout.dt_details_text_text_item, R.id.item_details_item_first_text, R.id.item_details_item_second_text)
                else -> createDetailRow(detail, R.layout.dt_details_text_text_last_item, R.id.item_details_last_item_first_text, R.id.item_details_last_item_second_text)
            }

            firstDetailsLayout?.addView(item)
            counter++
        }

         counter = 1
        val secondItemsCount = secondDetails.size

        // Rows are numbered from 1. For the four rows of a CLASSIC payment, row 1 gets the first
        // layout, rows 2 and 3 the middle layout (counter < 4), and row 4 the last layout. No
        // single-item case exists here because this block always has at least four rows.
        for (detail in secondDetails) {
            val item = when {
                counter == 1 ->
                    createDetailRow(detail, R.layout.dt_details_text_text_first_item, R.id.item_details_first_item_first_text, R.id.item_details_first_item_second_text)
                counter < secondItemsCount -> createDetailRow(detail, R.layout.dt_details_text_text_item, R.id.item_details_item_first_text, R.id.item_details_item_second_text)
                else -> createDetailRow(detail, R.layout.dt_details_text_text_last_item, R.id.item_details_last_item_first_text, R.id.item_details_last_item_second_text)
            }

            secondDetailsLayout?.addView(item)
            counter++
        }

         counter = 1
        val thirdItemsCount = thirdDetails.size

        // The three status and date rows come out as first, middle and last.
        for (detail in thirdDetails) {
            val item = when {
                counter == 1 -> createDetailRow(detail, R.layout.dt_details_text_text_first_item, R.id.item_details_first_item_first_text, R.id.item_details_first_item_second_text)
                counter < thirdItemsCount -> createDetailRow(detail, R.layout.dt_details_text_text_item, R.id.item_details_item_first_text, R.id.item_details_item_second_text)
                else -> createDetailRow(detail, R.layout.dt_details_text_text_last_item, R.id.item_details_last_item_first_text, R.id.item_details_last_item_second_text)
            }
            thirdDetailsLayout?.addView(item)
            counter++
        }


    }

    /**
     * Appends one page of obligations to the backing list and submits a copy to the adapter while
     * keeping the scroll position.
     */
    private fun populateObligations(dt: RestPageImplAutomatedClassicObligationPreviewResponseDT?) {

        // Saved before the adapter is reset below; without it the reset would leave the list at
        // its top.
        val recyclerViewState = loansRecyclerView.layoutManager?.onSaveInstanceState()
        if (recyclerViewState != null) {
            this.recyclerViewState = recyclerViewState
        }

        dt?.content?.forEach { dt ->
            obligationDetails[dt.id] = dt
            // Each obligation becomes a list row of view type 888. The due date fills both date
            // fields, and the amount is formatted with its currency.
            val newItem = LMBPendingPaymentItem(
                dt.id,
                888,
                dt.aim,
                dt.dueDate,
                dt.dueDate,
                resources.getDrawable(R.drawable.hb_32px),
                Utils.formatCurrencyAmountOrRaw("${dt.amount}", dt.currency),
                dt.isRealized
            )

            obligations.add(newItem)
        }

        // Resetting the adapter before submitList returns the list to its start; the saved state
        // restored next keeps the user's position.
        loansRecyclerView.adapter = obligationsAdapter
        obligationsAdapter.submitList(obligations.toList())
        loansRecyclerView.layoutManager?.onRestoreInstanceState(this.recyclerViewState)

    }

    /**
     * Inflates one label/value row from the given layout and fills its two text views. It inflates
     * with a null parent, and the caller adds the row to its block.
     */
    private fun createDetailRow(detail: Pair<String, String?>, itemLayoutRes: Int, firstTextRes: Int, secondTextRes: Int): View {
        val item: View = layoutInflater.inflate(itemLayoutRes, null)

        val firstText: TextView? = item?.findViewById(firstTextRes)
        val secondText: TextView? = item.findViewById(secondTextRes)

        firstText?.text = detail.first
        secondText?.text = detail.second

        // A last row labelled with the total-to-pay text gets bold 16sp dark text; other rows keep
        // the layout's styling.
        if (itemLayoutRes == R.layout.dt_details_text_text_last_item && firstText?.text == getString(R.string.total_to_pay)) {
            firstText.setTextColor(resources.getColor(R.color.textDark))
            firstText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
            firstText.setTypeface(null, Typeface.BOLD)
            secondText?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
            secondText?.setTypeface(null, Typeface.BOLD)
            secondText?.setTextColor(resources.getColor(R.color.textDark))
        }

        return item

    }

    private fun setupToolbar() {

        toolbar = findViewById(R.id.activity_permanent_account_single_preview_toolbar)
        toolbarTitle = toolbar?.findViewById(R.id.activity_permanent_account_single_preview_toolbar_title)
        toolbarRightText = toolbar?.findViewById(R.id.activity_payment_periodic_individual_account_toolbar_right_text)

        // The toolbar becomes the action bar so the up arrow reaches onSupportNavigateUp; its
        // built-in title is hidden because a separate title view is set below.
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setupToolbarWithTitle(
            toolbar,
            R.color.colorBackgroundPrimary,
            toolbarTitle,
            getString(R.string.payments_automated_preview),
            R.color.colorHeaderPrimary,
            R.drawable.icn_back,
            false,
        )
    }

    /**
     * Merges one page of obligations into the list. Example with totalPages 3: page 0 adds its
     * rows and a placeholder. Page 1 first drops that placeholder, then adds rows and a new
     * placeholder. Page 2 drops the placeholder and adds rows only, since 2 == 3 - 1.
     */
    override fun showPreviewPage(dt: RestPageImplAutomatedClassicObligationPreviewResponseDT?) {
        // A response with zero pages empties the backing list and submits nothing.
        if (dt?.totalPages == 0) {
            obligations.clear()
            return
        }

        // A null response or a null page count falls back to 10 pages.
        totalPages = dt?.totalPages ?: 10
        // remove last shimmer item if shimmer exist
        if (currentPage != 0) obligations.removeAt(obligations.lastIndex)
        // clear the list if it still holds items of view type 667
        if(obligations.isNotEmpty()){
            // Only the first row is checked; a null type counts as a normal row (888).
            val viewHolderType = obligations[0].typeViewHolder ?: 888
            if(viewHolderType == 667) obligations.clear()
        }

        // populate new items
        populateObligations(dt)

        // if load page is not last page => add shimmer item
        if (currentPage != totalPages - 1) obligations.add(LMBPendingPaymentItem(1111))
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Confirmed deactivation: the presenter discards the payment and replies through
     * showPaymentDiscarded or showError.
     */
    override fun onDeleteClick() {
        presenter?.discardPayment(permanentAccountId)
    }

    /**
     * Looks up the tapped row's id in obligationDetails and opens the obligation's detail screen
     * with its record. A position out of range, or a row whose id has no entry, opens nothing.
     */
    override fun onObligationClick(position: Int) {
        obligationDetails[obligationsAdapter.currentList.getOrNull(position)?.id]?.let {
            startActivity(Intent(this, PermanentAccountSIngleObligationsPreviewActivity::class.java).putExtra("obligationDetails", it))
        }
    }

    override fun showPaymentDetails(payment: AutomatedPaymentsGetDT?) {
        payment?.let { populateDetails(it) }
    }

    override fun showPaymentDiscarded() {
        hideDeactivateButton()
    }

    /**
     * Code "401" ends the session: the welcome screen starts in a fresh task and this activity
     * finishes. Any other error shows the standard dialog with the mapped message and the first
     * sub-error's text.
     */
    override fun showError(error: ErrorGeneralDT?) {
        if (error?.code == "401") {
            val intent = Intent(this, WelcomeActivity::class.java)
            // Clearing the task removes this and earlier screens, so back cannot return to them.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finish()
        } else {
            standardDialog.setTitleAndMessage(
                Utils.getErrorMessage(this@SinglePermanentAccountPreviewActivity, error?.code),
                error?.subErrors?.firstOrNull()?.message
            )
            standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false)
            standardDialog.show()
        }
    }

    /**
     * Called by the adapter when the end of the list is reached; it requests the next page of 20
     * unless the last requested page was the final one.
     */
    override fun onLastTransactionReached() {
        // Only load new page if user not on his local last page
        if (currentPage != totalPages-1) {
            currentPage ++
            presenter?.loadPreviewPage(permanentAccountId, currentPage, 20, null)
        }
    }

    /**
     * Runs on every return to the screen, including from an obligation's details, so the details
     * and the list are both reloaded from page 0.
     */
    override fun onResume() {
        // clear last received data after new resume
        currentPage = 0
        obligations.clear()
        pendingObligations.clear()
        presenter?.loadPaymentDetails(permanentAccountId)
        presenter?.loadPreviewPage(permanentAccountId, 0, 20, null)

        super.onResume()
    }

    /**
     * Detached so the presenter stops delivering results to a destroyed view.
     */
    override fun onDestroy() {
        presenter?.detach()
        super.onDestroy()
    }

}
