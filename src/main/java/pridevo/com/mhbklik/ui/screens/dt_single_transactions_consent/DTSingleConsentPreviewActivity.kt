/*
 * Shows a PSD2 consent taken from the shared transaction selection and lets the user accept or
 * reject it. The screen lists the daily access count, the expiry, and either an all-accounts
 * notice or one row per account. Either button opens a confirmation dialog. A positive answer
 * records the choice in the view model and starts a background thread, which picks biometric or
 * PIN authorization from the signing key's protection policy and then sets the transaction status.
 * When a PIN is needed, that thread launches the PIN screen and waits on waitLock until the
 * main-thread result callback stores the PIN and calls notify. Outcomes are posted back to the
 * main looper, where dialogs finish the screen with a result intent.
 */
package pridevo.com.mhbklik.ui.screens.dt_single_transactions_consent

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
import kotlin.jvm.internal.Ref
import pridevo.com.mhbklik.data.models.aa_dt.dt_login.DTPushTransactionUI
import pridevo.com.mhbklik.data.models.aa_dt.dt_login.GlobalPSD2
import pridevo.com.mhbklik.databinding.ActivityDtsingleConsentPreviewBinding
import pridevo.com.mhbklik.service.BiometryService
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.custom.LMBStandardDialogAction
import pridevo.com.mhbklik.ui.screens.dt_pin.DTPinActivity
import pridevo.com.mhbklik.ui.screens.dt_single_transactions_consent.adapter.SingleConsentPreviewRVAdapter
import pridevo.com.mhbklik.ui.screens.dt_transactions_authorization.AuthorizeTransactionConfirmDialogFragment
import pridevo.com.mhbklik.ui.screens.dt_transactions_authorization.DTMyTransactionsAuthorizationViewModel
import pridevo.com.mhbklik.ui.screens.dt_transactions_consent.SharedTransactionViewModel
import pridevo.com.mhbklik.ui.screens.dt_transactions_consent.SharedViewModelStore
import pridevo.com.mhbklik.util.Utils
import pridevo.com.mhbklik.util.ViewModelProviderFactory
import pridevo.com.mhbklik.util.fingerprint.FingerprintHandler

/**
 * Implements three listener interfaces: the confirmation dialog's yes/no buttons, fingerprint
 * callbacks (including showError), and signing-library events such as password prompts.
 */
