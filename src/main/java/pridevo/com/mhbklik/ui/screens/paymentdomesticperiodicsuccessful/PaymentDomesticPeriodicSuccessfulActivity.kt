/*
 * Confirmation screen for a periodic domestic payment. It shows the "recipientName" extra in its
 * text view, and its OK button sets RESULT_OK and finishes, which makes the overview screen finish
 * too.
 */
package pridevo.com.mhbklik.ui.screens.paymentdomesticperiodicsuccessful

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import com.pridevo.hbklik.R

import pridevo.com.mhbklik.ui.base.BaseActivity

class PaymentDomesticPeriodicSuccessfulActivity : BaseActivity() {

    private var amountText: TextView? = null
    private var okButton: AppCompatButton? = null

    private var recipientName: String? = null

    private fun setupViews() {
        // A missing extra leaves recipientName null, which the TextView shows as empty text.
        amountText?.text = recipientName

        okButton?.setOnClickListener(this::onOkClicked)
    }

    private fun onOkClicked(view: View) {
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_domestic_periodic_successful)

        // The extra has to be read before setupViews copies it into the view.
        recipientName = intent.getStringExtra("recipientName")
        amountText = findViewById(R.id.activity_payment_domestic_periodic_amount_text)
        okButton = findViewById(R.id.activity_payment_domestic_periodic_ok_btn)

        // Runs after the findViewById calls, because setupViews uses the fields they assign.
        setupViews()
    }
}
