/*
 * Shows a read-only summary of a domestic payment that arrives in the launching Intent. The pay
 * button either creates the payment or updates an existing one through the presenter. onCreate
 * reads the extras, loadPaymentData builds a PaymentPreviewData and wires the button, and
 * populateDetails turns that data into label/value rows; each step reads fields the one before it
 * set, so the order matters. Results come back through the View callbacks. A create may pass
 * through an info dialog and an "ASYNC" bulk update before reaching an OTP screen or the success
 * screen, while an update goes straight to its own confirmation screen. Every child screen is
 * started with request code 8, and an OK result from it closes this activity with OK too.
 */
package pridevo.com.mhbklik.ui.screens.paymentdomesticserviceoverview

import android.app.Activity
import android.content.Context
import android.content.Intent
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
import butterknife.ButterKnife
import com.google.android.material.card.MaterialCardView
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.data.models.aa_dt.DomesticPaymentDT
import pridevo.com.mhbklik.data.models.aa_dt.DomesticPaymentUpdateDT
import pridevo.com.mhbklik.data.models.aa_dt.FileSingleton
import pridevo.com.mhbklik.data.models.aa_dt.PaymentBulkUpdateDT
import pridevo.com.mhbklik.data.models.aa_dt.PaymentBulkUpdateInitiateDT
import pridevo.com.mhbklik.data.models.aa_dt.PaymentCreateResponseDT
import pridevo.com.mhbklik.data.models.aa_dt.PaymentDT
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT
import pridevo.com.mhbklik.data.models.paymentpattern.PaymentPreviewData
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.custom.NotEnoughMoneyDialogFragment
import pridevo.com.mhbklik.ui.custom.PaymentFeesActivationNDZBottomSheetFragment
import pridevo.com.mhbklik.ui.screens.domesticpaymentsuccessful.DomesticPaymentSuccessfulActivity
import pridevo.com.mhbklik.ui.screens.dtlogin.WelcomeActivity
import pridevo.com.mhbklik.ui.screens.paymentapproveinsertotp.PaymentApproveInsertOTPActivity
import pridevo.com.mhbklik.ui.screens.paymentupdatedsuccessful.PaymentSuccessfullyUpdatedActivity
import pridevo.com.mhbklik.util.Utils
import pridevo.com.mhbklik.util.managers.AccountsManager
import pridevo.com.mhbklik.util.managers.UserManager

