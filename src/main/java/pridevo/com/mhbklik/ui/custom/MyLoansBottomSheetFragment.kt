/*
 * Shows one loan's details in a bottom sheet and lets the user export its repayment plan as a PDF
 * to share. newInstance stores the loan and its status in the arguments, and onCreate reads them
 * back. onAttach takes a presenter from a host that implements PresenterProvider. onViewCreated
 * then builds an AccountDetailsModel and wires the views in setupViews, and turns that model into
 * label/value rows in populateDetails, in that order. A tap on the download text calls the
 * presenter's exportPlan with the loan id. The presenter answers through showFileTransfer, which
 * writes the decoded PDF to a cache file and opens a share chooser.
 */
package pridevo.com.mhbklik.ui.custom

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import butterknife.BindView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pridevo.hbklik.R

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import pridevo.com.mhbklik.data.models.aa_dt.CreditDT
import pridevo.com.mhbklik.data.models.aa_dt.FileTransferDT
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT
import pridevo.com.mhbklik.data.models.paymentpattern.AccountDetailsModel
import pridevo.com.mhbklik.ui.screens.creditsplanexport.CreditsPaymentPlanExportContract
import pridevo.com.mhbklik.ui.screens.creditsplanexport.CreditsPaymentPlanExportPresenterImpl
import pridevo.com.mhbklik.util.Utils

class MyLoansBottomSheetFragment : BottomSheetDialogFragment(), CreditsPaymentPlanExportContract.View {

    companion object {
        /**
         * The argument keys written here must match the keys onCreate reads, because onCreate
         * throws when either value is missing.
         */
        fun newInstance(passedLoan: CreditDT, accountStatus: String): MyLoansBottomSheetFragment {
            val fragment = MyLoansBottomSheetFragment()
            val args = Bundle().apply {
                putParcelable("arg_loan", passedLoan)
                putString("arg_account_status", accountStatus)
            }
            fragment.arguments = args
            return fragment
        }

        /**
         * Sets the behavior's state to hidden rather than dismissing directly. The cast succeeds
         * because onCreateDialog always returns a BottomSheetDialog.
         */
        private fun hideSheet(bottomSheet: MyLoansBottomSheetFragment, it: View) {
            val dialog = bottomSheet.dialog as BottomSheetDialog
            dialog.behavior.state = BottomSheetBehavior.STATE_HIDDEN
        }

        /**
         * Swaps the download text for the progress bar before asking for the export;
         * showFileTransfer swaps them back when the answer arrives.
         */
        private fun requestDownload(bottomSheet: MyLoansBottomSheetFragment, it: View) {
                bottomSheet.progressBar?.visibility = View.VISIBLE
                bottomSheet.shareTextView?.visibility = View.INVISIBLE
                bottomSheet?.presenter?.exportPlan(bottomSheet.loanId)
        }
    }

