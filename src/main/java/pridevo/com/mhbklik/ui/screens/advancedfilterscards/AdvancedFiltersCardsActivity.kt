/*
 * Collects card filter criteria on a form with two masked date fields, prefilled with a dd.mm.yyyy
 * placeholder, and two amount fields. onCreate inflates the layout and calls initViews, which
 * looks up each input and binds the search and clear actions to the same four fields. Searching
 * returns RESULT_OK to the caller with only a myCards flag and the number of filled-in filters,
 * not the values themselves. Clearing puts every field back to its starting text. A result with
 * request code 8 also ends this screen with RESULT_OK.
 */
package pridevo.com.mhbklik.ui.screens.advancedfilterscards

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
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
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.util.DateInputMask

class AdvancedFiltersCardsActivity : BaseActivity() {
    /**
     * These views are filled in by initViews and initToolbar during onCreate and stay null before
     * that.
     */
    private var toolbar: Toolbar? = null
    private var toolbarTitle: TextView? = null
    private var clearFiltersText: TextView? = null
    private var dateFromCard: CardView? = null
    private var dateUntilCard: CardView? = null
    private var amountFromLayout: TextInputLayout? = null
    private var amountUntilLayout: TextInputLayout? = null
    private var searchButton: AppCompatButton? = null

    /**
     * Initialize views programmatically
     */
    private fun initViews() {
        initToolbar()
        clearFiltersText = findViewById(R.id.activity_advanced_filters_cards_clear_filters_text)
        dateFromCard = findViewById(R.id.activity_advanced_filters_card_date_from)
        // Both date cards reuse the child id DateEditText, so each field is looked up inside its
        // own card; the !! throws if the card is missing from the layout.
        val dateFromInputText = dateFromCard!!.findViewById<View>(R.id.DateEditText) as EditText
        // The placeholder is real text, not a hint; resetFilters and countActiveFilters compare
        // against this exact string, so all of them must change together.
        dateFromInputText.text = Editable.Factory.getInstance().newEditable("dd.mm.yyyy")
        // The instance is not kept; it is created only for what its constructor does to the field.
        DateInputMask(dateFromInputText)
        dateUntilCard = findViewById(R.id.activity_advanced_filters_card_date_until)
        val dateUntilInputText = dateUntilCard!!.findViewById<View>(R.id.DateEditText) as EditText
        dateUntilInputText.text = Editable.Factory.getInstance().newEditable("dd.mm.yyyy")
        DateInputMask(dateUntilInputText)
        amountFromLayout = findViewById(R.id.activity_advanced_filters_card_amount_from)
        amountFromLayout?.hint = getString(R.string.amount_from)
        val amountFromEditText =
                amountFromLayout!!.findViewById<View>(R.id.NameInputPlaceholderHintTitleText) as EditText
        amountFromEditText.text = Editable.Factory.getInstance().newEditable("")
        amountUntilLayout = findViewById(R.id.activity_advanced_filters_card_amount_until)
        amountUntilLayout?.hint = getString(R.string.amount_until)
        val amountUntilEditText =
                amountUntilLayout!!.findViewById<View>(R.id.NameInputPlaceholderHintTitleText) as EditText
        amountUntilEditText.text = Editable.Factory.getInstance().newEditable("")
        // Both click handlers capture these four fields in this order; countActiveFilters treats
        // the first two as dates and the rest as amounts.
        bindSearchButton(dateFromInputText, dateUntilInputText, amountFromEditText, amountUntilEditText)
        bindClearFiltersButton(dateFromInputText, dateUntilInputText, amountFromEditText, amountUntilEditText)
    }

    /**
     * Initialize search button
     */
    private fun bindSearchButton(
            dateFromInputText: EditText,
            dateUntilInputText: EditText,
            amountFromEditText: EditText,
            amountUntilEditText: EditText
    ) {
        searchButton = findViewById(R.id.activity_advanced_filters_card_search_btn)
        searchButton?.setOnClickListener {
            submitFilters(
                    dateFromInputText,
                    dateUntilInputText,
                    amountFromEditText,
                    amountUntilEditText,
                    it
            )
        }
    }

