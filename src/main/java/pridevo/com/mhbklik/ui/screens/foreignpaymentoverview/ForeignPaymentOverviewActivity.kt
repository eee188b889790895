/*
 * Shows a read-only summary of a foreign payment received through intent extras, and on the
 * confirm button either creates that payment or updates an existing one through the presenter.
 * onCreate reads the extras, builds a display form and fills two detail lists and a total card.
 * The presenter answers through the view callbacks showPaymentCreated, showBulkUpdateInitiated,
 * showSuccess and showError. A created payment that needs verification is sent on as a one-item
 * bulk update, whose reply picks either the successful screen or the OTP screen. Screens started
 * for a result all use request code 8, and an OK result from one of them closes this screen with
 * OK as well.
 */
package pridevo.com.mhbklik.ui.screens.foreignpaymentoverview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.card.MaterialCardView
import com.pridevo.hbklik.R

import pridevo.com.mhbklik.data.models.aa_dt.BankContent
import pridevo.com.mhbklik.data.models.aa_dt.FileSingleton
import pridevo.com.mhbklik.data.models.aa_dt.InternationalPaymentDT
import pridevo.com.mhbklik.data.models.aa_dt.InternationalPaymentUpdateDT
import pridevo.com.mhbklik.data.models.aa_dt.PaymentBulkUpdateDT
import pridevo.com.mhbklik.data.models.aa_dt.PaymentBulkUpdateInitiateDT
import pridevo.com.mhbklik.data.models.aa_dt.PaymentCreateResponseDT
import pridevo.com.mhbklik.data.models.aa_dt.PaymentDT
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT
import pridevo.com.mhbklik.data.models.paymentpattern.DomesticPaymentDummyData
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.custom.NotEnoughMoneyDialogFragment
import pridevo.com.mhbklik.ui.screens.dtlogin.WelcomeActivity
import pridevo.com.mhbklik.ui.screens.foreignpaymentsuccessful.ForeignPaymentSuccessfulActivity
import pridevo.com.mhbklik.ui.screens.paymentapproveinsertotp.PaymentApproveInsertOTPActivity
import pridevo.com.mhbklik.ui.screens.paymentupdatedsuccessful.PaymentSuccessfullyUpdatedActivity
import pridevo.com.mhbklik.util.Utils
import pridevo.com.mhbklik.util.managers.AccountsManager
import pridevo.com.mhbklik.util.managers.UserManager

/**
 * Acts as the presenter's view and as the listener for the OK button of the not-enough-money
 * dialog, so dialog confirmation comes back into onOkayClicked.
 */
