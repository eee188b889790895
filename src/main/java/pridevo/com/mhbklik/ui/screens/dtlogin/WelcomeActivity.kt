/*
 * Runs the welcome screen that starts a login in one of two ways: with no token container on the
 * device it hands over to DTLoginActivity, and with a container it runs a signing flow. In the
 * signing flow a tap reads the device serial, asks the view model for an online login and
 * schedules a timed poll. The poll finds the ONLINE_LOGIN transaction in the container and signs
 * it, asking for a PIN on DTPinActivity or preparing a biometric prompt as the key's protection
 * policy requires. A successful signature schedules a second poll for the last DELIVER_TOKEN
 * transaction, whose user list leads to doLogon, to the account chooser or to a user indenture
 * page; startMainActivity then stores the logon answer. Worker threads block on a shared lock
 * while the PIN screen is open, and its result callback fills authorizationPin or
 * passwordPromptResult before notifying them.
 */
package pridevo.com.mhbklik.ui.screens.dtlogin

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.edit
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.fennevio.ia.service.beans.ConnectionConfiguration
import com.fennevio.ia.service.beans.Event
import com.fennevio.ia.service.beans.EventListener
import com.fennevio.ia.service.beans.EventResult
import com.fennevio.ia.service.beans.PasswordPromptEvent
import com.fennevio.ia.service.beans.PasswordPromptResult
import com.fennevio.ia.service.exception.FingerprintAuthenticationRequiredException
import com.fennevio.ia.service.manager.DeviceFactory
import com.fennevio.ia.service.protectionpolicy.BioAuthenticationState
import com.fennevio.ia.service.protectionpolicy.BioPasswordPolicy
import com.fennevio.ia.service.protectionpolicy.ProtectionPolicy
import com.fennevio.ia.service.transaction.Container
import com.fennevio.ia.service.transaction.Device
import com.fennevio.ia.service.transaction.Transaction
import com.pridevo.hbklik.R
import javax.inject.Inject
import pridevo.com.mhbklik.data.models.aa_dt.AdvertisementDT
import pridevo.com.mhbklik.data.models.aa_dt.PageScaUserIndentureResponseDT
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT
import pridevo.com.mhbklik.data.models.aa_dt.dt_login.DTPushTransaction
import pridevo.com.mhbklik.data.models.aa_dt.dt_login.DTUserIdList
import pridevo.com.mhbklik.data.models.aa_dt.response.DTDoLogonResp
import pridevo.com.mhbklik.databinding.ActivityWelcomeBinding
import pridevo.com.mhbklik.service.BiometryService
import pridevo.com.mhbklik.service.HBFirebaseMessagingService
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.custom.LMBStandardDialogAction
import pridevo.com.mhbklik.ui.custom.PopUpNotificationImageTitleDescriptionFragmentDialog
import pridevo.com.mhbklik.ui.custom.SessionExiredDialogBox
import pridevo.com.mhbklik.ui.screens.dt_mtoken_activation.DTMTokenActivationActivity
import pridevo.com.mhbklik.ui.screens.dt_my_mtoken.DTMyMTokenActivity
import pridevo.com.mhbklik.ui.screens.dt_pin.DTPinActivity
import pridevo.com.mhbklik.ui.screens.dt_user_accounts.DTUserAccountsActivity
import pridevo.com.mhbklik.util.Constants
import pridevo.com.mhbklik.util.GMSAvailability
import pridevo.com.mhbklik.util.Utils
import pridevo.com.mhbklik.util.ViewModelProviderFactory
import pridevo.com.mhbklik.util.fingerprint.FingerprintHandler
import pridevo.com.mhbklik.util.managers.AccountsManager
import pridevo.com.mhbklik.util.managers.UserManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as its own FingerprintHandler listener and signing-event listener; onEventReceived and
 * showError post to the UI thread before opening the PIN screen, so they can be called from worker
 * threads.
 */
