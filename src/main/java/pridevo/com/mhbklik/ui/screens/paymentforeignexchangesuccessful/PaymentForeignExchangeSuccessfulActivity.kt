/*
 * Shows the confirmation after a currency exchange. onCreate reads the two amount extras from the
 * launching intent, then initViews formats them into the title, choosing one of two strings by a
 * stored SCA-login flag. The OK button returns RESULT_OK and closes the screen.
 */
package pridevo.com.mhbklik.ui.screens.paymentforeignexchangesuccessful

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import com.pridevo.hbklik.R

import pridevo.com.mhbklik.ui.base.BaseActivity

class PaymentForeignExchangeSuccessfulActivity : BaseActivity() {

    /**
     * Loaded in initViews from the private "MyPrefs" preferences under "isScaLogin"; false when
     * that key is absent.
     */
    private var scaLogin : Boolean = false

   private var titleText : TextView? = null
    private var savePatternButton : AppCompatButton? = null
    private var okButton : AppCompatButton? = null
    private var firstAmount = ""
    private var secondAmount = ""
    private fun initViews() {
        val sharedPreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE)
         scaLogin = sharedPreferences.getBoolean("isScaLogin", false)


        titleText = findViewById(R.id.activity_payment_internal_successful_title)
        savePatternButton = findViewById(R.id.activity_payment_internal_successful_save_pattern_btn)
        okButton = findViewById(R.id.activity_payment_internal_successful_ok_btn)

        if (scaLogin){
            titleText?.text = getString(R.string.sca_success_exchanged_money, firstAmount, secondAmount)

        }else{
            titleText?.text = getString(R.string.success_exchanged_money, firstAmount, secondAmount)
        }

        savePatternButton?.setOnClickListener (::onSavePatternClick)
        okButton?.setOnClickListener (::onOkClick)
    }

    private fun onSavePatternClick(view: View) {

    }

    private fun onOkClick(view: View) {
        // The result intent carries no extras, so the caller receives only RESULT_OK.
        val intent =Intent()
        setResult(RESULT_OK,intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_foreign_exchange_successful)

        val extras = intent.extras
        // A missing extra becomes the text "null" here, because toString on a null String? returns
        // that word rather than throwing.
        firstAmount = extras?.getString("firstAmount").toString()
        secondAmount = extras?.getString("secondAmount").toString()

        // Must run after the amounts are read, since initViews formats them into the title at
        // once.
        initViews()
    }
}
