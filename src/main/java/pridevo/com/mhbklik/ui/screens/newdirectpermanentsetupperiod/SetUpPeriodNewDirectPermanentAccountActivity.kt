/*
 * Collects the start and end dates for a payment-create object passed in through the intent, then
 * forwards the object to the amount-input screen. The intent flag decides which of two object
 * types is filled and forwarded. Each date picked re-runs the period check, which enables the next
 * button only for a span of at least 30 days with the start before the end. Next writes both dates
 * into the object in ISO form and starts the next screen with request code 8. When that screen
 * returns RESULT_OK, this one also finishes with RESULT_OK, passing completion back to its own
 * caller.
 */
package pridevo.com.mhbklik.ui.screens.newdirectpermanentsetupperiod

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.MotionEvent
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.data.models.aa_dt.AutomatedManagementPaymentCreateDT
import pridevo.com.mhbklik.data.models.aa_dt.EpcgAutomatedManagementPaymentCreateDT
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.screens.directnewpermanentaccoutinputamount.PermanentAccountNewDirectInputAmountActivity
import pridevo.com.mhbklik.util.DatePickerTomorrowRestrictedUtils
import pridevo.com.mhbklik.util.Utils
import java.util.Calendar
import java.util.concurrent.TimeUnit

class SetUpPeriodNewDirectPermanentAccountActivity : BaseActivity() {

    private var permanentAccountName: String? = null
    private var inputFieldsText: ArrayList<Int>? = null
    /**
     * Chooses the branch in proceedToNextScreen: true fills and forwards epcgPaymentCreateObj,
     * false fills paymentCreateObj along with the name and the input-field list.
     */
    private var isEpcgPayment = false
    private var epcgPaymentCreateObj: EpcgAutomatedManagementPaymentCreateDT? = null
    private var paymentCreateObj: AutomatedManagementPaymentCreateDT? = null
    private var startDateCard: CardView? = null
    private var endDateCard: CardView? = null
    private var periodLayout: TextInputLayout? = null
    private var toolbarTitle: TextView? = null
    private var toolbar: Toolbar? = null
    private var nextButton: AppCompatButton? = null

    /**
     * All three start at the current time in onCreate and must be set before initViews wires the
     * pickers that read them.
     */
    private lateinit var todayCalendar: Calendar
    private lateinit var dateFromCalendar: Calendar
    private lateinit var dateUntilCalendar: Calendar

