/*
 * Collects a six-digit one-time code to finalize a card authorization and then opens the
 * activation-code screen. The transaction id comes from the launching intent, the digit fields
 * report completion through a callback that pushes their text into the view model, and the view
 * model's activityState decides whether the submit button is enabled. Submitting sends the code
 * with the transaction id. A response launches the activation screen with its userId and
 * serviceUrl, while an error shows a dialog and re-enables submission.
 */
package pridevo.com.mhbklik.ui.screens.dt_mtoken_otp

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.pridevo.hbklik.R
import javax.inject.Inject
import kotlinx.coroutines.launch
import pridevo.com.mhbklik.data.errors.DTNetworkErrorManager
import pridevo.com.mhbklik.data.models.aa_dt.dt_migrate_card.AuthCardFinalizeReq
import pridevo.com.mhbklik.databinding.ActivityDtMtokenOtpBinding
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.screens.dt_mtoken_activation.activation_code.DTMTokenActivationCodeActivity
import pridevo.com.mhbklik.util.PinViewUtils
import pridevo.com.mhbklik.util.Utils
import pridevo.com.mhbklik.util.ViewModelProviderFactory

class DTMTokenOTPActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProviderFactory

    private lateinit var binding: ActivityDtMtokenOtpBinding

    /**
     * Stays empty rather than unset when the intent lacks the extra, so the finalize request is
     * still built, with an empty id.
     */
    private lateinit var transactionId: String //CARD_AUTH_REQUEST_ID

    /**
     * Remembers the last response acted on, compared by identity, so the same response object
     * delivered again does not launch a second activation screen.
     */
    private var handledResponse: Any? = null

    /**
     * Lazy, so the factory is first read in observeViewModel, after super.onCreate has run.
     */
    private val viewModel: DTMTokenOTPViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(DTMTokenOTPViewModel::class.java)
    }

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity is started. Only RESULT_OK closes this screen too; any other result
     * leaves the user here to retry.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the submit button can be clicked, since the lateinit field is read
        // there.
        readTransactionId()
        binding = ActivityDtMtokenOtpBinding.inflate(layoutInflater)
        setContentView(binding.root)
        observeViewModel()
        configureUI()
    }

    private fun readTransactionId() {
        transactionId = intent.getStringExtra("CARD_AUTH_REQUEST_ID") ?: ""
    }


    private fun configureUI() {
        binding.backButton.setOnClickListener {
            finish()
        }

        PinViewUtils.bindDigitInputs(
            binding.digit1,
            binding.digit2,
            binding.digit3,
            binding.digit4,
            binding.digit5,
            binding.digit6,
            object : Function0<Unit> {
                override fun invoke() {
                    // Fired by PinViewUtils through this callback; it only updates the view model,
                    // and the view model's state then drives the button.
                    submitOtp()
                }
            }
        )

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emitted state overrides the button, so a later state can re-enable it even
                // after a submit has disabled it.
                viewModel.activityState.collect { state ->
                    setSubmitButtonState(
                        enabled = state.nextEnabled
                    )
                }
            }
        }

        binding.nextButton.setOnClickListener {
            // Joins the six fields in order, so digits 1 through 6 give "123456"; a blank field
            // simply makes the code shorter.
            val aaCode: String = "${binding.digit1.text}${binding.digit2.text}${binding.digit3.text}${binding.digit4.text}${binding.digit5.text}${binding.digit6.text}"

            viewModel.submitFinalize(
                AuthCardFinalizeReq(
                    otpValue = aaCode,
                    transactionId = transactionId,
                )
            )

            // Blocks repeat submissions while the request is in flight; showError turns it back
            // on.
            setSubmitButtonState(false)

            viewModel.activityState.value.apply {
                digit1
                digit2
                digit3
                digit4
                digit5
                digit6
            }
        }
    }

    private fun observeViewModel() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.responseState.collect { resp ->
                    resp?.takeIf { it !== handledResponse }?.let {
                        handledResponse = it
                        val intent = Intent(
                            this@DTMTokenOTPActivity,
                            DTMTokenActivationCodeActivity::class.java
                        )
                        intent.putExtra("TOKEN_MANUAL_ACTIVATION_ID", it.userId)
                        intent.putExtra("TOKEN_MANUAL_ACTIVATION_URL", it.serviceUrl)

                        resultLauncher.launch(intent)
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.errorState.collect { e ->
                    e?.let {
                        showError(e)
                    }
                }
            }
        }
    }

    private fun showError(e: Throwable) {
        // The error type supplies the code mapped to the dialog title and the message shown as its
        // text.
        val error = DTNetworkErrorManager(e).getErrorType()
        standardDialog.setTitleAndMessage(
            Utils.getErrorMessage(this, error.code),
            error.message,
        )

        standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false)
        standardDialog.show()

        // Lets the user resubmit after dismissing the error.
        setSubmitButtonState(true)
    }

    private fun submitOtp() {
        viewModel.updateDigits(
            binding.digit1.text.toString(),
            binding.digit2.text.toString(),
            binding.digit3.text.toString(),
            binding.digit4.text.toString(),
            binding.digit5.text.toString(),
            binding.digit6.text.toString(),
        )
    }

    /**
     * Enabled state and clickability are set together, and the background is swapped explicitly,
     * so the button looks the same as it behaves.
     */
    private fun setSubmitButtonState(enabled: Boolean) {
        if (enabled) {
            binding.nextButton.isEnabled = true
            binding.nextButton.isClickable = true
            binding.nextButton.setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
        }
        else {
            binding.nextButton.isEnabled = false
            binding.nextButton.isClickable = false
            binding.nextButton.setBackgroundResource(R.drawable.dt_new_document_button_grey)
        }
    }
}