class WelcomeActivity : BaseActivity(), FingerprintHandler.FingerPrintEventListener ,EventListener {
    /**
     * Read from the launching intent in onCreate; when true, the no-container login path starts
     * DTLoginActivity for a result handled in onActivityResult instead of finishing at once.
     */
    var isGooglePayVerification = false
        private set
    /**
     * Set only in onCreate, when the activity was relaunched with a cleared task and no token
     * flag.
     */
    private var sessionExpiredDialogBox: SessionExiredDialogBox? = null
    /**
     * Set by handlePushTransaction from the push, falling back to "emptyAccessToken" when the push
     * carries none.
     */
    internal var otpAccessToken = ""
    @Inject
    lateinit var viewModelFactory: ViewModelProviderFactory
    @Inject
    @JvmField
    var userManager: UserManager? = null
    /**
     * Resolved lazily because viewModelFactory is field-injected after construction, so the first
     * access must come after injection.
     */
    internal val viewModel: DTWelcomeViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(DTWelcomeViewModel::class.java)
    }
    internal lateinit var binding: ActivityWelcomeBinding

    val gson = Gson()
    /**
     * Handed, with this activity as event listener, to BiometryService.prepareBiometricPrompt in
     * signTransaction.
     */
    private val fingerprintHandler: FingerprintHandler = FingerprintHandler(this, this)

    /**
     * Result launchers are registered as field initializers because AndroidX requires registration
     * before the activity is started; loginLauncher serves both DTLoginActivity and
     * DTMyMTokenActivity.
     */
    private val loginLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> handleLoginResult(result) }
        private val mTokenActivationLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result -> handleMTokenActivationResult(result) }

    /**
     * Refreshed in onCreate and onResume through DeviceFactory; checkContainers leaves
     * hasContainer unchanged while this is null.
     */
    private var device: Device? = null
    private var container: Container? = null
    private var deviceSerialNumber = ""

    /**
     * Default configuration shared by the device lookups in onCreate, onResume and both polls;
     * fetchDeviceSerial passes null instead.
     */
    private val connectionConfiguration = ConnectionConfiguration()

    /**
     * Delay before each container poll: 10,000 ms when GMSAvailability reports availability,
     * otherwise 2,000 ms, computed once on first use.
     */
    private val timeoutDuration: Long by lazy {
        if (GMSAvailability.isAvailable(this)) 10_000L else 2_000L
    }

    /**
     * Each holds the last scheduled poll; the polls check them for null before acting, and
     * onDestroy removes them from the handler.
     */
    internal var timeoutOnlineLoginRunnable: Runnable? = null
    internal var timeoutDeliverTokenRunnable: Runnable? = null
    /**
     * True once checkContainers finds at least one container; it chooses between the classic login
     * path and the signing path, and which screen the token options button opens.
     */
    private var hasContainer: Boolean = false

    // Signing and password prompt threads wait on this until the PIN screen returns.
    private val lock = Object()
    /**
     * Created with Abort by onEventReceived, then updated by handlePinPromptResult before the
     * waiting thread returns it.
     */
    private var passwordPromptResult: PasswordPromptResult? = null
    /**
     * Chooses which error branch a failed setStatus takes in signTransaction; cleared on each
     * login tap, on a cancelled PIN and after a successful signature.
     */
    private var fingerprintAuthRequired: Boolean = false
    /**
     * PIN from DTPinActivity, shared between the main-thread result callbacks and the signing
     * thread; cleared after every signing attempt so the next one asks again.
     */
    private var authorizationPin: String? = null
    /**
     * Last transaction given to signTransaction, kept so handlePinTransactionResult can sign it
     * again once a new PIN arrives.
     */
    private var pendingTransaction: Transaction? = null

    /**
     * Its result goes to handlePinPromptResult, which wakes the blocked thread; both
     * signTransaction and onEventReceived launch through it.
     */
    private val pinPromptLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {result -> handlePinPromptResult(result) }

    private fun launchPinPrompt(intent: Intent) {
        pinPromptLauncher.launch(intent)
    }
    /**
     * Launched only from showError; its result signs pendingTransaction again instead of waking a
     * waiting thread.
     */
    private val pinLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> handlePinTransactionResult(result) }
    /**
     * Its result goes to handleContainerDeletedResult, which reads CONTAINER_DELETED_KEY.
     */
    private val containerDeletedLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> handleContainerDeletedResult(result) }

    /**
     * Undoes showLoginProgress and touches views, so worker threads reach it through runOnUiThread
     * or a posted handler.
     */
    private fun resetLoginButton() {
        binding.loginProgressBar.visibility = View.GONE
        binding.loginButton.text = getString(R.string.login)
        enableButtons()
    }

    /**
     * Used when setStatus fails while fingerprintAuthRequired was already set; it clears the flag,
     * so the next failure takes the other branch. Must run on the main thread.
     */
    private fun showPinErrorAndRetry(e: Exception) {
        standardDialog.setTitleAndMessage(getString(R.string.error_title), getString(R.string.invalid_pin))
        standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false)
        standardDialog.setAction(dismissAction)
        standardDialog.show()
        binding.loginProgressBar.visibility = View.GONE
        binding.loginButton.text = getString(R.string.login)
        enableButtons()
        fingerprintAuthRequired = false
        Log.e("My tag", "Neuspjesan potpis do online login 1 $e")
    }

    /**
     * Used when setStatus fails with an error other than
     * FingerprintAuthenticationRequiredException while the flag was clear; it sets the flag, so
     * the next failure before a new login tap lands in showPinErrorAndRetry.
     */
    private fun showPinErrorAndRetryFingerprint(e: Exception) {
        standardDialog.setTitleAndMessage(getString(R.string.error), getString(R.string.invalid_pin))
        standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false)
        standardDialog.setAction(dismissAction)
        standardDialog.show()
        binding.loginProgressBar.visibility = View.GONE
            binding.loginButton.text = getString(R.string.login)
        enableButtons()
        fingerprintAuthRequired = true
        Log.e("My tag", "Neuspjesan potpis do online login 2 $e")
    }

    /**
     * Both retries only start a fresh poll thread; in the shown code they are called from the
     * timeout runnables alone.
     */
    private fun retryOnlineLogin() {
        startOnlineLoginThread()
    }

    private fun retryDeliverToken() {
        startDeliverTokenThread()
    }

    /**
     * Picks the user for logon from an indenture page: exactly one entry logs on with s as the OTP
     * token, any other count, zero included, opens the account chooser, and null content shows the
     * no-mobile-banking notice and re-enables the buttons.
     */
    internal fun handleUserIndenture(s: String?, dt: PageScaUserIndentureResponseDT) {
        dt.getmContent()?.let {
            if (it.size == 1) {
                // The single user's id is stored as device id before logon; a null id becomes an
                // empty string.
                userManager?.setDeviceId(it[0].userId?:"")
                Log.e("My tag", "DELIVER_TOKEN")
                viewModel.doLogon(it[0]?.userId ?: "", s ?: "")
            } else {
                val userIdList = it.map { user ->
                    DTUserIdList(
                        user.userId,
                        user.description
                    )
                }
                showUserSelection(s ?: "", userIdList)
            }
        } ?: run {
            standardDialog.setTitleAndMessage(
                getString(R.string.notification),
                getString(R.string.dont_have_mobile_banking)
            )
            standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false)
            standardDialog.show()
            binding.loginProgressBar.visibility = View.GONE
            binding.loginButton.text = getString(R.string.login)
            enableButtons()
        }
    }

    /**
     * Runs on the main thread when DTPinActivity returns. OK stores the PIN for signTransaction
     * and fills passwordPromptResult for onEventReceived; any other code marks the prompt
     * cancelled and leaves authorizationPin as it was.
     */
    private fun handlePinPromptResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // An OK result must carry data; the PIN read under AUTHORIZATION_PIN_KEY is still null
            // if that extra is absent.
            authorizationPin = result.data!!.getStringExtra("AUTHORIZATION_PIN_KEY")
            passwordPromptResult?.password = authorizationPin?.toCharArray()
            passwordPromptResult?.code = EventResult.Code.Continue
        } else {
            fingerprintAuthRequired = false
            passwordPromptResult?.code = EventResult.Code.Cancel
        }
        // notify wakes a single waiter, so only one of signTransaction and onEventReceived should
        // be blocked on lock at a time.
        synchronized(lock) {
            lock.notify()
        }
    }

    /**
     * An OK from DTLoginActivity or DTMyMTokenActivity closes the welcome screen; other codes keep
     * it open.
     */
    private fun handleLoginResult(result: androidx.activity.result.ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            finish()
        }
    }

    /**
     * The poll is posted once; if fetchOnlineLogin finds no ONLINE_LOGIN transaction, nothing
     * posts it again.
     */
    private fun scheduleOnlineLoginTimeout() {
        timeoutOnlineLoginRunnable = Runnable { onOnlineLoginTimeout() }
        handler.postDelayed(timeoutOnlineLoginRunnable!!, timeoutDuration)
    }

    private fun onOnlineLoginTimeout() {
        retryOnlineLogin()
    }
    /**
     * Called from the signing thread right after a successful setStatus, so the DELIVER_TOKEN poll
     * runs timeoutDuration later, for example 2,000 ms later without GMS.
     */
    private fun scheduleDeliverTokenTimeout() {
            timeoutDeliverTokenRunnable = Runnable { onDeliverTokenTimeout() }
            handler.postDelayed(timeoutDeliverTokenRunnable!!, timeoutDuration)
        }
        private fun onDeliverTokenTimeout() {
            retryDeliverToken()
        }

    private fun launchPinFromEvent(intent: Intent) {
        pinLauncher.launch(intent)
    }

    /**
     * Stores the logon answer and moves on; the work is posted to the main looper so callers on
     * any thread can use it.
     */
    @Suppress("DEPRECATION")
    internal fun startMainActivity(resp: DTDoLogonResp?) {
        Handler(Looper.getMainLooper()).post {
            Log.e("MyTag","startMainActivity")
            val sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putBoolean("isScaLogin", true)
            editor.apply()
            // The client's user type becomes the selected id in AccountsManager.
            AccountsManager.getInstance().selectedId = resp?.clientData?.userType
            userManager?.setClientName(resp?.clientData?.clientName)
            // The access token is kept through setAccountNumber and the refresh token through
            // setCustomerId.
            userManager?.setAccountNumber(resp?.authData?.accessToken)
            userManager?.setCustomerId(resp?.authData?.refreshToken)
            // Reads back the access token stored above, so it must follow setAccountNumber.
            val exp = Utils.getJwtExpiration(userManager?.accountNumber)
            userManager?.setTimestamp(exp)
                    // Each limit falls back to maxDateRangeForTransactionExport: with
                    // cardTransactionDefaultLimit null and that range 90, the tariff id becomes
                    // 90; with both null it is null.
                    userManager?.setTariffId(resp?.clientData?.cardTransactionDefaultLimit ?: resp?.clientData?.maxDateRangeForTransactionExport)
            userManager?.setStatusId(resp?.clientData?.cardInstalmentDefaultLimit ?: resp?.clientData?.maxDateRangeForTransactionExport)
            userManager?.setRoleId(resp?.clientData?.accountTransactionDefaultLimit ?: resp?.clientData?.maxDateRangeForTransactionExport)
            // The product id falls back to the literal 45 when the range is missing.
            userManager?.setProductId(resp?.clientData?.maxDateRangeForTransactionExport ?: 45)
            resp?.clientData?.firstName?.lowercase()?.capitalize()
            // Prefers the vocative first name, then the plain first name, lowercased and
            // capitalized: "ABC" becomes "Abc"; with neither set the name is null.
            val userName = if(resp?.clientData?.firstNameVocativeCase == null) {
               resp?.clientData?.firstName?.lowercase()?.capitalize()
            }else {
               resp.clientData.firstNameVocativeCase.lowercase().capitalize()
            }
            userManager?.setUserName(userName)
            resp?.clientData?.userType == "FIOS"
            // Runs in lifecycleScope, which is cancelled when the activity is destroyed.
            lifecycleScope.launch {
                startMainActivityWithAd()
            }
        }
    }

    /**
     * After a successful activation the container is looked up again and the UI rebuilt; setupUi
     * never enables the login button itself, so enableButtons is called here once a container
     * exists.
     */
    private fun handleMTokenActivationResult(result: androidx.activity.result.ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            checkContainers()
            setupUi()
            if (hasContainer) {
                enableButtons()
            }
        }
    }

    /**
     * From API 33 the POST_NOTIFICATIONS runtime permission is requested, or the settings dialog
     * shown when a rationale is due; below 33 the dialog appears only if notifications are
     * switched off.
     */
    private fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                showNotificationDialog()
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    Constants.POST_NOTIFICATIONS_REQUEST_CODE
                )
            }
        } else if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            showNotificationDialog()
        }
    }

    /**
     * An empty list or any lookup error sets hasContainer to false, otherwise the first container
     * is kept; with device null nothing changes, so an earlier value stays.
     */
    private fun checkContainers() {
        device?.let {
            try {
                val containers = it.findContainers()
                if (containers.isEmpty()) {
                    hasContainer = false

                } else {
                    hasContainer = true
                    container = containers.first()

                }
            } catch (e: Exception) {
                hasContainer = false

            }
        }
    }

    /**
     * Binds both buttons to the current hasContainer, so checkContainers must run first; the
     * stored language, defaulting to "sr_ME", is handed to userManager through setToken.
     */
    private fun setupUi() {
        val sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
        val language = sharedPreferences.getString("userLanguage", "sr_ME")
        userManager?.setToken(language)
        if (hasContainer) {
            binding.tokenOptionsButton.text = getString(R.string.m_token_options)
            binding.tokenOptionsButton.setOnClickListener { openMTokenScreen(it) }
        } else {
            binding.tokenOptionsButton.text = getString(R.string.activate_m_token)
            binding.tokenOptionsButton.setOnClickListener { openMTokenActivation(it) }
            // Without a container the login button is greyed and disabled, leaving the token
            // activation button as the way on.
            binding.loginButton.apply {
                isEnabled = false
                isClickable = false
                setBackgroundResource(R.drawable.dt_new_document_button_grey)
            }
        }
        binding.loginButton.setOnClickListener { onLoginButtonClick(it) }
        val promoDialog: AdvertisementDT? =
            AccountsManager.getInstance().cmsAdvertisements
                .firstOrNull {
                    it.appSection?.equals("POPUP_BANNER_BEFORE_LOGIN", ignoreCase = true) == true
                }
    }

    /**
     * Goes through loginLauncher, so an OK result from the token options screen also closes this
     * activity.
     */
    private fun openMTokenScreen(view: View) {
        loginLauncher.launch(Intent(this,DTMyMTokenActivity::class.java))
    }

    private fun openMTokenActivation(view: View) {
        mTokenActivationLauncher.launch(Intent(this,DTMTokenActivationActivity::class.java))
    }

    /**
     * Without a container it marks the login as non-SCA and hands over to DTLoginActivity; with
     * one it clears the PIN state of any earlier attempt and starts the signing flow on a worker
     * thread.
     */
    private fun onLoginButtonClick(view: View) {
        if (!hasContainer) {
            val sharedPreferences: SharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putBoolean("isScaLogin", false)
            editor.apply()
            val intent = Intent(this, DTLoginActivity::class.java).apply{
                // With isGooglePayVerification set, the activity stays open to receive the result
                // in onActivityResult; otherwise it launches, applies the slide transition and
                // finishes at once.
                if (isGooglePayVerification) {
                    Log.e("ALEXTAG","unutar welcome screen: $isGooglePayVerification")
                    putExtra(Constants.googlePayVerificationEvent, isGooglePayVerification)
                    startActivityForResult(this, Constants.GOOGLE_PAY_VERIFICATION_REQUEST_CODE)
                } else {
                    loginLauncher.launch(this)
                    @Suppress("DEPRECATION")
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
                    finish()
                }
            }
        }
       else {
            showLoginProgress()

            fingerprintAuthRequired = false
            authorizationPin = null
            // The device and container reads happen on a new thread; all UI work from there is
            // posted back to the main looper.
            Thread { fetchDeviceSerial() }.start()
        }
    }

    /**
     * Reads the "devicesn" property of the first container, decodes it as UTF-8 and sends the
     * online login request. With no containers, first() throws, and the catch shows the exception
     * message.
     */
    private fun fetchDeviceSerial() {
        val handler = Handler(Looper.getMainLooper())
        val activity = this as Activity
        try {
            val device = DeviceFactory.getDevice(activity, null)
            val containers = device.findContainers()
            val container = containers.first()
            val deviceSN = container.getProperty("devicesn")
            deviceSerialNumber = String(deviceSN)
            viewModel.onlineLogin(deviceSerialNumber)
            // Scheduled after the request is sent, so the poll runs timeoutDuration after it.
            scheduleOnlineLoginTimeout()
        } catch (e: Exception) {
            // Runs on the background thread. The dialog and the button reset are posted to the main looper.
            handler.post {
                standardDialog.setTitleAndMessage(getString(R.string.error_title), e.message)
                standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false)
                standardDialog.setAction(dismissAction)
                standardDialog.show()
                resetLoginButtonAfterError()
            }
            Log.e("My tag", "Error on fetch + ${e.message}")
        }
    }

    private fun resetLoginButtonAfterError() {
        binding.loginProgressBar.visibility = View.GONE
        binding.loginButton.text = getString(R.string.login)
        enableButtons()
    }

    /**
     * Undone by resetLoginButton, resetLoginButtonAfterError, resetLoginButtonOnUi and the error
     * dialogs, which all hide the spinner and call enableButtons.
     */
    private fun showLoginProgress() {
        disableButtons()
        binding.loginProgressBar.visibility = View.VISIBLE
        binding.loginButton.text = ""
    }

    /**
     * Both buttons get the grey background; only tokenOptionsButton changes its text color, to
     * colorWhite.
     */
    private fun disableButtons() {
        binding.loginButton.apply {
            isEnabled = false
            isClickable = false
            setBackgroundResource(R.drawable.dt_new_document_button_grey)
        }
        binding.tokenOptionsButton.apply {
            isEnabled = false
            isClickable = false
            setTextColor(ResourcesCompat.getColor(resources, R.color.colorWhite, null))
            setBackgroundResource(R.drawable.dt_new_document_button_grey)
        }
    }

    /**
     * Enables both buttons whatever hasContainer is, so every error reset leaves the login button
     * clickable.
     */
    private fun enableButtons() {
        binding.loginButton.apply {
            isEnabled = true
            isClickable = true
            setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
        }
        binding.tokenOptionsButton.apply {
            isEnabled = true
            isClickable = true
            setTextColor(ResourcesCompat.getColor(resources, R.color.newPaymentGradientStart, null))
            setBackgroundResource(R.drawable.shape_dt_rect_pink_button_gradient_24_rad)
        }
    }

    /**
     * Result of the PIN screen opened by showError. OK signs pendingTransaction again with bio
     * set, which skips the biometric branch and uses the new PIN; any other result drops the
     * pending transaction and resets the button.
     */
    private fun handlePinTransactionResult(result: androidx.activity.result.ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            authorizationPin = result.data!!.getStringExtra("AUTHORIZATION_PIN_KEY")
            pendingTransaction?.let { signTransaction(it, true) }
        } else {
            fingerprintAuthRequired = false
            pendingTransaction = null
            runOnUiThread {
                resetLoginButtonOnUi()
            }
        }
    }

    private fun resetLoginButtonOnUi() {
        binding.loginProgressBar.visibility = View.GONE
        binding.loginButton.text = getString(R.string.login)
        enableButtons()
    }
    private fun startDeliverTokenThread() {
        Thread { fetchDeliverToken() }.start()
    }

    /**
     * Reads every transaction in the first container, parses each action's string form as JSON
     * into DTPushTransaction and keeps the last one of type DELIVER_TOKEN, so with two such
     * entries only the later one is handled.
     */
    private fun fetchDeliverToken() {
        val handler = Handler(Looper.getMainLooper())
        try {
            val device = DeviceFactory.getDevice(this, connectionConfiguration)
            val containers = device.findContainers()
            val container = containers.first()
            val transactionIds = container.retrieveTransactionsIds("".toCharArray())
            val transaction = mutableListOf<DTPushTransaction>()
            // With no ids, first() throws NoSuchElementException here, which ends in the catch and
            // hides the progress.
            Log.e("My tag", "${transactionIds.size}  ${transactionIds.first()} ")
            for (transactionId in transactionIds) {
                val actionInfo = device.retrieveActionInfo(transactionId)
                val action: Transaction = actionInfo.getAction("".toCharArray()) as Transaction
                val pushTransaction= Gson().fromJson(action.toString(), DTPushTransaction::class.java)
                transaction.add(pushTransaction)
            }
            val lastDeliverToken = transaction.lastOrNull { it.type == "DELIVER_TOKEN" }
            // Handled only when a deliver-token timeout has been scheduled; handlePushTransaction
            // continues the logon.
            if (lastDeliverToken != null && timeoutDeliverTokenRunnable != null) {
                handlePushTransaction(lastDeliverToken)
            }
            // Removed from the activity's handler field, where it was posted; the local
            // main-looper handler only carries UI work.
            this.handler.removeCallbacks(timeoutDeliverTokenRunnable!!)

        } catch (e: Exception) {
            handler.post {
                hideProgressAfterError()
            }
            Log.e("My tag", "Error on fetch + ${e.message}")
        }
    }

    /**
     * Hides both progress bars and restores the login button; both polls use it after an error.
     */
    private fun hideProgressAfterError() {
        binding.progressBar.visibility = View.GONE
        resetLoginButton()
    }

    private fun startOnlineLoginThread() {
        Thread { fetchOnlineLogin() }.start()
    }

    /**
     * Scans transactions in order and stops at the first ONLINE_LOGIN one, signing it if the
     * online-login timeout is set, then removes that timeout; unlike fetchDeliverToken it takes
     * the first match, not the last.
     */
    private fun fetchOnlineLogin() {
        val handler = Handler(Looper.getMainLooper())
        try {
            val device = DeviceFactory.getDevice(this, connectionConfiguration)
            val containers = device.findContainers()
            val container = containers.first()
            val transactionIds = container.retrieveTransactionsIds("".toCharArray())
            // As in fetchDeliverToken, an empty id list throws here and goes to the catch.
            Log.e("My tag", "${transactionIds.size}  ${transactionIds.first()} ")
            for (transactionId in transactionIds) {
                val actionInfo = device.retrieveActionInfo(transactionId)
                val transaction = actionInfo.getAction("".toCharArray()) as Transaction
                val onlineLoginTransaction: DTPushTransaction = Gson().fromJson(transaction.toString(), DTPushTransaction::class.java)
                val statuses = transaction.allowedStatuses
                if (onlineLoginTransaction.type == "ONLINE_LOGIN") {
                    if (timeoutOnlineLoginRunnable != null) {
                        signTransaction(transaction)
                    }
                    this.handler.removeCallbacks(timeoutOnlineLoginRunnable!!)
                    break
                }
            }
        } catch (e: Exception) {
            handler.post {
                hideProgressAfterError()
            }
            Log.e("My tag", "Error on fetch + ${e.message}")
        }
    }

    /**
     * Shows both buttons: confirm opens this app's settings page through openSettingsAction,
     * cancel only dismisses.
     */
    private fun showNotificationDialog() {
        standardDialog.setTitleAndMessage(
            getString(R.string.notification_title),
            getString(R.string.notifications_desc)
        )

        standardDialog.setButtonVisibility(true, true)
        standardDialog.setConfirmAndCancelText(
            resources.getString(R.string.ok),
            resources.getString(R.string.cancel)
        )

        standardDialog.setAction(openSettingsAction)
        standardDialog.show()
    }
    /**
     * Only an OK result with CONTAINER_DELETED_KEY set clears hasContainer and the PIN; the
     * buttons keep their setup until setupUi runs again.
     */
    private fun handleContainerDeletedResult(result: androidx.activity.result.ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val resultData = result.data
            if (resultData != null && resultData.getBooleanExtra("CONTAINER_DELETED_KEY", false)) {
                hasContainer = false
                authorizationPin = null
            }
        }
    }

    /**
     * Opens the system details page for this package, where notification settings live.
     */
    private val openSettingsAction = object : LMBStandardDialogAction {
        override fun onConfirm() {
            val intent =
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", packageName, null)
                }
            standardDialog.dismiss()
            startActivity(intent)
        }

        override fun onCancel() {
            standardDialog.dismiss()
        }
    }

    private val dismissAction = object : LMBStandardDialogAction {
        override fun onConfirm() {
            standardDialog.dismiss()
        }

        override fun onCancel() {
            standardDialog.dismiss()
        }
    }

    /**
     * Unlike openSettingsAction, both the confirm and the cancel button lead to the settings page.
     */
    private val openSettingsOnAnyClickAction = object : LMBStandardDialogAction {
        override fun onConfirm() {
            standardDialog.dismiss()
            val intent =
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", packageName, null)
                }
            startActivity(intent)
        }

        override fun onCancel() {
            standardDialog.dismiss()
            val intent =
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", packageName, null)
                }
            startActivity(intent)
        }
    }

    /**
     * Posted to the main looper because it is reached from worker threads, such as
     * fetchDeliverToken through handlePushTransaction.
     */
    private fun showUserSelection(s: String, userIdList: List<DTUserIdList>) {
        Handler(Looper.getMainLooper()).post {
            startUserAccounts(this,s, userIdList)
        }
    }

    /**
     * Passes the OTP token and the user list to DTUserAccountsActivity and finishes this screen.
     */
    private fun startUserAccounts(activity: WelcomeActivity, otpAccessToken: String, userIdList: List<DTUserIdList>) {
        binding.progressBar.visibility = View.GONE
        Log.e("MyTag","${userIdList.size} navigateToChooseUser")
        val intent = Intent(activity, DTUserAccountsActivity::class.java).apply {
            putExtra("LOGON_OTP_ACCESS_TOKEN", otpAccessToken)
            // Copied into an ArrayList because putParcelableArrayListExtra takes one; DTUserIdList
            // must be Parcelable for this.
            putParcelableArrayListExtra("LOGON_USER_ID_LIST", ArrayList(userIdList))
        }
        activity.startActivity(intent)
        activity.finish()
    }

        /**
         * Each flow collector suspends for as long as it runs, so each gets its own lifecycleScope
         * coroutine; called once from onCreate.
         */
        private fun observeViewModel() {
            viewModel.apply {
                lifecycleScope.launch {
                    sessionFlow.collectLatest {
                        withContext(Dispatchers.Main) {
                            // A non-null sessionExpiredDialogBox means onCreate already shows the
                            // expiry box, so a second dialog is skipped.
                            if (it == true && sessionExpiredDialogBox == null) {
                                standardDialog.setTitleAndMessage(getString(R.string.error), getString(R.string.session_expired_message))
                                standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false)
                                standardDialog.setAction(dismissAction)
                                standardDialog.show()
                            }
                        }
                    }
                }
                lifecycleScope.launch {
                    onlineSuccessFlow.collectLatest { dt ->
                        withContext(Dispatchers.Main) {
                            // The answer only confirms the request: the login goes on with the
                            // ONLINE_LOGIN push (or the timeout poll), as in observeOnlineLoginSuccess.
                        }
                    }
                }
                // The view model's flows start with null: the collectors skip it.
                lifecycleScope.launch { observeLogonSuccess(logonSuccessFlow, this@WelcomeActivity) }
                lifecycleScope.launch { observePageScaUserIndenture(pageScaFlow, this@WelcomeActivity) }
                lifecycleScope.launch {
                    // Pushes from the HBFirebaseMessagingService state flow go to
                    // WelcomePushTransactionObserver for as long as this activity's lifecycleScope
                    // lives.
                    WelcomePushTransactionObserver(this@WelcomeActivity, HBFirebaseMessagingService.getStateFlow(), this@WelcomeActivity)()
                }
                lifecycleScope.launch { WelcomeLogonErrorObserver(this@WelcomeActivity, logonErrorFlow, this@WelcomeActivity)() }
                lifecycleScope.launch { WelcomeOnlineLoginErrorObserver(this@WelcomeActivity, onlineErrorFlow, this@WelcomeActivity)() }
            }
        }

    /**
     * Continues the logon from a delivered push: one user id logs on directly, several open the
     * chooser, and a null or empty list requests the user indenture page with 0, 30 and an empty
     * list.
     */
    internal fun handlePushTransaction(dt: DTPushTransaction) {
        otpAccessToken = dt.otpAccessToken ?: "emptyAccessToken"
        if (dt.userIdList?.isNotEmpty() == true) {
            if (dt.userIdList?.size == 1) {
                userManager?.setDeviceId(dt.userIdList?.get(0)?.userId?:"")
                viewModel.doLogon(
                    dt.userIdList?.get(0)?.userId ?: "",
                    dt.otpAccessToken ?: ""
                )
            } else {
                showUserSelection(
                    dt.otpAccessToken ?: "",
                    dt.userIdList ?: emptyList()
                )
            }
        } else {
            viewModel.loadPageScaUserIndenture(
                0,
                30,
                mutableListOf(),
                dt.otpAccessToken!!
            )
        }
    }

    /**
     * The title comes from Utils.getErrorMessage for the error code and the body from the server
     * message, both possibly null when dt is null; it also resets the button, so it must run on
     * the main thread.
     */
    internal fun showErrorDialog(dt: ErrorGeneralDT?) {
        standardDialog.setTitleAndMessage(Utils.getErrorMessage(this, dt?.code), dt?.message)
            standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false)
            standardDialog.show()
            binding.loginProgressBar.visibility = View.GONE
            binding.loginButton.text = getString(R.string.login)
            enableButtons()

    }
    private fun launchPinPromptFromEvent(intent: Intent) {
        pinPromptLauncher.launch(intent)
    }

    /**
     * Signs on a new thread. A BIOPASSWORD key needs a PIN when its biometric state is INVALID_KEY
     * or anything other than ENABLED; ENABLED prepares a biometric prompt and goes straight on to
     * setStatus with the PIN currently held. A PASSWORD key always needs the PIN, which is asked
     * for only when none is held.
     */
    fun signTransaction(transaction: Transaction, bio: Boolean = false) {
        pendingTransaction = transaction
        Thread() {
            var showPasswordPrompt = false
            // bio is true only from handlePinTransactionResult, which skips the biometric check so
            // the PIN just typed is used directly.
            if (!bio && transaction.signingKey.protectionPolicy.type == ProtectionPolicy.PolicyType.BIOPASSWORD.toString()) {
                val ppl = transaction.signingKey.protectionPolicy as BioPasswordPolicy
                val biostate = ppl.bioAuthenticationState
                if (biostate == BioAuthenticationState.INVALID_KEY) {
                    showPasswordPrompt = true
                } else if (biostate == BioAuthenticationState.ENABLED) {
                    val biometryService = BiometryService(this)
                    biometryService.prepareBiometricPrompt(transaction.signingKey.protectionPolicy,fingerprintHandler,this)

                } else {
                    showPasswordPrompt = true
                }
                Log.e("sign-service","Setting biometric prompt")
            } else if (transaction.signingKey.protectionPolicy.type == ProtectionPolicy.PolicyType.PASSWORD.toString()) {
                showPasswordPrompt = true
            }
            if (showPasswordPrompt) {
                // A PIN already held, such as one from handlePinTransactionResult, skips the PIN
                // screen.
                if(authorizationPin.isNullOrEmpty()) {
                    val intent = Intent(this, DTPinActivity::class.java)
                    if (!isFinishing && !isDestroyed) {
                        runOnUiThread {
                            launchPinPrompt(intent)
                        }
                    }
                    // wait releases lock while blocked, and handlePinPromptResult must take the
                    // same lock to notify.
                    synchronized(lock)
                    {
                        try {
                            lock.wait()
                        } catch (e: InterruptedException) {
                            println("interrupted while waiting")
                        }

                    }
                    // A null PIN after waking means the screen was cancelled or returned none, so
                    // the attempt ends and the button is reset.
                    if (authorizationPin == null) {
                        runOnUiThread {
                            resetLoginButton()
                        }
                        Log.d("mytag", "password input screen canceled")
                        return@Thread
                    }
                }
            }
            val statuses = transaction.allowedStatuses
            try {
                // Signs with the first allowed status, or null if there are no statuses. On
                // success the PIN and flag are cleared and the DELIVER_TOKEN poll is scheduled.
                val status = transaction.setStatus(statuses?.get(0), authorizationPin?.toCharArray(), null);

                if(status) {
                    fingerprintAuthRequired = false
                    authorizationPin = null

                    scheduleDeliverTokenTimeout()

                }else{
                    Log.e("My tag", "Potpisan do online loginasdasdsadsad")
                }
                Log.e("My tag", "Potpisan do online login $status")
            } catch (e: Exception) {
                // With the flag set, showPinErrorAndRetry clears it; with it clear, any error but
                // FingerprintAuthenticationRequiredException goes to
                // showPinErrorAndRetryFingerprint; that exception only sets the flag, with no
                // dialog and the button left in progress.
                if(fingerprintAuthRequired ){
                    Handler(Looper.getMainLooper()).post {
                        showPinErrorAndRetry(e)
                    }
                } else if (e !is FingerprintAuthenticationRequiredException) {
                    Handler(Looper.getMainLooper()).post {
                        showPinErrorAndRetryFingerprint(e)
                    }
                } else {
                    fingerprintAuthRequired = true
                }
                // Cleared on every failure so the next attempt asks for a fresh PIN.
                authorizationPin = null
                Log.e("My tag", "Neuspjesan potpis do online login $e")

            }
        }.start()

    }
    /**
     * Both fingerprint callbacks only log; the signing flow does not wait on them.
     */
    override fun onFingerprintFailed() {
        Log.e("mytag", "pasword prompt eveent recieved 44" )
    }

    override fun onFingerprintSucceeded() {
        Log.e("mytag", "pasword prompt eveent recieved  33")
    }
