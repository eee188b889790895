/*
 * Lets the user edit the filters for a domestic account's transaction list and returns them to the
 * calling screen. The screen starts from a DomesticAccountFiltersObj passed in the intent and
 * pre-fills the text, date and amount fields from it. It shows or hides the payer, recipient and
 * description fields according to the transaction type and the user type. The date pickers update
 * two calendars, and the search button is enabled only while the from-date is before the
 * until-date. On search, the field values and a count of active filters are sent back with
 * RESULT_OK.
 */
package pridevo.com.mhbklik.ui.screens.advancedfiltersdomesticaccount

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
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
import pridevo.com.mhbklik.util.managers.AccountsManager

class AdvancedFiltersDomesticAccountActivity : BaseActivity() {

    private var toolbarTitle: TextView? = null
    private var toolbar: Toolbar? = null
    private var clearFiltersText: TextView? = null
    private var dateFromCard: CardView? = null
    private var dateUntilCard: CardView? = null
    private var dateLinearLayout: LinearLayout? = null
    private var amountFromLayout: TextInputLayout? = null
    private var amountUntilLayout: TextInputLayout? = null
    private var payerNameLayout: TextInputLayout? = null
    private var recipientNameLayout: TextInputLayout? = null
    private var descriptionLayout: TextInputLayout? = null
    private var searchButton: AppCompatButton? = null
    private var dateUntilEdit: EditText? = null
    private var dateFromEdit: EditText? = null
    /**
     * Placeholder values that readIntentExtras replaces. The "dd.mm.yyyy" entries sit in the date
     * positions, the same text clearFilters writes back into the date fields.
     */
    private var filters: DomesticAccountFiltersObj = DomesticAccountFiltersObj(
        "", "dd.mm.yyyy", "dd.mm.yyyy",
        "", "", "",
        ""
    )
    private var userType = ""
    /**
     * Number of days the from-calendar starts before today. It is replaced by the "maxDateRange"
     * extra, and Bundle.getInt gives 0 if that key is missing.
     */
    private var maxDateRange = 45
    private lateinit var transactionTypeParam: String
    private lateinit var dateFromCalendar: Calendar
    private lateinit var dateUntilCalendar: Calendar

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Each touch goes to trackTouch before normal dispatch, so it is seen even when a child
        // view consumes it.
        trackTouch(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_advanced_filters_domestic_account)
        ButterKnife.bind(this)
        // Must run before setupViews, which reads the lateinit transactionTypeParam and the
        // filters fields. Otherwise setupViews would throw or show placeholder data.
        readIntentExtras()
        userType = AccountsManager.getInstance().userType
        dateFromCalendar = Calendar.getInstance()
        // For example, with maxDateRange 45 the from-calendar starts 45 days before now, and the
        // until-calendar starts at now.
        dateFromCalendar.add(Calendar.DAY_OF_YEAR, -maxDateRange)

