/*
 * Shows the amount and currency a foreign-payment recipient will get, then forwards the payment to
 * the next step of the flow. onCreate copies the Intent extras into fields and must do so before
 * setupViews, which reads them. The next button opens one of two screens depending on
 * documentRequired, passing the same payment extras and request code 8. When that screen returns
 * RESULT_OK, this one also returns RESULT_OK and finishes, so a success closes each screen of the
 * chain in turn.
 */
package pridevo.com.mhbklik.ui.screens.newforeignpaymentrecipientgets

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import butterknife.ButterKnife
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.data.models.aa_dt.BankContent
import pridevo.com.mhbklik.data.models.aa_dt.InternationalPaymentDT
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.screens.foreignpaymentoverview.ForeignPaymentOverviewActivity
import pridevo.com.mhbklik.ui.screens.newforeignpaymentdocument.NewForeignPaymentDocumentActivity
import pridevo.com.mhbklik.util.Utils

class NewForeignPaymentRecipientGetsActivity : BaseActivity() {

    /**
     * Stays an empty string when the caller sends no "updatePaymentId" extra, because onCreate
     * replaces null with "".
     */
    private var updatePaymentId: String = ""
    private var countryName: String? = null
    private var bankContent: BankContent? = null
    private var documentRequired: Boolean = false

    /**
     * Defaults to true here and in onCreate's getBooleanExtra, so a caller that omits the extra
     * keeps the save-as-template button visible.
     */
    private var saveByTemplateBtnVisibility: Boolean = true

    private var toolbar: Toolbar? = null
    private var toolbarTitle: TextView? = null
    private var amountView: TextView? = null
    private var currencyView: TextView? = null
    private var nextButton: AppCompatButton? = null

    private var foreignPayment: InternationalPaymentDT? = null
    private var recipientCurrency: String? = null
    private var shouldMakePayment: Boolean = false

    private fun setupViews() {

        setupToolbar()

        // The amount is turned into a string and then formatted by Utils.formatAmountFrench; the
        // currency is shown exactly as the caller passed it.
        amountView?.text = Utils.formatAmountFrench(foreignPayment?.paymentAmount.toString())
        currencyView?.text = recipientCurrency
        nextButton = findViewById(R.id.new_foreign_payment_recipient_gets_next_button)
        nextButton?.setOnClickListener {
            openNextScreen(it)
        }

    }

    /**
     * Both branches send the same extras and request code 8; only the target screen changes.
     * documentRequired and recipientCurrency are not passed on.
     */
    private fun openNextScreen(view: View) {

        if (documentRequired) {
            startActivityForResult(
                Intent(this, NewForeignPaymentDocumentActivity::class.java)
                    .putExtra("updatePaymentId", updatePaymentId)
                    .putExtra("shouldMakePayment", shouldMakePayment)
                    .putExtra("countryName", countryName)
                    .putExtra("bankContent", bankContent)
                    .putExtra("saveByTemplateBtnVisibility", saveByTemplateBtnVisibility)
                    .putExtra("foreignPayment", foreignPayment),
                8
            )
        } else {
            startActivityForResult(
                Intent(this, ForeignPaymentOverviewActivity::class.java)
                    .putExtra("updatePaymentId", updatePaymentId)
                    .putExtra("shouldMakePayment", shouldMakePayment)
                    .putExtra("countryName", countryName)
                    .putExtra("bankContent", bankContent)
                    .putExtra("saveByTemplateBtnVisibility", saveByTemplateBtnVisibility)
                    .putExtra("foreignPayment", foreignPayment),
                8
            )
        }
    }

    private fun setupToolbar() {
        // Keeps the toolbar and its title view in fields so the calls below can configure them.
        with(findViewById<Toolbar>(R.id.new_foreign_payment_recipient_gets_toolbar)) {
            toolbar = this
            toolbarTitle = this?.findViewById<TextView>(R.id.new_foreign_payment_recipient_gets_toolbar_title)
        }
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // This seven-argument call is a different overload, not a call back into this method.
        setupToolbar(
            toolbar,
            R.color.colorBackgroundPrimary,
            toolbarTitle,
            R.string.recepient_gets,
            R.color.colorHeaderPrimary,
            R.drawable.icn_back,
            false
        )
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Every touch goes to trackTouch before normal dispatch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        trackTouch(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 8 is used for both next screens, so success from either one closes this
        // screen with RESULT_OK.
        if (requestCode == 8 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_foreign_payment_recipient_gets)
        ButterKnife.bind(this)
        amountView = findViewById(R.id.new_foreign_payment_recipient_gets_amount)
        currencyView = findViewById(R.id.new_foreign_payment_recipient_gets_currency)
        shouldMakePayment = intent.getBooleanExtra("shouldMakePayment", false)
        updatePaymentId = intent.getStringExtra("updatePaymentId") ?: ""
        documentRequired = intent.getBooleanExtra("documentRequired", false)
        foreignPayment = intent.getParcelableExtra("foreignPayment")
        bankContent = intent.getParcelableExtra("bankContent")
        countryName = intent.getStringExtra("countryName")
        recipientCurrency = intent.getStringExtra("recipientCurrency")
        saveByTemplateBtnVisibility = intent.getBooleanExtra("saveByTemplateBtnVisibility", true)
        setupViews()
    }

}
