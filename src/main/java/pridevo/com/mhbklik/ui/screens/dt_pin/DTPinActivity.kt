/*
 * Collects a six-digit PIN and either returns it to the caller as an activity result or, when
 * biometry setup is requested, checks it against the device's first container before opening the
 * biometrics setup screen. Intent extras read in onCreate choose the subtitle, the confirm
 * button's handler and the button label after a reset. The digit fields pass their text to the
 * view model through onPinComplete, and the view model's state flow decides whether the confirm
 * button is enabled. The biometry path does its device work on a background thread and posts
 * button and dialog updates back to the main looper.
 */
package pridevo.com.mhbklik.ui.screens.dt_pin

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.fennevio.ia.service.beans.Parameter
import com.fennevio.ia.service.exception.AuthenticationException
import com.fennevio.ia.service.manager.DeviceFactory
import com.fennevio.ia.service.protectionpolicy.PasswordPolicy
import com.pridevo.hbklik.R
import javax.inject.Inject
import kotlinx.coroutines.launch
import pridevo.com.mhbklik.databinding.ActivityDtPinBinding
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.screens.dt_mtoken_biometrics.DTMTokenBiometricsSetupActivity
import pridevo.com.mhbklik.util.PinViewUtils
import pridevo.com.mhbklik.util.ViewModelProviderFactory

class DTPinActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProviderFactory

    private lateinit var binding: ActivityDtPinBinding

    /**
     * These flags are read once from the launching intent in onCreate. configureUI and
     * resetSubmitButton both read them, so they must be set before configureUI runs.
     */
    private var isAuthorizeTransaction: Boolean = false
    private var isAcceptTransaction: Boolean = false
    private var isBiometryEnabled: Boolean = false
    private var isOneTimePassword: Boolean = false
    private var isTokenRenewal: Boolean = false

    private val viewModel: DTPinViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(DTPinViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDtPinBinding.inflate(layoutInflater)
        setContentView(binding.root)

        isAuthorizeTransaction = intent.getBooleanExtra("isAuthorizeTransaction", false)
        isAcceptTransaction = intent.getBooleanExtra("isAcceptTransaction", false)
        // The key is "isBiometryEnable", without a trailing d. A caller must use this exact key,
        // or the flag stays false.
        isBiometryEnabled = intent.getBooleanExtra("isBiometryEnable", false)
        isOneTimePassword = intent.getBooleanExtra("isOneTimePassword", false)
        isTokenRenewal = intent.getBooleanExtra("isTokenRenewal", false)

        configureUI()
    }

    /**
     * The subtitle assignments run in order, so the last matching flag wins. If isOneTimePassword
     * and isTokenRenewal are both true, the renewal text is shown, and the biometry text set
     * further down overrides every earlier one.
     */
    private fun configureUI() {
        if (isAuthorizeTransaction) {
            if (isAcceptTransaction) {
                binding.subtitle.text = getString(R.string.input_pin_authorize_transaction)
            } else {
                binding.subtitle.text = getString(R.string.input_pin_deny_transaction)
            }
        }

        if (isOneTimePassword) {
            binding.subtitle.text = getString(R.string.enter_pin_to_generate_otp)
        }

        if (isTokenRenewal) {
            binding.subtitle.text = getString(R.string.mtoken_renewal_pin_input_mssg)
        }

        binding.backButton.setOnClickListener { onCancelClick(it) }

        // PinViewUtils reports back through the lambda passed here. It calls onPinComplete, which
        // copies all six field texts into the view model.
        PinViewUtils.bindDigitInputs(
            binding.digit1,
            binding.digit2,
            binding.digit3,
            binding.digit4,
            binding.digit5,
            binding.digit6
        ) { onPinComplete() }

        val stateFlow = viewModel.state
        // Collection restarts each time the activity reaches STARTED and stops when it falls below
        // that state, so confirmEnabled is applied only while the screen is started.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                stateFlow.collect { state ->
                    applySubmitState(state.confirmEnabled)
                }
            }
        }

        // Confirmation Button - Biometry OR Authorize transaction
        if (isBiometryEnabled) {
            binding.subtitle.text = getString(R.string.input_mpin_biometry_desc)
            binding.confirmButton.setOnClickListener {
                onBiometryClick(it)
            }
        } else {
            // Without biometry, every mode (authorization, OTP, renewal or none) simply hands the
            // PIN back to the caller.
            binding.confirmButton.setOnClickListener { onAuthorizeClick(it) }
        }
    }

    private fun onCancelClick(view: View) {
        setResult(RESULT_CANCELED)
        finish()
    }

    /**
     * The device lookup and password check run off the main thread, and views are changed only
     * through handler posts. The local activity is needed because inside the anonymous Thread,
     * this means the thread itself.
     */
    private fun onBiometryClick(view: View) {
        val activity = this
        object : Thread() {

            private val handler = Handler(Looper.getMainLooper())

            override fun run() {
                try {
                    // This is posted before the blocking device calls, so the spinner can appear
                    // while verification is still running.
                    handler.post { activity.showLoadingState() }

                    // Verify PIN to HID Service and if success, redirect to Biometry Screen Configuration
                    try {
                        val device = DeviceFactory.getDevice(activity, null)
                        val containers = device.findContainers(arrayOf<Parameter>())
                        // first() throws NoSuchElementException when no container is found. The
                        // generic catch below then shows that exception's message.
                        var container = containers.first()
                        // A failed cast throws ClassCastException, which also ends up in the
                        // generic catch.
                        var loginManager = container.protectionPolicy as PasswordPolicy

                        // The code reaches the biometrics setup launch only if this call returns
                        // without throwing. An AuthenticationException is reported as an invalid
                        // PIN instead.
                        loginManager.verifyPassword(viewModel.pin.toCharArray())
                        val intent = Intent(activity, DTMTokenBiometricsSetupActivity::class.java)
                        // The same PIN string from the view model is forwarded under this key,
                        // together with the isFromMTokenOptions marker.
                        intent.putExtra("TOKEN_MANUAL_ACTIVATION_PIN", viewModel.pin)
                        intent.putExtra("isFromMTokenOptions", true)
                        activity.startActivity(intent)
                        activity.finish()

                        // This is posted after finish(), so the button reset runs on an activity
                        // that is already finishing.
                        handler.post { activity.resetSubmitButton() }
                    } catch (e: AuthenticationException) {
                        // Verify PIN Invalid
                        handler.post {
                            activity.resetSubmitButton()
                            activity.standardDialog.setTitleAndMessage(
                                activity.getString(R.string.error),
                                activity.getString(R.string.invalid_pin)
                            )
                            activity.standardDialog.setIconAndConfirm(null, false, activity.getString(R.string.ok), false)
                            activity.standardDialog.show()
                        }
                    } catch (e: Exception) {
                        handler.post {
                            activity.resetSubmitButton()
                            activity.standardDialog.setTitleAndMessage(
                                activity.getString(R.string.error_general),
                                "${e.message}"
                            )
                            activity.standardDialog.setIconAndConfirm(null, false, activity.getString(R.string.ok), false)
                            activity.standardDialog.show()
                        }
                    }

                } catch (e: Exception) {
                    // The inner try already catches every Exception, so this outer handler only
                    // sees failures from the first handler.post call.
                    handler.post {
                        activity.resetSubmitButton()
                        activity.standardDialog.setTitleAndMessage(
                            activity.getString(R.string.error_general),
                            "${e.message}"
                        )
                        activity.standardDialog.setIconAndConfirm(null, false, activity.getString(R.string.ok), false)
                        activity.standardDialog.show()
                    }
                }
            }
        }.start()
    }

    /**
     * Sends the PIN back under two keys with RESULT_OK. It does no verification here; the caller
     * decides what to do with the PIN.
     */
    private fun onAuthorizeClick(view: View) {
        val result = Intent()
        result.putExtra("AUTHORIZATION_PIN_KEY", viewModel.pin)
        result.putExtra("extra_pin", viewModel.pin)
        setResult(RESULT_OK, result)
        finish()
        // Called after finish() to set the exit animation for this screen.
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_left)
    }

    private fun disableSubmitButton() {
        binding.confirmButton.isEnabled = false
        binding.confirmButton.isClickable = false
        binding.confirmButton.setBackgroundResource(R.drawable.dt_new_document_button_grey)
    }

    private fun showLoadingState() {
        disableSubmitButton()
        binding.loginBtnProgressBar.visibility = View.VISIBLE
        binding.confirmButton.text = ""
    }

    /**
     * Brings back the enabled look after a failed verification. The label reads confirm for
     * biometry, authorization or OTP, and login otherwise, for example when only isTokenRenewal is
     * true.
     */
    private fun resetSubmitButton() {
        binding.confirmButton.isEnabled = true
        binding.confirmButton.isClickable = true
        binding.confirmButton.setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
        binding.loginBtnProgressBar.visibility = View.GONE
        if (isBiometryEnabled || isAuthorizeTransaction || isOneTimePassword) {
            binding.confirmButton.text = getString(R.string.confirm_low_case)
        } else {
            binding.confirmButton.text = getString(R.string.login)
        }
    }

    /**
     * Passes the raw field texts, empty ones included, in order from digit1 to digit6.
     */
    private fun onPinComplete() {
        viewModel.updateDigits(
            binding.digit1.text.toString(),
            binding.digit2.text.toString(),
            binding.digit3.text.toString(),
            binding.digit4.text.toString(),
            binding.digit5.text.toString(),
            binding.digit6.text.toString()
        )
    }

    /**
     * Gives the same enabled and disabled looks as resetSubmitButton and disableSubmitButton, but
     * leaves the label and the spinner unchanged.
     */
    private fun applySubmitState(enabled: Boolean) {
        if (enabled) {
            binding.confirmButton.isEnabled = true
            binding.confirmButton.isClickable = true
            binding.confirmButton.setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
        } else {
            binding.confirmButton.isEnabled = false
            binding.confirmButton.isClickable = false
            binding.confirmButton.setBackgroundResource(R.drawable.dt_new_document_button_grey)
        }
    }

    companion object
}
