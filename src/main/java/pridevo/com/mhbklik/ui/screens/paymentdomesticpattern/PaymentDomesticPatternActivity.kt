/*
 * Shows a domestic payment form that is prefilled from a template passed in the intent, and lets
 * the user edit recipient, description, purpose, the model and reference pairs, execution date and
 * urgency. onCreate reads the extras and finds the included input layouts, and setupViews then
 * finds each inner edit text and fills it from the template. Purpose and urgency bottom sheets
 * report back through the implemented callback interfaces, which dismiss the sheet and write the
 * chosen text into the field. onNextClicked checks the required fields, builds a DomesticPaymentDT
 * and opens the amount screen. When that screen returns RESULT_OK, this activity finishes with
 * RESULT_OK as well.
 */
package pridevo.com.mhbklik.ui.screens.paymentdomesticpattern

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.view.View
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
import pridevo.com.mhbklik.data.models.main.templates.DomesticAndForeignMappedObject
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.custom.PaymentDomesticPeriodicallyBottomSheetFragment
import pridevo.com.mhbklik.ui.custom.UrgencyPaymentBottomSheetFragment
import pridevo.com.mhbklik.ui.custom.adapter.ListOfItemsBottomSheetAdapter
import pridevo.com.mhbklik.ui.custom.adapter.PaymentUrgencyBottomSheetAdapter
import pridevo.com.mhbklik.ui.screens.paymentdomesticpatterninput.PaymentDomesticInputAmountBillActivity
import pridevo.com.mhbklik.ui.screens.paymentpurposes.PaymentPurposesBottomSheetFragment
import pridevo.com.mhbklik.util.DatePickerTodayRestrictedUtils
import pridevo.com.mhbklik.util.DatePickerUtils
import pridevo.com.mhbklik.util.Utils

/**
 * Implements the periodic, purpose and urgency callback interfaces so the bottom sheets can hand
 * their choices back to this screen.
 */
