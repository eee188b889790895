/*
 * Collects the transfer amount for a payment flow, shows the sender's card and passes a payment
 * object on to the overview screen. onCreate hands itself to the presenter, starts the card load,
 * reads the payment object and flow from the intent and binds the views. The presenter answers
 * through showBasicCards, showPhoneNumberAlias or showErrorResponse. paymentData is shared state:
 * the card match, the amount and, in the alias flow, the alias fields are written into it before
 * it goes to the overview screen. The next button stays disabled while the amount text is "0.00".
 */
package pridevo.com.mhbklik.ui.screens.visadirect.enteramount

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.card.MaterialCardView
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT
import pridevo.com.mhbklik.data.models.aa_dt.cards.BasicCardDT
import pridevo.com.mhbklik.data.models.aa_dt.visadirect.VisaDirectPhoneNumberAliasResp
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.custom.EditTextManageCursor
import pridevo.com.mhbklik.ui.custom.LMBstandardEditTextWithLabelDT
import pridevo.com.mhbklik.ui.screens.dtlogin.WelcomeActivity
import pridevo.com.mhbklik.ui.screens.visadirect.custommodels.VisaDirectPaymentDataClass
import pridevo.com.mhbklik.ui.screens.visadirect.paymentoverview.VisaDirectPaymentOverviewActivity
import pridevo.com.mhbklik.util.Constants
import pridevo.com.mhbklik.util.Utils

class VisaDirectEnterAmountActivity : BaseActivity(), VisaDirectEnterAmountContract.View {

    // region region variables
    @JvmField
    var presenter: VisaDirectEnterAmountPresenterImpl? = null

    private var toolbarTitle: TextView? = null
    private var toolbar: Toolbar? = null
    private var amountInput: LMBstandardEditTextWithLabelDT? = null
    private var amountEditText: EditTextManageCursor? = null
    private var currencyLabel: TextView? = null

    private lateinit var includeCard: MaterialCardView
    private lateinit var shimmer: ShimmerFrameLayout
    private lateinit var includeCardAmount: TextView
    private lateinit var includeCardName: TextView
    private lateinit var includeCardNumber: TextView

    private lateinit var progressBar: ProgressBar
    private var nextButton: AppCompatButton? = null

