/*
 * Confirms that a token was activated. Its next button starts the welcome screen with an
 * isTokenActivated flag, and this screen is left behind.
 */
package pridevo.com.mhbklik.ui.screens.dt_mtoken_activation

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import pridevo.com.mhbklik.databinding.ActivityDtMtokenActivatedBinding
import pridevo.com.mhbklik.ui.screens.dtlogin.WelcomeActivity

class DTMTokenActivatedActivity: AppCompatActivity() {

    private lateinit var binding: ActivityDtMtokenActivatedBinding

    private fun openWelcome(activity: DTMTokenActivatedActivity, v: View) {
        activity.startActivity(Intent(activity, WelcomeActivity::class.java).apply {
            putExtra("isTokenActivated", true)
            // Together these flags clear the existing task and make the welcome screen its root,
            // so Back cannot return here or to earlier screens.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDtMtokenActivatedBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.next.setOnClickListener { openWelcome(this, it) }
    }
}
