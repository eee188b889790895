/*
 * Shows the amount of a successful Visa payment and, on OK, returns to the receiver-selection
 * screen. The amount string comes from the "amount" extra, and it is formatted with
 * Utils.formatCurrencyAmountOrRaw or shown raw.
 */
package pridevo.com.mhbklik.ui.screens.visadirect

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.screens.paymentreceiver.PaymentsChooseReceiverActivity
import pridevo.com.mhbklik.util.Utils

class VisaDirectVisaPaymentSuccessfulActivity : BaseActivity() {

    private lateinit var amount: String

    private var okButton: AppCompatButton? = null
    private var amountView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_visa_direct_visa_payment_successful)
        // A missing extra becomes an empty string instead of failing.
        amount = intent.extras?.getString("amount") ?: ""
        amountView = findViewById(R.id.visa_payment_successful_amount)
        okButton = findViewById(R.id.okBtn)
        setupViews()
    }


    private fun setupViews() {
        amountView?.text =
            Utils.formatCurrencyAmountOrRaw(amount, "978")

        okButton?.setOnClickListener {
            val intent = Intent(
                this,
                PaymentsChooseReceiverActivity::class.java
            )
            // With CLEAR_TOP and SINGLE_TOP, an existing PaymentsChooseReceiverActivity in the
            // task has everything above it removed and gets the Intent through onNewIntent instead
            // of a new instance being created.
            intent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
            startActivity(intent)
            // Finishes this screen as well, in case the clear above did not remove it.
            finish()
        }
    }

}