class DTSingleConsentPreviewActivity : BaseActivity(),
    AuthorizeTransactionConfirmDialogFragment.AuthorizeTransactionDialogListener,
    FingerprintHandler.FingerPrintEventListener,
    EventListener {

    companion object

    /**
     * Filled in onCreate from the selected push transaction, so every view-binding method depends
     * on onCreate having run first.
     */
    private lateinit var psdConsent: GlobalPSD2
    private lateinit var binding: ActivityDtsingleConsentPreviewBinding
    private lateinit var consentAdapter: SingleConsentPreviewRVAdapter

    private lateinit var authorizeTransactionDialog: AuthorizeTransactionConfirmDialogFragment

    /**
     * Not injected anywhere in this class, so it must be assigned before onCreate reads
     * sharedViewModel. Otherwise the lazy getter throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProviderFactory
    /**
     * Read by the signing thread and set to null by a cancelled authorization result. After that,
     * the `!!` accesses in the error paths would throw.
     */
    private var pushTransactionUI: DTPushTransactionUI? = null
    /**
     * Reset to false before each fresh attempt and on every non-exception outcome.
     * handleStatusError sets it to true, so a second exception in a row takes the invalid-PIN
     * branch whatever its type.
     */
    private var pinFailed = false

        /**
         * Created by onEventReceived and completed by onPasswordResult with the entered password
         * and a Continue or Cancel code. It stays null unless a password prompt event has arrived.
         */
        private var passwordPromptResult: PasswordPromptResult? = null
    /**
     * The PIN from the PIN screen, handed to setStatus as a char array. Cleared after every
     * signing outcome so that the next attempt asks again.
     */
    private var authorizationPin: String? = null

    /**
     * 0 means accept and 1 means reject. It is also used as the index into the transaction's
     * allowedStatuses, and it must be set before the confirmation dialog's positive button fires.
     */
    private var clickAction: Int? = null

    private val connectionConfiguration = ConnectionConfiguration()
    /**
     * Built with this activity as both context and listener, so fingerprint outcomes come back to
     * onFingerprintSucceeded, onFingerprintFailed and showError.
     */
    private val fingerprintHandler: FingerprintHandler =
        FingerprintHandler(this, this)

    private val viewModel: DTMyTransactionsAuthorizationViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(DTMyTransactionsAuthorizationViewModel::class.java)
    }
    /**
     * Scoped to SharedViewModelStore.INSTANCE rather than to this activity. That lets it return
     * the item selected on another screen and outlive this activity.
     */
    private val sharedViewModel: SharedTransactionViewModel by lazy {
        ViewModelProvider(
            SharedViewModelStore.INSTANCE,
            viewModelFactory
        ).get(SharedTransactionViewModel::class.java)
    }

    /**
     * The order matters: the binding must exist before the toolbar is set up, and psdConsent must
     * be set before bindConsentData reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDtsingleConsentPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        pushTransactionUI = sharedViewModel.getSelectedItem().value
        // Throws if nothing is selected or the selection has no PSD2 data, so this screen assumes
        // the caller selected a consent item first.
        psdConsent = pushTransactionUI?.psd2NotificationData!!
        setupToolbar()
        bindConsentData()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)

        val actionBar = supportActionBar
        actionBar?.setDisplayShowTitleEnabled(false)
        actionBar?.setDisplayHomeAsUpEnabled(true)
        setupToolbarWithTitle(binding.toolbar, R.color.colorBackgroundPrimary, binding.toolbarTitle,
            getString(R.string.consent_details), R.color.colorHeaderPrimary,
            R.drawable.icn_back, false)
    }

    // Blocks the signing thread until the PIN screen returns a result
    private val waitLock = Object()

    /**
     * A null vrijediDo is formatted as timestamp 0. A null allAccounts counts as false and shows
     * the per-account list.
     */
    private fun bindConsentData() {

        binding.multipleAccessValue.text = getString(
            R.string.daily_x_times,
            psdConsent.dnevno
        )

        binding.validUntilValue.text = Utils.formatTimestamp(psdConsent.vrijediDo ?: 0L)

        if (psdConsent.allAccounts == true) {
            showAllAccountsView()
        } else {
            buildConsentList(psdConsent)
        }

        setClickListeners()
    }
    /**
     * Hides the list and shows a single row titled with the all-accounts string and an empty
     * value.
     */
    private fun showAllAccountsView() {
        binding.consentRecycler.visibility = View.GONE
        binding.allAccountsTrueText.visibility = View.VISIBLE

        binding.allAccounts.root.visibility = View.VISIBLE
        binding.allAccounts.title.text = getString(R.string.svi_racuni)
        binding.allAccounts.value.text = ""

    }

    private fun setClickListeners() {
        binding.authorizeButton.setOnClickListener {
            showAcceptDialog(it)
        }

        binding.cancelButton.setOnClickListener {
            showRejectDialog(it)
        }
    }

    /**
     * Only records the accept action and shows the dialog. The actual work begins in
     * onPositiveButtonClicked.
     */
    private fun showAcceptDialog(view: View) {
        clickAction = 0

        val title: String = getString(R.string.accept_consent)
        val message: String = getString(R.string.you_want_to_accept_consnent_question)

        authorizeTransactionDialog =
            AuthorizeTransactionConfirmDialogFragment.newInstance(
                title,
                message,
                getString(R.string.yes),
                getString(R.string.no)
            )
        authorizeTransactionDialog.show(
            supportFragmentManager,
            "CONFIRM_DIALOG_TAG"
        )
    }

    private fun showRejectDialog(view: View) {

        clickAction = 1

        val title: String = getString(R.string.reject_consent)
        val message: String = getString(R.string.you_want_to_reject_consent_question)

        authorizeTransactionDialog =
            AuthorizeTransactionConfirmDialogFragment.newInstance(
                title,
                message,
                getString(R.string.yes),
                getString(R.string.no)
            )
        authorizeTransactionDialog.show(
            supportFragmentManager,
            "CONFIRM_DIALOG_TAG"
        )
    }

    /**
     * Clears the PIN and the failure flag so that a new confirmation always starts fresh
     * authentication, then marks the transaction as being accepted or rejected before signing
     * starts.
     */
    override fun onPositiveButtonClicked() {
        pinFailed = false
        authorizationPin = null
        viewModel.updateTxState(pushTransactionUI!!, clickAction == 0)

        processTransaction(this.clickAction!!)
    }

    override fun onNegativeButtonClicked() {
        authorizeTransactionDialog.dismiss()
    }

    /**
     * While loading, both buttons are disabled so the other action cannot start a second signing
     * thread. The accept button shows a spinner instead of text.
     */
    private fun setAcceptLoading(isLoading: Boolean) {
        if (isLoading) {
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
     * Mirrors setAcceptLoading for the decline button. Both functions are reset together after
     * each outcome, since either one disables both buttons.
     */
    private fun setDeclineLoading(isLoading: Boolean) {
        if (isLoading) {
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

    /**
     * Registered during field initialization, which keeps the registration before the activity
     * reaches STARTED as AndroidX requires.
     */
    private val passwordLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->

        onPasswordResult(result)
    }


    /**
     * Runs on the main thread and is the only place that wakes a thread blocked on waitLock,
     * either in performSigning or in onEventReceived. On cancel the stored PIN is left unchanged,
     * so a fresh attempt still has null and performSigning returns without signing.
     */
    private fun onPasswordResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val data = result.data!!
            authorizationPin = data.getStringExtra("AUTHORIZATION_PIN_KEY")
            passwordPromptResult?.setPassword(authorizationPin?.toCharArray())
            passwordPromptResult?.setCode(EventResult.Code.Continue)
        } else {

            pinFailed = false
            viewModel.updateRequestState(pushTransactionUI!!, clickAction == 0)
            passwordPromptResult?.setCode(EventResult.Code.Cancel)
        }

        // notify must run in both branches. Otherwise the waiting signing thread would stay
        // blocked forever.
        synchronized(waitLock) {
            waitLock.notify()
        }
    }

    private val authorizationLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onAuthorizationResult(result)
    }
    /**
     * Used after showError sends the user to the PIN screen. On OK the PIN is stored and signing
     * reruns with biometry disabled, so the PIN already set keeps performSigning from opening the
     * PIN screen again.
     */
    private fun onAuthorizationResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val data = result.data!!
            authorizationPin = data.getStringExtra("AUTHORIZATION_PIN_KEY")
            if (pushTransactionUI != null) {
                processTransaction(clickAction!!, passwordIsRequestd = true)
            }
        } else {
            pinFailed = false
            viewModel.updateRequestState(pushTransactionUI!!, clickAction == 0)
            // A cancelled authorization drops the transaction, so a later retry has nothing to
            // sign.
            pushTransactionUI = null
        }
    }

    /**
     * Builds one row per distinct (iban, currency) pair across the three access lists, and flags
     * which lists contain it. Example: accounts {(A,EUR)}, balances {(A,EUR),(B,USD)} and empty
     * transactions give two rows. A/EUR has account and balance flags set; B/USD has only the
     * balance flag set.
     */
    private fun buildConsentList(psd: GlobalPSD2) {

        val access = psd.accountAccess!!

        val accessAccounts = access.accounts
        val balanceAccounts = psd.accountAccess.balances
        val transactionAccounts = psd.accountAccess.transactions


        val accountsSet = accessAccounts.map { it.iban to it.currency }.toSet()
        val balancesSet = balanceAccounts.map { it.iban to it.currency }.toSet()
        val transactionsSet = transactionAccounts.map { it.iban to it.currency }.toSet()

        // The sets collapse duplicates within each list, so a pair listed twice still yields one
        // row.
        val allPairs = accountsSet union balancesSet union transactionsSet

        val consentList = allPairs.map { (iban, currency) ->
            SingleConsent(
                iban = iban,
                currency = currency ?: "",
                accountConsent = (iban to currency) in accountsSet,
                balancesConsent = (iban to currency) in balancesSet,
                transactionsConsent = (iban to currency) in transactionsSet
            )
        }

        consentAdapter = SingleConsentPreviewRVAdapter()
        binding.consentRecycler.adapter = consentAdapter
        consentAdapter.submitList(consentList)
    }

    /**
     * Runs on the signing thread, never the main thread. Blocking on waitLock there leaves the
     * main thread free to deliver the PIN screen's result. Callers pass a BooleanRef that is false
     * on entry.
     */
    private fun performSigning(isBiometryDisabled: Boolean, passwordIsRequiredRef: Ref.BooleanRef, action: Int) {
        var passwordIsRequired = passwordIsRequiredRef

        // With biometry allowed and a BIOPASSWORD key, the biometric state decides. INVALID_KEY
        // and any state other than ENABLED fall back to the PIN. A PASSWORD key always needs the
        // PIN.
        if (!isBiometryDisabled && pushTransactionUI?.tx?.getSigningKey()?.protectionPolicy?.type
            == ProtectionPolicy.PolicyType.BIOPASSWORD.toString()
        ) {
            val bioPasswordPolicy = pushTransactionUI?.tx?.signingKey?.protectionPolicy
            when ((bioPasswordPolicy as BioPasswordPolicy).bioAuthenticationState) {
                BioAuthenticationState.INVALID_KEY -> {
                    passwordIsRequired.element = true
                }
                BioAuthenticationState.ENABLED -> {
                    // On ENABLED the biometric prompt is prepared and no PIN is requested. Signing
                    // continues below with whatever PIN is stored, which is null after a fresh
                    // confirmation.
                    val biometryService = BiometryService(this)

                    biometryService.prepareBiometricPrompt(
                        pushTransactionUI?.tx?.getSigningKey()?.protectionPolicy,
                        fingerprintHandler,
                        this@DTSingleConsentPreviewActivity
                    )
                }
                else -> {
                    passwordIsRequired.element = true
                }
            }
        } else if (pushTransactionUI?.tx?.signingKey?.protectionPolicy?.type
            == ProtectionPolicy.PolicyType.PASSWORD.toString()
        ) {
            passwordIsRequired.element = true
        }

        if (passwordIsRequired.element) {

            // A PIN already supplied, as on the rerun from onAuthorizationResult, skips the PIN
            // screen.
            if (authorizationPin.isNullOrEmpty()) {
                val intentPassword = Intent(this, DTPinActivity::class.java)
                intentPassword.putExtra("isAuthorizeTransaction", true)
                intentPassword.putExtra("isAcceptTransaction", clickAction == 0)
                passwordLauncher.launch(intentPassword)
                synchronized(waitLock) {
                    try {
                        waitLock.wait()
                    } catch (ex: InterruptedException) {
                        println("interrupted while waiting")
                    }
                }

                // authorizationPin is still null only when the PIN screen was cancelled. The
                // buttons are then restored on the main thread and no status is set.
                if (authorizationPin == null) {
                    Log.d("mytag", "password input screen canceled")
                    Handler(Looper.getMainLooper()).post {
                        setAcceptLoading(false)
                        setDeclineLoading(false)
                    }
                    return
                }
            }

        }

        // Every UI update from here on is posted to the main looper, because this method runs on
        // the background thread.
        val uiHandler = Handler(Looper.getMainLooper())
        try {
            // The action indexes allowedStatuses: 0 picks the accept status and 1 the reject
            // status. A missing transaction yields null, which is treated as a failure below.
            val signed = if (pushTransactionUI != null && pushTransactionUI?.tx != null) {
                pushTransactionUI?.tx!!.setStatus(
                    pushTransactionUI?.tx!!.allowedStatuses?.get(action),
                    authorizationPin?.toCharArray(),
                    null
                )
            } else {
                null
            }
            // Only an explicit true counts as success. Both false and null go to showSigningFailed
            // after the shared selection is cleared.
            if (signed == true) {
                pinFailed = false
                authorizationPin = null
                uiHandler.post { showStatusResult(action) }
            } else {
                pinFailed = false
                authorizationPin = null

                sharedViewModel.clearSelection()
                uiHandler.post { showSigningFailed() }
            }
        } catch (e: java.lang.Exception) {
            uiHandler.post { handleStatusError(e) }
        }
    }

    /**
     * pinFailed is true after every error. Every error except a
     * FingerprintAuthenticationRequiredException on a first failure resets both loading buttons
     * and shows the invalid-PIN dialog; the flag is set again at the end.
     */
    private fun handleStatusError(exception: Exception) {
        Log.e("DEVTAG", "CATCH BLOCK REJECTorACCEPTtrans MAIN HANDLER POST")
        Log.e("DEVTAG", exception.message.toString())
        if (pinFailed) {
            setAcceptLoading(false)
            setDeclineLoading(false)
            viewModel.updateRequestState(pushTransactionUI!!, clickAction == 0)

            standardDialog.setTitleAndMessage(getString(R.string.error), getString(R.string.invalid_pin))
            standardDialog.setIconAndConfirm(null, false,
                getString(R.string.ok),
                false)
            standardDialog.show()
            pinFailed = false
        } else if (exception !is FingerprintAuthenticationRequiredException) {
            setAcceptLoading(false)
            setDeclineLoading(false)
            viewModel.updateRequestState(pushTransactionUI!!, clickAction == 0)

            standardDialog.setTitleAndMessage(getString(R.string.error), getString(R.string.invalid_pin))
            standardDialog.setIconAndConfirm(null, false,
                getString(R.string.ok),
                false)
            standardDialog.show()
        }
        pinFailed = true
    }

    /**
     * The dialog's confirm finishes the screen with consent_confirmed and the failure redirect URL
     * (redirectUrlNok). Cancel does nothing.
     */
    private fun showSigningFailed() {
        setAcceptLoading(false)
        setDeclineLoading(false)
        viewModel.updateRequestState(pushTransactionUI!!, clickAction == 0)

        standardDialog.setTitleAndMessage(getString(R.string.error_title), getString(R.string.signing_failed))
        standardDialog.setIconAndConfirm(null, false,
            getString(R.string.ok),
            false)
        standardDialog.show()

        // The action is attached after show. It is the only way this dialog ends the activity.
        standardDialog.setAction(object : LMBStandardDialogAction {
            override fun onConfirm() {
                standardDialog.dismiss()

                val resultIntent = Intent()
                resultIntent.putExtra("consent_confirmed", true)
                val ref = pushTransactionUI?.psd2NotificationData?.redirectUrlNok
                resultIntent.putExtra("redirect_url", ref)
                setResult(RESULT_OK, resultIntent)
                finish() // Closes current screen
            }

            override fun onCancel() {}
        })
    }

    /**
     * Any action other than 1 is treated as an accept. Accept confirm returns redirectUrl; a
     * reject returns no redirect URL and finishes on either confirm or cancel.
     */
    private fun showStatusResult(action: Int) {
        if (action == 1) {
            setAcceptLoading(false)
            setDeclineLoading(false)
            standardDialog.setTitleAndMessage(getString(R.string.notification),
                getString(R.string.psd2_rejected_successfully))
            standardDialog.setIconAndConfirm(null, false,
                getString(R.string.ok),
                false)
            standardDialog.show()
            standardDialog.setAction(object : LMBStandardDialogAction {
                override fun onConfirm() {
                    val resultIntent = Intent()
                    resultIntent.putExtra("consent_confirmed", true)
                    setResult(RESULT_OK, resultIntent)
                    finish() // Closes current screen
                }

                override fun onCancel() {
                    val resultIntent = Intent()
                    resultIntent.putExtra("consent_confirmed", true)
                    setResult(RESULT_OK, resultIntent)
                    finish() // Closes current screen
                }
            })
        } else {
            setAcceptLoading(false)
            setDeclineLoading(false)
            standardDialog.setTitleAndMessage(getString(R.string.notification),
                getString(R.string.success_authorized_psd2))
            standardDialog.setIconAndConfirm(null, false,
                getString(R.string.ok),
                false)
            standardDialog.show()
            standardDialog.setAction(object : LMBStandardDialogAction {
                override fun onConfirm() {
                    standardDialog.dismiss()

                    val resultIntent = Intent()
                    resultIntent.putExtra("consent_confirmed", true)
                    val redirectUrl = pushTransactionUI?.psd2NotificationData?.redirectUrl
                    resultIntent.putExtra("redirect_url", redirectUrl)
                    setResult(RESULT_OK, resultIntent)
                    finish() // Closes current screen
                }

                override fun onCancel() { }
            })
        }
    }

        /**
         * Only logs the outcome. Success or failure of signing is reported through the setStatus
         * result instead.
         */
        override fun onFingerprintFailed() {
        Log.e("My tag", "Biometry Authentication Failed")
    }

    override fun onFingerprintSucceeded() {
        Log.e("My tag", "Biometry Authentication succeed")
    }

    /**
     * Must be called on the main thread. It sets the loading state, starts a new signing thread,
     * and dismisses the confirmation dialog without waiting for the thread.
     */
    private fun processTransaction(action: Int, passwordIsRequestd: Boolean = false) {
        when (action) {
            0 -> {
                setAcceptLoading(true)
            }
            1 -> {
                setDeclineLoading(true)
            }
        }

        // A new ref each run, so a password requirement found in one attempt never carries over to
        // the next.
        val passwordIsRequired = Ref.BooleanRef()
        val signingThread = Thread { performSigning(passwordIsRequestd, passwordIsRequired, action)
        }

        signingThread.start()
        authorizeTransactionDialog.dismiss()
    }

    /**
     * Called by the signing library, presumably on the signing thread, since it blocks on
     * waitLock. Any event other than a password prompt is answered with Abort.
     */
    override fun onEventReceived(event: Event?): EventResult {
        // Stored in the field so that onPasswordResult can fill in the password and code while
        // this thread waits.
        val passwordPromptResult =
            PasswordPromptResult(EventResult.Code.Abort)
        this.passwordPromptResult = passwordPromptResult
        if (event is PasswordPromptEvent) {
            Log.d("mytag", "pasword prompt eveent recieved")
            val intentPassword = Intent(this, DTPinActivity::class.java)
            intentPassword.putExtra("isAuthorizeTransaction", true)
            intentPassword.putExtra("isAcceptTransaction", clickAction == 0)
            passwordLauncher.launch(intentPassword)
            synchronized(waitLock) {
                try {
                    waitLock.wait()
                } catch (ex: InterruptedException) {
                    println("interrupted while waiting")
                }
            }
            // onPasswordResult has set the code: Continue with the entered PIN, or Cancel.
            return this.passwordPromptResult!!
        }
        return passwordPromptResult
    }

        /**
         * Opens the PIN screen through authorizationLauncher rather than passwordLauncher, so its
         * result restarts signing instead of waking a waiting thread.
         */
        override fun showError(message: String) {
        val intent = Intent(this@DTSingleConsentPreviewActivity, DTPinActivity::class.java)
        intent.putExtra("isAuthorizeTransaction", true)
        intent.putExtra("isAcceptTransaction", clickAction == 0)
        authorizationLauncher.launch(intent)
    }
}
