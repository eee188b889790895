/*
 * Shows a filter screen for dates and amounts, prefilled from a DomesticAccountFiltersObj passed
 * in the launching intent, and hands the edited filters back as the activity result. onCreate
 * reads the intent extras, sets up the two calendars and then wires the views, so the fields can
 * be filled from the incoming filters. The date fields open pickers whose callbacks enable or
 * disable the search button, the clear text resets the fields in place, and the search button
 * packs the current field texts and an active-filter count into the result intent and finishes.
 */
package pridevo.com.mhbklik.ui.screens.advancedfiltersdates

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import butterknife.ButterKnife
import com.google.android.material.textfield.TextInputLayout
import com.pridevo.hbklik.R
import java.util.Calendar
import java.util.concurrent.TimeUnit
import pridevo.com.mhbklik.data.models.aa_dt.custom.DomesticAccountFiltersObj
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.util.DatePickerUtils
import pridevo.com.mhbklik.util.FilterNumberTextWatcherManager

class AdvancedFiltersDatesActivity : BaseActivity() {

    private var toolbar: Toolbar? = null
    private var toolbarTitle: TextView? = null
    /**
     * Fallback filters, using the same date placeholders the clear action writes back; onCreate
     * replaces them with the filters from the intent before any view reads them.
     */
    private var filters: DomesticAccountFiltersObj = DomesticAccountFiltersObj("", "dd.mm.yyyy", "dd.mm.yyyy", "", "", "", "")
    private var maxDateRange: Int = 45
    /**
     * Assigned in onCreate before setupViews, so the picker listeners can rely on both calendars;
     * reading them before onCreate throws.
     */
    private lateinit var dateFromCalendar: Calendar
    private lateinit var dateUntilCalendar: Calendar
    private var dateFromEditText: EditText? = null
    private var dateUntilEditText: EditText? = null
    private var dateFromCard: CardView? = null
    private var dateUntilCard: CardView? = null
    private var amountFromLayout: TextInputLayout? = null
    private var amountUntilLayout: TextInputLayout? = null
    private var clearFiltersText: TextView? = null
    private var searchButton: AppCompatButton? = null