class PaymentDomesticPatternActivity :
        BaseActivity(),
        PaymentDomesticPeriodicallyBottomSheetFragment.Periodic,
        ListOfItemsBottomSheetAdapter.ChosenPaymentPurpose,
        PaymentUrgencyBottomSheetAdapter.ChosenPaymentUrgency {

    /**
     * Card that holds the DateEditText; setupViews searches for the date field inside this card.
     */
    private var dateCard: CardView? = null

    private var urgentPayLayout: TextInputLayout? = null
    private var toolbarTitle: TextView? = null
    private var toolbar: Toolbar? = null
    private var nextButton: AppCompatButton? = null
    /**
     * Assigned in onCreate before setupViews runs. openDatePicker passes it to the picker, so
     * reading it before onCreate would throw UninitializedPropertyAccessException.
     */
    private lateinit var dateFromCalendar: Calendar
    /**
     * Kept so onPaymentPurposeChosen can dismiss the sheet; each tap on the purpose field replaces
     * it with a new instance.
     */
    private var paymentPurposesFragment: PaymentPurposesBottomSheetFragment? = null
    private var recipientAccountLayout: TextInputLayout? = null
    private var descriptionLayout: TextInputLayout? = null
    private var purposeLayout: TextInputLayout? = null
    private var additionalInfoText: TextView? = null
    private var modelOneLayout: TextInputLayout? = null
    private var referenceNumberLayout: TextInputLayout? = null
    private var modelTwoLayout: TextInputLayout? = null
    private var referenceNumberTwoLayout: TextInputLayout? = null
    private var recipientAccountInput: TextInputEditText? = null
    private var descriptionInput: TextInputEditText? = null
    private var purposeInput: TextInputEditText? = null
    private var modelOneInput: TextInputEditText? = null
    private var referenceNumberInput: TextInputEditText? = null
    private var modelTwoInput: TextInputEditText? = null
    private var referenceNumberTwoInput: TextInputEditText? = null
    private var dateInput: EditText? = null
    private var urgentPayInput: TextInputEditText? = null
    private var detailsLayoutOne: LinearLayout? = null
    private var detailsLayoutTwo: LinearLayout? = null
    /**
     * Kept so onUrgencyChosen can dismiss the sheet; it is replaced each time the urgency field is
     * tapped.
     */
    private var urgencyFragment: UrgencyPaymentBottomSheetFragment? = null

    /**
     * Null when the "templatePassed" extra is missing; every prefill then falls back to an empty
     * string, and the toolbar title falls back to "-".
     */
    private var template: DomesticAndForeignMappedObject? = null

    /**
     * Defaults to true, is overwritten from the intent extra in onCreate, and is forwarded
     * unchanged to the amount screen.
     */
    private var saveByTemplateVisible = true
    /**
     * Starts false and changes only through onPeriodicEnabledChanged; its value is sent as the
     * "periodic" extra.
     */
    private var periodic: Boolean? = false
    /**
     * 0 means the detail sections are hidden and 1 means they are shown; only the toggle listener
     * changes it.
     */
    private var additionalInfoState: Int = 0
    /**
     * Created once, when the activity instance is constructed, with this activity as its Periodic
     * listener.
     */
    private val periodicFragment =
            PaymentDomesticPeriodicallyBottomSheetFragment.newInstance(this)


    /**
     * Requires the layouts that onCreate assigns; each `!!` below throws if an include is missing
     * from the content view.
     */
    private fun setupViews() {
        // setup toolbar
        initToolbar()

        // attach additional info btn listener
        bindAdditionalInfoToggle()

        // setup views
        recipientAccountLayout?.hint =
                getString(R.string.recipient_account_star)
        recipientAccountLayout?.setEndIconDrawable(R.drawable.dt_info_24px)
        // Every include uses the same inner id, so the lookup must be scoped to its own layout; an
        // activity-wide lookup would return the first match for all of them.
        recipientAccountInput = recipientAccountLayout!!
                .findViewById(R.id.NameInputPlaceholderHintTitleText)
        recipientAccountInput?.text =
                Editable.Factory.getInstance().newEditable(
                        template?.destinationAccountNumberOrDestinationAccountSWIFT ?: ""
                )

        descriptionLayout?.hint = getString(R.string.payment_description)
        descriptionInput = descriptionLayout!!
                .findViewById(R.id.NameInputPlaceholderHintTitleText)
        // The description always starts empty; it is not taken from the template.
        descriptionInput?.text = Editable.Factory.getInstance().newEditable("")

        purposeLayout?.hint = getString(R.string.payment_purpose)
        purposeLayout?.setEndIconDrawable(R.drawable.dropdown_24px)
        purposeInput = purposeLayout!!
                .findViewById(R.id.NameInputPlaceholderHintTitleText)
        purposeInput?.text =
                Editable.Factory.getInstance().newEditable(template?.paymentPurpose ?: "")
        // With focus disabled, a tap runs the click listener and opens the purpose sheet instead
        // of the keyboard, so the value can only come from the sheet.
        purposeLayout?.editText?.isFocusable = false
        purposeLayout?.editText?.isFocusableInTouchMode = false
        purposeLayout?.editText?.setOnClickListener { openPaymentPurposeSheet(it) }

        modelOneLayout?.hint = "Model"
        modelOneInput = modelOneLayout!!
                .findViewById(R.id.NameInputPlaceholderHintTitleText)
        modelOneInput?.text =
                Editable.Factory.getInstance().newEditable(
                        template?.debitModelNumberOrDestinationAccountAddress ?: "")
        // Model fields accept digits only and at most two characters; typing "123" stops at "12".
        modelOneInput?.inputType = InputType.TYPE_CLASS_NUMBER
        modelOneInput?.filters = arrayOf(InputFilter.LengthFilter(2))

        referenceNumberLayout?.hint = getString(R.string.payment_reference_number)
        referenceNumberInput = referenceNumberLayout!!
                .findViewById(R.id.NameInputPlaceholderHintTitleText)
        referenceNumberInput?.text =
                Editable.Factory.getInstance().newEditable(
                        template?.debitNumberOrDestinationAccountCity ?: "")

        modelTwoLayout?.hint = "Model"
        modelTwoInput = modelTwoLayout!!
                .findViewById(R.id.NameInputPlaceholderHintTitleText)
        modelTwoInput?.text =
                Editable.Factory.getInstance().newEditable(
                        template?.creditModelNumberOrDestinationIBAN ?: "")
        modelTwoInput?.inputType = InputType.TYPE_CLASS_NUMBER
        modelTwoInput?.filters = arrayOf(InputFilter.LengthFilter(2))

        referenceNumberTwoLayout?.hint =
                getString(R.string.approval_reference_number)
        referenceNumberTwoInput = referenceNumberTwoLayout!!
                .findViewById(R.id.NameInputPlaceholderHintTitleText)
        referenceNumberTwoInput?.text =
                Editable.Factory.getInstance().newEditable(
                        template?.creditNumberOrDestinationAccountName ?: "")

        nextButton = this.findViewById(R.id.fragment_payments_internal_pattern_next_btn)

        dateCard = this.findViewById(R.id.fragment_payments_foreign_date_of_processing)
        dateInput = dateCard!!.findViewById(R.id.DateEditText)
        // The displayed date text is what onNextClicked later passes to Utils.convertToIsoDate, so
        // the picker and this default must produce text that method accepts.
        dateInput?.text =
                Editable.Factory.getInstance().newEditable(DatePickerUtils.getTodayText())
        dateInput?.isFocusable = false
        dateInput?.isFocusableInTouchMode = false
        dateInput?.setOnClickListener { openDatePicker(it) }

        urgentPayLayout =
                this.findViewById(
                        R.id.fragment_payments_internal_pattern_details_urgent_pay_layout)
        urgentPayInput =
                this.findViewById(
                        R.id.fragment_payments_internal_pattern_details_urgent_pay_input)
        // The initial urgency label; onNextClicked turns whatever label is shown into a code with
        // Utils.toUrgencyCode.
        urgentPayInput?.text = Editable.Factory.getInstance().newEditable("Ne")
        // Not focusable, so the field is filled only from the urgency sheet.
        urgentPayLayout?.editText?.isFocusable = false
        urgentPayLayout?.editText?.isFocusableInTouchMode = false
        urgentPayLayout?.editText?.setOnClickListener { openUrgencySheet(it) }

        nextButton?.setOnClickListener { onNextClicked(it) }
    }


    private fun initToolbar() {
        toolbar = this.findViewById(R.id.activity_payments_internal_pattern_toolbar)
        toolbarTitle = toolbar
                ?.findViewById(R.id.activity_payments_internal_pattern_toolbar_title)

        this.setSupportActionBar(toolbar) // make this toolbar the ActionBar

        // The default ActionBar title is hidden because the custom title TextView shows the title
        // instead.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setupToolbar(
                toolbar,
                R.color.colorBackgroundPrimary, // toolbar color
                toolbarTitle,
                R.string.template_name, // title id
                R.color.colorHeaderPrimary, // title color
                R.drawable.icn_back, // back button image
                false
        )

        // Set after setupToolbar, so this text is the last one written to the title view.
        toolbarTitle?.text = template?.title ?: "-"
    }


    /**
     * Flips the two detail sections between GONE and VISIBLE and swaps the plus and minus label,
     * using additionalInfoState to remember which one is shown.
     */
    private fun bindAdditionalInfoToggle() {
        // Requires additionalInfoText and both detail layouts from onCreate; the `!!` calls throw
        // if any lookup failed.
        additionalInfoText!!.setOnClickListener {
            when (additionalInfoState) {
                0 -> {
                    // onClick -> view the hidden elements
                    additionalInfoText!!.text = getString(R.string.additional_info_minus)
                    detailsLayoutOne!!.visibility = View.VISIBLE
                    detailsLayoutTwo!!.visibility = View.VISIBLE
                    additionalInfoState = 1
                }
                else -> {
                    // onClick -> hide the elements
                    additionalInfoText!!.text = getString(R.string.additional_info_plus)
                    detailsLayoutOne!!.visibility = View.GONE
                    detailsLayoutTwo!!.visibility = View.GONE
                    additionalInfoState = 0
                }
            }
        }
    }


    /**
     * Makes the toolbar up arrow act like the back button; returning true marks the navigation as
     * handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }


    /**
     * Dismisses the sheet first and then shows the chosen label, which onNextClicked later
     * converts to an urgency code.
     */
    override fun onUrgencyChosen(selectedPaymentUrgency: String) {
        urgencyFragment?.dismiss()
        urgentPayInput?.text =
                Editable.Factory.getInstance().newEditable(selectedPaymentUrgency)
    }


    override fun onPaymentPurposeChosen(selectedPaymentPurpose: String) {
        paymentPurposesFragment?.dismiss()
        purposeInput?.text =
                Editable.Factory.getInstance().newEditable(selectedPaymentPurpose)
    }


    /**
     * A new sheet is built on every tap. Its own tag is still null before it is added, so it is
     * shown without a tag.
     */
    private fun openPaymentPurposeSheet(view: View) {
        val fragment = PaymentPurposesBottomSheetFragment()
        paymentPurposesFragment = fragment
        fragment.show(supportFragmentManager, paymentPurposesFragment?.tag)
    }


    /**
     * The picker writes into dateInput and starts from dateFromCalendar.
     */
    private fun openDatePicker(view: View) {
        DatePickerTodayRestrictedUtils.showDatePicker(
                this,
                dateInput,
                dateFromCalendar
        ) { onDateSelected(it) }
    }


    private fun onDateSelected(selectedDate: Calendar) {
    }


    /**
     * The activity is passed to the constructor so the sheet can call onUrgencyChosen.
     */
    private fun openUrgencySheet(view: View) {
        val fragment = UrgencyPaymentBottomSheetFragment(this)
        urgencyFragment = fragment
        fragment.show(supportFragmentManager, urgencyFragment?.tag)
    }


    /**
     * Clears earlier errors on the three required layouts before checking them again; the model
     * and reference fields are optional and are not checked.
     */
    private fun onNextClicked(view: View) {
        // clear errors
        Utils.clearLayoutError(this, recipientAccountLayout)
        Utils.clearLayoutError(this, descriptionLayout)
        Utils.clearLayoutError(this, purposeLayout)

        // check if any warnings are to be shown
        val emptyFields =
                Utils.hasEmptyField(
                        listOf(recipientAccountInput, descriptionInput, purposeInput)
                )
        // Utils.hasEmptyField returns a nullable result, and both true and null stop submission
        // here; only an explicit false lets the payment be built.
        if (emptyFields != false) return

        // create DomesticPayment object
        val domesticPayment = DomesticPaymentDT(
                // pattern section
                modelOneInput?.text.toString(),
                referenceNumberInput?.text.toString(),
                modelTwoInput?.text.toString(),
                referenceNumberTwoInput?.text.toString(),

                // payment section
                descriptionInput?.text.toString(),
                purposeInput?.text.toString(),
                0.0,
                template?.title.toString(),
                template?.sourceAccountNumber,
                recipientAccountInput?.text.toString(),

                // date section
                Utils.toUrgencyCode(urgentPayInput?.text.toString()),
                Utils.convertToIsoDate(dateInput?.text.toString()),
                null,
                null
        )

        // Request code 8; onActivityResult does not check it and reacts to the result code alone.
        startActivityForResult(
                Intent(this, PaymentDomesticInputAmountBillActivity::class.java)
                        .putExtra("shouldMakePayment", true)
                        .putExtra("saveByTemplateBtnVisibility", saveByTemplateVisible)
                        .putExtra("periodic", periodic)
                        .putExtra("domesticPayment", domesticPayment),
                8
        )
    }

    /**
     * Only RESULT_OK is handled; it is passed on to the caller with an empty intent and this
     * screen closes. Any other result leaves the form open for editing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(resultCode) {
            Activity.RESULT_OK -> {
                setResult(Activity.RESULT_OK, Intent())
                finish()
            }
        }
    }

    /**
     * Order matters: the calendar, template and layouts must be set before setupViews, which reads
     * the template and uses `!!` on the layouts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_internal_pattern)
        ButterKnife.bind(this)

        // init
        dateFromCalendar = Calendar.getInstance()
        template =
                intent.getParcelableExtra<DomesticAndForeignMappedObject>(
                        "templatePassed")
        // When the extra is absent the save-by-template option stays visible (true).
        saveByTemplateVisible = intent.getBooleanExtra("saveByTemplateBtnVisibility", true)

        recipientAccountLayout =
                findViewById(
                        R.id.include_payment_internal_pattern_recipient_account)
        descriptionLayout =
                findViewById(
                        R.id.include_payment_internal_pattern_payment_description)
        purposeLayout =
                findViewById(
                        R.id.include_payment_internal_pattern_payment_purpose)
        additionalInfoText =
                findViewById(
                        R.id.payment_internal_pattern_text_additional_info)
        detailsLayoutOne =
                findViewById(
                        R.id.activity_payment_internal_pattern_edit_linear_layout_one)
        detailsLayoutTwo =
                findViewById(
                        R.id.activity_payment_internal_pattern_edit_linear_layout_two)
        modelOneLayout =
                findViewById(
                        R.id.include_activity_payment_internal_pattern_edit_model_one)
        referenceNumberLayout =
                findViewById(
                        R.id.include_activity_payment_internal_pattern_edit_reference_number)
        modelTwoLayout =
                findViewById(
                        R.id.include_activity_payment_internal_pattern_edit_model_two)
        referenceNumberTwoLayout =
                findViewById(
                        R.id.include_activity_payment_internal_pattern_edit_reference_number_two)

        // setup views
        setupViews()
    }

    /**
     * Called by the periodic bottom sheet; the value is only stored here and is read when
     * onNextClicked builds the intent.
     */
    override fun onPeriodicEnabledChanged(enabled: Boolean) {
        periodic = enabled
    }
}
