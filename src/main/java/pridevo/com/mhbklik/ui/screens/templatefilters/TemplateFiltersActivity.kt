/*
 * Shows a filter form for domestic templates, prefilled from the DomesticFilters passed in under
 * "domesticFilters", and returns the edited values to the caller. The recipient account is typed
 * in. The payment purpose is chosen in a bottom sheet that reports back through
 * onPaymentPurposeChosen. Search packs both values into a new DomesticFilters with a count of
 * filled fields, sets RESULT_OK and finishes. The filters must be read in onCreate before
 * setupViews runs.
 */
package pridevo.com.mhbklik.ui.screens.templatefilters

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.MotionEvent
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.data.models.aa_dt.custom.DomesticFilters
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.custom.adapter.ListOfItemsBottomSheetAdapter
import pridevo.com.mhbklik.ui.screens.paymentpurposes.PaymentPurposesBottomSheetFragment

class TemplateFiltersActivity : BaseActivity(),
    ListOfItemsBottomSheetAdapter.ChosenPaymentPurpose {

    private var toolbar: Toolbar? = null
    private var toolbarTitle: TextView? = null

    private var clearFiltersText: TextView? = null
    private var recipientAccountLayout: TextInputLayout? = null
    private var paymentPurposeLayout: TextInputLayout? = null
    private var paymentPurposeEditText: TextInputEditText? = null
    private var searchButton: AppCompatButton? = null

    /**
     * Only the incoming values for prefilling; the result is built from the field texts, not from
     * this object.
     */
    private var filters: DomesticFilters = DomesticFilters("", "", "")
    /**
     * Replaced on each tap, so the selection callback always dismisses the latest sheet.
     */
    private var paymentPurposeSheet: PaymentPurposesBottomSheetFragment? = null

    private var templateType: Int? = 0

    /**
     * Routes every touch through trackTouch before the normal dispatch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        trackTouch(ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Up behaves as back; finishing without a result leaves RESULT_CANCELED for the caller.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    private fun setupViews() {
        setupToolbar()
        clearFiltersText = findViewById(R.id.activity_template_filters_clear_filters_text)

        recipientAccountLayout = findViewById(R.id.activity_template_filters_recipient_account)
        recipientAccountLayout?.hint = getString(R.string.recipients_account)
        recipientAccountLayout?.setEndIconDrawable(R.drawable.dt_info_dark_16px)
        // Both layouts hold an input with the same id, so the lookup is scoped to this layout.
        val recipientAccountEditText: EditText = recipientAccountLayout!!.findViewById(R.id.NameInputPlaceholderHintTitleText)
        recipientAccountEditText.text = Editable.Factory.getInstance().newEditable(filters.destinationAccountNumber)

        paymentPurposeLayout = findViewById(R.id.activity_template_filters_payment_purpose)
        paymentPurposeLayout?.hint = getString(R.string.payment_purpose_ex)
        paymentPurposeLayout!!.setEndIconDrawable(R.drawable.dropdown_24px)
        paymentPurposeEditText = paymentPurposeLayout!!.findViewById(R.id.NameInputPlaceholderHintTitleText)
        paymentPurposeEditText?.text = Editable.Factory.getInstance().newEditable(filters.paymentPurpose)
        // Disabling focus turns the field into a button: a tap opens the sheet, and typing is
        // impossible.
        paymentPurposeLayout?.editText?.isFocusable = false
        paymentPurposeLayout?.editText?.isFocusableInTouchMode = false
        paymentPurposeLayout?.editText?.setOnClickListener { view ->
            paymentPurposeSheet = PaymentPurposesBottomSheetFragment()
            paymentPurposeSheet?.apply {
                show(supportFragmentManager, paymentPurposeSheet?.tag)
            }
        }

        searchButton = findViewById(R.id.activity_template_filters_search_btn)
        searchButton?.setOnClickListener { view ->
            val filledFilters = Intent()
            filledFilters.putExtra("", true)
            // The purpose goes first and the account third, with the middle argument left empty;
            // unlike the foreign screen, the purpose is sent untrimmed.
            filledFilters.putExtra("domesticFilters", DomesticFilters(paymentPurposeEditText?.text.toString(), "", recipientAccountEditText.text.toString()))
            // Counts the two inputs, giving 0, 1 or 2; for example, an account alone gives 1.
            filledFilters.putExtra("numberOfFilters", countFilledFields(recipientAccountEditText, paymentPurposeEditText!!))
            setResult(RESULT_OK, filledFilters)
            this.finish()
        }

        // Clears the views only; the caller learns of it only if search is pressed afterwards.
        clearFiltersText?.setOnClickListener { view ->
            recipientAccountEditText.text = Editable.Factory.getInstance().newEditable("")
            paymentPurposeEditText?.text = Editable.Factory.getInstance().newEditable("")
        }
    }

    private fun countFilledFields(recipientAccountEditText: EditText, paymentPurposeInputText: EditText): Int {
        var numberOfFields = 0
        if (recipientAccountEditText.text.isNotEmpty()) numberOfFields++
        if (paymentPurposeInputText.text.isNotEmpty()) numberOfFields++
        return numberOfFields
    }

    private fun setupToolbar() {
        toolbar = findViewById(R.id.activity_template_filters_toolbar)
        toolbarTitle = toolbar?.findViewById(R.id.activity_template_filters_toolbar_title)
        // Installing the toolbar first makes supportActionBar non-null for the next two calls.
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        this.setupToolbar(toolbar, R.color.colorBackgroundPrimary, toolbarTitle, R.string.filters, R.color.colorHeaderPrimary, R.drawable.icn_back, false)
    }

    /**
     * Dismisses the open sheet, then shows the chosen purpose as the field's text.
     */
    override fun onPaymentPurposeChosen(selectedPaymentPurpose: String) {
        paymentPurposeSheet?.dismiss()
        paymentPurposeEditText?.text = Editable.Factory.getInstance().newEditable(selectedPaymentPurpose)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_template_filters)
        val extras = intent.extras
        // Throws through !! when "domesticFilters" is missing, so callers must always supply it
        // before the views are filled.
        filters = extras?.getParcelable<DomesticFilters>("domesticFilters")!!
        templateType = extras.getInt("templateType")
        setupViews()
    }
}
