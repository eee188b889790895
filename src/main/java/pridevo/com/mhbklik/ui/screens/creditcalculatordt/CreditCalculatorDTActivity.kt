/*
 * Shows a credit calculator form with four text inputs filled with sample values and a button that
 * opens a result dialog. onCreate inflates the layout and finds the calculate button, then
 * initViews finds the toolbar, layouts and inputs, and sets hints, end icons and initial text. It
 * also attaches the button listener. Each input lives inside its own TextInputLayout and is found
 * there by a child id shared by all four. The dialog is created lazily with fixed amount, title
 * and button text, and that one instance is shown on every tap.
 */
package pridevo.com.mhbklik.ui.screens.creditcalculatordt

import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar

import butterknife.ButterKnife

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import com.pridevo.hbklik.R

import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.custom.DialogFragmentAmountTitleButtonFragment

class CreditCalculatorDTActivity : BaseActivity() {

    private var toolbarTitle: TextView? = null
    private var toolbar: Toolbar? = null
    private var amountLayout: TextInputLayout? = null
    private var amountInput: TextInputEditText? = null
    private var deadlineLayout: TextInputLayout? = null
    private var deadlineInput: TextInputEditText? = null
    private var creditTypeLayout: TextInputLayout? = null
    private var creditTypeInput: TextInputEditText? = null
    private var interestRateLayout: TextInputLayout? = null
    private var interestRateInput: TextInputEditText? = null
    private var calculateButton: AppCompatButton? = null
    /**
     * by lazy keeps getString from running during construction, before the activity has a context;
     * the fragment is built on the first tap and then reused.
     */
    private val dialogFragment by lazy {
        DialogFragmentAmountTitleButtonFragment.create(
            this,
            "$ 1.220,00",
            "Visina anuiteta",
            getString(R.string.its_ok)
        )
    }

    private fun initViews() {
        setupToolbar()
        amountLayout = findViewById(R.id.activity_credit_calculator_amount)
        // All four inputs share the id NameInputPlaceholderHintTitleText, so each lookup is scoped
        // to its own layout; an activity-wide findViewById would return only the first match.
        amountInput = amountLayout?.findViewById(R.id.NameInputPlaceholderHintTitleText)
        deadlineLayout = findViewById(R.id.activity_credit_calculator_deadline)
        deadlineInput = deadlineLayout?.findViewById(R.id.NameInputPlaceholderHintTitleText)
        creditTypeLayout = findViewById(R.id.activity_credit_calculator_credit_type)
        creditTypeInput = creditTypeLayout?.findViewById(R.id.NameInputPlaceholderHintTitleText)
        interestRateLayout = findViewById(R.id.activity_savings_calculator_interest_rate)
        interestRateInput = interestRateLayout?.findViewById(R.id.NameInputPlaceholderHintTitleText)
        // Taps route to onCalculateClicked with the tapped view, which it does not use.
        calculateButton?.setOnClickListener { onCalculateClicked(it) }
        amountLayout?.hint = getString(R.string.insert_amount)
        deadlineLayout?.hint = getString(R.string.deadline_lowercase)
        creditTypeLayout?.hint = getString(R.string.interest_type_lowercase)
        interestRateLayout?.hint = getString(R.string.interest_rate_lowercase)
        // Each end icon is set and then tinted through !!, so a layout missing from the inflated
        // view, or an icon that fails to load, throws a NullPointerException here instead of being
        // skipped like the ?. calls above.
        amountLayout?.endIconDrawable = getDrawable(R.drawable.clear_24px)
        amountLayout?.endIconDrawable!!.setTint(resources.getColor(R.color.textDark))
        deadlineLayout?.endIconDrawable = getDrawable(R.drawable.clear_24px)
        deadlineLayout?.endIconDrawable!!.setTint(resources.getColor(R.color.textDark))
        // The credit type field gets a dropdown icon, while the other three get the clear icon.
        creditTypeLayout?.endIconDrawable = getDrawable(R.drawable.dropdown_24px)
        creditTypeLayout?.endIconDrawable!!.setTint(resources.getColor(R.color.textDark))
        interestRateLayout?.endIconDrawable = getDrawable(R.drawable.clear_24px)
        interestRateLayout?.endIconDrawable!!.setTint(resources.getColor(R.color.textDark))
        // The text property of an EditText is typed as Editable, so each string is wrapped through
        // Editable.Factory; currency and percent signs are part of the plain text, not formatting.
        amountInput?.text = Editable.Factory.getInstance().newEditable("€ 1.200,00")
        deadlineInput?.text = Editable.Factory.getInstance().newEditable("12")
        creditTypeInput?.text = Editable.Factory.getInstance().newEditable("Godišnja")
        interestRateInput?.text = Editable.Factory.getInstance().newEditable("% 0,78")
    }

    private fun onCalculateClicked(view: View) {
        // Shows the lazily built dialog through the support fragment manager, passing the
        // fragment's own tag as the transaction tag.
        dialogFragment.show(getSupportFragmentManager(), dialogFragment.getTag())
    }

    private fun setupToolbar() {
        toolbar = findViewById(R.id.activity_credit_calculator_dt_toolbar)
        toolbarTitle = toolbar?.findViewById(R.id.activity_credit_calculator_dt_toolbar_title)

        // supportActionBar stays null until setSupportActionBar runs, so the display options must
        // follow it; hiding the default title leaves the custom title view inside the toolbar to
        // show the text.
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The BaseActivity overload receives the toolbar, title view and the color, title string
        // and back icon resources.
        setupToolbar(
            toolbar,
            R.color.colorBackgroundPrimary,
            toolbarTitle,
            R.string.credits_calculator_lower_case,
            R.color.colorHeaderPrimary,
            R.drawable.icn_back,
            false
        )
    }

    /**
     * The up button behaves like the system back action; returning true reports the navigation as
     * handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_credit_calculator2)
        ButterKnife.bind(this)
        // The button is found here, before initViews runs, because initViews attaches its listener
        // through ?. and would silently skip a still-null button.
        calculateButton = findViewById(R.id.activity_credit_convertor_calculate_btn)
        initViews()
    }

}
