/*
 * Shows the details of one savings account in a bottom sheet that opens fully expanded and fills
 * the screen height. onCreateDialog sets the peek height from the display. onViewCreated then runs
 * bindViews, which looks up the containers and wires the exit and share controls, before
 * populateDetails fills two label/value lists and turns them into rows. The share control swaps
 * its text for a progress bar and sends the account number through a system chooser. All shown
 * data comes from the AccountDT held in savingsDetails, and nothing is reloaded.
 */
package pridevo.com.mhbklik.ui.custom

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.BindView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.data.models.aa_dt.AccountDT
import pridevo.com.mhbklik.util.Utils

/**
 * Bottom sheet that shows the owner, number and type of one savings account, plus status, dates
 * and, for the two deposit types, the term and interest rate. The account comes only through the
 * constructor, so newInstance is the one way to build it with data; a sheet the system re-creates
 * shows an empty account.
 */
class MySavingsBottomSheetFragment(private val savingsDetails: AccountDT = AccountDT("", "", "", "", "", "", "", "", 0.0, 0.0, 0.0, 0.0, "", "", null, null, null)): BottomSheetDialogFragment() {

    /**
     * Share label and its progress bar, found inside the basic-info include; they swap visibility
     * while a share is being started.
     */
    private var shareTextView: TextView? = null
    private var shareProgressBar: ProgressBar? = null

    /**
     * Title and progress bar of the payment-instruction include; the title gets its text in
     * bindViews, and the progress bar is only looked up.
     */
    private var paymentInstructionTitle: TextView? = null
    private var paymentInstructionProgressBar: ProgressBar? = null

    /**
     * These view fields are assigned by findViewById in bindViews, so they stay null until
     * onViewCreated has run.
     */
    @JvmField @BindView(R.id.activity_savings_details_exit_icon) var exitIcon: ImageView? = null
    @JvmField @BindView(R.id.savings_details_bottom_sheet_basic_info_text) var basicInformationInclude: ConstraintLayout? = null
    @JvmField @BindView(R.id.activity_savings_details_bottom_sheet_first_linear_layout) var amountLinearLayoutContainer: LinearLayout? = null
    @JvmField @BindView(R.id.activity_savings_details_bottom_sheet_second_linear_layout) var detailsLinearLayoutContainer: LinearLayout? = null
    @JvmField @BindView(R.id.payment_instruction_include) var paymentInstructionInclude: ConstraintLayout? = null

    /**
     * Label/value pairs for the first and second container; populateDetails clears and refills
     * them before building rows.
     */
    private var accountDetailItems = mutableListOf<Pair<String?, String?>>()
    private var savingsDetailItems = mutableListOf<Pair<String?, String?>>()


    companion object {
        // Passes the account straight to the constructor; no arguments Bundle is set.
        fun newInstance(savingsDetails: AccountDT): MySavingsBottomSheetFragment {
            return MySavingsBottomSheetFragment(savingsDetails)
        }
    }

    private fun bindViews() {

        // The cast holds because onCreateDialog returns a BottomSheetDialog.
        val dialog = (this.dialog as BottomSheetDialog)
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

        // Not null here because bindViews runs only from onViewCreated.
        val view = this.view!!

        basicInformationInclude = view.findViewById(R.id.savings_details_bottom_sheet_basic_info_text)
        amountLinearLayoutContainer = view.findViewById(R.id.activity_savings_details_bottom_sheet_first_linear_layout)
        detailsLinearLayoutContainer = view.findViewById(R.id.activity_savings_details_bottom_sheet_second_linear_layout)
        paymentInstructionInclude = view.findViewById(R.id.payment_instruction_include)

        exitIcon = view.findViewById(R.id.activity_savings_details_exit_icon)
        exitIcon!!.setOnClickListener {
            collapseSheet(this, it)
        }

        // The include reuses a generic item layout, so its title and progress bar are found by ids
        // searched inside that include rather than the whole sheet.
        paymentInstructionTitle = paymentInstructionInclude?.findViewById(R.id.dt_account_details_item_title)
        paymentInstructionTitle?.text = getString(R.string.payment_instructions)
        paymentInstructionProgressBar = paymentInstructionInclude?.findViewById(R.id.dt_account_item_placeholder_progress_bar)

        shareTextView = basicInformationInclude?.findViewById(R.id.dt_account_item_placeholder_share_text)
        shareProgressBar = basicInformationInclude?.findViewById(R.id.dt_account_item_placeholder_progress_bar)

        shareTextView?.setOnClickListener {
            showShareProgress(this, it)
        }

    }