    /**
     * Assigned in onAttach only when the host implements PresenterProvider; while it is null,
     * every presenter call in this class is skipped by its safe call.
     */
    var presenter: CreditsPaymentPlanExportPresenterImpl? = null
    private lateinit var passedLoan: CreditDT
    private lateinit var accountStatus: String
    /**
     * Taken from the loan's id in onCreate and passed unchanged to exportPlan.
     */
    private lateinit var loanId: String
    private lateinit var passedStatus: String
    /**
     * These three fields are assigned again by findViewById in setupViews, so they hold views
     * whether or not a binder runs.
     */
    @BindView(R.id.my_loans_bottom_sheet_first_linear_layout) @JvmField var amountLinearLayoutContainer: LinearLayout? = null
    @BindView(R.id.my_loans_bottom_sheet_second_linear_layout ) @JvmField var detailsLinearLayoutContainer: LinearLayout? = null
    @BindView(R.id.my_loans_exit_icon) @JvmField var exitIcon: ImageView? = null
    private var basicInfoLayout: ConstraintLayout? = null
    private var titleView: TextView? = null
    private var shareTextView: TextView? = null
    private var progressBar: ProgressBar? = null
    /**
     * Built in setupViews and read in populateDetails, so populateDetails must run after
     * setupViews or this lateinit access throws.
     */
    private lateinit var accountDetails: AccountDetailsModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        populateDetails()
    }

    private lateinit var passedLoanData: CreditDT
    private val CHANNEL_ID = "download_channel"
    private val NOTIFICATION_ID = 1
    /**
     * createTempFile puts generated characters between the prefix and the suffix, so repeated
     * exports get distinct files in the cache directory instead of overwriting one file.
     */
    private fun createCacheTempFile(context: Context, fileName: String, extension: String): File {
        return File.createTempFile(fileName, extension, context.cacheDir)
    }

    /**
     * Rows for the first container; populateDetails clears and refills this list.
     */
    private val accountDetailItems: MutableList<Pair<String, String?>> = mutableListOf()

    private fun setupViews() {
        // The view is attached here rather than in onAttach because the presenter's answers touch
        // views that exist only after onCreateView; onDestroyView detaches it again.
        presenter?.attachView(this)

        val dialog = (dialog as BottomSheetDialog)
        dialog.behavior.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
        }

        // Any missing account field is shown as "-" rather than left blank.
        var id = passedLoanData.account.id ?: "-"
        var owner = passedLoanData.account.owner ?: "-"
        var number = passedLoanData.account.number ?: "-"
        var type = Utils.getAccountTypeLabelRes(passedLoanData.account.type)
        var typeValue = context?.getString(type) ?: "-"
        // The model's currency field carries the formatted interest rate, and populateDetails
        // labels it that way.
        var currency = Utils.formatPercent(passedLoanData.interestRate.toDouble()) ?: "-"
        // The status comes from the fragment argument, not from the loan object.
        var status = passedStatus
        var dateOfCreating = Utils.formatIsoDate(passedLoanData.startDate) ?: "-"
        var dataOfLastChange = Utils.formatIsoDate(passedLoanData.endDate) ?: "-"
        // The saving and delivery fields have no meaning for a loan, so they are set to empty
        // strings.
        accountDetails = AccountDetailsModel(
            accountId = id,
            accountOwner = owner,
            accountNumber = number,
            accountType = typeValue,
            currency = currency, //interest rate
            status = status,
            dateOfCreating = dateOfCreating, //start date
            dataOfLastChange =dataOfLastChange, //end date
            minimum = "",
            minimumLastUntil = "",
            interest  = "",
            startTermOfSaving =  "",
            endTermOfSaving = "",
            typeOfStatementDelivery  = "",
            periodicityOfDelivery  = ""
        )


        amountLinearLayoutContainer = view?.findViewById(R.id.my_loans_bottom_sheet_first_linear_layout)
        detailsLinearLayoutContainer = view?.findViewById(R.id.my_loans_bottom_sheet_second_linear_layout)

        exitIcon = view?.findViewById(R.id.my_loans_exit_icon)

        // Set the click listener
        exitIcon?.setOnClickListener {
            hideSheet(this, it)
        }

        // The title, the download text and the progress bar live inside this included layout. If
        // it is not found, all three stay null and no download click is wired.
        basicInfoLayout = view?.findViewById(R.id.my_loans_bottom_sheet_basic_info_text)


        // Now find the TextView inside the included layout
        titleView = basicInfoLayout?.findViewById(R.id.dt_account_details_item_title)
        shareTextView = basicInfoLayout?.findViewById(R.id.dt_account_item_placeholder_share_text)
        progressBar = basicInfoLayout?.findViewById(R.id.dt_account_item_placeholder_progress_bar)
        titleView?.text = getString(R.string.loan_repayment_plan)
        shareTextView?.text = getString(R.string.download)
        // Puts the download icon at the end of the text and uses its intrinsic size.
        shareTextView?.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), R.drawable.download_24px), null)
        shareTextView?.setOnClickListener {
            requestDownload(this, it)
        }

    }

    val loanDetailItems: MutableList<Pair<String, String?>> = mutableListOf()

    /**
     * Fills two lists and then builds one row for each entry. The account rows go into the first
     * container and the loan rows into the second.
     */
    private fun populateDetails(){
        // Build the label/value rows from the account details
        accountDetailItems.clear()
        accountDetailItems.add(Pair(getString(R.string.account_owner), accountDetails.accountOwner))
        accountDetailItems.add(Pair(getString(R.string.account_number), accountDetails.accountNumber))
        accountDetailItems.add(Pair(getString(R.string.account_type), accountDetails.accountType))

        loanDetailItems.clear()
        loanDetailItems.add(Pair(getString(R.string.interest_rate_lowercase), accountDetails.currency))
        loanDetailItems.add(Pair("Status", accountDetails.status))

        loanDetailItems.add(Pair(getString(R.string.account_opening_date), accountDetails.dateOfCreating))
        loanDetailItems.add(Pair(getString(R.string.credit_validity_date), accountDetails.dataOfLastChange))


        // Dynamically add detail items to the first linear layout
        val totalItems = accountDetailItems.size
        // The row position chooses the layout. With three account rows, index 0 gets the
        // first-item layout, index 1 the middle layout and index 2 the last-item layout. With a
        // single row, the branch for 1 is checked first, so that row gets the first-item layout.
        for ((index, paymentRecipe) in accountDetailItems.withIndex()) {


            val detailRow: View? = when (index + 1) {
                1 -> {
                    createDetailRow(
                        paymentRecipe,
                        R.layout.dt_details_text_text_first_item,
                        R.id.item_details_first_item_first_text,
                        R.id.item_details_first_item_second_text
                    )
                }
                totalItems -> {
                    createDetailRow(
                        paymentRecipe,
                        R.layout.dt_details_text_text_last_item,
                        R.id.item_details_last_item_first_text,
                        R.id.item_details_last_item_second_text
                    )
                }
                else -> {
                    createDetailRow(
                        paymentRecipe,
                        R.layout.dt_details_text_text_item,
                        R.id.item_details_item_first_text,
                        R.id.item_details_item_second_text
                    )
                }
            }

            detailRow?.let { amountLinearLayoutContainer?.addView(it) }
        }

        // Dynamically add detail items to the second linear layout
        val totalOtherItems = loanDetailItems.size
        // With the four loan rows, index 0 gets the first-item layout, indexes 1 and 2 the middle
        // layout and index 3 the last-item layout.
        for ((index, requestReason) in loanDetailItems.withIndex()) {


            val linearLayout: View? = when (index + 1) {
                1 -> {
                    createDetailRow(
                        requestReason,
                        R.layout.dt_details_text_text_first_item,
                        R.id.item_details_first_item_first_text,
                        R.id.item_details_first_item_second_text
                    )
                }
                totalOtherItems -> {
                    createDetailRow(
                        requestReason,
                        R.layout.dt_details_text_text_last_item,
                        R.id.item_details_last_item_first_text,
                        R.id.item_details_last_item_second_text
                    )
                }
                else -> {
                    createDetailRow(
                        requestReason,
                        R.layout.dt_details_text_text_item,
                        R.id.item_details_item_first_text,
                        R.id.item_details_item_second_text
                    )
                }
            }

            linearLayout?.let { detailsLinearLayoutContainer?.addView(it) }
        }

    }

    /**
     * By onStart the content view sits inside the dialog's sheet container. Making that parent
     * MATCH_PARENT lets the sheet fill the window height.
     */
    override fun onStart() {
        super.onStart()


        // Let the container of the content view fill the height
        val bottomSheet = requireView().parent as? ViewGroup
        bottomSheet?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
    }
    /**
     * Returns 0 when the context is not an Activity, because the DisplayMetrics is never filled.
     * That 0 then becomes the peek height.
     */
    private fun getScreenHeight(): Int {
        val displayMetrics = DisplayMetrics()
        val windowManager = (context as Activity?)?.windowManager
        windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }

    /**
     * Inflates the row with no parent, so the row's root layout params are dropped and the
     * container applies its own defaults. The value text is dark by default. It turns green when
     * the value equals the "active" string and gray when it equals the "paid off" string. The
     * check runs on every row, so any value matching those strings is coloured.
     */
    private fun createDetailRow(pair: Pair<String, String?>, itemLayoutRes: Int, firstTextId: Int, secondTextId: Int): View {
        val detailView = layoutInflater.inflate(itemLayoutRes, null)

        val labelTextView = detailView.findViewById<TextView>(firstTextId)
        val valueTextView = detailView.findViewById<TextView>(secondTextId)

        // Set the text for the current detail pair
        labelTextView?.text = pair.first
        valueTextView?.text = pair.second


        // Determine the status type and set text color accordingly
        valueTextView?.setTextColor(resources.getColor(R.color.textDark))
        if(valueTextView?.text == getString(R.string.active)) {
            valueTextView?.setTextColor(resources.getColor(R.color.greenSheen))
        }else if(valueTextView?.text == getString(R.string.paid_off)) {
            valueTextView?.setTextColor(resources.getColor(R.color.textGray)) // Gray
        }


        return detailView
    }



    /**
     * Runs before onViewCreated, so the loan, the status and the loan id are set before setupViews
     * reads them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retrieve the arguments
        requireArguments().let {bundle ->
            val extractedPassedLoan = bundle.getParcelable<CreditDT>("arg_loan")
            passedLoan = extractedPassedLoan ?: throw IllegalStateException("Missing CreditDT in arguments")

            val extractedAccountStatus = bundle.getString("arg_account_status")
            accountStatus = extractedAccountStatus ?: throw IllegalStateException("Missing accountStatus in arguments")

        }
        passedLoanData = passedLoan
        loanId = passedLoan.id
        passedStatus = accountStatus
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false, because the dialog fragment places the view in its
        // dialog itself.
        return inflater.inflate(R.layout.fragment_my_loans_bottom_sheet, container, false)
    }

    override fun onDestroyView() {
        // An export still running when the sheet closes answers no one.
        presenter?.attachView(null)
        super.onDestroyView()
    }

    /**
     * Restores the download text before handling the content, so the control comes back even when
     * there is no content. When base64Content is null, nothing is written or shared.
     */
    override fun showFileTransfer(dt: FileTransferDT?) {
        progressBar?.visibility = View.GONE
        shareTextView?.visibility = View.VISIBLE
        dt?.base64Content?.let{
                programQRCode ->
            try {
                val pdfBytes: ByteArray = Base64.decode(programQRCode, Base64.DEFAULT)
                // Writes into the cache directory, so the system may remove the file later. Each
                // export creates a new file.
                val tempFile = createCacheTempFile(requireActivity(), "temp_pdf", ".pdf")
                FileOutputStream(tempFile).use { it.write(pdfBytes) }

                // The authority must match a FileProvider declared for this package, or
                // getUriForFile throws IllegalArgumentException.
                val uri = FileProvider.getUriForFile(
                    requireContext(),
                    "com.pridevo.hbklik.fileprovider",
                    tempFile
                )

                val intent = Intent(Intent.ACTION_SEND).apply {
                    type = "application/pdf"
                    putExtra(Intent.EXTRA_STREAM, uri)
                    // Lets the app picked in the chooser read the content URI without any storage
                    // permission of its own.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }

                startActivity(Intent.createChooser(intent, "Save/Share PDF using:"))

            } catch (e: IOException) {
                // A failed write only logs the error; the user sees the download text again and no
                // chooser opens.
                e.printStackTrace()
            }
        }

    }

    override fun showError(dt: ErrorGeneralDT?) {

    }

    /**
     * Runs before onCreate and onViewCreated, so the presenter is already set when setupViews
     * attaches this view.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PresenterProvider) {
            presenter = context.getPresenter()
        }
    }

    /**
     * Expands the sheet and sets the peek height to the screen height, so even the collapsed state
     * shows the full sheet. setupViews sets the expanded state again once the view exists.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Use BottomSheetDialog instead of a Dialog
        val bottomSheetDialog = BottomSheetDialog(requireContext(), theme)

        // Configure the behavior for full height
        bottomSheetDialog.behavior.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            peekHeight = getScreenHeight()
        }

        return bottomSheetDialog
    }

    /**
     * Implemented by the host activity to hand this sheet the presenter that performs the plan
     * export.
     */
    interface PresenterProvider {
        fun getPresenter(): CreditsPaymentPlanExportPresenterImpl
    }
}
