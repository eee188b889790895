/*
 * Runs a PIN-change screen for the first password-protected container on the device. Three rows of
 * six digit inputs push their digits into the view model on each edit, and the view model's state,
 * collected while the screen is started, enables or greys out the confirm button. Confirm reads
 * the old and new PIN back from the view model and runs the change on a plain background thread
 * through PasswordService. It then returns to the main thread to show a result dialog. A success
 * finishes with RESULT_OK once the dialog is dismissed, while a failure re-enables the button for
 * another try.
 */
package pridevo.com.mhbklik.ui.screens.dt_my_mtoken.change_pin

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.fennevio.ia.service.beans.Parameter
import com.fennevio.ia.service.exception.PasswordNotYetUpdatableException
import com.fennevio.ia.service.manager.DeviceFactory
import com.fennevio.ia.service.protectionpolicy.PasswordPolicy
import com.pridevo.hbklik.R
import javax.inject.Inject
import kotlinx.coroutines.launch
import pridevo.com.mhbklik.databinding.ActivityDtMyMtokenChangePinBinding
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.util.PinViewUtils
import pridevo.com.mhbklik.util.ViewModelProviderFactory

class DTMyMTokenChangePinActivity : BaseActivity() {

    private lateinit var binding: ActivityDtMyMtokenChangePinBinding

    /**
     * Replaced on each result, so the dismiss listener is always set on the dialog that is about
     * to be shown.
     */
    private var dialogFragment: PinChangeDialogFragment? = null

    /**
     * Set in updatePassword and cleared in runOnUiThread, so it is only touched on the main thread
     * and at most one change thread runs at a time.
     */
    private var changeInProgress = false

    /**
     * Lazy, so viewModelFactory is first read when the view model is first used; the lateinit
     * field must be set by then or the access throws.
     */
    private val _viewModel: DTMyMTokenChangePinViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(DTMyMTokenChangePinViewModel::class.java)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProviderFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDtMyMtokenChangePinBinding.inflate(layoutInflater)
        setContentView(binding.root)

