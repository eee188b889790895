/*
 * Shows a six-digit one-time password from a token key on the device and returns RESULT_OK when
 * the user confirms. configureUI collects the view model's state to drive six digit views and the
 * confirm button, then starts generation on a worker thread. generateOtp takes the first OTP-usage
 * key, reads its protection policy, and either prepares a biometric prompt or asks for a PIN
 * through DTPinActivity. When a PIN is needed mid-run, the worker thread waits on a shared lock
 * until the activity-result callback stores authorizationPin and notifies it. Failures are posted
 * back to the main thread, either as an invalid-PIN dialog that reopens the PIN screen and
 * restarts generation, or by re-enabling the confirm button.
 */
package pridevo.com.mhbklik.ui.screens.dt_my_mtoken.generate_otp

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.fennevio.ia.service.beans.EventResult
import com.fennevio.ia.service.beans.Parameter
import com.fennevio.ia.service.beans.PasswordPromptResult
import com.fennevio.ia.service.exception.AuthenticationException
import com.fennevio.ia.service.exception.FingerprintAuthenticationRequiredException
import com.fennevio.ia.service.exception.PasswordExpiredException
import com.fennevio.ia.service.exception.PasswordRequiredException
import com.fennevio.ia.service.manager.DeviceFactory
import com.fennevio.ia.service.manager.SDKConstants
import com.fennevio.ia.service.otp.AsyncOTPGenerator
import com.fennevio.ia.service.otp.OTPGenerator
import com.fennevio.ia.service.otp.SyncOTPGenerator
import com.fennevio.ia.service.protectionpolicy.BioAuthenticationState
import com.fennevio.ia.service.protectionpolicy.BioPasswordPolicy
import com.fennevio.ia.service.protectionpolicy.ProtectionPolicy
import com.fennevio.ia.service.transaction.Device
import com.pridevo.hbklik.R
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import pridevo.com.mhbklik.databinding.ActivityDtMyMtokenGenerateOtpactivityBinding
import pridevo.com.mhbklik.service.BiometryService
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.custom.LMBStandardDialogAction
import pridevo.com.mhbklik.ui.screens.dt_pin.DTPinActivity
import pridevo.com.mhbklik.util.ViewModelProviderFactory
import pridevo.com.mhbklik.util.fingerprint.FingerprintHandler

/**
 * Listens to fingerprintHandler; of the listener callbacks here, only showError does anything, and
 * it falls back to the PIN screen.
 */
class DTMyMTokenGenerateOTPActivity : BaseActivity(), FingerprintHandler.FingerPrintEventListener {

    /**
     * Lazy, so the injected lateinit factory is not read at construction, only on first use in
     * configureUI.
     */
    private val viewModel: DTMyMTokenGenerateOTPViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[DTMyMTokenGenerateOTPViewModel::class.java]
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProviderFactory

    private lateinit var binding: ActivityDtMyMtokenGenerateOtpactivityBinding
    /**
     * Created on first use, which happens on the worker thread in generateOtp; Kotlin's default
     * lazy is synchronized.
     */
    private val device: Device by lazy {
        DeviceFactory.getDevice(this, null)
    }
    private var passwordPromptResult: PasswordPromptResult? = null
    /**
     * Filled from the "AUTHORIZATION_PIN_KEY" extra by either launcher and read by the worker
     * thread; once it is non-empty, later runs skip the PIN prompt and pass it to getOTP.
     */
    private var authorizationPin: String? = null
    private lateinit var otpGenerator: OTPGenerator // could be sync or async type
    private lateinit var otpKeyPolicy: ProtectionPolicy
    /**
     * Holds the state-collecting coroutine from configureUI; the cancel paths stop that
     * collection, so the screen no longer reacts to state changes.
     */
    private var job: Job? = null

    private val fingerprintHandler = FingerprintHandler(this, this)

