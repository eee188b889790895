/*
 * Shows the result of a completed foreign payment and lets the user close the screen or save the
 * payment as a pattern. OK returns RESULT_OK with an empty Intent to the caller and finishes. The
 * save button opens a bottom sheet created with this activity as its callback, and confirming a
 * name there only hides the keyboard.
 */
package pridevo.com.mhbklik.ui.screens.foreignpaymentsuccess

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.custom.CreatePatternBottomSheetFragment

class ForeignPaymentSuccessActivity : BaseActivity(), CreatePatternBottomSheetFragment.CreatePatternBottomSheetInterface{
    private var okButton : AppCompatButton? = null
    private var savePatternButton : AppCompatButton? = null
    private val patternSheet: CreatePatternBottomSheetFragment =
        CreatePatternBottomSheetFragment.create(this)
    private fun bindViews() {
        okButton = findViewById(R.id.activity_foreign_payment_successful_ok_btn)
        okButton?.setOnClickListener {
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
        savePatternButton = findViewById(R.id.activity_foreign_payment_successful_save_pattern_btn)
        savePatternButton?.setOnClickListener {
            // The isAdded check keeps a repeated tap from showing the same sheet a second time.
            if (!patternSheet.isAdded) patternSheet.showNow(supportFragmentManager, patternSheet.tag)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_foreign_payment_success)
        bindViews()
    }

    override fun onNameConfirmed(view: View, patternTitle: String) {
        hideKeyboard(view)
    }
}
