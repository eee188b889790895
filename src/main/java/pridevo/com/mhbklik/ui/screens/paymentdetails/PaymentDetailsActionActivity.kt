/*
 * Shows one payment's details and runs the follow-up actions its state allows, from repeating,
 * templating, updating, redating and cancelling it to sharing it as a PDF, attaching a document
 * and authorizing, verifying or signing it. onCreate reads the intent extras, attaches the view to
 * the presenter, asks it to load the payment and registers fragment-result listeners.
 * onPaymentLoaded fills the shared layout for conversion, international or other payments, keeps
 * the payment in paymentDT and builds availableActions from the passed tab string. An action
 * picked in the actions sheet returns as a fragment result and goes through dispatchAction, either
 * to a presenter request whose outcome arrives through the View callbacks as a dialog, or to
 * another screen started with request code 8, whose RESULT_OK closes this screen with RESULT_OK.
 * Files picked for attachment are Base64-encoded into filetTransferDT in onActivityResult,
 * confirmed in a sheet and then uploaded.
 */
package pridevo.com.mhbklik.ui.screens.paymentdetails

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Base64
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.pridevo.hbklik.R
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import pridevo.com.mhbklik.data.models.aa_dt.DomesticPaymentDT
import pridevo.com.mhbklik.data.models.aa_dt.FileTransferDT
import pridevo.com.mhbklik.data.models.aa_dt.ForeignPaymentTemplateCreateDT
import pridevo.com.mhbklik.data.models.aa_dt.InternationalPaymentDT
import pridevo.com.mhbklik.data.models.aa_dt.PaymentBulkDeleteDT
import pridevo.com.mhbklik.data.models.aa_dt.PaymentBulkUpdateCurrencyDateDT
import pridevo.com.mhbklik.data.models.aa_dt.PaymentBulkUpdateDT
import pridevo.com.mhbklik.data.models.aa_dt.PaymentBulkUpdateInitiateDT
import pridevo.com.mhbklik.data.models.aa_dt.PaymentBulkUpdateStatusObjectDT
import pridevo.com.mhbklik.data.models.aa_dt.PaymentDT
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT
import pridevo.com.mhbklik.data.models.aa_dt.domestic_template.create_domestic_template.DomesticPaymentTemplateCreateDT
import pridevo.com.mhbklik.databinding.ActivityPaymentDetailsActionBinding
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.custom.DialogFragmentTwoTextTwoButtonAction
import pridevo.com.mhbklik.ui.custom.DialogTemplateIsDeleted
import pridevo.com.mhbklik.ui.custom.NewPaymentDocumentBottomSheetFragment
import pridevo.com.mhbklik.ui.screens.dtlogin.WelcomeActivity
import pridevo.com.mhbklik.ui.screens.newdomestictemplate.NewDomesticTemplateActivity
import pridevo.com.mhbklik.ui.screens.newforeigntemplate.NewForeignTemplateActivity
import pridevo.com.mhbklik.ui.screens.paymentapproveinsertotp.PaymentApproveInsertOTPActivity
import pridevo.com.mhbklik.ui.screens.paymentdomestic.PaymentNewDomesticActivity
import pridevo.com.mhbklik.ui.screens.paymentforeign.PaymentNewForeignActivity
import pridevo.com.mhbklik.util.Utils
import pridevo.com.mhbklik.util.managers.AccountsManager

/**
 * Acts as the listener for the document-source sheet (onItemSelected), for the cancel dialog's
 * confirm button (onDeleteClick) and for the presenter's results (the
 * PaymentDetailsActionContract.View callbacks).
 */
