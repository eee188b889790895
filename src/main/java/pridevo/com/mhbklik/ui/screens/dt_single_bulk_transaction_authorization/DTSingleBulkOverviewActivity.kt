/*
 * Shows one bulk payment order taken from the shared transaction view model, and lets the user
 * authorize or reject it by signing with the key's protection policy. A button sets
 * statusPosition, a confirm dialog calls onPositiveButtonClicked, and rejectOrAcceptTransactions
 * runs the signing on a worker thread, posting every view change back to the main looper. When a
 * pin is needed, the worker thread or the onEventReceived caller launches DTPinActivity and waits
 * on lock until passwordLauncher stores the result and notifies. A biometric error from the
 * fingerprint handler falls back to pinLauncher, which reruns the signing with shouldProceed set.
 * A successful signing finishes the activity with RESULT_OK and a bulk_confirmed extra.
 */
package pridevo.com.mhbklik.ui.screens.dt_single_bulk_transaction_authorization

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.fennevio.ia.service.beans.ConnectionConfiguration
import com.fennevio.ia.service.beans.Event
import com.fennevio.ia.service.beans.EventListener
import com.fennevio.ia.service.beans.EventResult
import com.fennevio.ia.service.beans.PasswordPromptEvent
import com.fennevio.ia.service.beans.PasswordPromptResult
import com.fennevio.ia.service.exception.FingerprintAuthenticationRequiredException
import com.fennevio.ia.service.protectionpolicy.BioAuthenticationState
import com.fennevio.ia.service.protectionpolicy.BioPasswordPolicy
import com.fennevio.ia.service.protectionpolicy.ProtectionPolicy
import com.pridevo.hbklik.R
import javax.inject.Inject
import pridevo.com.mhbklik.data.models.aa_dt.dt_login.DTPushTransactionUI
import pridevo.com.mhbklik.data.models.aa_dt.dt_login.PSD2BulkTotalInfo
import pridevo.com.mhbklik.data.models.aa_dt.dt_login.GlobalPSD2
import pridevo.com.mhbklik.databinding.ActivityDtsingleBulkOverviewBinding
import pridevo.com.mhbklik.service.BiometryService
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.custom.LMBStandardDialogAction
import pridevo.com.mhbklik.ui.screens.dt_pin.DTPinActivity
import pridevo.com.mhbklik.ui.screens.dt_single_bulk_transaction_authorization.adapter.DTSingleBulkOverviewAdapter
import pridevo.com.mhbklik.ui.screens.dt_transactions_authorization.AuthorizeTransactionConfirmDialogFragment
import pridevo.com.mhbklik.ui.screens.dt_transactions_authorization.DTMyTransactionsAuthorizationViewModel
import pridevo.com.mhbklik.ui.screens.dt_transactions_consent.SharedTransactionViewModel
import pridevo.com.mhbklik.ui.screens.dt_transactions_consent.SharedViewModelStore
import pridevo.com.mhbklik.util.ViewModelProviderFactory
import pridevo.com.mhbklik.util.fingerprint.FingerprintHandler

/**
 * Acts as the confirm dialog's listener, the fingerprint handler's listener and the signing
 * library's event listener, so all three route their callbacks back into this one activity.
 */
