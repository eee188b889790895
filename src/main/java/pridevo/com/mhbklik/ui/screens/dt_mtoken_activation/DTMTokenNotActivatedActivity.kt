/*
 * Shown when the token is not active. Its manual button replaces this screen with the manual
 * activation screen, and its confirm button finishes with RESULT_OK.
 */
package pridevo.com.mhbklik.ui.screens.dt_mtoken_activation

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import pridevo.com.mhbklik.databinding.ActivityDtMtokenNotActivatedBinding
import pridevo.com.mhbklik.ui.screens.dt_mtoken_activation.manual_activation.DTMTokenManualActivationActivity

class DTMTokenNotActivatedActivity : AppCompatActivity() {

    private lateinit var binding: ActivityDtMtokenNotActivatedBinding

    private fun openManualActivation(activity: DTMTokenNotActivatedActivity, v: View) {
        activity.run {
            // This is started without asking for a result, so the manual screen's outcome never
            // comes back here. Finishing removes this screen from the back stack.
            startActivity(Intent(this, DTMTokenManualActivationActivity::class.java))
            finish()
        }
    }

    private fun finishWithSuccess(activity: DTMTokenNotActivatedActivity, v: View) {
        activity.run {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDtMtokenNotActivatedBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.manualActivationButton.setOnClickListener { openManualActivation(this, it) }
        binding.confirmButton.setOnClickListener { finishWithSuccess(this, it) }
    }
}
