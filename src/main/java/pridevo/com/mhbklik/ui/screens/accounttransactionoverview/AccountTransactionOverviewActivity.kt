/*
 * Shows the details of one account transaction and offers follow-up actions on it: repeating the
 * payment, saving it as a template, or sharing it as a PDF. onCreate reads the account id, title
 * and foreign flag from the launching intent, attaches itself to the presenter and asks it for the
 * transaction; results come back through the overridden contract view methods.
 * showAccountTransaction fills three card sections with label and value rows, stores the
 * transaction, and wires the toolbar button to an actions bottom sheet whose choice returns as a
 * fragment result. The repeat and template actions open other screens with request code 8. Any of
 * those screens finishing with RESULT_OK closes this one with RESULT_OK too.
 */
package pridevo.com.mhbklik.ui.screens.accounttransactionoverview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import com.pridevo.hbklik.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import pridevo.com.mhbklik.data.models.aa_dt.AccountTransactionDT
import pridevo.com.mhbklik.data.models.aa_dt.DomesticPaymentDT
import pridevo.com.mhbklik.data.models.aa_dt.FileTransferDT
import pridevo.com.mhbklik.data.models.aa_dt.ForeignPaymentTemplateCreateDT
import pridevo.com.mhbklik.data.models.aa_dt.InternationalPaymentDT
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT
import pridevo.com.mhbklik.data.models.aa_dt.domestic_template.create_domestic_template.DomesticPaymentTemplateCreateDT
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.screens.dtlogin.WelcomeActivity
import pridevo.com.mhbklik.ui.screens.loantransactionoverview.LoanTransactionOverviewContract
import pridevo.com.mhbklik.ui.screens.loantransactionoverview.LoanTransactionOverviewPresenterImpl
import pridevo.com.mhbklik.ui.screens.newdomestictemplate.NewDomesticTemplateActivity
import pridevo.com.mhbklik.ui.screens.newforeigntemplate.NewForeignTemplateActivity
import pridevo.com.mhbklik.ui.screens.paymentdetails.PaymentAction
import pridevo.com.mhbklik.ui.screens.paymentdetails.PaymentDetailsActionsBottomSheetFragment
import pridevo.com.mhbklik.ui.screens.paymentdomestic.PaymentNewDomesticActivity
import pridevo.com.mhbklik.ui.screens.paymentforeign.PaymentNewForeignActivity
import pridevo.com.mhbklik.util.Utils

class AccountTransactionOverviewActivity : BaseActivity(), LoanTransactionOverviewContract.View {
    /**
     * Extra keys, the file name parts for the shared PDF, and the FileProvider authority; the
     * authority must match a provider declared for the app, or getUriForFile throws.
     */
    private val SHOULD_MAKE_PAYMENT = "shouldMakePayment"
    private val SAVE_TEMPLATE_DATA = "saveTemplateData"
    private val FILE_FORMAT = ".pdf"
    private val TEMP_FILE = "temp_pdf"
    private val PROVIDER = "com.pridevo.hbklik.fileprovider"

