/*
 * Lets the user re-enter a six-digit PIN and checks it against the PIN passed in the launching
 * intent. The six digit fields report input through PinViewUtils, which pushes all six values to
 * DTConfirmPinViewModel. The activity collects the view model's state to enable the confirm
 * button. Tapping confirm opens a yes/no dialog. On yes with a matching PIN, it forwards all five
 * activation extras to DTMTokenRequestActivationActivity and finishes with RESULT_OK; otherwise it
 * shows a mismatch error, and back finishes with RESULT_CANCELED.
 */
package pridevo.com.mhbklik.ui.screens.dt_mtoken_activation.confirm_pin

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.pridevo.hbklik.R
import kotlinx.coroutines.launch
import pridevo.com.mhbklik.databinding.ActivityDtConfirmPinBinding
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.screens.dt_mtoken_activation.request_activation.DTMTokenRequestActivationActivity
import pridevo.com.mhbklik.util.PinViewUtils
import pridevo.com.mhbklik.util.ViewModelProviderFactory

class DTConfirmPinActivity : BaseActivity(), ConfirmPinDialogFragment.ConfirmPinDialogFragmentListener {

    /**
     * Must be assigned before viewModel is first read in onCreate; otherwise the lazy block throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProviderFactory

    private lateinit var binding: ActivityDtConfirmPinBinding
    private lateinit var confirmationDialog: ConfirmPinDialogFragment
    /**
     * Copy of the latest state.confirmEnabled, read by updateConfirmButton and onPositiveClick.
     */
    private var confirmEnabled: Boolean = false

    private val viewModel: DTConfirmPinViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[DTConfirmPinViewModel::class.java]
    }

    /**
     * The activation extras are read on first access and forwarded unchanged to the next screen;
     * any of them may be null.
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

    private val activationPin by lazy {
        intent.getStringExtra("TOKEN_MANUAL_ACTIVATION_PIN")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDtConfirmPinBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }

        Log.e("My tag", "activationId present ${activationId != null}")
        Log.e("My tag", "activationUrl present ${activationUrl != null}")
        Log.e("My tag", "inviteCode present ${inviteCode != null}")

        // Throws NullPointerException if the launching intent has no PIN extra, so the caller must
        // always supply it.
        viewModel.pin = intent.getStringExtra("TOKEN_MANUAL_ACTIVATION_PIN")!!

        configureUI()
    }

    private fun configureUI() {
        with(binding) {
            back.setOnClickListener {
                onCancelClicked(it)
            }
        }

        // The trailing lambda is the callback PinViewUtils invokes on digit input, sending all six
        // fields to the view model for a fresh comparison.
        PinViewUtils.bindDigitInputs(
            binding.digit1,
            binding.digit2,
            binding.digit3,
            binding.digit4,
            binding.digit5,
            binding.digit6,
        ) { submitPinDigits() }

        lifecycleScope.launch {
            // Collection runs only while the activity is STARTED and restarts when it returns;
            // StateFlow replays its current value, so the button is updated at once.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    confirmEnabled = state.confirmEnabled
                    updateConfirmButton()
                }
            }
        }

        binding.confirm.setOnClickListener {
            showConfirmDialog(it)
        }
    }

    private fun submitPinDigits() {
        viewModel.updateDigits(
            binding.digit1.text.toString(),
            binding.digit2.text.toString(),
            binding.digit3.text.toString(),
            binding.digit4.text.toString(),
            binding.digit5.text.toString(),
            binding.digit6.text.toString(),
        )
    }

    private fun updateConfirmButton() {
        if (confirmEnabled) {
            binding.confirm.apply {
                isEnabled = true
                isClickable = true
                setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
            }
        }
    }

    private fun showConfirmDialog(view: View) {
        confirmationDialog = ConfirmPinDialogFragment.newInstance(
            getString(R.string.did_you_memorize_your_pin),
            getString(R.string.its_important_to_memorize_your_pin),
            getString(R.string.yes),
            getString(R.string.no),
        )

        // A new dialog is built on each tap; its answers come back through onPositiveClick and
        // onNegativeClick, which this activity implements as the dialog's listener.
        confirmationDialog.show(supportFragmentManager, "CONFIRM_DIALOG_TAG")
    }

    private fun onCancelClicked(view: View) {
        setResult(RESULT_CANCELED)
        finish()
    }

    override fun onPositiveClick() {
        Log.d("mytag", "positive button clicked")

        // The match is checked again here, so a yes answer with non-matching digits shows the
        // mismatch error instead of advancing.
        if (confirmEnabled) {
            val intent = Intent(this, DTMTokenRequestActivationActivity::class.java)
            intent.putExtra("TOKEN_MANUAL_ACTIVATION_ID", activationId)
            intent.putExtra("TOKEN_MANUAL_ACTIVATION_URL", activationUrl)
            intent.putExtra("TOKEN_MANUAL_ACTIVATION_INVITE_CODE", inviteCode)
            intent.putExtra("TOKEN_MANUAL_ACTIVATION_CODE", activationCode)
            intent.putExtra("TOKEN_MANUAL_ACTIVATION_PIN", activationPin)
            startActivity(intent)

            // Reports RESULT_OK to the caller and closes this screen, leaving the
            // request-activation screen on top.
            setResult(RESULT_OK)
            finish()
        } else {
            standardDialog.setTitleAndMessage(getString(R.string.error_general), getString(R.string.pin_not_matching))
            standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false)
            standardDialog.show()
        }
    }

    /**
     * No action is taken, so declining keeps the user on this screen to re-check the PIN.
     */
    override fun onNegativeClick() {}

    companion object
}
