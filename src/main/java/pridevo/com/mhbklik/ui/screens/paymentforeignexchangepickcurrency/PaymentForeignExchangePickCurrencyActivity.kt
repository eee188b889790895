/*
 * Lets the user pick a source and a target currency and enter an amount in either of two amount
 * fields. Once typing in one amount field settles, the presenter is asked for a conversion rate,
 * and the converted amount comes back into the other field, along with the rate and fee.
 * Submitting builds a ConversionBodyDT, sends it to the presenter and, on success, opens the
 * overview screen. An OK result from that screen closes this one with OK as well. The flags
 * fromTyping and toTyping and the value direction record which field drove the last request, and
 * each watcher is detached while code writes into its field.
 */
package pridevo.com.mhbklik.ui.screens.paymentforeignexchangepickcurrency

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.data.models.aa_dt.AccountListDT
import pridevo.com.mhbklik.data.models.aa_dt.ConversionBodyDT
import pridevo.com.mhbklik.data.models.aa_dt.CurrencyConversionRateDT
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT
import pridevo.com.mhbklik.data.models.aa_dt.response.CurrencyConversionRateRespDT
import pridevo.com.mhbklik.data.models.currencyui.CurrencyUIModel
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.custom.FormatedEditInputText
import pridevo.com.mhbklik.ui.custom.LMBStandardDialog
import pridevo.com.mhbklik.ui.custom.PaymentForeignExchangePickCurrencyBottomSheet
import pridevo.com.mhbklik.ui.custom.adapter.ChooseCurrencyAdapter
import pridevo.com.mhbklik.ui.screens.dtlogin.WelcomeActivity
import pridevo.com.mhbklik.ui.screens.exchangeratedt.ExchangeRateDTActivity
import pridevo.com.mhbklik.ui.screens.paymentforeignexchangeoverview.PaymentForeignExchangeOverviewActivity
import pridevo.com.mhbklik.util.DebouncedTextWatcherCurrency
import pridevo.com.mhbklik.util.Utils
import pridevo.com.mhbklik.util.managers.AccountsManager
import java.util.Locale

/**
 * Acts as the view for the presenter and as the receiver of currency choices from the bottom
 * sheets; all screen state lives in the fields below and is only touched on the UI thread through
 * these callbacks.
 */
