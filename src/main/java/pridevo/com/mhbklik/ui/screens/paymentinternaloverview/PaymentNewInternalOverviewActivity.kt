/*
 * Shows a read-only summary of an internal transfer received in the launching intent, asks for
 * confirmation, and then drives creating and, when needed, verifying the payment through the
 * presenter. onCreate reads the extras, stamps today's date and builds the detail and total rows.
 * The next button opens a confirmation dialog, and accepting it calls createPayment. Replies come
 * back through showPaymentCreated, showError and showBulkUpdate. A non-empty global error is shown
 * in a dialog, and its okay button continues the flow in onOkayClicked. A response needing
 * verification is sent to updatePayment, and showBulkUpdate then opens the OTP or success screen.
 * Every follow-up screen uses request code 8, and an OK result from any of them finishes this
 * screen with OK.
 */
package pridevo.com.mhbklik.ui.screens.paymentinternaloverview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import butterknife.ButterKnife
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlin.Pair
import pridevo.com.mhbklik.data.models.aa_dt.InternalPaymentTransferDT
import pridevo.com.mhbklik.data.models.aa_dt.PaymentBulkUpdateDT
import pridevo.com.mhbklik.data.models.aa_dt.PaymentBulkUpdateInitiateDT
import pridevo.com.mhbklik.data.models.aa_dt.PaymentCreateResponseDT
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.custom.DialogFragmentTwoTextTwoButtonAction
import pridevo.com.mhbklik.ui.custom.NotEnoughMoneyDialogFragment
import pridevo.com.mhbklik.ui.screens.dtlogin.WelcomeActivity
import pridevo.com.mhbklik.ui.screens.paymentapproveinsertotp.internaltransfer.InternalTransferInsertOTPActivity
import pridevo.com.mhbklik.ui.screens.paymentinternalsuccessful.PaymentInternalSuccessfulActivity
import pridevo.com.mhbklik.util.Utils
import pridevo.com.mhbklik.util.managers.AccountsManager
import com.pridevo.hbklik.R

/**
 * Acts as the presenter's view and also receives the callbacks of its two dialogs: onDeleteClick
 * from the confirmation dialog and onOkayClicked from the global-error dialog.
 */
class PaymentNewInternalOverviewActivity : BaseActivity(), NotEnoughMoneyDialogFragment.OkayButtonClickInterface, DialogFragmentTwoTextTwoButtonAction.DeleteButtonClickInterface, PaymentNewInternalOverviewContract.View {

    /**
     * Attached to this view in onCreate. Every call goes through ?., so if it is still null,
     * createPayment and updatePayment are skipped silently.
     */
    @Inject
    @JvmField
    var presenter: PaymentNewInternalOverviewPresenterImpl? = null

    /**
     * Read from shared preferences in setupViews, and checked only together with needsVerification
     * in the branches of showPaymentCreated and onOkayClicked.
     */
    private var scaLogin: Boolean = false
    /**
     * Copied from AccountsManager in onCreate. For a successful non-SCA bulk update it chooses the
     * OTP screen (true) or the success screen (false).
     */
    private var accountsSorted = false
    private var toolbarTitle: TextView? = null
    private var toolbar: Toolbar? = null
    private var detailsLayout: LinearLayout? = null
    private var amountLayout: LinearLayout? = null
    private var transferDetails: InternalPaymentTransferDT? = null
    private var nextButton: AppCompatButton? = null
    /**
     * Overwritten by setCurrentDate in onCreate before setupDetails reads it, so this initial text
     * is not displayed.
     */
    private var currentDate: String = "danasnji datum"
    /**
     * Assigned only in onNextClicked. The dismiss calls elsewhere are wrapped in try/catch because
     * reading an unassigned lateinit property throws UninitializedPropertyAccessException.
     */
    private lateinit var deletePermanentAccountDialog: DialogFragmentTwoTextTwoButtonAction
    /**
     * Assigned only when showPaymentCreated gets a non-empty globalError, so it is often
     * unassigned when the other handlers try to dismiss it.
     */
    private lateinit var notEnoughMoneyDialog: NotEnoughMoneyDialogFragment

