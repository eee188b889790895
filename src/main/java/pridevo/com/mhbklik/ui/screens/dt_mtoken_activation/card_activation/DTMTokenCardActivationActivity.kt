/*
 * Collects the last four card digits, a yyyyMM expiration date, a phone number and a 13-character
 * identification number, checks them locally and sends them as an AuthCardInitReq through the view
 * model. Text watchers copy every edit into the view model, whose activityState decides whether
 * the next button is enabled, while a second set of watchers clears a field's error as soon as it
 * is edited. Responses and errors are collected only while the screen is STARTED and are acted on
 * only while viewModel.buttonEnabled is true. A non-empty transactionId opens the OTP screen, and
 * a RESULT_OK from that screen finishes this one with RESULT_OK.
 */
package pridevo.com.mhbklik.ui.screens.dt_mtoken_activation.card_activation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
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
import pridevo.com.mhbklik.data.errors.DTNetworkErrorManager
import pridevo.com.mhbklik.data.models.aa_dt.dt_migrate_card.AuthCardInitReq
import pridevo.com.mhbklik.databinding.ActivityDtMtokenCardActivationBinding
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.custom.LMBStandardDialogAction
import pridevo.com.mhbklik.ui.screens.dt_mtoken_otp.DTMTokenOTPActivity
import pridevo.com.mhbklik.util.ViewModelProviderFactory

class DTMTokenCardActivationActivity: BaseActivity() {

    /**
     * Assigned in onCreate before any other method reads it, so no helper here may run before
     * onCreate.
     */
    private lateinit var binding:ActivityDtMtokenCardActivationBinding

    @Inject
    lateinit var viewModelFactory: ViewModelProviderFactory

