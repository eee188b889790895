/*
 * Shows one account's details in a full-height bottom sheet dialog and lets the user share the
 * account number or IBAN, or download a PDF payment instruction. newInstance packs the account
 * model into the fragment arguments, and onCreate reads it back; a host that implements
 * PresenterProvider hands over the presenter in onAttach. Once the view exists, setupViews looks
 * up the rows, wires the click handlers and attaches this fragment to the presenter.
 * populateDetails then fills two stacks of label/value rows whose content depends on the account
 * type. A download click asks the presenter for the file, onFileTransferLoaded writes the decoded
 * PDF to the cache and opens a chooser, and onDestroyView detaches the presenter.
 */
package pridevo.com.mhbklik.ui.custom

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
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
import androidx.core.content.FileProvider

import butterknife.BindView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pridevo.hbklik.R

import java.io.File
import java.io.IOException

import pridevo.com.mhbklik.data.models.aa_dt.FileTransferDT
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT
import pridevo.com.mhbklik.data.models.paymentpattern.AccountDetailsModel
import pridevo.com.mhbklik.ui.screens.paymentsinstruction.AccountPaymentInstructionContract
import pridevo.com.mhbklik.ui.screens.paymentsinstruction.AccountPaymentInstructionPresenterImpl
import pridevo.com.mhbklik.util.Utils

/**
 * Implements the presenter's View contract, so results of loadPaymentInstruction come back through
 * onFileTransferLoaded and showError.
 */