class PaymentForeignExchangePickCurrencyActivity : BaseActivity(),
    PaymentForeignExchangePickCurrencyContract.View,
    ChooseCurrencyAdapter.ChosenPaymentPurpose {
    /**
     * Nullable and public; every call goes through ?. so when no presenter is assigned, rate
     * requests and submits silently do nothing.
     */
    @JvmField
    var presenter: PaymentForeignExchangePickCurrencyPresenterImpl? = null

    /**
     * Set when a rate response has been written into the opposite field; nothing in this class
     * reads them back.
     */
    private var toAmountUpdated = false
    private var fromAmountUpdated = false
    /**
     * Exactly one of fromTyping and toTyping becomes true in a watcher callback, and
     * showConversionRate uses it to route the converted amount into the other field; both start
     * false, so a response arriving before any typing only updates the rate and fee.
     */
    private var fromTyping = false
    private var toTyping = false

    private var nextButton: AppCompatButton? = null

    private var exchangeRateView: TextView? = null

    private var toolbarTitle: TextView? = null
    private var toolbar: Toolbar? = null
    private var courseView: TextView? = null
    private var feeView: TextView? = null
    /**
     * Kept as fields so the same instances can be removed and re-added around programmatic setText
     * calls, which would otherwise re-trigger a rate request.
     */
    private lateinit var fromWatcher: DebouncedTextWatcherCurrency
    private lateinit var toWatcher: DebouncedTextWatcherCurrency

    private var fromLayout: TextInputLayout? = null
    private var toLayout: TextInputLayout? = null
    private var fromAmountInput: FormatedEditInputText? = null
    private var toAmountInput: FormatedEditInputText? = null

    private var loadingShimmer: ShimmerFrameLayout? = null
    private var contentLayout: ConstraintLayout? = null

    private var fromProgressBar: ProgressBar? = null
    private var toProgressBar: ProgressBar? = null

    private var fromBalanceView: TextView? = null
    private var toBalanceView: TextView? = null

    private var fromEditText: TextInputEditText? = null
    private var fromAmountEditText: TextInputEditText? = null
    private var toEditText: TextInputEditText? = null
    private var toAmountEditText: TextInputEditText? = null

    /**
     * One sheet per currency field, both built from the same currenciesAvailable list;
     * isFirstCurrencySelected records which one was opened last.
     */
    private lateinit var chooseCurrencyOneBottomSheet: PaymentForeignExchangePickCurrencyBottomSheet
    private lateinit var chooseCurrencyTwoBottomSheet: PaymentForeignExchangePickCurrencyBottomSheet

    /**
     * Assigned only in the submit handler and read in onConversionSuccess, where it is passed on
     * as "validatedData".
     */
    private lateinit var conversionDT: ConversionBodyDT
    private lateinit var conversionRateDT: CurrencyConversionRateDT
    /**
     * Set to "POL" by the from watcher and "ZELJ" by the to watcher just before a rate request;
     * the submit handler reads it to decide which amount field supplies the amount and sends it
     * inside ConversionBodyDT.
     */
    private lateinit var direction: String


    private var enteredAmount = 0.0

    private lateinit var allForeignAccountList: ArrayList<AccountListDT>
    private lateinit var currenciesAvailable: ArrayList<CurrencyUIModel>

    /**
     * True after opening the first sheet, false after opening the second; applyChosenCurrency uses
     * it to decide which currency field receives the choice.
     */
    private var isFirstCurrencySelected = false
    private lateinit var standardDialog: LMBStandardDialog


    private var hintText = ""


    /**
     * Written at submit from the currency field texts mapped through Utils.toCurrencyCode, then
     * forwarded to the overview screen.
     */
    private var sourceCurrency = ""
    private var destinationCurrency = ""
    private var course = ""
    /**
     * Optional preset for the first currency field, taken from the "passedCurrency" extra; an
     * empty value means no preset.
     */
    private var passedCurrency = ""

    /**
     * Order matters: the lists must be read from the extras before configureUi, because
     * configureUi hands currenciesAvailable to both bottom sheets.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_foreign_exchange_pick_currency)


        val extras = intent.extras
        val account = extras?.getString("account")
        val paymentDescription = extras?.getString("paymentDescription")
        // The "accounts" and "currencies" extras are required; if either is missing, the !! throws
        // a NullPointerException before the screen is built.
        allForeignAccountList = extras?.getParcelableArrayList<AccountListDT>("accounts")!!
        currenciesAvailable = extras.getParcelableArrayList<CurrencyUIModel>("currencies")!!
        passedCurrency = extras.getString("passedCurrency") ?: ""
        // Attaching before configureUi means any presenter callback triggered during setup already
        // has a view.
        presenter?.attachView(this)
        configureUi()

        // Submit reads the amount from the field that drove the last rate request, builds the
        // request body, and swaps the form for the loading shimmer until onConversionSuccess or
        // showConversionError restores it.
        this.nextButton?.setOnClickListener {
            // With direction "ZELJ" the amount comes from the to field; any other value takes it
            // from the from field.
            if (direction == "ZELJ") {
                val enteredAmountString = this.toAmountEditText?.text.toString()
                // Grouping commas are stripped before parsing, so "1,234.50" becomes 1234.5.
                val cleanAmount = enteredAmountString.replace(",", "")
                this.enteredAmount = cleanAmount.toDouble()
            } else {
                val enteredAmountString = this.fromAmountEditText?.text.toString()
                val cleanAmount = enteredAmountString.replace(",", "")
                this.enteredAmount = cleanAmount.toDouble()
            }

            // The stored currency fields are assigned only here, at submit. onCurrencyChosen
            // compares against the current field text instead.
            val fromLayoutString = fromLayout?.getEditText()?.getText().toString()
            this.sourceCurrency = Utils.toCurrencyCode(fromLayoutString)
            val toLayoutString = toLayout?.getEditText()?.getText().toString()
            this.destinationCurrency = Utils.toCurrencyCode(toLayoutString)

            // The same account value fills both account slots; only the currencies differ.
            val data = ConversionBodyDT(
                account, this.sourceCurrency, account, this.destinationCurrency,
                this.enteredAmount, paymentDescription, direction
            )
            this.conversionDT = data
            // The request is sent before the loading state is shown; the button stays disabled
            // until one of the presenter callbacks re-enables the form.
            presenter?.submitConversion(data)

            loadingShimmer?.showShimmer(true)
            loadingShimmer?.visibility = View.VISIBLE
            contentLayout?.visibility = View.GONE
            this.nextButton?.isEnabled = false
            this.nextButton?.setBackgroundResource(R.drawable.inactive_btn_background)
        }


        // A preset currency is applied as if the user had chosen it from the first sheet, so it
        // lands in the from field and the to field is filled with "EUR", or cleared, by
        // applyChosenCurrency.
        if (passedCurrency.isNotEmpty() && passedCurrency.length > 0) {
            isFirstCurrencySelected = true // Simulate that the first currency was selected
            // The model's title is the raw passed string and its code is its Utils.toCurrencyCode
            // mapping; applyChosenCurrency writes the title into the field.
            onCurrencySelected(
                CurrencyUIModel(
                    Utils.toCurrencyCode(passedCurrency),
                    passedCurrency,
                    false
                )
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 8 is used both for the overview screen and for ExchangeRateDTActivity, so
        // an OK result from either one closes this screen and passes RESULT_OK back to the caller.
        if (requestCode == 8 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, Intent())
            finish()  // Close this activity after result is OK
        }
    }

    /**
     * Looks up every view, creates the non-cancelable dialog and both bottom sheets, and installs
     * the amount watchers; it must run after the extras are read, and before the preset currency
     * is applied in onCreate.
     */
    private fun configureUi() {
        this.initToolbar()

        this.courseView = findViewById(R.id.courseTV)
        this.feeView = findViewById(R.id.feeAmountTV)
        // The dialog can only be closed through its own confirm button, not by back or an outside
        // tap.
        standardDialog = LMBStandardDialog(this)
        standardDialog.setCancelable(false)
        standardDialog.setCanceledOnTouchOutside(false)
        this.fromBalanceView = this.findViewById(R.id.activity_payment_foreign_exchange_pick_currency_balance1)
        this.toBalanceView = this.findViewById(R.id.activity_payment_foreign_exchange_pick_currency_balance2)
        this.loadingShimmer = findViewById(R.id.shimmer_loading_card)
        this.contentLayout = findViewById(R.id.constraint)

        this.nextButton = this.findViewById(R.id.activity_payment_foreign_exchange_pick_currency_next_btn)

        this.fromProgressBar = this.findViewById(R.id.activity_payment_foreign_exchange_progress_bar1)
        this.toProgressBar = this.findViewById(R.id.activity_payment_foreign_exchange_progress_bar2)

        // Both currency layouts contain a child with the same id,
        // NameInputPlaceholderHintTitleText2; looking it up inside each layout returns that
        // layout's own text field.
        this.fromLayout = this.findViewById(R.id.activity_payment_foreign_exchange_pick_currency_from_value)
        this.fromAmountInput = this.findViewById(R.id.activity_payment_foreign_exchange_pick_currency_from_value_amount)
        this.fromEditText = fromLayout?.findViewById(R.id.NameInputPlaceholderHintTitleText2)

        this.toLayout = this.findViewById(R.id.activity_payment_foreign_exchange_pick_currency_to_value)
        this.toAmountInput = this.findViewById(R.id.activity_payment_foreign_exchange_pick_currency_to_value_amount)
        this.toEditText = toLayout?.findViewById(R.id.NameInputPlaceholderHintTitleText2)
        this.toEditText?.isClickable = true
        this.fromEditText?.isClickable = true

        // For the three listed ids the balance labels keep their layout visibility; for any other
        // id both are made visible.
        val selectedId = AccountsManager.getInstance().getSelectedId()
        if (selectedId != "PROS" && selectedId != "PRO2" && selectedId != "PRO3") {
            this.fromBalanceView?.visibility = View.VISIBLE
            this.toBalanceView?.visibility = View.VISIBLE
        }

        // As with the currency fields, the shared inner id NameInputPlaceholderHintTitleText3 is
        // resolved inside each amount input to get its own edit text.
        this.fromAmountEditText = this.fromAmountInput?.findViewById(R.id.NameInputPlaceholderHintTitleText3)
        this.toAmountEditText = this.toAmountInput?.findViewById(R.id.NameInputPlaceholderHintTitleText3)

        this.fromLayout?.hint = getString(R.string.currency_one)
        this.toLayout?.hint = getString(R.string.currency_two)

        this.fromAmountInput?.inputLayout?.hint = getString(R.string.insert_amount)
        this.toAmountInput?.inputLayout?.hint =  getString(R.string.insert_amount)

        this.fromLayout?.endIconDrawable = getDrawable(R.drawable.chevron_arrow_down)
        this.toLayout?.endIconDrawable = getDrawable(R.drawable.chevron_arrow_down)

        this.fromAmountInput?.enableAmountMode()
        this.toAmountInput?.enableAmountMode()

        // The from amount gets initial focus and the to amount is right-aligned.
        this.fromAmountEditText?.requestFocus()
        this.toAmountEditText?.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END) // Right aligned
        // The sheet receives this activity, which implements
        // ChooseCurrencyAdapter.ChosenPaymentPurpose, so a choice arrives through
        // onCurrencyChosen.
        this.chooseCurrencyOneBottomSheet = PaymentForeignExchangePickCurrencyBottomSheet.newInstance(this, currenciesAvailable)!!

        // The flag is set on tap, before any choice, so applyChosenCurrency knows the next choice
        // belongs to the from field.
        this.fromEditText?.setOnClickListener {
            chooseCurrencyOneBottomSheet.show(this.getSupportFragmentManager(), "currencies1")
            isFirstCurrencySelected = true
        }

        // The second sheet is a separate instance over the same currency list; tapping the to
        // field clears isFirstCurrencySelected.
        this.chooseCurrencyTwoBottomSheet = PaymentForeignExchangePickCurrencyBottomSheet.newInstance(this, currenciesAvailable)!!

        this.toEditText?.setOnClickListener {
            chooseCurrencyTwoBottomSheet.show(this.getSupportFragmentManager(), "currencies2")
            isFirstCurrencySelected = false
        }

        // The watcher receives the field, 500L and two callbacks: the first handles the entered
        // text and may request a rate; the second hides the to amount behind its progress bar.
        this.fromWatcher = DebouncedTextWatcherCurrency(fromAmountEditText!!, 500L,
            { text ->
                fromTyping = true
                toTyping = false
                var enteredAmountCanonical = 0.0
                // Example: "1,000.00" becomes "1000.00" and parses to 1000.0; the cleaned string,
                // not the truncated double, is what the rate request carries.
                val fromFinalCleanAmount = text.replace(",", "")
                enteredAmountCanonical = fromFinalCleanAmount.toDouble()
                val finalValue = truncateToTwoDecimals(enteredAmountCanonical)
                val canonicalAmount = finalValue.toString().replace(".","" ).replace("0","" )

                // No request is made when either currency is empty or the from text is exactly
                // "0.00"; instead the to amount is cleared and its spinner hidden.
                if (toLayout?.getEditText()?.text.toString() == "" || fromLayout?.getEditText()
                        ?.text.toString() == "" || fromAmountInput?.edittext?.text.toString() == "0.00"
                ) {

                    toProgressBar?.visibility = View.GONE

                    // The to watcher is detached around the setText so that clearing the field
                    // does not fire a to-side request.
                    toAmountInput?.edittext?.removeTextChangedListener(toWatcher)
                    val toAmountEditableNull = Editable.Factory.getInstance().newEditable("")
                    toAmountInput?.edittext?.setText(toAmountEditableNull)
                    toAmountInput?.addTextWatcher(toWatcher)
                    toAmountInput?.edittext?.visibility = View.VISIBLE

                    updateNextButtonState()
                    feeView?.text = ""

                } else {

                    // Field texts are mapped through Utils.toCurrencyCode before they go into the
                    // request.
                    val fromLayoutString = fromLayout?.getEditText()?.getText().toString()
                    val canonicalFromLayoutString = Utils.toCurrencyCode(fromLayoutString)
                    val toLayoutString = toLayout?.getEditText()?.getText().toString()
                    val canonicalToLayoutString = Utils.toCurrencyCode(toLayoutString)

                    // A from-side request carries the amount in the first slot and leaves the
                    // third slot empty; the to watcher does the reverse.
                    conversionRateDT = CurrencyConversionRateDT(
                        fromFinalCleanAmount, canonicalFromLayoutString, "",
                        canonicalToLayoutString
                    )
                    // direction is recorded here so that a later submit reads the amount from the
                    // from field.
                    direction = "POL"
                    presenter?.convertCurrency(conversionRateDT)
                }
            },
            { text ->
            toProgressBar?.visibility = View.VISIBLE
            toAmountInput?.edittext?.visibility = View.GONE
            }
        )


        fromAmountEditText?.addTextChangedListener(fromWatcher)

        // Mirror of fromWatcher: edits in the to field request a rate with the amount in the third
        // slot, set direction to "ZELJ" and clear the from field when a currency is missing.
        this.toWatcher = DebouncedTextWatcherCurrency(toAmountEditText!!, 500L,
            { text ->
                fromTyping = false
                toTyping = true

                var enteredAmountCanonical = 0.0
                val fromFinalCleanAmount = text.replace(",", "")
                enteredAmountCanonical = fromFinalCleanAmount.toDouble()
                val finalValue = truncateToTwoDecimals(enteredAmountCanonical)
                val canonicalAmount = finalValue.toString().replace(".","" ).replace("0","" )

                // The "0.00" test here checks the to field's own text, matching how the from
                // watcher checks its own.
                if (toLayout?.getEditText()?.text.toString() == "" || fromLayout?.getEditText()
                        ?.text.toString() == "" || toAmountInput?.edittext?.text.toString() == "0.00"
                ) {

                    fromProgressBar?.visibility = View.GONE

                    // Detaching fromWatcher while the from field is cleared keeps the clear from
                    // starting a from-side request.
                    fromAmountInput?.edittext?.removeTextChangedListener(fromWatcher)
                    val fromAmountEditableNull = Editable.Factory.getInstance().newEditable("")
                    fromAmountInput?.edittext?.setText(fromAmountEditableNull)
                    fromAmountInput?.addTextWatcher(fromWatcher)
                    fromAmountInput?.edittext?.visibility = View.VISIBLE

                    updateNextButtonState()
                    feeView?.text = ""

                } else {
                    val fromLayoutString = fromLayout?.getEditText()?.getText().toString()
                    val canonicalFromLayoutString = Utils.toCurrencyCode(fromLayoutString)
                    val toLayoutString = toLayout?.getEditText()?.getText().toString()
                    val canonicalToLayoutString = Utils.toCurrencyCode(toLayoutString)
                    // Example: typing "250.00" into the to field sends ("", from code, "250.00",
                    // to code).
                    conversionRateDT = CurrencyConversionRateDT(
                        "", canonicalFromLayoutString, fromFinalCleanAmount,
                        canonicalToLayoutString
                    )
                    // With "ZELJ", the submit handler takes its amount from the to field.
                    direction = "ZELJ"
                    presenter?.convertCurrency(conversionRateDT)


                }
            },
            {
                // While the to field is being edited, the from amount is replaced by its progress
                // bar.
                text ->
                fromProgressBar?.visibility = View.VISIBLE
                fromAmountInput?.edittext?.visibility = View.GONE
            }
        )
        // The to watcher is installed through the custom input's addTextWatcher, while the from
        // watcher was added directly to the edit text.
        this.toAmountInput?.addTextWatcher(this.toWatcher)
    }

    //region helpers
    private fun formatAmount(amount: String): String {
        // Formats to two decimals with Locale.US, so the decimal separator is always "."; "1234.5"
        // gives "1234.50", and an empty or non-numeric string gives "Invalid".
        val number = amount.toDoubleOrNull()
        return if (number != null) {
            String.format(Locale.US, "%.2f", number)
        } else {
            "Invalid"
        }
    }

    /**
     * Enables Next only when both currencies are set and both amounts parse to non-zero values;
     * text that fails to parse counts as 0.0, so "abc" or "" keep the button disabled.
     */
    private fun updateNextButtonState() {

        val isFromLayoutEmpty = fromLayout?.getEditText()?.getText().toString().isEmpty()
        val isToLayoutEmpty = toLayout?.getEditText()?.getText().toString().isEmpty()

        // Commas are removed before parsing, so "1,250.00" counts as 1250.0.
        val fromEditTextString = fromAmountInput?.edittext?.getText().toString()
        val finalFromEditTextString = fromEditTextString.replace(",", "").toDoubleOrNull() ?: 0.0

        val toEditTextString = toAmountInput?.edittext?.getText().toString()
        val finalToEditTextString = toEditTextString.replace(",", "").toDoubleOrNull() ?: 0.0

        // Both amounts must be non-zero, so Next stays disabled until a rate response has filled
        // the opposite field.
        val shouldDisable = isFromLayoutEmpty || isToLayoutEmpty ||
                finalFromEditTextString == 0.0 || finalToEditTextString == 0.0

        nextButton?.setEnabled(!shouldDisable)


        // The background is chosen from the enabled state that was just set, keeping the look in
        // step with whether the button can be clicked.
        if(nextButton?.isEnabled == true) {
            nextButton?.setBackgroundResource(R.drawable.shape_dt_rect_orange_button_gradient_24_rad)
        } else {
            nextButton?.setBackgroundResource(R.drawable.inactive_btn_background)
        }
    }

    /**
     * Writes the chosen title into the field selected by isFirstCurrencySelected and keeps the
     * other field from holding the same currency: if it is empty or equal to the choice, it
     * becomes "EUR", or is cleared when the choice itself is "EUR"; balances and enabled states
     * are refreshed afterwards.
     */
    private fun applyChosenCurrency(currencySelected: CurrencyUIModel) {
        if (isFirstCurrencySelected) {
            // Only the dismiss depends on isAdded; the comparison below runs either way, which is
            // what lets onCreate apply a preset without the sheet ever being shown.
            if (this.chooseCurrencyOneBottomSheet.isAdded())
                this.chooseCurrencyOneBottomSheet.dismiss()

                // Picking the currency already in the field changes nothing here, though
                // onCurrencySelected still clears both amounts.
                if(fromLayout?.getEditText()?.getText().toString() != currencySelected.title){
                    this.fromLayout?.editText?.text = Editable.Factory.getInstance().newEditable(currencySelected.title)

                    // Example: choosing "USD" while the to field is empty or shows "USD" sets it
                    // to "EUR"; choosing "EUR" while it shows "EUR" clears it, which then disables
                    // both amount inputs.
                    val currentTo = toLayout?.getEditText()?.getText().toString()
                    if(currentTo.isEmpty() || currentTo == currencySelected.title ){
                        if(currencySelected.title != "EUR"){
                            this.toLayout?.editText?.text = Editable.Factory.getInstance().newEditable("EUR")
                        }else{
                            this.toLayout?.editText?.text = Editable.Factory.getInstance().newEditable("")
                        }

                    }
                }
        } else {
            // Same pattern for the second sheet: only the dismiss is guarded by isAdded.
            if (this.chooseCurrencyTwoBottomSheet.isAdded())
                this.chooseCurrencyTwoBottomSheet.dismiss()

            // The comparison uses the current field text, not the currencies stored at the last
            // submit.
            if(toLayout?.getEditText()?.getText().toString() != currencySelected.title ){
                this.toLayout?.editText?.text = Editable.Factory.getInstance().newEditable(currencySelected.title)

                // Symmetric rule for the from field: if it is empty or equal to the new to
                // currency, it becomes "EUR", or is cleared when the choice is "EUR".
                val currentFrom = fromLayout?.getEditText()?.getText().toString()
                if(currentFrom.isEmpty() || currentFrom == currencySelected.title ){
                    if(currencySelected.title != "EUR"){
                        this.fromLayout?.editText?.text = Editable.Factory.getInstance().newEditable("EUR")
                    }else{
                        this.fromLayout?.editText?.text = Editable.Factory.getInstance().newEditable("")
                    }
                }
            }
        }
        // Balances are recomputed from the new field texts before the amount inputs and the Next
        // button are re-evaluated.
        updateBalances()
        updateFieldsState()
    }

    /**
     * Must run first in configureUi, because setupToolbar needs the toolbar and title views found
     * here.
     */
    private fun initToolbar() {
        toolbar = findViewById(R.id.activity_payment_foreign_exchange_pick_currency_toolbar)
        this.toolbarTitle = this.toolbar?.findViewById(R.id.activity_payment_foreign_exchange_pick_currency_toolbar_title)
        super.setSupportActionBar(this.toolbar)
        this.getSupportActionBar()?.setDisplayShowTitleEnabled(false)
        this.getSupportActionBar()?.setDisplayHomeAsUpEnabled(true)

        // The toolbar is registered first, then styled. The back icon is wired through onSupportNavigateUp, which
        // delegates to onBackPressed.
        super.setupToolbar(toolbar, R.color.colorBackgroundPrimary, this.toolbarTitle,
            R.string.pick_currency,  R.color.colorHeaderPrimary,
            R.drawable.icn_back, false)


        // Tapping the rate view opens ExchangeRateDTActivity under request code 8, the same code
        // that onActivityResult matches.
        this.exchangeRateView?.background = getDrawable(R.drawable.shape_dt_rect_light_gray_18_rad)
        this.exchangeRateView?.setOnClickListener {
            val intent =
                Intent(this, ExchangeRateDTActivity::class.java)
            startActivityForResult(intent, 8)
        }
    }

    /**
     * Truncates toward zero instead of rounding: 12.349 → 1234.9 → 1234 → 12.34, and -1.239 gives
     * -1.23. Kotlin's Double.toInt saturates, so values above 21474836.47 come back as
     * 21474836.47.
     */
    private fun truncateToTwoDecimals(value: Double): Double {
        return (value * 100).toInt() / 100.0
    }


    /**
     * The balance comes from the first account whose currency equals the field text mapped to its
     * number (the accounts carry "978", the field "EUR"). When no account matches, both arguments
     * become the text "null", and the formatter receives that.
     */
    private fun updateBalances() {
        this.fromBalanceView?.text = getString(R.string.balance) + " "     +
                Utils.formatCurrencyAmountOrDash(allForeignAccountList?.find { it.currency == Utils.toNumericCurrencyCode(fromLayout?.getEditText()?.getText().toString()) }?.availableAmount.toString(),allForeignAccountList?.find { it.currency ==  Utils.toNumericCurrencyCode(fromLayout?.getEditText()?.getText().toString())}?.currency.toString())
        this.toBalanceView?.text = getString(R.string.balance) + " "    +
                Utils.formatCurrencyAmountOrDash(allForeignAccountList?.find { it.currency == Utils.toNumericCurrencyCode(toLayout?.getEditText()?.getText().toString()) }?.availableAmount.toString(),allForeignAccountList?.find { it.currency ==  Utils.toNumericCurrencyCode(toLayout?.getEditText()?.getText().toString())}?.currency.toString())
    }

    /**
     * Both amount inputs are enabled only when both currency fields have text; both the custom
     * input and its inner edit text are toggled, and the backgrounds follow.
     */
    private fun updateFieldsState() {
        val isFromEmpty = this.fromLayout?.getEditText()?.getText().toString().isEmpty()
        val isToEmpty = this.toLayout?.getEditText()?.getText().toString().isEmpty()

        // Disable from/to amount fields if one of them is not set
        val shouldDisable = isFromEmpty || isToEmpty

        // The enabled state is set on both the wrapper view and the inner edit text.
        fromAmountInput?.setEnabled(!shouldDisable)
        toAmountInput?.setEnabled(!shouldDisable)

        fromAmountEditText?.isEnabled = !shouldDisable
        toAmountEditText?.isEnabled = !shouldDisable

        // Both backgrounds are chosen from the from input's state alone, which works because both
        // inputs were just given the same value.
        if(fromAmountInput?.isEnabled == true){
            fromAmountInput?.edittext?.setBackground(ContextCompat.getDrawable(this, R.drawable.dt_shape_text_input_end_icon))
            toAmountInput?.edittext?.setBackground(ContextCompat.getDrawable(this, R.drawable.dt_shape_text_input_end_icon))
        }else{
            fromAmountInput?.edittext?.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_dt_rect_inactive_text_edit_5_rad))
            toAmountInput?.edittext?.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_dt_rect_inactive_text_edit_5_rad))
        }

        // Enable/disable next button based on the above conditions
        updateNextButtonState()
    }

    /**
     * Has no body; the balances use the account list read from the intent extras in onCreate.
     */
    override fun showAccounts(place: List<AccountListDT>) {


    }

    /**
     * Returning true tells the action bar that the up press was handled by onBackPressed.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Restores the form and opens the overview screen under request code 8, so an OK result from
     * it makes onActivityResult close this screen as well.
     */
    override fun onConversionSuccess() {
        loadingShimmer?.visibility = View.GONE
        loadingShimmer?.showShimmer(false)
        contentLayout?.visibility = View.VISIBLE
        this.run {
            val intent = Intent(this@PaymentForeignExchangePickCurrencyActivity, PaymentForeignExchangeOverviewActivity::class.java)
            // The source amount is sent as the raw field text, commas included, while the
            // destination amount comes from the custom input's editTextValue.
            val enteredAmountString = fromAmountEditText?.text?.toString()


            intent.putExtra("sourceAmount", enteredAmountString)
            // These values were captured at submit, not re-read from the fields.
            intent.putExtra("validatedData", conversionDT)
                 intent.putExtra("sourceCurrency", this.sourceCurrency)

                 intent.putExtra("destinationCurrency", this.destinationCurrency)

            intent.putExtra("destinationAmount", toAmountInput?.editTextValue)
            intent.putExtra("course", this.course)

            // The overview is started for a result, and only RESULT_OK with code 8 ends this
            // screen; any other result leaves the form visible for another attempt.
            this.startActivityForResult(intent, 8)
        }

    }

    /**
     * Routes the converted amount into the field opposite the one being typed in, then updates the
     * rate, fee and Next button; if neither typing flag is set, only the rate and fee change.
     */
    override fun showConversionRate(currencyConversionRateRespDT: CurrencyConversionRateRespDT) {

        // toTyping means the to field drove the request, so the answer is a from amount.
        if(toTyping){
            fromProgressBar?.visibility = View.GONE
            fromAmountInput?.edittext?.visibility = View.VISIBLE
            fromAmountUpdated = true

            // Update the "from" amount
            fromAmountInput?.edittext?.removeTextChangedListener(fromWatcher)
            // A null convertedAmount is formatted from "", which shows "Invalid" in the field.
            val formattedFromAmount = formatAmount(currencyConversionRateRespDT.convertedAmount ?: "")
            val fromAmountEditable = Editable.Factory.getInstance().newEditable(formattedFromAmount)
            fromAmountEditText?.text = fromAmountEditable
            fromAmountEditText?.addTextChangedListener(fromWatcher)

        }else if(fromTyping){
            // fromTyping means the from field drove the request, so the answer fills the to
            // amount; its spinner is hidden and the field shown again first.
            toProgressBar?.visibility = View.GONE
            toAmountInput?.edittext?.visibility = View.VISIBLE
            toAmountUpdated = true

            // Update the "to" amount
            toAmountInput?.edittext?.removeTextChangedListener(toWatcher)
            // The watcher was removed just above, so this write does not start a to-side request
            // that would echo back into the from field.
            val formattedToAmount = formatAmount(currencyConversionRateRespDT.convertedAmount ?: "")
            val toAmountEditable = Editable.Factory.getInstance().newEditable(formattedToAmount)
            toAmountEditText?.text = toAmountEditable
            toAmountEditText?.addTextChangedListener(toWatcher)
        }

        // Runs after the opposite amount is filled, so both amounts can now be non-zero and Next
        // can become enabled.
        updateNextButtonState()
        // Stored as text and shown as is; onConversionSuccess later passes this same string to the
        // overview as "course".
        this.course = currencyConversionRateRespDT.exchangeRate.toString()
        courseView?.text = this.course

        // The fee is displayed as its currency followed by the amount, separated by a space.
        val fee = currencyConversionRateRespDT.feeCurrency + " " + currencyConversionRateRespDT.fee
         feeView?.text = fee
    }

    /**
     * Restores the form from both the submit shimmer and any spinner, and re-enables Next; "401"
     * clears the task and returns to WelcomeActivity, and other codes show the non-cancelable
     * dialog.
     */
    override fun showConversionError(errorGeneralDT: ErrorGeneralDT?) {
        // Next is re-enabled here without the checks in updateNextButtonState.
        this.nextButton?.isEnabled = true

        fromProgressBar?.visibility = View.GONE
        toProgressBar?.visibility = View.GONE

        toAmountInput?.edittext?.visibility = View.VISIBLE
        fromAmountInput?.edittext?.visibility = View.VISIBLE

        this.nextButton?.setBackgroundResource(R.drawable.dt_new_payment_button_gradient)

        loadingShimmer?.visibility = View.GONE
        loadingShimmer?.showShimmer(false)
        contentLayout?.visibility = View.VISIBLE
        // A null error object has a null code, so it falls through to the generic branch with a
        // message looked up for null.
        if (errorGeneralDT?.code == "401") {
            val intent =
                Intent(this, WelcomeActivity::class.java)
            intent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            this.startActivity(intent)
            this.finish()
        } else {
            // This code gets a fixed title and message; other codes get a title from
            // Utils.getErrorMessage and the first sub-error's message, if any.
            if (errorGeneralDT?.code == "CURRENCY_CONVERSION_NOT_ALLOWED") {
                standardDialog.setTitleAndMessage(
                    getString(R.string.error),
                    getString(R.string.currency_conversion_possible_between_this_houres)
                )
                standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false)
                standardDialog.show()
            }
            else {
                this.standardDialog.setTitleAndMessage(
                    Utils.getErrorMessage(
                        this,
                        errorGeneralDT?.code
                    ),
                    errorGeneralDT?.subErrors?.firstOrNull()?.message
                )
                this.standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false)
                this.standardDialog.show()
            }
        }
    }

    /**
     * Sheet callback; currency choices from either sheet pass through onCurrencySelected, as does
     * the preset applied in onCreate.
     */
    override fun onCurrencyChosen(currencySelected: CurrencyUIModel) = onCurrencySelected(currencySelected)

    /**
     * After applying the currency, both amounts are cleared with their watchers detached, so a
     * currency change never sends a rate request, and the rate and fee labels are emptied until
     * the user types again.
     */
    fun onCurrencySelected(currencySelected: CurrencyUIModel) {
        this.applyChosenCurrency(currencySelected)
        // Removal goes through the custom inputs' edittext, and re-adding through their
        // addTextWatcher.
        fromAmountInput?.edittext?.removeTextChangedListener(fromWatcher)
        toAmountInput?.edittext?.removeTextChangedListener(toWatcher)

        val toAmountEditableNull = Editable.Factory.getInstance().newEditable("")
        toAmountEditText?.text = toAmountEditableNull

        val fromAmountEditableNull = Editable.Factory.getInstance().newEditable("")
        fromAmountEditText?.text = fromAmountEditableNull
        // Watchers are re-attached only after both fields are empty, so the clears above produce
        // no callbacks.
        fromAmountInput?.addTextWatcher(fromWatcher)
        toAmountInput?.addTextWatcher(toWatcher)

        // The old rate and fee no longer apply once a currency changes, so both are blanked, and
        // the empty amounts leave Next disabled.
        courseView?.text = ""
            feeView?.text = ""
        updateNextButtonState()


    }

    /**
     * Same handling as showConversionError without restoring the form: "401" clears the task and
     * opens WelcomeActivity, other codes show the dialog.
     */
    override fun showAccountsError(dt: ErrorGeneralDT?) {
        if (dt?.code == "401") {
            val intent =
                Intent(this, WelcomeActivity::class.java)
            intent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            this.startActivity(intent)
            this.finish()
        } else {
            // Unlike showConversionError, this branch takes its title from Utils.getErrorMessage
            // rather than the generic error string.
            if (dt?.code == "CURRENCY_CONVERSION_NOT_ALLOWED") {
                standardDialog.setTitleAndMessage(
                    Utils.getErrorMessage(
                        this,
                        dt?.code
                    ), getString(R.string.currency_conversion_possible_between_this_houres)
                )
                standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false)
                standardDialog.show()
            }else {
                this.standardDialog.setTitleAndMessage(
                    Utils.getErrorMessage(
                        this,
                        dt?.code
                    ),
                    dt?.subErrors?.firstOrNull()?.message
                )
                this.standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false)
                this.standardDialog.show()
            }
        }
    }
    //endregion

}