    /**
     * Monitor shared by the worker thread waiting in generateOtp and the authorizeLauncher
     * callback that wakes it.
     */
    private val lock = Object()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDtMyMtokenGenerateOtpactivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        configureUI()
    }

    override fun onResume() {
        super.onResume()
        // Hides the spinner whenever the screen comes back, for example after DTPinActivity
        // closes.
        binding.progressBar.visibility = View.GONE
    }

    /**
     * Used only while a worker thread is blocked in generateOtp. Whatever the result, it must end
     * with notify; otherwise that thread waits forever.
     */
    private val authorizeLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            val authPin = result.data!!.getStringExtra("AUTHORIZATION_PIN_KEY")
            authorizationPin = authPin
            passwordPromptResult?.setPassword(if (authPin == null) null else authPin.toCharArray())
            passwordPromptResult?.code = EventResult.Code.Continue
        } else {
            passwordPromptResult?.code = EventResult.Code.Cancel
            binding.progressBar.visibility = View.GONE
            job?.cancel()
        }
        // notify is only legal while holding the monitor of lock, hence the synchronized block.
        synchronized(lock) {
            lock.notify()
        }
    }


    /**
     * Reached from the invalid-PIN dialog and showError, where no thread is waiting. A successful
     * entry therefore starts a fresh generation with the new PIN.
     */
    private val pinLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            val authPin = result.data!!.getStringExtra("AUTHORIZATION_PIN_KEY")
            authorizationPin = authPin
            startOtpGeneration()
        } else {
            binding.progressBar.visibility = View.GONE
            job?.cancel()
            Log.d("mytag", "enter pin canceled, show error?")
        }
    }

    /**
     * Both buttons behave the same: close the dialog and reopen the PIN screen.
     */
    private val dialogAction = object : LMBStandardDialogAction {
        override fun onConfirm() {
            standardDialog.dismiss()
            pinLauncher.launch(Intent(this@DTMyMTokenGenerateOTPActivity, DTPinActivity::class.java).putExtra(
                "isOneTimePassword", true))
        }

        override fun onCancel() {
            standardDialog.dismiss()
            pinLauncher.launch(Intent(this@DTMyMTokenGenerateOTPActivity, DTPinActivity::class.java).putExtra(
                "isOneTimePassword", true))
        }
    }

    /**
     * Touches views, so generateOtp posts it to the main looper instead of calling it directly.
     */
    private fun showInvalidPinDialog() {
        standardDialog.setTitleAndMessage(getString(R.string.error), getString(R.string.invalid_pin))
        standardDialog.setIconAndConfirm(null, false,
            getString(R.string.ok), false)
        standardDialog.setAction(dialogAction)
        standardDialog.show()
        setConfirmButtonState(true)
    }

    /**
     * generateOtp blocks on SDK calls and on lock.wait, so it runs on a plain new thread. The main
     * thread must stay free to deliver the activity result that releases it.
     */
    private fun startOtpGeneration(skipPolicyCheck : Boolean = false) {
         Thread { generateOtp(skipPolicyCheck) }.start()
    }

    private fun setConfirmButtonState(enabled: Boolean) {
        if(enabled) {
            binding.progressBar.visibility = View.GONE

            binding.confirmButton.isEnabled = true
            binding.confirmButton.isClickable = true
            binding.confirmButton.setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
        }
        else {
            binding.confirmButton.isEnabled = false
            binding.confirmButton.isClickable = false
            binding.confirmButton.setBackgroundResource(R.drawable.dt_new_document_button_grey)
        }
    }

    /**
     * "123456" fills digit1..digit6 with '1'..'6'. Null, or anything shorter than six characters,
     * clears all six. Extra characters beyond the sixth are not shown.
     */
    private fun showPinDigits(otp: String?) {
        if(otp.isNullOrEmpty() || otp.length < 6) {
            binding.digit1.text = ""
            binding.digit2.text = ""
            binding.digit3.text = ""
            binding.digit4.text = ""
            binding.digit5.text = ""
            binding.digit6.text = ""

            return
        }

        binding.digit1.text = otp[0].toString()
        binding.digit2.text = otp[1].toString()
        binding.digit3.text = otp[2].toString()
        binding.digit4.text = otp[3].toString()
        binding.digit5.text = otp[4].toString()
        binding.digit6.text = otp[5].toString()
    }

    private fun generateOtp(skipPolicyCheck : Boolean) {
        val mainHandler = Handler(Looper.getMainLooper())
        try {
            // An empty parameter array passes no filter; first() throws NoSuchElementException
            // when there is no container, which ends in the final catch.
            val section = device.findContainers(arrayOfNulls<Parameter>(0)).first()
            // Narrows the container's keys to those whose KeyUsage property marks them for OTP.
            val keys = section.findKeys(
                arrayOf(
                    Parameter(
                        "KeyUsage",
                        SDKConstants.KEY_PROPERTY_USAGE_OTP
                    )
                )
            )

            if (keys.isEmpty())
                Log.d("mytag", "no otp keys found, show some error")

            // Throws NoSuchElementException on an empty list, so the run ends in the final catch
            // that re-enables the confirm button.
            val key = keys.first()
            otpKeyPolicy = key.protectionPolicy
            otpGenerator = key.defaultOTPGenerator

            // set when the PIN has to be entered before the OTP can be generated
            var pinRequired = false

             // BIOPASSWORD with biometrics enabled prepares the prompt and leaves pinRequired
             // false. BIOPASSWORD in any other state, or a PASSWORD policy, requires the PIN. With
             // skipPolicyCheck true, a BIOPASSWORD key matches neither branch, so no PIN is
             // requested.
             if(!skipPolicyCheck &&
                 otpKeyPolicy.type == ProtectionPolicy.PolicyType.BIOPASSWORD.toString()) {

                 when ((otpKeyPolicy as BioPasswordPolicy).bioAuthenticationState) {
                     BioAuthenticationState.ENABLED -> {
                         // The outcome comes back through this activity's FingerPrintEventListener
                         // callbacks, not through this thread.
                         val biometryService = BiometryService(this)
                         biometryService.prepareBiometricPrompt(otpKeyPolicy, fingerprintHandler, this)
                     }
                     else -> pinRequired = true
                 }
            } else if(otpKeyPolicy.type == ProtectionPolicy.PolicyType.PASSWORD.toString()){
                 pinRequired = true
             }

            // prompt for password input if there is none
            if (pinRequired && authorizationPin.isNullOrEmpty()) {
                val authorizationIntent = Intent(this, DTPinActivity::class.java).putExtra(
                    "isOneTimePassword", true)
                authorizeLauncher.launch(authorizationIntent)
                synchronized(lock) {
                    try {
                        // Blocks the worker until authorizeLauncher's callback runs on the main
                        // thread and calls notify.
                        lock.wait() // wait for the activity to finish
                    } catch (e: InterruptedException) {
                        println("interrupted while waiting")
                    }
                }
                // On cancel the callback does not set authorizationPin, so a PIN that was null
                // stays null and the run ends here.
                if (authorizationPin == null) {
                    Log.d("mytag", "password input screen canceled")
                    return
                }
            }

            if (otpGenerator is SyncOTPGenerator && !authorizationPin.isNullOrEmpty())
                // Views may only be changed on the main thread, so the spinner change is posted.
                mainHandler.post { binding.progressBar.visibility = View.VISIBLE }

            // SYNC OTP --------------------------------------------------------------------------
            if (otpGenerator is SyncOTPGenerator) {
                Log.d("mytag", "Sync OTP Generator, get OTP")
                try {
                    // The PIN is passed as a char array, or null, and the OTP comes back as a char
                    // array. The screen shows digits only from the view model's state collected in
                    // configureUI.
                    val nextOtp = (otpGenerator as SyncOTPGenerator).getOTP(authorizationPin?.toCharArray())
                    viewModel.updateInput(nextOtp.concatToString())
                    Log.d("mytag", "Finished otp generation")

                } catch (e: FingerprintAuthenticationRequiredException) {
                    Log.d("mytag", " User must validate its identity through biometric prompt")
                }

            // ASYNC OTP --------------------------------------------------------------------------
            } else if (otpGenerator is AsyncOTPGenerator) {
                Log.d("mytag", "AsyncOTPGenerator - u je potreban challenge podatak, ne znam odakle")
            } else {
                Log.d("mytag", "Unknown type of a OTP Generator...")
            }

        } catch (exception: PasswordExpiredException) {
            mainHandler.post { showInvalidPinDialog() }
            exception.printStackTrace()
        } catch (exception: AuthenticationException) {
            mainHandler.post { showInvalidPinDialog() }
            exception.printStackTrace()
        } catch (exception: PasswordRequiredException) {
            mainHandler.post { showInvalidPinDialog() }
            exception.printStackTrace()
        } catch (exception: Exception) {
            mainHandler.post { setConfirmButtonState(true) }
            exception.printStackTrace()
        }
    }


    override fun onFingerprintSucceeded() {
    }

    override fun onFingerprintFailed() {
    }

    /**
     * Falls back to PIN entry through pinLauncher, so a successful entry restarts generation.
     */
    override fun showError(message: String) {
        pinLauncher.launch(Intent(this, DTPinActivity::class.java).putExtra("isOneTimePassword", true))
    }

    private fun configureUI() {
        val uiStateFlow = viewModel.state
        job = lifecycleScope.launch {
            // Collection pauses when the activity stops and resumes on start. Each emitted state
            // sets both the button and the digits.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                uiStateFlow.collect { state ->
                    setConfirmButtonState(state.confirmEnabled)
                    showPinDigits(state.otp)
                }
            }
        }
        binding.backButton.setOnClickListener {
            finish()
        }

        binding.confirmButton.setOnClickListener {
            // Confirms with RESULT_OK and no data.
            setResult(RESULT_OK)
            finish()
        }
        // Generation starts as soon as the screen is created, without waiting for user input.
        startOtpGeneration()
    }
}