    private fun submitFilters(dateFromInputText: EditText, dateUntilInputText: EditText, amountFromEditText: EditText, amountUntilEditText: EditText, view: View) {
        val applyFiltersIntent = Intent()
        // For example, date from edited, date until still the placeholder, amount from "100" and
        // amount until empty give a numberOfFilters of 2.
        applyFiltersIntent.putExtra("myCards", true)
        applyFiltersIntent.putExtra(
                "numberOfFilters", countActiveFilters(
                dateFromInputText,
                dateUntilInputText,
                amountFromEditText,
                amountUntilEditText
        )
        )
        // The result must be set before finish so the caller receives it.
        setResult(Activity.RESULT_OK, applyFiltersIntent)
        finish()
    }

    /**
     * Restores the starting text from initViews, so a search right after clearing reports 0
     * filters.
     */
    private fun resetFilters(dateFromInputText: EditText, dateUntilInputText: EditText, amountFromEditText: EditText, amountUntilEditText: EditText, view: View) {
        dateFromInputText.text = Editable.Factory.getInstance().newEditable("dd.mm.yyyy")
        dateUntilInputText.text = Editable.Factory.getInstance().newEditable("dd.mm.yyyy")
        amountFromEditText.text = Editable.Factory.getInstance().newEditable("")
        amountUntilEditText.text = Editable.Factory.getInstance().newEditable("")
    }

    // The first two inputs are dates (active unless still the placeholder), the rest are amounts (active when not empty)
    private fun countActiveFilters(vararg inputs: EditText): Int {
        var filtersCounter = 0
        for ((index, input) in inputs.withIndex()) {
            // && binds tighter than ||, so each index is tested only by its own rule. Any date
            // text other than the exact placeholder counts, including an emptied or half-typed
            // field.
            if (index < 2 && input.text.toString() != "dd.mm.yyyy" || index >= 2 && input.text.length > 0) filtersCounter++
        }
        return filtersCounter
    }

    /**
     * Bind clear filters button to clear action
     */
    private fun bindClearFiltersButton(
            dateFromInputText: EditText,
            dateUntilInputText: EditText,
            amountFromEditText: EditText,
            amountUntilEditText: EditText
    ) {
        // If the clear text view was not found, no handler is set and clearing does nothing.
        clearFiltersText?.setOnClickListener {
            resetFilters(
                    dateFromInputText,
                    dateUntilInputText,
                    amountFromEditText,
                    amountUntilEditText,
                    it
            )
        }
    }

    /* Toolbar initializer */
    private fun initToolbar() {
        toolbar = findViewById(R.id.activity_advanced_filters_cards_dt_toolbar)
        if (toolbar != null) {
            toolbarTitle = toolbar!!.findViewById(R.id.activity_advanced_filters_cards_dt_toolbar_title)
        }
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            // The built-in title is hidden and the up arrow shown; setupToolbar then applies the
            // colors, the filters title and the back icon.
            supportActionBar?.setDisplayShowTitleEnabled(false)
        }
        if (supportActionBar != null) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        setupToolbar(
                toolbar, R.color.colorBackgroundPrimary, toolbarTitle, R.string.filters,
                R.color.colorHeaderPrimary, R.drawable.icn_back, false
        )
    }

    override fun onSupportNavigateUp(): Boolean {
        // The up arrow behaves like the back button, and returning true marks the navigation as
        // handled.
        onBackPressed()
        return true
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Every touch is passed to trackTouch before normal dispatch, and dispatch's result is
        // returned unchanged.
        trackTouch(event)
        return super.dispatchTouchEvent(event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 8 && resultCode == Activity.RESULT_OK) {
            val payFromScanIntent = Intent()
            // The empty intent carries no myCards or numberOfFilters extras, so the caller sees
            // RESULT_OK without a filter count.
            setResult(Activity.RESULT_OK, payFromScanIntent)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_advanced_filters_cards)
        // ButterKnife.bind must follow setContentView; the views here are still looked up by hand
        // in initViews.
        ButterKnife.bind(this)
        initViews()
    }
}
