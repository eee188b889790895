/*
 * Shows the confirmation screen after a foreign payment. onCreate copies the payment, amounts and
 * flags from the launching intent's extras into fields, and then setupViews binds the views from
 * those fields. The title depends on an SCA flag read from shared preferences combined with the
 * verification flag, and the SEPA channel hides the long message. The save-template button opens a
 * bottom sheet that carries the payment, and the OK button finishes with RESULT_OK. The payment
 * file content and MIME type held in FileSingleton are set to empty strings each time the views
 * are set up.
 */
package pridevo.com.mhbklik.ui.screens.foreignpaymentsuccessful

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.data.models.aa_dt.FileSingleton
import pridevo.com.mhbklik.data.models.aa_dt.InternationalPaymentDT
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.custom.CreateForeignTemplateBottomSheetFragment
import pridevo.com.mhbklik.ui.screens.newforeigntemplate.NewForeignTemplatePresenterImpl
import pridevo.com.mhbklik.util.DatePickerUtils
import pridevo.com.mhbklik.util.Utils

class ForeignPaymentSuccessfulActivity : BaseActivity(),
    CreateForeignTemplateBottomSheetFragment.CreatePatternBottomSheetInterface {
    /**
     * Only hides the keyboard for the given view; the submitted title is not used by this
     * activity.
     */
    override fun onNameSubmitted(view: View, patternTitle: String) {
        hideKeyboard(view)
    }

    private var titleText: TextView? = null
    private var amountText: TextView? = null
    private var longMessageText: TextView? = null
    private var saveTemplateButton: AppCompatButton? = null

    private var okButton: AppCompatButton? = null
    private var sourceAmount: String? = null
    private var sourceCurrency: String? = null
    private var destinationCurrency: String? = null
    private var destinationAmount: String? = null
    /**
     * The -1 default is always overwritten in onCreate: it becomes 0 when extras exist without
     * "class", and null when the intent has no extras at all.
     */
    private var paymentClass: Int? = -1
    private var periodic: Boolean? = false
    private var payment: InternationalPaymentDT? = null
    private var amount: Double? = null
    private var isVerificationNeeded: Boolean? = true
    private var saveTemplateButtonVisible: Boolean = true

    /**
     * Assigned from outside the class; the save-template click uses presenter!!, so it must be set
     * before that button is tapped.
     */
    @JvmField
    var presenter: NewForeignTemplatePresenterImpl? = null
    private var templateSheet: CreateForeignTemplateBottomSheetFragment? = null
    private var isScaLoginEnabled: Boolean = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_foreign_payment_successful)
        val extras = intent.extras
        paymentClass = extras?.getInt("class")
        periodic = extras?.getBoolean("periodic")
        payment = extras?.getParcelable("foreignPayment")
        // Any exception here is swallowed, which leaves the field at its initial true.
        try {
            isVerificationNeeded = extras?.getBoolean("isVerificationNeeded", true)
        } catch (e: Exception) {

        }
        // Read straight from the intent with a true default, so the button is hidden only when the
        // extra is explicitly false.
        saveTemplateButtonVisible =
            intent.getBooleanExtra("saveByTemplateBtnVisibility", true)
        sourceAmount = extras?.getString("sourceAmount")
        sourceCurrency = extras?.getString("sourceCurrency")
        destinationCurrency = extras?.getString("destinationCurrency")
        destinationAmount = extras?.getString("destinationAmount")
        // With extras present but no "amount", this yields 0.0, so the amount view is formatted
        // from "0.0".
        amount = extras?.getDouble("amount")
        Log.e("My tag", "OVO " + paymentClass + " and " + periodic)

        setupViews()
    }

    private fun setupViews() {

        val sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
        isScaLoginEnabled = sharedPreferences.getBoolean("isScaLogin", false)

        FileSingleton.getInstance().setmPaymentFileContent("")
        FileSingleton.getInstance().setmPaymentFileMimeType("")
        titleText = findViewById(R.id.activity_payment_internal_successful_title)
        longMessageText =
            findViewById(R.id.activity_foreign_payment_successful_long_message)

        amountText = findViewById(R.id.activity_payment_internal_successful_amount_text)

        saveTemplateButton =
            findViewById(R.id.activity_payment_internal_successful_save_pattern_btn)
        saveTemplateButton?.setOnClickListener {
            val bundle = Bundle().apply {
                putParcelable("foreignPayment", payment)
            }
            templateSheet = CreateForeignTemplateBottomSheetFragment(
                presenter!!, this
            )
            templateSheet?.arguments = bundle
            templateSheet?.show(supportFragmentManager, templateSheet?.tag)
        }

        // The amount is passed as text, and "978" is used whenever the payment or its currency is
        // null.
        amountText?.text =

            Utils.formatCurrencyAmountOrRaw(
                amount.toString(),
                payment?.currency ?: "978"
            )

        okButton = findViewById(R.id.activity_payment_internal_successful_ok_btn)
        okButton?.setOnClickListener {
            // An empty result intent; the caller only learns that the screen was confirmed.
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
        // Three outcomes: with SCA off, the layout's own title stays; with SCA on, the
        // verification flag picks one of two strings.
        if (isScaLoginEnabled && isVerificationNeeded == true) {
            titleText?.text = getString(R.string.successfull_created_nalog)
        } else if (isScaLoginEnabled && !isVerificationNeeded!!) {
            titleText?.text = getString(R.string.successfully_created_transaction_amount)

        }
        if (saveTemplateButtonVisible) {

            saveTemplateButton?.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the button's space in the layout, so the rest of the screen does not
            // shift.
            saveTemplateButton?.visibility = View.INVISIBLE

        }
        // Both results are discarded; the screen shows neither date.
        DatePickerUtils.getTodayText()
        DatePickerUtils.getTomorrowText()

        longMessageText?.text =
            getString(R.string.foreign_payment_successful_long_message)
        // SEPA payments hide the long message but keep its space; every other channel, including a
        // null payment, shows it.
        if (payment?.paymentChannel == "SEPA") {

            longMessageText?.visibility = View.INVISIBLE

        } else {
            longMessageText?.visibility = View.VISIBLE

        }
    }
}
