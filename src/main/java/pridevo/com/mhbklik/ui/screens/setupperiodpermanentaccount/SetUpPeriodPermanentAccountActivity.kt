/*
 * Collects the start date, end date and recurrence period for an automated classic payment
 * received from the previous screen, then forwards the updated payment to
 * PermanentAccountNewClassicInputAmountActivity. onCreate reads the AutomatedClassicPaymentDT
 * extra, creates the calendars and finds the cards, layout and button before initViews wires the
 * listeners. Each date pick or period choice calls validatePeriod, which enables the next button
 * only when the span between the two dates covers the chosen period. When the next screen returns
 * RESULT_OK for request 8, this screen also returns RESULT_OK and finishes.
 */
package pridevo.com.mhbklik.ui.screens.setupperiodpermanentaccount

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

import java.util.Calendar
import java.util.concurrent.TimeUnit

import pridevo.com.mhbklik.data.models.aa_dt.AutomatedClassicPaymentDT
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.custom.adapter.ListOfItemsBottomSheetAdapter
import pridevo.com.mhbklik.ui.screens.accountingperiod.AccountingPeriodBottomSheetFragment
import pridevo.com.mhbklik.ui.screens.classicpermanentaccountnumberandamount.PermanentAccountNewClassicInputAmountActivity
import pridevo.com.mhbklik.util.DatePickerTomorrowRestrictedUtils
import pridevo.com.mhbklik.util.Utils

