/*
 * Shows a filter screen for card transactions where the user picks a date range and an amount
 * range, then returns the chosen values to the calling activity as a result. onCreate reads the
 * incoming filter object and date limit from the intent, sets the two calendars, then builds the
 * views, whose text starts from the incoming object. Picking a date updates its calendar's pair
 * and re-checks that "from" is strictly before "until", turning the search button on or off.
 * Search packs the four field texts and a filter count into the result intent and finishes.
 */
package pridevo.com.mhbklik.ui.screens.cardtransactionsfilter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.view.MotionEvent
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import butterknife.ButterKnife
import com.google.android.material.textfield.TextInputLayout
import com.pridevo.hbklik.R
import java.util.Calendar
import pridevo.com.mhbklik.data.models.aa_dt.custom.DomesticAccountFiltersObj
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.util.DatePickerUtils
import pridevo.com.mhbklik.util.FilterNumberTextWatcherManager

/**
 * Expects the caller to start it for a result and to pass a "domesticFilters" parcelable and a
 * "maxDateRange" int in the extras.
 */
class AdvancedFiltersCardTransactionsActivity : BaseActivity() {

    private var toolbarTitle: TextView? = null
    private var toolbar: Toolbar? = null
    private var clearFiltersText: TextView? = null
    private var dateFromCard: CardView? = null
    private var dateUntilCard: CardView? = null
    private var amountFromLayout: TextInputLayout? = null
    private var amountUntilLayout: TextInputLayout? = null
    private var searchButton: AppCompatButton? = null

    private var dateUntilEditText: EditText? = null
    private var dateFromEditText: EditText? = null

    /**
     * Start date given to the "from" picker. It is set in onCreate to today minus maxDateRange
     * days and must be assigned before either date field is clicked.
     */
    private lateinit var dateFromCalendar: Calendar
    /**
     * Start date given to the "until" picker, set to the current moment in onCreate.
     */
    private lateinit var dateUntilCalendar: Calendar

    /**
     * Both date slots hold the "dd.mm.yyyy" placeholder, which is also the text the clear action
     * writes back.
     */
    private var domesticFilters = DomesticAccountFiltersObj("", "dd.mm.yyyy", "dd.mm.yyyy", "", "", "", "")
    /**
     * Number of days the "from" calendar is moved back from today, for example 45 gives a start 45
     * days before now. The value is replaced from the intent before it is used.
     */
    private var maxDateRange = 45


    /**
     * The search button is enabled only when dateFrom is strictly earlier than dateUntil; equal
     * instants disable it.
     */
    private fun validateDateRange(dateFrom: Calendar, dateUntil: Calendar) {
        if (dateFrom.before(dateUntil)) {
            searchButton?.isEnabled = true
            searchButton?.isClickable = true
            searchButton?.setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
        } else
            disableSearchButton()
    }


