/*
 * Lets the user delete the on-device token container after entering a six-digit PIN that unlocks
 * an OTP key. The confirm button is enabled once all six digit fields are filled. Confirming opens
 * a dialog, and its positive answer stores the PIN and starts OTP generation on a worker thread.
 * That thread reads the last OTP-usage key of the first container, derives an OTP from the PIN,
 * and hands the container's device serial plus the OTP to the injected presenter. The presenter
 * reports back through onDeleteSuccess, which deletes the container on another thread and restarts
 * at WelcomeActivity, or through onError, which resets the digits and shows the error.
 */
package pridevo.com.mhbklik.ui.screens.dt_my_mtoken.enter_pin_delete_container

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import com.fennevio.ia.service.beans.ConnectionConfiguration
import com.fennevio.ia.service.beans.Parameter
import com.fennevio.ia.service.exception.AuthenticationException
import com.fennevio.ia.service.exception.FingerprintAuthenticationRequiredException
import com.fennevio.ia.service.exception.PasswordExpiredException
import com.fennevio.ia.service.exception.PasswordRequiredException
import com.fennevio.ia.service.manager.DeviceFactory
import com.fennevio.ia.service.manager.SDKConstants
import com.fennevio.ia.service.otp.AsyncOTPGenerator
import com.fennevio.ia.service.otp.OTPGenerator
import com.fennevio.ia.service.otp.SyncOTPGenerator
import com.fennevio.ia.service.protectionpolicy.ProtectionPolicy
import com.fennevio.ia.service.transaction.Device
import com.fennevio.ia.service.transaction.Key
import com.pridevo.hbklik.R
import javax.inject.Inject
import pridevo.com.mhbklik.data.models.aa_dt.ScaDeleteTokenRequest
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT
import pridevo.com.mhbklik.databinding.ActivityOtppublicDeleteAccountDeviceBinding
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.screens.dt_my_mtoken.DTMyMTokenContract
import pridevo.com.mhbklik.ui.screens.dt_my_mtoken.DTMyMTokenPresenterImpl
import pridevo.com.mhbklik.ui.screens.dt_my_mtoken.DeleteContainerConfirmationDialogFragment
import pridevo.com.mhbklik.ui.screens.dtlogin.WelcomeActivity
import pridevo.com.mhbklik.util.PinViewUtils
import pridevo.com.mhbklik.util.Utils

class OTPPublicDeleteAccountDeviceActivity : BaseActivity(), DTMyMTokenContract.View, DeleteContainerConfirmationDialogFragment.DeleteContainerConfirmationListener
{

    // Field injection must happen before onCreate runs. While this stays null, the safe calls skip
    // every presenter call and no request is sent.
    @Inject
    @JvmField
    var presenter : DTMyMTokenPresenterImpl? = null

    private lateinit var binding: ActivityOtppublicDeleteAccountDeviceBinding
    private lateinit var protectionPolicy: ProtectionPolicy
    private lateinit var otpGenerator: OTPGenerator
    private lateinit var deleteContainerConfirmationDialog: DeleteContainerConfirmationDialogFragment

    // Filled in by requestDeleteToken from the container's devicesn property, and read only there.
    private var deviceSerialNumber = ""

    // Created on first use inside generateOtp, so the SDK lookup runs on the worker thread. It
    // passes null where deleteContainerInBackground passes a ConnectionConfiguration.
    private val device: Device by lazy {
        DeviceFactory.getDevice(this, null)
    }

    // Written by onPositiveClicked on the main thread and read by generateOtp on the worker thread
    // that is started right after it.
    private var pin = ""

    // Runs on the OTP worker thread. It takes the first container found with an empty filter,
    // decodes its devicesn property bytes into text, and sends that serial with the OTP to the
    // presenter, whose answer arrives through onDeleteSuccess or onError. An empty container list
    // makes first() throw, and generateOtp's generic catch turns that into the invalid-PIN dialog.
    private fun requestDeleteToken(otp: String) {
        val device = DeviceFactory.getDevice(this, null)
        val container = device.findContainers(arrayOf()).first()
        deviceSerialNumber = String(container.getProperty("devicesn"))
        val request = ScaDeleteTokenRequest(deviceSerialNumber, otp)
        presenter?.deleteToken(request)
    }

