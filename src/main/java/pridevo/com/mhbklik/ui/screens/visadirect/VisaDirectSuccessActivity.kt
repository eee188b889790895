/*
 * Confirms that a Visa card was connected, naming the user's phone number in bold inside a
 * localized message. The alias is read from the launching Intent before the layout is set. OK
 * returns the same alias with RESULT_OK to the caller and closes the screen.
 */
package pridevo.com.mhbklik.ui.screens.visadirect

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.data.models.aa_dt.visadirect.VisaDirectUserAliasResp
import pridevo.com.mhbklik.ui.base.BaseActivity

class VisaDirectSuccessActivity : BaseActivity() {
    private lateinit var okButton: AppCompatButton
    private lateinit var userAlias: VisaDirectUserAliasResp

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Precondition: the Intent must carry this extra, otherwise the !! throws.
        userAlias = intent.getParcelableExtra("visaDirectUserAliasResp")!!
        setContentView(R.layout.activity_visa_direct_success)
        setupViews()
    }

    private fun setupViews() {
        showSuccessMessage()
        okButton = findViewById(R.id.okBtn)
        okButton.setOnClickListener {
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("visaDirectUserAliasResp", userAlias)
            })
            finish()
        }
    }

    private fun showSuccessMessage() {
        // If phoneNumber is null, Kotlin's toString yields the text "null", and that is what gets
        // shown and bolded.
        val phoneNumberText = userAlias.phoneNumber.toString()
        val fullMessage = getString(R.string.visa_card_successfully_connected_desc, phoneNumberText)

        val spannableString = SpannableString(fullMessage)

        // Finds the first occurrence of the number in the formatted text. For example, with number
        // "12345" at index 20, the bold span covers 20 until 25.
        val start = fullMessage.indexOf(phoneNumberText)
        val end = start + phoneNumberText.length

        // If the translated template does not include the number, indexOf gives -1 and the message
        // is shown without bold.
        if (start != -1) {
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        findViewById<TextView>(R.id.activity_payment_domestic_periodic_amount_text).apply {
            text = spannableString
        }
    }
}
