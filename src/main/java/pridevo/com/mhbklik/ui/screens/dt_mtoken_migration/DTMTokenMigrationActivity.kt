/*
 * Screen that offers the user a migration: tapping activate asks the view model to fetch migration
 * data and shows a spinner on the button. A successful response is collected while the screen is
 * started. Its userId, serviceUrl and inviteCode are passed as extras to DTCreatePinActivity, and
 * this screen then finishes with RESULT_OK. An error shows a dialog and re-enables the button. Not
 * now clears the task back to MainActivity. The activity also starts RefreshTokenSessionService
 * when none is running and stops it on destroy.
 */
package pridevo.com.mhbklik.ui.screens.dt_mtoken_migration

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.pridevo.hbklik.R
import javax.inject.Inject
import kotlinx.coroutines.launch
import pridevo.com.mhbklik.databinding.ActivityDtMtokenMigrationBinding
import pridevo.com.mhbklik.service.RefreshTokenSessionService
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.screens.dt_mtoken_activation.create_pin.DTCreatePinActivity
import pridevo.com.mhbklik.ui.screens.main.MainActivity
import pridevo.com.mhbklik.util.ViewModelProviderFactory

class DTMTokenMigrationActivity : BaseActivity() {

    private lateinit var binding: ActivityDtMtokenMigrationBinding
    @Inject
    lateinit var viewModelFactory: ViewModelProviderFactory

    /**
     * Set only when this activity started the service itself, so onDestroy never stops a service
     * that was already running.
     */
    private var refreshServiceIntent: Intent? = null

    /**
     * Built on first access, which comes from observeViewModel in onCreate, so viewModelFactory
     * must already be injected by then.
     */
    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory)[DTMTokenMigrationViewModel::class.java] }

    /**
     * Empty text and a disabled button block a second fetchMigration while one is pending, and the
     * progress bar takes the label's place.
     */
    private fun showLoadingState(){
        binding.activateButton.text = ""
        binding.activateButton.isEnabled = false
        binding.activateButton.setBackgroundResource(R.drawable.dt_new_document_button_grey)
        binding.activeButtonProgressBar.visibility = View.VISIBLE
    }

    private fun showReadyState() {
        binding.activateButton.text = getString(R.string.activate_m_token_signup)
        binding.activateButton.isEnabled = true
        binding.activateButton.setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
        binding.activeButtonProgressBar.visibility = View.GONE
    }

    /**
     * Each emitted message is shown in the standard dialog, and the button is made ready again so
     * the user can retry.
     */
    private fun observeErrorModel() {
        viewModel.error.observe(this) {
            it.apply {
                standardDialog.setTitleAndMessage(getString(R.string.error), it)
                standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false)
                standardDialog.show()
                showReadyState()
            }
        }
    }


    private fun observeViewModel() {
        val scope = lifecycleScope
        scope.launch {
            // Collection stops below STARTED and restarts on return, and the StateFlow hands over
            // its current value each time collection starts.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                with(viewModel.result) {
                    this.collect {
                        // Null is the flow's initial value, so only a real response leads to the
                        // PIN screen.
                        it?.let {
                           val intent = Intent(this@DTMTokenMigrationActivity, DTCreatePinActivity::class.java).apply {
                               putExtra("TOKEN_MANUAL_ACTIVATION_ID", it.userId)
                               putExtra("TOKEN_MANUAL_ACTIVATION_URL", it.serviceUrl)
                               putExtra("TOKEN_MANUAL_ACTIVATION_INVITE_CODE", it.inviteCode)
                           }

                            startActivity(intent)
                            // Tells a caller that launched this screen for a result that migration
                            // went ahead.
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                        // Also runs for the initial null, so the first collected value puts the
                        // button in its ready state.
                        showReadyState()
                    }
                }
            }
        }
    }

    private fun onActivateClicked(view: View) {
        viewModel.fetchMigration()
        showLoadingState()
    }

    private fun onBackToMainClicked(view: View) {
        val intent = Intent(this, MainActivity::class.java).apply {
            // CLEAR_TASK with NEW_TASK drops every activity in the task, so back from MainActivity
            // cannot return here.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDtMtokenMigrationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (!isServiceRunning(RefreshTokenSessionService::class.java)) {
            refreshServiceIntent = Intent(this, RefreshTokenSessionService::class.java).also { startService(it) }
        }
        observeViewModel()
        observeErrorModel()
        binding.activateButton.setOnClickListener { onActivateClicked(it) }
        binding.notNowButton.setOnClickListener { onBackToMainClicked(it) }
    }

    override fun onDestroy() {
        // Null when the service was already running at creation, so nothing is stopped then.
        refreshServiceIntent?.let { stopService(it) }
        super.onDestroy()
    }
}
