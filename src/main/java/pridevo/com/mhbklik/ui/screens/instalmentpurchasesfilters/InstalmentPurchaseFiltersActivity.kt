/*
 * Lets the user edit the date range and amount range that filter instalment purchases, then
 * returns them to the caller. getIntentData must run before setupViews, because the fields are
 * prefilled from the filters it reads. Picking either date compares the two calendars to enable or
 * disable search. Search packs the current field texts into a new filters object, together with a
 * count of active filters, and finishes with RESULT_OK. Clear resets the fields to their
 * placeholders but leaves the calendars and the search button state unchanged.
 */
package pridevo.com.mhbklik.ui.screens.instalmentpurchasesfilters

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
import com.google.android.material.textfield.TextInputLayout
import com.pridevo.hbklik.R
import java.util.Calendar
import pridevo.com.mhbklik.data.models.aa_dt.custom.DomesticAccountFiltersObj
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.util.DatePickerUtils
import pridevo.com.mhbklik.util.FilterNumberTextWatcherManager

class InstalmentPurchaseFiltersActivity : BaseActivity() {

    private var toolbar: Toolbar? = null

    private var toolbarTitle: TextView? = null

    private var clearFiltersText: TextView? = null

    private var dateFromView: CardView? = null
    private var dateFromEdit: EditText? = null
    /**
     * Starts two years before now while the until calendar starts at now, so the initial range is
     * ordered from earlier to later.
     */
    private var dateFromCalendar = Calendar.getInstance().apply { add(Calendar.YEAR, -2) }

    private var dateUntilView: CardView? = null
    private var dateUntilEdit: EditText? = null
    private var dateUntilCalendar = Calendar.getInstance()

    private var amountFromLayout: TextInputLayout? = null
    private var amountUntilLayout: TextInputLayout? = null

    private var searchButton: AppCompatButton? = null