    private var paymentData: VisaDirectPaymentDataClass? = null
    private lateinit var visaDirectFlow: String
    private lateinit var passedPhoneNumber: String
    // endregion

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_visa_direct_enter_amount)

        // The presenter is injected in BaseActivity.onCreate (AndroidInjection), before this runs.
        presenter?.setView(this)
        presenter?.loadBasicCards(false)


        // region get payment data from intent
        paymentData = intent.getParcelableExtra(Constants.visaDirectPaymentObjectIdKey)
        // The flow extra is required; `!!` throws if the starting intent leaves it out.
        visaDirectFlow = intent.getStringExtra(Constants.visaDirectFlowKey)!!
        if (visaDirectFlow == Constants.visaDirectAliasFlow) {
            // passedPhoneNumber is set only in the alias flow. The click listener reads it only in
            // that branch, so the lateinit is never read uninitialised as long as both checks
            // compare against the same constant.
            passedPhoneNumber = intent.getStringExtra("phoneNumber")!!
        }
        // endregion

        // region amount input
        amountInput = findViewById(R.id.permanent_account_new_classic_account_and_bill_amount)
        // The amount widget is a compound view, so its inner edit text and currency label are
        // looked up inside it rather than in the activity layout.
        amountEditText = amountInput!!.findViewById(R.id.lmb_standard_edittext_dt)
        currencyLabel = amountInput!!.findViewById(R.id.lmb_standard_textview_currency)
        // endregion

        // region selected card
        includeCard = findViewById(R.id.include_visa_card_from_account)
        shimmer = includeCard.findViewById(R.id.item_visa_card_shimmer)
        includeCardAmount = includeCard.findViewById(R.id.item_visa_card_amount)
        includeCardName = includeCard.findViewById(R.id.item_visa_card_title)
        includeCardNumber = includeCard.findViewById(R.id.item_visa_card_number)
        // endregion

        progressBar = findViewById(R.id.visa_enter_amount_progress_bar)

        // setupAmountField also sets up the toolbar and the next button, so it must run after
        // setContentView and after the view lookups above.
        setupAmountField()
    }

    // region click listeners
    private val nextClickListener = View.OnClickListener {
        // The zero check uses the raw edit text, while the stored amount comes from the widget's
        // getEditTextValue. For example, "0.00" does nothing, and "12.50" is stored as 12.5.
        val amountNumber = amountEditText?.getText().toString()
        if (amountNumber != "0.00") {
            paymentData?.paymentAmount = amountInput?.getEditTextValue().toString().toDouble()
            when (visaDirectFlow) {
                Constants.visaDirectAliasFlow -> {
                    // In the alias flow the button is locked and shows the progress bar while the
                    // alias is resolved. showPhoneNumberAlias or showErrorResponse unlocks it
                    // again.
                    disableNextButton()
                    showProgressBar()
                    presenter?.loadPhoneNumberAlias(passedPhoneNumber)
                }
                else -> {
                    val intent = Intent(this@VisaDirectEnterAmountActivity, VisaDirectPaymentOverviewActivity::class.java)
                        .putExtra(Constants.visaDirectPaymentObjectIdKey, paymentData)
                        .putExtra(Constants.visaDirectFlowKey, visaDirectFlow)
                    // Non-alias flows go straight to the overview with request code 8, the same
                    // code used after alias lookup.
                    startActivityForResult(intent, 8)
                }
            }
        }
    }
    // endregion

    // region helper methods
    private fun disableNextButton() {
        nextButton?.isEnabled = false
        nextButton?.isClickable = false
        // This grey drawable differs from the inactive one the text watcher uses for the zero
        // amount.
        nextButton?.setBackgroundResource(R.drawable.dt_new_document_button_grey)
    }

    private fun enableNextButton() {
        nextButton?.isEnabled = true
        nextButton?.isClickable = true
        nextButton?.setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
    }

    private fun showProgressBar() {
        progressBar.visibility = View.VISIBLE
        // The button label is cleared so the progress bar shows in its place. hideProgressBar puts
        // the label back.
        nextButton?.text = getString(R.string.empty)
    }

    private fun hideProgressBar() {
        progressBar.visibility = View.GONE
        nextButton?.text = getString(R.string.go_to_payment_overview)
    }

    private fun setupToolbar() {
        toolbar = findViewById(R.id.permanent_account_new_classic_account_and_bill_toolbar)
        toolbarTitle = toolbar?.findViewById(R.id.permanent_account_new_classic_account_and_bill_toolbar_title)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // This calls the BaseActivity overload that styles the bar, title, up icon and colours.
        // The local no-argument method only binds the views first.
        setupToolbar(
            toolbar,
            R.color.colorBackgroundPrimary,
            toolbarTitle,
            R.string.input_amount_and_pick_account,
            R.color.colorHeaderPrimary,
            R.drawable.icn_back,
            false
        )
    }

    private fun setupAmountField() {
        setupToolbar()
        amountInput?.requestFocus()

        amountEditText!!.setTextColor(resources.getColor(R.color.newPaymentGradientStart))
        // Amount mode is switched on before the watcher is added, so any text it sets up does not
        // reach the watcher.
        amountInput!!.enableAmountMode()

        amountEditText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // On each change the button is enabled unless the text is exactly "0.00". isClickable
            // is not touched here, unlike in enableNextButton and disableNextButton.
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                val amountText = amountEditText?.text.toString()
                if (amountText != "0.00") {
                    nextButton?.isEnabled = true
                    nextButton?.setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
                } else {
                    nextButton?.isEnabled = false
                    nextButton?.setBackgroundResource(R.drawable.inactive_btn_background)
                }
            }
        })

        // The button is looked up after the watcher is registered. Until then the watcher's
        // null-safe calls do nothing, and the button then starts disabled.
        nextButton = findViewById(R.id.permanent_account_new_classic_amount_and_bill_next_btn)
        nextButton?.isEnabled = false
        nextButton?.setBackgroundResource(R.drawable.dt_new_document_button_grey)
        nextButton?.setOnClickListener(nextClickListener)
    }
    // endregion

    // region contract methods
    override fun showBasicCards(basicCards: List<BasicCardDT>?) {
        // The shimmer placeholder is stopped whatever the result, so it also ends when the list is
        // null or no card matches.
        shimmer.stopShimmer()
        shimmer.setShimmer(null)
        if (basicCards != null) {
            var matchedCard: BasicCardDT? = null
            for (card in basicCards) {
                // A card is matched by comparing its number with the logged-in user's pan; the
                // first match wins. If nothing matches, the card views keep their placeholder
                // styling and paymentData gets no card id or pan.
                if (card.number == paymentData?.loggedUserVisaData?.pan) {
                    matchedCard = card
                    break
                }
            }
            if (matchedCard != null) {

                val formattedCurrency = Utils.formatCurrencyAmount(matchedCard.availableAmount, matchedCard.currency)
                includeCardAmount.text = formattedCurrency
                includeCardNumber.text = matchedCard.number
                includeCardName.text = matchedCard.name

                // saving fromCardId and fullPan to payment object
                paymentData?.fromCardId = matchedCard.id.toInt()
                paymentData?.fullPanCard = matchedCard.number

                // Clearing the backgrounds and setting black text replaces the placeholder look
                // once real values are shown.
                includeCardName.background = null
                includeCardName.setTextColor(resources.getColor(R.color.black))
                includeCardAmount.background = null
                includeCardAmount.setTextColor(resources.getColor(R.color.black))
                includeCardNumber.background = null
                includeCardNumber.setTextColor(resources.getColor(R.color.black))
            }
        }
    }

    override fun showErrorResponse(errorGeneralDT: ErrorGeneralDT?) {
        // The button and progress bar are reset first, so any error, including one from the alias
        // lookup, leaves the screen usable again.
        enableNextButton()
        hideProgressBar()
        // A "401" code restarts the app at the welcome screen. The new task with a cleared stack
        // stops the user from navigating back here.
        if (errorGeneralDT?.code == "401") {
            val intent = Intent(this@VisaDirectEnterAmountActivity, WelcomeActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or
                    Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finish()
        } else {
            // Other codes are turned into a title by Utils.getErrorMessage and shown in the
            // BaseActivity dialog.
            val errorMessage = Utils.getErrorMessage(
                this@VisaDirectEnterAmountActivity,
                errorGeneralDT?.code
            )
            // Only the first sub-error is shown; an empty subErrors list gives no sub-message.
            val errorSubMessage = errorGeneralDT?.subErrors?.firstOrNull()?.message
            standardDialog.setTitleAndMessage(errorMessage, errorSubMessage)
            standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false)
            standardDialog.show()
        }
    }

    override fun showPhoneNumberAlias(visaDirectPhoneNumberAliasResp: VisaDirectPhoneNumberAliasResp?) {
        // Only the button and progress reset are posted to the UI thread. The payment object
        // update and the activity start below run on whatever thread calls this method.
        runOnUiThread {
            enableNextButton()
            hideProgressBar()
        }
        // A null response or null field leaves an empty string rather than null in the payment
        // object.
        paymentData?.alias = visaDirectPhoneNumberAliasResp?.alias ?: ""
        paymentData?.issuerName = visaDirectPhoneNumberAliasResp?.issuerName ?: ""
        paymentData?.registeredName = visaDirectPhoneNumberAliasResp?.registeredName ?: ""
        val intent = Intent(this, VisaDirectPaymentOverviewActivity::class.java)
            .putExtra(Constants.visaDirectPaymentObjectIdKey, paymentData)
            .putExtra(Constants.visaDirectFlowKey, visaDirectFlow)
        // The alias result goes to the overview with the same extras and request code as the
        // direct path.
        startActivityForResult(intent, 8)
    }
    // endregion

}
