/*
 * Collects the details of a new or edited domestic payment and hands them to an amount screen.
 * onCreate reads the launching intent's extras (prefilled payment, update id, date, savings and
 * make-payment flags), looks up the views, then calls setupViews, which prefills every field from
 * the incoming payment and wires the pickers and the next button. Bottom sheets report choices
 * back through onUrgencyChosen and onPaymentPurposeChosen, and the presenter fills in the
 * recipient name through showBeneficiaryName. On a valid submit a new DomesticPaymentDT is sent to
 * PaymentDomesticInputAmountBillActivity under request code 8, and a successful result there
 * closes this screen with RESULT_OK.
 */
package pridevo.com.mhbklik.ui.screens.paymentdomestic

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.view.MotionEvent
import android.view.View
import android.view.View.OnFocusChangeListener
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import butterknife.ButterKnife
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.pridevo.hbklik.R
import java.util.Calendar
import pridevo.com.mhbklik.data.models.aa_dt.DomesticPaymentDT
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.custom.PaymentFeesActivationNDZBottomSheetFragment
import pridevo.com.mhbklik.ui.custom.UrgencyPaymentBottomSheetFragment
import pridevo.com.mhbklik.ui.custom.adapter.ListOfItemsBottomSheetAdapter
import pridevo.com.mhbklik.ui.custom.adapter.PaymentUrgencyBottomSheetAdapter
import pridevo.com.mhbklik.ui.screens.dtlogin.WelcomeActivity
import pridevo.com.mhbklik.ui.screens.paymentdomesticpatterninput.PaymentDomesticInputAmountBillActivity
import pridevo.com.mhbklik.ui.screens.paymentpurposes.PaymentPurposesBottomSheetFragment
import pridevo.com.mhbklik.util.DatePickerTodayRestrictedUtils
import pridevo.com.mhbklik.util.DatePickerUtils
import pridevo.com.mhbklik.util.Utils