class AccountDetailsBottomSheetFragment : BottomSheetDialogFragment(),
    AccountPaymentInstructionContract.View{

    // Supplied by the host through PresenterProvider in onAttach
    @JvmField
    var presenter: AccountPaymentInstructionPresenterImpl? = null

    /**
     * Each BindView field below is assigned by a findViewById call in setupViews, and code here
     * reads the value from that lookup.
     */
    @JvmField
    @BindView(R.id.activity_account_details_bottom_sheet_first_linear_layout)
    var amountLinearLayoutContainer: LinearLayout? = null

    @JvmField
    @BindView(R.id.activity_account_details_bottom_sheet_second_linear_layout)
    var detailsLinearLayoutContainer: LinearLayout? = null

    @JvmField
    @BindView(R.id.account_details_bottom_sheet_basic_info_text)
    var basicInformationInclude: ConstraintLayout? = null

    @JvmField
    @BindView(R.id.payment_instruction_include)
    var paymentInstructionInclude: ConstraintLayout? = null

    @JvmField
    @BindView(R.id.activity_account_details_exit_icon)
    var exitIcon: ImageView? = null

    @JvmField
    @BindView(R.id.account_details_bottom_sheet_download_payment_instruction_linear_layout)
    var paymentsInstructionLinearLayout: LinearLayout? = null


    private val downloadChannelId = "download_channel"
    private val defaultValue: Int = 1
    /**
     * Label/value rows for the first container. The value may be null and is shown as given. Both
     * lists are cleared and rebuilt by populateDetails.
     */
    private var amountItems: MutableList<Pair<String, String?>> = ArrayList()
    private var detailItems: MutableList<Pair<String, String?>> = ArrayList()
    /**
     * Set in onCreate from the arguments. setupViews and populateDetails read it from
     * onViewCreated, which the fragment lifecycle runs after onCreate.
     */
    private lateinit var accountDetails: AccountDetailsModel

    /**
     * Each text/progress pair toggles together: the text becomes INVISIBLE while its spinner is
     * VISIBLE, so the row keeps its size.
     */
    private var shareTextView: TextView? = null
    private var basicInfoProgressBar: ProgressBar? = null

    private var downloadTextView: TextView? = null
    private var paymentInstructionProgressBar: ProgressBar? = null
    private var paymentInstructionTitle: TextView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the dialog fragment adds the returned view to the dialog
        // itself.
        return inflater.inflate(R.layout.fragment_account_details_bottom_sheet, container, false)
    }

    private fun setupViews() {
        // DOMESTIC accounts hide the download row, so payment instructions are offered only for
        // other account types.
        if(accountDetails.accountType.equals("DOMESTIC")){
            paymentsInstructionLinearLayout = (requireView().findViewById(R.id.account_details_bottom_sheet_download_payment_instruction_linear_layout))
            paymentsInstructionLinearLayout?.visibility=View.GONE
        }
        // Attaching here lets presenter callbacks reach this view. It is paired with detach in
        // onDestroyView.
        presenter?.attachView(this)
        (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
        amountLinearLayoutContainer = (requireView().findViewById(R.id.activity_account_details_bottom_sheet_first_linear_layout))
        detailsLinearLayoutContainer = (requireView().findViewById(R.id.activity_account_details_bottom_sheet_second_linear_layout))
        basicInformationInclude = requireView().findViewById(R.id.account_details_bottom_sheet_basic_info_text)
        paymentInstructionInclude = requireView().findViewById(R.id.payment_instruction_include)
        exitIcon = requireView().findViewById(R.id.activity_account_details_exit_icon)
        // The !! requires the inflated layout to contain the exit icon; without it this throws a
        // NullPointerException.
        exitIcon!!.setOnClickListener {
            collapseSheet(this@AccountDetailsBottomSheetFragment, it)
        }
        // Both includes use the same row layout and the same child ids. Scoping each lookup to its
        // include keeps the share row and the download row apart.
        shareTextView = basicInformationInclude?.findViewById<TextView>(R.id.dt_account_item_placeholder_share_text)
        basicInfoProgressBar = basicInformationInclude?.findViewById<ProgressBar>(R.id.dt_account_item_placeholder_progress_bar)
        shareTextView?.setOnClickListener {
            onShareClicked(this@AccountDetailsBottomSheetFragment, it)
        }
        paymentInstructionTitle = paymentInstructionInclude?.findViewById<TextView>(R.id.dt_account_details_item_title)
        paymentInstructionTitle?.text=getString(R.string.payment_instructions)
        // The second include reuses the share text view as a download button: it is relabelled,
        // and a drawable goes in the right slot (the arguments are left, top, right, bottom).
        downloadTextView = paymentInstructionInclude?.findViewById<TextView>(R.id.dt_account_item_placeholder_share_text)
        downloadTextView?.text = getString(R.string.download)
        paymentInstructionProgressBar = paymentInstructionInclude?.findViewById<ProgressBar>(R.id.dt_account_item_placeholder_progress_bar)
        downloadTextView?.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.download_24px,0)
        downloadTextView?.setOnClickListener {
            onDownloadInstructionClicked(this@AccountDetailsBottomSheetFragment, it)
        }

    }

    /**
     * Moving the sheet to STATE_HIDDEN makes BottomSheetDialog cancel itself, so this closes the
     * dialog.
     */
    private fun collapseSheet(activity: AccountDetailsBottomSheetFragment, exitImageView: View) {
        (activity.dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_HIDDEN
    }
    private fun onShareClicked(activity: AccountDetailsBottomSheetFragment, exitImageView: View) {
        // The spinner replaces the share text until a share chooser starts. For account types
        // other than DOMESTIC and FOREIGN, nothing is shared and the share text is shown again.
        shareTextView?.visibility = View.INVISIBLE
        basicInfoProgressBar?.visibility = View.VISIBLE
        if(accountDetails.accountType.equals("DOMESTIC")){
            shareAccountNumber()
        }
        else if(accountDetails.accountType.equals("FOREIGN")){
            shareIban()
        }
        else {
            shareTextView?.visibility = View.VISIBLE
            basicInfoProgressBar?.visibility = View.GONE
        }
    }

    private fun onDownloadInstructionClicked(activity: AccountDetailsBottomSheetFragment, exitImageView: View) {
        // The request is asynchronous. The spinner stays up until onFileTransferLoaded restores
        // the row.
        presenter?.loadPaymentInstruction(accountDetails.accountId, accountDetails.currency)
        downloadTextView?.visibility=View.INVISIBLE
        paymentInstructionProgressBar?.visibility=View.VISIBLE

    }


    override fun onFileTransferLoaded(dt: FileTransferDT?) {
        // The row is restored before the null check, so a null dt or null content puts the
        // download text back and returns without sharing.
        paymentInstructionProgressBar?.visibility=View.GONE
        downloadTextView?.visibility=View.VISIBLE
        val base64Content = dt?.base64Content ?: return

        try {
            val base64Decoded = Base64.decode(base64Content, Base64.DEFAULT)
            // createTempFile inserts generated characters between prefix and suffix, giving names
            // like temp_pdf<digits>.pdf, so each download writes a new file instead of overwriting
            // the last.
            val pdfFile = createTempPdfFile(requireActivity(), "temp_pdf", ".pdf")
            pdfFile.outputStream().use { outputStream ->
                outputStream.write(base64Decoded)
            }
            // The authority must match a FileProvider declared for the app whose paths cover the
            // cache directory; otherwise getUriForFile throws IllegalArgumentException.
            val uri: Uri = FileProvider.getUriForFile(requireContext(), "com.pridevo.hbklik.fileprovider", pdfFile)
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "application/pdf"
                putExtra(Intent.EXTRA_STREAM, uri)
                // Grants the receiving app read access to the content URI, which it could not open
                // from the private cache otherwise.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            startActivity(Intent.createChooser(intent, "Save/Share PDF using:"))
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    @Throws(IOException::class)
    private fun createTempPdfFile(context: Context, prefix: String, suffix: String): File {
        // Files go into the app's private cache directory, which the system may clear.
        return File.createTempFile(prefix, suffix, context.cacheDir)
    }
    private fun populateDetails() {
        // The lists are cleared before rebuilding. Views are appended to the containers, which
        // start empty because this runs once per freshly inflated view.
        amountItems.clear()
        amountItems.add(Pair(getString(R.string.account_owner),accountDetails.accountOwner))
        if(accountDetails.accountType.equals("DOMESTIC")){
            amountItems.add(Pair(getString(R.string.account_number),accountDetails.accountNumber))
        }
        else if(accountDetails.accountType.equals("FOREIGN")){
            amountItems.add(Pair("IBAN",accountDetails.iban))
        }
        // The account type row always ends the first group, after owner and the number or IBAN.
        amountItems.add(Pair(getString(R.string.account_type),getString(Utils.getAccountTypeLabelRes(accountDetails.accountType))))

        detailItems.clear()
        detailItems.add(Pair(getString(R.string.currency),Utils.toCurrencyCode(accountDetails.currency)))
        detailItems.add(Pair("Status",getString(Utils.getAccountStatusRes(accountDetails.status))))
        detailItems.add(Pair(getString(R.string.account_opening_date),Utils.formatIsoDate(accountDetails.dateOfCreating)))
        detailItems.add(Pair(getString(R.string.date_of_last_change_state),Utils.formatIsoDate(accountDetails.dataOfLastChange)))
        if(accountDetails.accountType.equals("DOMESTIC")){
            detailItems.add(Pair(getString(R.string.allowed_minus),Utils.formatCurrencyAmountOrRaw(accountDetails.minimum,accountDetails.currency)))
            detailItems.add(Pair(getString(R.string.allowed_minut_valid_until),Utils.formatIsoDate(accountDetails.minimumLastUntil)))
        }
        // Only the two deposit types get interest, term dates and statement delivery rows.
        if(accountDetails.accountType.equals("DEPOSIT_KUM")||accountDetails.accountType.equals("DEPOSIT_FIX")){
            detailItems.add(Pair(getString(R.string.interest_rate_for_savings),Utils.appendPercent(accountDetails.interest)))
            detailItems.add(Pair(getString(R.string.savings_start_of_term),Utils.formatIsoDate(accountDetails.startTermOfSaving)))
            detailItems.add(Pair(getString(R.string.savings_end_of_term),Utils.formatIsoDate(accountDetails.endTermOfSaving)))
            detailItems.add(Pair(getString(R.string.statement_delivery_method),accountDetails.typeOfStatementDelivery))
            detailItems.add(Pair(getString(R.string.statement_delivery_periodicity),accountDetails.periodicityOfDelivery))
        }


        // The first item gets the "first" layout, items 2 to size-1 the middle layout, and the
        // rest the "last" layout. For DOMESTIC the size is 3: counter 1 is first, 2 falls in 2..2
        // (middle), and 3 is last. For a type with no number row the size is 2, so 2..1 is empty
        // and counter 2 takes the last layout.
        val lastAmountIndex = amountItems.size
        var counter = 1
        for (amountItem in amountItems){
            val view = when(counter){
                1 -> createDetailItemView(amountItem,R.layout.dt_details_text_text_first_item,R.id.item_details_first_item_first_text,R.id.item_details_first_item_second_text)
                in 2..lastAmountIndex-1 ->  createDetailItemView(amountItem,R.layout.dt_details_text_text_item,R.id.item_details_item_first_text,R.id.item_details_item_second_text)
                else ->  createDetailItemView(amountItem,R.layout.dt_details_text_text_last_item,R.id.item_details_last_item_first_text,R.id.item_details_last_item_second_text)
            }
            amountLinearLayoutContainer?.addView(view)
            counter++
        }
        //FOR DETAILS LINEAR LAYOUT
        val lastDetailsIndex = detailItems.size
        // Same selection for details. DOMESTIC gives 6 rows: row 1 first, rows 2 to 5 middle, row
        // 6 last. The deposit types give 9 rows.
        counter = 1
        for (detailItem in detailItems){
            val view = when(counter){
                1 -> createDetailItemView(detailItem,R.layout.dt_details_text_text_first_item,R.id.item_details_first_item_first_text,R.id.item_details_first_item_second_text)
                in 2..lastDetailsIndex-1 ->  createDetailItemView(detailItem,R.layout.dt_details_text_text_item,R.id.item_details_item_first_text,R.id.item_details_item_second_text)
                else ->  createDetailItemView(detailItem,R.layout.dt_details_text_text_last_item,R.id.item_details_last_item_first_text,R.id.item_details_last_item_second_text)
            }
            detailsLinearLayoutContainer?.addView(view)
            counter++
        }

    }

    private fun getScreenHeight(): Int {
        val displayMetrics = DisplayMetrics()
        // If the fragment has no activity, the metrics are never filled and heightPixels stays 0.
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }
    private fun createDetailItemView(itemDataPair:Pair<String,String?>,itemLayout:Int,resIdFirstItem:Int,resIdSecondItem:Int):View{
        // Inflated with no parent. The caller adds the returned view to a container.
        val view: View = layoutInflater.inflate(itemLayout,null)
        val textViewFirst = view.findViewById<TextView>(resIdFirstItem)
        val textViewSecond = view.findViewById<TextView>(resIdSecondItem)

        textViewFirst?.text = itemDataPair.first
        textViewSecond?.text = itemDataPair.second

        // The value text defaults to the dark color. It turns green when it equals the localized
        // "active" string and red when it equals "blocked", which in practice matches the status
        // row.
        textViewSecond?.setTextColor(resources.getColor(R.color.textDark))
        if(textViewSecond.text == getString(R.string.active))
            textViewSecond.setTextColor(resources.getColor(R.color.greenSheen))
        else if(textViewSecond.text == getString(R.string.blocked))
            textViewSecond.setTextColor(resources.getColor(R.color.red))

        return view
    }
    /**
     * Shares a prefixed account number as plain text through a chooser.
     */
    private fun shareAccountNumber(){
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, "Broj ra\u010duna: "+accountDetails.accountNumber)
            type = "text/plain"
        }
        val shareIntent = Intent.createChooser(sendIntent, "Share via")
        // resolveActivity checks the inner send intent, not the chooser. The row is restored only
        // after startActivity returns inside this check.
        if (sendIntent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(shareIntent)
            shareTextView?.visibility = View.VISIBLE
            basicInfoProgressBar?.visibility = View.GONE
        }
    }
    /**
     * Same flow as shareAccountNumber, but the text carries the IBAN.
     */
    private fun shareIban(){
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, "IBAN: "+accountDetails.iban)
            type = "text/plain"
        }
        val shareIntent = Intent.createChooser(sendIntent, "Share via")
        if (sendIntent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(shareIntent)
            shareTextView?.visibility = View.VISIBLE
            basicInfoProgressBar?.visibility = View.GONE
        }
    }

    override fun onStart() {
        super.onStart()

        // The parent is the sheet container the dialog placed this view in. If it is not a
        // ViewGroup, the height is left alone.
        val parent = requireView().parent as? ViewGroup ?: return
        val layoutParams = parent.layoutParams
        // Together with peekHeight set to the screen height in onCreateDialog, this lets the sheet
        // open at full height.
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun showError(dt: ErrorGeneralDT?) {

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //SETUP VIEWS
        setupViews()
        // setupViews must run first, because populateDetails adds rows to the containers it looks
        // up.
        populateDetails()

    }

    override fun onDestroyView() {
        // Detaching before the view is destroyed stops later presenter callbacks from touching
        // views that are gone.
        presenter?.detach()
        super.onDestroyView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // The peek height is the full display height, so the sheet does not stop at a partial
        // height.
        dialog.behavior.peekHeight = getScreenHeight()
        return dialog
    }

    /**
     * A host activity implements this to supply the presenter. Without it the presenter stays null
     * and every presenter?. call is skipped.
     */
    interface PresenterProvider {
        fun getPresenter(): AccountPaymentInstructionPresenterImpl
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PresenterProvider) {
            presenter = context.getPresenter()
        }
    }


    companion object {
        private const val ARG_ACC_DETAILS = "arg_acc_details"
        /**
         * The details travel in the fragment arguments, which the framework keeps when it
         * recreates the fragment.
         */
        fun newInstance(accountDetails: AccountDetailsModel): AccountDetailsBottomSheetFragment {
            val args = Bundle().apply {
                putParcelable(ARG_ACC_DETAILS, accountDetails)
            }
            return AccountDetailsBottomSheetFragment().apply {
                arguments = args
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment created without newInstance has no ARG_ACC_DETAILS entry, and this throws
        // IllegalStateException.
        val accountDetails = requireArguments().getParcelable<AccountDetailsModel>(ARG_ACC_DETAILS) ?: run {
            throw IllegalStateException("Missing ARG_ACC_DETAILS in arguments")
        }
        this.accountDetails = accountDetails
    }


}
