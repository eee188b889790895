/*
 * Lets the user choose between a SEPA and a SWIFT foreign payment using two cards, then opens the
 * matching payment screen. Tapping a card dims the other card to a third of full opacity, records
 * the choice in swiftSelected and shows the next button. The next button then starts the chosen
 * activity for a result with request code 8.
 */
package pridevo.com.mhbklik.ui.screens.paymentforeignchoose

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import com.google.android.material.card.MaterialCardView
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.screens.paymentforeign.PaymentNewForeignActivity
import pridevo.com.mhbklik.ui.screens.paymentforeignsepa.PaymentNewForeignSepaPaymentActivity

class PaymentNewForeignChooseTypeActivity : BaseActivity() {

    private var sepaCardView: MaterialCardView? = null
    private var swiftCardView: MaterialCardView? = null
    private var nextButton: AppCompatButton? = null
    /**
     * False means SEPA. It is written only by the two card handlers and read only by
     * onNextClicked.
     */
    private var swiftSelected = false

    private fun initViews() {
        sepaCardView = findViewById(R.id.sepa_card_view)
        swiftCardView = findViewById(R.id.swift_card_view)
        nextButton = findViewById(R.id.new_foreign_iban_check_next_button)

        sepaCardView?.setOnClickListener { onSepaCardSelected(it) }
        swiftCardView?.setOnClickListener { onSwiftCardSelected(it) }
        nextButton?.setOnClickListener { onNextClicked(it) }
    }

    private fun onSepaCardSelected(selectedCard: View) {
        // The chosen card is shown at full opacity and the other is dimmed, so the current choice
        // is visible. Tapping again just reapplies the same state.
        swiftCardView?.alpha = 0.33f
        sepaCardView?.alpha = 1f
        swiftSelected = false
        nextButton?.visibility = View.VISIBLE
    }

    private fun onSwiftCardSelected(selectedCard: View) {
        sepaCardView?.alpha = 0.33f
        swiftCardView?.alpha = 1f
        swiftSelected = true
        nextButton?.visibility = View.VISIBLE
    }

    private fun onNextClicked(selectedCard: View) {
        // SWIFT payments are entered in the foreign payment form, opened as the new-payment sheet opens it.
        val intent = if (swiftSelected)
            Intent(this, PaymentNewForeignActivity::class.java).putExtra("shouldMakePayment", true)
        else Intent(this, PaymentNewForeignSepaPaymentActivity::class.java)
        // Both branches use request code 8, so a caller can handle the result the same way for
        // either payment type.
        startActivityForResult(intent, 8)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_new_foreign_choose_type)
        initViews()
    }
}
