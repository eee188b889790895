/*
 * Collects an invite code from the user and passes it to DTCreatePinActivity, together with the
 * activation id and URL from the launching intent. Each edit goes to
 * DTMTokenActivationCodeViewModel. Its state is collected while the screen is started and controls
 * the next button. An OK result from the PIN screen finishes this screen with OK. The back button
 * finishes it as cancelled.
 */
package pridevo.com.mhbklik.ui.screens.dt_mtoken_activation.activation_code

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.pridevo.hbklik.R
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import pridevo.com.mhbklik.databinding.ActivityDtMtokenActivationCodeBinding
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.screens.dt_mtoken_activation.create_pin.DTCreatePinActivity
import pridevo.com.mhbklik.util.ViewModelProviderFactory

class DTMTokenActivationCodeActivity: BaseActivity() {
    private lateinit var binding: ActivityDtMtokenActivationCodeBinding
    @Inject
    lateinit var viewModelFactory: ViewModelProviderFactory
    /**
     * Lazy, so the provider is built on first access inside the collector started by configureUI;
     * viewModelFactory must already be injected by then.
     */
    private val viewModel: DTMTokenActivationCodeViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[DTMTokenActivationCodeViewModel::class.java]
    }

    /**
     * Null when the intent lacks this extra; the value is forwarded unchanged to the PIN screen
     * either way.
     */
    private val activationId by lazy {
       intent.getStringExtra("TOKEN_MANUAL_ACTIVATION_ID")
    }

    private val activationUrl by lazy {
        intent.getStringExtra("TOKEN_MANUAL_ACTIVATION_URL")
    }

    /**
     * Registered as a property initializer because result launchers must be registered before the
     * activity reaches STARTED.
     */
    private val resultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { activityResult ->
            onActivityResult(activityResult)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDtMtokenActivationCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Only presence is logged; the activation values are credentials
        Log.e("My tag", "activationId ${if (activationId != null) "present" else "missing"}")
        Log.e("My tag", "activationUrl ${if (activationUrl != null) "present" else "missing"}")

        configureUI()
    }

    private fun configureUI() {
        lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, receiving the latest state
            // again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect {
                    updateConfirmButton(it.confirmEnabled)
                }
            }
        }

        binding.backButton.setOnClickListener {
            onCancelClicked(it)
        }

        binding.codeLayout.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Every edit, including clearing the field, sends the full text so the ViewModel
            // recomputes whether confirming is allowed.
            override fun afterTextChanged(s: Editable?) {
                    viewModel.updateInviteCode(s.toString())
            }
        })

        binding.nextButton.setOnClickListener {
            onConfirmClicked(it)
        }
    }

    private fun onCancelClicked(view: View) {
        setResult(RESULT_CANCELED)
        finish()
    }

    private fun onConfirmClicked(view: View) {
        val intent = Intent(this, DTCreatePinActivity::class.java).apply {
            putExtra("TOKEN_MANUAL_ACTIVATION_ID", activationId)
            putExtra("TOKEN_MANUAL_ACTIVATION_URL", activationUrl)
            // Taken from ViewModel state, not the text field, so it is the last value passed to
            // updateInviteCode.
            putExtra("TOKEN_MANUAL_ACTIVATION_INVITE_CODE", viewModel.state.value.inviteCode)
        }
        resultLauncher.launch(intent)
    }

    private fun onActivityResult(activityResult: ActivityResult) {
        // Any other result code keeps this screen open, so the user can edit the code or go back.
        if (activityResult.resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun updateConfirmButton(enabled: Boolean) {
        // Enabled, clickable and background change together: an empty code gives the grey
        // drawable, and any typed character gives the gradient.
        if (enabled) {
            binding.nextButton.isEnabled = true
            binding.nextButton.isClickable = true
            binding.nextButton.setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
        } else {
            binding.nextButton.isEnabled = false
            binding.nextButton.isClickable = false
            binding.nextButton.setBackgroundResource(R.drawable.dt_new_document_button_grey)
        }
    }

    companion object
}