/**
 * Handles only GOOGLE_PAY_VERIFICATION_REQUEST_CODE from onLoginButtonClick: OK returns
 * BANKING_APP_ACTIVATION_CODE to the caller with "approved", cancel returns "declined", and either
 * way the activity finishes. Other codes are ignored.
 */
@Deprecated("Deprecated in Java")
override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    when (resultCode) {
        RESULT_OK -> {
            when (requestCode) {
                Constants.GOOGLE_PAY_VERIFICATION_REQUEST_CODE -> {
                    val iResult = data?.getStringExtra("BANKING_APP_ACTIVATION_CODE")

                    val returnIntent = Intent().apply {
                        putExtra("BANKING_APP_ACTIVATION_RESPONSE", "approved")
                        putExtra("BANKING_APP_ACTIVATION_CODE", iResult)
                    }
                    setResult(Activity.RESULT_OK, returnIntent)

                    finish()
                }
            }
        }
        RESULT_CANCELED ->{
            when (requestCode) {
                Constants.GOOGLE_PAY_VERIFICATION_REQUEST_CODE -> {
                    val returnIntent = Intent().apply {
                        putExtra("BANKING_APP_ACTIVATION_RESPONSE", "declined")
                    }
                    setResult(Activity.RESULT_CANCELED, returnIntent)

                    finish()
                }
            }
        }
        }
    }

    /**
     * Order matters: the binding exists before any dialog or view work, and the device lookup and
     * checkContainers run before setupUi reads hasContainer.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
        sharedPreferences.edit {
            putBoolean("firstLogin", false)
        }
        binding = ActivityWelcomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Clears the stored access and refresh tokens, so no tokens from an earlier session
        // remain.
        userManager?.setAccountNumber(null)
        userManager?.setCustomerId(null)
        // The flags must equal CLEAR_TASK and NEW_TASK exactly, and any extra flag skips these
        // dialogs; logout wins over token deletion, and the session box shows only when neither
        // isTokenActivated nor isTokenExpired is set.
        if (intent.flags == Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK) {
            val isLogout = intent.getBooleanExtra("isLogout", false)
            if (isLogout) {
                standardDialog.setTitleAndMessage(getString(R.string.logout_success), getString(R.string.logout_success_message))
                standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false)
                standardDialog.setAction(dismissAction)
                standardDialog.show()
            } else {
                val isDeleteMToken = intent.getBooleanExtra("isDeleteMToken", false)
                if (isDeleteMToken) {
                    standardDialog.setTitleAndMessage(getString(R.string.mtoken_deleted), getString(R.string.sucess_deleted_mtoken))
                    standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false)
                    standardDialog.setAction(dismissAction)
                    standardDialog.show()
                } else if (!intent.getBooleanExtra("isTokenActivated", false) && !intent.getBooleanExtra("isTokenExpired", false)) {
                    sessionExpiredDialogBox = SessionExiredDialogBox.newInstance()
                    sessionExpiredDialogBox?.show(supportFragmentManager, "TAG")
                }
            }
        }
        // A failed lookup is ignored here; device stays null and hasContainer false, so setupUi
        // shows the token activation option.
        try {
            val deviceSN = DeviceFactory.getDevice(this, connectionConfiguration)
            device = deviceSN
            checkContainers()
        } catch (e: Exception) {

        }
        requestNotificationPermission()
        observeViewModel()
        setupUi()
        try {
            isGooglePayVerification = intent.getBooleanExtra(Constants.googlePayVerificationEvent, false)
        } catch (e: Exception) {

        }
        // Shown only on first creation, not after a recreation with saved state; removing the
        // extra keeps a later read of this intent from asking for the ad again.
        if (savedInstanceState == null && intent.getBooleanExtra("EXTRA_SHOW_CMS_AD", false)) {
            val dialog = PopUpNotificationImageTitleDescriptionFragmentDialog.newInstance(
                intent.getStringExtra("EXTRA_AD_TITLE"),
                intent.getStringExtra("EXTRA_AD_CONTENT"),
                intent.getStringExtra("EXTRA_AD_IMAGE_URL"),
                intent.getStringExtra("EXTRA_AD_URL")
            )
            dialog.show(supportFragmentManager, "cms_ad")
            intent.removeExtra("EXTRA_SHOW_CMS_AD")
        }
    }

    /**
     * Removes pending polls so no signing or delivery thread starts after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            if (timeoutOnlineLoginRunnable != null) {
                handler.removeCallbacks(timeoutOnlineLoginRunnable!!)
            }
            if (timeoutDeliverTokenRunnable != null) {
                handler.removeCallbacks(timeoutDeliverTokenRunnable!!)
            }
        } catch (e: Exception) {

        }
    }
    /**
     * For a PasswordPromptEvent it opens the PIN screen and blocks its calling thread on lock, so
     * it must not run on the main thread, which delivers that result. Other events get the fresh
     * Abort result at once.
     */
    override fun onEventReceived(event: Event?): EventResult {
        passwordPromptResult = PasswordPromptResult(EventResult.Code.Abort)
        if (event is PasswordPromptEvent) {
            Log.e("mytag", "pasword prompt eveent recieved")

            val intent = Intent(this, DTPinActivity::class.java)
            if (!isFinishing && !isDestroyed) {
                runOnUiThread {
                    launchPinPromptFromEvent(intent)
                }
            }
            synchronized(lock)
            {
                try {
                    lock.wait()
                } catch (e: InterruptedException) {
                    println("interrupted while waiting")
                }

            }
            // handlePinPromptResult has set the code: Continue with the entered PIN, or Cancel.
            return passwordPromptResult as PasswordPromptResult
        }
        return passwordPromptResult as PasswordPromptResult
    }

    /**
     * Ignores s and opens the PIN screen through pinLauncher, whose result signs
     * pendingTransaction again; skipped when the activity is finishing or destroyed.
     */
    override fun showError(s: String) {
        if (!isFinishing && !isDestroyed) {
            runOnUiThread {
                launchPinFromEvent(Intent(this, DTPinActivity::class.java))
            }
        }
    }

    override fun onPause() {
        super.onPause()
        viewModel.clearStates()
    }
    /**
     * Re-reads the device and containers each time the screen returns, but does not rebuild the
     * buttons; unlike onCreate, a lookup failure shows its message in a dialog.
     */
    override fun onResume() {
        super.onResume()
        try {
            val deviceSN = DeviceFactory.getDevice(this, connectionConfiguration)
            device = deviceSN
            checkContainers()
        } catch (e: Exception) {
            standardDialog.setTitleAndMessage(getString(R.string.error_title), e.message)
            standardDialog.setAction(dismissAction)
            standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false)
            standardDialog.show()
        }
    }
}