    /**
     * Built on first access, which is the first line of observeViewModel, so viewModelFactory must
     * already be injected when onCreate reaches that call.
     */
    private val viewModel: DTMTokenCardActivationViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(DTMTokenCardActivationViewModel::class.java)
    }

    /**
     * Runs all four checks without stopping at the first failure, so every bad field shows its
     * error at once; returns true only if none failed.
     */
    private fun validateInputs():Boolean
    {
        var isValid = true

        // If editText is null, length() yields null, which is not 4, so the field counts as
        // invalid.
        if(binding.lastFourCardDigitsLayout.editText?.length()!=4)
        {
            binding.lastFourCardDigitsLayout.error = getString(R.string.input_exactly_4_digits)
            isValid= false
        } else
        {
            binding.lastFourCardDigitsLayout.error = ""
        }

        // Length is checked before the pattern: "202613" has six characters but fails the month
        // range, while "202412" passes both.
        if(binding.cardExpirationDateLayout.editText?.length()!=6)
        {
            binding.cardExpirationDateLayout.error = getString(R.string.input_exactly_6_digits)
            isValid= false
        }
        else
        {
            // Expiration date is entered as yyyyMM
            val regex = Regex("^20\\d{2}(0[1-9]|1[0-2])\$")

            if (regex.matches(binding.cardExpirationDateLayout.editText?.text.toString()))
                binding.cardExpirationDateLayout.error = ""
            else
            {
                binding.cardExpirationDateLayout.error = getString(R.string.input_correct_date_format)
                isValid= false
            }
        }

        // Only emptiness is checked, so any non-empty text passes; a null text skips the error and
        // counts as valid.
        if(binding.phoneNumberLayout.editText?.text!=null && binding.phoneNumberLayout.editText?.text?.length==0)
        {
            binding.phoneNumberLayout.error = getString(R.string.required_field)
            isValid= false
        }
        else
            binding.phoneNumberLayout.error = ""

        // Exactly 13 characters of any kind pass; a null text fails here, unlike the phone check
        // above.
        if(binding.jmbgNumberLayout.editText?.text!=null && binding.jmbgNumberLayout.editText?.text?.length==13)
            binding.jmbgNumberLayout.error = ""
        else
        {
            binding.jmbgNumberLayout.error = getString(R.string.input_exactly_13_digits)
            isValid= false
        }

        return isValid
    }

    /**
     * Undoes showLoading and turns the button back on without consulting activityState; onCreate
     * also calls it to set the idle look.
     */
    private fun hideLoading()
    {
        binding.nextButtonProgressBar.visibility = View.GONE
        binding.nextButton.text = getString(R.string.next_lower_case)
        binding.nextButton.isEnabled = true
        binding.nextButton.isClickable = true
        binding.nextButton.setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
    }

    /**
     * Clearing the label leaves room for the progress bar, and disabling the button blocks a
     * second submit while a request is pending.
     */
    private fun showLoading()
    {
        binding.nextButtonProgressBar.visibility = View.VISIBLE
        binding.nextButton.text = getString(R.string.empty)
        binding.nextButton.isEnabled = false
        binding.nextButton.isClickable = false
        binding.nextButton.setBackgroundResource(R.drawable.dt_new_document_button_grey)
    }

    /**
     * Both buttons only dismiss the dialog, which leaves the user on the form to correct the
     * input.
     */
    private val dialogAction = object :
        LMBStandardDialogAction {
        override fun onConfirm() {
            standardDialog.dismiss()
        }

        override fun onCancel() {
            standardDialog.dismiss()
        }
    }

    /**
     * Each collector is restarted by repeatOnLifecycle on every STARTED, so a flow that keeps its
     * last value can deliver it again; the buttonEnabled checks below decide whether such a
     * delivery is acted on.
     */
    private fun observeViewModel()
    {
        // Called before collection starts, so a value delivered at that moment finds buttonEnabled
        // already switched by this call rather than left on from an earlier submit.
        viewModel.disableButton()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.responseFlow.collect { resp ->
                    if (resp != null) {

                        // A response with an empty transactionId opens nothing, but loading is
                        // still hidden below so the user can retry.
                        if(resp.transactionId != "" && viewModel.buttonEnabled.value==true)
                        {
                            // Called before launching so that a repeated delivery of the same
                            // response, checked against buttonEnabled above, does not open a
                            // second OTP screen.
                            viewModel.disableButton()
                            val i = Intent(this@DTMTokenCardActivationActivity,
                                DTMTokenOTPActivity::class.java)
                            // The key is a plain literal, so the receiving screen must read
                            // exactly this string.
                            i.putExtra("CARD_AUTH_REQUEST_ID", resp.transactionId)
                            resultLauncher.launch(i)
                        }

                        // Runs for every non-null response, including ones ignored by the check
                        // above.
                        hideLoading()
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.errorFlow.collect { e ->
                    if(e!=null)
                        showError(e)
                }
            }
        }
    }

    /**
     * finish() is called without setResult, so the caller receives Android's default
     * RESULT_CANCELED.
     */
    private fun onCancelClick(view: View)
    {
        finish()
    }

    private fun onSubmitClick(view: View)
    {
        // Called before validation, so it takes effect even when validation fails and no request
        // is sent.
        viewModel.enableButton()

        if(validateInputs())
        {
            showLoading()
            // Values are read from the edit texts themselves, not from the copies the watchers
            // pushed into the view model.
            val lastFourCardDigits = binding.lastFourCardDigitsEditText.editableText.toString()
            val cardExpirationDate = binding.cardExpirationDateEditText.editableText.toString()
            val jmbgNumber = binding.jmbgNumberEditText.editableText.toString()
            val phoneNumber = binding.phoneNumberEditText.editableText.toString()

            viewModel.initCardMigration(
                AuthCardInitReq(
                    cardDigits = lastFourCardDigits,
                    expirationDate = cardExpirationDate,
                    identificationNumber = jmbgNumber,
                    phoneNumber = phoneNumber
                )
            )
        }
    }

    /**
     * The dialog is shown only while buttonEnabled is true, but loading is hidden in every case so
     * the button never stays stuck in its busy state.
     */
    private fun showError(e: Throwable)
    {
        val errorManager = DTNetworkErrorManager(e)
        val errorType = errorManager.errorType
        if(viewModel.buttonEnabled.value==true)
        {
            // For example, code "500" shows the contact-bank message, while an unlisted code such
            // as "404" shows the raw code string as the message text.
            when(errorType.code)
            {
                "400"-> {
                    standardDialog.setTitleAndMessage(
                        getString(R.string.error_general),
                        getString(R.string.error_invalid_data_try_again)
                    )
                }
                "500"-> {
                    standardDialog.setTitleAndMessage(
                        getString(R.string.error_general),
                        getString(R.string.error_general_contact_bank)
                    )
                }
                "SOME_BAD_REQUEST_CODE"-> {
                    standardDialog.setTitleAndMessage(
                        getString(R.string.error_general),
                        getString(R.string.error_invalid_data_try_again)
                    )
                }
                else-> {
                    standardDialog.setTitleAndMessage(
                        getString(R.string.error_general),
                        errorType.code
                    )
                }
            }

            standardDialog.setAction(dialogAction)
            standardDialog.setIconAndConfirm(
                null, false, getString(R.string.ok), false
            )
            standardDialog.show()
        }

        hideLoading()
    }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult())
        { result ->
            onCardActivationResult(result)
        }

    /**
     * Only RESULT_OK is passed on; any other code leaves the user on the form with the button
     * state unchanged.
     */
    private fun onCardActivationResult(result: ActivityResult)
    {
        if (result.resultCode == Activity.RESULT_OK)
        {
            setResult(Activity.RESULT_OK)
            this.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDtMtokenCardActivationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        observeViewModel()
        // Gives the initial idle look; activityState emissions collected next then override the
        // enabled state.
        hideLoading()

        // Keeps the button's enabled state and background in step with the view model while the
        // screen is started.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.activityState.collect { state ->
                    updateSubmitButton(state.nextEnabled)
                }
            }
        }

        // These watchers copy the full text into the view model after each edit, which feeds
        // activityState and hence the button.
        binding.lastFourCardDigitsLayout.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                viewModel.updateLastFourCardDigits(s.toString())
            }
        })

        binding.cardExpirationDateLayout.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                viewModel.updateCardExpirationDate(s.toString())
            }
        })

        binding.phoneNumberLayout.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                viewModel.updatePhoneNumber(s.toString())
            }
        })

        binding.jmbgNumberLayout.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                viewModel.updateJmbgNumber(s.toString())
            }
        })

        binding.backButton.setOnClickListener { onCancelClick(it) }
        binding.nextButton.setOnClickListener { onSubmitClick(it) }

        // These watchers act on onTextChanged and only clear the field's error, so any error from
        // validateInputs disappears on the first edit.
        binding.lastFourCardDigitsEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.lastFourCardDigitsLayout.error = null
            }

            override fun afterTextChanged(s: Editable?) {}

        })

        binding.cardExpirationDateEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.cardExpirationDateLayout.error = null
            }

            override fun afterTextChanged(s: Editable?) {}

        })

        binding.phoneNumberEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.phoneNumberLayout.error = null
            }

            override fun afterTextChanged(s: Editable?) {}

        })

        binding.jmbgNumberEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.jmbgNumberLayout.error = null
            }

            override fun afterTextChanged(s: Editable?) {}

        })
    }

    /**
     * Changes the same enabled, clickable and background properties as the loading helpers, but
     * never touches the label or the progress bar.
     */
    private fun updateSubmitButton(enabled: Boolean) {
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
}