    /**
     * Hides the sheet by moving the dialog's behaviour to STATE_HIDDEN.
     */
    private fun collapseSheet(activity: MySavingsBottomSheetFragment, view: View) {
        val dialog = (this.dialog as BottomSheetDialog)
        dialog.behavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * Shows the progress bar in place of the share label before the chooser starts;
     * shareAccountNumber restores them only when a target app resolves.
     */
    private fun showShareProgress(activity: MySavingsBottomSheetFragment, view: View) {
        shareTextView?.visibility = View.INVISIBLE
        shareProgressBar?.visibility = View.VISIBLE

        shareAccountNumber()
    }

    private fun populateDetails() {

        // Only the lists are cleared; rows already in the containers stay, so each call appends a
        // new set of rows.
        accountDetailItems.clear()

        accountDetailItems.add(Pair(getString(R.string.account_owner), savingsDetails.owner))
        accountDetailItems.add(Pair(getString(R.string.account_number), savingsDetails.number))
        // The type appears as a localized label looked up from the raw type code, not as the code
        // itself.
        accountDetailItems.add(Pair(getString(R.string.account_type), getString(Utils.getAccountTypeLabelRes(savingsDetails.type))))

        savingsDetailItems.clear()

        savingsDetailItems.add(Pair(getString(R.string.currency), Utils.toCurrencyCode(savingsDetails.currency)))
        // The status value is a string resource, which createDetailRow later compares with
        // R.string.active and R.string.blocked to colour it.
        savingsDetailItems.add(Pair("Status", getString(Utils.getAccountStatusRes(savingsDetails.status))))
        savingsDetailItems.add(Pair(getString(R.string.account_opening_date), Utils.formatIsoDate(savingsDetails.accountOpeningDate)))
        savingsDetailItems.add(Pair(getString(R.string.date_of_last_change_state), Utils.formatIsoDate(savingsDetails.updateDate)))

        // Only these two deposit types add the three term rows, giving 7 savings rows instead of
        // 4.
        if (savingsDetails.type == "DEPOSIT_KUM"
            || savingsDetails.type == "DEPOSIT_FIX") {
            savingsDetailItems.add(Pair(getString(R.string.interest_rate_for_savings), Utils.formatPercent(savingsDetails.savingsAccountConfig.interestRate.toDouble())))
            savingsDetailItems.add(Pair(getString(R.string.savings_start_of_term), Utils.formatIsoDate(savingsDetails.savingsAccountConfig.startDate)))
            savingsDetailItems.add(Pair(getString(R.string.savings_end_of_term), Utils.formatIsoDate(savingsDetails.savingsAccountConfig.endDate)))
        }

        // First, middle and last rows each use their own layout.
        val count = accountDetailItems.size
        // Example with 3 account rows: index 0 takes the first layout, index 1 (1+1 < 3) the
        // middle one and index 2 the last. A list of one item gets only the first-item layout.
        for ((index, item) in accountDetailItems.withIndex()) {
            if (index + 1 == 1) {
                amountLinearLayoutContainer?.addView(createDetailRow(item, R.layout.dt_details_text_text_first_item, R.id.item_details_first_item_first_text, R.id.item_details_first_item_second_text))
            }
            else if (index + 1 < count) {
                amountLinearLayoutContainer?.addView(createDetailRow(item, R.layout.dt_details_text_text_item, R.id.item_details_item_first_text, R.id.item_details_item_second_text))
            }
            else {
                amountLinearLayoutContainer?.addView(createDetailRow(item, R.layout.dt_details_text_text_last_item, R.id.item_details_last_item_first_text, R.id.item_details_last_item_second_text))
            }
        }

        val accountDetailLayout = detailsLinearLayoutContainer
        val detailsCount = savingsDetailItems.size
        // Same split for the savings rows: 4 rows give first, middle, middle, last, and 7 rows
        // give first, five middle rows, last.
        for ((index, item) in savingsDetailItems.withIndex()) {
            if (index + 1 == 1) {
                accountDetailLayout?.addView(createDetailRow(item, R.layout.dt_details_text_text_first_item, R.id.item_details_first_item_first_text, R.id.item_details_first_item_second_text))

            }
            else if (index + 1< detailsCount) {
                accountDetailLayout?.addView(createDetailRow(item, R.layout.dt_details_text_text_item, R.id.item_details_item_first_text, R.id.item_details_item_second_text))
            }
            else {
                accountDetailLayout?.addView(createDetailRow(item, R.layout.dt_details_text_text_last_item, R.id.item_details_last_item_first_text, R.id.item_details_last_item_second_text))
            }
        }

    }

    /**
     * When context is null the metrics are never filled and 0 is returned.
     */
    private fun getScreenHeight(): Int {
        val displayMetrics = DisplayMetrics()
        val activity = context as Activity?
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }

    /**
     * Inflates a label/value row; "active" and "blocked" values get their own text colour.
     */
    private fun createDetailRow(item: Pair<String?, String?>, layout: Int, firstTextId: Int, secondTextId: Int): View {
        // Inflating with a null parent means the root's layout_ attributes are not applied;
        // addView then gives the row default parameters.
        val view = layoutInflater.inflate(layout, null)

        val firstItem = view.findViewById<TextView>(firstTextId)
        val secondItem = view.findViewById<TextView>(secondTextId)

        firstItem?.text = item.first
        secondItem?.text = item.second

        // Every value starts dark. The checks below override it by comparing the shown text with
        // the localized active and blocked strings, so any row whose value equals one of them is
        // coloured.
        secondItem?.setTextColor(resources.getColor(R.color.textDark))

        if (secondItem?.text == getString(R.string.active)) {
            secondItem.setTextColor(resources.getColor(R.color.greenSheen))
        }

        else if (secondItem?.text == getString(R.string.blocked)) {
            secondItem.setTextColor(resources.getColor(R.color.red))
        }
        return view
    }

    private fun shareAccountNumber() {

        val sharingIntent = Intent()
        sharingIntent.action = Intent.ACTION_SEND
        // The shared text holds only a fixed label prefix and the account number.
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "Broj ra\u010duna: ${savingsDetails.number}")
        sharingIntent.type = "text/plain"

        val shareIntent = Intent.createChooser(sharingIntent, "Share via")

        // The intent is checked before the chooser starts. When no app resolves, nothing is
        // started and the progress bar stays in place of the share label.
        if (sharingIntent.resolveActivity(context!!.packageManager) != null) {
            startActivity(shareIntent)
            shareTextView?.visibility = View.VISIBLE
            shareProgressBar?.visibility = View.GONE
        }

    }

    override fun onStart() {
        super.onStart()
        // The sheet's parent is stretched to full height so the content can fill the screen; if
        // the parent is not a ViewGroup, the size is left as it is.
        val wrapper = (requireView().parent as? ViewGroup) ?: return
        wrapper.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // bindViews must come first: populateDetails adds rows to containers that bindViews looks
        // up, and with null containers the addView calls are skipped.
        bindViews()
        populateDetails()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // The peek height is the full screen height, so even the collapsed sheet shows all of it.
        dialog.behavior.peekHeight = getScreenHeight()
        return dialog
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the dialog fragment adds the returned view itself.
        return inflater.inflate(R.layout.fragment_my_savings_bottom_sheet, container, false)
    }
}
