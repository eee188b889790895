/*
 * Collects an IBAN and a receiver name for a new foreign payment. onCreate finds the two input
 * layouts and the next button, then initFields sets each layout's hint and icon and finds its text
 * field. On next, both layouts go through validateRequired. Only when neither input is empty does
 * the screen start PaymentNewForeignChooseTypeActivity for a result with request code 8. The IBAN
 * is passed as the "iban" extra, and the receiver name is not passed on.
 */
package pridevo.com.mhbklik.ui.screens.paymentforeigniban

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatButton

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.pridevo.hbklik.R

import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.screens.paymentforeignchoose.PaymentNewForeignChooseTypeActivity
import pridevo.com.mhbklik.util.Utils

class PaymentNewForeignIbanCheckActivity : BaseActivity() {
    private var ibanLayout : TextInputLayout? = null
    private var receiverNameLayout : TextInputLayout? = null
    private var nextButton: AppCompatButton? = null
    private var ibanInput:TextInputEditText? = null
    private var receiverNameInput:TextInputEditText? = null
    private fun initFields() {

        receiverNameLayout!!.hint = getString(R.string.name_of_receiver)
        receiverNameLayout!!.setEndIconDrawable(R.drawable.dt_info_24px);
        // Both layouts contain a field with the same id, so each lookup is scoped to its own
        // layout to get that layout's input.
        receiverNameInput =
            receiverNameLayout!!.findViewById(R.id.NameInputPlaceholderHintTitleText) as TextInputEditText?

        ibanLayout!!.hint = getString(R.string.iban)
        ibanLayout!!.setEndIconDrawable(R.drawable.dt_info_24px);
        ibanInput =
            ibanLayout!!.findViewById(R.id.NameInputPlaceholderHintTitleText) as TextInputEditText?

        nextButton?.setOnClickListener (::onNextClick)
    }

    private fun onNextClick(view: View) {
        Utils.validateRequired(this, ibanLayout)
        Utils.validateRequired(this, receiverNameLayout)
        if (Utils.hasEmptyField(listOf(receiverNameInput,ibanInput)) == false) {
            val intent =
                Intent(this, PaymentNewForeignChooseTypeActivity::class.java)
            val iban = ibanLayout?.editText?.text
            startActivityForResult(intent.putExtra("iban",iban.toString()),8)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_new_foreign_iban_check)
        receiverNameLayout = findViewById(R.id.include_new_foreign_iban_receiver_name)
        ibanLayout = findViewById(R.id.include_new_foreign_iban)
        nextButton = findViewById(R.id.new_foreign_iban_check_next_button)
        // Must follow the findViewById calls above, because initFields dereferences both layouts
        // with !! and throws if either is still null.
        initFields()
    }
}