        configureUI()
    }

    /**
     * Returns the outcome as (success, error) instead of throwing. No container gives (false,
     * null), and the error is kept so showResultDialog can tell a not-yet-updatable PIN from other
     * failures. Its device calls run on the caller's thread, which is a worker thread here.
     */
    inner class PasswordService {
        fun changePassword(oldPwd: String, newPwd: String): Pair<Boolean, Exception?> {
            return try {
                val device = DeviceFactory.getDevice(this@DTMyMTokenChangePinActivity, null)
                val containers = device.findContainers(arrayOf<Parameter>())

                val success = if (!containers.isNullOrEmpty()) {
                    val container = containers.first()
                    // A policy that is not a PasswordPolicy throws ClassCastException, which the
                    // generic catch turns into an ordinary failure.
                    val policy = container.protectionPolicy as PasswordPolicy
                    policy.changePassword(oldPwd.toCharArray(), newPwd.toCharArray())
                } else {
                    false
                }

                // The error is null both on success and when changePassword or the empty-container
                // branch returns false.
                Pair(success, null)
            } catch (e: PasswordNotYetUpdatableException) {
                Pair(false, e)
            } catch (e: Exception) {
                Pair(false, e)
            }
        }
    }

    private fun configureUI() {
        binding.backButton.setOnClickListener { onCancelClicked() }

        PinViewUtils.bindDigitInputs(
            binding.oldDigit1, binding.oldDigit2, binding.oldDigit3,
            binding.oldDigit4, binding.oldDigit5, binding.oldDigit6
        ) {
            readOldPin()
        }

        PinViewUtils.bindDigitInputs(
            binding.newDigit1, binding.newDigit2, binding.newDigit3,
            binding.newDigit4, binding.newDigit5, binding.newDigit6
        ) {
            readNewPin()
        }

        PinViewUtils.bindDigitInputs(
            binding.confirmDigit1, binding.confirmDigit2, binding.confirmDigit3,
            binding.confirmDigit4, binding.confirmDigit5, binding.confirmDigit6
        ) {
            readConfirmPin()
        }

        // repeatOnLifecycle stops collecting when the screen stops and starts again on the next
        // start, so button updates run only while the screen is visible.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                _viewModel.state.collect { state ->
                    setSubmitEnabled(state.confirmEnabled)
                }
            }
        }

        binding.confirmButton.setOnClickListener { updatePassword() }
    }

    private fun onCancelClicked() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    private fun readOldPin() {
        _viewModel.updateOldPin(
            binding.oldDigit1.text.toString(),
            binding.oldDigit2.text.toString(),
            binding.oldDigit3.text.toString(),
            binding.oldDigit4.text.toString(),
            binding.oldDigit5.text.toString(),
            binding.oldDigit6.text.toString()
        )
    }

    private fun readNewPin() {
        _viewModel.updateNewPin(
            binding.newDigit1.text.toString(),
            binding.newDigit2.text.toString(),
            binding.newDigit3.text.toString(),
            binding.newDigit4.text.toString(),
            binding.newDigit5.text.toString(),
            binding.newDigit6.text.toString()
        )
    }

    private fun readConfirmPin() {
        _viewModel.updateConfirmPin(
            binding.confirmDigit1.text.toString(),
            binding.confirmDigit2.text.toString(),
            binding.confirmDigit3.text.toString(),
            binding.confirmDigit4.text.toString(),
            binding.confirmDigit5.text.toString(),
            binding.confirmDigit6.text.toString()
        )
    }

    /**
     * Enabled state, clickability and background change together, so a disabled button always
     * shows the grey drawable.
     */
    private fun setSubmitEnabled(enabled: Boolean) {
        if (enabled) {
            binding.confirmButton.apply {
                isEnabled = true
                isClickable = true
                setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
            }
        } else {
            binding.confirmButton.apply {
                isEnabled = false
                isClickable = false
                setBackgroundResource(R.drawable.dt_new_document_button_grey)
            }
        }
    }

    private fun updatePassword() {
        // A new thread runs per change; taps are ignored while a change is still running.
        if (changeInProgress) {
            return
        }
        changeInProgress = true
        // Disabled at once to block more taps; only the failure dialog's dismiss listener turns it
        // back on.
        binding.confirmButton.isEnabled = false
        val changePasswordThread = Thread { changePasswordInBackground() }
        changePasswordThread.start()
    }

    /**
     * Runs on the worker thread and reads both PINs from the view model there. The result is
     * passed back to the main thread for display.
     */
    private fun changePasswordInBackground() {
        val passwordService = PasswordService()
        val result = passwordService.changePassword(
            _viewModel.oldPin(),
            _viewModel.newPin()
        )

        runOnUiThread {
            // Cleared before the dialog check, so the flag resets even when the screen is already
            // finishing and no dialog appears.
            changeInProgress = false
            showResultDialog(result)
        }
    }

    private fun showResultDialog(result: Pair<Boolean, Exception?>) {
        // The result can arrive after the user has left; showing a fragment then would fail, so it
        // is dropped.
        if (isFinishing || isDestroyed) {
            return
        }

        // For example, (false, PasswordNotYetUpdatableException) gives pin_update_failed with
        // pin_not_yet_updateable, while (false, null) from a missing container gives
        // check_your_input_and_try_again.
        val (title, subtitle) =
            if (result.first) {
                Pair(
                    getString(R.string.pin_sucessfully_updated),
                    getString(R.string.its_important_to_memorize_your_pin)
                )
            } else {
                Pair(
                    getString(R.string.pin_update_failed),
                    if (result.second is PasswordNotYetUpdatableException) {
                        getString(R.string.pin_not_yet_updateable)
                    } else {
                        getString(R.string.check_your_input_and_try_again)
                    }
                )
            }

        dialogFragment = PinChangeDialogFragment.newInstance(title, subtitle, getString(R.string.ok))

        // The listeners check again for finishing or destroyed state, because the dialog can be
        // dismissed while the activity is being torn down.
        if (result.first) {
            dialogFragment?.setDismissListener {
                if (!isFinishing && !isDestroyed) {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        } else {
            dialogFragment?.setDismissListener {
                if (!isFinishing && !isDestroyed) {
                    binding.confirmButton.isEnabled = true
                }
            }
        }
        dialogFragment?.show(supportFragmentManager, null)
    }

}
