/*
 * Collects the amount for an internal transfer, writes it into the transfer object handed over by
 * the previous screen, and passes that object on to the overview screen. onCreate builds the views
 * first and reads the extras afterwards; this works because the click listener reads transferDT
 * and periodic only when the button is clicked. When the overview returns RESULT_OK for request
 * code 8, this screen also returns RESULT_OK and closes, so the success result travels back up the
 * chain.
 */
package pridevo.com.mhbklik.ui.screens.paymentinternalinputamount

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import butterknife.ButterKnife
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.data.models.aa_dt.InternalPaymentTransferDT
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.custom.EditTextManageCursor
import pridevo.com.mhbklik.ui.custom.LMBstandardEditTextWithLabelDT
import pridevo.com.mhbklik.ui.screens.paymentinternaloverview.PaymentNewInternalOverviewActivity

class PaymentNewInternalInputAmountActivity : BaseActivity() {

    private var toolbar: Toolbar? = null
    private var toolbarTitle: TextView? = null
    private var amountField: LMBstandardEditTextWithLabelDT? = null
    private var amountEditText: EditTextManageCursor? = null
    private var currencyLabel: TextView? = null
    private var nextButton: AppCompatButton? = null

    private var transferDT: InternalPaymentTransferDT? = null
    /**
     * Becomes null if the activity starts with no extras at all, and false if the key is missing.
     * It is passed on unchanged to the overview.
     */
    private var periodic: Boolean? = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_internal_input_amount)
        ButterKnife.bind(this)

        setUpViews()

        val extras = intent.extras
        periodic = extras?.getBoolean("periodic")

        transferDT = extras?.getParcelable("internalTransferDT")
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        trackTouch(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request code 8 matches the one used by the next button; a cancelled or other result
        // leaves this screen open for editing.
        if (requestCode == 8 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
    }

    private fun setUpViews() {
        setUpToolbar()

        nextButton = findViewById(R.id.activity_payment_internal_input_amount_next_btn)

        amountField = findViewById(R.id.activity_payment_internal_input_amount)
        // The inner edit text and currency label are looked up inside the composite field, so
        // amountField must be found first; the !! throws if the layout lacks it.
        amountEditText = amountField!!.findViewById(R.id.lmb_standard_edittext_dt)
        currencyLabel = amountField!!.findViewById(R.id.lmb_standard_textview_currency)
        currencyLabel?.text = "EUR"
        amountField!!.enableAmountMode()
        amountEditText!!.setTextColor(resources.getColor(R.color.newPaymentGradientStart))
        disableNextButton()

        amountEditText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
            }

            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Only the exact text "0.00" counts as zero here; any other text, including an empty
            // field, enables the button.
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                // The next button stays disabled while the amount is zero
                if (amountEditText?.text.toString() != "0.00") {
                    enableNextButton()
                } else {
                    disableNextButton()
                }
            }
        })

        amountField?.requestFocus()

        nextButton?.setOnClickListener {
            transferDT?.let { document -> document.amount = amountField?.getEditTextValue().toString().toDouble() }
            startActivityForResult(
                Intent(this, PaymentNewInternalOverviewActivity::class.java)
                    .putExtra("periodic", periodic)
                    .putExtra("internalTransferDT", transferDT),
                8)
        }
    }

    /**
     * Clickability and the grey background change together with the enabled state, so the look
     * always matches whether a click goes through; enableNextButton undoes all three.
     */
    private fun disableNextButton() {
        nextButton?.isEnabled = false
        nextButton?.isClickable = false
        nextButton?.setBackgroundResource(R.drawable.dt_new_document_button_grey)
    }

    private fun enableNextButton() {
        nextButton?.isEnabled = true
        nextButton?.isClickable = true
        nextButton?.setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
    }

    private fun setUpToolbar() {
        toolbar = findViewById(R.id.activity_payment_internal_input_amount_toolbar)
        toolbarTitle = toolbar?.findViewById(R.id.activity_payment_internal_input_amount_toolbar_title)

        setSupportActionBar(toolbar)
        // The built-in title is hidden because the toolbar's own title TextView is passed to
        // setupToolbar below.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setupToolbar(toolbar, R.color.colorBackgroundPrimary, toolbarTitle, R.string.input_amount, R.color.colorHeaderPrimary, R.drawable.icn_back, false)
    }
}
