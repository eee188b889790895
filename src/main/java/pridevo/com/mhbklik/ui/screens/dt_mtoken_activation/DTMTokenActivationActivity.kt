/*
 * Lets the user pick card, manual or QR token activation. All three open their screens through one
 * result launcher. Only a RESULT_OK from the opened screen is passed upward: this screen then
 * finishes with RESULT_OK. Any other result keeps the chooser open. Back finishes with
 * RESULT_CANCELED.
 */
package pridevo.com.mhbklik.ui.screens.dt_mtoken_activation

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import pridevo.com.mhbklik.databinding.ActivityDtMtokenActivationBinding
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.screens.dt_mtoken_activation.card_activation.DTMTokenCardActivationActivity
import pridevo.com.mhbklik.ui.screens.dt_mtoken_activation.manual_activation.DTMTokenManualActivationActivity
import pridevo.com.mhbklik.ui.screens.dt_mtoken_activation.qr_activation.DTMTokenQRActivationActivity

class DTMTokenActivationActivity : BaseActivity() {

    private lateinit var binding: ActivityDtMtokenActivationBinding

    /**
     * This is registered as a field initializer, so it exists before the activity is started,
     * which is when result launchers must be registered. Every activation screen reports back
     * through this one callback.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            handleActivationResult(this, it)
        }

    private fun setupClickListeners() {
        // Back button
        binding.back.setOnClickListener { cancelActivation(this, it) }

        // Card activation
        binding.cardActivation.setOnClickListener { openCardActivation(this, it) }

        // Manual activation
        binding.manualActivation.setOnClickListener { openManualActivation(this, it) }

        // QR activation
        binding.qrActivation.setOnClickListener { openQrActivation(this, it) }

        // Card activation again; replaces the listener set above
        binding.cardActivation.setOnClickListener { openCardActivationSecondary(this, it) }
    }

    private fun cancelActivation(activity: DTMTokenActivationActivity, v: View) {
        activity.run {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    private fun openCardActivation(activity: DTMTokenActivationActivity, v: View) {
        activity.run {
            resultLauncher.launch(Intent(this, DTMTokenCardActivationActivity::class.java))
        }
    }

    private fun openManualActivation(activity: DTMTokenActivationActivity, v: View) {
        activity.run {
            resultLauncher.launch(Intent(this, DTMTokenManualActivationActivity::class.java))
        }
    }

    private fun openQrActivation(activity: DTMTokenActivationActivity, v: View) {
        activity.run {
            resultLauncher.launch(Intent(this, DTMTokenQRActivationActivity::class.java))
        }
    }

    /**
     * Opens the same card activation screen, through the same launcher, as openCardActivation.
     */
    private fun openCardActivationSecondary(activity: DTMTokenActivationActivity, v: View) {
        activity.run {
            resultLauncher.launch(Intent(this, DTMTokenCardActivationActivity::class.java))
        }
    }

    /**
     * Results that are not RESULT_OK, such as a cancel from the child screen, are ignored, so the
     * user stays here and can pick another method.
     */
    private fun handleActivationResult(activity: DTMTokenActivationActivity, b: ActivityResult) {
        activity.run {
            if (b.resultCode == RESULT_OK) {
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDtMtokenActivationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Listeners are attached only after binding is inflated, since the lateinit binding would
        // throw if read earlier.
        setupClickListeners()
    }
}