        dateUntilCalendar = Calendar.getInstance()
        setupViews()
    }

    /**
     * Decides only whether the search button is enabled. The button is enabled when dateFrom is
     * strictly earlier than dateUntil, and disabled when they are equal or reversed. The check
     * runs only from the picker callbacks, so before any date is picked the button keeps its state
     * from the layout.
     */
    private fun validateDateRange(dateFrom: Calendar, dateUntil: Calendar) {
        val yearMillis = TimeUnit.DAYS.toMillis(365)
        val dateUntilMillis = dateUntil.timeInMillis
        val dateFromMillis = dateFrom.timeInMillis

        if (dateFrom.before(dateUntil)) {
            searchButton?.isEnabled = true
            searchButton?.isClickable = true
            searchButton?.setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
        } else {
            disableSearchButton()
        }
    }

    private fun setupViews() {
        setupToolbar()

        clearFiltersText = findViewById(R.id.activity_advanced_filters_domestic_account_clear_filters_text)

        payerNameLayout = findViewById(R.id.activity_advanced_filters_domestic_account_payer_name)
        descriptionLayout = findViewById(R.id.activity_advanced_filters_domestic_account_description)
        recipientNameLayout = findViewById(R.id.activity_advanced_filters_domestic_account_recipient_name)

        // First pass over field visibility. For EXPENSE this hides the description field, but the
        // second block below may show it again, so the two blocks must stay in this order.
        if (transactionTypeParam == "INCOME") {
            descriptionLayout?.visibility = View.VISIBLE
            payerNameLayout?.visibility = View.GONE
            descriptionLayout?.hint = getString(R.string.description)
        } else if (transactionTypeParam == "EXPENSE") {
            payerNameLayout?.visibility = View.GONE
            descriptionLayout?.visibility = View.GONE
        } else {
            payerNameLayout?.hint = getString(R.string.name_of_payer_ex)
        }

        // The EditText is looked up and filled even when its layout is hidden. Its text is still
        // sent back in the result object, but countActiveFilters ignores it.
        val payerName: EditText = payerNameLayout!!.findViewById(R.id.NameInputPlaceholderHintTitleText)
        payerName.setText(Editable.Factory.getInstance().newEditable(filters.payerName))

        if (transactionTypeParam == "EXPENSE") {
            // Non-"FIOS" users filter expenses by description. "FIOS" users filter them by
            // recipient name instead. Exactly one of the two fields is visible for EXPENSE.
            if (userType != "FIOS") {
                descriptionLayout?.visibility = View.VISIBLE
                recipientNameLayout?.visibility = View.GONE
                descriptionLayout?.hint = getString(R.string.description)
            } else {
                descriptionLayout?.visibility = View.GONE
                recipientNameLayout?.visibility = View.VISIBLE
                recipientNameLayout?.hint = getString(R.string.name_of_receiver_ex)
            }
        } else if (transactionTypeParam == "INCOME") {
            recipientNameLayout?.visibility = View.GONE
        } else {
            recipientNameLayout?.hint = getString(R.string.name_of_receiver_ex)
        }
        val receiverName: EditText = recipientNameLayout!!.findViewById(R.id.NameInputPlaceholderHintTitleText)
        receiverName.setText(Editable.Factory.getInstance().newEditable(filters.recipientName))

        val descriptionName: EditText = descriptionLayout!!.findViewById(R.id.NameInputPlaceholderHintTitleText)
        descriptionName.setText(Editable.Factory.getInstance().newEditable(filters.description))

        dateLinearLayout = findViewById(R.id.activity_advanced_filters_domestic_account_date_linear_layout)

        dateFromCard = findViewById(R.id.activity_advanced_filters_domestic_account_date_from)
        dateFromEdit = dateFromCard!!.findViewById(R.id.DateEditText)
        dateFromCard?.findViewById<TextView>(R.id.DateTitleText)?.text = getString(R.string.date_from)
        dateFromEdit?.text = Editable.Factory.getInstance().newEditable(filters.dateFrom)

        dateUntilCard = findViewById(R.id.activity_advanced_filters_domestic_account_date_until)
        dateUntilEdit = dateUntilCard!!.findViewById(R.id.DateEditText)
        dateUntilCard?.findViewById<TextView>(R.id.DateTitleText)?.text = getString(R.string.date_to)
        dateUntilEdit?.text = Editable.Factory.getInstance().newEditable(filters.dateUntil)

        // Making the date fields non-focusable keeps the soft keyboard from opening. A tap then
        // reaches the click listener, which opens the picker.
        dateFromEdit?.isFocusable = false
        dateFromEdit?.isFocusableInTouchMode = false
        dateFromEdit?.setOnClickListener { openDateFromPicker(it) }
        dateUntilEdit?.isFocusable = false
        dateUntilEdit?.isFocusableInTouchMode = false
        dateUntilEdit?.setOnClickListener { openDateUntilPicker(it) }

        amountFromLayout = findViewById(R.id.activity_advanced_filters_domestic_account_amount_from)
        amountFromLayout?.hint = getString(R.string.amount_from)
        val amountFromText: EditText = amountFromLayout!!.findViewById(R.id.NameInputPlaceholderHintTitleText)
        amountFromText.setText(Editable.Factory.getInstance().newEditable(filters.amountFrom))
        amountFromText.inputType = InputType.TYPE_CLASS_NUMBER
        // The watcher is added after the pre-fill, so the text loaded from the filters is not
        // passed through it.
        amountFromText.addTextChangedListener(FilterNumberTextWatcherManager(amountFromText))

        amountUntilLayout = findViewById(R.id.activity_advanced_filters_domestic_account_amount_until)
        amountUntilLayout?.hint = getString(R.string.amount_until)
        val amountUntilText: EditText = amountUntilLayout!!.findViewById(R.id.NameInputPlaceholderHintTitleText)
        amountUntilText.setText(Editable.Factory.getInstance().newEditable(filters.amountTo))

        amountUntilText.inputType = InputType.TYPE_CLASS_NUMBER
        amountUntilText.addTextChangedListener(FilterNumberTextWatcherManager(amountUntilText))

        searchButton = findViewById(R.id.activity_advanced_filters_domestic_account_search_btn)
        // The click lambdas capture these local EditTexts. That is how submitFilters and
        // clearFilters reach fields that are not stored as properties.
        searchButton?.setOnClickListener { submitFilters(payerName, amountFromText, amountUntilText, receiverName, descriptionName, it) }

        clearFiltersText?.setOnClickListener { clearFilters(payerName, receiverName, descriptionName, amountFromText, amountUntilText, it) }
    }

    private fun openDateFromPicker(view: View) {
        // The picker is given the shared dateFromCalendar and the field to write into. Its
        // callback re-checks the range against the current until-calendar.
        DatePickerUtils.showDatePicker(this, dateFromEdit, dateFromCalendar) { onValidDateFrom(it) }
    }

    private fun onValidDateFrom(calendar: Calendar) {
        validateDateRange(calendar, dateUntilCalendar)
    }

    private fun openDateUntilPicker(view: View) {
        DatePickerUtils.showDatePicker(this, dateUntilEdit, dateUntilCalendar) { onValidDateUntil(it) }
    }

    private fun onValidDateUntil(calendar: Calendar) {
        // Validates the picked until-date against the stored from-calendar, the mirror of
        // onValidDateFrom.
        validateDateRange(dateFromCalendar, calendar)
    }

    private fun submitFilters(payerName: EditText,
                              amountFromText: EditText,
                              amountUntilText: EditText,
                              receiverName: EditText,
                              descriptionText: EditText,
                              view: View) {
        // The arguments follow the constructor's positional order: payer, date from, date until,
        // amount from, amount to, recipient, description. Swapping two of them would put a value
        // into the wrong filter.
        val filtersObject = DomesticAccountFiltersObj(
            payerName.text.toString(),
            dateFromEdit?.text.toString(),
            dateUntilEdit?.text.toString(),
            amountFromText.text.toString(),
            amountUntilText.text.toString(),
            receiverName.text.toString(),
            descriptionText.text.toString()
        )

        val filtersIntent = Intent().putExtra("domesticFilters", filtersObject)
        // Example: INCOME with description "rent" and amount-from "100". Payer and recipient are
        // hidden, so the count is 2 for the dates, plus 1 for the amount, plus 1 for the
        // description, which makes 4.
        filtersIntent.putExtra(
                "numberOfFilters",
                countActiveFilters(
                        payerName,
                        receiverName,
                        dateFromEdit!!,
                        dateUntilEdit!!,
                        amountFromText,
                        amountUntilText,
                        descriptionText
                )
        )
        setResult(Activity.RESULT_OK, filtersIntent)
        // Finishing right after setResult hands "domesticFilters" and "numberOfFilters" back to
        // the caller.
        finish()
    }

    /**
     * Resets only the visible text. The calendars, the search-button state and the stored filters
     * are left as they are, and the screen stays open until search or back.
     */
    private fun clearFilters(payerName: EditText,
                             receiverName: EditText,
                             descriptionText: EditText,
                             amountFromText: EditText,
                             amountUntilText: EditText,
                             view: View) {
        payerName.setText(Editable.Factory.getInstance().newEditable(""))
        receiverName.setText(Editable.Factory.getInstance().newEditable(""))
        descriptionText.setText(Editable.Factory.getInstance().newEditable(""))

        dateFromEdit?.text = Editable.Factory.getInstance().newEditable("dd.mm.yyyy")
        dateUntilEdit?.text = Editable.Factory.getInstance().newEditable("dd.mm.yyyy")
        amountFromText.setText(Editable.Factory.getInstance().newEditable(""))
        amountUntilText.setText(Editable.Factory.getInstance().newEditable(""))
    }

    private fun disableSearchButton() {
        searchButton?.isEnabled = false
        searchButton?.isClickable = false
        searchButton?.setBackgroundResource(R.drawable.dt_new_document_button_grey)
    }

    private fun readIntentExtras() {
        val bundle = intent.extras
        // A missing "domesticFilters" or "transactionTypeParam" extra throws here, because of the
        // !! assertions.
        filters = bundle?.getParcelable("domesticFilters")!!
        maxDateRange = bundle.getInt("maxDateRange")
        transactionTypeParam = bundle.getString("transactionTypeParam")!!

        // Amounts that arrived as the text "null", or as a real null, become empty. This stops
        // setupViews from showing the word "null" in the amount fields.
        if (filters?.amountFrom == "null" || filters?.amountFrom == null)
            filters?.amountFrom = ""
        if (filters?.amountTo == "null" || filters?.amountTo == null)
            filters?.amountTo = ""
    }

    private fun countActiveFilters(payerName: EditText,
                                   receiverName: EditText,
                                   dateFrom: EditText,
                                   dateUntil: EditText,
                                   amountFrom: EditText,
                                   amountUntil: EditText,
                                   description: EditText): Int {
        var counter = 0
        // Text fields count only when non-empty and visible. The amount fields are always shown,
        // so they are counted on text alone.
        if (payerName.text.isNotEmpty() && payerNameLayout?.visibility == View.VISIBLE) {
            counter++
        }
        if (receiverName.text.isNotEmpty() && recipientNameLayout?.visibility == View.VISIBLE) {counter++}
        // Both date fields are always counted as active filters
        counter += 2
        if (amountFrom.text.isNotEmpty()) {counter++}
        if (amountUntil.text.isNotEmpty()) {counter++}
        if (description.text.isNotEmpty() && descriptionLayout?.visibility == View.VISIBLE) {counter++}
        return counter
    }

    private fun setupToolbar() {
        toolbar = findViewById(R.id.activity_advanced_filters_domestic_account_dt_toolbar)
        toolbarTitle = toolbar?.findViewById(R.id.activity_advanced_filters_domestic_account_dt_toolbar_title)
        setSupportActionBar(toolbar)
        // Hides the action bar's own title because the custom toolbarTitle view is used. The up
        // arrow is enabled and handled in onSupportNavigateUp.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setupToolbar(toolbar, R.color.colorBackgroundPrimary, toolbarTitle, R.string.filters, R.color.colorHeaderPrimary, R.drawable.icn_back, false)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Back finishes the screen without calling setResult. The caller then receives Android's
        // default RESULT_CANCELED and no filter extras.
        onBackPressed()
        return true
    }
}
