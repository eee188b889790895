/*
 * Shows the confirmation screen after an instalment purchase is paid. onCreate reads the
 * "sourceAmount" extra into amount before bindViews runs, so the formatted figure is ready when
 * the amount text is filled. The OK button then returns RESULT_OK with an empty Intent to the
 * caller and closes the screen.
 */
package pridevo.com.mhbklik.ui.screens.instalmentpurchasessuccessfulpayed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.util.Utils

class InstalmentPurchasesSuccessfullPaidActivity: BaseActivity() {

    /**
     * Stays null when the launching Intent has no extras; Bundle.getDouble gives 0.0 when only the
     * key is absent.
     */
    private var amount: Double? = null
    private var titleView: TextView? = null
    private var amountView: TextView? = null
    private var okButton: AppCompatButton? = null

    private fun bindViews(){
        titleView = findViewById(R.id.activity_instalment_purchases_paid_successful_title)
        amountView = findViewById(R.id.activity_instalment_purchases_paid_successful_amount_text)
        amountView?.text = Utils.formatCurrencyAmountOrRaw(amount.toString(), "978")
        okButton = findViewById(R.id.activity_instalment_purchases_paid_successful_ok_btn)

        okButton?.setOnClickListener { view ->
            val intent = Intent()
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_instalment_purchases_successfull_paid)

        //get the data transferred from the other activity
        val extras = intent.extras
        amount = extras?.getDouble("sourceAmount")

        bindViews()
    }
}