class SetUpPeriodPermanentAccountActivity : BaseActivity(),
    ListOfItemsBottomSheetAdapter.ChosenPaymentPurpose {

    private var toolbar: Toolbar? = null

    private var toolbarTitle: TextView? = null

    private var startDateCard: CardView? = null

    private var endDateCard: CardView? = null

    private var periodLayout: TextInputLayout? = null

    private var nextButton: AppCompatButton? = null

    private var startDateEdit: EditText? = null

    private var endDateEdit: EditText? = null

    private var periodEdit: TextInputEditText? = null

    /**
     * These back the two date pickers and are lateinit, so onCreate must assign them before any
     * listener or validatePeriod reads them.
     */
    private lateinit var dateFromCalendar: Calendar
    private lateinit var dateUntilCalendar: Calendar

    private lateinit var today: Calendar

    /**
     * A new sheet is created on every tap of the period field; the reference is kept so
     * onPaymentPurposeChosen can dismiss the sheet that delivered the choice.
     */
    private var accountingPeriodSheet: AccountingPeriodBottomSheetFragment? = null

    /**
     * Payment passed in and out under the classicPaymentCreateObj key; if the extra is absent it
     * stays null, the field assignments on next are skipped and null is forwarded.
     */
    private var automatedPayment: AutomatedClassicPaymentDT? = null

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    private fun initToolbar() {
        toolbar = findViewById(R.id.set_up_period_permanent_account_linear_toolbar)
        toolbarTitle = toolbar?.findViewById(R.id.set_up_period_permanent_account_linear_toolbar_title)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setupToolbarWithTitle(
            toolbar,
            R.color.colorBackgroundPrimary,
            toolbarTitle,
            this.getString(R.string.set_up_period),
            R.color.colorHeaderPrimary,
            R.drawable.icn_back,
            false
        )
    }

    /**
     * Callback from the bottom sheet list: it closes the sheet, shows the picked text in the
     * period field and rechecks the span with the current calendars, so the button state follows
     * the new period.
     */
    override fun onPaymentPurposeChosen(selectedPaymentPurpose: String) {
        accountingPeriodSheet?.dismiss()
        periodEdit?.setText(Editable.Factory.getInstance().newEditable(selectedPaymentPurpose))
        validatePeriod(dateFromCalendar, dateUntilCalendar, periodEdit?.text.toString())
    }

    /**
     * Enables next only when the frequency equals one of the five localized period strings and the
     * end lies after the start by at least that many whole days (1, 30, 90, 180 or 365); any other
     * text disables it.
     */
    private fun validatePeriod(
        startDate: Calendar,
        endDate: Calendar,
        frequency: String
    ) {
        val startMillis = startDate.timeInMillis
        val endMillis = endDate.timeInMillis
        val diff = endMillis - startMillis
        // toDays truncates, so a gap of 29 days and 23 hours counts as 29 and fails the monthly
        // check, while exactly 30 days passes; an end before the start gives a negative count and
        // fails as well.
        val diffInDays = TimeUnit.MILLISECONDS.toDays(diff)

        if (frequency == getString(R.string.daily)) {
            if (diffInDays >= 1 && startDate.before(endDate)) {
                enableNextButton()
            } else {
                disableNextButton()
            }
        } else if (frequency == getString(R.string.monthly)) {
            if (diffInDays >= 30 && startDate.before(endDate)) {
                enableNextButton()
            } else {
                disableNextButton()
            }
        } else if (frequency == getString(R.string.quarterly)) {
            if (diffInDays >= 90 && startDate.before(endDate)) {
                enableNextButton()
            } else {
                disableNextButton()
            }
        } else if (frequency == getString(R.string.semi_annually)) {
            if (diffInDays >= 180 && startDate.before(endDate)) {
                enableNextButton()
            } else {
                disableNextButton()
            }
        } else if (frequency == getString(R.string.yearly)) {
            val yearInMillis = TimeUnit.DAYS.toMillis(365)

            if (diffInDays >= 365 && startDate.before(endDate)) {
                enableNextButton()
            } else {
                disableNextButton()
            }
        } else {
            disableNextButton()
        }
    }

    private fun initViews() {
        initToolbar()

        // The button starts disabled and turns on only after a date pick or a period choice runs
        // validatePeriod, even though monthly is prefilled below.
        disableNextButton()

        // Both date cards reuse the same inner ids, so DateEditText and DateTitleText are looked
        // up inside each card rather than on the activity; the !! throws if onCreate did not find
        // the card.
        startDateEdit = startDateCard!!.findViewById(R.id.DateEditText)
        val startDateTitle = startDateCard?.findViewById<TextView>(R.id.DateTitleText)
        startDateTitle?.text = getString(R.string.date_of_start)
        // Not focusable, so a tap opens the date picker instead of the keyboard.
        startDateEdit?.isFocusable = false
        startDateEdit?.isFocusableInTouchMode = false
        // The picker receives dateFromCalendar, and its callback validates the selected date
        // against the current end calendar and period text.
        startDateEdit?.setOnClickListener { view ->
            DatePickerTomorrowRestrictedUtils.showDatePicker(
                this@SetUpPeriodPermanentAccountActivity,
                startDateEdit,
                dateFromCalendar
            ) { selectedDate ->
                validatePeriod(selectedDate, dateUntilCalendar, periodEdit?.text.toString())
            }
        }

        endDateEdit = endDateCard!!.findViewById(R.id.DateEditText)
        val endDateTitle = endDateCard?.findViewById<TextView>(R.id.DateTitleText)
        endDateTitle?.text = getString(R.string.date_of_end)
        endDateEdit?.isFocusable = false
        endDateEdit?.isFocusableInTouchMode = false
        // Mirrors the start field: the callback validates the current start calendar against the
        // newly selected end date.
        endDateEdit?.setOnClickListener { view ->
            DatePickerTomorrowRestrictedUtils.showDatePicker(
                this@SetUpPeriodPermanentAccountActivity,
                endDateEdit,
                dateUntilCalendar
            ) { selectedDate ->
                validatePeriod(dateFromCalendar, selectedDate, periodEdit?.text.toString())
            }
        }

        // The period field is read-only as well; tapping it opens an
        // AccountingPeriodBottomSheetFragment, whose choice comes back through
        // onPaymentPurposeChosen.
        periodLayout?.editText?.isFocusable = false
        periodLayout?.editText?.isFocusableInTouchMode = false
        periodLayout?.editText?.setOnClickListener { _ ->
            accountingPeriodSheet = AccountingPeriodBottomSheetFragment()
            accountingPeriodSheet?.show(supportFragmentManager, accountingPeriodSheet?.tag)
        }
        periodLayout!!.hint = getString(R.string.accounting_period)
        periodLayout!!.setEndIconDrawable(R.drawable.dropdown_24px)
        // periodEdit is the field that validatePeriod and the empty-field check read, and it is
        // prefilled with the localized monthly string.
        periodEdit = periodLayout!!.findViewById(R.id.NameInputPlaceholderHintTitleText)
        val monthly  = Editable.Factory.getInstance().newEditable(getString(R.string.monthly))
        periodEdit?.text = monthly

        // Checks on next run in order: the required check on the period layout, the empty-field
        // check, then the two date placeholder checks; any failure returns without leaving the
        // screen.
        nextButton?.setOnClickListener { _ ->
            Utils.validateRequired(this@SetUpPeriodPermanentAccountActivity, periodLayout)

            val listOfInputFieldsToValidate = listOf(
                periodEdit,
            )

            // Any result other than false stops the click here.
            if (Utils.hasEmptyField(listOfInputFieldsToValidate) != false) {
                return@setOnClickListener
            }

            // A date that still contains the d/m/y placeholder has not been picked
            val pattern = setOf('d', 'm', 'y')
            val startText = startDateEdit?.text ?: return@setOnClickListener
            if (startText.any { it in pattern }) {
                return@setOnClickListener
            }

            val endText = endDateEdit?.text ?: return@setOnClickListener
            if (endText.any { it in pattern }) {
                return@setOnClickListener
            }

            // Utils converts the displayed dates to ISO form and the period text to a frequency
            // code before the payment is forwarded.
            automatedPayment?.obligationDate = Utils.convertToIsoDate(startDateEdit?.text.toString())
            automatedPayment?.expiryDate = Utils.convertToIsoDate(endDateEdit?.text.toString())
            automatedPayment?.accountingPeriod = Utils.toFrequencyCode(periodEdit?.text.toString())

            val myIntent = Intent(
                this,
                PermanentAccountNewClassicInputAmountActivity::class.java
            ).putExtra("classicPaymentCreateObj", automatedPayment)
            // Uses request code 8, the one onActivityResult checks to close this screen when the
            // amount screen succeeds.
            startActivityForResult(myIntent, 8)
        }
    }

    /**
     * Besides isEnabled, clickability and the grey background are switched as well, so the button
     * both looks and behaves disabled.
     */
    private fun disableNextButton(){
        nextButton?.isEnabled = false
        nextButton?.isClickable = false
        nextButton?.setBackgroundResource(R.drawable.dt_new_document_button_grey)
    }

    private fun enableNextButton(){
        nextButton?.isEnabled = true
        nextButton?.isClickable = true
        nextButton?.setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
    }

    /**
     * Every touch is handed to trackTouch from the base class before normal dispatch, and the
     * usual dispatch result is returned.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        trackTouch(event)
        return super.dispatchTouchEvent(event)
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK from request 8 is passed back, which closes this screen along with the
        // one that succeeded; any other result leaves it open for edits.
        if (requestCode == 8) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK, Intent())
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_up_period_permanent_account)

        automatedPayment =
            this.intent.getParcelableExtra<AutomatedClassicPaymentDT?>("classicPaymentCreateObj")

        // The calendars must exist before initViews, because the date listeners and validatePeriod
        // read these lateinit fields.
        today = Calendar.getInstance()
        dateFromCalendar = Calendar.getInstance()
        dateUntilCalendar = Calendar.getInstance()
        // These lookups must come before initViews, which dereferences startDateCard, endDateCard
        // and periodLayout with !!.
        startDateCard = findViewById(R.id.set_up_period_permanent_account_date_of_start)
        endDateCard = findViewById(R.id.set_up_period_permanent_account_date_of_end)
        periodLayout = findViewById(R.id.set_up_period_permanent_account_period)
        nextButton = findViewById(R.id.set_up_period_permanent_account_next_button)
        initViews()
    }
}
