/*
 * Shows a menu of four tool entries, and each one opens its own screen through
 * startActivityForResult. onCreate inflates the layout and binds ButterKnife, then initViews sets
 * up the toolbar and wires the four click listeners. The toolbar's back arrow goes through
 * onSupportNavigateUp to a normal back press. Every view field is nullable and found by id, so the
 * layout must be set before initViews runs.
 */
package pridevo.com.mhbklik.ui.screens.toolsdt

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import butterknife.ButterKnife
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.screens.creditcalculatordt.CreditCalculatorDTActivity
import pridevo.com.mhbklik.ui.screens.currencycalculatordt.CurrencyConvertorDTActivity
import pridevo.com.mhbklik.ui.screens.exchangeratedt.ExchangeRateDTActivity
import pridevo.com.mhbklik.ui.screens.savingscalculatordt.SavingsCalculatorDTActivity

class ToolsDTActivity : BaseActivity() {

    /**
     * Set in setupToolbar. They stay null if the layout has no view with the matching id.
     */
    private var toolbar: Toolbar? = null
    private var toolbarTitle: TextView? = null

    private var currencyConvertorButton: TextView? = null
    private var savingsCalculatorButton: TextView? = null
    private var creditCalculatorButton: TextView? = null
    private var exchangeRateButton: TextView? = null

    /**
     * This must run after setContentView, because findViewById searches the inflated layout. If an
     * id is missing, the field is null and the ?. call attaches no listener.
     */
    private fun initViews() {
        setupToolbar()
        currencyConvertorButton = findViewById(R.id.activity_tools_dt_currency_convertor)
        savingsCalculatorButton = findViewById(R.id.activity_tools_dt_savings_calculator)
        creditCalculatorButton = findViewById(R.id.activity_tools_dt_credit_calculator)
        exchangeRateButton = findViewById(R.id.activity_tools_dt_exchange_rate)

        currencyConvertorButton?.setOnClickListener { openCurrencyConvertor() }
        savingsCalculatorButton?.setOnClickListener { openSavingsCalculator() }
        creditCalculatorButton?.setOnClickListener { openCreditCalculator() }
        exchangeRateButton?.setOnClickListener { openExchangeRate() }
    }

    private fun openCurrencyConvertor() {
        // All four launches use request code 8, so a result handler would get the same code
        // whichever tool screen returned.
        startActivityForResult(Intent(this, CurrencyConvertorDTActivity::class.java), 8)
    }

    private fun openSavingsCalculator() {
        startActivityForResult(Intent(this, SavingsCalculatorDTActivity::class.java), 8)
    }

    private fun openCreditCalculator() {
        startActivityForResult(Intent(this, CreditCalculatorDTActivity::class.java), 8)
    }

    private fun openExchangeRate() {
        startActivityForResult(Intent(this, ExchangeRateDTActivity::class.java), 8)
    }

    private fun setupToolbar() {
        toolbar = findViewById(R.id.activity_tools_dt_toolbar)
        toolbarTitle = toolbar?.findViewById(R.id.activity_tools_dt_toolbar_title)
        // The toolbar must be installed as the action bar first. Otherwise supportActionBar is
        // null and both flag calls below are skipped. The built-in title is hidden because the
        // title is shown in toolbarTitle, and home-as-up adds the arrow that triggers
        // onSupportNavigateUp.
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Passes the styling to the seven-argument setupToolbar overload inherited from
        // BaseActivity: background color, title view, title text, header color and back icon
        // resources.
        setupToolbar(
            toolbar,
            R.color.colorBackgroundPrimary,
            toolbarTitle,
            R.string.tools_lower_case,
            R.color.colorHeaderPrimary,
            R.drawable.icn_back,
            false
        )
    }

    /**
     * Treats the up arrow as a back press, so the user returns to the previous screen. Returning
     * true reports the navigation as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tools2)
        ButterKnife.bind(this)

        initViews()
    }

}
