/*
 * Collects the recipient and bank details of a foreign payment, lets the user route it as SEPA or
 * SWIFT, and passes the completed InternationalPaymentDT on to
 * PaymentForeignInputAmountBillActivity. onCreate reads the intent extras and binds the views, and
 * populateForm then builds the form from the optional incoming payment: a EUR payment (or no
 * payment) waits on an IBAN lookup, while any other currency is fixed to SWIFT. When the IBAN
 * field loses focus, a lookup is scheduled after a delay, and showIbanDetails either offers SEPA
 * with prefilled bank data or forces SWIFT. showBanks, showCountries and the bottom-sheet
 * callbacks write into the same inputs and into bankContent, and countryPending bridges an IBAN
 * result that arrives before the country list. The next button validates the fields, builds the
 * payment and starts the next screen with request code 8; a RESULT_OK from that screen finishes
 * this one with RESULT_OK too.
 */
package pridevo.com.mhbklik.ui.screens.paymentforeign

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.data.models.aa_dt.BankContent
import pridevo.com.mhbklik.data.models.aa_dt.BanksDT
import pridevo.com.mhbklik.data.models.aa_dt.City
import pridevo.com.mhbklik.data.models.aa_dt.CountryDT
import pridevo.com.mhbklik.data.models.aa_dt.CountryDTContent
import pridevo.com.mhbklik.data.models.aa_dt.ForeignPaymentIbanResp
import pridevo.com.mhbklik.data.models.aa_dt.InternationalPaymentDT
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.custom.adapter.CountriesBottomSheetAdapter
import pridevo.com.mhbklik.ui.custom.adapter.ListOfExpenseTypesBottomSheetAdapter
import pridevo.com.mhbklik.ui.custom.adapter.ListOfItemsBottomSheetAdapter
import pridevo.com.mhbklik.ui.custom.adapter.SwiftCodeBankBottomSheetAdapter
import pridevo.com.mhbklik.ui.screens.countries.CountriesContract
import pridevo.com.mhbklik.ui.screens.countries.CountriesPresenterImpl
import pridevo.com.mhbklik.ui.screens.dtlogin.WelcomeActivity
import pridevo.com.mhbklik.ui.screens.mapdt.BanksContract
import pridevo.com.mhbklik.ui.screens.mapdt.BanksPresenterImpl
import pridevo.com.mhbklik.ui.screens.newforeignpaymentamounandbill.PaymentForeignInputAmountBillActivity
import pridevo.com.mhbklik.ui.screens.paymentpurposes.CountriesBottomSheetFragment
import pridevo.com.mhbklik.ui.screens.paymentpurposes.ExpenseTypesBottomSheetFragment
import pridevo.com.mhbklik.ui.screens.paymentpurposes.PaymentBasisBottomSheetFragment
import pridevo.com.mhbklik.ui.screens.paymentpurposes.SWIFTCodeBanksBottomSheetFragment
import pridevo.com.mhbklik.util.DatePickerTodayRestrictedUtils
import pridevo.com.mhbklik.util.DatePickerUtils
import pridevo.com.mhbklik.util.Utils
import pridevo.com.mhbklik.util.managers.AccountsManager
import java.util.Calendar

/**
 * Acts as the view for the banks, countries and IBAN presenters and as the receiver for the four
 * bottom-sheet adapters' choices. Through the two provider interfaces it hands the banks and
 * countries presenters to whoever asks for them.
 */