    private fun clearPinFields() {
        // Clear previous PIN digits
        val empty = Editable.Factory.getInstance().newEditable("")
        // Setting text fires the watchers added in setupPinListeners, so the confirm button also
        // returns to its disabled grey state.
        binding.digit1.text = empty
        binding.digit2.text = empty
        binding.digit3.text = empty
        binding.digit4.text = empty
        binding.digit5.text = empty
        binding.digit6.text = empty
    }

    /**
     * Show appropriate error message for invalid PIN
     */
    private fun showInvalidPinDialog() {
        // Touches views, so it must run on the main thread; generateOtp's failure paths reach it
        // through a post to the main looper.
        binding.progressBar.visibility = View.GONE
        standardDialog.setTitleAndMessage(getString(R.string.error), getString(R.string.invalid_pin))
        standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false)
        standardDialog.show()
        clearPinFields()
    }

    /**
     * Runs OTP generation on a background thread
     */
    private fun runOtpGeneration(forceRegenerate: Boolean = false) {
        // The SDK work in generateOtp is kept off the main thread, and its UI updates come back
        // through that method's Handler.
        val thread = Thread { generateOtpInBackground() }
        thread.start()
    }

    private fun generateOtpInBackground() {
        generateOtp()
    }

    // ========== PIN EVENT HANDLING METHODS ==========
    private fun updateConfirmButtonState() {
        // All six fields must be non-empty. For example, digits 1 to 5 filled with digit6 empty
        // gives false, so the button is disabled and grey.
        val allFilled = binding.digit1.text.toString() != "" &&
                binding.digit2.text.toString() != "" &&
                binding.digit3.text.toString() != "" &&
                binding.digit4.text.toString() != "" &&
                binding.digit5.text.toString() != "" &&
                binding.digit6.text.toString() != ""

        if (allFilled) {
            binding.confirmButton.isEnabled = true
            binding.confirmButton.isClickable = true
            binding.confirmButton.setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
        } else {
            binding.confirmButton.isEnabled = false
            binding.confirmButton.isClickable = false
            binding.confirmButton.setBackgroundResource(R.drawable.dt_new_document_button_grey)
        }
    }

    private fun setupPinListeners() {
        // Set up back button click listener
        binding.backButton.setOnClickListener {
            onBackButtonClicked()
        }

        // Set up PIN field listeners
        binding.digit1.addTextChangedListener(PinViewUtils.GenericTextWatcher(binding.digit1, binding.digit2))
        binding.digit2.addTextChangedListener(PinViewUtils.GenericTextWatcher(binding.digit2, binding.digit3))
        binding.digit3.addTextChangedListener(PinViewUtils.GenericTextWatcher(binding.digit3, binding.digit4))
        binding.digit4.addTextChangedListener(PinViewUtils.GenericTextWatcher(binding.digit4, binding.digit5))
        binding.digit5.addTextChangedListener(PinViewUtils.GenericTextWatcher(binding.digit5, binding.digit6))
        binding.digit6.addTextChangedListener(PinViewUtils.GenericTextWatcher(binding.digit6, null, true))

        binding.digit1.setOnKeyListener(PinViewUtils.GenericKeyEvent(binding.digit1, null))
        binding.digit2.setOnKeyListener(PinViewUtils.GenericKeyEvent(binding.digit2, binding.digit1))
        binding.digit3.setOnKeyListener(PinViewUtils.GenericKeyEvent(binding.digit3, binding.digit2))
        binding.digit4.setOnKeyListener(PinViewUtils.GenericKeyEvent(binding.digit4, binding.digit3))
        binding.digit5.setOnKeyListener(PinViewUtils.GenericKeyEvent(binding.digit5, binding.digit4))
        binding.digit6.setOnKeyListener(PinViewUtils.GenericKeyEvent(binding.digit6, binding.digit5))

        // Add text watcher for confirm button state
        binding.digit1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) { updateConfirmButtonState() }
        })
        binding.digit2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) { updateConfirmButtonState() }
        })
        binding.digit3.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) { updateConfirmButtonState() }
        })
        binding.digit4.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) { updateConfirmButtonState() }
        })
        binding.digit5.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) { updateConfirmButtonState() }
        })
        binding.digit6.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) { updateConfirmButtonState() }
        })

        // Reachable only while all six fields are filled, because updateConfirmButtonState
        // disables the button otherwise.
        binding.confirmButton.setOnClickListener {
            onDeleteButtonClicked()
        }
    }

    private fun onBackButtonClicked() {
        onBackPressed()
    }

    private fun onDeleteButtonClicked() {
        // Assigned on every click. onPositiveClicked and onNegativeClicked dismiss this lateinit
        // field, so they depend on this having run first.
        deleteContainerConfirmationDialog = DeleteContainerConfirmationDialogFragment.newInstance(
            getString(R.string.delete_mtoken),
            getString(R.string.container_delete_warning),
            getString(R.string.delete_lower_case),
            getString(R.string.abort_lower)
        )
        deleteContainerConfirmationDialog.show(supportFragmentManager, null)
    }

    private fun startDeleteContainer() {
        // Container deletion also runs off the main thread, started only from onDeleteSuccess.
        val thread = Thread { deleteContainerInBackground() }
        thread.start()
    }

    private fun deleteContainerInBackground() {
        val connectionConfiguration = ConnectionConfiguration()
        var device: Device? = null
        try {
            // Uses a new ConnectionConfiguration rather than the lazy device field.
            device = DeviceFactory.getDevice(this, connectionConfiguration)
            val containers = device.findContainers(arrayOf())

            // Only the first container is removed. With none, the delete is skipped and navigation
            // still happens.
            if (containers.isNotEmpty()) {
                device.deleteContainer(containers[0].id, null)
            }

            val intent = Intent(this, WelcomeActivity::class.java)
            intent.putExtra("isDeleteMToken", true)
            // NEW_TASK together with CLEAR_TASK drops the existing task so WelcomeActivity starts
            // as its root, and the isDeleteMToken extra is passed as true.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            setResult(Activity.RESULT_OK, intent)
            this@OTPPublicDeleteAccountDeviceActivity.startActivity(intent)
            this@OTPPublicDeleteAccountDeviceActivity.finish()
        }
        catch (e: Throwable) {
            // Failures while deleting the container are ignored
        }
    }

    private fun generateOtp() {
        // UI changes are posted to the main thread, because this method runs on the worker thread
        // from runOtpGeneration.
        val mainHandler = Handler(Looper.getMainLooper())

        try {
            mainHandler.post { showLoadingState() }

            val sdkKeys : Array<Key>
            // Restricts the search to keys whose KeyUsage property equals the SDK's OTP usage
            // constant.
            val keyFilter = Parameter("KeyUsage",  SDKConstants.KEY_PROPERTY_USAGE_OTP)

            sdkKeys = device.findContainers(arrayOf()).first().findKeys(arrayOf(keyFilter))

            if (sdkKeys.isEmpty()) {
                Log.d("mytag", "no otp keys found, show some error")
            }

            // The last matching key is used. With an empty array, last() throws
            // NoSuchElementException, which the generic catch below handles.
            val key = sdkKeys.last()
            protectionPolicy = key.protectionPolicy
            otpGenerator = key.defaultOTPGenerator

            // Only the synchronous generator produces an OTP and sends the delete request; the
            // other branches only log.
            when (otpGenerator) {
                is SyncOTPGenerator -> {
                    Log.d("mytag", "Sync OTP Generator, get OTP")

                    try {
                        // The PIN stored by onPositiveClicked unlocks the key, and the returned
                        // bytes are decoded into the OTP string.
                        val chars : CharArray = pin.toCharArray()
                        val otpBytes = (otpGenerator as SyncOTPGenerator).getOTP(chars)
                        val otp = String(otpBytes)

                        requestDeleteToken(otp)
                    } catch (fpare: FingerprintAuthenticationRequiredException) {
                        // The user has to perform biometric verification
                        Log.d("mytag", " User must validate its identity through biometric prompt")
                    }
                }
                is AsyncOTPGenerator -> {
                    Log.d("mytag", "AsyncOTPGenerator - u je potreban challenge podatak, ne znam odakle")
                }
                else -> Log.d("mytag", "Unknown type of a OTP Generator...")
            }
        } catch (pee: PasswordExpiredException) {
            // Each listed failure is posted to the main thread and, through its handler, ends in
            // the same invalid-PIN dialog. Any other Exception, including one thrown by
            // requestDeleteToken, goes to onGenericFailure.
            mainHandler.post { onPasswordExpiredFailure() }
        } catch (ae: AuthenticationException) {
            mainHandler.post { onAuthenticationFailure() }
        } catch (pre: PasswordRequiredException) {
            mainHandler.post { onPasswordRequiredFailure() }
        } catch (e: Exception) {
            mainHandler.post { onGenericFailure() }
        }
    }

    // ========== OTP GENERATION HELPER METHODS ==========
    private fun showLoadingState() {
        // Disables the button while the request is in progress. The progress bar is hidden again
        // by showInvalidPinDialog or onError, or disappears when the activity finishes.
        binding.progressBar.visibility = View.VISIBLE
        binding.confirmButton.isEnabled = false
        binding.confirmButton.isClickable = false
        binding.confirmButton.setBackgroundResource(R.drawable.dt_new_document_button_grey)
    }

    private fun onPasswordExpiredFailure() {
        showInvalidPinDialog()
    }

    private fun onAuthenticationFailure() {
        showInvalidPinDialog()
    }

    private fun onPasswordRequiredFailure() {
        showInvalidPinDialog()
    }

    private fun onGenericFailure() {
        showInvalidPinDialog()
    }

    // Called by the presenter for a successful delete request; this is the only place the local
    // container removal starts.
    override fun onDeleteSuccess() {
        startDeleteContainer()
    }

    override fun onError(errorGeneralDT: ErrorGeneralDT?) {
        // Hides the progress bar shown by showLoadingState. Clearing the digits below also
        // disables the confirm button through the watchers.
        binding.progressBar.visibility = View.GONE

        // Clear previous PIN digits
        val empty = Editable.Factory.getInstance().newEditable("")
        binding.digit1.text = empty
        binding.digit2.text = empty
        binding.digit3.text = empty
        binding.digit4.text = empty
        binding.digit5.text = empty
        binding.digit6.text = empty

        // Show error dialog
        val errorTitle = Utils.getErrorMessage(this,errorGeneralDT?.code)
        val errorMsg = errorGeneralDT?.subErrors?.firstOrNull()?.message
        standardDialog.setTitleAndMessage(errorTitle, errorMsg)
        standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false)
        standardDialog.show()
    }

    override fun onPositiveClicked() {
        deleteContainerConfirmationDialog.dismiss()

        // Joins the six fields in order, so digits 1, 2, 3, 4, 5, 6 give "123456".
        val pin = "" + binding.digit1.text.toString() +
                binding.digit2.text.toString() +
                binding.digit3.text.toString() +
                binding.digit4.text.toString() +
                binding.digit5.text.toString() +
                binding.digit6.text.toString()

        // Stored in the field before the thread starts so that generateOtp can read it.
        this@OTPPublicDeleteAccountDeviceActivity.pin = pin

        runOtpGeneration()
    }

    // Leaves the entered digits in place, so the user can press confirm again without retyping.
    override fun onNegativeClicked() {
        deleteContainerConfirmationDialog.dismiss()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registers this activity as the presenter's view so that onDeleteSuccess and onError
        // reach it.
        presenter?.attachView(this)
        binding = ActivityOtppublicDeleteAccountDeviceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The listeners need binding, so they are set up only after the layout is inflated.
        setupPinListeners()
    }
}
