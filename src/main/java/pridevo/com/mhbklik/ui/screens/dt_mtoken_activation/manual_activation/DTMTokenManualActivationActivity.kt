/*
 * Screen that takes an activation id and URL from two text fields and mirrors every edit into the
 * view model's state. The next button is enabled from that state, which is observed only while the
 * screen is at least STARTED. The button passes the latest id and URL to the activation code
 * screen as intent extras. onCreate must set the binding before configureUI, since every helper
 * reads it.
 */
package pridevo.com.mhbklik.ui.screens.dt_mtoken_activation.manual_activation

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.pridevo.hbklik.R
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import pridevo.com.mhbklik.databinding.ActivityDtMtokenManualActivationBinding
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.screens.dt_mtoken_activation.activation_code.DTMTokenActivationCodeActivity
import pridevo.com.mhbklik.util.ViewModelProviderFactory

class DTMTokenManualActivationActivity : BaseActivity() {

    // binding
    private lateinit var binding: ActivityDtMtokenManualActivationBinding

    @Inject
    lateinit var viewModelFactory: ViewModelProviderFactory
    /**
     * Created on first use, so viewModelFactory must already be injected when the state collector
     * or a text listener first touches it.
     */
    private val viewModel: DTMTokenManualActivationViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[DTMTokenManualActivationViewModel::class.java]
    }

    private fun updateUI() {
        lifecycleScope.launch {
            // Collection is cancelled when the screen drops below STARTED and restarts on return.
            // StateFlow delivers its current value on each start, so the button always shows the
            // latest state, and it starts disabled from the default false.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect {
                    setNextButtonState(it.nextEnabled)
                }
            }
        }
    }

    private fun configureTextFieldInterfaces() {
        binding.activationIdLayout.editText?.addTextChangedListener(
            object: TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
                // Each finished edit pushes the whole field text, so the state holds the current
                // text rather than a change.
                override fun afterTextChanged(editable: Editable?) {
                    viewModel.setActivationId(editable.toString())
                }

            }
        )
        binding.activationUrlLayout.editText?.addTextChangedListener(
            object: TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(editable: Editable?) {
                    viewModel.setActivationUrl(editable.toString())
                }

            }
        )
    }

    /**
     * Sets the enabled flags and the background together: the gradient marks an active button and
     * the grey drawable an inactive one.
     */
    private fun setNextButtonState(isEnabled: Boolean) {
        if(isEnabled) {
            binding.nextButton.apply {
                this.isEnabled = true
                this.isClickable = true
                this.setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
            }
        } else {
            binding.nextButton.apply {
                this.isEnabled = false
                this.isClickable = false
                this.setBackgroundResource(R.drawable.dt_new_document_button_grey)
            }
        }
    }

    fun configureUI() {
        this.updateUI()
        this.configureTextFieldInterfaces()

        binding.nextButton.setOnClickListener {
            val intent = Intent(this, DTMTokenActivationCodeActivity::class.java)
            // Both values are read from the state at click time, and the receiving screen must
            // read these same keys.
            intent.putExtra("TOKEN_MANUAL_ACTIVATION_ID", viewModel.state.value.activationId)
            intent.putExtra("TOKEN_MANUAL_ACTIVATION_URL", viewModel.state.value.activationUrl)
            startActivity(intent)
        }
        binding.backButton.setOnClickListener {
            // Routed through onBackPressed so the back button plays the same slide animation as
            // system back.
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_left)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDtMtokenManualActivationBinding.inflate(this.layoutInflater)
        setContentView(binding.root)

        configureUI()
    }

    companion object
}
