/*
 * Lets the user turn biometric unlock on or off for the token's first container, either during
 * activation or when opened from the token options. On create it reads the isFromMTokenOptions
 * extra and reads the container's password policy to learn the current biometry state. It then
 * labels the toggle button from that state. A tap applies the policy change on a worker thread,
 * which posts loading, label and dialog updates to the main looper. During activation, success
 * goes straight to the activated screen; from the options, a dialog reports the new state.
 */
package pridevo.com.mhbklik.ui.screens.dt_mtoken_biometrics

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View

import com.fennevio.ia.service.beans.Parameter
import com.fennevio.ia.service.manager.DeviceFactory
import com.fennevio.ia.service.protectionpolicy.PasswordPolicy

import com.pridevo.hbklik.R

import pridevo.com.mhbklik.databinding.ActivityDtMtokenBiometricsSetupBinding
import pridevo.com.mhbklik.service.BiometryService
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.custom.LMBStandardDialogAction
import pridevo.com.mhbklik.ui.screens.dt_mtoken_activation.DTMTokenActivatedActivity

class DTMTokenBiometricsSetupActivity : BaseActivity()  {
    private lateinit var binding: ActivityDtMtokenBiometricsSetupBinding
    /**
     * When true, the not-now button is hidden, cancel closes the screen, and results are reported
     * here instead of leading to the activated screen.
     */
    private var isFromMTokenOptions = false
    /**
     * Tracks the policy's biometry state. It is flipped on success in showToggleResultDialog and
     * flipped in toggleBiometry's catch block on failure.
     */
    private var biometryEnabled = false

    /**
     * Returns RESULT_OK and closes the screen; cancel only dismisses the dialog.
     */
    private val finishAction = object : LMBStandardDialogAction {
        override fun onConfirm()
        {
            setResult(RESULT_OK)
            finish()
        }
        override fun onCancel()
        {
            standardDialog.dismiss()
        }
    }