class PaymentNewForeignActivity : BaseActivity(), BanksContract.View,
    CountriesContract.View, IbanSepaContract.View,
    CountriesContract.CountriesPresenterProvider,
    CountriesBottomSheetAdapter.ChosenCountry, SwiftCodeBankBottomSheetAdapter.ChosenSwiftCode,
    ListOfItemsBottomSheetAdapter.ChosenPaymentPurpose,
    ListOfExpenseTypesBottomSheetAdapter.ChosenExpenseType,
    BanksContract.BanksPresenterProvider {

    // toolbar
    private var toolbar: Toolbar? = null
    private var toolbarTitle: TextView? = null

    // layouts
    private var mainLayout: ConstraintLayout? = null
    /**
     * Each container is dimmed to 0.33 alpha while its blocker view is shown: touchBlockerLayout
     * pairs with touchBlocker (the "Sepa" blocker methods), and touchBlockerSepaSwiftLayout pairs
     * with touchBlockerSepaSwift (the "Swift" ones).
     */
    private var touchBlockerLayout: ConstraintLayout? = null
    private var touchBlockerSepaSwiftLayout: ConstraintLayout? = null
    private var touchBlocker: View? = null
    private var touchBlockerSepaSwift: View? = null

    // empty state
    private var emptyStateCard: MaterialCardView? = null

    // include form cards
    private var receiverNameLayout: TextInputLayout? = null
    private var ibanLayout: TextInputLayout? = null
    private var bankCountryLayout: TextInputLayout? = null
    private var bankNameLayout: TextInputLayout? = null
    private var receiverCountryLayout: TextInputLayout? = null
    private var receiverCityLayout: TextInputLayout? = null
    private var receiverAddressLayout: TextInputLayout? = null
    private var bicLayout: TextInputLayout? = null
    private var bearsCostLayout: TextInputLayout? = null
    private var descriptionLayout: TextInputLayout? = null
    private var paymentBasisLayout: TextInputLayout? = null
    private var dateCard: CardView? = null

    // checkboxes / cards
    private var sepaCheckbox: MaterialCheckBox? = null
    private var swiftCheckbox: MaterialCheckBox? = null
    private var sepaCard: MaterialCardView? = null  // clickable wrapper for sepaCheckbox
    private var swiftCardView: MaterialCardView? = null

    // alert + icons
    private var sepaAlertText: TextView? = null
    private var alertIcon: ImageView? = null
    private var sepaLayout: ConstraintLayout? = null // alpha container for sepaCheckbox row

    // inputs
    private var receiverNameInput: TextInputEditText? = null
    private var ibanInput: TextInputEditText? = null
    private var bankCountryInput: TextInputEditText? = null
    private var bankNameInput: TextInputEditText? = null
    private var receiverCountryInput: TextInputEditText? = null
    private var receiverCityInput: TextInputEditText? = null
    private var receiverAddressInput: TextInputEditText? = null
    private var bicInput: TextInputEditText? = null
    private var bearsCostInput: TextInputEditText? = null
    private var descriptionInput: TextInputEditText? = null
    private var paymentBasisInput: TextInputEditText? = null

    // labels
    private var receiverNameLabel: TextView? = null
    private var ibanLabel: TextView? = null
    private var bankCountryLabel: TextView? = null
    private var bankNameLabel: TextView? = null
    private var receiverCountryLabel: TextView? = null
    private var receiverCityLabel: TextView? = null
    private var receiverAddressLabel: TextView? = null
    private var bicLabel: TextView? = null
    private var bearsCostLabel: TextView? = null
    private var descriptionLabel: TextView? = null
    private var paymentBasisLabel: TextView? = null

    // date picker (custom view inside dateCard)
    private var dateInput: EditText? = null
    /**
     * Assigned only in populateForm when updatePaymentId is non-empty; as with any lateinit,
     * reading it on other paths throws.
     */
    private lateinit var dateTitleText: TextView
    /**
     * Created in onCreate before populateForm and handed to the date picker each time the date
     * field is clicked.
     */
    private lateinit var dateFromCalendar: Calendar
    /**
     * Empty for a new payment. A non-empty value switches the date field to the stored
     * currencyDate and is forwarded unchanged to the next screen.
     */
    private var updatePaymentId = ""

    // button + progress
    private var nextButton: AppCompatButton? = null
    /**
     * Shown when an IBAN lookup is scheduled; hidden by the lookup result, by an error, or by any
     * edit of the IBAN text.
     */
    private var ibanProgressBar: ProgressBar? = null

    // presenters
    @JvmField
    var banksPresenter: BanksPresenterImpl? = null
    @JvmField
    var countriesPresenter: CountriesPresenterImpl? = null
    @JvmField
    var ibanSepaPresenter: IbanSepaPresenterImpl? = null

    // fragments
    private var countriesSheet: CountriesBottomSheetFragment? = null
    /**
     * Each sheet field keeps the most recently shown instance so that its chosen-callback can
     * dismiss it; every click creates a fresh instance.
     */
    private var swiftSheet: SWIFTCodeBanksBottomSheetFragment? = null
    private var paymentBasisSheet: PaymentBasisBottomSheetFragment? = null
    private var expenseTypesSheet: ExpenseTypesBottomSheetFragment? = null

    // state
    private var foreignPayment: InternationalPaymentDT? = null
    /**
     * Read from the intent and forwarded unchanged to the next screen.
     */
    private var shouldMakePayment: Boolean = false
    /**
     * Starts as a placeholder with an empty City so that the bankContent?.city?.country writes
     * have a target before any lookup. It is replaced by showBanks, onSwiftCodeChosen and a SEPA
     * result in showIbanDetails.
     */
    private var bankContent: BankContent? = BankContent(null,"","","", City("","",""))
    /**
     * Empty until showCountries delivers a list. While it is empty, bank-country resolution is
     * deferred through countryPending.
     */
    private var countries: List<CountryDT> = arrayListOf()
    /**
     * countryName and countryCode are set by showCountries and onCountryChosen. The numeric
     * countryCode goes into the built payment, and countryName travels as its own extra.
     */
    private var countryName = ""
    private var countryCode = ""

    // IBAN debounce
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * At most one lookup is pending: each focus loss cancels the previous runnable before posting
     * a new one, and onDestroy removes it.
     */
    private var pendingIbanLookup: Runnable? = null
    private val debounceDelayMs = 1000L

    /**
     * Becomes true only in the EUR/no-payment branch of populateForm. It controls both the
     * clearing of bank fields on IBAN edits and the scheduling of lookups, so a non-EUR payment
     * never looks up its IBAN.
     */
    private var ibanValidationEnabled = false

    // SEPA availability & prefill
    private var sepaAvailable = false
    /**
     * True when bank data arrived before the country list. showCountries then resolves
     * bankCountryInput and clears this flag.
     */
    private var countryPending = false
    /**
     * Values from the last SEPA lookup, written back into the fields whenever the SEPA checkbox is
     * checked.
     */
    private var prefillBic: String? = null
    private var prefillBankCountry: String? = null
    private var prefillBankName: String? = null

    /**
     * Read from the intent, defaulting to the literal "dd.mm.yyyy". It is shown only in update
     * mode, through Utils.formatIsoDate.
     */
    private var currencyDate = ""

    /**
     * Shows the form only when AccountsManager's isPendingUpdate returns true. Otherwise the
     * empty-state card is filled and shown, and the form is made INVISIBLE, so it still takes up
     * its layout space.
     */
    private fun updateEmptyState() {
        if (AccountsManager.getInstance().isPendingUpdate()) {
            emptyStateCard?.visibility = View.GONE
            mainLayout?.visibility = View.VISIBLE
        } else {
            fillEmptyState()
            emptyStateCard?.visibility = View.VISIBLE
            mainLayout?.visibility = View.INVISIBLE
        }
    }

    /**
     * Asserts emptyStateCard with !!, so it must run after onCreate has bound that view.
     */
    private fun fillEmptyState() {
        val emptyStateImageView: ImageView =
            emptyStateCard!!.findViewById(R.id.my_cards_empty_state_image_view)
        val emptyStateFirstText: TextView =
            emptyStateCard!!.findViewById(R.id.my_cards_empty_state_first_text)
        val emptyStateSecondText: TextView =
            emptyStateCard!!.findViewById(R.id.my_cards_empty_state_second_text)
        val emptyStateButton: AppCompatButton =
            emptyStateCard!!.findViewById(R.id.my_cards_empty_state_button)

        emptyStateImageView.setImageResource(R.drawable.empty_state_accounts)
        emptyStateFirstText.text = getString(R.string.dont_have_international_account)
        emptyStateSecondText.text = getString(R.string.look_what_you_need_for_instalment_purchase)
        emptyStateButton.text = getString(R.string.find_out_more)
    }

    /**
     * Called from populateForm. The default title is hidden and the up arrow enabled; tapping the
     * arrow reaches onSupportNavigateUp.
     */
    private fun initToolbar() {
        toolbar = findViewById(R.id.new_payment_foreign_toolbar)
        toolbarTitle = toolbar?.findViewById(R.id.new_payment_foreign_toolbar_title)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        super.setupToolbar(toolbar, R.color.colorBackgroundPrimary, toolbarTitle, R.string.new_foreign_payment, R.color.colorHeaderPrimary, R.drawable.icn_back, false)
    }

    /**
     * Turns BIC and cost into click-only fields that open their bottom sheets, gives them the
     * white (editable) background and empties the cost field. Reinstalling the listeners undoes
     * disableBicAndCostInputs, which is why the SWIFT checkbox and a non-SEPA IBAN result call
     * this method.
     */
    private fun setupSwiftInputs() {
        bicLayout?.editText?.setFocusable(false)
        bicLayout?.editText?.setFocusableInTouchMode(false)
        bicLayout?.editText?.setOnClickListener {
            swiftSheet = SWIFTCodeBanksBottomSheetFragment()
            swiftSheet?.show(supportFragmentManager, swiftSheet?.tag)
        }
        bicInput?.background = getDrawable(R.drawable.shape_dt_rect_white_8_rad)
        bearsCostLayout?.editText?.setFocusable(false)
        bearsCostLayout?.editText?.setFocusableInTouchMode(false)
        bearsCostInput?.text =
            Editable.Factory.getInstance().newEditable("")
        bearsCostLayout?.editText?.setOnClickListener {
            expenseTypesSheet = ExpenseTypesBottomSheetFragment.newInstance()
            expenseTypesSheet?.show(supportFragmentManager, expenseTypesSheet?.tag)
        }
        bearsCostInput?.background = getDrawable(R.drawable.shape_dt_rect_white_8_rad)
    }

    /* ================ Touch blockers ================ */

    private fun showSepaTouchBlocker() {
        // A touch listener that returns true consumes every touch, so the dimmed group beneath the
        // blocker cannot be used until the hide method clears the listener.
        touchBlockerLayout?.alpha = .33f
        touchBlocker?.visibility = View.VISIBLE
        touchBlocker?.setOnTouchListener { _, _ -> true }
    }

    private fun hideSepaTouchBlocker() {
        touchBlockerLayout?.alpha = 1f
        touchBlocker?.visibility = View.GONE
        touchBlocker?.setOnTouchListener(null)
    }

    /**
     * Shown together with the SEPA blocker in the EUR branch and on a blank IBAN. Only an IBAN
     * result (showIbanDetails) or a non-EUR payment hides it.
     */
    private fun showSwiftTouchBlocker() {
        touchBlockerSepaSwiftLayout?.alpha = .33f
        touchBlockerSepaSwift?.visibility = View.VISIBLE
        touchBlockerSepaSwift?.setOnTouchListener { _, _ -> true }
    }

    private fun hideSwiftTouchBlocker() {
        touchBlockerSepaSwiftLayout?.alpha = 1f
        touchBlockerSepaSwift?.visibility = View.GONE
        touchBlockerSepaSwift?.setOnTouchListener(null)
    }

    /**
     * Toggles visibility only; the text, colour and icon are set by applySepaBankInfo,
     * disableSepaSelection or the non-EUR branch.
     */
    private fun showSepaAlert() {
        sepaAlertText?.visibility = View.VISIBLE
        alertIcon?.visibility = View.VISIBLE
    }

    /**
     * Used when the IBAN is left blank, so an earlier SEPA verdict no longer shows.
     */
    private fun hideSepaAlert() {
        sepaAlertText?.visibility = View.GONE
        alertIcon?.visibility = View.GONE
    }

    /* ================ Validation helpers ================ */

    private fun validateAll() {
        // One call per required field. Only BIC and cost pass the SEPA checkbox state as the last
        // argument, because SEPA fills them automatically; all others pass false. Receiver address
        // and city are not validated here.
        Utils.validateRequiredWithDisabled(
            this,
            receiverNameLayout,
            receiverNameInput,
            receiverNameLabel,
            false
        )
        Utils.validateRequiredWithDisabled(
            this,
            ibanLayout,
            ibanInput,
            ibanLabel,
            false
        )
        Utils.validateRequiredWithDisabled(
            this,
            receiverCountryLayout,
            receiverCountryInput,
            receiverCountryLabel,
            false
        )
        Utils.validateRequiredWithDisabled(
            this,
            bicLayout, bicInput, bicLabel, sepaCheckbox?.isChecked == true
        )
        Utils.validateRequiredWithDisabled(
            this,
            bearsCostLayout,
            bearsCostInput,
            bearsCostLabel,
            sepaCheckbox?.isChecked == true
        )
        Utils.validateRequiredWithDisabled(
            this,
            descriptionLayout,
            descriptionInput,
            descriptionLabel,
            false
        )
        Utils.validateRequiredWithDisabled(
            this,
            paymentBasisLayout,
            paymentBasisInput,
            paymentBasisLabel,
            false
        )
    }

    /**
     * Must run after onCreate has bound every view, since several layouts are dereferenced with
     * !!. The order matters: the IBAN watcher is attached before the IBAN text is prefilled, so
     * that prefill triggers it and clears the bank fields, which are filled only further down.
     */
    private fun populateForm() {
        updateEmptyState()
        bindIbanWatchers()

        // SEPA is only offered when there is no payment yet or its currency is EUR (978)
        if (foreignPayment == null || foreignPayment?.currency == "978") {
            // In this branch tapping the SEPA card checks SEPA, lookups are enabled, and both
            // option groups stay blocked until showIbanDetails reports on the IBAN.
            sepaCard?.setOnClickListener { sepaCheckbox?.isChecked = true }
            ibanValidationEnabled = true
            showSepaTouchBlocker()
            showSwiftTouchBlocker()
        } else {
            // Any other currency fixes the payment to SWIFT: a yellow alert, SEPA greyed out, and
            // neither checkbox tappable. ibanValidationEnabled stays false, so no IBAN lookup ever
            // runs.
            sepaAlertText?.visibility = View.VISIBLE
            sepaAlertText?.setTextColor(getColor(R.color.text_alert_yellow))
            sepaAlertText?.text = getString(R.string.currency_not_for_sepa)
            alertIcon?.visibility = View.VISIBLE
            alertIcon?.setImageResource(R.drawable.icon_alert_sepa)
            sepaCheckbox?.isChecked = false
            swiftCheckbox?.isChecked = true
            sepaLayout?.alpha = .33f
            sepaCheckbox?.isClickable = false
            swiftCheckbox?.isClickable = false
            sepaCheckbox?.isFocusable = false
            swiftCheckbox?.isFocusable = false
            // The checkbox listeners are attached only further down, so the isChecked changes
            // above fire nothing and sepaSelected has to be set directly.
            sepaSelected = false

            sepaCard?.setOnClickListener(null)
            sepaCard?.isClickable = false
            sepaCard?.isFocusable = false
            sepaCard?.isFocusableInTouchMode = false

            hideSepaTouchBlocker()
            hideSwiftTouchBlocker()
            setupSwiftInputs()
        }

        // Attached in both branches; in the non-EUR branch SWIFT is already checked, so a tap
        // changes nothing.
        swiftCardView?.setOnClickListener { swiftCheckbox?.isChecked = true }

        // The list comes back through showCountries. That is what turns a stored numeric country
        // code into a name and fills countries for bank-country resolution.
        countriesPresenter?.fetchCountries("", "")

        // toolbar
        initToolbar()

        receiverNameLayout?.hint = getString(R.string.name_of_receiver)
        receiverNameInput?.text =
            Editable.Factory.getInstance().newEditable(foreignPayment?.recipientName ?: "")
        descriptionLayout?.hint = getString(R.string.payment_description)
        descriptionInput?.text =
            Editable.Factory.getInstance().newEditable(foreignPayment?.description ?: "")

        // Payment basis is chosen only from a sheet: the field cannot take focus, and the choice
        // arrives in onPaymentPurposeChosen.
        paymentBasisLayout?.hint = getString(R.string.payment_basis_star)
        paymentBasisLayout?.setEndIconDrawable(R.drawable.dropdown_24px)
        paymentBasisInput?.text =
            Editable.Factory.getInstance().newEditable(foreignPayment?.paymentBasis ?: "")
        paymentBasisLayout?.editText?.setFocusable(false)
        paymentBasisLayout?.editText?.setFocusableInTouchMode(false)
        paymentBasisLayout?.editText?.setOnClickListener {
            paymentBasisSheet = PaymentBasisBottomSheetFragment()
            paymentBasisSheet?.show(supportFragmentManager, paymentBasisSheet?.tag)
        }

        ibanLayout!!.hint = getString(R.string.iban)
        ibanInput?.text = Editable.Factory.getInstance().newEditable(
            if (foreignPayment?.ibanCode == null) "" else foreignPayment?.ibanCode
        )

        // A stored IBAN on a EUR payment is validated immediately, skipping the focus debounce.
        // Whitespace is removed and the text uppercased, so "ab12 cd34" is sent as "AB12CD34".
        if (foreignPayment?.ibanCode != null && foreignPayment?.ibanCode != "" && (foreignPayment?.currency == "978" || foreignPayment == null)) {
            val raw = ibanInput?.text.toString()
            ibanSepaPresenter?.validateIban(raw.replace("\\s".toRegex(), "").uppercase())
        } else if (foreignPayment?.ibanCode != null && foreignPayment?.ibanCode != "" && (foreignPayment?.currency != "978" || foreignPayment == null)) {
            // For a non-EUR payment with a stored BIC, the bank is looked up by that BIC;
            // showBanks then fills the BIC, bank name and bank country from the first result.
            if (foreignPayment?.bankIdentifierCode != null && foreignPayment?.bankIdentifierCode != "") {
                banksPresenter?.loadBanks(
                    0, 1,
                    "", foreignPayment?.bankIdentifierCode ?: "", "", "", ""
                )
            }
        }

        bicLayout!!.hint = getString(R.string.bic_code)
        bicLayout!!.setEndIconDrawable(R.drawable.dropdown_24px)
        bicInput?.text = Editable.Factory.getInstance().newEditable(
            if (foreignPayment?.bankIdentifierCode == null) "" else foreignPayment?.bankIdentifierCode
        )
        // setupSwiftInputs empties the cost field, so the stored expense type must be written
        // after this call.
        setupSwiftInputs()

        bearsCostLayout!!.hint = getString(R.string.bears_the_cost)
        bearsCostLayout!!.setEndIconDrawable(R.drawable.dropdown_24px)
        // Maps the stored code to display text: "S" becomes "SHA - Podijeljeni", "O" becomes "OUR
        // - Na teret nalogodavca", and anything else is left empty. Submit sends back only the
        // first character, so "S" and "O" round-trip.
        val mappedValue = when (foreignPayment?.expenseType) {
            "S" -> "SHA - Podijeljeni"
            "O" -> "OUR - Na teret nalogodavca"
            else -> ""
        }
        bearsCostInput?.text = Editable.Factory.getInstance().newEditable(
            mappedValue
        )

        // The stored recipientCountry may be a name or a numeric code; showCountries replaces it
        // with the matching country name.
        receiverCountryLayout!!.hint = getString(R.string.recipient_country_star)
        receiverCountryLayout!!.setEndIconDrawable(R.drawable.dropdown_24px)
        receiverCountryInput?.text = Editable.Factory.getInstance().newEditable(
            if (foreignPayment?.recipientCountry == null) "" else foreignPayment?.recipientCountry
        )

        receiverCountryLayout?.editText?.setFocusable(false)
        receiverCountryLayout?.editText?.setFocusableInTouchMode(false)
        // The chosen country arrives in onCountryChosen, which also sets the numeric countryCode
        // sent with the payment.
        receiverCountryLayout?.editText?.setOnClickListener {
            countriesSheet = CountriesBottomSheetFragment.newInstance()

            countriesSheet?.let {
                val fm = supportFragmentManager
                it.show(fm, it.tag)
            }
        }

        // Defaults to today's text. The picker is given dateInput and dateFromCalendar, but its
        // result callback is empty, so the date is read only from dateInput's text, through
        // Utils.convertToIsoDate, at submit.
        dateInput = dateCard!!.findViewById(R.id.DateEditText)
        dateInput?.text = Editable.Factory.getInstance().newEditable(DatePickerUtils.getTodayText())
        dateInput?.isFocusable = false
        dateInput?.isFocusableInTouchMode = false
        dateInput?.setOnClickListener {
            DatePickerTodayRestrictedUtils.showDatePicker(this, dateInput, dateFromCalendar) { cal ->
            }
        }

        // Update mode swaps today's date for the stored currencyDate and relabels the title with
        // the implementation-date string.
        if(updatePaymentId!= ""){
            dateTitleText = dateCard!!.findViewById(R.id.DateTitleText)
            dateInput?.text =
                Editable.Factory.getInstance().newEditable(Utils.formatIsoDate(currencyDate))
            dateTitleText.hint = getString(R.string.implementation_date)

        }

        // Address and city are free text and are not part of the empty-field check at submit.
        receiverAddressLayout!!.hint = getString(R.string.receiver_address)
        receiverAddressInput?.text =
            Editable.Factory.getInstance().newEditable(foreignPayment?.recipientAddress ?: "")
        receiverCityLayout!!.hint = getString(R.string.receiver_city)
        receiverCityInput?.text =
            Editable.Factory.getInstance().newEditable(foreignPayment?.recipientCity ?: "")

        // The bank name cannot be edited; it is filled only by an IBAN result, a BIC lookup or a
        // SWIFT sheet choice.
        bankNameLayout?.editText?.setFocusable(false)
        bankNameLayout?.editText?.setFocusableInTouchMode(false)
        bankNameLayout?.editText?.setEnabled(false)

        bankNameLayout!!.hint = getString(R.string.bank_receiver_name)
        bankNameInput?.text = Editable.Factory.getInstance().newEditable("")
        bankNameInput?.background =
            getDrawable(R.drawable.dt_shape_text_inpu_end_icon_disabled_light_gray)

        // Checking SEPA marks the payment as SEPA, lifts the first blocker, locks BIC and cost
        // (cost is set to SHA), and unchecks SWIFT. The SEPA checkbox itself then stops taking
        // taps, so leaving SEPA goes through the SWIFT side. Unchecking does nothing in this
        // listener.
        sepaCheckbox?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                sepaSelected = true
                hideSepaTouchBlocker()
                disableBicAndCostInputs()
                swiftCheckbox?.isChecked = false
                sepaCheckbox?.isClickable = false
                prefillBic?.let { bicInput?.text = Editable.Factory.getInstance().newEditable(it) }
                // The prefilled bank country is resolved first by name and then by numeric code. A
                // prefill of "123" with no name match picks the country whose countryCodeNumeric
                // is "123" and shows its name. If the list has not loaded yet, the raw value stays
                // and countryPending leaves the lookup to showCountries.
                prefillBankCountry?.let {
                    bankCountryInput?.text =
                        Editable.Factory.getInstance().newEditable(it)
                    if (countries.isNotEmpty()) {
                        countryPending = false
                        val country =
                            countries.firstOrNull { c -> c.countryName == bankCountryInput?.text.toString() }
                                ?: countries.firstOrNull { c ->
                                    c.countryCodeNumeric == bankCountryInput?.text.toString()
                                }
                        bankCountryInput?.text =
                            Editable.Factory.getInstance().newEditable(country?.countryName ?: "")
                        bankContent?.city?.country = country?.countryName.toString()
                    } else {
                        countryPending = true
                    }
                }
                prefillBankName?.let {
                    bankNameInput?.text = Editable.Factory.getInstance().newEditable(it)
                }
            }
        }

        // Checking SWIFT lifts the first blocker, restores the BIC and cost pickers (which empties
        // cost), clears sepaSelected and unchecks SEPA. The BIC and bank fields keep whatever they
        // held.
        swiftCheckbox?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                hideSepaTouchBlocker()
                setupSwiftInputs()
                sepaSelected = false
                sepaCheckbox?.isChecked = false
                // A checked box cannot be tapped off again; applySepaBankInfo makes SWIFT tappable
                // once more.
                swiftCheckbox?.isClickable = false
            }
        }

        // Like the bank name, the bank country is display-only and starts empty; lookups and the
        // SWIFT sheet fill it.
        bankCountryLayout?.editText?.setFocusable(false)
        bankCountryLayout?.editText?.setFocusableInTouchMode(false)
        bankCountryLayout?.editText?.setEnabled(false)
        bankCountryLayout!!.hint = getString(R.string.country_of_bank_of_receiver)
        bankCountryInput?.text = Editable.Factory.getInstance().newEditable("")
        bankCountryInput?.background =
            getDrawable(R.drawable.dt_shape_text_inpu_end_icon_disabled_light_gray)

        // validateAll only updates the field states; the payment is built only when
        // Utils.hasEmptyField returns false for the seven listed inputs.
        nextButton?.setOnClickListener {
            validateAll()
            if (Utils.hasEmptyField(
                    arrayOf(
                        receiverNameInput,
                        descriptionInput,
                        paymentBasisInput,
                        ibanInput,
                        bicInput,
                        bearsCostInput,
                        receiverCountryInput
                    ).toList()
                ) == false
            ) {

                // Account, currency and amount come from the incoming payment (0.0 when there is
                // none). The cost code is the first character of the cost text, for example 'S'
                // from "SHA - Podijeljeni". The date is converted to ISO, and the routing is
                // "SEPA" only when sepaSelected is true.
                val paymentAmountBill = InternationalPaymentDT(
                    "",
                    foreignPayment?.sourceAccountNumber ?: "",
                    descriptionInput?.text.toString(),
                    paymentBasisInput?.text.toString(),
                    receiverNameInput?.text.toString(),
                    receiverAddressInput?.text.toString(),
                    receiverCityInput?.text.toString(),
                    countryCode,
                    foreignPayment?.currency ?: "",
                    foreignPayment?.paymentAmount ?: 0.0,
                    bearsCostInput?.text?.get(0).toString(),
                    bicInput?.text.toString(),
                    ibanInput?.text.toString(),
                    "",
                    "",
                    Utils.convertToIsoDate(dateInput?.text.toString()),
                    if (sepaSelected == true) "SEPA" else "SWIFT"
                )

                // Request code 8 is the one onActivityResult waits for before closing this screen.
                val i = Intent(this, PaymentForeignInputAmountBillActivity::class.java)
                i.putExtra("updatePaymentId", updatePaymentId)
                i.putExtra("shouldMakePayment", shouldMakePayment)
                i.putExtra("foreignPayment", paymentAmountBill)
                i.putExtra("bankContent", bankContent)
                i.putExtra("countryName", countryName)
                startActivityForResult(i, 8)
            }
        }

        // Called once at the end of setup with the four free-text inputs; the !! assertions
        // require those views to have been bound.
        Utils.isValid(
            *arrayOf<EditText>(
                receiverNameInput!!,
                descriptionInput!!,
                receiverAddressInput!!,
                receiverCityInput!!
            )
        )
    }

    /**
     * Decides the "SEPA"/"SWIFT" routing at submit. Only the SEPA checkbox listener sets it to
     * true; the SWIFT listener, disableSepaSelection and the non-EUR branch set it to false.
     */
    private var sepaSelected = false

    /**
     * Under SEPA the BIC comes from the lookup and the cost is fixed to SHA, so both pickers lose
     * their listeners and get the grey background. setupSwiftInputs reverses this.
     */
    private fun disableBicAndCostInputs() {
        bicLayout?.editText?.setFocusable(false)
        bicLayout?.editText?.setFocusableInTouchMode(false)
        bicLayout?.editText?.isClickable = false
        bicLayout?.editText?.setOnClickListener(null)
        bicInput?.background =
            getDrawable(R.drawable.dt_shape_text_inpu_end_icon_disabled_light_gray)

        bearsCostLayout?.editText?.setFocusable(false)
        bearsCostLayout?.editText?.setFocusableInTouchMode(false)
        bearsCostLayout?.editText?.isClickable = false
        bearsCostLayout?.editText?.setOnClickListener(null)
        bearsCostInput?.background =
            getDrawable(R.drawable.dt_shape_text_inpu_end_icon_disabled_light_gray)
        bearsCostInput?.text =
            Editable.Factory.getInstance().newEditable("SHA - Podijeljeni")
    }

    /**
     * Result of validateIban. The SWIFT blocker is always lifted and the alert shown; the branch
     * below decides whether the alert reads as SEPA or as not SEPA.
     */
    override fun showIbanDetails(bankInfo: ForeignPaymentIbanResp) {
        ibanProgressBar?.visibility = View.GONE
        hideSwiftTouchBlocker()
        showSepaAlert()
        // The stored BIC names the bank of the stored IBAN only; after an IBAN edit it is not looked up.
        if (foreignPayment?.bankIdentifierCode != null && foreignPayment?.bankIdentifierCode != "" && ibanInput?.text.toString() == foreignPayment?.ibanCode) {
            banksPresenter?.loadBanks(
                0, 1,
                "", foreignPayment?.bankIdentifierCode ?: "", "", "", ""
            )
        }

        // A null isSepaEnabled counts as not SEPA. On SEPA, the lookup data is kept for
        // re-prefill, bankContent is rebuilt from it, and the first blocker goes back up. Both
        // checkboxes are unchecked so the user must pick one; their listeners ignore unchecking.
        if (bankInfo.isSepaEnabled == true) {
            sepaAvailable = true
            storePrefill(bankInfo)
            bankContent = BankContent(null,"",bankInfo.bankName,bankInfo.bankCountry, City("","",bankInfo.bankCountry))
            applySepaBankInfo(bankInfo)
            showSepaTouchBlocker()
            swiftCheckbox?.isChecked = false
            sepaCheckbox?.isChecked = false
        } else {
            // A non-SEPA bank forces SWIFT. disableSepaSelection checks SWIFT, which runs the
            // SWIFT listener, and the pickers are then restored again here.
            sepaAvailable = false
            hideSepaTouchBlocker()
            disableSepaSelection()
            setupSwiftInputs()
        }

    }

    /**
     * Stored so the SEPA checkbox listener can rewrite these values after the fields have been
     * edited or cleared.
     */
    private fun storePrefill(bankInfo: ForeignPaymentIbanResp) {
        prefillBic = bankInfo.bic
        prefillBankCountry = bankInfo.bankCountry
        prefillBankName = bankInfo.bankName
    }

    /**
     * Shows the SEPA row at full opacity with a green verdict. SEPA is selected only through the
     * card, because the checkbox itself is not clickable. The bank fields are filled from the
     * lookup with cost fixed to SHA, and the bank country is resolved to a name now or left to
     * showCountries.
     */
    private fun applySepaBankInfo(bankInfo: ForeignPaymentIbanResp) {
        sepaLayout?.alpha = 1F
        sepaCheckbox?.isClickable = false
        sepaCheckbox?.isFocusable = false

        swiftCheckbox?.isClickable = true
        swiftCheckbox?.isFocusable = true

        sepaCard?.isClickable = true
        sepaCard?.isFocusable = true
        sepaCard?.setOnClickListener { sepaCheckbox?.isChecked = true }

        sepaAlertText?.text = getString(R.string.bank_is_part_of_sepa)
        sepaAlertText?.setTextColor(getColor(R.color.greenBlueGradientEnd))
        alertIcon?.setImageResource(R.drawable.checkbox_checked_green_gradient)

        bearsCostInput?.background = getDrawable(R.drawable.dt_shape_text_inpu_end_icon_disabled_light_gray)
        bicInput?.background = getDrawable(R.drawable.dt_shape_text_inpu_end_icon_disabled_light_gray)

        bicInput?.text = Editable.Factory.getInstance().newEditable(bankInfo.bic ?: "")
        bankNameInput?.text = Editable.Factory.getInstance().newEditable(bankInfo.bankName ?: "")
        bankCountryInput?.text = Editable.Factory.getInstance().newEditable(bankInfo.bankCountry ?: "")
        bearsCostInput?.text = Editable.Factory.getInstance().newEditable("SHA - Podijeljeni")

        if (countries.isNotEmpty()) {
            countryPending = false
            val country =
                countries.firstOrNull { c -> c.countryName == bankCountryInput?.text.toString() }
                    ?: countries.firstOrNull { c -> c.countryCodeNumeric == bankCountryInput?.text.toString() }
            if (country != null) {
                bankCountryInput?.text =
                    Editable.Factory.getInstance().newEditable(country.countryName)
                bankContent?.city?.country = country.countryName
            }
        } else {
            countryPending = true
        }
    }

    /**
     * Same lock-down as the non-EUR branch of populateForm, but the alert says the bank is not
     * part of SEPA and uses the X icon.
     */
    private fun disableSepaSelection() {
        sepaCheckbox?.isChecked = false
        swiftCheckbox?.isChecked = true
        sepaLayout?.alpha = .33f
        sepaCheckbox?.isClickable = false
        swiftCheckbox?.isClickable = false
        sepaCheckbox?.isFocusable = false
        swiftCheckbox?.isFocusable = false
        sepaSelected = false

        sepaAlertText?.text = getString(R.string.bank_is_not_part_of_sepa)
        sepaAlertText?.setTextColor(getColor(R.color.newPaymentGradientEnd))
        alertIcon?.setImageResource(R.drawable.icon_x)

        sepaCard?.setOnClickListener(null)
        sepaCard?.isClickable = false
        sepaCard?.isFocusable = false
        sepaCard?.isFocusableInTouchMode = false
    }

    /* ================ Callbacks ================ */

    override fun showBanks(banks: BanksDT) {
        // When the IBAN lookup reported SEPA, the prefilled SEPA bank data wins and this lookup
        // only refreshes bankContent. Only the first bank in the result is read; an empty
        // content list is ignored.
        if (banks.content.isEmpty()) return
        if (!sepaAvailable) {
            bicInput?.text =
                Editable.Factory.getInstance().newEditable(banks.content[0].id)
            bankNameInput?.text =
                Editable.Factory.getInstance().newEditable(banks.content[0].name)
            bankCountryInput?.text =
                Editable.Factory.getInstance().newEditable(banks.content[0].city?.country.toString())
        }
        // bankContent takes the first bank in both cases, so a SEPA result keeps its visible
        // fields but forwards this lookup's bank data.
        bankContent = banks.content[0]
    }

    /**
     * A sheet choice overwrites all three bank fields and bankContent whatever the SEPA state;
     * sepaAvailable is left unchanged.
     */
    override fun onSwiftCodeChosen(selectedSwift: BankContent) {
        swiftSheet?.dismiss()
        bicInput?.text = Editable.Factory.getInstance().newEditable(selectedSwift.id)
        bankNameInput?.text = Editable.Factory.getInstance().newEditable(selectedSwift.name)
        bankCountryInput?.text =
            Editable.Factory.getInstance().newEditable(selectedSwift.city?.country.toString())
        bankContent = selectedSwift
    }

    /**
     * The name is what the user sees, and countryCode keeps the numeric code that goes into the
     * built payment.
     */
    override fun onCountryChosen(chosenCountry: CountryDTContent) {
        countriesSheet?.dismiss()
        receiverCountryInput?.text =
            Editable.Factory.getInstance().newEditable(chosenCountry.country?.countryName)
        countryName = chosenCountry.country?.countryName.toString()
        countryCode = chosenCountry.country?.countryCodeNumeric ?: ""
    }

    override fun onPaymentPurposeChosen(selectedPaymentPurpose: String) {
        paymentBasisSheet?.dismiss()
        paymentBasisInput?.text =
            Editable.Factory.getInstance().newEditable(selectedPaymentPurpose)
    }

    /**
     * The full display text is stored here; submit sends only its first character.
     */
    override fun onExpenseTypeChosen(selectedExpenseType: String) {
        expenseTypesSheet?.dismiss()
        bearsCostInput?.text =
            Editable.Factory.getInstance().newEditable(selectedExpenseType)
    }

    /**
     * A null list is ignored. The receiver country text is matched by name and then by numeric
     * code and replaced with the country name; with no match the field is cleared and countryCode
     * becomes "". For example, a stored "123" becomes the name of the country coded "123", and
     * countryCode becomes "123".
     */
    override fun showCountries(list: List<CountryDT>?) {
        list?.let {
            countries = list
            val country = list.firstOrNull { c -> c.countryName == receiverCountryInput?.text.toString() }
                ?: list.firstOrNull { c -> c.countryCodeNumeric == receiverCountryInput?.text.toString() }
            receiverCountryInput?.text = Editable.Factory.getInstance().newEditable(country?.countryName ?: "")
            countryName = country?.countryName.toString()
            countryCode = country?.countryCodeNumeric ?: ""
            // Completes the bank-country resolution that applySepaBankInfo or the SEPA listener
            // could not do while the list was still empty.
            if (countryPending) {
                countryPending = false
                val sepaCountry = list.firstOrNull { c -> c.countryName == bankCountryInput?.text.toString() }
                    ?: list.firstOrNull { c -> c.countryCodeNumeric == bankCountryInput?.text.toString() }
                bankCountryInput?.text = Editable.Factory.getInstance().newEditable(sepaCountry?.countryName ?: "")
                bankContent?.city?.country = sepaCountry?.countryName
            }
        }
    }

    /**
     * banksPresenter.disposeAll runs on every stop, while the IBAN presenter is detached only in
     * onDestroy.
     */
    override fun onStop() {
        super.onStop()
        banksPresenter?.disposeAll()
    }

    override fun onDestroy() {
        // The pending lookup is removed before detaching, so it cannot call validateIban after the
        // view is gone.
        pendingIbanLookup?.let { mainHandler.removeCallbacks(it) }
        ibanSepaPresenter?.detach()
        super.onDestroy()
    }

    /**
     * The !! makes this throw when countriesPresenter is null, unlike providePresenter below,
     * which returns null.
     */
    override fun getPresenter(): CountriesPresenterImpl {
        return countriesPresenter!!
    }

    override fun providePresenter(): BanksPresenterImpl? {
        return banksPresenter
    }

    /**
     * Called once from populateForm; a second call would add a second watcher and replace the
     * focus listener.
     */
    private fun bindIbanWatchers() {
        ibanInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Runs on every change, including programmatic ones. With lookups enabled, it clears
            // BIC, bank country and bank name so they never describe a different IBAN. Label and
            // background are reset on every edit.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (ibanValidationEnabled) {
                    ibanProgressBar?.visibility = View.GONE
                    bicInput?.text = Editable.Factory.getInstance().newEditable("")
                    bankCountryInput?.text = Editable.Factory.getInstance().newEditable("")
                    bankNameInput?.text = Editable.Factory.getInstance().newEditable("")
                }
                ibanLabel?.visibility = View.INVISIBLE
                ibanInput?.background = getDrawable(R.drawable.dt_shape_text_input_end_icon)
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // Acts only on focus loss. A blank IBAN blocks both groups and hides the verdict.
        // Otherwise the earlier pending lookup is cancelled and a new one is posted 1000 ms later
        // with the text captured now: leaving the field at 0 s and again at 0.5 s cancels the
        // first lookup, so the only lookup runs at 1.5 s.
        ibanInput?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val raw = ibanInput?.text.toString()
                if (raw.isNullOrBlank()) {
                    showSepaTouchBlocker()
                    showSwiftTouchBlocker()
                    hideSepaAlert()
                } else {
                    if (ibanValidationEnabled) {
                        ibanProgressBar?.visibility = View.VISIBLE
                        pendingIbanLookup?.let { mainHandler.removeCallbacks(it) }
                        pendingIbanLookup = Runnable {
                            ibanSepaPresenter?.validateIban(raw.replace("\\s".toRegex(), "").uppercase())
                        }
                        mainHandler.postDelayed(pendingIbanLookup!!, debounceDelayMs)
                    }
                }
            }
        }
    }

    /**
     * Code "401" sends the user to WelcomeActivity in a cleared task and closes this screen. Any
     * other code hides the IBAN progress and shows a dialog whose message is the first sub-error's
     * message, or null when there are no sub-errors.
     */
    override fun showError(errorDT: ErrorGeneralDT) {
        if (errorDT.code == "401") {
            val intent = Intent(this, WelcomeActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finish()
        } else {
            ibanProgressBar?.visibility = View.GONE
            standardDialog.setTitleAndMessage(
                Utils.getErrorMessage(this, errorDT.code),
                errorDT.subErrors?.firstOrNull()?.message
            )
            standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false)
            standardDialog.show()
        }
    }

    /**
     * trackTouch sees every touch before normal dispatch, including touches the blockers later
     * consume.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        trackTouch(event)
        return super.dispatchTouchEvent(event)
    }

    /**
     * Only a RESULT_OK for request 8 closes this screen, passing RESULT_OK up with an empty
     * intent. Cancelling the next screen returns here with the form intact.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 8 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, Intent())
            finish()
        }
    }

    /**
     * The toolbar up arrow behaves exactly like the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * The order is: layout, presenter attachment, intent extras, calendar, view binding, and
     * populateForm last, because it dereferences the bound views. A missing "foreignPayment" extra
     * leaves foreignPayment null, which populateForm treats like a EUR payment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_new_foreign)

        banksPresenter?.attachView(this)
        countriesPresenter?.attachView(this)
        ibanSepaPresenter?.attachView(this)

        shouldMakePayment = intent.getBooleanExtra("shouldMakePayment", false)
        updatePaymentId = intent.getStringExtra("updatePaymentId") ?: ""
        currencyDate = intent.getStringExtra("currencyDate") ?: "dd.mm.yyyy"
        foreignPayment = intent.getParcelableExtra("foreignPayment")

        dateFromCalendar = Calendar.getInstance()

        // layouts
        mainLayout = findViewById(R.id.new_foreign_payment_constraint_layout)
        touchBlockerLayout = findViewById(R.id.touchBlockerCl)
        touchBlockerSepaSwiftLayout = findViewById(R.id.touchBlockerClSepaSwift)
        touchBlocker = findViewById(R.id.touch_blocker)
        touchBlockerSepaSwift = findViewById(R.id.touch_blocker_sepa_swift)

        // empty state
        emptyStateCard = findViewById(R.id.new_foreign_payment_empty_state)

        // include cards
        receiverNameLayout = findViewById(R.id.include_foreign_name_of_receiver)
        ibanLayout = findViewById(R.id.include_foreign_iban)
        bankCountryLayout = findViewById(R.id.include_foreign_receiver_bank_country)
        bankNameLayout = findViewById(R.id.include_foreign_receiver_bank_name)
        receiverCountryLayout = findViewById(R.id.include_foreign_country_of_receiver)
        receiverCityLayout = findViewById(R.id.include_foreign_receiver_city)
        receiverAddressLayout = findViewById(R.id.include_foreign_receiver_address)
        bicLayout = findViewById(R.id.include_foreign_bic)
        bearsCostLayout = findViewById(R.id.include_foreign_bears_the_cost)
        descriptionLayout = findViewById(R.id.include_foreign_payment_description)
        paymentBasisLayout = findViewById(R.id.include_foreign_payment_basis)
        dateCard = findViewById(R.id.foreign_date_card_view)

        // checkbox / cards
        sepaCheckbox = findViewById(R.id.checkboxSepa)
        swiftCheckbox = findViewById(R.id.checkboxSwift)
        sepaCard = findViewById(R.id.sepaCard)
        swiftCardView = findViewById(R.id.swiftCard)
        sepaAlertText = findViewById(R.id.sepaAlertTv)
        alertIcon = findViewById(R.id.alertIcon)
        sepaLayout = findViewById(R.id.sepaCl)

        // inputs
        receiverNameInput = findViewById(R.id.foreign_name_of_receiver_TextInputEditText)
        ibanInput = findViewById(R.id.foreign_iban_TextInputEditText)
        bankCountryInput = findViewById(R.id.receiver_bank_country_TextInputEditText)
        bankNameInput = findViewById(R.id.receiver_bank_name_TextInputEditText)
        receiverCountryInput = findViewById(R.id.country_of_receiver_TextInputEditText)
        receiverCityInput = findViewById(R.id.receiver_city_TextInputEditText)
        receiverAddressInput = findViewById(R.id.receiver_address_TextInputEditText)
        bicInput = findViewById(R.id.foreign_bic_TextInputEditText)
        bearsCostInput = findViewById(R.id.foreign_bears_the_cost_TextInputEditText)
        descriptionInput = findViewById(R.id.foreign_payment_description_TextInputEditText)
        paymentBasisInput = findViewById(R.id.foreign_payment_basis_TextInputEditText)

        // labels
        receiverNameLabel = findViewById(R.id.foreign_name_of_receiver_TextView)
        ibanLabel = findViewById(R.id.foreign_iban_TextView)
        bankCountryLabel = findViewById(R.id.receiver_bank_country_TextView)
        bankNameLabel = findViewById(R.id.receiver_bank_name_TextView)
        receiverCountryLabel = findViewById(R.id.country_of_receiver_TextView)
        receiverCityLabel = findViewById(R.id.receiver_city_TextView)
        receiverAddressLabel = findViewById(R.id.receiver_address_TextView)
        bicLabel = findViewById(R.id.foreign_bic_TextView)
        bearsCostLabel = findViewById(R.id.foreign_bears_the_cost_TextView)
        descriptionLabel = findViewById(R.id.foreign_payment_description_TextView)
        paymentBasisLabel = findViewById(R.id.foreign_payment_basis_TextView)

        // button + progress
        nextButton = findViewById(R.id.new_foreign_next_button)
        ibanProgressBar = findViewById(R.id.ibanProgressBar)

        populateForm()
    }
}
