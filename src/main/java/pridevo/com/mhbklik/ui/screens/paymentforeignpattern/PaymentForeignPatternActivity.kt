/*
 * Drives a foreign-payment form that is prefilled from a template read from the intent, checks the
 * IBAN through the IBAN presenter, looks up bank data by SWIFT code through the banks presenter,
 * and loads countries through the countries presenter. onCreate binds every view and then calls
 * setupForm, which wires the listeners, writes the template values and starts the first country
 * load and the IBAN or bank lookup. Presenter callbacks and bottom-sheet callbacks write into the
 * fields and into shared state: isSepaEnabled, isSepaSelected, the saved bank values and
 * selectedBankContent. Two touch-blocking overlays keep the SEPA/SWIFT choice and a second area
 * locked until an IBAN response arrives, and checking one of the two boxes unchecks the other.
 * onNextClick validates the form and sends an InternationalPaymentDT to the amount screen, and a
 * RESULT_OK from that screen closes this one with RESULT_OK as well.
 */
package pridevo.com.mhbklik.ui.screens.paymentforeignpattern

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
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

import java.util.Calendar

import kotlin.text.Regex

import pridevo.com.mhbklik.data.models.aa_dt.BankContent
import pridevo.com.mhbklik.data.models.aa_dt.BanksDT
import pridevo.com.mhbklik.data.models.aa_dt.City
import pridevo.com.mhbklik.data.models.aa_dt.CountryDT
import pridevo.com.mhbklik.data.models.aa_dt.CountryDTContent
import pridevo.com.mhbklik.data.models.aa_dt.ForeignPaymentIbanResp
import pridevo.com.mhbklik.data.models.aa_dt.InternationalPaymentDT
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT
import pridevo.com.mhbklik.data.models.main.templates.DomesticAndForeignMappedObject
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
import pridevo.com.mhbklik.ui.screens.paymentforeign.IbanSepaContract
import pridevo.com.mhbklik.ui.screens.paymentforeign.IbanSepaPresenterImpl
import pridevo.com.mhbklik.ui.screens.paymentpurposes.CountriesBottomSheetFragment
import pridevo.com.mhbklik.ui.screens.paymentpurposes.ExpenseTypesBottomSheetFragment
import pridevo.com.mhbklik.ui.screens.paymentpurposes.PaymentBasisBottomSheetFragment
import pridevo.com.mhbklik.ui.screens.paymentpurposes.SWIFTCodeBanksBottomSheetFragment
import pridevo.com.mhbklik.util.DatePickerTodayRestrictedUtils
import pridevo.com.mhbklik.util.DatePickerUtils
import pridevo.com.mhbklik.util.Utils
import pridevo.com.mhbklik.util.managers.AccountsManager

/**
 * Acts as the view for the banks, countries and IBAN presenters and as the receiver for the
 * choices made in four bottom sheets; the two provider interfaces hand out banksPresenter and
 * countriesPresenter.
 */