class PaymentNewDomesticActivity : BaseActivity(), PaymentNewDomesticContract.View,
    PaymentFeesActivationNDZBottomSheetFragment.PaymentFeesPeriodicInterface,
    PaymentUrgencyBottomSheetAdapter.ChosenPaymentUrgency, ListOfItemsBottomSheetAdapter.ChosenPaymentPurpose {
    companion object {
        /**
         * Intent key for the id of the payment being edited; it matches the literal key onCreate
         * reads, so the id passes through unchanged to the next screen.
         */
        private const val UPDATE_PAYMENT_ID = "updatePaymentId"
    }

    @JvmField
    var presenter: PaymentNewDomesticPresenterImpl? = null
    /**
     * Read from the launching intent and only forwarded to the amount screen.
     */
    private var shouldMakePayment = false
    /**
     * When true, the purpose field gets no picker and is shown with a disabled background, so it
     * keeps the prefilled value.
     */
    private var savingsPayment = false
    private lateinit var dateFromCalendar: Calendar

    private var purposesFragment: PaymentPurposesBottomSheetFragment? = null
    private var urgencyFragment: UrgencyPaymentBottomSheetFragment? = null
    private var domesticPayment: DomesticPaymentDT? = null
    /**
     * 0 means the extra fields are hidden and 1 means they are shown; it starts at 0, so the first
     * tap shows them.
     */
    private var additionalInfoState = 0
    private var additionalInfoLayoutOne: LinearLayout? = null
    private var additionalInfoLayoutTwo: LinearLayout? = null
    private var recipientNameLayout: TextInputLayout? = null
    private var recipientAccountLayout: TextInputLayout? = null
    private var descriptionLayout: TextInputLayout? = null
    private var purposeLayout: TextInputLayout? = null
    private var dateCard: CardView? = null
    private var urgentLayout: TextInputLayout? = null
    private var additionalInfoToggle: TextView? = null
    private var debitModelLayout: TextInputLayout? = null
    private var debitNumberLayout: TextInputLayout? = null
    private var creditModelLayout: TextInputLayout? = null
    private var creditNumberLayout: TextInputLayout? = null
    private var recipientNameInput: TextInputEditText? = null
    private var recipientAccountInput: TextInputEditText? = null
    private var descriptionInput: TextInputEditText? = null
    private var purposeInput: TextInputEditText? = null
    private var debitModelInput: TextInputEditText? = null
    private var debitNumberInput: TextInputEditText? = null
    private var creditModelInput: TextInputEditText? = null
    private var creditNumberInput: TextInputEditText? = null
    private var urgentInput: TextInputEditText? = null
    private var dateInput: EditText? = null
    private var nextButton: AppCompatButton? = null
    private var toolbar: Toolbar? = null
    private var toolbarTitle: TextView? = null
    /**
     * Empty means a new payment; any other value switches the date field to show currencyDate.
     */
    private var updatePaymentId = ""
    /**
     * Only displayed when updatePaymentId is set; onCreate falls back to a literal placeholder if
     * the extra is missing.
     */
    private var currencyDate: String = ""

    /**
     * Built when the activity object is constructed, before onCreate, with this activity as its
     * callback.
     */
    private val FeesFragment: PaymentFeesActivationNDZBottomSheetFragment =
        PaymentFeesActivationNDZBottomSheetFragment.newInstance(this)
    /**
     * Forwarded as the "periodic" extra on submit; it changes only through setPeriodicEnabled.
     */
    private var periodic: Boolean? = false

    /**
     * Each tap flips both extra-info layouts and the toggle text between the shown and hidden
     * states, keeping additionalInfoState in step so the next tap does the opposite.
     */
    private fun setupAdditionalInfoToggle() {
        additionalInfoToggle!!.setOnClickListener {
            if (additionalInfoState == 0) {
                additionalInfoToggle!!.text = getString(R.string.additional_info_minus)
                additionalInfoLayoutOne!!.visibility = View.VISIBLE
                additionalInfoLayoutTwo!!.visibility = View.VISIBLE
                additionalInfoState = 1
            } else {
                additionalInfoToggle!!.text = getString(R.string.additional_info_plus)
                additionalInfoLayoutOne!!.visibility = View.GONE
                additionalInfoLayoutTwo!!.visibility = View.GONE
                additionalInfoState = 0
            }
        }
    }

    /**
     * Must run after onCreate has read the extras and looked up the layouts: every field below is
     * prefilled from domesticPayment and reached with !!, so a missing layout throws here.
     */
    private fun setupViews() {
        configureToolbar()
        setupAdditionalInfoToggle()

        //Receiver name
        recipientNameLayout?.hint = getString(R.string.name_of_receiver)
        // Each include holds an inner edit text with the same id, so the lookup is scoped to its
        // own layout to get the right field.
        recipientNameInput = recipientNameLayout!!.findViewById(R.id.NameInputPlaceholderHintTitleText)
        recipientNameInput?.setText(
            Editable.Factory.getInstance().newEditable(domesticPayment?.recipientName ?: "")
        )

        //Recipient account
        recipientAccountLayout?.hint = getString(R.string.recipient_account_star)
        recipientAccountLayout?.setEndIconDrawable(R.drawable.dt_info_24px)
        recipientAccountInput =
            recipientAccountLayout!!.findViewById(R.id.NameInputPlaceholderHintTitleText)
        recipientAccountInput?.setText(
            Editable.Factory.getInstance()
                .newEditable(domesticPayment?.destinationAccountNumber ?: "")
        )

        // The phone keyboard offers digits together with '+' and '-', which the pattern filter
        // below then narrows.
        recipientAccountInput?.inputType = InputType.TYPE_CLASS_PHONE
        // only digit groups joined by '+' or '-' are accepted
        val filter = InputFilter { source, _, _, dest, dstart, dend ->
            val newString = source?.toString() ?: ""
            // The filter rebuilds the whole text as it would look after the edit and checks that,
            // not just the typed characters.
            val oldString = dest?.toString() ?: ""
            // For example, typing "5" at the end of "123-" gives "123-5", which is kept; typing
            // "-" after "123-" gives "123--", which is rejected. A trailing separator is allowed
            // so the user can type one before the next group.
            val updated = oldString.substring(0, dstart) + newString + oldString.substring(dend)
            // Returning null keeps the edit and returning an empty string drops the inserted text.
            // A deletion has an empty source, so it goes through either way, even when the result
            // no longer matches.
            if (updated.matches(Regex("^[0-9]+([+-][0-9]+)*[+-]?$"))) null else ""
        }

        // Filters run in array order, so the pattern check sees each edit before the 18-character
        // cap.
        val lengthFilter = InputFilter.LengthFilter(18)
        recipientAccountInput?.filters = arrayOf(filter, lengthFilter)

        recipientAccountInput?.onFocusChangeListener =
            OnFocusChangeListener { _, hasFocus: Boolean ->
                if (!hasFocus) {
                    // Leaving the account field asks the presenter to look up the beneficiary; the
                    // answer arrives through showBeneficiaryName and overwrites the recipient
                    // name.
                    presenter?.loadBeneficiaryName(recipientAccountInput?.text.toString())
                }
            }

        //description
        descriptionLayout?.hint = getString(R.string.payment_description)
        descriptionInput = descriptionLayout!!.findViewById(R.id.NameInputPlaceholderHintTitleText)
        descriptionInput?.setText(Editable.Factory.getInstance().newEditable(domesticPayment?.description ?: ""))

        //Purpose of payment
        purposeLayout?.hint = getString(R.string.payment_purpose)
        purposeLayout?.setEndIconDrawable(R.drawable.dropdown_24px)
        purposeInput = purposeLayout!!.findViewById(R.id.NameInputPlaceholderHintTitleText)
        purposeInput?.setText(Editable.Factory.getInstance().newEditable(domesticPayment?.paymentPurpose ?: ""))
        // Made non-focusable so a tap fires the click listener and opens the picker rather than
        // the keyboard; the urgency field below uses the same approach.
        purposeLayout?.editText?.isFocusable = false
        purposeLayout?.editText?.isFocusableInTouchMode = false
        if (!savingsPayment) {
            purposeLayout?.editText?.setOnClickListener {
                // A new sheet is created on each tap; onPaymentPurposeChosen dismisses whichever
                // one is stored here.
                purposesFragment = PaymentPurposesBottomSheetFragment()
                purposesFragment!!.show(supportFragmentManager, purposesFragment?.tag)
            }
        } else {
            purposeInput?.background = getDrawable(R.drawable.dt_shape_text_inpu_end_icon_disabled_light_gray)
        }

        //date process
        dateInput = dateCard!!.findViewById(R.id.DateEditText)
        // Defaults to today's date; edit mode replaces it just below.
        dateInput?.setText(Editable.Factory.getInstance().newEditable(DatePickerUtils.getTodayText()))
        dateInput?.isFocusable = false
        dateInput?.isFocusableInTouchMode = false
        dateInput?.setOnClickListener {
            // The picker gets the shared dateFromCalendar, so onCreate must initialise it before
            // the field can be tapped.
            DatePickerTodayRestrictedUtils.showDatePicker(this, dateInput, dateFromCalendar) { }
        }

        // when updating an existing payment, show its date and the implementation date title
        if (updatePaymentId != "") {
            val newTitle = dateCard!!.findViewById<TextView>(R.id.DateTitleText)
            // currencyDate is reformatted for display; convertToIsoDate turns the shown text back
            // into ISO form on submit.
            dateInput?.setText(Editable.Factory.getInstance().newEditable(Utils.formatIsoDate(currencyDate)))
            newTitle.hint = getString(R.string.implementation_date)
        }

        //urgency payment
        urgentLayout?.hint = getString(R.string.urgent_payment)
        urgentLayout?.setEndIconDrawable(R.drawable.dropdown_24px)
        urgentInput = urgentLayout!!.findViewById(R.id.NameInputPlaceholderHintTitleText)
        // Default urgency text; on submit, whatever text the field holds goes through
        // Utils.toUrgencyCode.
        urgentInput?.setText(Editable.Factory.getInstance().newEditable("Ne"))
        urgentLayout?.editText?.isFocusable = false
        urgentLayout?.editText?.isFocusableInTouchMode = false
        urgentLayout?.editText?.setOnClickListener {
            urgencyFragment = UrgencyPaymentBottomSheetFragment(this)
            urgencyFragment!!.show(supportFragmentManager, urgencyFragment?.tag)
        }

        //debit model
        debitModelLayout?.hint = "Model"
        debitModelInput = debitModelLayout!!.findViewById(R.id.NameInputPlaceholderHintTitleText)
        debitModelInput?.setText(Editable.Factory.getInstance().newEditable(domesticPayment?.debitModelNumber ?: ""))
        debitModelInput?.inputType = InputType.TYPE_CLASS_NUMBER
        // Assigning filters replaces any existing ones, so the model field accepts at most two
        // digits.
        debitModelInput?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(2))
        //debit number
        debitNumberLayout?.hint = getString(R.string.payment_reference_number)
        debitNumberInput = debitNumberLayout!!.findViewById(R.id.NameInputPlaceholderHintTitleText)
        debitNumberInput?.setText(Editable.Factory.getInstance().newEditable(domesticPayment?.debitNumber ?: ""))

        //credit model
        creditModelLayout?.hint = "Model"
        creditModelInput = creditModelLayout!!.findViewById(R.id.NameInputPlaceholderHintTitleText)
        creditModelInput?.setText(Editable.Factory.getInstance().newEditable(domesticPayment?.creditModelNumber ?: ""))
        creditModelInput?.inputType = InputType.TYPE_CLASS_NUMBER
        creditModelInput?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(2))
        //credit number
        creditNumberLayout?.hint = getString(R.string.approval_reference_number)
        creditNumberInput = creditNumberLayout!!.findViewById(R.id.NameInputPlaceholderHintTitleText)
        creditNumberInput?.setText(Editable.Factory.getInstance().newEditable(domesticPayment?.creditNumber ?: ""))

        // The validateRequired calls run first so every field can show its own error at once,
        // before the empty check decides whether to continue.
        nextButton?.setOnClickListener {
            Utils.validateRequired(this, recipientNameLayout)
            Utils.validateRequired(this, recipientAccountLayout)
            Utils.validateRequired(this, descriptionLayout)
            Utils.validateRequired(this, purposeLayout)
            Utils.validateAccountInput(this, recipientAccountLayout)

            // Compared with false rather than negated, so a null result also stops the submit.
            if (Utils.hasEmptyField(
                    listOf(
                        recipientNameInput,
                        recipientAccountInput,
                        descriptionInput,
                        purposeInput
                    )
                ) == false
            ) {
                // The payment is built only when no required field is empty and the account passes
                // validation.
                val valid: Boolean = Utils.validateAccountInput(this, recipientAccountLayout)
                if (valid) {
                    // Field values come from the inputs, but the amount and source account are
                    // carried over from the incoming payment (0.00 and an empty string if there
                    // was none); the last two constructor arguments are always null here.
                    val dt = DomesticPaymentDT(
                        debitModelInput?.text.toString(),
                        debitNumberInput?.text.toString(),
                        creditModelInput?.text.toString(),
                        creditNumberInput?.text.toString(),
                        descriptionInput?.text.toString(),
                        purposeInput?.text.toString(),
                        domesticPayment?.paymentAmount ?: 0.00,
                        recipientNameInput?.text.toString(),
                        domesticPayment?.sourceAccountNumber ?: "",
                        recipientAccountInput?.text.toString(),
                        Utils.toUrgencyCode(urgentInput?.text.toString()),
                        Utils.convertToIsoDate(dateInput?.text.toString()),
                        null,
                        null
                    )
                    // Request code 8 is the value onActivityResult checks for.
                    startActivityForResult(
                        Intent(this, PaymentDomesticInputAmountBillActivity::class.java)
                            .putExtra(UPDATE_PAYMENT_ID, updatePaymentId)
                            .putExtra("shouldMakePayment", shouldMakePayment)
                            .putExtra("periodic", periodic)
                            .putExtra("domesticPayment", dt),
                        8
                    )
                }
            }
        }
    }

    /**
     * setDisplayHomeAsUpEnabled shows the up arrow, whose press reaches onSupportNavigateUp.
     */
    private fun configureToolbar() {
        toolbar = findViewById(R.id.new_domestic_linear_toolbar)
        toolbarTitle = toolbar?.findViewById(R.id.new_domestic_linear_toolbar_title)
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayShowTitleEnabled(false)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        setupToolbar(
            toolbar,
            R.color.colorBackgroundPrimary,
            toolbarTitle,
            R.string.new_domestic_payment,
            R.color.colorHeaderPrimary,
            R.drawable.icn_back,
            false
        )
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed();
        return true
    }

    /**
     * Called by the urgency sheet; closes it and shows the chosen text, which is later converted
     * to a code on submit.
     */
    override fun onUrgencyChosen(selectedPaymentUrgency: String) {
        urgencyFragment?.dismiss()
        urgentInput?.setText(Editable.Factory.getInstance().newEditable(selectedPaymentUrgency))
    }

    /**
     * The chosen purpose also fills the description, but only when it is empty. With a blank
     * description, choosing a purpose puts it in both fields; text the user already typed is kept.
     */
    override fun onPaymentPurposeChosen(selectedPaymentPurpose: String) {
        purposesFragment?.dismiss()
        purposeInput?.setText(Editable.Factory.getInstance().newEditable(selectedPaymentPurpose))
        if (descriptionInput?.text?.length == 0) {
            descriptionInput?.setText(Editable.Factory.getInstance().newEditable(selectedPaymentPurpose))
        }
    }

    /**
     * Only code "401" is handled; any other error, or a null one, is ignored on this screen.
     */
    override fun showError(dt: ErrorGeneralDT?) {
        if (dt?.code == "401") {
            val intent = Intent(this, WelcomeActivity::class.java)
            // Combines Intent.FLAG_ACTIVITY_CLEAR_TASK and FLAG_ACTIVITY_NEW_TASK: on a 401 the
            // back stack is dropped so the user cannot return to this screen without logging in
            // again.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finish()
        }
    }

    /**
     * Every touch is passed to trackTouch before normal dispatch, and the super result is returned
     * unchanged.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        trackTouch(ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * When the amount screen finishes with RESULT_OK, this screen also finishes with RESULT_OK, so
     * the result travels back to whoever opened it; a cancel leaves this screen open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 8 && resultCode == RESULT_OK) {
            val intent = Intent()
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    /**
     * The extras must be read before setupViews, which uses domesticPayment, savingsPayment,
     * updatePaymentId and currencyDate while building the fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ButterKnife.bind(this)
        setContentView(R.layout.activity_payment_new_domestic)
        presenter?.attachView(this)
        shouldMakePayment = intent.getBooleanExtra("shouldMakePayment", false)
        updatePaymentId = intent.getStringExtra("updatePaymentId") ?: ""
        currencyDate = intent.getStringExtra("currencyDate") ?: "dd.mm.yyyy"
        savingsPayment = intent.getBooleanExtra("isSavingsPayment", false)
        domesticPayment = intent.getParcelableExtra("domesticPayment")

        // Initialised here because the lateinit field is read when the date picker opens.
        dateFromCalendar = Calendar.getInstance()
        additionalInfoLayoutOne = findViewById(R.id.new_domestic_linear_layout_one)
        additionalInfoLayoutTwo = findViewById(R.id.new_domestic_linear_layout_two)
        recipientNameLayout = findViewById(R.id.include_new_domestic_name_recipient)
        recipientAccountLayout = findViewById(R.id.include_new_domestic_account_recipient)
        descriptionLayout = findViewById(R.id.include_new_domestic_payment_description)
        purposeLayout = findViewById(R.id.include_new_domestic_purpose_of_payment)
        dateCard = findViewById(R.id.include_new_domestic_date_process)
        urgentLayout = findViewById(R.id.include_new_domestic_urgent_payment)
        additionalInfoToggle = findViewById(R.id.new_domestic_text_additional_info)
        debitModelLayout = findViewById(R.id.include_new_domestic_model_one)
        debitNumberLayout = findViewById(R.id.include_new_domestic_reference_number)
        creditModelLayout = findViewById(R.id.include_new_domestic_model_two)
        creditNumberLayout = findViewById(R.id.include_new_domestic_reference_number_two)
        // Every view must be found before setupViews runs, since it dereferences most of them with
        // !!.
        nextButton = findViewById(R.id.new_domestic_next_button)
        setupViews()
    }

    /**
     * Presenter callback after the account lookup; a null name clears the field instead of leaving
     * the old text.
     */
    override fun showBeneficiaryName(message: String?) {
        recipientNameInput?.setText(Editable.Factory.getInstance().newEditable(message ?: ""))
    }

    /**
     * Only stores the flag; it takes effect when the next button passes it on as the "periodic"
     * extra.
     */
    override fun setPeriodicEnabled(period: Boolean) {
        periodic = period
    }
}