class PaymentDetailsActionActivity : BaseActivity(),
    NewPaymentDocumentBottomSheetFragment.NewPaymentDocumentInterface,
    DialogFragmentTwoTextTwoButtonAction.DeleteButtonClickInterface,
    PaymentDetailsActionContract.View {
    /**
     * Set in setupPaymentTab from mainPassedTabType and sent as the "paymentTypeTab" extra to the
     * OTP screen in the three initiate callbacks.
     */
    private var paymentTypeTab: String? = null
    private val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
    /**
     * Read from the "passedTabMain" extra. It is compared with the localized national,
     * international and money-exchange strings to pick the template, repeat and update forms, the
     * OTP tab value and the removal of money-exchange actions.
     */
    private lateinit var mainPassedTabType: String
    /**
     * Copy of passedTab made by setupAvailableActions. It selects the cancel dialog text, the
     * cancel request sent in onDeleteClick and whether onActionError resets the pending document.
     * It stays "" until the payment has loaded.
     */
    private var paymentType: String = ""
    /**
     * Read from the "passedPaymentId" extra, with "" when missing. It is the only ID in every bulk
     * request this screen sends and the ID that loadPayment fetches.
     */
    private lateinit var passedPaymentId: String
    /**
     * Read from the "passedTab" extra. It is compared with localized status strings, both to build
     * the action list and to override the status text for payments that are in documentation
     * check.
     */
    private lateinit var passedTab: String
    private lateinit var textTitle: String
    /**
     * Assigned only by the show*Details methods, and only when the loaded payment is non-null. The
     * template, repeat, update, share, upload and OTP paths all read it, so they depend on a
     * successful load.
     */
    private lateinit var paymentDT: PaymentDT
    private lateinit var calendar: Calendar
    private lateinit var binding: ActivityPaymentDetailsActionBinding


    /**
     * Read first by changeRealisationDate. While it is null, the sheet's start date comes from the
     * payment's currency date instead.
     */
    private var dateInput: EditText? = null

    /**
     * Filled by setupAvailableActions and handed as a whole to the actions bottom sheet each time
     * the actions button is pressed.
     */
    private val availableActions = mutableListOf<PaymentAction>()

    /**
     * Every request goes through a safe call, so nothing is sent and no callback arrives while
     * this is null.
     */
    var presenter: PaymentDetailsActionPresenterImpl? = null

    /**
     * The three request codes tell the picker results apart in onActivityResult and must differ
     * from 8, the code used for the form and OTP screens.
     */
    private val galleryRequestCode = 1004
    private val cameraRequestCode = 1002
    /**
     * Also used as the permission request code for the camera, which is why
     * onRequestPermissionsResult launches the camera under this code.
     */
    private val documentRequestCode = 1003

    /**
     * Target for a full-size camera image. It is set only after a camera permission grant and
     * cleared before a direct camera launch, so a stale target is never read for a thumbnail
     * capture.
     */
    private var cameraImageUri: Uri? = null


    /**
     * Inflated only in the add-document branch of onItemSelected. onActivityResult writes the
     * picked file name into it, so the file chooser must be opened through that branch.
     */
    private lateinit var documentView: View
    /**
     * Clicked when a pick is rejected or cancelled. The safe calls make this a no-op while it is
     * null.
     */
    private var attachButton: ImageView? = null


    /** The selected file to be transferred. */
    private lateinit var filetTransferDT: FileTransferDT

    /** File name of the selected file. */
    private var fileName: String? = null

    // Whether approving a payment requires an OTP
    private var requiresOtp: Boolean = false

    // declare the success dialog
    private lateinit var successfulDialog: DialogTemplateIsDeleted


    /**
     * Created while the activity is constructed, with this activity as its callback. The same
     * instance is shown again for each attachment and dismissed after a source is picked.
     */
    private val paymentDocumentSheet = NewPaymentDocumentBottomSheetFragment.newInstance(this)

    // Dialog asking to confirm the cancellation
    private lateinit var deletePaymentDialog: DialogFragmentTwoTextTwoButtonAction


    /**
     * Treats the toolbar's up arrow exactly like the system back press.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Reads the extras first, because setupPaymentTab needs textTitle for the toolbar and
     * passedPaymentId for the load. The result listeners are registered here so they already exist
     * when any sheet reports back.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentDetailsActionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Each missing extra becomes "", so the lateinit strings are always initialized after this
        // block.
        mainPassedTabType = intent.getStringExtra("passedTabMain") ?: ""
        passedPaymentId = intent.getStringExtra("passedPaymentId") ?: ""
        passedTab = intent.getStringExtra("passedTab") ?: ""
        textTitle = intent.getStringExtra("titleName") ?: ""

        // Attached before setupPaymentTab asks for the payment, so the load result can reach this
        // view.
        presenter?.attachView(this)
        // Read once per creation. A later change to the OTP requirement is not seen until the
        // screen is created again.
        requiresOtp = AccountsManager.getInstance().isOtpRequired
        calendar = Calendar.getInstance()

        setupPaymentTab()

        // The key must match the one the actions sheet uses for its result. Because the listener
        // is tied to this activity's lifecycle, a result is delivered only while the activity is
        // at least started.
        supportFragmentManager.setFragmentResultListener("payment_actions_request", this) { requestKey, bundle ->
            onActionSelected(requestKey, bundle)
        }
        // Passes the live list, so the sheet shows whatever setupAvailableActions has added so
        // far. Before the payment loads, the list is empty.
        binding.actionsButton.setOnClickListener {
            showActionsSheet(availableActions)
        }
        // Receives the date chosen in ChangeRealisationDateBottomSheetFragment under the
        // "selected_date_text" key.
        supportFragmentManager.setFragmentResultListener("change_realisation_date_request", this) { requestKey, bundle ->
            onChangeDateResult(requestKey, bundle)
        }
        // Receives "confirm" or "repick" from the document-confirm sheet shown in
        // onActivityResult.
        supportFragmentManager.setFragmentResultListener(
            "NewPaymentDocumentConfirmBottomSheetFragment_request", this
        ) { requestKey, bundle ->
            onDocumentConfirmResult(requestKey, bundle)
        }
    }

    /**
     * Returns null for null, blank or unparsable text. Otherwise it returns epoch millis of
     * midnight UTC on the given day, so the date sheet starts on that calendar day regardless of
     * the device zone.
     */
    private fun parseDateToMillis(dateStr: String?): Long? {
        if (dateStr.isNullOrBlank()) return null
        return try {
            // A new formatter is built on each call, and it is lenient by default, so an
            // out-of-range day or month rolls over into the next month or year instead of failing.
            val formatter = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).apply {
                timeZone = TimeZone.getTimeZone("UTC") // ensure no time offset
            }
            // parse(String) stops reading once it has a full date, so trailing text after the year
            // is ignored. A ParseException lands in the catch and yields null.
            formatter.parse(dateStr)?.time
        } catch (e: Exception) {
            null
        }
    }
    /**
     * Sends a one-element bulk request for this payment with the "ASYNC" mode string through
     * submitPaymentUpdate. The authorize and verify methods below build the same request and call
     * a different presenter method.
     */
    private fun signInitiatePayment() {
        presenter?.submitPaymentUpdate(
            PaymentBulkUpdateDT(
                listOf(passedPaymentId),
                "ASYNC"
            )
        )
    }

    /**
     * A new sheet instance is created on each press, built from the given actions.
     */
    private fun showActionsSheet(actions: List<PaymentAction>) {
        PaymentDetailsActionsBottomSheetFragment
            .newInstance(actions)
            .show(supportFragmentManager, "PaymentActionsBottomSheet")
    }

    /**
     * Asks for the payment's file by its ID. onFileDownloaded turns the returned FileTransferDT
     * into a share chooser.
     */
    private fun shareTransaction() {

        presenter?.downloadFile(paymentDT.id)
    }

    /**
     * Copies the payment's fields into a template-create model and opens the matching template
     * form with request code 8. Any other tab type, money exchange included, starts nothing.
     */
    private fun saveAsTemplate() {

        when (mainPassedTabType) {
            getString(R.string.national_account_nalozi) -> {
                // The last constructor argument is null, so the template form receives no value
                // for it.
                val returnIntent = Intent(this, NewDomesticTemplateActivity::class.java)
                    .putExtra(
                        "saveTemplateData", DomesticPaymentTemplateCreateDT(
                            paymentDT.recipientName,
                            paymentDT.creditModelNumber,
                            paymentDT.creditNumber,
                            paymentDT.debitModelNumber,
                            paymentDT.debitNumber,
                            paymentDT.paymentPurpose,
                            paymentDT.sourceAccountNumber,
                            paymentDT.destinationAccountNumber,
                            null)
                    )

// Use startActivityForResult
                startActivityForResult(returnIntent, 8)
            }

            // recipientName fills two of the constructor arguments, and one argument is passed as
            // "".
            getString(R.string.international_account_nalozi) -> {
                val returnIntent = Intent(this, NewForeignTemplateActivity::class.java)
                    .putExtra(
                        "saveTemplateData", ForeignPaymentTemplateCreateDT(
                            paymentDT.recipientName,
                            paymentDT.paymentPurpose,
                            paymentDT.currency,
                            paymentDT.sourceAccountNumber,
                            paymentDT.ibanCode,
                            paymentDT.recipientName,
                            paymentDT.recipientAddress,
                            paymentDT.recipientCity,
                            paymentDT.recipientCountry,
                            "",
                            paymentDT.bankIdentifierCode,
                            null)
                    )

                // Use startActivityForResult
                startActivityForResult(returnIntent, 8)
            }


        }
    }

    /**
     * Opens a new-payment form prefilled from paymentDT with "shouldMakePayment" set. Unlike an
     * update, it sends no "updatePaymentId", and every null field becomes "" and a null amount
     * becomes 0.0.
     */
    private fun repeatPayment() {
        when (mainPassedTabType) {
            getString(R.string.national_account_nalozi) -> {
                startActivityForResult(
                    Intent(this, PaymentNewDomesticActivity::class.java)
                        .putExtra("shouldMakePayment", true)
                        .putExtra(
                            "domesticPayment", DomesticPaymentDT(
                                paymentDT.debitModelNumber ?: "",
                                paymentDT.debitNumber ?: "",
                                paymentDT.creditModelNumber ?: "",
                                paymentDT.creditNumber ?: "",
                                paymentDT.description ?: "",
                                paymentDT.paymentPurpose ?: "",
                                paymentDT.paymentAmount ?: 0.0,
                                paymentDT.recipientName ?: "",
                                paymentDT.sourceAccountNumber ?: "",
                                paymentDT.destinationAccountNumber ?: "",
                                "",
                                paymentDT.date ?: "",
                                "",
                                "")
                        ), 8
                )
            }

            // The foreign repeat passes expenseType unchanged, null included, while the foreign
            // update below passes "" in that position.
            getString(R.string.international_account_nalozi) -> {
                startActivityForResult(
                    Intent(this, PaymentNewForeignActivity::class.java)
                        .putExtra("shouldMakePayment", true)

                        .putExtra(
                            "foreignPayment", InternationalPaymentDT(
                                "",
                                paymentDT.sourceAccountNumber ?: "",
                                paymentDT.description ?: "",
                                paymentDT.paymentPurpose ?: "",
                                paymentDT.recipientName ?: "",
                                paymentDT.recipientAddress ?: "",
                                paymentDT.recipientCity ?: "",
                                paymentDT.recipientCountry ?: "",
                                paymentDT.currency ?: "",
                                paymentDT.paymentAmount ?: 0.0,
                                paymentDT.expenseType,
                                paymentDT.bankIdentifierCode ?: "",
                                paymentDT.ibanCode ?: "",
                                "",
                                "",
                                "",
                                "")
                        ), 8
                )
            }


            "ZA INTERNA NAPRAVI" -> {
                // Internal payments: no action
            }
        }
    }

    /**
     * Same one-payment "ASYNC" request as signing, but sent through initiateBulkUpdate.
     */
    private fun authorizeInitiatePayment() {
        presenter?.initiateBulkUpdate(
            PaymentBulkUpdateDT(
                listOf(passedPaymentId),
                "ASYNC"
            )
        )
    }

    /**
     * Domestic and money-exchange payments both open the domestic form through nationalUpdate.
     * International payments open the foreign form. Any other tab type does nothing.
     */
    private fun updatePayment() {

        when {
            mainPassedTabType == getString(R.string.national_account_nalozi) -> {
                nationalUpdate()
            }

            mainPassedTabType == getString(R.string.money_exchange) -> {
                nationalUpdate()
            }

            mainPassedTabType == getString(R.string.international_account_nalozi) -> {
                // Carries "updatePaymentId" and "currencyDate" alongside the prefilled model.
                // These two extras are what separate an update from a repeat. A RESULT_OK from the
                // form closes this screen.
                val returnIntent = Intent(this, PaymentNewForeignActivity::class.java)
                    .putExtra("updatePaymentId", paymentDT.id)
                    .putExtra("currencyDate", paymentDT.currencyDate)
                    .putExtra(
                        "foreignPayment", InternationalPaymentDT(
                            "",
                            paymentDT.sourceAccountNumber ?: "",
                            paymentDT.description ?: "",
                            paymentDT.paymentPurpose ?: "",
                            paymentDT.recipientName ?: "",
                            paymentDT.recipientAddress ?: "",
                            paymentDT.recipientCity ?: "",
                            paymentDT.recipientCountry ?: "",
                            paymentDT.currency ?: "",
                            paymentDT.paymentAmount ?: 0.0,
                            "",
                            paymentDT.bankIdentifierCode ?: "",
                            paymentDT.ibanCode ?: "",
                            "",
                            "",
                            "",
                            ""
                        )
                    )
                startActivityForResult(returnIntent, 8)
            }
        }
    }

    /**
     * Opens the domestic form in update mode with request code 8, with the same field mapping as
     * the domestic repeat: nulls become "" and a null amount becomes 0.0.
     */
    private fun nationalUpdate() {
        val returnIntent = Intent(this, PaymentNewDomesticActivity::class.java)
            .putExtra("updatePaymentId", paymentDT.id)
            .putExtra("currencyDate", paymentDT.currencyDate)
            .putExtra(
                "domesticPayment", DomesticPaymentDT(
                    paymentDT.debitModelNumber ?: "",
                    paymentDT.debitNumber ?: "",
                    paymentDT.creditModelNumber ?: "",
                    paymentDT.creditNumber ?: "",
                    paymentDT.description ?: "",
                    paymentDT.paymentPurpose ?: "",
                    paymentDT.paymentAmount ?: 0.0,
                    paymentDT.recipientName ?: "",
                    paymentDT.sourceAccountNumber ?: "",
                    paymentDT.destinationAccountNumber ?: "",
                    "",
                    paymentDT.date ?: "",
                    "",
                    "")
            )
        startActivityForResult(returnIntent, 8)
    }

    /**
     * Opens the date sheet at a start date taken from dateInput, or else from the formatted
     * currency date, or else from the current time. parseDateToMillis only reads dd.MM.yyyy, so
     * any other text falls through to the current time.
     */
    private fun changeRealisationDate() {
        val textDate = dateInput?.text?.toString()
            ?: Utils.formatIsoDate(paymentDT.currencyDate) // Fallback to the payment's currency date

        val defaultMillis = parseDateToMillis(textDate) ?: System.currentTimeMillis()

        ChangeRealisationDateBottomSheetFragment.newInstance(defaultMillis)
            .show(supportFragmentManager, "change_date_sheet")
    }

    /**
     * A blank or missing "selected_date_text" is ignored. Otherwise the text is converted with
     * Utils.convertToIsoDate and sent as a currency-date update for this one payment.
     */
    private fun onChangeDateResult(requestKey: String, bundle: Bundle) {
        val selectedDateText = bundle.getString("selected_date_text")
        if (!selectedDateText.isNullOrBlank()) {
            presenter?.updateCurrencyDate(
                PaymentBulkUpdateCurrencyDateDT(
                    listOf(passedPaymentId),
                    Utils.convertToIsoDate(
                        selectedDateText
                    )
                )
            )
        }
    }

    /**
     * Same one-payment "ASYNC" request, sent through startBulkUpdate.
     */
    private fun verifyInitiatePayment() {
        presenter?.startBulkUpdate(
            PaymentBulkUpdateDT(
                listOf(passedPaymentId),
                "ASYNC"
            )
        )
    }

    /**
     * Picks the question from paymentType: cancel verification, cancel signature, or else cancel
     * payment. The dialog is kept in a field so that the status callbacks can dismiss it after an
     * error.
     */
    private fun showCancelDialog() {
        deletePaymentDialog = when (paymentType) {
            getString(R.string.payment_type_for_cancel_verification) ->
                DialogFragmentTwoTextTwoButtonAction.newInstance(
                    getString(com.pridevo.hbklik.R.string.cancel_lower),
                    getString(com.pridevo.hbklik.R.string.do_you_want_to_cancel_verification),
                    "",
                    "",
                    false
                )

            getString(R.string.payment_type_for_cancel_signature) ->
                DialogFragmentTwoTextTwoButtonAction.newInstance(
                    getString(com.pridevo.hbklik.R.string.cancel_lower),
                    getString(com.pridevo.hbklik.R.string.do_you_want_to_cancel_signature),
                    "",
                    "",
                    false
                )

            else ->
                DialogFragmentTwoTextTwoButtonAction.newInstance(
                    getString(com.pridevo.hbklik.R.string.cancel_lower),
                    getString(com.pridevo.hbklik.R.string.do_you_want_to_cancel_payment),
                    "",
                    "",
                    false
                )
        }
        deletePaymentDialog.show(supportFragmentManager, "TAG")
    }

    /**
     * Opens the source sheet: take a photo, pick a photo or pick a document. onItemSelected
     * receives the choice.
     */
    private fun addPaymentDocument() {
        paymentDocumentSheet.show(supportFragmentManager, paymentDocumentSheet.tag)
    }

    /**
     * Appends to availableActions and does not clear it first. paymentType is stored only for a
     * non-null argument, and the when chain compares the argument with localized status strings,
     * so it must be passed in the current locale's text.
     */
    private fun setupAvailableActions(paymentType: String?) {
        if (paymentType != null) {
            this.paymentType = paymentType
        }

        when (paymentType) {
            getString(R.string.payment_type_paid_placeni) -> {
                availableActions += listOf(
                    PaymentAction.REPEAT_PAYMENT,
                    PaymentAction.SAVE_TEMPLATE,
                    PaymentAction.SHARE_TRANSACTION


                )
            }

            getString(R.string.payment_type_for_update) -> {
                availableActions += listOf(
                    PaymentAction.REPEAT_PAYMENT,
                    PaymentAction.CANCEL_TRANSACTION,
                    PaymentAction.CHANGE_REALISATION_DATE,
                    PaymentAction.UPDATE_TRANSACTION
                )
            }

            getString(R.string.for_cancelling) -> {
                availableActions += listOf(
                    PaymentAction.REPEAT_PAYMENT,
                    PaymentAction.CANCEL_TRANSACTION
                )
            }

            // Documentation check offers only repeat on the actions sheet. The attachment entry
            // appears as a separate layout block that opens the source sheet.
            getString(R.string.payment_type_check_documentation) -> {
                availableActions += PaymentAction.REPEAT_PAYMENT
                addDocumentLayoutVisible()

            }

            getString(R.string.payment_type_for_authorization) -> {
                // repeat, authorize
                availableActions += listOf(
                    PaymentAction.REPEAT_PAYMENT,
                    PaymentAction.AUTHORIZE_INITIATE_PAYMENT
                )

            }

            getString(R.string.payment_type_for_verification) -> {
                // repeat, verify
                availableActions += listOf(
                    PaymentAction.REPEAT_PAYMENT,
                    PaymentAction.VERIFY_INITIATE_PAYMENT
                )

            }

            getString(R.string.payment_type_for_cancel_verification) -> {
                // again repeat, cancel( for cancel)
                availableActions += listOf(
                    PaymentAction.REPEAT_PAYMENT,
                    PaymentAction.CANCEL_TRANSACTION
                )
            }

            getString(R.string.payment_type_for_signature) -> {
                // repeat, sign
                availableActions += listOf(
                    PaymentAction.REPEAT_PAYMENT,
                    PaymentAction.SIGN_INITIATE_PAYMENT
                )
            }

            getString(R.string.payment_type_for_cancel_signature) -> {
                // again repeat, cancel( for cancel)
                availableActions += listOf(
                    PaymentAction.REPEAT_PAYMENT,
                    PaymentAction.CANCEL_TRANSACTION
                )
            }

            // Basic fall back
            else -> {
                availableActions += PaymentAction.REPEAT_PAYMENT
            }
        }

        // Money exchange payments cannot be repeated, saved as a template or updated.
        if (mainPassedTabType == getString(R.string.money_exchange)) {
            // For example, a paid money-exchange payment starts with repeat, save template and
            // share, and after these removals only share is left. A money-exchange payment in
            // documentation check is left with no actions at all.
            availableActions.remove(PaymentAction.REPEAT_PAYMENT)
            availableActions.remove(PaymentAction.SAVE_TEMPLATE)
            availableActions.remove(PaymentAction.UPDATE_TRANSACTION)
        }
    }


    /**
     * Sets up the toolbar, loads the payment and resolves the payment tab type
     * passed on to the OTP screen.
     */
    private fun setupPaymentTab() {
        setupToolbar()
        presenter?.loadPayment(passedPaymentId)


        // National and money-exchange tabs both map to "NATIONAL_PAYMENT_TAB". Every other value,
        // "" included, maps to "INTERNATIONAL_PAYMENT_TAB".
        paymentTypeTab = when {
            mainPassedTabType == getString(R.string.national_account_nalozi) -> {
                "NATIONAL_PAYMENT_TAB"
            }

            mainPassedTabType == getString(R.string.money_exchange) -> {
                "NATIONAL_PAYMENT_TAB"
            }

            else -> {
                "INTERNATIONAL_PAYMENT_TAB"
            }
        }
    }


    /**
     * A result without "selected_action" is ignored. valueOf throws IllegalArgumentException for a
     * name that is not a PaymentAction constant, so the sheet must send the exact enum name.
     */
    private fun onActionSelected(requestKey: String, bundle: Bundle) {
        val actionName = bundle.getString("selected_action") ?: return
        val action = PaymentAction.valueOf(actionName)
        dispatchAction(action)
    }

    /**
     * "confirm" uploads the filetTransferDT prepared in onActivityResult for the loaded payment.
     * "repick" reopens the source sheet. Any other value is ignored.
     */
    private fun onDocumentConfirmResult(requestKey: String, bundle: Bundle) {
        when (bundle.getString("result_action")) {
            "confirm" -> {
                // User confirmed, upload the document
                presenter?.uploadFile(paymentDT.id, filetTransferDT)
            }

            "repick" -> {
                // User wants to repick, restart document picking
                addPaymentDocument()
            }
        }
    }

    /**
     * Maps each action from the sheet to its handler. Cancel only opens a confirm dialog, and the
     * request is sent later from onDeleteClick.
     */
    private fun dispatchAction(action: PaymentAction) {
        when (action) {
            PaymentAction.REPEAT_PAYMENT -> repeatPayment()
            PaymentAction.CANCEL_TRANSACTION -> showCancelDialog()
            PaymentAction.UPDATE_TRANSACTION -> updatePayment()
            PaymentAction.CHANGE_REALISATION_DATE -> changeRealisationDate()
            PaymentAction.SAVE_TEMPLATE -> saveAsTemplate()
            PaymentAction.SHARE_TRANSACTION -> shareTransaction()
            PaymentAction.ADD_PAYMENT_DOCUMENT -> addPaymentDocument()
            PaymentAction.AUTHORIZE_INITIATE_PAYMENT -> authorizeInitiatePayment()
            PaymentAction.VERIFY_INITIATE_PAYMENT -> verifyInitiatePayment()
            PaymentAction.SIGN_INITIATE_PAYMENT -> signInitiatePayment()
            else -> {}
        }
    }

    /**
     * Runs when the cancel dialog is confirmed. Cancel-verification state sends cancelPayments,
     * cancel-signature state sends rejectPayments, and every other state sends deletePayments,
     * each for this one payment.
     */
    override fun onDeleteClick() {
        when (paymentType) {
            getString(com.pridevo.hbklik.R.string.payment_type_for_cancel_verification) -> {
                presenter?.cancelPayments(paymentBulkDeleteDT = PaymentBulkDeleteDT(listOf(passedPaymentId)))
            }

            getString(com.pridevo.hbklik.R.string.payment_type_for_cancel_signature) -> {
                presenter?.rejectPayments(paymentBulkDeleteDT = PaymentBulkDeleteDT(listOf(passedPaymentId)))
            }

            else -> {
                presenter?.deletePayments(paymentBulkDeleteDT = PaymentBulkDeleteDT(listOf(passedPaymentId)))
            }
        }
    }

    /**
     * Reports the outcome of a bulk cancel request. The error dialog shows the first message
     * found, and the success dialog appears only when no item reports updated == false.
     */
    override fun showDeleteStatus(paymentBulkUpdateStatusObjectDT: PaymentBulkUpdateStatusObjectDT) {
        // Handle delete status
        val responseList = paymentBulkUpdateStatusObjectDT.paymentBulkUpdateResponseDTOList

        // An item whose updated is null does not count as a failure here. For example, a list with
        // updated = true and updated = false with the message "x" gives an error dialog reading
        // "x".
        if (responseList.any { it.updated == false }) {
            // If any item is not updated, show dialog with errorMessage
            val errorMessage = responseList.firstOrNull { it.errorMessage != null }?.errorMessage

            // When an item fails but none of the items carries an error message, neither dialog is
            // shown.
            if (errorMessage != null) {
                standardDialog.setTitleAndMessage(
                    getString(com.pridevo.hbklik.R.string.error), errorMessage
                )
                standardDialog.setIconAndConfirm(
                    null, false, getString(com.pridevo.hbklik.R.string.ok), false
                )
                standardDialog.show()
                // The dialog field is lateinit, so reading it before showCancelDialog has run
                // throws, and the catch swallows that.
                try {
                    deletePaymentDialog.dismiss() // Dismiss the dialog
                } catch (e: Exception) {
                    // Dialog was never created
                }

            }
        } else {
            // All items updated, no errors, show success dialog
            successfulDialog = DialogTemplateIsDeleted.newInstance(
                getString(com.pridevo.hbklik.R.string.payment_type_canceled),
                getString(com.pridevo.hbklik.R.string.successfuly_deleted_payment_nalog)
            )
            // Replaces any earlier dialog stored in successfulDialog. Every success dialog in this
            // screen shares the tag "TAG".
            successfulDialog.show(supportFragmentManager, "TAG")
        }
    }


    /**
     * Same failure and success rules as showDeleteStatus, including the null-updated and
     * no-message cases. Only the success text differs.
     */
    override fun showRejectStatus(paymentBulkUpdateStatusObjectDT: PaymentBulkUpdateStatusObjectDT) {
        // Handle cancelled verification status
        val responseList = paymentBulkUpdateStatusObjectDT.paymentBulkUpdateResponseDTOList

        if (responseList.any { it.updated == false }) {
            // If any item is not updated, show dialog with errorMessage
            val errorMessage = responseList.firstOrNull { it.errorMessage != null }?.errorMessage

            if (errorMessage != null) {
                standardDialog.setTitleAndMessage(
                    getString(com.pridevo.hbklik.R.string.error), errorMessage
                )
                standardDialog.setIconAndConfirm(
                    null, false, getString(com.pridevo.hbklik.R.string.ok), false
                )
                standardDialog.show()
                try {
                    deletePaymentDialog.dismiss() // Dismiss the dialog
                } catch (e: Exception) {
                    // Dialog was never created
                }

            }
        } else {
            // All items updated, no errors, show success dialog
            successfulDialog = DialogTemplateIsDeleted.newInstance(
                getString(com.pridevo.hbklik.R.string.payment_type_canceled),
                getString(com.pridevo.hbklik.R.string.successfull_cancelled_verification)
            )
            successfulDialog.show(supportFragmentManager, "TAG")
        }
    }


    /**
     * Again the same decision as showDeleteStatus. The success dialog shows the
     * cancelled-signature text.
     */
    override fun onShowCancelStatus(paymentBulkUpdateStatusObjectDT: PaymentBulkUpdateStatusObjectDT) {
        // Handle cancelled signature status
        val responseList = paymentBulkUpdateStatusObjectDT.paymentBulkUpdateResponseDTOList

        if (responseList.any { it.updated == false }) {
            // If any item is not updated, show dialog with errorMessage
            val errorMessage = responseList.firstOrNull { it.errorMessage != null }?.errorMessage

            if (errorMessage != null) {
                standardDialog.setTitleAndMessage(
                    getString(com.pridevo.hbklik.R.string.error), errorMessage
                )
                standardDialog.setIconAndConfirm(
                    null, false, getString(com.pridevo.hbklik.R.string.ok), false
                )
                standardDialog.show()
                try {
                    deletePaymentDialog.dismiss() // Dismiss the dialog
                } catch (e: Exception) {
                    // Dialog was never created
                }

            }
        } else {
            // All items updated, no errors, show success dialog
            successfulDialog = DialogTemplateIsDeleted.newInstance(
                getString(com.pridevo.hbklik.R.string.payment_type_canceled),
                getString(com.pridevo.hbklik.R.string.successfull_canceled_signature)
            )
            successfulDialog.show(supportFragmentManager, "TAG")
        }
    }


    /**
     * Only shows a success dialog. The details on screen are not reloaded, so the old realisation
     * date stays visible.
     */
    override fun onCurrencyDateUpdated() {
        successfulDialog = DialogTemplateIsDeleted.newInstance(
            getString(
                com.pridevo.hbklik.R.string.changed
            ), getString(com.pridevo.hbklik.R.string.successful_changed_date)
        )
        successfulDialog.show(supportFragmentManager, "TAG")

    }

    /**
     * Displays results based on the retrieved data.
     *
     * @param paymentDT Retrieved payment data.
     */
    override fun onPaymentLoaded(paymentDT: PaymentDT?) {
        // Stops the shimmer placeholders and restores the default colours before any branch fills
        // in values.
        resetFieldStyles()

        // A null payment has a null type and takes the else branch, which renders "-" placeholders
        // and leaves paymentDT unassigned.
        when (paymentDT?.paymentType) {
            "CURRENCY_CONVERSION" -> {
                // Change details ui based on data
                showCurrencyConversionDetails(paymentDT)

            }

            "INTERNATIONAL" -> {
                showInternationalDetails(paymentDT)
            }

            else -> {
                showOtherDetails(paymentDT)

            }

        }
        // Runs after rendering, so addDocumentLayoutVisible can make the attachment block visible
        // over the filled layout.
        setupAvailableActions(passedTab)
    }

    /**
     * Reuses the shared rows for a conversion: the purpose row shows the converted amount and the
     * debit and credit rows show the two accounts. The party, receiver, description and secondary
     * rows are hidden.
     */
    private fun showCurrencyConversionDetails(payment: PaymentDT?) {
        if (payment != null) {
            paymentDT = payment
        }

        binding.secondaryDetails.visibility = View.GONE
        binding.partyNameLabel.visibility = View.GONE
        binding.partyNameValue.visibility = View.GONE
        binding.receiverLabel.visibility = View.GONE
        binding.receiverValue.visibility = View.GONE
        binding.descriptionLabel.visibility = View.GONE
        binding.descriptionValue.visibility = View.GONE

        binding.statusLabel.text = "Status"
        binding.orderNumberLabel.text = getString(R.string.order_number)
        binding.implementationDateLabel.text = getString(R.string.implementation_date)
        binding.purposeLabel.text = getString(R.string.converted_amount)
        binding.debitInfoLabel.text = getString(R.string.from_account)
        binding.creditInfoLabel.text = getString(R.string.to_account)
        binding.processingDateLabel.text = getString(R.string.date_of_processing)

        // Utils.getPaymentStatusRes maps the status to a string resource, and the
        // documentation-check tab then overrides that text.
        binding.statusValue.text = getString(Utils.getPaymentStatusRes(payment?.status))
        if (passedTab == getString(R.string.payment_type_check_documentation)) {
            binding.statusValue.text = getString(R.string.payment_type_check_documentation)
        }
        binding.orderNumberValue.text = payment?.id ?: "-"
        binding.implementationDateValue.text = Utils.formatIsoDate(payment?.currencyDate)
        // Both values go through toString, so a null amount or currency reaches the formatter as
        // the text "null".
        binding.purposeValue.text = Utils.formatAmountWithCurrency(
            this,
            payment?.paymentAmount.toString(),
            payment?.currency.toString()
        )
        // These values take no "-" fallback, so a null account leaves the row empty.
        binding.fromAccountValue.text = payment?.sourceAccountNumber
        binding.creditInfoValue.text = payment?.destinationAccountNumber
        binding.processingDateValue.text = Utils.formatIsoDate(payment?.date)
    }

    /**
     * Shows the international-only rows and relabels the shared rows: the debit row shows the
     * IBAN, the credit row shows the bank identifier code and the processing-date row shows the
     * recipient's country.
     */
    private fun showInternationalDetails(payment: PaymentDT?) {
        payment?.let { paymentDT = it }

        val recipientCountry = payment?.recipientCountry
        // Looks up the country whose numeric code matches the payment's recipientCountry, ignoring
        // case. When the list is null or has no match, the raw value is shown instead.
        val country = AccountsManager.getInstance().countries?.firstOrNull {
            it.countryCodeNumeric.equals(recipientCountry, ignoreCase = true)
        }

        binding.costBearerLabel.visibility = View.VISIBLE
        binding.costBearerValue.visibility = View.VISIBLE
        binding.receiverAddressLabel.visibility = View.VISIBLE
        binding.receiverAddressValue.visibility = View.VISIBLE
        binding.receiverCityLabel.visibility = View.VISIBLE
        binding.receiverCityValue.visibility = View.VISIBLE
        binding.receiverBankNameLabel.visibility = View.VISIBLE
        binding.receiverBankNameValue.visibility = View.VISIBLE
        binding.receiverBankAddressLabel.visibility = View.VISIBLE
        binding.receiverBankAddressValue.visibility = View.VISIBLE
        binding.internationalProcessingDateLabel.visibility = View.VISIBLE
        binding.internationalProcessingDateValue.visibility = View.VISIBLE

        binding.statusLabel.text = "Status"
        binding.orderNumberLabel.text = getString(R.string.order_number)
        binding.implementationDateLabel.text = getString(R.string.implementation_date)
        binding.paymentAmountLabel.text = getString(R.string.payment_amount)
        binding.fromAccountLabel.text = getString(R.string.from_account)
        binding.partyNameLabel.text = getString(R.string.name_of_payer_ex)
        binding.receiverLabel.text = getString(R.string.name_of_receiver_ex)
        binding.descriptionLabel.text = getString(R.string.payment_description_ex)
        binding.purposeLabel.text = getString(R.string.payment_basis)
        binding.debitInfoLabel.text = "IBAN"
        binding.creditInfoLabel.text = getString(R.string.swift_code_swift)
        binding.processingDateLabel.text = getString(R.string.recipient_country)
        binding.costBearerLabel.text = getString(R.string.bears_the_cost_no_star)
        binding.receiverAddressLabel.text = getString(R.string.receiver_address)
        binding.receiverCityLabel.text = getString(R.string.receiver_city)
        binding.receiverBankNameLabel.text = getString(R.string.bank_receiver_name)
        binding.receiverBankAddressLabel.text = getString(R.string.bank_city_address_receiver)
        binding.internationalProcessingDateLabel.text = getString(R.string.date_of_processing)

        binding.statusValue.text = getString(Utils.getPaymentStatusRes(payment?.status))
        if (passedTab == getString(R.string.payment_type_check_documentation)) {
            binding.statusValue.text = getString(R.string.payment_type_check_documentation)
        }
        binding.orderNumberValue.text = payment?.id ?: "-"
        binding.implementationDateValue.text = Utils.formatIsoDate(payment?.currencyDate)
        binding.paymentAmountValue.text = Utils.formatAmountWithCurrency(
            this,
            payment?.paymentAmount.toString(),
            payment?.currency
        )
        binding.fromAccountValue.text = payment?.sourceAccountNumber ?: "-"
        binding.partyNameValue.text = payment?.payerName ?: "-"
        binding.receiverValue.text = payment?.recipientName ?: "-"
        binding.descriptionValue.text = payment?.description ?: "-"
        // Payment basis whose text contains the first three characters of the purpose code
        binding.purposeValue.text = AccountsManager.getInstance().paymentBases.firstOrNull {
            // Takes the first payment basis whose text contains the first three characters of
            // paymentPurpose. For example, a purpose of "ABCDE" matches the first basis containing
            // "ABC". A null purpose searches for "-", and with no match the row shows "-".
            it.contains(payment?.paymentPurpose?.take(3) ?: "-")
        } ?: "-"
        binding.debitInfoValue.text = payment?.ibanCode
        binding.creditInfoValue.text = payment?.bankIdentifierCode
        binding.processingDateValue.text = country?.countryName ?: payment?.recipientCountry
        // "1", or any value starting with S, shows the shared-cost label. For example, "SHA" gives
        // SHA, while "OUR" or null gives OUR, since null.toString() is "null".
        binding.costBearerValue.text =
            if (payment?.expenseType == "1" || payment?.expenseType?.get(0).toString() == "S") {
                "SHA - Podijeljeni"
            } else {
                "OUR - Na teret nalogodavca"
            }
        binding.receiverAddressValue.text = payment?.recipientAddress ?: "-"
        binding.receiverCityValue.text = payment?.recipientCity ?: "-"
        binding.receiverBankNameValue.text = payment?.recipientBankName ?: "-"
        binding.receiverBankAddressValue.text = payment?.recipientBankAddress ?: "-"
        binding.internationalProcessingDateValue.text = Utils.formatIsoDate(payment?.date)
    }

    /**
     * Domestic and other payments use the shared rows as they are labelled: the party row shows
     * the recipient's name, the receiver row shows the destination account and the debit and
     * credit rows show model and number.
     */
    private fun showOtherDetails(payment: PaymentDT?) {
        if (payment != null) {
            paymentDT = payment
        }

        binding.statusLabel.text = "Status"
        binding.orderNumberLabel.text = getString(R.string.order_number)
        binding.implementationDateLabel.text = getString(R.string.implementation_date)
        binding.paymentAmountLabel.text = getString(R.string.payment_amount)
        binding.fromAccountLabel.text = getString(R.string.from_account)
        binding.partyNameLabel.text = getString(R.string.name_of_receiver_ex)
        binding.receiverLabel.text = getString(R.string.recipients_account)
        binding.descriptionLabel.text = getString(R.string.payment_description_ex)
        binding.purposeLabel.text = getString(R.string.payment_purpose_ex)
        binding.debitInfoLabel.text = getString(R.string.model_and_debit_number)
        binding.creditInfoLabel.text = getString(R.string.model_and_approval_number)
        binding.processingDateLabel.text = getString(R.string.date_of_processing)

        binding.statusValue.text = getString(Utils.getPaymentStatusRes(payment?.status))
        if (passedTab == getString(R.string.payment_type_check_documentation)) {
            binding.statusValue.text = getString(R.string.payment_type_check_documentation)
        }
        binding.orderNumberValue.text = payment?.id ?: "-"
        binding.implementationDateValue.text = Utils.formatIsoDate(payment?.currencyDate)
        binding.paymentAmountValue.text = Utils.formatAmountWithCurrency(
            this,
            payment?.paymentAmount.toString(),
            payment?.currency
        )
        binding.fromAccountValue.text = payment?.sourceAccountNumber ?: "-"
        binding.partyNameValue.text = payment?.recipientName ?: "-"
        binding.receiverValue.text = payment?.destinationAccountNumber ?: "-"
        binding.descriptionValue.text = payment?.description ?: "-"
        // Payment purpose whose text contains the first three characters of the purpose code
        binding.purposeValue.text = AccountsManager.getInstance().paymentPurposes.firstOrNull {
            // Same three-character containment match as the international basis, here against the
            // payment purposes list. For example, a purpose of "ABCDE" shows the first purpose
            // containing "ABC".
            it.contains(payment?.paymentPurpose?.take(3) ?: "-")
        } ?: "-"
        // Model and number are combined by Utils.joinWithDash, which receives the raw, possibly
        // null, values.
        binding.debitInfoValue.text = Utils.joinWithDash(payment?.debitModelNumber, payment?.debitNumber)
        binding.creditInfoValue.text = Utils.joinWithDash(payment?.creditModelNumber, payment?.creditNumber)
        binding.processingDateValue.text = Utils.formatIsoDate(payment?.date)
    }



    /**
     * Only confirms the upload. filetTransferDT keeps the sent content until the next pick
     * replaces it.
     */
    override fun onFileUploaded() {
        successfulDialog = DialogTemplateIsDeleted.newInstance(
            getString(
                com.pridevo.hbklik.R.string.sended
            ), getString(com.pridevo.hbklik.R.string.successfully_sended_document)
        )
        successfulDialog.show(supportFragmentManager, "TAG")
    }

    /**
     * A missing payload, or missing Base64 content, ends in an error dialog and no share.
     * Otherwise the bytes are written to a cache file that is shared as a PDF through a chooser.
     */
    override fun onFileDownloaded(fileTransferDT: FileTransferDT?) {
        if (fileTransferDT?.base64Content == null) {
            // Show error dialog
            standardDialog.setTitleAndMessage(
                getString(com.pridevo.hbklik.R.string.unsuccessfull),
                getString(com.pridevo.hbklik.R.string.not_possible_to_share_payment)
            )
            standardDialog.setIconAndConfirm(
                null, false, getString(com.pridevo.hbklik.R.string.ok), false
            )
            standardDialog.show()
            return
        }

        try {
            val base64Content = fileTransferDT.base64Content
            // Base64.DEFAULT decoding accepts the line breaks that DEFAULT encoding inserts, so
            // wrapped content decodes the same as unwrapped content.
            val decodedBytes = Base64.decode(base64Content, Base64.DEFAULT)

            // Create a temporary file
            val tempFile = createCacheTempFile(this, "temp_pdf", ".pdf")

            // Write the decoded bytes to the file
            FileOutputStream(tempFile).use { outputStream ->
                outputStream.write(decodedBytes)
            }

            // Use FileProvider to get a content URI
            val fileUri = FileProvider.getUriForFile(
                this, "com.pridevo.hbklik.fileprovider", tempFile
            )

            // Create an intent to share the file
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "application/pdf"
                putExtra(Intent.EXTRA_STREAM, fileUri)
                // The read grant lets the app picked in the chooser open the content URI without
                // any storage permission.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            // Only an IOException from creating or writing the file is caught, and it is just
            // printed, so the user sees no dialog in that case.
            startActivity(Intent.createChooser(shareIntent, "Share PDF using:"))

        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * File.createTempFile inserts random characters between the prefix and the suffix, so each
     * share gets its own file in the cache directory.
     */
    @Throws(IOException::class)
    private fun createCacheTempFile(context: Context, prefix: String, suffix: String): File {
        return File.createTempFile(prefix, suffix, context.cacheDir)
    }

    /**
     * A "401" code sends the user to WelcomeActivity in a fresh task and closes this screen. Any
     * other code shows a dialog titled by Utils.getErrorMessage, with the first sub-error's
     * message as the body, which may be null.
     */
    override fun onActionError(errorGeneralDT: ErrorGeneralDT?) {
        // The pending document is reset on errors in every state except documentation check.
        if (paymentType != getString(R.string.payment_type_check_documentation)) {
            resetPendingDocument()
        }

        if (errorGeneralDT?.code == "401") {
            val myIntent = Intent(this, WelcomeActivity::class.java)
            myIntent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(myIntent)
            finish()
        } else {
            standardDialog.setTitleAndMessage(
                Utils.getErrorMessage(
                    this, errorGeneralDT?.code
                ), errorGeneralDT?.subErrors?.firstOrNull()?.message
            )
            standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false)
            standardDialog.show()
        }
    }

    /**
     * Resets the pending document before the base class resumes. Any exception from the reset is
     * swallowed so that resuming continues.
     */
    override fun onResume() {
        try {
            resetPendingDocument()
        } catch (e: Exception) {

        }
        super.onResume()
    }

    // Called when a picked document is rejected; nothing to reset at the moment.
    private fun resetDocumentPicker() {
    }

    // Called when the pending document state should be cleared; nothing to clear at the moment.
    private fun resetPendingDocument() {
    }

    /**
     * Takes a View so it can be passed as a method reference to setOnClickListener. It opens the
     * same source sheet as the ADD_PAYMENT_DOCUMENT action.
     */
    private fun onShareButtonClick(view: View) {
        paymentDocumentSheet.show(supportFragmentManager, paymentDocumentSheet.tag)
    }

    /**
     * Shows the attachment block and its label, and binds the included item's click to the source
     * sheet.
     */
    private fun addDocumentLayoutVisible() {
        binding.addDocumentLayout.visibility = View.VISIBLE
        binding.addDocumentLabel.visibility = View.VISIBLE
        binding.addDocumentBinding.root.visibility = View.VISIBLE
        binding.addDocumentBinding.root.setOnClickListener(::onShareButtonClick)
    }

    /**
     * The default title is turned off because the title is shown in the toolbar's own TextView,
     * which setupToolbarWithTitle fills with textTitle.
     */
    private fun setupToolbar() {
        val toolbar = binding.paymentDetailsActionToolbar
        val title = toolbar.findViewById<TextView>(R.id.payment_details_action_toolbar_title)

        // Setup toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setupToolbarWithTitle(
            toolbar,
            R.color.colorBackgroundPrimary,
            title,
            textTitle,
            R.color.colorHeaderPrimary,
            R.drawable.icn_back,
            false
        )
    }

    /**
     * Clears the shimmer and any placeholder background from every shared row. The
     * international-only rows get their colours reset, and their backgrounds are left untouched.
     */
    private fun resetFieldStyles() {

        // Clearing the shimmer after stopping it keeps the placeholders from animating again.
        binding.loadingViewFirst.stopShimmer()
        binding.loadingViewFirst.setShimmer(null)

        binding.loadingViewSecond.stopShimmer()
        binding.loadingViewSecond.setShimmer(null)

        binding.loadingViewThird.stopShimmer()
        binding.loadingViewThird.setShimmer(null)

        // Reset value fields to the default style
        binding.statusValue.background = null
        // Values are reset to black and labels to text_gray_label, so every render starts from the
        // same look.
        binding.statusValue.setTextColor(resources.getColor(com.pridevo.hbklik.R.color.black))

        binding.orderNumberValue.background = null
        binding.orderNumberValue.setTextColor(resources.getColor(com.pridevo.hbklik.R.color.black))

        binding.implementationDateValue.background = null
        binding.implementationDateValue.setTextColor(resources.getColor(com.pridevo.hbklik.R.color.black))

        binding.paymentAmountValue.background = null
        binding.paymentAmountValue.setTextColor(resources.getColor(com.pridevo.hbklik.R.color.black))

        binding.fromAccountValue.background = null
        binding.fromAccountValue.setTextColor(resources.getColor(com.pridevo.hbklik.R.color.black))

        binding.partyNameValue.background = null
        binding.partyNameValue.setTextColor(resources.getColor(com.pridevo.hbklik.R.color.black))

        binding.receiverValue.background = null
        binding.receiverValue.setTextColor(resources.getColor(com.pridevo.hbklik.R.color.black))

        binding.descriptionValue.background = null
        binding.descriptionValue.setTextColor(resources.getColor(com.pridevo.hbklik.R.color.black))

        binding.purposeValue.background = null
        binding.purposeValue.setTextColor(resources.getColor(com.pridevo.hbklik.R.color.black))

        binding.debitInfoValue.background = null
        binding.debitInfoValue.setTextColor(resources.getColor(com.pridevo.hbklik.R.color.black))

        binding.creditInfoValue.background = null
        binding.creditInfoValue.setTextColor(resources.getColor(com.pridevo.hbklik.R.color.black))

        binding.processingDateValue.background = null
        binding.processingDateValue.setTextColor(resources.getColor(com.pridevo.hbklik.R.color.black))

        // Reset the value color of the international fields
        binding.costBearerValue.setTextColor(resources.getColor(com.pridevo.hbklik.R.color.black))
        binding.receiverAddressValue.setTextColor(resources.getColor(com.pridevo.hbklik.R.color.black))
        binding.receiverCityValue.setTextColor(resources.getColor(com.pridevo.hbklik.R.color.black))
        binding.receiverBankNameValue.setTextColor(resources.getColor(com.pridevo.hbklik.R.color.black))
        binding.receiverBankAddressValue.setTextColor(resources.getColor(com.pridevo.hbklik.R.color.black))
        binding.internationalProcessingDateValue.setTextColor(resources.getColor(com.pridevo.hbklik.R.color.black))

        // Reset label fields to the default style
        binding.statusLabel.background = null
        binding.statusLabel.setTextColor(resources.getColor(com.pridevo.hbklik.R.color.text_gray_label))

        binding.orderNumberLabel.background = null
        binding.orderNumberLabel.setTextColor(resources.getColor(com.pridevo.hbklik.R.color.text_gray_label))

        binding.implementationDateLabel.background = null
        binding.implementationDateLabel.setTextColor(resources.getColor(com.pridevo.hbklik.R.color.text_gray_label))

        binding.paymentAmountLabel.background = null
        binding.paymentAmountLabel.setTextColor(resources.getColor(com.pridevo.hbklik.R.color.text_gray_label))

        binding.fromAccountLabel.background = null
        binding.fromAccountLabel.setTextColor(resources.getColor(com.pridevo.hbklik.R.color.text_gray_label))

        binding.partyNameLabel.background = null
        binding.partyNameLabel.setTextColor(resources.getColor(com.pridevo.hbklik.R.color.text_gray_label))

        binding.receiverLabel.background = null
        binding.receiverLabel.setTextColor(resources.getColor(com.pridevo.hbklik.R.color.text_gray_label))

        binding.descriptionLabel.background = null
        binding.descriptionLabel.setTextColor(resources.getColor(com.pridevo.hbklik.R.color.text_gray_label))

        binding.purposeLabel.background = null
        binding.purposeLabel.setTextColor(resources.getColor(com.pridevo.hbklik.R.color.text_gray_label))

        binding.debitInfoLabel.background = null
        binding.debitInfoLabel.setTextColor(resources.getColor(com.pridevo.hbklik.R.color.text_gray_label))

        binding.creditInfoLabel.background = null
        binding.creditInfoLabel.setTextColor(resources.getColor(com.pridevo.hbklik.R.color.text_gray_label))

        binding.processingDateLabel.background = null
        binding.processingDateLabel.setTextColor(resources.getColor(com.pridevo.hbklik.R.color.text_gray_label))

        // Reset the label color of the international fields
        binding.costBearerLabel.setTextColor(resources.getColor(com.pridevo.hbklik.R.color.text_gray_label))
        binding.receiverAddressLabel.setTextColor(resources.getColor(com.pridevo.hbklik.R.color.text_gray_label))
        binding.receiverCityLabel.setTextColor(resources.getColor(com.pridevo.hbklik.R.color.text_gray_label))
        binding.receiverBankNameLabel.setTextColor(resources.getColor(com.pridevo.hbklik.R.color.text_gray_label))
        binding.receiverBankAddressLabel.setTextColor(resources.getColor(com.pridevo.hbklik.R.color.text_gray_label))
        binding.internationalProcessingDateLabel.setTextColor(resources.getColor(com.pridevo.hbklik.R.color.text_gray_label))

    }


    /**
     * Matches the chosen entry against the localized labels of the source sheet. Take photo
     * launches the camera, or first asks for the camera permission. Add photo opens the JPEG and
     * PNG image picker. Add document opens a file chooser for any type. The sheet is dismissed in
     * every case.
     */
    override fun onItemSelected(document: String, icon: Drawable) {
        val launchIntent: Intent
        when {
            (document == resources.getString(com.pridevo.hbklik.R.string.create_photo)) -> {
                // Without the permission, only the request is sent here, and
                // onRequestPermissionsResult launches the camera after a grant.
                if (ContextCompat.checkSelfPermission(
                        this, Manifest.permission.CAMERA
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(
                        this, arrayOf(Manifest.permission.CAMERA), documentRequestCode
                    )
                } else {
                    // Launching without EXTRA_OUTPUT makes the camera return a small Bitmap in the
                    // "data" extra. Clearing the URI makes onActivityResult use that Bitmap.
                    cameraImageUri = null
                    launchIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    startActivityForResult(launchIntent, cameraRequestCode)
                }
            }

            (document == resources.getString(com.pridevo.hbklik.R.string.add_photo)) -> {
                // The type and the EXTRA_MIME_TYPES list limit the picker to JPEG and PNG images.
                // onActivityResult re-encodes the picked image in one of these two formats.
                launchIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                launchIntent.type = "image/*"
                launchIntent.putExtra(
                    Intent.EXTRA_MIME_TYPES,
                    arrayOf("image/jpeg", "image/png")
                )
                startActivityForResult(launchIntent, galleryRequestCode)
            }

            (document == resources.getString(com.pridevo.hbklik.R.string.add_document)) -> {
                // A new file row is inflated and added on every document pick, and documentView
                // then points at the newest row.
                documentView = layoutInflater.inflate(R.layout.dt_payment_receiver_activity_item, binding.addDocumentLayout, false)
                binding.addDocumentLayout.addView(documentView)
                launchIntent = Intent().setType("*/*").setAction(Intent.ACTION_GET_CONTENT)
                startActivityForResult(
                    Intent.createChooser(launchIntent, "Select a file"),
                    documentRequestCode
                )
            }
        }

        // Reset state and close the sheet
        resetPendingDocument()
        // Dismisses the sheet even when only a permission request was made.
        paymentDocumentSheet.dismiss()
    }

    /**
     * A RESULT_OK from any request-code-8 screen finishes this one with RESULT_OK. Picker results
     * become a Base64 FileTransferDT plus a confirm sheet, or a rejection. A cancelled result
     * clicks attachButton at the end.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 8 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, Intent())
            finish()
            return
        }

        // For a camera result with an output URI, the name comes from that URI. Otherwise it comes
        // from the returned data URI. It stays null when neither has a display name.
        fileName = if (requestCode == cameraRequestCode) {
            val imageUri = cameraImageUri
            if (imageUri != null) getDisplayName(imageUri) else getDisplayName(data?.data)
        } else {
            getDisplayName(data?.data)
        }

        try {
            // A missing name becomes a timestamp: eight date digits, an underscore and six time
            // digits, in the device's locale.
            if (fileName.isNullOrEmpty()) {
                fileName = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            }

            when (requestCode) {
                cameraRequestCode -> {
                    // The "data" extra holds the small Bitmap the camera returns when no
                    // EXTRA_OUTPUT was given. When it is missing, the image written to
                    // cameraImageUri is read instead. When neither is available, nothing is
                    // prepared and no confirm sheet appears.
                    val bitmap = data?.extras?.get("data") as? Bitmap
                        ?: if (resultCode == RESULT_OK) cameraImageUri?.let { uri ->
                            contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
                        } else null
                    // The Bitmap is re-encoded as PNG when it has an alpha channel and as JPEG
                    // otherwise. PNG ignores the quality value of 100.
                    if (bitmap != null) {
                        val stream = ByteArrayOutputStream()
                        val format = if (bitmap.hasAlpha()) {
                            Bitmap.CompressFormat.PNG
                        } else {
                            Bitmap.CompressFormat.JPEG
                        }
                        bitmap.compress(format, 100, stream)
                        val base64String = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT)
                        // Base64.DEFAULT wraps lines every 76 characters, and stripping the
                        // newlines sends the content as one line.
                        val encodedContent = base64String.replace("\n", "")
                        val formatName = when (format) {
                            Bitmap.CompressFormat.PNG -> "PNG"
                            else -> "JPEG"
                        }
                        // Stored before the confirm sheet appears, because its "confirm" result
                        // uploads whatever this field holds at that moment.
                        filetTransferDT = FileTransferDT(encodedContent, formatName)
                        // formatName is always PNG or JPEG here, so the sheet appears whenever the
                        // encoded text is not empty.
                        if (base64String.isNotEmpty() &&
                            (formatName == "PNG" || formatName == "JPG" || formatName == "JPEG")
                        ) {
                            resetPendingDocument()
                            NewPaymentDocumentConfirmBottomSheetFragment.newInstance(formatName, fileName ?: "no name found")
                                .show(supportFragmentManager, "NewPaymentDocumentConfirm")
                        } else {
                            attachButton?.performClick()
                            resetDocumentPicker()
                        }
                    }
                }

                galleryRequestCode -> {
                    // A null data URI, as with a cancelled pick, skips the gallery branch
                    // entirely.
                    val imageUri = data?.data
                    if (imageUri != null) {
                        try {
                            // Decodes the whole image into memory. A stream the decoder cannot
                            // read gives a null Bitmap, so the compress call below throws and the
                            // outer catch prints the exception.
                            val bitmap = BitmapFactory.decodeStream(contentResolver.openInputStream(imageUri))
                            // image/png keeps PNG. Any other type is re-encoded as JPEG, so
                            // format.name is always "PNG" or "JPEG".
                            val format = when (contentResolver.getType(imageUri)) {
                                "image/png" -> Bitmap.CompressFormat.PNG
                                "image/jpeg" -> Bitmap.CompressFormat.JPEG
                                else -> Bitmap.CompressFormat.JPEG
                            }
                            val stream = ByteArrayOutputStream()
                            bitmap.compress(format, 100, stream)
                            val base64String = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT)
                            val encodedContent = base64String.replace("\n", "")
                            filetTransferDT = FileTransferDT(encodedContent, format.name)
                            if (base64String.isNotEmpty() &&
                                (format.name == "PNG" || format.name == "JPG" || format.name == "JPEG")
                            ) {
                                NewPaymentDocumentConfirmBottomSheetFragment.newInstance(format.name, fileName ?: "no name found")
                                    .show(supportFragmentManager, "NewPaymentDocumentConfirm")
                                resetPendingDocument()
                            } else {
                                attachButton?.performClick()
                                resetDocumentPicker()
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }

                // Checks type and size first: the file must be below 10485760 bytes (10 × 1024 ×
                // 1024), so a file of exactly 10485760 bytes is rejected. getFileSize returns 0
                // when no descriptor is opened, which passes the size check.
                documentRequestCode -> {
                    val fileUri = data?.data
                    if (fileUri != null) {
                        // Documents must be smaller than 10 MB
                        val isSizeAllowed = getFileSize(fileUri) < 10485760L
                        val mimeType = contentResolver.getType(fileUri)
                        // Utils.getMimeTypeLabel turns the MIME type into the label that is
                        // checked against supportedFormats and sent as the file's format.
                        val apiFormat = Utils.getMimeTypeLabel(mimeType)
                        val supportedFormats = listOf("PDF", "HEIC", "HEIF", "JPG", "JPEG", "PNG", "DOCX", "XLSX")
                        if (supportedFormats.contains(apiFormat) && isSizeAllowed) {
                            try {
                                // Reads the whole file into memory. When the stream cannot be
                                // opened, the content becomes "" and the rejection path runs.
                                val allBytes = contentResolver.openInputStream(fileUri)?.readBytes()
                                val encodedString = allBytes?.let { encodeBase64(it) } ?: ""
                                val encodedContent = encodedString.replace("\n", "")
                                filetTransferDT = FileTransferDT(encodedContent, apiFormat)
                                // Relies on documentView from the add-document branch of
                                // onItemSelected. The row shows the resolved or timestamp name
                                // before the user confirms.
                                documentView.findViewById<TextView>(R.id.dt_payment_receiver_item_title).text = fileName
                                if (encodedContent.isNotEmpty() && supportedFormats.contains(apiFormat)) {
                                    NewPaymentDocumentConfirmBottomSheetFragment.newInstance(apiFormat, fileName ?: "no name found")
                                        .show(supportFragmentManager, "NewPaymentDocumentConfirm")
                                    resetPendingDocument()
                                } else {
                                    attachButton?.performClick()
                                    resetDocumentPicker()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            // An unsupported type or an oversize file shows the same format
                            // dialog, and nothing is stored in filetTransferDT.
                            standardDialog.setTitleAndMessage(
                                getString(R.string.format_not_supported),
                                getString(R.string.choose_another_document)
                            )
                            standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false)
                            standardDialog.show()
                            attachButton?.performClick()
                            resetDocumentPicker()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Also runs for a cancelled request-code-8 screen, because that case continues past the
        // early return above.
        if (resultCode == RESULT_CANCELED) {
            attachButton?.performClick()
        }
    }

    /**
     * Uses DEFAULT flags, so the result contains line breaks, which the caller strips.
     */
    private fun encodeBase64(data: ByteArray): String {
        return Base64.encodeToString(data, Base64.DEFAULT)
    }

    /**
     * Handles only the camera permission requested under documentRequestCode. After a grant, a
     * MediaStore image entry is created and passed as EXTRA_OUTPUT, so the camera writes a
     * full-size image there. A denial or an empty result does nothing.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        when (requestCode) {
            documentRequestCode -> {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The entry gets only a title. MediaStore fills in the rest when the camera
                    // writes the image.
                    val values = ContentValues().apply {
                        put(MediaStore.Images.Media.TITLE, "MyPicture")
                    }
                    // Kept in cameraImageUri so onActivityResult can read the image and its
                    // display name. insert can return null, and then the camera gets a null output
                    // target.
                    cameraImageUri = contentResolver.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values
                    )
                    val launchIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    launchIntent.putExtra(
                        MediaStore.EXTRA_OUTPUT, cameraImageUri
                    )
                    startActivityForResult(launchIntent, cameraRequestCode)
                }
            }

            else -> {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    /**
     * Returns the provider's DISPLAY_NAME for the URI. A null URI, a null cursor, a missing column
     * or an empty cursor all give null, and the caller then falls back to a timestamp.
     */
    private fun getDisplayName(uri: Uri?): String? {
        if (uri == null) return null
        val cr = contentResolver
        val cursor = cr.query(uri, null, null, null, null) ?: return null
        // getColumnIndex returns -1 when the provider has no such column, which the check below
        // turns into null.
        val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        val name = if (nameIndex >= 0 && cursor.moveToFirst()) cursor.getString(nameIndex) else null
        cursor.close()
        return name
    }

    /**
     * openFileDescriptor throws FileNotFoundException for a URI it cannot open. In
     * onActivityResult the outer catch absorbs it, so the pick is silently dropped.
     */
    @Throws(FileNotFoundException::class)
    private fun getFileSize(uri: Uri): Long {
        // statSize comes from the opened descriptor, and use closes the descriptor even if reading
        // the size throws.
        return contentResolver.openFileDescriptor(uri, "r")?.use { pfd ->
            pfd.statSize
        } ?: 0L
    }

    /**
     * Handles the result of initiating the payment authorization.
     *
     * @param paymentBulkUpdateInitiateDT Result of the initiation.
     */
    override fun onUpdateInitiated(paymentBulkUpdateInitiateDT: PaymentBulkUpdateInitiateDT?) {
        // Server-side error from response
        if (paymentBulkUpdateInitiateDT?.success == false) {
            // Uses globalErrorMessage when present. Otherwise it uses the first item's
            // errorMessage, or "" when that is missing or the list is null.
            val errorMessage =
                if (paymentBulkUpdateInitiateDT.globalErrorMessage != null) paymentBulkUpdateInitiateDT.globalErrorMessage else paymentBulkUpdateInitiateDT.paymentBulkUpdateResponseDTOList?.get(
                    0
                )?.errorMessage ?: ""

            standardDialog.setTitleAndMessage(
                getString(com.pridevo.hbklik.R.string.error), errorMessage
            )
            standardDialog.setIconAndConfirm(
                null, false, getString(com.pridevo.hbklik.R.string.ok), false
            )
            standardDialog.show()
        } else if (paymentBulkUpdateInitiateDT?.authenticationMethod == "SCA") {
            // The checks run in this order: an explicit failure, then SCA, then the OTP setting,
            // then plain success. A null result passes the first two checks and reaches the OTP
            // branch.
            successfulDialog = DialogTemplateIsDeleted.newInstance(
                getString(com.pridevo.hbklik.R.string.authorization),
                getString(com.pridevo.hbklik.R.string.long_message_authorize)
            )
            successfulDialog.show(supportFragmentManager, "TAG")
        } else if (requiresOtp) {
            // if it requires an otp
            val returnIntent = Intent(this, PaymentApproveInsertOTPActivity::class.java).putExtra(
                    "paymentTypeTab", paymentTypeTab
                ).putExtra(
                    "paymentDT", paymentDT
                ).putExtra(
                    "approveMethod", "AUTHORIZE_PAYMENT_FLOW"
                ).putExtra(
                    "requestId", paymentBulkUpdateInitiateDT?.requestId.toString()
                ).putExtra(
                    "tanNumber", paymentBulkUpdateInitiateDT?.tan
                )

            // requestId goes through toString, so a null ID is sent as the text "null". A
            // RESULT_OK from the OTP screen closes this one.
            startActivityForResult(returnIntent, 8)
        } else {
            successfulDialog = DialogTemplateIsDeleted.newInstance(
                getString(com.pridevo.hbklik.R.string.authorization),
                getString(com.pridevo.hbklik.R.string.successfull_authorization)
            )
            successfulDialog.show(supportFragmentManager, "TAG")
        }
    }


    /**
     * Handles the result of initiating the payment signature.
     *
     * @param paymentBulkUpdateInitiateDT Result of the initiation.
     */
    override fun onBulkUpdateInitiated(paymentBulkUpdateInitiateDT: PaymentBulkUpdateInitiateDT?) {
        // Server-side error from response
        if (paymentBulkUpdateInitiateDT?.success == false) {
            // Same error-message choice as for authorization: the global message, then the first
            // item's message, then "".
            val errorMessage =
                if (paymentBulkUpdateInitiateDT.globalErrorMessage != null) paymentBulkUpdateInitiateDT.globalErrorMessage else paymentBulkUpdateInitiateDT.paymentBulkUpdateResponseDTOList?.get(
                    0
                )?.errorMessage ?: ""

            standardDialog.setTitleAndMessage(
                getString(com.pridevo.hbklik.R.string.error), errorMessage
            )
            standardDialog.setIconAndConfirm(
                null, false, getString(com.pridevo.hbklik.R.string.ok), false
            )
            standardDialog.show()
        } else if (paymentBulkUpdateInitiateDT?.authenticationMethod == "SCA") {
            // For SCA only a signature information dialog is shown, and no OTP screen is opened.
            successfulDialog = DialogTemplateIsDeleted.newInstance(
                getString(com.pridevo.hbklik.R.string.signature),
                getString(com.pridevo.hbklik.R.string.long_message_sign)
            )
            successfulDialog.show(supportFragmentManager, "TAG")
        } else if (requiresOtp) {
            // if it requires an otp
            val returnIntent = Intent(this, PaymentApproveInsertOTPActivity::class.java).putExtra(
                    "paymentTypeTab", paymentTypeTab
                ).putExtra(
                    "paymentDT", paymentDT
                ).putExtra(
                    "approveMethod", "SIGN_PAYMENT_FLOW"
                ).putExtra(
                    "requestId", paymentBulkUpdateInitiateDT?.requestId.toString()
                ).putExtra(
                    "tanNumber", paymentBulkUpdateInitiateDT?.tan
                )

            // Same OTP launch as for authorization, marked "SIGN_PAYMENT_FLOW". A RESULT_OK from
            // that screen closes this one.
            startActivityForResult(returnIntent, 8)
        } else {
            successfulDialog = DialogTemplateIsDeleted.newInstance(
                getString(com.pridevo.hbklik.R.string.signature),
                getString(com.pridevo.hbklik.R.string.successfull_signature)
            )
            successfulDialog.show(supportFragmentManager, "TAG")
        }
    }


    /**
     * Handles the result of initiating the payment verification.
     *
     * @param paymentBulkUpdateInitiateDT Result of the initiation.
     */
    override fun onActionInitiated(paymentBulkUpdateInitiateDT: PaymentBulkUpdateInitiateDT?) {
        // Server-side error from response
        if (paymentBulkUpdateInitiateDT?.success == false) {
            // Same error-message choice: the global message, then the first item's message, then
            // "".
            val errorMessage =
                if (paymentBulkUpdateInitiateDT.globalErrorMessage != null) paymentBulkUpdateInitiateDT.globalErrorMessage else paymentBulkUpdateInitiateDT.paymentBulkUpdateResponseDTOList?.get(
                    0
                )?.errorMessage ?: ""

            standardDialog.setTitleAndMessage(
                getString(com.pridevo.hbklik.R.string.error), errorMessage
            )
            standardDialog.setIconAndConfirm(
                null, false, getString(com.pridevo.hbklik.R.string.ok), false
            )
            standardDialog.show()
        } else if (paymentBulkUpdateInitiateDT?.authenticationMethod == "SCA") {
            // For SCA only a verification information dialog is shown, and no OTP screen is
            // opened.
            successfulDialog = DialogTemplateIsDeleted.newInstance(
                getString(com.pridevo.hbklik.R.string.verification_lowercase),
                getString(com.pridevo.hbklik.R.string.long_message_verification)
            )
            successfulDialog.show(supportFragmentManager, "TAG")
        } else if (requiresOtp) {
            // if it requires an otp
            val returnIntent = Intent(this, PaymentApproveInsertOTPActivity::class.java).putExtra(
                    "paymentTypeTab", paymentTypeTab
                ).putExtra(
                    "paymentDT", paymentDT
                ).putExtra(
                    "approveMethod", "VERIFY_PAYMENT"
                ).putExtra(
                    "requestId", paymentBulkUpdateInitiateDT?.requestId.toString()
                ).putExtra(
                    "tanNumber", paymentBulkUpdateInitiateDT?.tan
                )

            // Same OTP launch as for the other two flows, marked "VERIFY_PAYMENT". A RESULT_OK
            // from that screen closes this one.
            startActivityForResult(returnIntent, 8)
        } else {
            successfulDialog = DialogTemplateIsDeleted.newInstance(
                getString(com.pridevo.hbklik.R.string.verification_lowercase),
                getString(com.pridevo.hbklik.R.string.successfull_verification)
            )
            successfulDialog.show(supportFragmentManager, "TAG")
        }
    }

}