    private var startDateEditText: EditText? = null
    private var endDateEditText: EditText? = null
    private var periodEditText: TextInputEditText? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_up_period_new_direct_permanent_account)

        // These extra keys are the same ones written again in proceedToNextScreen, so the next
        // screen receives the object under the same names.
        permanentAccountName = intent.getStringExtra("directPermanentAccountName")
        inputFieldsText = intent.getIntegerArrayListExtra("inputFieldsText")
        isEpcgPayment = intent.getBooleanExtra("isEPCGPayment", false)
        epcgPaymentCreateObj = intent.getParcelableExtra("EPCGDirectPaymentCreateObj")
        paymentCreateObj = intent.getParcelableExtra("directPaymentCreateObj")
        todayCalendar = Calendar.getInstance()
        dateFromCalendar = Calendar.getInstance()
        dateUntilCalendar = Calendar.getInstance()

        // The cards and the period layout must be looked up before initViews, which dereferences
        // them with !! and would throw if a view were missing.
        startDateCard = findViewById(R.id.direct_set_up_period_permanent_account_date_of_start)
        endDateCard = findViewById(R.id.direct_set_up_period_permanent_account_date_of_end)
        periodLayout = findViewById(R.id.direct_set_up_period_permanent_account_period)
        nextButton = findViewById(R.id.direct_set_up_period_permanent_account_next_button)

        initViews()
    }

    // The next button is enabled only for a period of at least 30 days.
    private fun validatePeriod(dateFrom: Calendar, dateUntil: Calendar, period: String) {
        // TimeUnit.toDays truncates, so a difference of 2,592,000,000 ms gives 30 and enables the
        // button, but 29 days and 23 hours gives 29 and disables it.
        val difference = dateUntil.timeInMillis - dateFrom.timeInMillis
        if (TimeUnit.MILLISECONDS.toDays(difference) >= 30L && dateFrom.before(dateUntil)) {
            enableNextButton()
        } else {
            disableNextButton()
        }
    }

    private fun openStartDatePicker() {
        // The callback checks the newly picked start against the current end calendar, so changing
        // either date re-evaluates the whole period.
        DatePickerTomorrowRestrictedUtils.showDatePicker(this, startDateEditText, dateFromCalendar) { selectedDate ->
            validatePeriod(selectedDate, dateUntilCalendar, periodEditText?.text.toString())
        }
    }

    private fun openEndDatePicker() {
        // Mirror of the start picker: the picked end is checked against the current start
        // calendar.
        DatePickerTomorrowRestrictedUtils.showDatePicker(this, endDateEditText, dateUntilCalendar) { selectedDate ->
            validatePeriod(dateFromCalendar, selectedDate, periodEditText?.text.toString())
        }
    }

    private fun proceedToNextScreen() {
        // Dates that still contain placeholder letters are not filled in yet.
        val startText = startDateEditText?.text ?: return
        if (startText.any { it in setOf('d', 'm', 'y') }) return
        val endText = endDateEditText?.text ?: return
        if (endText.any { it in setOf('d', 'm', 'y') }) return

        // The EPCG branch forwards only the object and the flag. Request code 8 must match the
        // check in onActivityResult, or this screen will not finish when the flow completes.
        if (isEpcgPayment) {
            epcgPaymentCreateObj?.startDate = Utils.convertToIsoDate(startDateEditText?.text.toString())
            epcgPaymentCreateObj?.expiryDate = Utils.convertToIsoDate(endDateEditText?.text.toString())
            startActivityForResult(
                Intent(this, PermanentAccountNewDirectInputAmountActivity::class.java)
                    .putExtra("EPCGDirectPaymentCreateObj", epcgPaymentCreateObj)
                    .putExtra("isEPCGPayment", isEpcgPayment),
                8
            )
            return
        }
        // When paymentCreateObj is null the safe calls skip both assignments, and the intent still
        // starts with a null extra.
        paymentCreateObj?.startDate = Utils.convertToIsoDate(startDateEditText?.text.toString())
        paymentCreateObj?.expiryDate = Utils.convertToIsoDate(endDateEditText?.text.toString())
        startActivityForResult(
            Intent(this, PermanentAccountNewDirectInputAmountActivity::class.java)
                .putIntegerArrayListExtra("inputFieldsText", inputFieldsText)
                .putExtra("directPaymentCreateObj", paymentCreateObj)
                .putExtra("directPermanentAccountName", permanentAccountName)
                .putExtra("isEPCGPayment", isEpcgPayment),
            8
        )
    }

    private fun initViews() {
        setupToolbar()

        // Starts disabled, because no date has been picked yet and validatePeriod has not run.
        disableNextButton()

        // Both cards contain views with the same IDs, so each lookup is scoped to its own card to
        // get separate start and end fields.
        startDateEditText = startDateCard!!.findViewById<EditText>(R.id.DateEditText)
        startDateCard?.findViewById<TextView>(R.id.DateTitleText)?.text = getString(R.string.date_of_start)
        // A non-focusable field opens no keyboard, so a tap only triggers the click listener and
        // its date picker.
        startDateEditText?.isFocusable = false
        startDateEditText?.isFocusableInTouchMode = false
        startDateEditText?.setOnClickListener {
            openStartDatePicker()
        }

        endDateEditText = endDateCard!!.findViewById<EditText>(R.id.DateEditText)
        endDateCard?.findViewById<TextView>(R.id.DateTitleText)?.text = getString(R.string.date_of_end)
        endDateEditText?.isFocusable = false
        endDateEditText?.isFocusableInTouchMode = false
        endDateEditText?.setOnClickListener {
            openEndDatePicker()
        }

        // The period field is shown as a fixed, disabled dropdown that the user cannot edit.
        periodLayout?.editText?.isFocusable = false
        periodLayout?.editText?.isFocusableInTouchMode = false
        periodLayout?.editText?.isEnabled = false

        periodLayout!!.hint = getString(R.string.accounting_period)
        periodLayout!!.setEndIconDrawable(R.drawable.dropdown_24px)
        periodEditText = periodLayout!!.findViewById(R.id.NameInputPlaceholderHintTitleText)
        // The period always shows the monthly label, and nothing on this screen changes it.
        var text: Editable = Editable.Factory.getInstance().newEditable(getString(R.string.monthly))
        periodEditText?.setText(text)
        periodEditText?.background = getDrawable(R.drawable.dt_shape_text_inpu_end_icon_disabled_light_gray)

        nextButton?.setOnClickListener {
            proceedToNextScreen()
        }
    }

    private fun setupToolbar() {
        toolbar = findViewById(R.id.direct_set_up_period_permanent_account_linear_toolbar)
        toolbarTitle = toolbar?.findViewById(R.id.direct_set_up_period_permanent_account_linear_toolbar_title)
        setSupportActionBar(toolbar)
        // The up arrow is off while the home area stays shown; setupToolbarWithTitle from
        // BaseActivity then applies the colours, title and back icon.
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        setupToolbarWithTitle(
            toolbar,
            R.color.colorBackgroundPrimary,
            toolbarTitle,
            getString(R.string.set_up_period),
            R.color.colorHeaderPrimary,
            R.drawable.icn_back,
            false
        )
    }

    /**
     * Setting both the enabled state and the background keeps the button's look in step with
     * whether it responds.
     */
    private fun disableNextButton() {
        nextButton?.isEnabled = false
        nextButton?.isClickable = false
        nextButton?.setBackgroundResource(R.drawable.dt_new_document_button_grey)
    }

    private fun enableNextButton() {
        nextButton?.isEnabled = true
        nextButton?.isClickable = true
        nextButton?.setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
    }

    /**
     * The toolbar's navigate-up action is routed through the normal back handling.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Each touch is passed to trackTouch before the normal dispatch, so tracking sees events
        // even when a child view consumes them.
        trackTouch(event)
        return super.dispatchTouchEvent(event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful return from request 8 closes this screen. A cancel leaves it open with
        // its dates so the user can change them.
        if (requestCode == 8 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
    }
}