class PaymentForeignPatternActivity : BaseActivity(), BanksContract.View, CountriesContract.View,
    IbanSepaContract.View, CountriesBottomSheetAdapter.ChosenCountry,
    SwiftCodeBankBottomSheetAdapter.ChosenSwiftCode,
    ListOfItemsBottomSheetAdapter.ChosenPaymentPurpose,
    ListOfExpenseTypesBottomSheetAdapter.ChosenExpenseType,
    BanksContract.BanksPresenterProvider, CountriesContract.CountriesPresenterProvider {

  /**
   * updateEmptyState shows either contentLayout or emptyStateCard, never both.
   */
  private var contentLayout: ConstraintLayout? = null
  private var emptyStateCard: MaterialCardView? = null
  /**
   * While visible, this overlay consumes every touch so the SEPA/SWIFT choice under it cannot be
   * used; it is toggled together with the alpha of sepaSwiftTouchBlockerLayout.
   */
  private var sepaSwiftTouchBlocker: View? = null
  private var sepaSwiftTouchBlockerLayout: ConstraintLayout? = null

  private var receiverNameLayout: TextInputLayout? = null
  private var ibanLayout: TextInputLayout? = null
  private var bankCountryLayout: TextInputLayout? = null
  private var bankNameLayout: TextInputLayout? = null
  private var receiverCountryLayout: TextInputLayout? = null
  private var receiverCityLayout: TextInputLayout? = null
  private var receiverAddressLayout: TextInputLayout? = null
  private var bicLayout: TextInputLayout? = null
  private var bearsCostLayout: TextInputLayout? = null
  private var paymentDescriptionLayout: TextInputLayout? = null
  private var paymentBasisLayout: TextInputLayout? = null
  private var dateCardView: CardView? = null
  private var dateEditText: EditText? = null
  private var sepaCheckBox: MaterialCheckBox? = null
  private var swiftCheckBox: MaterialCheckBox? = null
  private var sepaCardView: MaterialCardView? = null
  private var swiftCardView: MaterialCardView? = null

  // SEPA/SWIFT UI states
  private var savedBic: String? = null
  /**
   * Together with savedBic and savedBankName, this is set only by saveBankInfo from a SEPA-enabled
   * IBAN response and is written back into the fields when the SEPA box gets checked.
   */
  private var savedBankCountry: String? = null
  private var savedBankName: String? = null
  /**
   * True when a bank country arrived before the country list was loaded; showCountries then
   * resolves the bank country against the list and clears the flag.
   */
  private var needsCountrySelection: Boolean = false
  /**
   * This is a second overlay, separate from sepaSwiftTouchBlocker; showTouchBlocker and
   * hideTouchBlocker switch it. It is hidden when either box is checked or when a non-SEPA
   * response arrives.
   */
  private var touchBlockerLayout: ConstraintLayout? = null
  private var touchBlocker: View? = null
  private var sepaLayout: ConstraintLayout? = null
  private var sepaAlertText: TextView? = null
  private var alertIcon: ImageView? = null

  private var receiverNameInput: TextInputEditText? = null
  private var ibanInput: TextInputEditText? = null
  private var bankCountryInput: TextInputEditText? = null
  private var bankNameInput: TextInputEditText? = null
  private var receiverCountryInput: TextInputEditText? = null
  private var receiverCityInput: TextInputEditText? = null
  private var receiverAddressInput: TextInputEditText? = null
  private var bicInput: TextInputEditText? = null
  private var bearsCostInput: TextInputEditText? = null
  private var paymentDescriptionInput: TextInputEditText? = null
  private var paymentBasisInput: TextInputEditText? = null

  private var receiverNameLabel: TextView? = null
  private var ibanLabel: TextView? = null
  private var bankCountryLabel: TextView? = null
  private var bankNameLabel: TextView? = null
  private var receiverCountryLabel: TextView? = null
  private var receiverCityLabel: TextView? = null
  private var receiverAddressLabel: TextView? = null
  private var bicLabel: TextView? = null
  private var bearsCostLabel: TextView? = null
  private var paymentDescriptionLabel: TextView? = null
  private var paymentBasisLabel: TextView? = null

  /**
   * Holds the user's SEPA/SWIFT choice and decides whether onNextClick sends "SEPA" or "SWIFT".
   */
  private var isSepaSelected: Boolean = false
  /**
   * Holds what the last IBAN response said about the bank; when it is true, showBanks keeps the
   * BIC and bank fields that the IBAN response already filled.
   */
  private var isSepaEnabled: Boolean = false

  private var dateFormat: String = ""
  /**
   * The template comes from the "templatePassed" extra; when it is null the form starts blank and
   * the IBAN check stays enabled.
   */
  private var template: DomesticAndForeignMappedObject? = null

  /**
   * Assigned in onCreate before setupForm, so it is ready before any date click can pass it to the
   * picker.
   */
  private lateinit var dateFromCalendar: Calendar

  /**
   * Each click creates a new sheet; the reference is kept so the matching chosen-callback can
   * dismiss it.
   */
  private var countriesFragment: CountriesBottomSheetFragment? = null
  private var paymentBasisFragment: PaymentBasisBottomSheetFragment? = null
  private var expenseTypesFragment: ExpenseTypesBottomSheetFragment? = null
  private var swiftBanksFragment: SWIFTCodeBanksBottomSheetFragment? = null

  private var nextButton: AppCompatButton? = null

  // iban logic
  private var isIbanCheckEnabled = false
  /**
   * Runs on the main looper, so the delayed IBAN check can touch views. At most one check is
   * pending, because a new one removes the previous runnable first; onDestroy removes any check
   * still pending.
   */
  private val ibanCheckHandler = Handler(Looper.getMainLooper())
  private val ibanCheckDelay = 1000L
  private var ibanCheckRunnable: Runnable? = null
  private var ibanProgressBar: ProgressBar? = null

  /**
   * Stays empty until showCountries runs; bank-country names are resolved against this list.
   */
  private var countries: List<CountryDT> = mutableListOf()

  /**
   * This class never assigns these three presenters; every use is a safe call, so when a presenter
   * is null its load or check is simply skipped.
   */
  @JvmField
  var banksPresenter: BanksPresenterImpl? = null
  @JvmField
  var countriesPresenter: CountriesPresenterImpl? = null
  @JvmField
  var ibanSepaPresenter: IbanSepaPresenterImpl? = null

  /**
   * Sent as the "bankContent" extra on Next. It is replaced by showIbanDetails (SEPA case),
   * showBanks and onSwiftCodeChosen, and it starts with empty strings and an empty City so that
   * city?.country can be written before any lookup.
   */
  private var selectedBankContent: BankContent = BankContent(null, "", "", "", City("", "", ""))
  private var bankContentFromBanks: BankContent = BankContent(null, "", "", "", City("", "", ""))
  /**
   * These hold the receiver country. showCountries sets them from the template value and
   * onCountryChosen sets them from the sheet; the code goes into the payment and the name into the
   * "countryName" extra.
   */
  private var selectedCountryName: String = ""
  private var selectedCountryCode: String = ""

  private var toolbar: Toolbar? = null
  private var toolbarTitle: TextView? = null

  /**
   * Puts the form into its SEPA-capable state. The SEPA box cannot be tapped itself, but a tap on
   * its card checks it, and the SWIFT box stays tappable so the user can still pick SWIFT. The
   * bank data from the response and the fixed cost text are written, and then the bank country is
   * turned into a country name if the country list is already loaded; otherwise the work is
   * deferred to showCountries through needsCountrySelection.
   */
  private fun applySepaBankInfo(resp: ForeignPaymentIbanResp) {

    // Reset UI akcije
    sepaLayout?.alpha = 1f

    // With the box itself unclickable, onSepaCardClick is the only way to check it, and once
    // checked it cannot be unchecked by a tap.
    sepaCheckBox?.isClickable = false
    sepaCheckBox?.isFocusable = false

    swiftCheckBox?.isClickable = true
    swiftCheckBox?.isFocusable = true

    sepaCardView?.isClickable = true
    sepaCardView?.isFocusable = true
    sepaCardView?.setOnClickListener { onSepaCardClick(it) }

    sepaAlertText?.text = getString(R.string.bank_is_part_of_sepa)
    sepaAlertText?.setTextColor(getColor(R.color.greenBlueGradientEnd))

    alertIcon?.setImageResource(R.drawable.checkbox_checked_green_gradient)

    // Popuni polja
    bearsCostInput?.background = getDrawable(R.drawable.dt_shape_text_inpu_end_icon_disabled_light_gray)
    bicInput?.background = getDrawable(R.drawable.dt_shape_text_inpu_end_icon_disabled_light_gray)

    bicInput?.text = Editable.Factory.getInstance().newEditable(resp.bic.orEmpty())
    bankNameInput?.text = Editable.Factory.getInstance().newEditable(resp.bankName.orEmpty())
    bankCountryInput?.text = Editable.Factory.getInstance().newEditable(resp.bankCountry.orEmpty())
    // In SEPA mode the cost option is fixed; lockSepaFields writes the same text again when SEPA
    // is checked.
    bearsCostInput?.text = Editable.Factory.getInstance().newEditable("SHA - Podijeljeni")
    if (this@PaymentForeignPatternActivity.countries.isNotEmpty()) {
      needsCountrySelection = false
      // The name is matched first, so a value that is already a name stays as it is. Otherwise a
      // value equal to some entry's countryCodeNumeric is replaced by that entry's countryName.
      // With no match the response text stays in the field.
      val selected = this@PaymentForeignPatternActivity.countries.firstOrNull { it.countryName == bankCountryInput?.text.toString() }
        ?: this@PaymentForeignPatternActivity.countries.firstOrNull { it.countryCodeNumeric == bankCountryInput?.text.toString() }
      if (selected != null) {
        bankCountryInput?.text = Editable.Factory.getInstance().newEditable(selected.countryName)
        // showIbanDetails builds selectedBankContent with a City just before calling this method,
        // so the country lands in that fresh object.
        selectedBankContent.city?.country = selected.countryName
      }
    } else {
      // The list is not loaded yet; showCountries checks this flag and resolves the bank country
      // once the list arrives.
      needsCountrySelection = true
    }
  }

  /**
   * Checking the box fires the listener set in setupForm, which runs onSepaChecked(true).
   */
  private fun onSepaCardClick(view: View) {
    sepaCheckBox?.isChecked = true
  }


  /**
   * Applied when the bank is not SEPA-enabled. SWIFT is forced on and both boxes and the SEPA card
   * are made untappable, so the choice cannot change. Once the listeners are attached, setting
   * SWIFT checked runs onSwiftChecked, which also unchecks SEPA and clears the cost field.
   */
  private fun applyNonSepaState() {
    sepaCheckBox?.isFocusable = false
    swiftCheckBox?.isFocusable = false
    sepaCheckBox?.isChecked = false
    // This comes before isClickable = false; that flag only stops taps, so the programmatic check
    // still fires the listener.
    swiftCheckBox?.isChecked = true
    sepaLayout?.alpha = 0.33f
    sepaCheckBox?.isClickable = false
    swiftCheckBox?.isClickable = false
    isSepaSelected = false

    sepaAlertText?.text = getString(R.string.bank_is_not_part_of_sepa)
    sepaAlertText?.setTextColor(getColor(R.color.newPaymentGradientEnd))

    alertIcon?.setImageResource(R.drawable.icon_x)


    sepaCardView?.setOnClickListener(null)
    sepaCardView?.isClickable = false
    sepaCardView?.isFocusable = false
    sepaCardView?.isFocusableInTouchMode = false
  }

  /**
   * Wires the form and fills it from the template. The order matters: the IBAN watcher is attached
   * before the template IBAN is written, so that write already goes through onTextChanged, and the
   * checkbox listeners are attached only after the currency branch has set the initial box states,
   * so those states do not start onSepaChecked or onSwiftChecked.
   */
  private fun setupForm() {

    // The content is hidden or shown before anything else is set up; the rest of the form is
    // filled either way.
    updateEmptyState()

    setupIbanWatcher()

    // A template whose currency is not "978" cannot use SEPA. SWIFT is forced, the IBAN check
    // stays disabled, and the BIC and cost pickers are opened right away. With no template, or
    // with currency "978", the IBAN check is enabled and both overlays stay up until
    // showIbanDetails or a blank-IBAN focus loss changes them.
    if (template != null && template?.currency != "978") {
      sepaCheckBox?.isFocusable = false
      swiftCheckBox?.isFocusable = false
      hideSepaSwiftBlocker()

      sepaAlertText?.visibility = View.VISIBLE
      sepaAlertText?.setTextColor(getColor(R.color.text_alert_yellow))
      sepaAlertText?.text = getString(R.string.currency_not_for_sepa)

      alertIcon?.visibility = View.VISIBLE
      alertIcon?.setImageResource(R.drawable.icon_alert_sepa)

      sepaCheckBox?.isChecked = false
      // The checkbox listeners are not attached yet, so this check does not run onSwiftChecked.
      swiftCheckBox?.isChecked = true
      sepaLayout?.alpha = 0.33f

      sepaCheckBox?.isClickable = false
      swiftCheckBox?.isClickable = false

      isSepaSelected = false

      sepaCardView?.setOnClickListener(null)
      sepaCardView?.isClickable = false
      sepaCardView?.isFocusable = false
      sepaCardView?.isFocusableInTouchMode = false

      hideTouchBlocker()
      unlockSwiftFields()
    } else {
      // This is the only path where a tap on the SEPA card can check SEPA before an IBAN response
      // arrives.
      sepaCardView?.setOnClickListener { onSepaLabelClick(it) }
      isIbanCheckEnabled = true
      showSepaSwiftBlocker()
      showTouchBlocker()
    }

    swiftCardView?.setOnClickListener { onSwiftCardClick(it) }


    // Empty filter arguments; the result comes back in showCountries, which also resolves the
    // template's receiver country.
    countriesPresenter?.fetchCountries("", "")


    initToolbar()

    // Name of receiver
    receiverNameLayout?.hint = getString(R.string.name_of_receiver)
    receiverNameInput?.text = Editable.Factory.getInstance().newEditable(template?.creditNumberOrDestinationAccountName ?: "")

    // Payment description
    paymentDescriptionLayout?.hint = getString(R.string.payment_description)
    paymentDescriptionInput?.text = Editable.Factory.getInstance().newEditable("")

    // Payment basis
    paymentBasisLayout?.hint = getString(R.string.payment_basis_star)
    paymentBasisLayout?.setEndIconDrawable(R.drawable.dropdown_24px)
    // The field is not focusable, so the value can only be changed through the payment-basis
    // bottom sheet.
    paymentBasisInput?.text = Editable.Factory.getInstance().newEditable( template?.paymentPurpose ?: "")
    paymentBasisLayout?.editText?.apply {
      isFocusable = false
      isFocusableInTouchMode = false
      setOnClickListener { onPaymentBasisClick(it) }
    }

    // iban => potvrđivanje unosa...
    ibanLayout!!.hint = getString(R.string.iban)
    ibanInput?.text = Editable.Factory.getInstance().newEditable(template?.creditModelNumberOrDestinationIBAN ?: "")
    // Ako je currency 978 onda sljedeće:
    if (!template?.creditModelNumberOrDestinationIBAN.isNullOrEmpty() && ((template?.currency == "978") || (template == null))) {
      // This runs only when the template carries a non-empty IBAN. For currency "978" the IBAN is
      // validated at once, normalized the same way as in verifyIban. For any other currency there
      // is no IBAN check, and the bank is looked up directly by the template's SWIFT code.
      ibanSepaPresenter?.validateIban(ibanInput?.text.toString().replace(Regex("\\s"), "").uppercase())
    } else if (!template?.creditModelNumberOrDestinationIBAN.isNullOrEmpty() && (template?.currency != "978")) {
      // procitaj iz mapovanog obj mapDT tj swift i instant checkiraj
      if ((template?.destinationAccountNumberOrDestinationAccountSWIFT != null) && (template?.destinationAccountNumberOrDestinationAccountSWIFT != "")) {
        // showBanks takes the first bank of the result and, because isSepaEnabled is still false
        // here, writes its BIC, name and country into the fields.
        banksPresenter?.loadBanks(0, 1,"", template?.destinationAccountNumberOrDestinationAccountSWIFT ?: "", "", "", "")
      }
    }

    // BIC code
    bicLayout!!.hint = getString(R.string.bic_code)
    bicLayout!!.setEndIconDrawable(R.drawable.dropdown_24px)
    // Lets BIC and cost open their bottom sheets from the start; checking SEPA later replaces this
    // with lockSepaFields.
    unlockSwiftFields()

    // Bears the cost
    bearsCostLayout!!.hint = getString(R.string.bears_the_cost)
    bearsCostLayout!!.setEndIconDrawable(R.drawable.dropdown_24px)
    // The cost starts empty; it is set by a SEPA state, by the expense-type sheet, or cleared
    // again when SWIFT is checked.
    bearsCostInput?.text= Editable.Factory.getInstance().newEditable("")

    // Receiver country
    receiverCountryLayout!!.hint = getString(R.string.recipient_country_star)
    receiverCountryLayout!!.setEndIconDrawable(R.drawable.dropdown_24px)
    // The template value may be a country name or a numeric code; showCountries replaces it with
    // the matching name.
    receiverCountryInput?.text = Editable.Factory.getInstance().newEditable(template?.destinationCountryForeignTemplate ?: "")
    receiverCountryLayout?.editText?.apply {
      isFocusable = false
      isFocusableInTouchMode = false
      setOnClickListener { onCountryClick(it) }
    }

    // Implementation date
    dateEditText = dateCardView!!.findViewById<EditText>(R.id.DateEditText)
    // Defaults to today's date; onNextClick converts this text with Utils.convertToIsoDate.
    dateEditText?.text = Editable.Factory.getInstance().newEditable(
      DatePickerUtils.getTodayText()
    )
    dateEditText?.apply {
      isFocusable = false
      isFocusableInTouchMode = false
      setOnClickListener { onDateClick(it) }
    }

    dateCardView!!.findViewById<TextView>(R.id.DateTitleText).hint = getString(R.string.implementation_date)

    // Receiver address
    receiverAddressLayout!!.hint = getString(R.string.receiver_address)
    receiverAddressInput?.text = Editable.Factory.getInstance().newEditable(template?.debitModelNumberOrDestinationAccountAddress ?: "")
    receiverCityLayout!!.hint = getString(R.string.receiver_city)
    receiverCityInput?.text = Editable.Factory.getInstance().newEditable(template?.debitNumberOrDestinationAccountCity ?: "")
    // Bank name and bank country are never typed; only the IBAN response, the bank lookup or the
    // SWIFT sheet fill them.
    bankNameLayout?.editText?.apply {
      isFocusable = false
      isFocusableInTouchMode = false
      isEnabled = false
    }

    // Receiver bank name
    bankNameLayout!!.hint = getString(R.string.bank_receiver_name)
    bankNameInput?.text = Editable.Factory.getInstance().newEditable("")
    bankNameInput?.background = getDrawable(R.drawable.dt_shape_text_inpu_end_icon_disabled_light_gray)

    // SEPA/SWIFT
    sepaCheckBox?.setOnCheckedChangeListener { buttonView, isChecked ->
      onSepaChecked(buttonView, isChecked)
    }
    // Each listener acts only on a check, so unchecking the opposite box from inside the other
    // listener runs nothing further.
    swiftCheckBox?.setOnCheckedChangeListener { buttonView, isChecked ->
      onSwiftChecked(buttonView, isChecked)
    }
    bankCountryLayout?.editText?.apply {
      isFocusable = false
      isFocusableInTouchMode = false
      isEnabled = false
    }
    bankCountryLayout!!.hint = getString(R.string.country_of_bank_of_receiver)
    bankCountryInput?.text = Editable.Factory.getInstance().newEditable("")
    bankCountryInput?.background = getDrawable(R.drawable.dt_shape_text_inpu_end_icon_disabled_light_gray)

    // === NEXT BUTTON ===
    nextButton?.setOnClickListener { onNextClick(it) }


    Utils.isValid(
      receiverNameInput!!,
      paymentDescriptionInput!!,
      receiverAddressInput!!,
      receiverCityInput!!
    )
  }

  /**
   * These card taps only check the box; all the state changes happen in the checkbox listeners.
   */
  private fun onSepaLabelClick(view: View) { sepaCheckBox?.isChecked = true }
  private fun onSwiftCardClick(view: View) { swiftCheckBox?.isChecked = true }

  /**
   * First marks each required field through Utils.validateRequiredWithDisabled, then builds the
   * payment only if none of the seven listed inputs is empty. Receiver address and city are not in
   * that list, so they may be left blank.
   */
  private fun onNextClick(view: View) {
    Utils.validateRequiredWithDisabled(this@PaymentForeignPatternActivity, receiverNameLayout, receiverNameInput, receiverNameLabel, false)
    Utils.validateRequiredWithDisabled(this@PaymentForeignPatternActivity, ibanLayout, ibanInput, ibanLabel, false)
    Utils.validateRequiredWithDisabled(this@PaymentForeignPatternActivity, receiverCountryLayout, receiverCountryInput, receiverCountryLabel, false)
    // For BIC and cost, the last argument is true exactly when SEPA is checked; in that mode
    // lockSepaFields has made both fields read-only.
    Utils.validateRequiredWithDisabled(this@PaymentForeignPatternActivity, bicLayout, bicInput, bicLabel, sepaCheckBox?.isChecked == true)
    Utils.validateRequiredWithDisabled(this@PaymentForeignPatternActivity, bearsCostLayout, bearsCostInput, bearsCostLabel, sepaCheckBox?.isChecked == true)
    Utils.validateRequiredWithDisabled(this@PaymentForeignPatternActivity, paymentDescriptionLayout, paymentDescriptionInput, paymentDescriptionLabel, false)
    Utils.validateRequiredWithDisabled(this@PaymentForeignPatternActivity, paymentBasisLayout, paymentBasisInput, paymentBasisLabel, false)

    val hasEmptyField = Utils.hasEmptyField(listOf(
      receiverNameInput,
      paymentDescriptionInput,
      paymentBasisInput,
      ibanInput,
      bicInput,
      bearsCostInput,
      receiverCountryInput,
    ))

    // The payment is built and the next screen opened only when this is false; otherwise the
    // markings from the validation calls are all the user gets.
    if (hasEmptyField == false) {
      // The amount goes in as 0.0 and the cost as only the first character of its text; for
      // example "SHA - Podijeljeni" gives "S". The payment type is "SEPA" only when isSepaSelected
      // is true.
      val foreignPaymentItem = InternationalPaymentDT(
        "",
        template?.sourceAccountNumber ?: "",
        paymentDescriptionInput?.text.toString(),
        paymentBasisInput?.text.toString(),
        receiverNameInput?.text.toString(),
        receiverAddressInput?.text.toString(),
        receiverCityInput?.text.toString(),
        selectedCountryCode,
        template?.currency ?: "",
        0.0,
        bearsCostInput?.text?.get(0).toString(),
        bicInput?.text.toString(),
        ibanInput?.text.toString(),
        "",
        "",
        Utils.convertToIsoDate(dateEditText?.text.toString()),
        if (isSepaSelected) "SEPA" else "SWIFT",
      )



      // Request code 8 is what onActivityResult checks to close this screen after success.
      startActivityForResult(
        Intent(this, PaymentForeignInputAmountBillActivity::class.java)
          .putExtra("shouldMakePayment", true)
          .putExtra("foreignPayment", foreignPaymentItem)
          .putExtra("bankContent", selectedBankContent)
          .putExtra("countryName", selectedCountryName),
        8
      )

    }
  }

  /**
   * Each tap creates a fresh sheet; onPaymentPurposeChosen writes the choice into the field and
   * dismisses the sheet.
   */
  private fun onPaymentBasisClick(view: View) {
    paymentBasisFragment = PaymentBasisBottomSheetFragment()
    paymentBasisFragment?.show(supportFragmentManager, paymentBasisFragment?.tag)
  }

  private fun onCountryClick(view: View) {
    countriesFragment = CountriesBottomSheetFragment.newInstance()
    countriesFragment?.show(supportFragmentManager, countriesFragment?.tag)
  }

  /**
   * The picker gets the field and the calendar created in onCreate; onNextClick later reads the
   * date only from the field's text.
   */
  private fun onDateClick(view: View) {
    DatePickerTodayRestrictedUtils.showDatePicker(this, dateEditText, dateFromCalendar) { calendar -> onDateSelected(calendar) }
  }

  /**
   * The body is empty; picking a date triggers no further work in this class.
   */
  private fun onDateSelected(calendar: Calendar) {
  }

  /**
   * Reacts only when SEPA gets checked. It removes the overlay, makes the box untappable so it
   * stays checked, locks BIC and cost, and unchecks SWIFT. It then writes back any bank values
   * saved from the last SEPA-enabled response.
   */
  private fun onSepaChecked(buttonView: CompoundButton, isChecked: Boolean) {
    if (isChecked) {
      hideTouchBlocker()
      sepaCheckBox?.isClickable = false
      // This also writes the fixed cost text, so an earlier SWIFT cost choice is replaced.
      lockSepaFields()
      isSepaSelected = true

      // This runs onSwiftChecked(false), which does nothing.
      swiftCheckBox?.isChecked = false
      // Popuni i SEPA polja iz sačuvanih vrijednosti
      if (savedBic != null) {
        bicInput?.text = Editable.Factory.getInstance().newEditable(savedBic)
      }
      if (savedBankCountry != null) {
        bankCountryInput?.text = Editable.Factory.getInstance().newEditable(savedBankCountry)
        // This is the same name-then-code lookup as in applySepaBankInfo, but here a value with no
        // match empties the field instead of keeping the saved text.
        if (countries.isNotEmpty()) {
          needsCountrySelection = false
          val selected = countries.firstOrNull { it.countryName == bankCountryInput?.text.toString() }
            ?: countries.firstOrNull { it.countryCodeNumeric == bankCountryInput?.text.toString() }
          bankCountryInput?.text = Editable.Factory.getInstance().newEditable(selected?.countryName.orEmpty())
          selectedBankContent.city?.country = selected?.countryName.toString()
        } else {
          needsCountrySelection = true
        }
      }
      if (savedBankName != null) {
        bankNameInput?.text = Editable.Factory.getInstance().newEditable(savedBankName)
      }
    }
  }

  /**
   * Reacts only when SWIFT gets checked. It removes the overlay, makes the box untappable, reopens
   * the BIC and cost pickers, and unchecks SEPA, whose listener then does nothing. The BIC is
   * kept, but the cost is cleared so a SWIFT cost option must be chosen again.
   */
  private fun onSwiftChecked(buttonView: CompoundButton, isChecked: Boolean) {
    if (isChecked) {
      hideTouchBlocker()
      swiftCheckBox?.isClickable = false
      unlockSwiftFields()
      isSepaSelected = false
      sepaCheckBox?.isChecked = false
      // The SEPA cost text has to be cleared; otherwise it would be sent with a SWIFT payment
      // unless the user picks again.
      bearsCostInput?.text = Editable.Factory.getInstance().newEditable("")
    }
  }

  /**
   * Makes BIC and cost read-only for SEPA. Removing the click listeners stops them from opening
   * their bottom sheets, and the grey background marks them as disabled.
   */
  private fun lockSepaFields() {
    bicLayout?.editText?.apply {
      isFocusable = false
      isFocusableInTouchMode = false
      isClickable = false
    }
    bicLayout?.editText?.setOnClickListener(null)
    bicInput?.background = getDrawable(R.drawable.dt_shape_text_inpu_end_icon_disabled_light_gray)

    bearsCostLayout?.editText?.apply {
      isFocusable = false
      isFocusableInTouchMode = false
      isClickable = false
    }
    bearsCostLayout?.editText?.setOnClickListener(null)
    bearsCostInput?.background = getDrawable(R.drawable.dt_shape_text_inpu_end_icon_disabled_light_gray)
    // With the field untappable, this fixed text is the only cost value SEPA can send.
    bearsCostInput?.text = Editable.Factory.getInstance().newEditable("SHA - Podijeljeni")
  }

  /**
   * This is the reverse of showSepaSwiftBlocker: the area gets full alpha and the overlay is
   * hidden with its touch listener removed.
   */
  private fun hideSepaSwiftBlocker() {
    sepaSwiftTouchBlockerLayout?.alpha = 1f
    sepaSwiftTouchBlocker?.visibility = View.GONE
    sepaSwiftTouchBlocker?.setOnTouchListener(null)
  }

  private fun hideTouchBlocker() {
    touchBlockerLayout?.alpha = 1f
    touchBlocker?.visibility = View.GONE
    touchBlocker?.setOnTouchListener(null)
  }

  /**
   * Dims the SEPA/SWIFT area to 0.33 and shows the overlay; consumeTouch returns true, so every
   * touch on the overlay is consumed and never reaches the checkboxes under it.
   */
  private fun showSepaSwiftBlocker() {
    sepaSwiftTouchBlockerLayout?.alpha = 0.33f
    sepaSwiftTouchBlocker?.visibility = View.VISIBLE
    sepaSwiftTouchBlocker?.setOnTouchListener { v, e -> consumeTouch(v, e) }
  }

  /**
   * The fields stay non-focusable, so no keyboard opens, and a tap opens the matching bottom sheet
   * instead. setOnClickListener also makes a view clickable again, which undoes the isClickable =
   * false from lockSepaFields.
   */
  private fun unlockSwiftFields() {
    bicLayout?.editText?.apply {
      isFocusable = false
      isFocusableInTouchMode = false
      setOnClickListener { onSwiftBanksClick(it) }
    }
    bicInput?.background = getDrawable(R.drawable.shape_dt_rect_white_8_rad)

    bearsCostLayout?.editText?.apply {
      isFocusable = false
      isFocusableInTouchMode = false
      setOnClickListener { onExpenseTypeClick(it) }
    }
    bearsCostInput?.background = getDrawable(R.drawable.shape_dt_rect_white_8_rad)
  }

  /**
   * Returning true marks every touch as handled, so the overlay swallows it.
   */
  private fun consumeTouch(view: View?, event: MotionEvent?): Boolean { return true }
  private fun onSwiftBanksClick(view: View) {
    swiftBanksFragment = SWIFTCodeBanksBottomSheetFragment()
    swiftBanksFragment?.show(supportFragmentManager, swiftBanksFragment?.tag)
  }
  private fun onExpenseTypeClick(view: View) {
    expenseTypesFragment = ExpenseTypesBottomSheetFragment.newInstance()
    expenseTypesFragment?.show(supportFragmentManager, expenseTypesFragment?.tag)
  }

  private fun showTouchBlocker() {
    touchBlockerLayout?.alpha = 0.33f
    touchBlocker?.visibility = View.VISIBLE
    touchBlocker?.setOnTouchListener { v, e -> consumeTouchBlocker(v, e) }
  }

  private fun consumeTouchBlocker(
    view: View?,
    motionEvent: MotionEvent?
  ): Boolean {
    return true
  }

  /**
   * Called only for SEPA-enabled responses, so the saved values always come from the last such
   * response; a later non-SEPA response leaves them unchanged.
   */
  private fun saveBankInfo(resp: ForeignPaymentIbanResp) {
    savedBic = resp.bic
    savedBankCountry = resp.bankCountry
    savedBankName = resp.bankName
  }

  private fun hideSepaAlert() {
    sepaAlertText?.visibility = View.GONE
    alertIcon?.visibility = View.GONE
  }

  private fun showSepaAlert() {
    sepaAlertText?.visibility = View.VISIBLE
    alertIcon?.visibility = View.VISIBLE
  }


  /**
   * Shows the form when AccountsManager.getInstance().isPendingUpdate() is true, and the
   * empty-state card otherwise.
   */
  private fun updateEmptyState() {
    if (AccountsManager.getInstance().isPendingUpdate()) {
      emptyStateCard?.visibility = View.GONE
      contentLayout?.visibility = View.VISIBLE
    } else {
      bindEmptyStateViews()
      emptyStateCard?.visibility = View.VISIBLE
      // INVISIBLE rather than GONE keeps the hidden form's layout space.
      contentLayout?.visibility = View.INVISIBLE
    }
  }


  /**
   * Requires emptyStateCard to be bound, because of the !!; it only sets the picture and texts of
   * the card's child views.
   */
  private fun bindEmptyStateViews() {
    val view = emptyStateCard!!
    val imageView = view.findViewById<ImageView>(R.id.my_cards_empty_state_image_view)
    val titleTextView = view.findViewById<TextView>(R.id.my_cards_empty_state_first_text)
    val descriptionTextView = view.findViewById<TextView>(R.id.my_cards_empty_state_second_text)
    val button = view.findViewById<AppCompatButton>(R.id.my_cards_empty_state_button)

    imageView.setImageResource(R.drawable.empty_state_accounts)
    titleTextView.text = getString(R.string.dont_have_international_account)
    descriptionTextView.text = getString(R.string.look_what_you_need_for_instalment_purchase)
    button.text = getString(R.string.find_out_more)
  }

  /**
   * Text changes reset the IBAN field's look, and losing focus schedules the delayed server check.
   */
  private fun setupIbanWatcher() {
    ibanInput?.addTextChangedListener(object: TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Editing the IBAN clears the bank data filled in by the previous check
        if (isIbanCheckEnabled) {
          ibanProgressBar?.visibility = View.GONE
          bicInput?.text = Editable.Factory.getInstance().newEditable("")
          bankCountryInput?.text = Editable.Factory.getInstance().newEditable("")
          bankNameInput?.text = Editable.Factory.getInstance().newEditable("")
        }

        // This runs on every change, whether or not the check is enabled, so an error shown for
        // the previous value disappears as soon as the user types.
        ibanLabel?.visibility = View.INVISIBLE
        ibanInput?.background = getDrawable(R.drawable.dt_shape_text_input_end_icon)
      }
      override fun afterTextChanged(s: Editable?) {  }
    })

    ibanInput?.setOnFocusChangeListener { v, hasFocus ->
      onIbanFocusChanged(v, hasFocus)
    }
  }

  /**
   * On focus loss with a non-blank IBAN and the check enabled, the progress bar appears and
   * verifyIban is scheduled one second later. For example, leaving the field at 0 s, returning,
   * and leaving again at 0.5 s cancels the first check, so a single check runs at 1.5 s with the
   * later value.
   */
  private fun onIbanFocusChanged(view: View, hasFocus: Boolean) {
    if (!hasFocus) {
      val ibanEditTextValue = ibanInput?.text.toString()
      if (ibanEditTextValue.isNotBlank()) {
        if (isIbanCheckEnabled) {
          ibanProgressBar?.visibility = View.VISIBLE
          // Removing the previous runnable keeps at most one check pending.
          ibanCheckRunnable?.let { ibanCheckHandler.removeCallbacks(it) }
          // The value is captured at focus loss, so later typing does not change what this
          // runnable sends.
          ibanCheckRunnable = Runnable { verifyIban(ibanEditTextValue) }
          ibanCheckHandler.postDelayed(ibanCheckRunnable!!, ibanCheckDelay)
        }
      } else if (isIbanCheckEnabled) {
        // With the IBAN check enabled, a blank IBAN puts the form back into its locked state: both
        // blockers cover the SEPA/SWIFT and bank areas again, and the SEPA alert is hidden.
        showTouchBlocker()
        // The alert hidden here is shown again by showIbanDetails.
        showSepaSwiftBlocker()
        hideSepaAlert()
      }

    }
  }

  /**
   * Removes all whitespace and uppercases the IBAN before sending it; for example "de89 3704"
   * becomes "DE893704".
   */
  private fun verifyIban(ibanEditTextValue: String) {
    ibanSepaPresenter?.validateIban(ibanEditTextValue.replace(Regex("\\s"), "").uppercase())
  }

  /**
   * The support title is turned off because setupToolbar fills the layout's own toolbarTitle view
   * instead.
   */
  private fun initToolbar() {
    toolbar = findViewById(R.id.new_payment_foreign_toolbar)
    toolbarTitle = toolbar?.findViewById(R.id.new_payment_foreign_toolbar_title)
    setSupportActionBar(toolbar)
    supportActionBar?.setDisplayShowTitleEnabled(false)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    setupToolbar(toolbar, R.color.colorBackgroundPrimary, toolbarTitle, R.string.new_foreign_payment, R.color.colorHeaderPrimary, R.drawable.icn_back, false)
  }

  /**
   * The toolbar's up arrow behaves like the back button.
   */
  override fun onSupportNavigateUp(): Boolean {
    onBackPressed()
    return true
  }

  /**
   * The chosen text is stored as it is; onNextClick sends only its first character.
   */
  override fun onExpenseTypeChosen(selectedExpenseType: String) {
    expenseTypesFragment?.dismiss()
    bearsCostInput?.text = Editable.Factory.getInstance().newEditable(selectedExpenseType)
  }

  /**
   * The name fills the field and the "countryName" extra, and the numeric code goes into the
   * payment; when the code is missing it becomes empty.
   */
  override fun onCountryChosen(chosenCountry: CountryDTContent) {
    countriesFragment?.dismiss()
    receiverCountryInput?.text = Editable.Factory.getInstance().newEditable(chosenCountry.country?.countryName)
    selectedCountryName = chosenCountry.country?.countryName.toString()
    selectedCountryCode = chosenCountry.country?.countryCodeNumeric ?: ""

  }

  /**
   * Handles the IBAN response. The progress bar and the SEPA/SWIFT overlay are removed and the
   * alert is shown. A SEPA-enabled bank gets its data saved and applied, the second overlay is
   * shown again and both boxes are unchecked so the user must choose. A bank that is not
   * SEPA-enabled forces SWIFT.
   */
  override fun showIbanDetails(bankInfo: ForeignPaymentIbanResp) {

    ibanProgressBar?.visibility = View.GONE

    hideSepaSwiftBlocker()

    showSepaAlert()

    // The bank lookup by the template's SWIFT code is repeated here because the IBAN response
    // arrives later. It fills selectedBankContent, and showBanks only writes the fields when the
    // bank is not SEPA-enabled. The SWIFT code names the bank of the template's IBAN only; after
    // an IBAN edit it is not looked up.
    if ((template?.destinationAccountNumberOrDestinationAccountSWIFT != null) && (template?.destinationAccountNumberOrDestinationAccountSWIFT != "") && ibanInput?.text.toString() == template?.creditModelNumberOrDestinationIBAN) {
      banksPresenter?.loadBanks(0, 1,"", template?.destinationAccountNumberOrDestinationAccountSWIFT ?: "", "", "", "")
    }

    // isSepaEnabled is set before anything else in both branches, because a pending showBanks
    // reads it to decide whether to write the fields.
    if (bankInfo.isSepaEnabled == true) {
      isSepaEnabled = true
      saveBankInfo(bankInfo)
      selectedBankContent = BankContent(
        null,
        "",
        bankInfo.bankName,
        bankInfo.bankCountry,
        City("", "", bankInfo.bankCountry)
      )

      applySepaBankInfo(bankInfo)
      // The area stays locked until the user checks SEPA or SWIFT; either listener then hides this
      // overlay again.
      showTouchBlocker()
      // Neither box is left checked after a SEPA-enabled response. Unchecking only fires the
      // listeners with false, which does nothing.
      swiftCheckBox?.isChecked = false
      sepaCheckBox?.isChecked = false
    } else {
      isSepaEnabled = false
      hideTouchBlocker()
      applyNonSepaState()
      unlockSwiftFields()
    }
  }

  override fun onPaymentPurposeChosen(selectedPaymentPurpose: String) {
    paymentBasisFragment?.dismiss()
    paymentBasisInput?.text = Editable.Factory.getInstance().newEditable(selectedPaymentPurpose)
  }

  /**
   * An empty result changes nothing.
   */
  override fun showBanks(banks: BanksDT) {
    if (banks.content.isEmpty()) return
    if (!this@PaymentForeignPatternActivity.isSepaEnabled) {
      // Only the first bank of the result is used; an empty page is ignored above.
      bicInput?.text = Editable.Factory.getInstance().newEditable(banks.content[0].id)
      bankNameInput?.text = Editable.Factory.getInstance().newEditable(banks.content[0].name)
      bankCountryInput?.text = Editable.Factory.getInstance().newEditable(banks.content[0].city?.country.toString())
    }
    // selectedBankContent is replaced even when the fields were not written, so in the SEPA case
    // it overrides the object built from the IBAN response.
    selectedBankContent = banks.content[0]
    bankContentFromBanks = banks.content[0]
  }

  /**
   * Stores the list, then resolves the receiver country and, if it was deferred, the bank country.
   * A null list leaves everything unchanged.
   */
  override fun showCountries(list: List<CountryDT>?) {
    if (list == null) return
    this@PaymentForeignPatternActivity.countries = list
    // The receiver country is matched by name first and then by numeric code, so a template value
    // in either form is shown as a name. With no match the field becomes empty and the code
    // becomes empty.
    val default = list.firstOrNull { it.countryName == receiverCountryInput?.text.toString() }
      ?: list.firstOrNull { it.countryCodeNumeric == receiverCountryInput?.text.toString() }
    receiverCountryInput?.text = Editable.Factory.getInstance().newEditable(default?.countryName.orEmpty())
    selectedCountryName = default?.countryName.toString()
    selectedCountryCode = default?.countryCodeNumeric ?: ""

    // This handles a bank country that arrived from applySepaBankInfo or onSepaChecked before the
    // list was loaded.
    if (needsCountrySelection) {
      needsCountrySelection = false
      // Here the numeric code is tried first and the name second; a value with no match empties
      // the field.
      val selected = list.firstOrNull { it.countryCodeNumeric == bankCountryInput?.text.toString() }
          ?: list.firstOrNull { it.countryName == bankCountryInput?.text.toString() }
      bankCountryInput?.text = Editable.Factory.getInstance().newEditable(selected?.countryName.orEmpty())
      bankContentFromBanks.city?.country = selected?.countryName
      selectedBankContent.city?.country = selected?.countryName
    }
  }

  /**
   * Writes the chosen bank into all three fields and into both bank objects, so this choice is
   * what Next sends.
   */
  override fun onSwiftCodeChosen(selectedSwift: BankContent) {
    swiftBanksFragment?.dismiss()
    bicInput?.text = Editable.Factory.getInstance().newEditable(selectedSwift.id)
    bankNameInput?.text = Editable.Factory.getInstance().newEditable(selectedSwift.name)
    bankCountryInput?.text = Editable.Factory.getInstance().newEditable(selectedSwift.city?.country.toString())

    selectedBankContent = selectedSwift
    bankContentFromBanks = selectedSwift
  }

  /**
   * A "401" code clears the task and returns to WelcomeActivity. Any other code stops the IBAN
   * progress bar and shows a dialog built from the code and the first sub-error.
   */
  override fun showError(errorDT: ErrorGeneralDT) {
    if (errorDT.code == "401") {
      val intent = Intent(this@PaymentForeignPatternActivity, WelcomeActivity::class.java)
      // CLEAR_TASK together with NEW_TASK removes every activity of the task, so back cannot
      // return to this form.
      intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
      startActivity(intent)
      finish()
    } else {
      ibanProgressBar?.visibility = View.GONE
      // The first sub-error is read only when the list is non-null; an empty list gives no message.
      standardDialog.setTitleAndMessage(Utils.getErrorMessage(this@PaymentForeignPatternActivity, errorDT.code), errorDT.subErrors?.firstOrNull()?.message)
      standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false)
      standardDialog.show()
    }

  }

  /**
   * Every touch goes to trackTouch before normal dispatch, including touches that an overlay later
   * consumes.
   */
  override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
    trackTouch(ev)
    return super.dispatchTouchEvent(ev)
  }

  /**
   * Only RESULT_OK for request 8 closes this screen, passing RESULT_OK on with an empty intent; a
   * cancelled amount screen leaves the form open with its values.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (requestCode == 8) {
      if (resultCode == RESULT_OK) {
        setResult(RESULT_OK, Intent())
        finish()
      }
    }
  }

  /**
   * The presenters are attached and all views bound before setupForm, because setupForm starts
   * presenter calls and uses !! on several layouts.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_payment_foreign_pattern)
    // Attaching is done only when the presenter is not null.
    banksPresenter?.let { banksPresenter?.attachView(this@PaymentForeignPatternActivity) }
    countriesPresenter?.let { countriesPresenter?.attachView(this@PaymentForeignPatternActivity) }
    ibanSepaPresenter?.attachView(this@PaymentForeignPatternActivity)
    // This value is stored but not read by any code in this class.
    dateFormat = intent.getStringExtra("currencyDate") ?: "dd.mm.yyyy"
    template = intent.getParcelableExtra("templatePassed")
    dateFromCalendar = Calendar.getInstance()

    contentLayout = findViewById(R.id.new_foreign_payment_constraint_layout)

    // SEPA/SWIFT UI
    touchBlockerLayout = findViewById(R.id.touchBlockerCl)
    touchBlocker = findViewById(R.id.touch_blocker)
    // Empty state
    emptyStateCard = findViewById(R.id.new_foreign_payment_empty_state)
    // SEPA/SWIFT
    sepaSwiftTouchBlockerLayout = findViewById(R.id.touchBlockerClSepaSwift)
    sepaSwiftTouchBlocker = findViewById(R.id.touch_blocker_sepa_swift)

    receiverNameLayout = findViewById(R.id.include_foreign_name_of_receiver)
    ibanLayout = findViewById(R.id.include_foreign_iban)
    bankCountryLayout = findViewById(R.id.include_foreign_receiver_bank_country)
    bankNameLayout = findViewById(R.id.include_foreign_receiver_bank_name)
    receiverCountryLayout = findViewById(R.id.include_foreign_country_of_receiver)
    receiverCityLayout = findViewById(R.id.include_foreign_receiver_city)
    receiverAddressLayout = findViewById(R.id.include_foreign_receiver_address)
    bicLayout = findViewById(R.id.include_foreign_bic)
    bearsCostLayout = findViewById(R.id.include_foreign_bears_the_cost)
    paymentDescriptionLayout = findViewById(R.id.include_foreign_payment_description)
    paymentBasisLayout = findViewById(R.id.include_foreign_payment_basis)
    dateCardView = findViewById(R.id.foreign_date_card_view)
    sepaCheckBox = findViewById(R.id.checkboxSepa)
    swiftCheckBox = findViewById(R.id.checkboxSwift)
    sepaCardView = findViewById(R.id.sepaCard)
    swiftCardView = findViewById(R.id.swiftCard)
    sepaAlertText = findViewById(R.id.sepaAlertTv)
    alertIcon = findViewById(R.id.alertIcon)
    sepaLayout = findViewById(R.id.sepaCl)

    receiverNameInput = findViewById(R.id.foreign_name_of_receiver_TextInputEditText)
    ibanInput = findViewById(R.id.foreign_iban_TextInputEditText)
    bankCountryInput = findViewById(R.id.receiver_bank_country_TextInputEditText)
    bankNameInput = findViewById(R.id.receiver_bank_name_TextInputEditText)
    receiverCountryInput = findViewById(R.id.country_of_receiver_TextInputEditText)
    receiverCityInput = findViewById(R.id.receiver_city_TextInputEditText)
    receiverAddressInput = findViewById(R.id.receiver_address_TextInputEditText)
    bicInput = findViewById(R.id.foreign_bic_TextInputEditText)
    bearsCostInput = findViewById(R.id.foreign_bears_the_cost_TextInputEditText)
    paymentDescriptionInput = findViewById(R.id.foreign_payment_description_TextInputEditText)
    paymentBasisInput = findViewById(R.id.foreign_payment_basis_TextInputEditText)

    receiverNameLabel = findViewById(R.id.foreign_name_of_receiver_TextView)
    ibanLabel = findViewById(R.id.foreign_iban_TextView)
    bankCountryLabel = findViewById(R.id.receiver_bank_country_TextView)
    bankNameLabel = findViewById(R.id.receiver_bank_name_TextView)
    receiverCountryLabel  = findViewById(R.id.country_of_receiver_TextView)
    receiverCityLabel = findViewById(R.id.receiver_city_TextView)
    receiverAddressLabel = findViewById(R.id.receiver_address_TextView)
    bicLabel = findViewById(R.id.foreign_bic_TextView)
    bearsCostLabel = findViewById(R.id.foreign_bears_the_cost_TextView)
    paymentDescriptionLabel = findViewById(R.id.foreign_payment_description_TextView)
    paymentBasisLabel = findViewById(R.id.foreign_payment_basis_TextView)

    nextButton = findViewById(R.id.new_foreign_next_button)
    ibanProgressBar = findViewById(R.id.ibanProgressBar)
    // Must come last, since it relies on every view field assigned above.
    setupForm()
  }

  /**
   * Only the banks presenter is disposed on stop; the IBAN presenter is detached in onDestroy.
   */
  override fun onStop() {
    super.onStop()
    banksPresenter?.disposeAll()
  }

  /**
   * A pending IBAN check is removed first so it cannot call into the presenter after it is
   * detached.
   */
  override fun onDestroy() {
    ibanCheckRunnable?.let { ibanCheckHandler.removeCallbacks(it) }
    ibanSepaPresenter?.detach()
    super.onDestroy()
  }

  /**
   * These hand the same presenter instances to whoever asks through the provider interfaces.
   */
  override fun providePresenter(): BanksPresenterImpl? {
    return banksPresenter
  }
  override fun getPresenter(): CountriesPresenterImpl? {
    return countriesPresenter
  }



}