    /**
     * Chooses between the foreign and domestic variants of rows, repeat payment and template
     * screens.
     */
    private var isForeignTransaction: Boolean = false
    /**
     * Set only in showAccountTransaction when a non-null transaction arrives; repeatPayment and
     * saveTemplate read it, so reaching them earlier would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var accountTransactionDT: AccountTransactionDT
    private var toolbar: Toolbar? = null
    private var toolbarTitle: TextView? = null
    private var progressBar: ProgressBar? = null
    private var rightButton: ImageView? = null
    private var rightClickArea: LinearLayout? = null
    private var firstLinearLayout: LinearLayout? = null
    private var secondLinearLayout: LinearLayout? = null
    private var thirdLinearLayout: LinearLayout? = null
    private var saveTemplateButton: AppCompatButton? = null
    private var actionButton: AppCompatButton? = null
    /**
     * Public and only used through safe calls here, so while it is null the load, share and attach
     * requests are skipped without error.
     */
    var presenter: LoanTransactionOverviewPresenterImpl? = null
    /**
     * Used both to load the transaction and to request its PDF for sharing.
     */
    private var accountId: String = ""
    private var transactionTitle: String = ""
    /**
     * Rows for the three card sections, as label and value pairs. They are only appended to and
     * never cleared here, so rendering a second transaction would add its rows after the first
     * set.
     */
    private var firstDetails = mutableListOf<Pair<String, String>>()
    private var secondDetails = mutableListOf<Pair<String, String>>()
    private var thirdDetails = mutableListOf<Pair<String, String>>()
    /**
     * Actions offered in the bottom sheet, filled by setupActions; empty until a transaction has
     * been shown.
     */
    private var shareActions = mutableListOf<PaymentAction>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_transaction_overview)
        progressBar =
            findViewById(R.id.activity_account_transaction_overview_toolbar_progress_bar)
        firstLinearLayout = findViewById(R.id.activity_account_transaction_overview_first_linear_layout)
        secondLinearLayout = findViewById(R.id.activity_account_transaction_overview_second_linear_layout)
        thirdLinearLayout = findViewById(R.id.activity_account_transaction_overview_third_linear_layout)
        rightClickArea = findViewById(R.id.activity_national_payments_toolbar_right_click_area)
        rightButton = findViewById(R.id.activity_national_payments_toolbar_right_btn)
        saveTemplateButton =
            findViewById(R.id.activity_account_transaction_overview_btn_save_template)
        actionButton =
            findViewById(R.id.activity_account_transaction_overview_btn)
        isForeignTransaction = intent.getBooleanExtra("isForeignTransaction", false)
        // getStringExtra returns null for a missing extra, and toString on that null gives the
        // text "null", which would then be sent as the account id.
        accountId = intent.getStringExtra("accountId").toString()
        transactionTitle = intent.getStringExtra("transactionTitle").toString()
        // The view must be attached before loadTransaction makes its request, so the presenter has
        // a target for its results.
        presenter?.attachView(this)
        loadTransaction()
    }

    private fun loadTransaction() {
        // Starts the request first, then sets up the toolbar.
        presenter?.loadAccountTransaction(accountId)
        setupToolbar()
    }

    /**
     * File.createTempFile puts random characters between prefix and suffix, so each share writes a
     * new file in the app cache directory instead of overwriting an earlier one.
     */
    @Throws(IOException::class)
    private fun createTempFile(context: Context, prefix: String, suffix: String): File {
        return File.createTempFile(prefix, suffix, context.cacheDir)
    }

    //Populate and Display Data
    private fun showDetails(dt: AccountTransactionDT?) {
        // Decides the available actions before any rows are built, using the same transaction.
        setupActions(dt)
        // Missing fields show as "-". Labels and values come from string resources that Utils
        // picks by transaction and payment type.
        firstDetails.add(Pair(getString(R.string.transaction_type), getString(Utils.getTransactionStatusRes(dt?.transactionType))))
        firstDetails.add(Pair(getString(R.string.payment_type), getString(Utils.getTransactionTypeRes(dt?.paymentType))))
        firstDetails.add(
            Pair(
                getString(R.string.implementation_date),
                Utils.formatIsoDate(dt?.date ?: "-")
            )
        )
        // A null amount turns into the text "null" before formatting, so formatCurrencyAmountOrRaw
        // receives that text together with the currency.
        secondDetails.add(Pair(getString(R.string.paid_lowercase), Utils.formatCurrencyAmountOrRaw(dt?.amount.toString(), dt?.currency)))
        secondDetails.add(Pair(getString(R.string.from_account), dt?.sourceAccountNumber ?: "-"))
        // Incoming money names the payer and every other type names the receiver, so the third
        // section always starts with exactly one name row.
        if (dt?.transactionType == "INCOME") {
            thirdDetails.add(
                Pair(
                    getString(R.string.name_of_payer_ex),
                    dt.payerName ?: "-"
                )
            )
        } else {
            thirdDetails.add(
                Pair(
                    getString(R.string.name_of_receiver_ex),
                    dt?.recipientName ?: "-"
                )
            )
        }
        // With the branches above and below, the third section has 7 rows for a foreign
        // transaction (purpose label plus SWIFT code) and 6 for a domestic one.
        thirdDetails.add(Pair(getString(R.string.recipients_account), dt?.destinationAccountNumber ?: "-"))
        thirdDetails.add(
            Pair(
                getString(R.string.payment_description_ex),
                dt?.description ?: "-"
            )
        )
        if (isForeignTransaction) {
            thirdDetails.add(Pair(getString(R.string.payment_basis), dt?.paymentPurpose ?: "-"))
            thirdDetails.add(Pair(getString(R.string.swift_code_swift), dt?.bic ?: "-"))
        } else {
            thirdDetails.add(
                Pair(
                    getString(R.string.payment_purpose_ex),
                    dt?.paymentPurpose ?: "-"
                )
            )
        }
        thirdDetails.add(
            Pair(
                getString(R.string.model_and_debit_number),
                Utils.joinWithDash(dt?.debitModelNumber, dt?.debitNumber)
            )
        )
        thirdDetails.add(
            Pair(
                getString(R.string.model_and_approval_number),
                Utils.joinWithDash(dt?.creditModelNumber, dt?.creditNumber)
            )
        )
        // Picks a row layout by position: the first row uses the first-item layout, rows 2 up to
        // size minus one use the middle layout, and the final row uses the last-item layout. With
        // 3 rows, index 0 gives case 1 (first), index 1 gives 2, which is in 2..<3 (middle), and
        // index 2 gives 3 (last).
        for ((index, detail) in firstDetails.withIndex()) {
            val view = when (index + 1) {
                1 -> createDetailRow(
                    detail,
                    R.layout.dt_details_text_text_first_item,
                    R.id.item_details_first_item_first_text,
                    R.id.item_details_first_item_second_text
                )

                in 2..<firstDetails.size -> createDetailRow(
                    detail,
                    R.layout.dt_details_text_text_item,
                    R.id.item_details_item_first_text,
                    R.id.item_details_item_second_text
                )

                else -> createDetailRow(
                    detail,
                    R.layout.dt_details_text_text_last_item,
                    R.id.item_details_last_item_first_text,
                    R.id.item_details_last_item_second_text
                )
            }
            firstLinearLayout?.addView(view)
        }

        // The second section always has 2 rows: index 0 is first, and index 1 gives 2, which falls
        // outside the empty range 2..<2, so it gets the last layout with no middle row.
        for ((index, detail) in secondDetails.withIndex()) {
            val view = when (index + 1) {
                1 -> createDetailRow(
                    detail,
                    R.layout.dt_details_text_text_first_item,
                    R.id.item_details_first_item_first_text,
                    R.id.item_details_first_item_second_text
                )

                in 2..<secondDetails.size -> createDetailRow(
                    detail,
                    R.layout.dt_details_text_text_item,
                    R.id.item_details_item_first_text,
                    R.id.item_details_item_second_text
                )

                else -> createDetailRow(
                    detail,
                    R.layout.dt_details_text_text_last_item,
                    R.id.item_details_last_item_first_text,
                    R.id.item_details_last_item_second_text
                )
            }
            secondLinearLayout?.addView(view)
        }

        // Same positional layout choice for the third section; with 6 or 7 rows, everything
        // between the first and last rows uses the middle layout.
        for ((index, detail) in thirdDetails.withIndex()) {
            val view = when (index + 1) {
                1 -> createDetailRow(
                    detail, R.layout.dt_details_text_text_first_item,
                    R.id.item_details_first_item_first_text,
                    R.id.item_details_first_item_second_text
                )

                in 2..<thirdDetails.size -> createDetailRow(
                    detail, R.layout.dt_details_text_text_item,
                    R.id.item_details_item_first_text,
                    R.id.item_details_item_second_text
                )

                else -> createDetailRow(
                    detail, R.layout.dt_details_text_text_last_item,
                    R.id.item_details_last_item_first_text,
                    R.id.item_details_last_item_second_text
                )
            }
            thirdLinearLayout?.addView(view)
        }
    }

    /**
     * Maps the bottom sheet choice to a flow. Any other PaymentAction value is ignored.
     */
    private fun handleAction(action: PaymentAction) {
        when (action) {
            PaymentAction.SAVE_TEMPLATE -> saveTemplate()
            PaymentAction.REPEAT_PAYMENT -> repeatPayment()
            PaymentAction.SHARE_TRANSACTION -> requestShare()
            else -> {}
        }
    }

    /**
     * Starts a new payment prefilled from the shown transaction. Fields the transaction does not
     * carry are passed as empty strings, a null amount becomes 0.0, and SHOULD_MAKE_PAYMENT tells
     * the target screen to make a payment.
     */
    private fun repeatPayment() {
        if (isForeignTransaction) {
            val foreignPaymentDT = InternationalPaymentDT(
                "",
                accountTransactionDT.sourceAccountNumber ?: "",
                accountTransactionDT.description ?: "",
                accountTransactionDT.paymentPurpose ?: "",
                accountTransactionDT.recipientName ?: "",
                "",
                "",
                "",
                accountTransactionDT.currency ?: "",
                accountTransactionDT.amount ?: 0.0,
                accountTransactionDT.expenseType,
                accountTransactionDT.bic ?: "",
                accountTransactionDT.destinationAccountNumber ?: "",
                "",
                "",
                accountTransactionDT.date ?: "",
                ""
            )

            // Request code 8 is not checked in onActivityResult; only the result code counts
            // there.
            startActivityForResult(
                Intent(
                    this,
                    PaymentNewForeignActivity::class.java
                ).putExtra(SHOULD_MAKE_PAYMENT, true)
                    .putExtra("foreignPayment", foreignPaymentDT), 8
            )
        } else {
            // The domestic payment takes the debit and credit model and number pairs, purpose and
            // both account numbers directly from the transaction.
            val domesticPaymentDT = DomesticPaymentDT(
                accountTransactionDT.debitModelNumber ?: "",
                accountTransactionDT.debitNumber ?: "",
                accountTransactionDT.creditModelNumber ?: "",
                accountTransactionDT.creditNumber ?: "",
                accountTransactionDT.description ?: "",
                accountTransactionDT.paymentPurpose ?: "",
                accountTransactionDT.amount ?: 0.0,
                accountTransactionDT.recipientName ?: "",
                accountTransactionDT.sourceAccountNumber ?: "",
                accountTransactionDT.destinationAccountNumber ?: "",
                "",
                accountTransactionDT.date ?: "",
                "",
                ""
            )

            startActivityForResult(
                Intent(
                    this,
                    PaymentNewDomesticActivity::class.java
                ).putExtra(SHOULD_MAKE_PAYMENT, true)
                    .putExtra("domesticPayment", domesticPaymentDT), 8
            )
        }
    }

    /**
     * Opens the template creation screen for the matching variant, passing the transaction title
     * from the intent plus the transaction fields. Null fields are passed through as they are, not
     * replaced with empty strings as in repeatPayment.
     */
    private fun saveTemplate() {
        if (isForeignTransaction) {
            startActivityForResult(
                Intent(
                    this,
                    NewForeignTemplateActivity::class.java
                ).putExtra(
                    SAVE_TEMPLATE_DATA,
                    ForeignPaymentTemplateCreateDT(
                        transactionTitle,
                        accountTransactionDT.paymentPurpose,
                        accountTransactionDT.currency,
                        accountTransactionDT.sourceAccountNumber,
                        accountTransactionDT.destinationAccountNumber,
                        accountTransactionDT.recipientName,
                        "",
                        "",
                        "",
                        accountTransactionDT.expenseType,
                        accountTransactionDT.bic,
                        null
                    )
                ), 8
            )
        } else {
            startActivityForResult(
                Intent(
                    this,
                    NewDomesticTemplateActivity::class.java
                ).putExtra(
                    SAVE_TEMPLATE_DATA,
                    DomesticPaymentTemplateCreateDT(
                        transactionTitle,
                        accountTransactionDT.creditModelNumber,
                        accountTransactionDT.creditNumber,
                        accountTransactionDT.debitModelNumber,
                        accountTransactionDT.debitNumber,
                        accountTransactionDT.paymentPurpose,
                        accountTransactionDT.sourceAccountNumber,
                        accountTransactionDT.destinationAccountNumber,
                        null
                    )
                ), 8
            )
        }
    }

    /**
     * Inflating with a null parent means the layout's root parameters are not applied until the
     * caller adds the view to a section.
     */
    @SuppressLint("InflateParams")
    private fun createDetailRow(
        pair: Pair<String, String>,
        layoutRes: Int,
        firstTextId: Int,
        secondTextId: Int
    ): View {
        val view: View = layoutInflater.inflate(layoutRes, null)
        val firstTextView: TextView? = view.findViewById(firstTextId)
        val secondTextView: TextView? = view.findViewById(secondTextId)
        firstTextView?.text = pair.first
        secondTextView?.text = pair.second
        // The non-null assertion requires every layout passed in to contain the value TextView id;
        // a mismatch throws NullPointerException.
        secondTextView!!.setTextColor(resources.getColor(R.color.textDark))
        if (layoutRes == R.layout.dt_payment_receiver_activity_first_item) {
            if (firstTextView!!.text == "Status")
                firstTextView.setTextColor(resources.getColor(R.color.greenBlueGradientEnd))
        }
        // Values equal to the localized outflow or inflow text are colored red or green; all other
        // values keep the dark text color set above.
        if (pair.second == getString(R.string.outflow_lowercase)) {
            secondTextView.setTextColor(resources.getColor(R.color.red))
        } else if (pair.second == getString(R.string.inflow_lowercase)) {
            secondTextView.setTextColor(resources.getColor(R.color.greenSheen))
        }
        return view
    }

    private fun setupToolbar() {
        toolbar =
            findViewById(R.id.activity_account_transaction_overview_toolbar)
        toolbarTitle =
            toolbar?.findViewById(R.id.activity_account_transaction_overview_toolbar_title)
        // The layout's own title view is used, so the action bar's default title is hidden and
        // only the back arrow is kept.
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setupToolbarWithTitle(
            toolbar,
            R.color.colorBackgroundPrimary,
            toolbarTitle,
            getString(R.string.transaction_details),
            R.color.colorHeaderPrimary,
            R.drawable.icn_back,
            false
        )
    }

    /**
     * Shows the spinner in place of the toolbar action button while the PDF is fetched;
     * showFileTransfer restores both.
     */
    private fun requestShare() {
        progressBar?.visibility = View.VISIBLE
        rightButton?.visibility = View.GONE
        presenter?.loadFileTransfer(accountId)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Runs when the PDF arrives. The spinner and button are reset first, so they are restored even
     * when the content is null and nothing is shared.
     */
    override fun showFileTransfer(dt: FileTransferDT?) {
        progressBar?.visibility = View.GONE
        rightButton?.visibility = View.VISIBLE
        // dt carries the Base64 encoded PDF
        dt?.base64Content?.let { base64Content ->
            try {
                // Decode the Base64 string into bytes
                val decodedBytes = Base64.decode(base64Content, Base64.DEFAULT)

                // Create a file in the cache directory
                val tempFile = createTempFile(this, TEMP_FILE, FILE_FORMAT)

                // Write the decoded bytes to the file
                FileOutputStream(tempFile).use { fos ->
                    fos.write(decodedBytes)
                }

                // Get the URI for the file using FileProvider
                val fileUri = FileProvider.getUriForFile(this, PROVIDER, tempFile)

                // The content URI goes in EXTRA_STREAM, and the read grant lets the chosen app
                // open the cached file without access to app storage.
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "application/pdf"
                    putExtra(Intent.EXTRA_STREAM, fileUri)
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                // Launch the share dialog
                startActivity(Intent.createChooser(shareIntent, "Share PDF using:"))
            } catch (e: IOException) {
                // A failed write is only logged, so the user sees no chooser and no message.
                e.printStackTrace()
            }
        }
    }

    override fun showError(dt: ErrorGeneralDT?) {
        // A 401 code sends the user to WelcomeActivity. CLEAR_TASK together with NEW_TASK removes
        // every screen in the task, and finish ends this one as well.
        if (dt?.code == "401") {
            val intent = Intent(this, WelcomeActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finish()
        } else {
            // Other errors show a dialog: the message is chosen by error code and the detail is
            // the first sub-error message, which is null when there are none.
            standardDialog.setTitleAndMessage(
                Utils.getErrorMessage(this, dt?.code), dt?.subErrors?.firstOrNull()?.message
            )
            standardDialog.setIconAndConfirm(
                null,
                false,
                getString(R.string.ok),
                false
            )
            standardDialog.show()
        }
    }

    /**
     * The listener and click handler are set even when dt is null; in that case shareActions stays
     * empty and the sheet opens with no actions.
     */
    override fun showAccountTransaction(dt: AccountTransactionDT?) {
        dt?.let {
            showDetails(it)
            // Assigned after showDetails, which works from the parameter and does not read this
            // field.
            accountTransactionDT = it
        }
        // Tied to this activity's lifecycle. Registering again under the same request key replaces
        // the previous listener, so repeated calls do not stack handlers.
        supportFragmentManager.setFragmentResultListener(
            "payment_actions_request",
            this
        ) { _,
            bundle ->
            val selected = bundle.getString("selected_action")
                ?: return@setFragmentResultListener

            // The bundle holds the enum constant name, and valueOf throws IllegalArgumentException
            // for a name that matches no PaymentAction.
            handleAction(PaymentAction.valueOf(selected))
        }

        rightClickArea?.setOnClickListener {
            showActionsSheet(shareActions)
        }
    }

    private fun setupActions(dt: AccountTransactionDT?) {
        // Repeat and template are offered only for an expense with both account numbers present
        // and different, and a payment purpose other than the one excluded literal. Any other
        // transaction, including a null one, can only be shared.
        if (dt?.transactionType == "EXPENSE" &&
            dt.sourceAccountNumber != null &&
            dt.destinationAccountNumber !== null &&
            dt.sourceAccountNumber != dt.destinationAccountNumber &&
            dt.paymentPurpose != "400 Naknada e-placanje"
        ) {
            // Appends rather than replaces, so every call adds its actions to the list again.
            shareActions.addAll(
                listOf(
                    PaymentAction.REPEAT_PAYMENT,
                    PaymentAction.SAVE_TEMPLATE,
                    PaymentAction.SHARE_TRANSACTION
                )
            )
        } else {
            shareActions.addAll(
                listOf(
                    PaymentAction.SHARE_TRANSACTION
                )
            )
        }
    }

    private fun showActionsSheet(actions: List<PaymentAction>) {
        val sheet = PaymentDetailsActionsBottomSheetFragment.newInstance(actions)
        sheet.show(supportFragmentManager, "PaymentActionsBottomSheet")
    }

    /**
     * Any screen started from here that returns RESULT_OK makes this screen return RESULT_OK with
     * an empty intent and close. Other result codes leave it open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
    }
}
