/*
 * Builds a currency conversion screen with a toolbar and back navigation, plus four labelled input
 * fields filled with fixed sample values. onCreate inflates the layout and calls initAmountViews,
 * which sets up the toolbar first and then each field. Each field is a TextInputLayout wrapping an
 * edit text; the code looks up both, then sets hints, end icons and literal texts. The conversion
 * result field is made non-editable, and nothing in the class recomputes any value after setup.
 */
package pridevo.com.mhbklik.ui.screens.currencycalculatordt

import android.os.Bundle
import android.text.Editable
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import butterknife.ButterKnife
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.ui.base.BaseActivity

class CurrencyConvertorDTActivity : BaseActivity() {

    //Toolbar
    private var toolbarTitle: TextView? = null
    private var toolbar: Toolbar? = null

    // TextInputLayout
    private var amountLayout: TextInputLayout? = null
    private var fromCurrencyLayout: TextInputLayout? = null
    private var toCurrencyLayout: TextInputLayout? = null
    private var conversionAmountLayout: TextInputLayout? = null

    // TextInputEditText
    private var amountInput: TextInputEditText? = null
    private var fromCurrencyInput: TextInputEditText? = null
    private var toCurrencyInput: TextInputEditText? = null
    private var conversionAmountInput: TextInputEditText? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_currency_convertor)
        ButterKnife.bind(this)

        // Must run after setContentView, because every findViewById in the setup needs the
        // inflated layout.
        initAmountViews()

    }

    private fun initAmountViews() {
        initToolbar()


        // TextInputLayout from activity_currency_convertor.xml
        amountLayout = findViewById(R.id.activity_currency_convertor_amount)
        // All four edit texts share one child id, so each lookup is scoped to its own layout; a
        // search from the activity root would return only the first match.
        amountInput = amountLayout?.findViewById(R.id.NameInputPlaceholderHintTitleText)

        fromCurrencyLayout = findViewById(R.id.activity_currency_convertor_from_currency)
        fromCurrencyInput = fromCurrencyLayout?.findViewById(R.id.NameInputPlaceholderHintTitleText)

        toCurrencyLayout = findViewById(R.id.activity_currency_convertor_to_currency)
        toCurrencyInput = toCurrencyLayout?.findViewById(R.id.NameInputPlaceholderHintTitleText)

        conversionAmountLayout = findViewById(R.id.activity_currency_convertor_conversion_amount)
        conversionAmountInput = conversionAmountLayout?.findViewById(R.id.NameInputPlaceholderHintTitleText)

        amountLayout?.hint = getString(R.string.insert_amount)
        fromCurrencyLayout?.hint = getString(R.string.from_currency_lowercase)
        toCurrencyLayout?.hint = getString(R.string.to_currency_lowercase)
        conversionAmountLayout?.hint = getString(R.string.conversion_amount)

        // The amount field gets a clear icon and the two currency fields a dropdown icon, each
        // tinted textDark; the conversion amount layout keeps whatever its XML defines.
        amountLayout?.endIconDrawable = getDrawable(R.drawable.clear_24px)
        amountLayout?.endIconDrawable!!.setTint(resources.getColor(R.color.textDark))

        fromCurrencyLayout?.endIconDrawable = getDrawable(R.drawable.dropdown_24px)
        fromCurrencyLayout?.endIconDrawable!!.setTint(resources.getColor(R.color.textDark))

        toCurrencyLayout?.endIconDrawable = getDrawable(R.drawable.dropdown_24px)
        toCurrencyLayout?.endIconDrawable!!.setTint(resources.getColor(R.color.textDark))

        // These literal strings are the only values shown; no calculation connects the amount,
        // currencies and result.
        amountInput?.setText(Editable.Factory.getInstance().newEditable("€ 1.200,00"))
        fromCurrencyInput?.setText(Editable.Factory.getInstance().newEditable("EUR"))
        toCurrencyInput?.setText(Editable.Factory.getInstance().newEditable("AUD"))
        conversionAmountInput?.setText(Editable.Factory.getInstance().newEditable("€ 1.783,57"))

        // Blocking touch focus and clicks, together with the inactive background, makes the result
        // look and behave read-only.
        conversionAmountInput?.isFocusableInTouchMode = false
        conversionAmountInput?.isClickable = false
        conversionAmountInput?.background = getDrawable(R.drawable.shape_dt_rect_inactive_text_edit_5_rad)
    }

    private fun initToolbar() {
        toolbar = findViewById(R.id.activity_currency_calculator_dt_toolbar)
        toolbarTitle = toolbar?.findViewById(R.id.activity_currency_calculator_dt_toolbar_title)

        // setSupportActionBar must come before getSupportActionBar so the flags apply to this
        // toolbar; the built-in title is hidden so only the custom title view shows.
        setSupportActionBar(toolbar)
        getSupportActionBar()?.setDisplayShowTitleEnabled(false)
        getSupportActionBar()?.setDisplayHomeAsUpEnabled(true)

        setupToolbar(
            toolbar,
            R.color.colorBackgroundPrimary,
            toolbarTitle,
            R.string.currency_convertor_lower_case,
            R.color.colorHeaderPrimary,
            R.drawable.icn_back,
            false
        )
    }

    /**
     * The toolbar's up arrow acts like the back button; returning true marks the event handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