class PaymentDomesticPreviewActivity :
    BaseActivity(), PaymentFeesActivationNDZBottomSheetFragment.PaymentFeesPeriodicInterface,
    NotEnoughMoneyDialogFragment.OkayButtonClickInterface, PaymentDomesticPreviewContract.View {
    /**
     * Created only when a create response carries a global error. The try/catch around each
     * dismiss also absorbs the exception Kotlin throws when this lateinit field was never
     * assigned.
     */
    private lateinit var notEnoughMoneyDialog: NotEnoughMoneyDialogFragment


    /**
     * Read from the "isScaLogin" key of the private "MyPrefs" preferences during loadPaymentData;
     * false when the key is absent.
     */
    private var scaLogin: Boolean = false
    /**
     * Taken from the "shouldMakePayment" extra. True sends the pay button through createPayment
     * with "pay" text; false sends it through updatePayment with "change" text. showError restores
     * the text by the same rule.
     */
    private var shouldMakePayment: Boolean = false

    @JvmField
    var userManager: UserManager? = null

    @JvmField
    var presenter: PaymentDomesticPreviewPresenterImpl? = null

    /**
     * The payment being previewed, unparcelled from the "domesticPayment" extra. It is changed in
     * place (purpose trimmed, file fields set and cleared) and forwarded to the success screen.
     */
    private var domesticPayment: DomesticPaymentDT? = null

    /**
     * Fee from the "commission" extra, 0.0 when absent. It is only added to paymentAmount for the
     * displayed total and is not put into either request built here.
     */
    private var commission: Double = 0.0
    /**
     * Copied from domesticPayment.paymentAmount, or 0.0 when the payment or its amount is null. It
     * is sent as the "amount" extra to the success screen.
     */
    private var paymentAmount: Double = 0.0

    /**
     * Read once in onCreate. When a bulk update returns a method other than "SCA", true leads to
     * the OTP screen and false straight to the success screen.
     */
    private var approveWithOtp: Boolean = false

    private var toolbarTitle: TextView? = null
    private var toolbar: Toolbar? = null

    private var firstLinearLayout: LinearLayout? = null
    private var secondLinearLayout: LinearLayout? = null
    private var thirdLinearLayout: LinearLayout? = null
    private var payButton: AppCompatButton? = null

    private var previewData: PaymentPreviewData? = null

    private lateinit var progressBar: ProgressBar

    private var totalToPayCard: MaterialCardView? = null

    /**
     * Id of the payment being changed, "" when the extra is missing; it is the first argument of
     * the update request.
     */
    private var updatePaymentId: String = ""
    private var userType: String = ""
    /**
     * Forwarded unchanged to the success screen as "saveByTemplateBtnVisibility"; true when the
     * extra is absent.
     */
    private var saveByTemplateBtnVisibility = true

    private val feesBottomSheet = PaymentFeesActivationNDZBottomSheetFragment.newInstance(this)
    /**
     * Label/value rows for the three detail sections; populateDetails turns each list into views
     * in list order.
     */
    private var firstDetailRows = mutableListOf<Pair<String, String>>()
    private var secondDetailRows = mutableListOf<Pair<String, String>>()
    private var thirdDetailRows = mutableListOf<Pair<String, String>>()


    /**
     * Must run after onCreate has read the extras, because it reads domesticPayment and commission
     * to build previewData, which populateDetails then displays.
     */
    private fun loadPaymentData() {
        val sharedPref = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
        
        scaLogin = sharedPref.getBoolean("isScaLogin", false)

        // The attachment held by FileSingleton is copied onto the payment only when its mime type
        // is neither null nor empty. Otherwise the payment keeps the file fields it arrived with.
        if (FileSingleton
                .getInstance().getmPaymentFileMimeType() != "" && FileSingleton.getInstance().getmPaymentFileMimeType() != null
        ) {
            domesticPayment?.paymentFileContent =
                FileSingleton.getInstance().getmPaymentFileContent()
            domesticPayment?.paymentFileMimeType =
                FileSingleton.getInstance().getmPaymentFileMimeType()
            domesticPayment?.paymentFileContent?.replace("\n", "")
        }

        paymentAmount = domesticPayment?.paymentAmount ?: 0.0

        // Nullable values go through toString, so a missing field becomes the text "null" rather
        // than "-". Amount and total are plain Double strings, formatted later in populateDetails:
        // amount 100.0 with commission 1.5 gives "100.0" and "101.5". Model and number pairs are
        // joined by Utils.joinWithDash, with null parts replaced by "".
        previewData = PaymentPreviewData(
            domesticPayment?.paymentAmount.toString(),
            domesticPayment?.sourceAccountNumber.toString(),
            domesticPayment?.destinationAccountNumber.toString(),

            domesticPayment?.paymentPurpose.toString(),
            Utils.joinWithDash(
                domesticPayment?.debitModelNumber ?: "",
                domesticPayment?.debitNumber ?: ""
            ),
            Utils.joinWithDash(
                domesticPayment?.creditModelNumber ?: "",
                domesticPayment?.creditNumber ?: ""
            ),
            domesticPayment?.paymentDate.toString(),

            commission.toString(),
            (paymentAmount + commission).toString(),
            getString(Utils.getUrgencyLabelRes(domesticPayment?.paymentUrgency)),

            domesticPayment?.recipientName ?: "-",
            domesticPayment?.description ?: "-"
            )

        initToolbar()

        payButton =
            findViewById(R.id.activity_payment_fees_payment_preview_pay_btn)
        firstLinearLayout =
            findViewById(R.id.activity_payment_fees_payment_preview_first_linear_layout)
        secondLinearLayout =
            findViewById(R.id.activity_payment_domestic_overview_second_linear_layout)
        thirdLinearLayout =
            findViewById(R.id.activity_payment_domestic_overview_third_linear_layout)

        if (shouldMakePayment) {
            payButton?.text = this.getString(R.string.pay_lowercase)
        }
        else {
            payButton?.text = this.getString(R.string.change_lowercase)
        }

        // Each click disables the button, greys it, blanks its text and shows the spinner. Only
        // one of the presenter callbacks below re-enables it.
        payButton?.setOnClickListener {

            // Keeps at most the first three characters of the purpose, so "ABCDEF" becomes "ABC".
            // A null purpose stays null, and a repeated click leaves an already short value
            // unchanged.
            domesticPayment?.paymentPurpose = domesticPayment?.paymentPurpose?.take(3)


            // Disabling before the presenter call stops a second tap from sending another request
            // while the first is still pending.
            payButton?.isEnabled = false
            if (shouldMakePayment) {
                presenter?.createPayment(domesticPayment)
                payButton?.setBackgroundResource(R.drawable.inactive_btn_background)
            } else {
                // The !! throws if no payment came in the extras. The update request carries
                // updatePaymentId together with the payment's own fields.
                val updateRequestpayment = buildUpdateRequest(domesticPayment!!)
                presenter?.updatePayment(updateRequestpayment)
                payButton?.setBackgroundResource(R.drawable.inactive_btn_background)
            }

            progressBar.visibility = View.VISIBLE
            payButton?.text = ""
        }
    }

    /**
     * Fills the total card, builds the first two row lists, then inflates every list into its
     * section. The lists and layouts are appended to rather than replaced, so this runs once per
     * onCreate.
     */
    private fun populateDetails() {
        // The provision_value view receives the provision and the total_to_pay_amount view the
        // total. Both strings are formatted by Utils.formatCurrencyAmountOrRaw with the fixed code
        // "978".
        val totalToPayAmount: TextView? = totalToPayCard?.findViewById(R.id.provision_value)
        totalToPayAmount?.text = Utils.formatCurrencyAmountOrRaw(
            previewData?.provision,
            "978"
        )

        val provision: TextView? = totalToPayCard?.findViewById(R.id.total_to_pay_amount)
        provision?.text = Utils.formatCurrencyAmountOrRaw(
            previewData?.totalAmountToPay.toString(),
            "978"
        )

        firstDetailRows.add(
            Pair(
                getString(R.string.payment_amount),
                Utils.formatCurrencyAmountOrRaw(previewData?.paymentAmount, "978")
            )
        )
        // fromAccount came from sourceAccountNumber.toString(), so a missing account shows as
        // "null"; "-" appears only when previewData itself is null.
        firstDetailRows.add(
            Pair(
                getString(R.string.from_account),
                previewData?.fromAccount ?: "-"
            )
        )

        // Each row pairs a string-resource label with the previewData field written beside it, or
        // "-" when that value is null. The processing date goes through Utils.formatIsoDate
        // instead.
        secondDetailRows.add(
            Pair(
                getString(R.string.name_of_receiver_ex),
                previewData?.recipientName ?: "-"
            )
        )
        secondDetailRows.add(
            Pair(
                getString(R.string.recipients_account),
                previewData?.serviceProvider ?: "-"
            )
        )
        secondDetailRows.add(
            Pair(
                getString(R.string.payment_purpose_ex),
                previewData?.receiverAccount ?: "-"
            )
        )
        secondDetailRows.add(
            Pair(
                getString(R.string.payment_description_ex),
                previewData?.paymentDescription ?: "-"
            )
        )
        secondDetailRows.add(
            Pair(
                getString(R.string.model_and_debit_number),
                previewData?.phoneNumber ?: "-"
            )
        )
        secondDetailRows.add(
            Pair(
                getString(R.string.model_and_approval_number),
                previewData?.purpose ?: "-"
            )
        )
        secondDetailRows.add(
            Pair(
                getString(R.string.date_of_processing),
                Utils.formatIsoDate(previewData?.date)
            )
        )

        // The layout is chosen by position so the section gets distinct first and last styles.
        // With two rows, the first gets the first-item layout and the second the last-item layout.
        // A single row gets only the first-item layout.
        val sum = firstDetailRows.size
        var counter = 1
        for (row in firstDetailRows) {
            val rowView = if (counter == 1) {
                createDetailRow(
                    row, R.layout.dt_details_text_text_first_item,
                    R.id.item_details_first_item_first_text, R.id.item_details_first_item_second_text
                )
            } else if (counter < sum) {
                createDetailRow(
                    row, R.layout.dt_details_text_text_item,
                    R.id.item_details_item_first_text, R.id.item_details_item_second_text
                )
            } else {
                createDetailRow(
                    row, R.layout.dt_details_text_text_last_item,
                    R.id.item_details_last_item_first_text, R.id.item_details_last_item_second_text
                )
            }
            firstLinearLayout?.addView(rowView)
            counter++
        }


        // Same positional choice for the second section: its seven rows give one first-item, five
        // middle and one last-item layout.
        val secondRowCount = secondDetailRows.size
        var secondRowNumber = 1
        for (row in secondDetailRows) {
            val secondRowView = if (secondRowNumber == 1) {
                createDetailRow(
                    row, R.layout.dt_details_text_text_first_item,
                    R.id.item_details_first_item_first_text, R.id.item_details_first_item_second_text
                )
            } else if (secondRowNumber < secondRowCount) {
                createDetailRow(
                    row, R.layout.dt_details_text_text_item,
                    R.id.item_details_item_first_text, R.id.item_details_item_second_text
                )
            } else {
                createDetailRow(
                    row, R.layout.dt_details_text_text_last_item,
                    R.id.item_details_last_item_first_text, R.id.item_details_last_item_second_text
                )
            }
            secondLinearLayout?.addView(secondRowView)
            secondRowNumber++
        }

        // Unlike the other sections, a one-row list here gets the dedicated single-item layout.
        // Three rows come out as first, middle and last, and an empty list adds nothing.
        val thirdRowCount = thirdDetailRows.size
        var thirdRowNumber = 1
        for (row in thirdDetailRows) {
            val thirdRowView = if (thirdDetailRows.size == 1) {
                createDetailRow(
                    row, R.layout.dt_details_text_text_single_item,
                    R.id.item_details_single_item_first_text, R.id.item_details_single_item_second_text
                )
            } else if (thirdRowNumber == 1) {
                createDetailRow(
                    row, R.layout.dt_details_text_text_first_item,
                    R.id.item_details_first_item_first_text, R.id.item_details_first_item_second_text
                )
            } else if (thirdRowNumber < thirdRowCount) {
                createDetailRow(
                    row, R.layout.dt_details_text_text_item,
                    R.id.item_details_item_first_text, R.id.item_details_item_second_text
                )
            } else {
                createDetailRow(
                    row, R.layout.dt_details_text_text_last_item,
                    R.id.item_details_last_item_first_text, R.id.item_details_last_item_second_text
                )
            }
            thirdLinearLayout?.addView(thirdRowView)
            thirdRowNumber++
        }
    }

    /**
     * Converts the preview payment into the update model, replacing null strings with "" and a
     * null amount with 0.0. The two trailing fields are always empty.
     */
    private fun buildUpdateRequest(domesticPayment: DomesticPaymentDT): DomesticPaymentUpdateDT {
        val paymentData = DomesticPaymentUpdateDT(
            updatePaymentId,
            domesticPayment.debitModelNumber ?: "",
            domesticPayment.debitNumber ?: "",
            domesticPayment.creditModelNumber ?: "",
            domesticPayment.creditNumber ?: "",
            domesticPayment.description ?: "",
            domesticPayment.paymentPurpose ?: "",
            domesticPayment.paymentAmount ?: 0.0,
            domesticPayment.recipientName ?: "",
            domesticPayment.sourceAccountNumber ?: "",
            domesticPayment.destinationAccountNumber ?: "",
            domesticPayment.paymentUrgency ?: "",
            domesticPayment.paymentDate ?: "",
            "",
            ""
        )

        return paymentData
    }

    /**
     * Builds the PaymentDT passed to the OTP screen. paymentDate fills two positions, nulls become
     * "" or 0.0, and every other position is an empty string.
     */
    private fun buildPaymentRequest(domesticPayment: DomesticPaymentDT): PaymentDT {
        val paymentData = PaymentDT(
            "",
            "",
            "",
            "",
            domesticPayment.paymentDate ?: "",
            domesticPayment.paymentDate ?: "",
            domesticPayment.debitModelNumber ?: "",
            domesticPayment.debitNumber ?: "",
            domesticPayment.creditModelNumber ?: "",
            domesticPayment.creditNumber ?: "",
            domesticPayment.description ?: "",
            domesticPayment.paymentPurpose ?: "",
            domesticPayment.recipientName ?: "",
            "",
            "",
            "",
            "",
            "",
            "",
            domesticPayment.paymentAmount ?: 0.0,
            domesticPayment.sourceAccountNumber ?: "",
            domesticPayment.destinationAccountNumber ?: "",
            domesticPayment.paymentUrgency ?: "",
            "",
            "",
            "",
            "",
            "",
            "",
            ""
        )

        return paymentData
    }

    /**
     * Inflates one label/value row with no parent, so its layout params come from the section it
     * is added to. The value text is always set to the dark colour.
     */
    private fun createDetailRow(
        row: Pair<String, String>,
        layoutId: Int,
        firstId: Int,
        secondId: Int
    ): View {
        val rowView = layoutInflater.inflate(layoutId, null)
        val firstView = rowView.findViewById<TextView>(firstId)
        val secondView = rowView.findViewById<TextView>(secondId)

        firstView?.text = row.first
        secondView?.text = row.second
        secondView.setTextColor(resources.getColor(R.color.textDark))

        // Ako je poslednji red (Total to pay), definiši veće fontove
        if (layoutId == R.layout.dt_details_text_text_last_item &&
            firstView.text == getString(R.string.total_to_pay)
        ) {

            // Reached only for a last-item row whose label equals the total_to_pay string; both
            // texts then become bold at 16sp.
            firstView.setTextColor(resources.getColor(R.color.textDark))
            firstView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
            firstView.setTypeface(null, Typeface.BOLD)

            secondView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
            secondView.setTypeface(null, Typeface.BOLD)
        }
        return rowView
    }

    /**
     * Hides the default action bar title, shows the up arrow, and passes styling of the toolbar
     * and its own title view to setupToolbar from the base class.
     */
    private fun initToolbar() {
        toolbar =
            findViewById(R.id.activity_payment_fees_payment_preview_toolbar)
        toolbarTitle =
            toolbar?.findViewById(R.id.activity_payment_fees_payment_preview_toolbar_title)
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
     * Makes the toolbar up arrow act like the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * A non-empty global error pauses the flow in the info dialog, which hands the same response
     * back through onOkayClicked. Otherwise the file fields are cleared and the response decides
     * between a bulk update and the success screen.
     */
    override fun showCreateResult(paymentCreateResponseDT: PaymentCreateResponseDT?) {
        if (paymentCreateResponseDT?.globalError != null && paymentCreateResponseDT.globalError != "") {
            notEnoughMoneyDialog = NotEnoughMoneyDialogFragment.newInstance(
                this,
                "Info",
                paymentCreateResponseDT.globalError,
                paymentCreateResponseDT
            )
            notEnoughMoneyDialog.show(supportFragmentManager, "TAG")
        } else {
            // Clearing these means the payment forwarded to the next screen carries empty file
            // fields.
            domesticPayment?.paymentFileMimeType = ""
            domesticPayment?.paymentFileContent = ""

            progressBar.visibility = View.GONE
            // A response flagged needsVerification starts an "ASYNC" bulk update for its single
            // transactionId; the outcome arrives in showBulkUpdateInitiated.
            if (paymentCreateResponseDT != null && paymentCreateResponseDT.needsVerification == true) {
                presenter?.initiateBulkUpdate(
                    PaymentBulkUpdateDT(
                        listOf(paymentCreateResponseDT.transactionId),
                        "ASYNC"
                    )
                )
            } else {

                if (scaLogin && paymentCreateResponseDT != null && paymentCreateResponseDT.needsVerification == true) {
                    presenter?.initiateBulkUpdate(
                        PaymentBulkUpdateDT(
                            listOf(paymentCreateResponseDT?.transactionId),
                            "ASYNC"
                        )
                    )
                } else {
                    // With no verification needed, the success screen opens with request code 8
                    // and the button is reset to its pay state in case the user returns here.
                    startActivityForResult(
                        Intent(
                            this,
                            DomesticPaymentSuccessfulActivity::class.java
                        )
                            .putExtra("amount", paymentAmount)
                            .putExtra("domesticPayment", domesticPayment)
                            .putExtra(
                                "saveByTemplateBtnVisibility",
                                saveByTemplateBtnVisibility
                            )
                            .putExtra("isVerificationNeeded", paymentCreateResponseDT?.needsVerification), 8
                    )
                    payButton?.isEnabled = true
                    payButton?.setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
                    payButton?.text = this.getString(R.string.pay_lowercase)
                    try {
                        notEnoughMoneyDialog.dismiss()
                    } catch (ignored: Exception) {
                    }
                }

            }
        }
    }

    /**
     * Called by the info dialog's confirm button with the response the dialog was created with. It
     * disables that button and shows its spinner, then continues like the no-error path of
     * showCreateResult. The dialog field is always set here, since only that dialog calls this.
     */
    override fun onOkayClicked(dt: PaymentCreateResponseDT?) {
        notEnoughMoneyDialog.yesButton?.isEnabled = false
        notEnoughMoneyDialog.yesButton?.text = ""
        notEnoughMoneyDialog.yesButton?.setBackgroundResource(R.drawable.inactive_btn_background)
        notEnoughMoneyDialog.yesButtonProgressBar?.visibility = View.VISIBLE
        domesticPayment?.paymentFileMimeType = ""
        domesticPayment?.paymentFileContent = ""

        progressBar.visibility = View.GONE
        // Same routing as showCreateResult: verification leads to a bulk update of the one
        // transaction, anything else to the success screen.
        if (dt != null && dt.needsVerification == true) {
            presenter?.initiateBulkUpdate(
                PaymentBulkUpdateDT(
                    listOf(dt.transactionId), "ASYNC"
                )
            )
        } else {

            if (scaLogin && dt != null && dt.needsVerification == true) {
                presenter?.initiateBulkUpdate(
                    PaymentBulkUpdateDT(
                        listOf(dt?.transactionId), "ASYNC"
                    )
                )
            } else {
                startActivityForResult(
                    Intent(
                        this,
                        DomesticPaymentSuccessfulActivity::class.java
                    )
                        .putExtra("amount", paymentAmount)
                        .putExtra("domesticPayment", domesticPayment)
                        .putExtra("saveByTemplateBtnVisibility", saveByTemplateBtnVisibility)
                        .putExtra("isVerificationNeeded", dt?.needsVerification), 8
                )
                payButton?.isEnabled = true
                payButton?.setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
                payButton?.text = this.getString(R.string.pay_lowercase)
                try {
                    notEnoughMoneyDialog.dismiss()
                } catch (ignored: Exception) {
                }
            }

        }
    }


    public override fun setPeriodicEnabled(isLoading: Boolean) {
        TODO("Not yet implemented")
    }

    /**
     * Hides the spinner and restores the button for both create and update failures before
     * reporting the error.
     */
    override fun showError(dt: ErrorGeneralDT?) {
        progressBar.visibility = View.GONE
        if (shouldMakePayment) {
            payButton?.text = this.getString(R.string.pay_lowercase)
        } else {
            payButton?.text = this.getString(R.string.change_lowercase)
        }
        payButton?.isEnabled = true
        payButton?.setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
        try {
            notEnoughMoneyDialog.dismiss()
        } catch (ignored: Exception) {
        }
        // Code "401" clears the task and restarts at WelcomeActivity, so no screen of this flow
        // stays on the back stack.
        if (dt?.code == "401") {
            val intent =
                Intent(this, WelcomeActivity::class.java)
            intent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        } else {
            // Only the first sub-error message is shown; when subErrors is null or empty the
            // message is null.
            standardDialog.setTitleAndMessage(
                Utils.getErrorMessage(
                    this, dt?.code
                ), dt?.subErrors?.firstOrNull()?.message
            )
            standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false)
            standardDialog.show()
        }
    }

    /**
     * Each touch goes to trackTouch from the base class before normal dispatch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        trackTouch(ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Handles the result of initiateBulkUpdate. A failure shows an error dialog and keeps the user
     * here; a success picks the next screen from authenticationMethod and approveWithOtp. A null
     * response counts as success and, having no method, takes the approveWithOtp branch.
     */
    override fun showBulkUpdateInitiated(response: PaymentBulkUpdateInitiateDT?) {
        domesticPayment?.paymentFileMimeType = ""
        domesticPayment?.paymentFileContent = ""
        // Built after the file fields are cleared; null when there is no payment.
        val paymentRequest = domesticPayment?.let { buildPaymentRequest(it) }
        // A false success shows the global error message when present; otherwise the first
        // per-payment error is shown, or no message if that list is empty.
        if (response != null && response.success == false) {
            if (response.globalErrorMessage != null) {
                standardDialog.setTitleAndMessage(
                    this.getString(R.string.error),
                    response.globalErrorMessage
                )
                standardDialog.setIconAndConfirm(null, false, this.getString(R.string.ok), false)
                standardDialog.show()
            } else {
                standardDialog.setTitleAndMessage(
                    this.getString(R.string.error),
                    response.paymentBulkUpdateResponseDTOList?.firstOrNull()?.errorMessage
                )
                standardDialog.setIconAndConfirm(null, false, this.getString(R.string.ok), false)
                standardDialog.show()
            }
        } else {
            // For "SCA" the success screen opens directly, with isVerificationNeeded true only for
            // the "FIOS" user type.
            if (response?.authenticationMethod == "SCA") {
                startActivityForResult(
                    Intent(this, DomesticPaymentSuccessfulActivity::class.java)
                        .putExtra("amount", paymentAmount)
                        .putExtra("domesticPayment", domesticPayment)
                        .putExtra("saveByTemplateBtnVisibility", saveByTemplateBtnVisibility)
                        .putExtra(
                            "isVerificationNeeded",
                            userType == "FIOS"
                        ), 8
                )
            } else {
                val hasSMSAuthentication = approveWithOtp
                if (hasSMSAuthentication) {
                    // requestId is turned into a string, so a missing id is sent as "null"; tan
                    // may be null.
                    startActivityForResult(
                        Intent(this, PaymentApproveInsertOTPActivity::class.java)
                            .putExtra("paymentTypeTab", "NATIONAL_PAYMENT_TAB")
                            .putExtra("paymentDT", paymentRequest)
                            .putExtra("approveMethod", "VERIFY_PAYMENT")
                            .putExtra("requestId", response?.requestId.toString())
                            .putExtra("tanNumber", response?.tan), 8
                    )
                } else {
                    startActivityForResult(
                        Intent(this, DomesticPaymentSuccessfulActivity::class.java)
                            .putExtra("amount", paymentAmount)
                            .putExtra("domesticPayment", domesticPayment)
                            .putExtra("saveByTemplateBtnVisibility", saveByTemplateBtnVisibility)
                            .putExtra(
                                "isVerificationNeeded",
                                userType == "FIOS"
                            ), 8
                    )
                }
            }
        }
        // Runs after every outcome, failure included, so the button is usable again.
        payButton?.isEnabled = true
        payButton?.setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
        payButton?.text = this.getString(R.string.pay_lowercase)
        try {
            notEnoughMoneyDialog.dismiss()
        } catch (ignored: Exception) {
        }
    }

    /**
     * The update succeeded: opens its confirmation screen with request code 8 and resets the
     * button to the "change" state.
     */
    override fun showUpdateComplete() {
        progressBar.visibility = View.GONE
        startActivityForResult(
            Intent(this, PaymentSuccessfullyUpdatedActivity::class.java),
            8
        )
        payButton?.isEnabled = true
        payButton?.setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
        payButton?.text = this.getString(R.string.change_lowercase)
        try {
            notEnoughMoneyDialog.dismiss()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Every child screen here uses request code 8. An OK result from any of them is passed back as
     * OK and this preview closes; any other result leaves it open.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 8 && resultCode == Activity.RESULT_OK) {
            setResult(
                Activity.RESULT_OK, Intent()
            )
            finish()
        }
    }


    /**
     * Order matters: the layout must be set before views are looked up, and the extras and
     * progress bar must be in place before loadPaymentData, which must run before populateDetails.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_fees_payment_preview)
        ButterKnife.bind(this)

        // Attached before the button is wired, so any click reaches a presenter that already has
        // this view.
        presenter?.attachView(this)
        // AccountsManager supplies approveWithOtp here and the userType that is later compared
        // with "FIOS".
        approveWithOtp =
            AccountsManager.getInstance().isSorted()
        userType = AccountsManager.getInstance().userType
        updatePaymentId = intent.getStringExtra("updatePaymentId") ?: ""
        shouldMakePayment = intent.getBooleanExtra("shouldMakePayment", false)
        domesticPayment = intent.getParcelableExtra("domesticPayment")
        commission = intent.getDoubleExtra("commission", 0.0)
        saveByTemplateBtnVisibility = intent.getBooleanExtra("saveByTemplateBtnVisibility", true)

        progressBar = findViewById(R.id.activity_payment_domestic_overview_progress_bar)
        totalToPayCard = findViewById(R.id.activity_payment_domestic_include_total_to_pay_and_provision)

        loadPaymentData()
        populateDetails()

    }


}