    /**
     * This placeholder object is replaced in getIntentData before any view reads it.
     */
    private var filters = DomesticAccountFiltersObj("", "dd.mm.yyyy", "dd.mm.yyyy", "", "", "", "")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_instalment_purchase_filters)
        getIntentData()
        setupViews()

    }

    /**
     * Enabled state, clickability and background always change together, so a greyed button never
     * accepts taps.
     */
    private fun disableSearchButton() {
        searchButton?.isEnabled = false
        searchButton?.isClickable = false
        searchButton?.setBackgroundResource(R.drawable.dt_new_document_button_grey)
    }

    private fun enableSearchButton() {
        searchButton?.isEnabled = true
        searchButton?.isClickable = true
        searchButton?.setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
    }

    private fun getIntentData() {

        val extras = intent.extras
        // Throws if the intent has no extras or no "domesticFilters" parcelable, so the caller
        // must always supply one.
        filters = extras?.getParcelable<DomesticAccountFiltersObj>("domesticFilters")!!
    }

    private fun setupViews() {
        initToolbar()

        clearFiltersText = findViewById(R.id.activity_instalment_purchase_filters_clear_filters_text)

        dateFromView = findViewById(R.id.activity_advanced_filters_instalment_purchase_date_from)
        dateFromEdit = dateFromView!!.findViewById(R.id.DateEditText)
        val dateFromTitleText = dateFromView?.findViewById<TextView>(R.id.DateTitleText)
        dateFromTitleText?.text = getString(R.string.date_from)
        dateFromEdit?.text = Editable.Factory.getInstance().newEditable(filters.dateFrom)
        // Focus is disabled so that a tap reaches the click listener and opens the picker instead
        // of a keyboard.
        dateFromEdit?.isFocusable = false
        dateFromEdit?.isFocusableInTouchMode = false
        dateFromEdit?.setOnClickListener {
            // The picked date is checked against the current until calendar; the button state
            // changes only after a pick, not on entry.
            DatePickerUtils.showDatePicker(this, dateFromEdit, dateFromCalendar) { selectedDate ->
                updateSearchButton(selectedDate, dateUntilCalendar)
            }
        }

        dateUntilView = findViewById(R.id.activity_advanced_filters_instalment_purchase_date_until)
        dateUntilEdit = dateUntilView!!.findViewById(R.id.DateEditText)
        val dateUntilTitleText = dateUntilView?.findViewById<TextView>(R.id.DateTitleText)
        dateUntilTitleText?.text = getString(R.string.date_to)
        dateUntilEdit?.text = Editable.Factory.getInstance().newEditable(filters.dateUntil)
        dateUntilEdit?.isFocusable = false
        dateUntilEdit?.isFocusableInTouchMode = false
        dateUntilEdit?.setOnClickListener {
            DatePickerUtils.showDatePicker(this, dateUntilEdit, dateUntilCalendar) { selectedDate ->
                updateSearchButton(dateFromCalendar, selectedDate)
            }
        }

        amountFromLayout = findViewById(R.id.activity_advanced_filters_instalment_purchase_amount_from)
        amountFromLayout?.hint = getString(R.string.amount_from)
        val amountFromEditText =
            amountFromLayout!!.findViewById<EditText>(R.id.NameInputPlaceholderHintTitleText)
        amountFromEditText.text = Editable.Factory.getInstance().newEditable(filters.amountFrom)
        // Each amount field gets its own watcher instance bound to that field.
        amountFromEditText.inputType = InputType.TYPE_CLASS_NUMBER
        amountFromEditText.addTextChangedListener(
            FilterNumberTextWatcherManager(amountFromEditText)
        )

        amountUntilLayout = findViewById(R.id.activity_advanced_filters_instalment_purchase_amount_until)
        amountUntilLayout?.hint = getString(R.string.amount_until)
        val amountToEditText =
            amountUntilLayout!!.findViewById<EditText>(R.id.NameInputPlaceholderHintTitleText)
        amountToEditText.text = Editable.Factory.getInstance().newEditable(filters.amountTo)
        amountToEditText.inputType = InputType.TYPE_CLASS_NUMBER
        amountToEditText.addTextChangedListener(
            FilterNumberTextWatcherManager(amountToEditText)
        )

        searchButton = findViewById(R.id.activity_instalment_purchase_filters_search_btn)
        searchButton?.setOnClickListener {
            // The first and last two values are always empty, and dates are taken as displayed, so
            // an unpicked date returns the "dd.mm.yyyy" placeholder.
            val extras = DomesticAccountFiltersObj(
                "",
                dateFromEdit?.text.toString(),
                dateUntilEdit?.text.toString(),
                amountFromEditText.text.toString(),
                amountToEditText.text.toString(),
                "",
                ""
            )
            // The count is computed from the same four fields that were packed into the extras
            // just above.
            setResult(Activity.RESULT_OK, Intent().putExtra("domesticFilters", extras).putExtra("numberOfFilters", countActiveFilters(dateFromEdit!!, dateUntilEdit!!, amountFromEditText, amountToEditText)))
            finish()
        }

        clearFiltersText?.setOnClickListener {
            // Restores the same placeholders that an unfiltered state uses; the calendars keep the
            // last picked dates.
            dateFromEdit?.text = Editable.Factory.getInstance().newEditable("dd.mm.yyyy")
            dateUntilEdit?.text = Editable.Factory.getInstance().newEditable("dd.mm.yyyy")
            amountFromEditText.text = Editable.Factory.getInstance().newEditable("")
            amountToEditText.text = Editable.Factory.getInstance().newEditable("")
        }

    }

    /**
     * before() is strict, so an equal instant disables search; for example, from 10.05 12:00 and
     * until 10.05 12:00 gives disabled.
     */
    private fun updateSearchButton(from: Calendar, until: Calendar) {
        if (from.before(until)) enableSearchButton()
        else disableSearchButton()
    }

    private fun countActiveFilters(dateFromEdit: EditText, dateUntilEdit: EditText, amountFromEdit: EditText, amountUntilEdit: EditText): Int {
        // Both date fields always count as active filters
        var counter = 2
        // Any non-empty text counts, so both amounts filled gives 4, one gives 3 and none gives 2.
        if (amountFromEdit.text.isNotEmpty()) counter++
        if (amountUntilEdit.text.isNotEmpty()) counter++
        return counter
    }

    /**
     * The system title is hidden because setupToolbar writes the title into the toolbar's own
     * title view.
     */
    private fun initToolbar() {
        toolbar = findViewById(R.id.activity_instalment_purchase_filters_toolbar)
        toolbarTitle =
            toolbar?.findViewById(R.id.activity_instalment_purchase_filters_toolbar_title)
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
     * Up navigation takes the same path as the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Every touch is passed to trackTouch before normal dispatch, and the dispatch result is
     * returned unchanged.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        trackTouch(ev)
        return super.dispatchTouchEvent(ev)
    }

}