class DTSingleBulkOverviewActivity : BaseActivity(),
    AuthorizeTransactionConfirmDialogFragment.AuthorizeTransactionDialogListener,
    FingerprintHandler.FingerPrintEventListener,
    EventListener {

    companion object {
    }

    /**
     * Both lazy view model getters use this factory, so it has to be set before either is first
     * read, which happens in onCreate.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProviderFactory

    /**
     * Set in onCreate from the selected transaction's PSD2 data; if that data is null, onCreate
     * returns before bindPsd2Data or setupBulkList can read this field.
     */
    private lateinit var psd2Data: GlobalPSD2

    private lateinit var binding: ActivityDtsingleBulkOverviewBinding

    private lateinit var bulkAdapter: DTSingleBulkOverviewAdapter
    /**
     * Replaced on every authorize or reject click; rejectOrAcceptTransactions and
     * onNegativeButtonClicked dismiss whichever instance was shown last.
     */
    private lateinit var authorizeTransactionDialog: AuthorizeTransactionConfirmDialogFragment

    /**
     * The transaction being signed, read from the shared view model in onCreate; pinLauncher's
     * cancel branch sets it to null.
     */
    private var pushTransactionUI: DTPushTransactionUI? = null
    /**
     * Decides which exception outcome shows the invalid-pin dialog; onPositiveButtonClicked, each
     * signing result and each pin-screen cancel reset it to false.
     */
    private var pinInvalid: Boolean = false
    private var passwordPromptResult: PasswordPromptResult? = null
    /**
     * Pin entered on DTPinActivity, written by the launcher callbacks and read by the worker
     * thread; null means no pin yet or a cancelled pin screen, and it is cleared after every
     * signing result.
     */
    private var pin: String? = null
    /**
     * 0 for authorize and 1 for reject; it is also the index into the transaction's
     * allowedStatuses, so authorize signs with allowedStatuses[0].
     */
    private var statusPosition: Int? = null

    /**
     * Scoped to SharedViewModelStore.INSTANCE rather than this activity, so it returns the
     * SharedTransactionViewModel held by that store, from which the selected transaction is read.
     */
    private val sharedViewModelLazy = lazy { ViewModelProvider(SharedViewModelStore.INSTANCE, viewModelFactory).get(SharedTransactionViewModel::class.java) }
    private val connectionConfiguration = ConnectionConfiguration()
    private val fingerprintHandler = FingerprintHandler(this, this)
    /**
     * Scoped to this activity and used to update the transaction's request and transaction state
     * around each signing attempt.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(this, viewModelFactory)
            .get(DTMyTransactionsAuthorizationViewModel::class.java)
    }

    private val sharedViewModel by sharedViewModelLazy
    private val viewModel by viewModelLazy
    /**
     * Monitor shared by the waiting threads and passwordLauncher: a thread waits on it after
     * launching the pin screen, and the launcher callback notifies once the result is stored.
     */
    private val lock = Object()

    private fun setupClickListeners() {
        // Both handlers record which action was chosen before showing the same confirm dialog with
        // different texts; the choice is acted on only after the user confirms.
        binding.authorizeButton.setOnClickListener {
            this.statusPosition = 0

            authorizeTransactionDialog = AuthorizeTransactionConfirmDialogFragment.newInstance(
                getString(R.string.authorize_transaction),
                getString(R.string.do_you_want_to_authorize_transaction),
                getString(R.string.yes),
                getString(R.string.no)
            )

            authorizeTransactionDialog.show(this.supportFragmentManager, "CONFIRM_DIALOG_TAG")
        }

        binding.cancelButton.setOnClickListener {
            this.statusPosition = 1

            authorizeTransactionDialog = AuthorizeTransactionConfirmDialogFragment.newInstance(
                getString(R.string.reject_transaction),
                getString(R.string.do_you_want_to_reject_transaction),
                getString(R.string.yes),
                getString(R.string.no)
            )

            authorizeTransactionDialog.show(this.supportFragmentManager, "CONFIRM_DIALOG_TAG")
        }
    }

    private fun setupToolbar() {
        this.setSupportActionBar(binding.toolbar)
        this.supportActionBar?.setDisplayShowTitleEnabled(false)
        this.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setupToolbarWithTitle(
            binding.toolbar,
            R.color.colorBackgroundPrimary,
            binding.toolbarTitle,
            getString(R.string.empty),
            R.color.colorHeaderPrimary,
            R.drawable.icn_back,
            false
        )
    }

    /**
     * Turning loading on disables both buttons so a second signing cannot start, and swaps the
     * authorize text for the progress bar. Turning it off re-enables both buttons but restores
     * only the authorize button's look, which is why callers reset both helpers together.
     */
    private fun setAuthorizeLoading(shouldLoad: Boolean) {
        if (shouldLoad) {
            binding.cancelButton.isEnabled = false
            binding.authorizeButton.isEnabled = false
            binding.authorizeButton.setBackgroundResource(R.drawable.dt_new_document_button_grey)
            binding.authorizeProgressBar.visibility = View.VISIBLE
            binding.authorizeButton.text = ""
        } else {
            binding.cancelButton.isEnabled = true
            binding.authorizeButton.isEnabled = true
            binding.authorizeButton.setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
            binding.authorizeProgressBar.visibility = View.GONE
            binding.authorizeButton.text = getString(R.string.authorize_lowercase)
        }
    }

    /**
     * Mirrors setAuthorizeLoading for the decline button: both buttons are toggled, but only the
     * decline button's background, text and progress bar change.
     */
    private fun setRejectLoading(shouldLoad: Boolean) {
        if (shouldLoad) {
            binding.authorizeButton.isEnabled = false
            binding.cancelButton.isEnabled = false
            binding.cancelButton.setBackgroundResource(R.drawable.dt_new_document_button_grey)
            binding.cancelProgressBar.visibility = View.VISIBLE
            binding.cancelButton.text = ""
        } else {
            binding.authorizeButton.isEnabled = true
            binding.cancelButton.isEnabled = true
            binding.cancelButton.setBackgroundResource(R.drawable.dt_light_gray_24_rag_btn)
            binding.cancelProgressBar.visibility = View.GONE
            binding.cancelButton.text = getString(R.string.decline)
        }
    }

    private fun bindPsd2Data() {

        // With a null total list the safe call yields null, and the label shows the text null.
        binding.numberOfOrdersValue.text = psd2Data.psdScaBulkTransactionTotalList?.size.toString()

        // Click listeners are attached only here, so they exist only once onCreate has found PSD2
        // data.
        this.setupBulkList()
        this.setupClickListeners()
    }

    private fun setupBulkList() {

        val bulkList = mutableListOf<SingleBulkOverviewUI>()

        // When the bulk total list is null, no adapter is attached to the recycler.
        if (psd2Data.psdScaBulkTransactionTotalList == null) return

        bulkAdapter = DTSingleBulkOverviewAdapter()
        binding.bulkOverviewRecycler.adapter = bulkAdapter
        bulkAdapter.submitList(bulkList)
    }

    /**
     * Clearing pin and pinInvalid makes each confirmed action start fresh, so a key that needs a
     * pin asks for it again; statusPosition was set by the button that opened the dialog.
     */
    override fun onPositiveButtonClicked() {
        pinInvalid = false
        pin = null

        viewModel.updateTxState(pushTransactionUI!!, statusPosition == 0)
        rejectOrAcceptTransactions(this.statusPosition!!)
    }

    /**
     * position selects the button that spins and the allowedStatuses entry; shouldProceed is true
     * only when pinLauncher reruns this after a pin was entered, which skips the biometric branch.
     */
    private fun rejectOrAcceptTransactions(position: Int, shouldProceed: Boolean = false) {
        if (position == 0) {
            setAuthorizeLoading(true)
        } else if (position == 1) {
            setRejectLoading(true)
        }

        var passwordIsRequired = false

        // Runs off the main thread because it may block on lock while the pin screen is open and
        // because setStatus is called synchronously; every view change inside goes through a
        // main-looper Handler.
        Thread {
            if (!shouldProceed) {
                // The policy type is compared as a string; for a BIOPASSWORD type, the cast below
                // requires the policy to be a BioPasswordPolicy.
                if (pushTransactionUI?.tx?.signingKey?.protectionPolicy?.type == ProtectionPolicy.PolicyType.BIOPASSWORD.toString()) {
                    when ((pushTransactionUI?.tx?.signingKey?.protectionPolicy as BioPasswordPolicy).bioAuthenticationState) {
                        // The thread does not wait for the biometric prompt: passwordIsRequired
                        // stays false, so setStatus runs at once with the current pin.
                        BioAuthenticationState.ENABLED -> {
                            // Biometric authentication for the signing key
                            BiometryService(this).prepareBiometricPrompt(pushTransactionUI?.tx?.signingKey?.protectionPolicy, fingerprintHandler, this)
                        }
                        else -> {
                            // Biometry is not usable for this key, so the pin screen is shown
                            passwordIsRequired = true
                        }
                    }
                } else if (pushTransactionUI?.tx?.signingKey?.protectionPolicy?.type == ProtectionPolicy.PolicyType.PASSWORD.toString()) {
                    passwordIsRequired = true
                }
            } else {
                // On a rerun with a pin already set, only a PASSWORD key marks the password as
                // required, and the non-empty pin keeps the pin screen from opening again; a
                // BIOPASSWORD key goes straight to setStatus with the entered pin.
                if (pushTransactionUI?.tx?.signingKey?.protectionPolicy?.type == ProtectionPolicy.PolicyType.PASSWORD.toString()) {
                    passwordIsRequired = true
                }
            }

            if (passwordIsRequired) {
                if (pin == null || pin?.isEmpty() == true) {
                    val intent = Intent(this, DTPinActivity::class.java)
                        .putExtra("isAuthorizeTransaction", true)
                        .putExtra("isAcceptTransaction", statusPosition == 0)

                    passwordLauncher.launch(intent)

                    // Block this thread until the pin screen returns a result
                    synchronized(lock) {
                        try {
                            lock.wait()
                        } catch (e: InterruptedException) {
                            println("interrupted while waiting")
                        }
                    }

                    // passwordLauncher's cancel branch leaves pin unchanged, so a pin still null
                    // after waking ends the attempt with both buttons restored.
                    if (pin == null) {
                        Log.d("mytag", "password input screen canceled")
                        Handler(Looper.getMainLooper()).post {
                            setAuthorizeLoading(false)
                            setRejectLoading(false)
                        }
                        return@Thread
                    }
                }
            }
            val h = Handler(Looper.getMainLooper())
            try {
                // allowedStatuses is indexed by position, so reject uses allowedStatuses[1];
                // setStatus gets the pin as a char array, or null when no pin was entered.
                val signingStatus = pushTransactionUI?.tx?.allowedStatuses?.get(position)
                val signingResult = pushTransactionUI?.tx?.setStatus(signingStatus, pin?.toCharArray(), null)

                // A null result, as when there is no transaction, is handled like a failed
                // signing.
                if (signingResult == true) {
                    pinInvalid = false
                    pin = null

                    // Rejection and authorization differ only in the message; in either case,
                    // confirming or cancelling the dialog finishes with RESULT_OK and
                    // bulk_confirmed set to true.
                    h.post {
                        if (position == 1) {
                            setAuthorizeLoading(false)
                            setRejectLoading(false)
                            standardDialog.setTitleAndMessage(getString(R.string.notification), getString(R.string.authorization_rejected))
                            standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false)
                            standardDialog.show()
                            standardDialog.setAction(object : LMBStandardDialogAction {
                                override fun onConfirm() {
                                    val intent = Intent().apply {
                                        putExtra("bulk_confirmed", true)
                                    }
                                    setResult(RESULT_OK, intent)
                                    finish()
                                }

                                override fun onCancel() {
                                    val intent = Intent().apply {
                                        putExtra("bulk_confirmed", true)
                                    }
                                    setResult(RESULT_OK, intent)
                                    finish()
                                }
                            })
                        } else {
                            setAuthorizeLoading(false)
                            setRejectLoading(false)
                            standardDialog.setTitleAndMessage(getString(R.string.notification), getString(R.string.success_authorized_psd2))
                            standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false)
                            standardDialog.show()
                            standardDialog.setAction(object : LMBStandardDialogAction {
                                override fun onConfirm() {
                                    val intent = Intent().apply {
                                        putExtra("bulk_confirmed", true)
                                    }
                                    setResult(RESULT_OK, intent)
                                    finish()
                                }

                                override fun onCancel() {
                                    val intent = Intent().apply {
                                        putExtra("bulk_confirmed", true)
                                    }
                                    setResult(RESULT_OK, intent)
                                    finish()
                                }
                            })
                        }
                    }
                } else {
                    pinInvalid = false
                    pin = null

                    // Runs on the worker thread before the error dialog is posted, so the shared
                    // selection is cleared whatever the user does next.
                    sharedViewModel.clearSelection()
                    h.post {
                        setAuthorizeLoading(false)
                        setRejectLoading(false)
                        viewModel.updateRequestState(pushTransactionUI!!, statusPosition == 0)
                        standardDialog.setTitleAndMessage(getString(R.string.error_title), getString(R.string.signing_failed))
                        standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false)
                        standardDialog.show()
                    }
                }

            } catch (exception: Exception) {

                h.post {
                    Log.e("DEVTAG", "CATCH BLOCK REJECTorACCEPTtrans MAIN HANDLER POST")
                    Log.e("DEVTAG", exception.message.toString())
                    // pinInvalid is set true after every exception. Every failure except a first
                    // biometric-required exception resets both buttons' loading state and shows the
                    // invalid-pin dialog; a first biometric-required exception shows nothing,
                    // because the biometric prompt handles it.
                    if (pinInvalid) {
                        setAuthorizeLoading(false)
                        setRejectLoading(false)
                        viewModel.updateRequestState(pushTransactionUI!!, statusPosition == 0)
                        standardDialog.setTitleAndMessage(getString(R.string.error), getString(R.string.invalid_pin))
                        standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false)
                        standardDialog.show()
                        pinInvalid = false
                    } else if (exception !is FingerprintAuthenticationRequiredException) {
                        setAuthorizeLoading(false)
                        setRejectLoading(false)
                        viewModel.updateRequestState(pushTransactionUI!!, statusPosition == 0)
                        standardDialog.setTitleAndMessage(getString(R.string.error), getString(R.string.invalid_pin))
                        standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false)
                        standardDialog.show()
                    }
                    pinInvalid = true
                }
            }
        }.start()
        // Runs right after the thread starts rather than after signing ends, so the confirm dialog
        // closes while signing is still in progress.
        authorizeTransactionDialog.dismiss()
    }

    override fun onNegativeButtonClicked() {
        authorizeTransactionDialog.dismiss()
    }

    /**
     * Registered as a field initializer, so it exists before the activity starts, as the Activity
     * Result API requires. On OK the pin goes to both this.pin and the pending
     * PasswordPromptResult. passwordPromptResult stays null until onEventReceived has run, so on
     * the worker-thread path the safe calls skip it.
     */
    private val passwordLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        when (result.resultCode) {
            RESULT_OK -> {

                // The pin activity must return data with RESULT_OK, because the non-null assertion
                // throws otherwise.
                val pin = result.data!!.getStringExtra("AUTHORIZATION_PIN_KEY")

                this.pin = pin
                passwordPromptResult?.setPassword(pin?.toCharArray())
                passwordPromptResult?.setCode(EventResult.Code.Continue)
            }
            else -> {
                // On cancel pin is left as it was, which the waiting thread reads as a cancelled
                // prompt when it is still null.
                pinInvalid = false
                viewModel.updateRequestState(pushTransactionUI!!, statusPosition == 0)
                passwordPromptResult?.setCode(EventResult.Code.Cancel)
            }
        }
        // Wake up the thread waiting for the pin
        synchronized(lock) { lock.notify() }
    }


    /**
     * Used only by showError: a successful pin entry reruns the signing for the same status with
     * shouldProceed true, and cancelling drops the transaction reference.
     */
    private val pinLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            when (result.resultCode) {
                RESULT_OK -> {
                    pin = result.data!!.getStringExtra("AUTHORIZATION_PIN_KEY")
                    pushTransactionUI?.let { signTransaction ->
                        rejectOrAcceptTransactions(
                            statusPosition!!,
                            true
                        )
                    }
                }
                else -> {
                    pinInvalid = false
                    viewModel.updateRequestState(pushTransactionUI!!, statusPosition == 0)
                    pushTransactionUI = null
                }
            }
        }


    /**
     * pushTransactionUI and psd2Data come from the shared selection; if either is missing, the
     * method returns after inflating the layout, leaving no toolbar setup and no button handlers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDtsingleBulkOverviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        pushTransactionUI = sharedViewModel.getSelectedItem().value
        psd2Data = pushTransactionUI?.psd2NotificationData ?: return

        setupToolbar()
        bindPsd2Data()
    }

    /**
     * Called by the signing library; each call starts from an Abort result, so any event other
     * than a password prompt is answered with Abort. For a password prompt it blocks the calling
     * thread on lock until the pin screen returns.
     */
    override fun onEventReceived(event: Event?): EventResult {
        passwordPromptResult = PasswordPromptResult(EventResult.Code.Abort)

        when (event) {
            is PasswordPromptEvent -> {
                Log.d("mytag", "pasword prompt eveent recieved")

                val intent = Intent(this, DTPinActivity::class.java)
                    .putExtra("isAuthorizeTransaction", true)
                    .putExtra("isAcceptTransaction", statusPosition == 0)

                passwordLauncher.launch(intent)

                // Block until the pin screen returns a result
                synchronized(lock) {
                    try {
                        lock.wait()
                    } catch (e: InterruptedException) {
                        println("interrupted while waiting")
                    }
                }
                // The launcher callback has set the code: Continue with the entered pin, or Cancel
                // when the pin screen was cancelled.

                return passwordPromptResult!!
            }
            else -> {
                return passwordPromptResult!!
            }
        }
    }

    /**
     * The fingerprint handler's error callback falls back to the pin screen through pinLauncher,
     * which resumes signing once a pin is entered.
     */
    override fun showError(s: String) {
        val intent = Intent(this, DTPinActivity::class.java)
            .putExtra("isAuthorizeTransaction", true)
            .putExtra("isAcceptTransaction", statusPosition == 0)

        pinLauncher.launch(intent)
    }

    /**
     * Both fingerprint callbacks only log; neither changes the loading state nor starts signing.
     */
    override fun onFingerprintFailed() {
        Log.e("My tag", "Biometry Authentication Failed")
    }

    override fun onFingerprintSucceeded() {
        Log.e("My tag", "Biometry Authentication succeed")
    }

    /**
     * Makes the toolbar's back arrow behave like the system back action.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