class ForeignPaymentOverviewActivity :
    BaseActivity(), NotEnoughMoneyDialogFragment.OkayButtonClickInterface,
    ForeignPaymentOverviewContract.View {

    /**
     * Only assigned when a create response carries a global error. Every dismiss call sits in a
     * try/catch because reading this lateinit before assignment throws.
     */
    private lateinit var notEnoughMoneyDialog: NotEnoughMoneyDialogFragment
    /**
     * Read from the "isScaLogin" preference in initViews and checked alongside needsVerification
     * in the create and okay callbacks.
     */
    private var scaLogin: Boolean = false
    private var makePayment = false
    /**
     * Opened as "MyPrefs" in private mode and handed to UserManager to read the payer's full name.
     */
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Nullable and not set here, so every presenter call goes through a null-safe let and is
     * skipped when no presenter was supplied.
     */
    @JvmField
    var presenter: ForeignPaymentOverviewPresenterImpl? = null
    /**
     * Source of every displayed value and of the create and update requests. Its file fields are
     * filled from FileSingleton in initViews and cleared before it is passed to a result screen.
     */
    private var foreignPayment: InternationalPaymentDT? = null
    private var bankContent: BankContent? = null
    private var countryName: String? = null
    /**
     * Taken from the "commissionAmount" extra with a default of 0.0, and always formatted with the
     * currency code "978" in populateDetails.
     */
    private var commissionAmount: Double = 0.0
    /**
     * When the bulk-update reply is not "SCA", this flag decides between the OTP screen and the
     * successful screen.
     */
    private var requiresOtp = false
    private var toolbarTitle: TextView? = null
    private var toolbar: Toolbar? = null
    private var firstDetailsLayout: LinearLayout? = null
    private var secondDetailsLayout: LinearLayout? = null
    private var supportingDocumentationText: TextView? = null
    private var documentationInclude: ConstraintLayout? = null
    private var totalToPayCard: MaterialCardView? = null
    private var nextButton: AppCompatButton? = null
    /**
     * Built once in onCreate from the payment, so populateDetails must run after it is assigned.
     */
    private lateinit var patternForm: DomesticPaymentDummyData
    private lateinit var progressBar: ProgressBar
    private var userType = ""
    /**
     * Empty unless the "updatePaymentId" extra is present, and sent as the first field of the
     * update request.
     */
    private var updatePaymentId = ""
    private var userName: String = ""
    /**
     * Passed unchanged to the successful screen under "saveByTemplateBtnVisibility", defaulting to
     * true.
     */
    private var saveByTemplateVisible: Boolean = true
    /**
     * Shown as the attachment title when FileSingleton holds file content.
     */
    private var passedDocumentName: String? = ""
    /**
     * Label and value pairs rendered as rows. They are only appended to, so running
     * populateDetails twice would duplicate every row.
     */
    private var firstDetails: MutableList<Pair<String, String?>> = ArrayList()
    private var secondDetails: MutableList<Pair<String, String?>> = ArrayList()

    /**
     * The order of steps matters here. documentationInclude is looked up before initViews reads
     * its title view, and totalToPayCard and patternForm exist before populateDetails fills them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_foreign_payment_overview)
        userType = AccountsManager.getInstance().userType

        // The view is attached before any button can trigger a presenter call, so replies always
        // find a view.
        presenter?.let { mPresenter -> mPresenter.attachView(this) }

        // shouldMakePayment chooses between the create mode (pay label) and the update mode
        // (change label). The button, its listener and showError all branch on it.
        updatePaymentId = intent.getStringExtra("updatePaymentId") ?: ""
        makePayment = intent.getBooleanExtra("shouldMakePayment", false)
        foreignPayment = intent.getParcelableExtra("foreignPayment")
        saveByTemplateVisible = intent.getBooleanExtra("saveByTemplateBtnVisibility", true)

        bankContent = intent.getParcelableExtra("bankContent")
        countryName = intent.getStringExtra("countryName")
        commissionAmount = intent.getDoubleExtra("commissionAmount", 0.0)
        passedDocumentName = intent.getStringExtra("passedDocumentName")
        // Taken from the account manager's isSorted flag and used only to choose the OTP screen in
        // showBulkUpdateInitiated.
        requiresOtp =
            AccountsManager.getInstance().isSorted

        sharedPreferences = this.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
        progressBar = findViewById(R.id.activity_foreign_payment_overview_progress_bar)

        // Falls back to "-" when no full name is stored.
        userName = UserManager.getInstance(sharedPreferences).fullName ?: "-"
        // Arguments are positional. When foreignPayment or its amount is null, toString gives the
        // text "null", and the amount string is passed in three slots.
        patternForm = DomesticPaymentDummyData(
            foreignPayment?.paymentAmount.toString(),
            foreignPayment?.sourceAccountNumber ?: "",
            foreignPayment?.paymentAmount.toString(),
            userName,
            foreignPayment?.recipientName ?: "",
            foreignPayment?.description ?: "",
            foreignPayment?.paymentBasis ?: "",
            foreignPayment?.ibanCode ?: "",
            foreignPayment?.bankIdentifierCode
                ?: "",
            countryName ?: "",
            foreignPayment?.recipientAddress ?: "",
            foreignPayment?.recipientCity ?: "",
            bankContent?.name.toString(),
            bankContent?.city?.country
                ?: "",
            foreignPayment?.paymentDate ?: "",
            "",
            foreignPayment?.paymentAmount.toString()
        )

        supportingDocumentationText =
            findViewById(R.id.activity_payment_form_supporting_documentation_text)
        documentationInclude =
            findViewById(R.id.activity_payment_form_documentation_include)
        totalToPayCard =
            findViewById(R.id.activity_payment_domestic_include_total_to_pay_and_provision)
        // Must run before populateDetails, so the layouts exist when rows are added.
        initViews()

        populateDetails()
    }


    /**
     * Every screen started from here uses request code 8. An OK result means the flow finished, so
     * this screen passes OK to its caller and closes. Any other result keeps it open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 8) {
            if (resultCode == Activity.RESULT_OK) {
                val resultIntent = Intent()
                setResult(Activity.RESULT_OK, resultIntent)
                finish()
            }
        }
    }


    /**
     * Reads the SCA login flag, sets up the toolbar and button, and attaches any pending file from
     * FileSingleton to the payment.
     */
    private fun initViews() {
        val sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
        scaLogin = sharedPreferences.getBoolean("isScaLogin", false)

        setupToolbar()

        firstDetailsLayout =
            findViewById(R.id.activity_payment_foreign_overview_first_linear_layout)
        secondDetailsLayout =
            findViewById(R.id.activity_payment_foreign_overview_second_linear_layout)

        nextButton =
            findViewById(R.id.activity_payment_form_foreign_internal_overview_next_btn)

        // The label shows the mode. The callbacks set the same label again when they re-enable the
        // button.
        if (makePayment) {
            nextButton?.text = getString(R.string.pay_lowercase)
        } else {
            nextButton?.text = getString(R.string.change_lowercase)
        }

        // Disables the button, greys it and shows the progress bar to block repeat taps until a
        // presenter callback restores it.
        nextButton?.setOnClickListener {
            nextButton?.isEnabled = false
            nextButton?.setBackgroundResource(R.drawable.inactive_btn_background)

            progressBar.visibility = View.VISIBLE
            nextButton?.text = ""

            if (makePayment) {
                presenter?.let { mPresenter -> mPresenter.createPayment(foreignPayment) }
            } else {
                // In update mode foreignPayment must be non-null, because the !! throws otherwise.
                val updatePayment = toUpdateDT(foreignPayment!!)
                presenter?.let { mPresenter ->
                    mPresenter.updatePayment(updatePayment)
                }

            }

        }

        // Both an empty string and null count as no attachment.
        if (FileSingleton.getInstance().getmPaymentFileContent() != ""
            && FileSingleton.getInstance().getmPaymentFileContent() != null
        ) {
            val documentTitle =
                documentationInclude?.findViewById<TextView>(R.id.item_documentation_text)

            // The file content and MIME type are copied into the payment so that createPayment
            // sends them along with it.
            foreignPayment?.paymentFileContent =
                FileSingleton.getInstance().getmPaymentFileContent()
            foreignPayment?.paymentFileMimeType =
                FileSingleton.getInstance().getmPaymentFileMimeType()
            foreignPayment?.paymentFileContent?.replace("\n", "")

            documentTitle?.text = passedDocumentName

        } else {
            // INVISIBLE keeps the space these views take in the layout.
            supportingDocumentationText?.visibility = View.INVISIBLE
            documentationInclude?.visibility = View.INVISIBLE
        }
    }

    /**
     * Builds two label and value lists from patternForm, sets the total card, and then inflates
     * one row per entry. The first entry gets the first-item layout, the last gets the last-item
     * layout and the rest get the middle layout.
     */
    private fun populateDetails() {
        firstDetails.add(
            Pair(
                getString(R.string.payment_amount),
                Utils.formatCurrencyAmountOrRaw(patternForm.payAmount, foreignPayment?.currency)
            )
        )
        firstDetails.add(Pair(getString(R.string.from_account), patternForm.fromAccount))

        secondDetails.add(Pair(getString(R.string.name_of_payer_ex), patternForm.nameOfPayer))
        secondDetails.add(
            Pair(getString(R.string.name_of_receiver_ex), patternForm.nameOfReceiver)
        )
        secondDetails.add(Pair(getString(R.string.description), patternForm.paymentDesc))
        secondDetails.add(Pair(getString(R.string.payment_basis), patternForm.payPurpose))
        secondDetails.add(Pair("IBAN", patternForm.iban))
        secondDetails.add(Pair(getString(R.string.swift_code), patternForm.swift))
        secondDetails.add(
            Pair(getString(R.string.recipient_country), patternForm.receiverCountry)
        )
        secondDetails.add(Pair(getString(R.string.receiver_address), patternForm.receiverAddress))
        secondDetails.add(Pair(getString(R.string.receiver_city), patternForm.receiverCity))
        secondDetails.add(Pair(getString(R.string.bank_receiver_name), patternForm.receiverBankName))
        secondDetails.add(
            Pair(
                getString(R.string.country_of_bank_of_receiver_ex) ,
                patternForm.receiverBankCityAndAddress
            )
        )
        secondDetails.add(
            Pair(
                getString(R.string.date_of_processing),
                Utils.formatIsoDate(patternForm.dateOfProcessing)
            )
        )

        // For "SEPA" payments, both the commission and the total are formatted with "978". Any
        // other channel keeps "978" for the commission but uses the payment's own currency for the
        // total.
        if (foreignPayment?.paymentChannel == "SEPA") {
            totalToPayCard?.findViewById<TextView>(R.id.provision_title)?.text =
                getString(R.string.provision)
            totalToPayCard?.findViewById<TextView>(R.id.provision_value)?.text =
                Utils.formatCurrencyAmountOrRaw(commissionAmount.toString(), "978")
            totalToPayCard?.findViewById<TextView>(R.id.total_to_pay_amount)?.text =
                Utils.formatCurrencyAmountOrRaw(patternForm.totalAmount, "978")
        } else {
            totalToPayCard?.findViewById<TextView>(R.id.provision_title)?.text =
                getString(R.string.commission_without_fee_for_emergency_currency)
            totalToPayCard?.findViewById<TextView>(R.id.provision_value)?.text =
                Utils.formatCurrencyAmountOrRaw(commissionAmount.toString(), "978")
            totalToPayCard?.findViewById<TextView>(R.id.total_to_pay_amount)?.text =
                Utils.formatCurrencyAmountOrRaw(patternForm.totalAmount, foreignPayment?.currency)
        }

        // Example: firstDetails has 2 entries. Index 0 maps to 1, the first layout. Index 1 maps
        // to 2, and "2 until 2" is empty, so it falls to else, the last layout.
        val firstLayoutSize = firstDetails.size
        // A list with one entry would get only the first-item layout, since 1 matches before the
        // range check.
        firstDetails.forEachIndexed { index, data ->
            val view = when (index + 1) {
                1 ->
                    createDetailRow(
                        data,
                        R.layout.dt_details_text_text_first_item,
                        R.id.item_details_first_item_first_text,
                        R.id.item_details_first_item_second_text
                    )
                in 2 until firstLayoutSize ->
                    createDetailRow(
                        data,
                        R.layout.dt_details_text_text_item,
                        R.id.item_details_item_first_text,
                        R.id.item_details_item_second_text
                    )
                else ->
                    createDetailRow(
                        data,
                        R.layout.dt_details_text_text_last_item,
                        R.id.item_details_last_item_first_text,
                        R.id.item_details_last_item_second_text
                    )
            }
            firstDetailsLayout?.addView(view)
        }

        // Example: secondDetails has 12 entries. Indices 1 to 10 map to 2..11, the middle layout,
        // and index 11 maps to 12, the last layout.
        val secondLayoutSize = secondDetails.size
        secondDetails.forEachIndexed { index, data ->
            val view = when (index + 1) {
                1 ->
                    createDetailRow(
                        data,
                        R.layout.dt_details_text_text_first_item,
                        R.id.item_details_first_item_first_text,
                        R.id.item_details_first_item_second_text
                    )
                in 2 until secondLayoutSize ->
                    createDetailRow(
                        data,
                        R.layout.dt_details_text_text_item,
                        R.id.item_details_item_first_text,
                        R.id.item_details_item_second_text
                    )
                else ->
                    createDetailRow(
                        data,
                        R.layout.dt_details_text_text_last_item,
                        R.id.item_details_last_item_first_text,
                        R.id.item_details_last_item_second_text
                    )
            }
            secondDetailsLayout?.addView(view)
        }
    }

    /**
     * Maps the payment positionally into the PaymentDT sent to the OTP screen. Fields it lacks are
     * empty strings, the payment date fills two slots, and a null amount becomes 0.0.
     */
    private fun toPaymentDT(payment: InternationalPaymentDT): PaymentDT {
        return PaymentDT(
            "",
            "",
            payment.expenseType ?: "",
            "",
            payment.paymentDate ?: "",
            payment.paymentDate ?: "",
            "",
            "",
            "",
            "",
            payment.description ?: "",
            payment.paymentBasis ?: "",
            payment.recipientName ?: "",
            payment.recipientAddress ?: "",
            payment.recipientCity ?: "",
            payment.recipientCountry ?: "",
            "",
            "",
            payment.currency ?: "",
            payment.paymentAmount ?: 0.0,
            payment.sourceAccountNumber ?: "",
            "",
            "",
            payment.paymentFileContent ?: "",
            payment.paymentFileMimeType ?: "",
            "",
            payment.bankIdentifierCode ?: "",
            payment.ibanCode ?: "",
            "",
            ""
        )
    }

    /**
     * Builds the update request with updatePaymentId first and the payment channel last. Null
     * fields become empty strings or 0.0, and a fixed literal fills two slots.
     */
    private fun toUpdateDT(payment: InternationalPaymentDT): InternationalPaymentUpdateDT {
        return InternationalPaymentUpdateDT(
            updatePaymentId,
            payment.payerName ?: "",
            payment.sourceAccountNumber ?: "",
            payment.description ?: "",
            payment.paymentBasis ?: "",
            payment.recipientName ?: "",
            payment.recipientAddress ?: "",
            payment.recipientCity ?: "",
            payment.recipientCountry ?: "",
            "iz swift servisa",
            "iz swift servisa",
            payment.currency ?: "",
            payment.paymentAmount ?: 0.0,
            payment.expenseType ?: "",
            payment.bankIdentifierCode ?: "",
            payment.ibanCode ?: "",
            "",
            "",
            payment.paymentDate ?: "",
            payment.paymentChannel ?: ""
        )
    }

    /**
     * Inflates one row and sets its label and value. The value is always dark. A last-item row
     * whose label equals the total_to_pay string is also made bold at 16sp.
     */
    private fun createDetailRow(data: Pair<String, String?>, layoutId: Int, idFirstField: Int, idSecondField: Int): View {

        val itemView = layoutInflater.inflate(layoutId, null)
        val firstField = itemView.findViewById<TextView>(idFirstField)
        val secondField = itemView.findViewById<TextView>(idSecondField)
        firstField?.text = data.first
        secondField?.text = data.second
        secondField.setTextColor(resources.getColor(R.color.textDark))

        if (layoutId == R.layout.dt_details_text_text_last_item) {
            if (firstField.text == getString(R.string.total_to_pay)) {

                firstField.setTextColor(resources.getColor(R.color.textDark))
                firstField.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                firstField.setTypeface(null, Typeface.BOLD)
                secondField.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                secondField.setTypeface(null, Typeface.BOLD)
            }
        }

        return itemView
    }

    /**
     * Installs the toolbar as the action bar, hides the default title in favour of the custom
     * title view, and enables the up arrow before applying BaseActivity's colour, title and icon
     * setup.
     */
    private fun setupToolbar() {
        toolbar =
            findViewById(R.id.activity_payment_foreign_overview_toolbar)
        toolbarTitle =
            toolbar?.findViewById(R.id.activity_payment_foreign_overview_toolbar_title)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setupToolbar(
            toolbar,
            R.color.colorBackgroundPrimary,
            toolbarTitle,
            R.string.overview_of_payment,
            R.color.colorHeaderPrimary,
            R.drawable.icn_back,
            false
        )
    }

    /**
     * The toolbar's up arrow behaves exactly like the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * The create reply takes one of three paths. A non-empty global error opens the dialog, whose
     * OK continues in onOkayClicked. needsVerification == true starts a one-item "ASYNC" bulk
     * update. Anything else, including a null reply, opens the successful screen.
     */
    override fun showPaymentCreated(paymentCreateResponseDT: PaymentCreateResponseDT?) {

        val globalError = paymentCreateResponseDT?.globalError
        // Null and empty both count as no error. The button stays disabled while the dialog is
        // shown.
        if (globalError != null && globalError != "") {
            notEnoughMoneyDialog = NotEnoughMoneyDialogFragment.newInstance(
                this,
                "Info",
                globalError,
                paymentCreateResponseDT
            )
            notEnoughMoneyDialog.show(supportFragmentManager, "TAG")
        } else if (paymentCreateResponseDT != null && paymentCreateResponseDT.needsVerification == true) {
            val dt: PaymentBulkUpdateDT =
                PaymentBulkUpdateDT(
                    listOf(paymentCreateResponseDT.transactionId),
                    "ASYNC"
                )
            presenter?.let { mPresenter -> mPresenter.bulkUpdatePayments(dt) }
        } else if (scaLogin && paymentCreateResponseDT != null && paymentCreateResponseDT.needsVerification == true) {
            val dt: PaymentBulkUpdateDT =
                PaymentBulkUpdateDT(
                    listOf(paymentCreateResponseDT.transactionId),
                    "ASYNC"
                )
            presenter?.let { mPresenter -> mPresenter.bulkUpdatePayments(dt) }

        } else {
            // The attachment is cleared before the payment is put in the intent extra, so the next
            // screen receives it without the file.
            foreignPayment?.paymentFileMimeType = ""
            foreignPayment?.paymentFileContent = ""
            val resultIntent = Intent(
                this,
                ForeignPaymentSuccessfulActivity::class.java
            ).putExtra("foreignPayment", foreignPayment)
            // Request code 8 lets onActivityResult close this screen when the successful screen
            // returns OK.
            startActivityForResult(
                resultIntent.putExtra("amount", foreignPayment?.paymentAmount)
                    .putExtra("saveByTemplateBtnVisibility", saveByTemplateVisible)
                    .putExtra("isVerificationNeeded", paymentCreateResponseDT?.needsVerification),
                8
            )
            progressBar.visibility = View.GONE
            nextButton?.isEnabled = true
            nextButton?.setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
            nextButton?.text = getString(R.string.pay_lowercase)
            // The try swallows the exception from an uninitialized dialog when no global error was
            // ever shown.
            try {
                notEnoughMoneyDialog.dismiss()
            } catch (ex: Exception) {
            }
        }
    }

    /**
     * Runs when the user confirms the global-error dialog. It continues with the same verification
     * or success branches as showPaymentCreated, skipping the error check.
     */
    override fun onOkayClicked(paymentCreateResponseDT: PaymentCreateResponseDT?) {
        // The dialog's own button is disabled and shows a progress bar, so a second tap cannot
        // start another request.
        notEnoughMoneyDialog.yesButton?.isEnabled = false
        notEnoughMoneyDialog.yesButton?.text = ""
        notEnoughMoneyDialog.yesButton?.setBackgroundResource(R.drawable.inactive_btn_background)
        notEnoughMoneyDialog.yesButtonProgressBar?.visibility = View.VISIBLE
        // Each bulk update carries only this payment's transactionId with mode "ASYNC".
        if (paymentCreateResponseDT != null
            && paymentCreateResponseDT.needsVerification == true
        ) {
            val dt: PaymentBulkUpdateDT =
                PaymentBulkUpdateDT(
                    listOf(paymentCreateResponseDT.transactionId),
                    "ASYNC"
                )
            presenter?.let { mPresenter -> mPresenter.bulkUpdatePayments(dt) }
        } else if (scaLogin && paymentCreateResponseDT != null && paymentCreateResponseDT.needsVerification == true) {
            val dt: PaymentBulkUpdateDT =
                PaymentBulkUpdateDT(listOf(paymentCreateResponseDT.transactionId), "ASYNC")
            presenter?.let { mPresenter -> mPresenter.bulkUpdatePayments(dt) }
        } else {
            // As in showPaymentCreated, the file fields are emptied before the payment goes into
            // the extra.
            foreignPayment?.paymentFileMimeType = ""
            foreignPayment?.paymentFileContent = ""

            val resultIntent = Intent(
                this,
                ForeignPaymentSuccessfulActivity::class.java
            ).putExtra("foreignPayment", foreignPayment)
            startActivityForResult(
                resultIntent.putExtra("amount", foreignPayment?.paymentAmount)
                    .putExtra("saveByTemplateBtnVisibility", saveByTemplateVisible)
                    .putExtra("isVerificationNeeded", paymentCreateResponseDT?.needsVerification),
                8
            )
            progressBar.visibility = View.GONE
            nextButton?.isEnabled = true
            nextButton?.setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
            nextButton?.text = getString(R.string.pay_lowercase)
            try {
                notEnoughMoneyDialog.dismiss()
            } catch (ex: Exception) {
            }
        }
    }

    /**
     * Success of the update path. It opens the updated-successfully screen with request code 8 and
     * restores the button with the change label.
     */
    override fun showSuccess() {
        val resultIntent = Intent(this, PaymentSuccessfullyUpdatedActivity::class.java)
        startActivityForResult(
            resultIntent,
            8
        )
        progressBar.visibility = View.GONE
        nextButton?.isEnabled = true
        nextButton?.setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
        nextButton?.text = getString(R.string.change_lowercase)
        try {
            notEnoughMoneyDialog.dismiss()
        } catch (ex: Exception) {
        }
    }

    /**
     * Handles the reply to the one-item bulk update.
     */
    override fun showBulkUpdateInitiated(paymentBulkUpdateInitDT: PaymentBulkUpdateInitiateDT?) {
        // Na ovom ekranu nakon kreiranja placanja stize odgovor za 2FA verifikaciju
        foreignPayment?.paymentFileMimeType = ""
        foreignPayment?.paymentFileContent = ""

        val paymentDT: PaymentDT? = foreignPayment?.let { toPaymentDT(it) }
        // success is compared with false, so a null flag or a null reply goes to the else branch.
        if (paymentBulkUpdateInitDT != null && paymentBulkUpdateInitDT.success == false) {
            if (paymentBulkUpdateInitDT.globalErrorMessage != null) {
                standardDialog.setTitleAndMessage(
                    getString(R.string.error),
                    paymentBulkUpdateInitDT.globalErrorMessage
                )
                standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false)
                standardDialog.show()
            } else {
                // With no global message, the first item's error message is shown. get(0) requires
                // the response list to be non-empty.
                standardDialog.setTitleAndMessage(
                    getString(R.string.error),
                    paymentBulkUpdateInitDT.paymentBulkUpdateResponseDTOList?.get(0)?.errorMessage
                )
                standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false)
                standardDialog.show()
            }
        } else {

            // An "SCA" reply goes straight to the successful screen, with isVerificationNeeded
            // true only when userType is "FIOS".
            if (paymentBulkUpdateInitDT?.authenticationMethod == "SCA") {
                val resultIntent = Intent(
                    this,
                    ForeignPaymentSuccessfulActivity::class.java
                ).putExtra("foreignPayment", foreignPayment)
                startActivityForResult(
                    resultIntent.putExtra("amount", foreignPayment?.paymentAmount)
                        .putExtra("saveByTemplateBtnVisibility", saveByTemplateVisible)
                        .putExtra("isVerificationNeeded", userType == "FIOS"),
                    8
                )
            } else {
                // Otherwise, requiresOtp sends the user to the OTP screen with the request id and
                // TAN from the reply. A null requestId is passed as the text "null".
                if (requiresOtp) {
                    val resultIntent = Intent(
                        this,
                        PaymentApproveInsertOTPActivity::class.java
                    )
                    startActivityForResult(
                        resultIntent
                            .putExtra(
                                "paymentTypeTab",
                                "INTERNATIONAL_PAYMENT_TAB"
                            )
                            .putExtra("paymentDT", paymentDT)
                            .putExtra("approveMethod", "VERIFY_PAYMENT")
                            .putExtra("requestId", paymentBulkUpdateInitDT?.requestId.toString())
                            .putExtra("tanNumber", paymentBulkUpdateInitDT?.tan),
                        8
                    )
                } else {
                    // With no OTP needed, the successful screen opens with isVerificationNeeded
                    // false.
                    val resultIntent = Intent(
                        this,
                        ForeignPaymentSuccessfulActivity::class.java
                    ).putExtra("foreignPayment", foreignPayment)
                    startActivityForResult(
                        resultIntent.putExtra("amount", foreignPayment?.paymentAmount)
                            .putExtra("saveByTemplateBtnVisibility", saveByTemplateVisible)
                            .putExtra("isVerificationNeeded", false),
                        8
                    )
                }
            }
        }
        // Runs on every path, including the error dialogs, and restores the button with the pay
        // label.
        progressBar.visibility = View.GONE
        nextButton?.isEnabled = true
        nextButton?.setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
        nextButton?.text = getString(R.string.pay_lowercase)
        try {
            notEnoughMoneyDialog.dismiss()
        } catch (ex: Exception) {
        }
    }

    /**
     * Resets the progress bar, the button label for the current mode and the button state, then
     * either logs the user out or shows the error.
     */
    override fun showError(errorDT: ErrorGeneralDT?) {
        progressBar.visibility = View.GONE
        if (makePayment) {
            nextButton?.text = getString(R.string.pay_lowercase)
        } else {
            nextButton?.text = getString(R.string.change_lowercase)
        }
        try {
            notEnoughMoneyDialog.dismiss()
        } catch (ex: Exception) {
        }
        nextButton?.isEnabled = true
        nextButton?.setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
        // A "401" code opens WelcomeActivity with the task flags that clear the back stack, and
        // closes this screen.
        if (errorDT?.code == "401") {
            val intent = Intent(this, WelcomeActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        } else {
            // The title comes from the error code. The message is the first sub-error's message
            // when it is non-empty, otherwise the top-level message.
            standardDialog.setTitleAndMessage(
                Utils.getErrorMessage(this, errorDT?.code),
                if (errorDT?.subErrors?.firstOrNull()?.message.isNullOrEmpty()) {
                    errorDT?.message
                } else {
                    errorDT?.subErrors?.firstOrNull()?.message
                }
            )
            standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false)
            standardDialog.show()
        }
    }

    /**
     * Each touch is passed to trackTouch before normal dispatch, and the default result is
     * returned unchanged.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        trackTouch(event)
        return super.dispatchTouchEvent(event)
    }
}