    /**
     * Label/value rows. setupDetails appends to both lists without clearing them, so it must run
     * once per activity instance.
     */
    private val detailItems = mutableListOf<Pair<String, String>>()
    private val totalItems = mutableListOf<Pair<String, String>>()
    /**
     * Nullable because bundle?.getBoolean yields null when the intent has no extras. Every check
     * uses == true, so null acts like false.
     */
    private var periodic: Boolean? = false

    private fun setupViews() {

        // The flag is false when the key is missing.
        val sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)

        scaLogin = sharedPreferences.getBoolean("isScaLogin", false)


        initToolbar()

        detailsLayout = findViewById(R.id.activity_payment_internal_overview_details_linear_layout)
        amountLayout = findViewById(R.id.activity_payment_internal_overview_amount_linear_layout)
        nextButton = findViewById(R.id.activity_payment_internal_overview_next_btn)

        // Periodic transfers get a different button label. This relies on onCreate reading
        // periodic before calling setupViews.
        if (periodic == true) {
            nextButton?.text = getString(R.string.create_periodic_payment)
        }

        // The click does not pay directly. It only opens the confirmation dialog, and payment
        // starts in onDeleteClick.
        nextButton?.setOnClickListener {
            onNextClicked(this, it)
        }

    }

    private fun onNextClicked(activity: AppCompatActivity, view: View) {

        // A new dialog replaces the field on each click. Its confirm button calls back into
        // onDeleteClick.
        deletePermanentAccountDialog = DialogFragmentTwoTextTwoButtonAction.newInstance(
                activity.getString(R.string.transfer),
                activity.getString(R.string.do_you_wish_to_continue),
                "",
                "",
                false
        )
        deletePermanentAccountDialog.show(getSupportFragmentManager(), "TAG")


    }

    private fun setupDetails() {

        // If transferDetails is null, toString() passes the text "null" to the formatter.
        detailItems.add(Pair(getString(R.string.payment_amount), Utils.formatCurrencyAmountOrRaw(transferDetails?.amount.toString(), "978")))
        detailItems.add(Pair(getString(R.string.from_account), transferDetails?.sourceAccountNumber ?: ""))
        detailItems.add(Pair(getString(R.string.to_account), transferDetails?.destinationAccountNumber ?: ""))
        detailItems.add(Pair(getString(R.string.date_of_processing), currentDate))
        // The total row shows the same amount as the first detail row, with nothing added.
        totalItems.add(Pair(getString(R.string.total_to_pay), Utils.formatCurrencyAmountOrRaw(transferDetails?.amount.toString(), "978")))


        // i is 1-based and lastItemIndex is the row count. With 4 rows: i=1 takes the first
        // layout, i=2 and i=3 fall in 2..3 and take the middle layout, and i=4 takes the last
        // layout. With 2 rows the range 2..1 is empty, so row 2 goes to else.
        var i = 1
        val lastItemIndex = detailItems.size

        // first, middle and last rows use different layouts
        for (item in detailItems) {
            val layoutView = when (i) {
                1 -> createDetailItem(item, R.layout.dt_details_text_text_first_item, R.id.item_details_first_item_first_text, R.id.item_details_first_item_second_text)
                in 2..lastItemIndex - 1 -> createDetailItem(item, R.layout.dt_details_text_text_item, R.id.item_details_item_first_text, R.id.item_details_item_second_text)
                else -> createDetailItem(item, R.layout.dt_details_text_text_last_item, R.id.item_details_last_item_first_text, R.id.item_details_last_item_second_text)
            }

            detailsLayout?.addView(layoutView)
            i++
        }

        // Total rows always use the single-item 16dp layout, so the first/middle/last choice does
        // not apply to them.
        for (item in totalItems) {
            val layoutView = createDetailItem(item, R.layout.dt_details_text_text_single_item_16dp, R.id.item_details_single_item_first_text_16dp, R.id.item_details_single_item_second_text_16dp)

            amountLayout?.addView(layoutView)
        }

    }

    private fun setCurrentDate() {

        // Formats the current device time as two-digit day and month plus four-digit year, in the
        // default locale.
        val currentDateString = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(Date())
        currentDate = currentDateString

    }

    private fun createDetailItem(data: Pair<String, String>, layoutId: Int, firstTextViewId: Int, secondTextViewId: Int): View {
        // With a null parent, the root's layout_ attributes in the XML are not applied until
        // addView gives it default parameters.
        val layoutView = layoutInflater.inflate(layoutId, null)

        val firstTextView = layoutView.findViewById<TextView>(firstTextViewId)
        val secondTextView = layoutView.findViewById<TextView>(secondTextViewId)

        firstTextView?.text = data.first
        secondTextView?.text = data.second
        // The value text is always recolored, whichever layout was inflated.
        secondTextView.setTextColor(resources.getColor(R.color.textDark))

        // Bold 16sp styling applies only when both conditions hold: the last-item layout is used
        // and its label text equals the total_to_pay string.
        if (layoutId == R.layout.dt_details_text_text_last_item && firstTextView.text == getString(R.string.total_to_pay)) {
            firstTextView.setTextColor(resources.getColor(R.color.textDark))
            firstTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            firstTextView.setTypeface(null, Typeface.BOLD)

            secondTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            secondTextView.setTypeface(null, Typeface.BOLD)

        }

        return layoutView
    }

    /**
     * The title comes from toolbarTitle through BaseActivity's setupToolbar, so the action bar's
     * own title is turned off.
     */
    private fun initToolbar() {
        toolbar = findViewById(R.id.activity_payment_internal_overview_details_toolbar)
        toolbarTitle = toolbar?.findViewById(R.id.activity_payment_internal_overview_details_toolbar_title)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setupToolbar(toolbar, R.color.colorBackgroundPrimary, toolbarTitle, R.string.payment_overview, R.color.colorHeaderPrimary, R.drawable.icn_back, false)
    }

    /**
     * The up arrow behaves exactly like the back button. Returning true marks the navigation as
     * handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Confirmation was accepted. Disabling the next button and swapping the dialog's yes button
     * for a progress bar stops another createPayment request while the first is pending.
     */
    override fun onDeleteClick() {
        presenter?.createPayment(transferDetails)
        nextButton?.isEnabled = false
        nextButton?.setBackgroundResource(R.drawable.inactive_btn_background)
        deletePermanentAccountDialog.yesButton?.isEnabled = false
        deletePermanentAccountDialog.yesButton?.text = ""
        deletePermanentAccountDialog.yesButton?.setBackgroundResource(R.drawable.inactive_btn_background)
        deletePermanentAccountDialog.yesButtonProgressBar?.visibility = View.VISIBLE

    }


    /**
     * Called by the global-error dialog's okay button with the response it was created with. The
     * yes button switches to a progress bar until the next screen opens or the bulk update
     * replies.
     */
    override fun onOkayClicked(dt: PaymentCreateResponseDT?) {
        notEnoughMoneyDialog.yesButton?.isEnabled = false
        notEnoughMoneyDialog.yesButton?.text = ""
        notEnoughMoneyDialog.yesButton?.setBackgroundResource(R.drawable.inactive_btn_background)
        notEnoughMoneyDialog.yesButtonProgressBar?.visibility = View.VISIBLE

        if (dt?.needsVerification == true) {

            // Wraps the single transaction id with "ASYNC" as the other argument. The presenter's
            // reply arrives in showBulkUpdate.
            var verification = PaymentBulkUpdateDT(listOf(dt.transactionId),
                    "ASYNC")
            presenter?.updatePayment(verification)

        } else if (scaLogin && dt?.needsVerification == true) {

            var verification = PaymentBulkUpdateDT(listOf(dt?.transactionId),
                    "ASYNC")
            presenter?.updatePayment(verification)

        } else {
            // Here needsVerification is false or null, and that value is forwarded as
            // isVerificationNeeded. Request code 8 ties the result to onActivityResult.
            startActivityForResult(Intent(this, PaymentInternalSuccessfulActivity::class.java)
                    .putExtra("internalTransferDT", transferDetails)
                    .putExtra("class", 1)
                    .putExtra("periodic", periodic)
                    .putExtra("amount", transferDetails?.amount)
                    .putExtra("isVerificationNeeded", dt?.needsVerification), 8)
            // The next button is restored because this screen stays in the back stack under the
            // success screen.
            nextButton?.isEnabled = true
            nextButton?.setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
            nextButton?.setText(getString(R.string.pay_lowercase))
            // Each dismiss gets its own try so that a failure on the first dialog still lets the
            // second be dismissed.
            try {
                deletePermanentAccountDialog.dismiss()

            } catch (e: Exception) {

            }

            try {
                notEnoughMoneyDialog.dismiss()

            } catch (e: Exception) {

            }
        }


    }


    /**
     * Any error re-enables the next button and closes the confirmation dialog, letting the user
     * try again.
     */
    override fun showError(dt: ErrorGeneralDT?) {
        nextButton?.isEnabled = true
        nextButton?.setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
        try {
            deletePermanentAccountDialog.dismiss()

        } catch (e: Exception) {

        }
        // The code is compared as the string "401". It leads to WelcomeActivity instead of an
        // error dialog.
        if (dt?.code == "401") {
            val intent = Intent(this, WelcomeActivity::class.java)
            // CLEAR_TASK with NEW_TASK removes every activity of the task, so back cannot return
            // to the payment screens.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finish()
        } else {

            // Only the first sub-error message is shown. A null or empty list gives a null
            // message.
            standardDialog.setTitleAndMessage(Utils.getErrorMessage(this, dt?.code), dt?.subErrors?.firstOrNull()?.message)
            standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false)
            standardDialog.show()
        }
    }

    /**
     * Only an explicit success == false shows an error. A null dt skips that branch and is routed
     * by accountsSorted, because authenticationMethod is then null.
     */
    override fun showBulkUpdate(dt: PaymentBulkUpdateInitiateDT?) {
        if (dt?.success == false) {
            // A global message takes precedence. Without one, the first item's errorMessage is
            // shown, and that is null when the list is null or empty.
            if (dt.globalErrorMessage == null) {
                standardDialog.setTitleAndMessage(getString(R.string.error), dt.paymentBulkUpdateResponseDTOList?.firstOrNull()?.errorMessage)
                standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false)
                standardDialog.show()
            } else {
                standardDialog.setTitleAndMessage(getString(R.string.error), dt.globalErrorMessage)
                standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false)
                standardDialog.show()
            }
        } else {

            // SCA means verification is already done, so the success screen opens directly with
            // isVerificationNeeded false.
            if (dt?.authenticationMethod == "SCA") {
                startActivityForResult(Intent(this, PaymentInternalSuccessfulActivity::class.java)
                        .putExtra("internalTransferDT", transferDetails)
                        .putExtra("class", 1)
                        .putExtra("periodic", periodic)
                        .putExtra("amount", transferDetails?.amount)
                        .putExtra("isVerificationNeeded", false), 8)

            } else if (accountsSorted) {

                // requestId goes through toString(), so a null id is sent as the text "null". tan
                // is passed on as it is.
                startActivityForResult(Intent(this, InternalTransferInsertOTPActivity::class.java)
                        .putExtra("internalTransferDT", transferDetails)
                        .putExtra("amount", transferDetails?.amount)
                        .putExtra("approveMethod", "VERIFY_PAYMENT")
                        .putExtra("requestId", dt?.requestId.toString())
                        .putExtra("tanNumber", dt?.tan), 8)
            } else {
                startActivityForResult(Intent(this, PaymentInternalSuccessfulActivity::class.java)
                        .putExtra("internalTransferDT", transferDetails)
                        .putExtra("class", 1)
                        .putExtra("periodic", periodic)
                        .putExtra("amount", transferDetails?.amount)
                        .putExtra("isVerificationNeeded", false), 8)
            }

            try {
                deletePermanentAccountDialog.dismiss()

            } catch (e: Exception) {

            }

            try {
                notEnoughMoneyDialog.dismiss()

            } catch (e: Exception) {

            }
        }
        // Runs for both failure and success, so the button is usable again after either outcome.
        nextButton?.isEnabled = true
        nextButton?.setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
        nextButton?.setText(getString(R.string.pay_lowercase))


    }

    /**
     * Branch order matters. A non-empty globalError is handled first, even if verification is also
     * needed, and that flow continues in onOkayClicked with the same response. In the first two
     * branches the next button stays disabled until a later callback restores it.
     */
    override fun showPaymentCreated(paymentCreateResponseDT: PaymentCreateResponseDT) {

        if (paymentCreateResponseDT.globalError != null && paymentCreateResponseDT.globalError != "") {
            notEnoughMoneyDialog = NotEnoughMoneyDialogFragment.newInstance(this, "Info", paymentCreateResponseDT.globalError, paymentCreateResponseDT)
            notEnoughMoneyDialog.show(getSupportFragmentManager(), "TAG")
        } else if (paymentCreateResponseDT.needsVerification == true) {
            // needsVerification == true also treats null as not needing verification, so null
            // falls to the final else.
            var verification = PaymentBulkUpdateDT(listOf(paymentCreateResponseDT.transactionId), "ASYNC")
            presenter?.updatePayment(verification)

        } else if (scaLogin && paymentCreateResponseDT.needsVerification == true) {

            var verification = PaymentBulkUpdateDT(listOf(paymentCreateResponseDT.transactionId),
                    "ASYNC")
            presenter?.updatePayment(verification)

        } else {


            // Opened only when there is no global error and needsVerification is not true.
            startActivityForResult(Intent(this, PaymentInternalSuccessfulActivity::class.java)
                    .putExtra("internalTransferDT", transferDetails)
                    .putExtra("class", 1)
                    .putExtra("periodic", periodic)
                    .putExtra("amount", transferDetails?.amount)
                    .putExtra("isVerificationNeeded", paymentCreateResponseDT.needsVerification), 8)

            try {
                deletePermanentAccountDialog.dismiss()

            } catch (e: Exception) {

            }

            try {
                notEnoughMoneyDialog.dismiss()

            } catch (e: Exception) {

            }
            nextButton?.isEnabled = true
            nextButton?.setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
            nextButton?.setText(getString(R.string.pay_lowercase))
        }

    }

    /**
     * Only RESULT_OK with code 8 closes this screen and reports OK to its caller. Cancelled or
     * other results leave the overview open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // request code 8 is used for every follow-up screen started here
        if (requestCode == 8 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
    }

    /**
     * Order matters. periodic must be read before setupViews sets the button label, and
     * setCurrentDate must run before setupDetails builds the date row.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_internal_overview)
        ButterKnife.bind(this)
        presenter?.attachView(this)

        val bundle = intent.extras
        periodic = bundle?.getBoolean("periodic")
        transferDetails = bundle?.getParcelable<InternalPaymentTransferDT>("internalTransferDT")
        accountsSorted = AccountsManager.getInstance().isSorted

        setCurrentDate()

        setupViews()
        setupDetails()

    }

}
