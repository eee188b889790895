/*
 * Collects a six-digit PIN for manual token activation, checks it, and forwards it with the
 * activation extras to a confirmation screen. The bound digit fields call submitPin, which pushes
 * their text to the view model, and the view model's state flow toggles the Next button. Next
 * reads the PIN back from the view model and runs isValidPin. A valid PIN launches
 * DTConfirmPinActivity, and an invalid one shows an error dialog. If confirmation returns
 * RESULT_OK, this screen also returns RESULT_OK and closes.
 */
package pridevo.com.mhbklik.ui.screens.dt_mtoken_activation.create_pin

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
import pridevo.com.mhbklik.databinding.ActivityDtCreatePinBinding
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.screens.dt_mtoken_activation.confirm_pin.DTConfirmPinActivity
import pridevo.com.mhbklik.util.PinViewUtils
import pridevo.com.mhbklik.util.ViewModelProviderFactory

class DTCreatePinActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProviderFactory

    private lateinit var binding: ActivityDtCreatePinBinding
    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory)[DTCreatePinViewModel::class.java] }

    /**
     * These extras are read lazily from the launching intent, may be null, and are passed on
     * unchanged to the confirmation screen.
     */
    private val activationId by lazy {
        intent.getStringExtra("TOKEN_MANUAL_ACTIVATION_ID")
    }

    private val activationUrl by lazy {
        intent.getStringExtra("TOKEN_MANUAL_ACTIVATION_URL")
    }

    private val inviteCode by lazy {
        intent.getStringExtra("TOKEN_MANUAL_ACTIVATION_INVITE_CODE")
    }

    private val activationCode by lazy {
        intent.getStringExtra("TOKEN_MANUAL_ACTIVATION_CODE")
    }

    /**
     * The launcher is registered as a field because result launchers must be registered before the
     * activity is started. A non-OK result leaves this screen open for another try.
     */
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDtCreatePinBinding.inflate(layoutInflater)
        setContentView(binding.root)

        configureUI()
    }

    private fun configureUI() {

        binding.back.setOnClickListener {
            finish()
        }

        PinViewUtils.bindDigitInputs(binding.digit1, binding.digit2, binding.digit3, binding.digit4, binding.digit5, binding.digit6) {
            submitPin()
        }

        // Collection runs only while the activity is at least STARTED, stops when it stops, and
        // restarts on return.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    updateNextButton(state.nextEnabled)
                }
            }
        }

        binding.next.setOnClickListener {
            val pin = viewModel.getPin()

            if (isValidPin(pin)) {
                val intent = Intent(this, DTConfirmPinActivity::class.java)
                intent.putExtra("TOKEN_MANUAL_ACTIVATION_ID", activationId)
                intent.putExtra("TOKEN_MANUAL_ACTIVATION_URL", activationUrl)
                intent.putExtra("TOKEN_MANUAL_ACTIVATION_INVITE_CODE", inviteCode)
                intent.putExtra("TOKEN_MANUAL_ACTIVATION_CODE", activationCode)
                intent.putExtra("TOKEN_MANUAL_ACTIVATION_PIN", pin)
                activityLauncher.launch(intent)
            } else {
                standardDialog.setTitleAndMessage(getString(R.string.error_title), getString(R.string.invalid_pin_desc))
                standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false)
                standardDialog.show()
            }
        }
    }

    /**
     * The raw text of all six fields goes to the view model, with empty fields sent as empty
     * strings.
     */
    private fun submitPin() {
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
     * The enabled flag, the clickable flag and the background change together, so the grey
     * drawable always goes with the disabled button.
     */
    private fun updateNextButton(enabled: Boolean) {
        if (enabled) {
            binding.next.apply {
                isEnabled = true
                isClickable = true

                setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
            }
        } else {
            binding.next.apply {
                isEnabled = false
                isClickable = false

                setBackgroundResource(R.drawable.dt_new_document_button_grey)
            }
        }
    }

    /**
     * For example, 135790 and 112244 pass, 123890 fails on the run 1,2,3, and 000000 fails the
     * repeated-digit check.
     */
    private fun isValidPin(pin: String): Boolean {
        if (pin.length != 6) return false

        // allow only digits
        if (!pin.all { it.isDigit() }) return false

        // reject a PIN made of a single repeated digit
        if (pin.all { it == pin.last() }) return false

        var sequential = false
        var seriesUp = 1
        var seriesDown = 1
        var seriesEqual = 1

        // reject three equal, ascending or descending digits in a row
        for (i in 1 until pin.length) {
            // Subtracting one Char from another gives the difference of their codes, which for
            // digits equals the numeric difference.
            val diff = pin[i] - pin[i - 1]

            if (diff != 0) {
                seriesEqual = 1
            } else {
                seriesEqual += 1
            }

            // seriesEqual counts the current run of identical digits, so a third equal digit such
            // as in 555 rejects the PIN.
            if (seriesEqual > 2) {
                sequential = true
                break
            }

            // A step of +1 resets the descending count and a step of -1 resets the ascending one,
            // so 121 never builds a run, while 456 or 654 reaches 3.
            if (diff == -1) {
                seriesDown += 1
                seriesUp = 1
            } else if (diff == 1) {
                seriesUp += 1
                seriesDown = 1
            } else {
                seriesDown = 1
                seriesUp = 1
            }

            if (seriesUp > 2 || seriesDown > 2) {
                sequential = true
                break
            }
        }

        return !sequential
    }

    companion object
}