    private fun initViews() {
        initToolbar()

        clearFiltersText = findViewById(R.id.activity_advanced_filters_card_transactions_clear_filters_text)

        // === Date from ===
        dateFromCard = findViewById(R.id.activity_advanced_filters_card_transactions_date_from)
        // Each date card includes the same layout, so the EditText is looked up inside the card
        // rather than across the whole activity.
        dateFromEditText = dateFromCard!!.findViewById(R.id.DateEditText)
        dateFromCard?.findViewById<TextView>(R.id.DateTitleText)?.text = getString(R.string.date_from)
        dateFromEditText?.text = Editable.Factory.getInstance().newEditable(domesticFilters.dateFrom)
        // With focus turned off, the keyboard does not open and text cannot be typed, so the click
        // listener with the picker is the only way to set a date.
        dateFromEditText?.isFocusable = false
        dateFromEditText?.isFocusableInTouchMode = false

        dateFromEditText?.setOnClickListener {
            // The callback re-checks the range using the newly picked "from" date and the current
            // "until" calendar.
            DatePickerUtils.showDatePicker(this, dateFromEditText, dateFromCalendar) { selectedDate ->
                validateDateRange(selectedDate, dateUntilCalendar)
            }
        }

        // === Date until ===
        dateUntilCard = findViewById(R.id.activity_advanced_filters_card_transactions_date_until)
        dateUntilEditText = dateUntilCard!!.findViewById(R.id.DateEditText)
        dateUntilCard?.findViewById<TextView>(R.id.DateTitleText)?.text = getString(R.string.date_to)
        dateUntilEditText?.text = Editable.Factory.getInstance().newEditable(domesticFilters.dateUntil)
        dateUntilEditText?.isFocusable = false
        dateUntilEditText?.isFocusableInTouchMode = false

        dateUntilEditText?.setOnClickListener {
            // Here the picked date is the "until" end and is checked against the stored "from"
            // calendar.
            DatePickerUtils.showDatePicker(this, dateUntilEditText, dateUntilCalendar) { selectedDate ->
                validateDateRange(dateFromCalendar, selectedDate)
            }
        }

        // === Amount from ===
        amountFromLayout = findViewById(R.id.activity_advanced_filters_card_transactions_amount_from)
        amountFromLayout?.hint = getString(R.string.amount_from)
        // The input lives inside the TextInputLayout, so it is found from the layout and kept as a
        // local that the search and clear listeners below capture.
        val amountFromEditText: EditText = amountFromLayout!!.findViewById(R.id.NameInputPlaceholderHintTitleText)
        amountFromEditText.text = Editable.Factory.getInstance().newEditable(domesticFilters.amountFrom)
        amountFromEditText.inputType = InputType.TYPE_CLASS_NUMBER
        amountFromEditText.addTextChangedListener(FilterNumberTextWatcherManager(amountFromEditText))

        // === Amount until ===
        amountUntilLayout = findViewById(R.id.activity_advanced_filters_card_transactions_amount_until)
        amountUntilLayout?.hint = getString(R.string.amount_until)
        val amountUntilEditText: EditText = amountUntilLayout!!.findViewById(R.id.NameInputPlaceholderHintTitleText)
        amountUntilEditText.text = Editable.Factory.getInstance().newEditable(domesticFilters.amountTo)
        amountUntilEditText.inputType = InputType.TYPE_CLASS_NUMBER
        amountUntilEditText.addTextChangedListener(FilterNumberTextWatcherManager(amountUntilEditText))

        searchButton = findViewById(R.id.activity_advanced_filters_card_transactions_search_btn)

        searchButton?.setOnClickListener {
            // Builds the result from the current field texts. The dates and amounts are sent as
            // typed strings, and the other three slots are left empty.
            val filtersObj = DomesticAccountFiltersObj(
                    "",
                    dateFromEditText?.text.toString(),
                    dateUntilEditText?.text.toString(),
                    amountFromEditText.text.toString(),
                    amountUntilEditText.text.toString(),
                    "",
                    ""
            )

            val data = Intent().putExtra("domesticFilters", filtersObj)
            // With both amounts filled the count is 4; with neither it is 2.
            val numberOfFilters = countActiveFilters(dateFromEditText!!, dateUntilEditText!!, amountFromEditText, amountUntilEditText)
            data.putExtra("numberOfFilters", numberOfFilters)

            setResult(Activity.RESULT_OK, data)
            finish()
        }

        clearFiltersText?.setOnClickListener {
            // Only the texts are reset. The calendars and the search button's state stay as they
            // were.
            dateFromEditText?.text = Editable.Factory.getInstance().newEditable("dd.mm.yyyy")
            dateUntilEditText?.text = Editable.Factory.getInstance().newEditable("dd.mm.yyyy")
            amountFromEditText.text = Editable.Factory.getInstance().newEditable("")
            amountUntilEditText.text = Editable.Factory.getInstance().newEditable("")
        }

    }


    private fun disableSearchButton() {
        searchButton?.isEnabled = false
        searchButton?.isClickable = false
        searchButton?.setBackgroundResource(R.drawable.dt_new_document_button_grey)
    }


    private fun readIntentExtras() {
        val extras = intent.extras

        // The incoming object supplies the starting texts that initViews puts into all four
        // fields.
        domesticFilters = if (extras != null)
            extras.getParcelable("domesticFilters")!!
        else
            null!!

        // Bundle.getInt returns 0 when the key is missing, which puts the "from" calendar at the
        // current time.
        maxDateRange = extras.getInt("maxDateRange")
    }


    /**
     * The date inputs are not read. Each non-empty amount field adds one to the base count of 2.
     */
    private fun countActiveFilters(
            dateFromInput: EditText,
            dateUntilInput: EditText,
            amountFromInput: EditText,
            amountUntilInput: EditText
    ): Int {
        // Both date filters are always counted
        var activeFilters = 2

        if (amountFromInput.text.isNotEmpty())
            activeFilters++

        if (amountUntilInput.text.isNotEmpty())
            activeFilters++

        return activeFilters
    }


    private fun initToolbar() {
        toolbar = findViewById(R.id.activity_advanced_filters_card_transactions_dt_toolbar)
        toolbarTitle = toolbar?.findViewById(R.id.activity_advanced_filters_card_transactions_dt_toolbar_title)

        // Setting the toolbar as the action bar lets the up arrow reach onSupportNavigateUp.
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setupToolbar(
                toolbar,
                R.color.colorBackgroundPrimary,
                toolbarTitle,
                R.string.filters,
                R.color.colorHeaderPrimary,
                R.drawable.icn_back,
                false
        )
    }


    /**
     * Makes the toolbar's up arrow act as the back button, which closes the screen without setting
     * a result.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }


    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Every touch goes to trackTouch before normal dispatch, and the result of the normal
        // dispatch is returned.
        trackTouch(event)
        return super.dispatchTouchEvent(event)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_advanced_filters_card_transactions)

        ButterKnife.bind(this)

        // This must run before the calendar setup because it supplies maxDateRange. It must also
        // run before initViews, which reads domesticFilters for the starting texts.
        readIntentExtras()

        dateFromCalendar = Calendar.getInstance()
        dateFromCalendar.add(Calendar.DAY_OF_YEAR, -maxDateRange)
        dateUntilCalendar = Calendar.getInstance()

        initViews()
    }
}