    private fun readFiltersFromIntent() {
        val extras = intent.extras
        // The launching intent must carry a "domesticFilters" extra; if extras or that value is
        // missing, the !! throws and the screen fails to open.
        filters = extras?.getParcelable<DomesticAccountFiltersObj>("domesticFilters")!!
        maxDateRange = extras.getInt("maxDateRange")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_advanced_filters_dates)
        ButterKnife.bind(this)
        readFiltersFromIntent()
        dateFromCalendar = Calendar.getInstance()
        // The start calendar begins two years before now and the end calendar at now, so the
        // initial pair is in the order the search button check needs.
        dateFromCalendar.add(Calendar.YEAR, -2)
        dateUntilCalendar = Calendar.getInstance()
        setupViews()
    }

    public override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    private fun initToolbar() {
        toolbar = findViewById<Toolbar>(R.id.activity_advanced_filters_domestic_account_dt_toolbar)
        // The title TextView is looked up inside the toolbar, not the whole layout.
        toolbarTitle = if (toolbar != null) toolbar!!.findViewById<TextView>(R.id.activity_advanced_filters_domestic_account_dt_toolbar_title) else null
        setSupportActionBar(toolbar)
        val actionBar = getSupportActionBar()
        // The default action bar title is hidden because the custom title TextView shows the text
        // instead.
        actionBar?.setDisplayShowTitleEnabled(false)
        val supportActionBar = getSupportActionBar()
        // The up arrow routes through onSupportNavigateUp, which behaves like back and returns no
        // result.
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

    public override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Every touch is passed to trackTouch first, then dispatched as usual.
        trackTouch(ev)
        return super.dispatchTouchEvent(ev)
    }

    private fun setupViews() {
        initToolbar()
        clearFiltersText = findViewById<TextView>(R.id.activity_advanced_filters_domestic_account_clear_filters_text)

        dateFromCard = findViewById<CardView>(R.id.activity_advanced_filters_domestic_account_date_from)
        dateFromEditText = dateFromCard!!.findViewById<EditText>(R.id.DateEditText)
        dateFromCard?.findViewById<TextView>(R.id.DateTitleText)?.text = getString(R.string.date_from)
        // The date fields show whatever text the incoming filters hold, for example the
        // "dd.mm.yyyy" placeholder when no date was chosen.
        dateFromEditText?.setText(Editable.Factory.getInstance().newEditable(filters.dateFrom))

        dateUntilCard = findViewById<CardView>(R.id.activity_advanced_filters_domestic_account_date_until)
        dateUntilEditText = dateUntilCard!!.findViewById<EditText>(R.id.DateEditText)
        dateUntilCard?.findViewById<TextView>(R.id.DateTitleText)?.text = getString(R.string.date_to)
        dateUntilEditText?.setText(Editable.Factory.getInstance().newEditable(filters.dateUntil))

        // Both date fields are made non-focusable, so a tap fires the click listener that opens
        // the picker instead of giving focus for typing.
        dateFromEditText?.isFocusable = false
        dateFromEditText?.isFocusableInTouchMode = false
        dateFromEditText?.setOnClickListener { openDateFromPicker() }
        dateUntilEditText?.isFocusable = false
        dateUntilEditText?.isFocusableInTouchMode = false
        dateUntilEditText?.setOnClickListener { openDateUntilPicker() }

        amountFromLayout = findViewById<TextInputLayout>(R.id.activity_advanced_filters_domestic_account_amount_from)
        amountFromLayout?.hint = getString(R.string.amount_from)
        // The cast throws if the view with this id is not an EditText.
        val amountFromEdit = amountFromLayout!!.findViewById<View>(R.id.NameInputPlaceholderHintTitleText) as EditText
        amountFromEdit.setText(Editable.Factory.getInstance().newEditable(filters.amountFrom))
        amountFromEdit.inputType = InputType.TYPE_CLASS_NUMBER
        amountFromEdit.addTextChangedListener(FilterNumberTextWatcherManager(amountFromEdit))

        amountUntilLayout = findViewById<TextInputLayout>(R.id.activity_advanced_filters_domestic_account_amount_until)
        amountUntilLayout?.hint = getString(R.string.amount_until)
        val amountUntilEdit = amountUntilLayout!!.findViewById<View>(R.id.NameInputPlaceholderHintTitleText) as EditText
        amountUntilEdit.setText(Editable.Factory.getInstance().newEditable(filters.amountTo))
        amountUntilEdit.inputType = InputType.TYPE_CLASS_NUMBER
        amountUntilEdit.addTextChangedListener(FilterNumberTextWatcherManager(amountUntilEdit))

        searchButton = findViewById<AppCompatButton>(R.id.activity_advanced_filters_domestic_account_search_btn)
        // The amount fields are local, not fields of the class, so the search and clear lambdas
        // capture them here and receive them as arguments.
        searchButton?.setOnClickListener { onSearchClicked(amountFromEdit, amountUntilEdit) }
        clearFiltersText?.setOnClickListener { onClearClicked(amountFromEdit, amountUntilEdit) }
    }

    private fun openDateFromPicker() {
        // The callback gets the picked Calendar and checks it against the current end calendar, so
        // the button reflects the new start date.
        DatePickerUtils.showDatePicker(this, dateFromEditText, dateFromCalendar) { selectedDate ->
            updateSearchButtonState(selectedDate, dateUntilCalendar)
        }
    }

    private fun openDateUntilPicker() {
        // Same as the start picker, but the picked value is checked as the end against the current
        // start calendar.
        DatePickerUtils.showDatePicker(this, dateUntilEditText, dateUntilCalendar) { selectedDate ->
            updateSearchButtonState(dateFromCalendar, selectedDate)
        }
    }

    private fun onSearchClicked(amountFromEdit: EditText, amountUntilEdit: EditText) {
        // Only the date and amount fields come from the screen; the first and last two fields are
        // left as empty strings.
        val filtersObj = DomesticAccountFiltersObj(
            "",
            dateFromEditText?.text.toString(),
            dateUntilEditText?.text.toString(),
            amountFromEdit.text.toString(),
            amountUntilEdit.text.toString(),
            "",
            ""
        )
        val resultIntent = Intent()
            .putExtra("domesticFilters", filtersObj)
            .putExtra(
                "numberOfFilters",
                countActiveFilters(dateFromEditText!!, dateUntilEditText!!, amountFromEdit, amountUntilEdit)
            )
        // RESULT_OK plus finish hands the filters and count back to the caller that started this
        // screen for a result.
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    private fun onClearClicked(amountFromEdit: EditText, amountUntilEdit: EditText) {
        // Resets the fields only; nothing is returned to the caller and the search button state is
        // left as it is until a date is picked again.
        dateFromEditText?.setText(Editable.Factory.getInstance().newEditable("dd.mm.yyyy"))
        dateUntilEditText?.setText(Editable.Factory.getInstance().newEditable("dd.mm.yyyy"))
        amountFromEdit.setText(Editable.Factory.getInstance().newEditable(""))
        amountUntilEdit.setText(Editable.Factory.getInstance().newEditable(""))
    }

    private fun updateSearchButtonState(dateFrom: Calendar, dateUntil: Calendar) {
        val maxRangeMs = TimeUnit.DAYS.toMillis(365L)
        val rangeMs = dateUntil.timeInMillis - dateFrom.timeInMillis
        // The button is enabled only when the start is strictly before the end, so equal instants
        // disable it; for example a start two years back with an end of yesterday enables it.
        if (!dateFrom.before(dateUntil)) {
            disableSearchButton()
        } else {
            searchButton?.isEnabled = true
            searchButton?.isClickable = true
            searchButton?.setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
        }
    }

    private fun disableSearchButton() {
        searchButton?.isEnabled = false
        searchButton?.isClickable = false
        searchButton?.setBackgroundResource(R.drawable.dt_new_document_button_grey)
    }

    private fun countActiveFilters(
        dateFromEdit: EditText,
        dateUntilEdit: EditText,
        amountFromEdit: EditText,
        amountUntilEdit: EditText
    ): Int {
        // Both date fields always count as active filters
        var count = 2
        // Each non-empty amount adds one, so "100" with an empty upper amount gives 3.
        if (amountFromEdit.text.isNotEmpty()) count++
        if (amountUntilEdit.text.isNotEmpty()) count++
        return count
    }
}