    /**
     * Like finishAction, but it also opens the activated screen; it is used after a failure during
     * activation.
     */
    private val activatedAction = object : LMBStandardDialogAction {
        override fun onConfirm()
        {
            setResult(RESULT_OK)
            startActivity(Intent(this@DTMTokenBiometricsSetupActivity, DTMTokenActivatedActivity:: class.java))
            finish()
        }
        override fun onCancel()
        {
            standardDialog.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDtMtokenBiometricsSetupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Both reads must come before setupViews, which picks the button label and the not-now
        // visibility from them.
        readIntentExtras()
        loadBiometryState()
        setupViews()
    }

    private fun readIntentExtras()
    {
        try {
            isFromMTokenOptions = intent.getBooleanExtra("isFromMTokenOptions", false)

        } catch (e: Exception) {

        }
    }

    private fun loadBiometryState()
    {
        // Expects at least one container whose policy is a PasswordPolicy; first() throws
        // NoSuchElementException on an empty array.
        var containers = DeviceFactory.getDevice(this,null).findContainers(arrayOf<Parameter>())
        var policy = containers.first().protectionPolicy as PasswordPolicy
        biometryEnabled = BiometryService(applicationContext).isBiometricEnabled(policy)
    }

    private fun showResultDialog()
    {
        // During activation, every failure shows the same unsuccessful-activation text and then
        // continues to the activated screen.
        if(!isFromMTokenOptions)
        {
            standardDialog.setTitleAndMessage(getString(R.string.error_general),getString(R.string.biometry_unsuccess_activated_desc))
            standardDialog.setAction(activatedAction)
        }
        else
        {
            // The catch block has already flipped biometryEnabled, so here it names the attempted
            // change. For example, a failed enable (false before the tap) reads true and shows the
            // unsuccessful-activation text.
            if (biometryEnabled)
            {
                standardDialog.setTitleAndMessage(getString(R.string.error_general),getString(R.string.biometry_unsuccess_activated_desc))
            }
            else
            {
                standardDialog.setTitleAndMessage(getString(R.string.error_general),getString(R.string.biometry_unsuccess_deactivated_desc))
            }
            standardDialog.setAction(finishAction)
        }
        standardDialog.setIconAndConfirm(null,false,getString(R.string.ok),false)
        standardDialog.show()
    }

    // Flips the stored state after a successful toggle and reports it
    private fun showToggleResultDialog()
    {
        // This runs after the posted hideLoading, which set the label from the old value. The flip
        // makes the flag match the new policy.
        if (!biometryEnabled)
        {
            biometryEnabled = true
            standardDialog.setTitleAndMessage(getString(R.string.biometry_activated),getString(R.string.biometry_activated_desc))
        }
        else
        {
            biometryEnabled = false
            standardDialog.setTitleAndMessage(getString(R.string.biometry_deactivated),getString(R.string.biometry_deactivated_desc))
        }
        standardDialog.setAction(finishAction)
        standardDialog.setIconAndConfirm(null,false,getString(R.string.ok),false)
        standardDialog.show()
    }

    private fun setupViews()
    {
        binding.cancelButton.setOnClickListener(::onCancelClick)
        binding.notNow.setOnClickListener(::onContinueClick)

        if (biometryEnabled)
        {
            binding.toggleButton.text = getString(R.string.deactivate_touch_id)
        }
        else
        {
            binding.toggleButton.text = getString(R.string.activate_touch_id)
        }
        binding.toggleButton.setOnClickListener(::onToggleBiometryClick)

        // From the options, the only ways out are cancel and the toggle.
        if(this.isFromMTokenOptions)binding.notNow.visibility = View.GONE
    }

    private fun onCancelClick(view: View)
    {
        // During activation, cancel does nothing.
        if(isFromMTokenOptions)finish()
    }

    private fun onContinueClick(view: View)
    {
        startActivity(
            Intent(
                this@DTMTokenBiometricsSetupActivity,
                DTMTokenActivatedActivity::class.java)
        )
        finish()
    }

    private fun onToggleBiometryClick(view: View)
    {
        // Enabling needs the PIN extra and throws if it is missing; disabling passes null to clear
        // biometry.
        val pin = intent.getStringExtra("TOKEN_MANUAL_ACTIVATION_PIN")
        if(!biometryEnabled)
        {
            toggleBiometry(pin!!.toCharArray())
            Log.e("mytag","enableBiometricAuthentication ENABLE")
        }
        else
        {
            toggleBiometry(null)
            Log.e("mytag","enableBiometricAuthentication DISABLE")
        }
    }

    private fun disableToggleButton() {
        with(binding.toggleButton) {
            isEnabled = false
            isClickable = false
            setBackgroundResource(R.drawable.dt_new_document_button_grey)
        }
    }

    private fun showLoading() {
        disableToggleButton()
        binding.progressBar.visibility = View.VISIBLE
        binding.toggleButton.text = ""
    }

    private fun toggleBiometry(pin: CharArray?) {
        object : Thread() {
            /**
             * Main-looper handler, so the view and dialog updates from this worker run on the UI
             * thread.
             */
            private val handler = Handler(Looper.getMainLooper())

            override fun run() {
                try {
                    handler.post { showLoading() }
                    val containers = DeviceFactory.getDevice(this@DTMTokenBiometricsSetupActivity, null)
                        .findContainers(emptyArray())

                    // With no containers the policy step is skipped, and the flow still reports
                    // success.
                    if (containers.isNotEmpty()) {
                        val container = containers.first()
                        val policy = container.protectionPolicy
                        BiometryService(applicationContext).applyBiometricPolicy(policy, pin)
                    }

                    // Posted before any result dialog, so the label is set while biometryEnabled
                    // still holds its value from before the tap.
                    handler.post { hideLoading() }

                    // During activation, success skips the dialog and moves on to the activated
                    // screen.
                    if (isFromMTokenOptions) {
                        handler.post { showToggleResultDialog() }
                    } else {
                        setResult(RESULT_OK)
                        startActivity(Intent(this@DTMTokenBiometricsSetupActivity, DTMTokenActivatedActivity::class.java))
                        finish()
                    }

                } catch (throwable: Throwable) {
                    // Flips the flag so it names the attempted state, the way hideLoading and
                    // showResultDialog read it.
                    biometryEnabled = !biometryEnabled
                    handler.post {
                        hideLoading()
                        showResultDialog()
                    }
                    Log.e("mytag", "enableBiometricAuthentication failed : " + throwable.message)
                }
            }
        }.start()
    }

    private fun hideLoading() {
        with(binding.toggleButton) {
            isEnabled = true
            isClickable = true
            setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
        }
        binding.progressBar.visibility = View.GONE
        // This reads the opposite way from setupViews because the flag lags the policy. Example:
        // enabling from false succeeds, the flag is still false here, and the label becomes
        // deactivate. A failed enable has already flipped the flag to true, so the label stays
        // activate.
        if (!biometryEnabled) {
            binding.toggleButton.text = getString(R.string.deactivate_touch_id)
        } else {
            binding.toggleButton.text = getString(R.string.activate_touch_id)
        }
    }

}
