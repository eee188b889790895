/*
 * Confirmation screen shown after a direct payment is created. It displays the account name from
 * the "directAccountName" extra and, when OK is tapped, returns RESULT_OK to the caller and
 * closes. onCreate must read the extra and look up both views before setupViews runs, because
 * setupViews uses them.
 */
package pridevo.com.mhbklik.ui.screens.paymentdirectperiodsuccessful

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.ui.base.BaseActivity

class DirectPaymentSuccessfullyCreatedActivity : BaseActivity() {

    private var okButton: AppCompatButton? = null
    private var amountText: TextView? = null
    private var accountName: String? = null

    private fun setupViews() {
        // If the extra is absent, accountName is null and the text view shows nothing.
        amountText?.text = this.accountName
        okButton?.setOnClickListener { view ->
            onOkClicked(view)
        }
    }

    private fun onOkClicked(view: View) {
        // The Intent is empty, so the caller receives only the result code.
        setResult(RESULT_OK, Intent())
        finish()
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_direct_payment_successfully_created)
        this.accountName = intent.getStringExtra("directAccountName")
        amountText = findViewById<View>(R.id.activity_payment_domestic_periodic_amount_text) as TextView?
        okButton = findViewById<View>(R.id.activity_payment_domestic_periodic_ok_btn) as AppCompatButton?
        setupViews()
    }
}
