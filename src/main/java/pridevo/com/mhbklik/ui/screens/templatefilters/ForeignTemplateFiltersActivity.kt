/*
 * Shows a filter form for foreign templates, prefilled from the ForeignFilters passed in under
 * "foreignFilters", and hands the edited values back to the calling screen. Recipient name and
 * IBAN are typed directly. Payment basis and SWIFT code are read-only fields that open bottom
 * sheets, and those sheets report back through onPaymentPurposeChosen and onSwiftCodeChosen, which
 * write into the fields. Pressing search builds a new ForeignFilters plus a count of non-empty
 * fields, sets RESULT_OK and finishes. onCreate must load the filters before setupViews, because
 * every field is filled from them.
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
import pridevo.com.mhbklik.data.models.aa_dt.BankContent
import pridevo.com.mhbklik.data.models.aa_dt.custom.ForeignFilters
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.custom.adapter.ListOfItemsBottomSheetAdapter
import pridevo.com.mhbklik.ui.custom.adapter.SwiftCodeBankBottomSheetAdapter
import pridevo.com.mhbklik.ui.screens.mapdt.BanksContract
import pridevo.com.mhbklik.ui.screens.mapdt.BanksPresenterImpl
import pridevo.com.mhbklik.ui.screens.paymentpurposes.PaymentBasisBottomSheetFragment
import pridevo.com.mhbklik.ui.screens.paymentpurposes.SWIFTCodeBanksBottomSheetFragment

class ForeignTemplateFiltersActivity : BaseActivity(),
    ListOfItemsBottomSheetAdapter.ChosenPaymentPurpose, SwiftCodeBankBottomSheetAdapter.ChosenSwiftCode,
    BanksContract.BanksPresenterProvider {

    /**
     * Returned by providePresenter; being lateinit, it must be assigned before any caller asks for
     * it, or access throws.
     */
    lateinit var presenter: BanksPresenterImpl

    private var toolbar: Toolbar? = null
    private var toolbarTitle: TextView? = null

    private var clearFiltersText: TextView? = null
    private var recipientAccountLayout: TextInputLayout? = null
    private var ibanLayout: TextInputLayout? = null
    private var swiftLayout: TextInputLayout? = null
    private var swiftEditText: EditText? = null
    private var searchButton: AppCompatButton? = null
    private var paymentPurposeLayout: TextInputLayout? = null
    private var paymentPurposeEditText: TextInputEditText? = null

    /**
     * Used only to prefill the fields. Search builds a fresh object from the field texts, so edits
     * never change this value.
     */
    private var filters: ForeignFilters = ForeignFilters("", "", "", "")
    /**
     * Each tap stores a new instance here, so onPaymentPurposeChosen dismisses the sheet that was
     * shown last.
     */
    private var paymentBasisSheet: PaymentBasisBottomSheetFragment? = null
    private var swiftCodeSheet: SWIFTCodeBanksBottomSheetFragment? = null

    private var templateType: Int? = 0

    /**
     * Passes every touch to trackTouch before normal dispatch, so all gestures on this screen are
     * seen first.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        trackTouch(ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * The toolbar arrow acts as back, which finishes without setResult, so the caller receives
     * RESULT_CANCELED.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun providePresenter(): BanksPresenterImpl = presenter

    private fun setupViews() {
        setupToolbar()
        clearFiltersText = findViewById(R.id.activity_foreign_template_filters_clear_filters_text)

        recipientAccountLayout = findViewById(R.id.activity_foreign_template_filters_recipient_account)
        recipientAccountLayout?.hint = getString(R.string.name_of_receiver_ex)
        // All four inputs share the id NameInputPlaceholderHintTitleText, so each lookup goes
        // through its own layout; an activity-wide lookup could return another field.
        val recipientAccountEditText: EditText = recipientAccountLayout!!.findViewById(R.id.NameInputPlaceholderHintTitleText)
        recipientAccountEditText.text = Editable.Factory.getInstance().newEditable(filters.recipientName)

        paymentPurposeLayout = findViewById(R.id.activity_foreign_template_filters_payment_purpose)
        paymentPurposeLayout?.hint = getString(R.string.payment_basis)
        paymentPurposeLayout!!.setEndIconDrawable(R.drawable.dropdown_24px)
        paymentPurposeEditText = paymentPurposeLayout!!.findViewById(R.id.NameInputPlaceholderHintTitleText)
        paymentPurposeEditText?.text = Editable.Factory.getInstance().newEditable(filters.paymentPurpose)
        // With focus disabled, a tap fires the click listener instead of opening the keyboard, so
        // the text changes only through the sheet callback or the clear action.
        paymentPurposeLayout?.editText?.isFocusable = false
        paymentPurposeLayout?.editText?.isFocusableInTouchMode = false
        paymentPurposeLayout?.editText?.setOnClickListener { view ->
            paymentBasisSheet = PaymentBasisBottomSheetFragment()
            paymentBasisSheet?.apply {
                show(supportFragmentManager, paymentBasisSheet?.tag)
            }
        }

        ibanLayout = findViewById(R.id.activity_foreign_template_filters_recipient_iban)
        ibanLayout?.hint = getString(R.string.iban)
        val ibanEditText: EditText = ibanLayout!!.findViewById(R.id.NameInputPlaceholderHintTitleText)
        ibanLayout?.setEndIconDrawable(R.drawable.dt_info_dark_16px)
        ibanEditText.text = Editable.Factory.getInstance().newEditable(filters.iban)

        swiftLayout = findViewById(R.id.activity_foreign_template_filters_swift)
        swiftLayout?.hint = getString(R.string.swift_code)
        swiftLayout?.setEndIconDrawable(R.drawable.dropdown_24px)
        swiftEditText = swiftLayout!!.findViewById(R.id.NameInputPlaceholderHintTitleText)
        swiftEditText?.text = Editable.Factory.getInstance().newEditable(filters.swiftCode)
        // Made read-only for the same reason as the payment basis field; its value comes only from
        // onSwiftCodeChosen or the clear action.
        swiftLayout?.editText?.isFocusable = false
        swiftLayout?.editText?.isFocusableInTouchMode = false
        swiftLayout?.editText?.setOnClickListener { view ->
            swiftCodeSheet = SWIFTCodeBanksBottomSheetFragment()
            swiftCodeSheet?.apply {
                show(supportFragmentManager, swiftCodeSheet?.tag)
            }
        }

        searchButton = findViewById(R.id.activity_foreign_template_filters_search_btn)
        searchButton?.setOnClickListener { view ->
            val filledFilters = Intent()
            filledFilters.putExtra("", true)
            // Payment basis is cut to its first three characters, so a chosen "ABC something" is
            // sent as "ABC"; the other three fields are sent whole.
            filledFilters.putExtra("foreignFilters", ForeignFilters(recipientAccountEditText.text.toString(), paymentPurposeEditText?.text.toString().take(3), ibanEditText.text.toString(), swiftEditText?.text.toString()))
            // The count is taken from the untrimmed texts; a filled name and SWIFT code with empty
            // basis and IBAN gives 2.
            filledFilters.putExtra("numberOfFilters", countFilledFields(recipientAccountEditText, paymentPurposeEditText!!, ibanEditText, swiftEditText!!))
            setResult(RESULT_OK, filledFilters)
            this.finish()
        }

        // Only empties the fields; nothing is returned until search is pressed, which would then
        // send four empty strings and a count of 0.
        clearFiltersText?.setOnClickListener { view ->
            recipientAccountEditText.text = Editable.Factory.getInstance().newEditable("")
            paymentPurposeEditText?.text = Editable.Factory.getInstance().newEditable("")
            ibanEditText.text = Editable.Factory.getInstance().newEditable("")
            swiftEditText?.text = Editable.Factory.getInstance().newEditable("")
        }
    }

    /**
     * Adds one for each non-empty field, so the result ranges from 0 to 4; whitespace-only text
     * still counts as filled.
     */
    private fun countFilledFields(recipientAccountEditText: EditText, paymentPurposeInputText: EditText, ibanInputText: EditText, swiftPurposeEditText: EditText): Int {
        var numberOfFields = 0
        if (recipientAccountEditText.text.isNotEmpty()) numberOfFields++
        if (paymentPurposeInputText.text.isNotEmpty()) numberOfFields++
        if (ibanInputText.text.isNotEmpty()) numberOfFields++
        if (swiftPurposeEditText.text.isNotEmpty()) numberOfFields++
        return numberOfFields
    }

    private fun setupToolbar() {
        toolbar = findViewById(R.id.activity_foreign_template_filters_toolbar)
        toolbarTitle = toolbar?.findViewById(R.id.activity_foreign_template_filters_toolbar_title)
        // The bar must be installed before supportActionBar is used below, otherwise those calls
        // act on nothing.
        setSupportActionBar(toolbar)
        // The built-in title is hidden because the title is shown in the toolbar's own TextView,
        // styled by the BaseActivity helper on the next call.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        this.setupToolbar(toolbar, R.color.colorBackgroundPrimary, toolbarTitle, R.string.filters, R.color.colorHeaderPrimary, R.drawable.icn_back, false)
    }

    override fun onPaymentPurposeChosen(selectedPaymentPurpose: String) {
        paymentBasisSheet?.dismiss()
        paymentPurposeEditText?.text = Editable.Factory.getInstance().newEditable(selectedPaymentPurpose)
    }

    /**
     * Writes the bank's id into the field, not a display name, so the search result carries that
     * id as the SWIFT code.
     */
    override fun onSwiftCodeChosen(selectedSwift: BankContent) {
        swiftCodeSheet?.dismiss()
        swiftEditText?.text = Editable.Factory.getInstance().newEditable(selectedSwift.id)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_foreign_template_filters)
        val extras = intent.extras
        // The !! throws if the extra is absent, so every caller must pass "foreignFilters"; it is
        // read before setupViews, which prefills from it.
        filters = extras?.getParcelable<ForeignFilters>("foreignFilters")!!
        templateType = extras.getInt("templateType")
        setupViews()
    }
}
