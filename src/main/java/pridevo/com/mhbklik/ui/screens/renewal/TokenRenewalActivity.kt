/*
 * Lets the user renew the token container on this device, picking biometric, device-protection or
 * PIN renewal from the availability that TokenRenewalManager reports, and then routes onward.
 * onCreate loads the first container, shows its renewal date in bold and starts resolving the next
 * route in the background, so that skipping and success can reuse it. A renewal runs in
 * lifecycleScope: it fetches the Firebase push token, checks availability, then calls the matching
 * renew method. The PIN path goes out to DTPinActivity and resumes in onPinResult, which reuses
 * the stored container and push token. setBusyState locks the buttons and the back press while
 * work is running.
 */
package pridevo.com.mhbklik.ui.screens.renewal

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.google.firebase.messaging.FirebaseMessaging
import com.fennevio.ia.service.beans.ConnectionConfiguration
import com.fennevio.ia.service.beans.Parameter
import com.fennevio.ia.service.exception.AuthenticationException
import com.fennevio.ia.service.exception.FingerprintAuthenticationRequiredException
import com.fennevio.ia.service.manager.DeviceFactory
import com.fennevio.ia.service.transaction.Container
import com.fennevio.ia.service.transaction.Device
import com.pridevo.hbklik.R
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import pridevo.com.mhbklik.data.models.aa_dt.dt_login.AppSplashRouteData
import pridevo.com.mhbklik.data.models.aa_dt.dt_login.NextRoute
import pridevo.com.mhbklik.databinding.ActivityTokenRenewalBinding
import pridevo.com.mhbklik.service.BiometryService
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.custom.AppFlowRouter
import pridevo.com.mhbklik.ui.screens.dt_pin.DTPinActivity
import pridevo.com.mhbklik.ui.screens.login.LoginActivity
import pridevo.com.mhbklik.util.fingerprint.FingerprintHandler
import pridevo.com.mhbklik.util.renewal.RenewalAvailability
import pridevo.com.mhbklik.util.renewal.RenewalResult
import pridevo.com.mhbklik.util.renewal.TokenRenewalManager

/**
 * Both fingerprint callbacks are empty; the instance is only passed to FingerprintHandler and from
 * there into the biometric prompt.
 */
class TokenRenewalActivity : BaseActivity(), FingerprintHandler.FingerPrintEventListener {

    private lateinit var binding: ActivityTokenRenewalBinding
    private lateinit var blockBackCallback: OnBackPressedCallback
    private lateinit var fingerprintHandler: FingerprintHandler
    private val renewalManager = TokenRenewalManager()
    /**
     * Falls back to a default AppSplashRouteData when the intent carries none, so routing always
     * has data to work with.
     */
    private val routeData: AppSplashRouteData by lazy {
        AppFlowRouter.getSplashRouteData(intent) ?: AppSplashRouteData()
    }
    val connectionConfiguration = ConnectionConfiguration()
    /**
     * Read only after routePrepared becomes true; reading this lateinit before then would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var preparedNextRoute: NextRoute
    private var routePrepared = false

    /**
     * Kept as fields because the PIN path finishes in a separate activity-result callback that
     * needs the same container and push token.
     */
    private var device: Device? = null
    private var container: Container? = null
    /**
     * Set in startRenewal once a non-empty token arrives; onPinResult sends the user to login if
     * it is still null.
     */
    private var pushToken: String? = null

    companion object {
        private const val TAG: String = "TokenRenewalActivity"
    }

    /**
     * Registered during construction because AndroidX requires result launchers to be registered
     * before the activity reaches STARTED.
     */
    private val pinLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onPinResult(result)
    }

    override fun onFingerprintSucceeded() {}

    override fun onFingerprintFailed() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTokenRenewalBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Skip is shown and enabled only in the grace period; if the extra is absent, the default
        // false hides it.
        val isGracePeriod = intent.getBooleanExtra("extra_is_grace_period", false)
        binding.btnSkip.visibility = if (isGracePeriod) View.VISIBLE else View.GONE
        binding.btnSkip.isEnabled = isGracePeriod

        fingerprintHandler = createFingerprintHandler()

        // Swallows back presses while enabled, i.e. while a renewal is running
        blockBackCallback = object : OnBackPressedCallback(false) {
            // Empty on purpose: while enabled it consumes the back press. It starts disabled, and
            // setBusyState switches it.
            override fun handleOnBackPressed() {}
        }
        onBackPressedDispatcher.addCallback(this, blockBackCallback)

        device = DeviceFactory.getDevice(this, null)
        val containers = (device as Device).findContainers(arrayOfNulls<Parameter>(0))
        // Only the first container found is used; with none, container stays null and a renewal
        // attempt goes straight to login.
        container = containers.firstOrNull()

        // A missing date leaves the layout's default message text, and any exception while
        // formatting is swallowed with the same result.
        try {
            container?.renewalDate
                ?.time
                ?.let {
                    Instant.ofEpochMilli(it)
                }
                ?.let { renewalInstant ->
                    val formattedDate = formatRenewalDate(renewalInstant)
                    binding.messageOne.text = buildBoldDateText(formattedDate)
                }
        } catch (_: Exception) {
        }

        // Started early so that skip and success can reuse the resolved route; before it
        // completes, the callers below fall back.
        prepareRouteBeforeRenewal()

        binding.btnSkip.setOnClickListener {
            onSkipClicked()
        }

        binding.reactivateButton.setOnClickListener {
            onRenewClicked()
        }
    }

    private fun onSkipClicked() {
        proceedWithoutRenewal()
    }

    private fun onRenewClicked() {
        startRenewal()
    }

    private fun prepareRouteBeforeRenewal() {
        lifecycleScope.launch {
            preparedNextRoute = AppFlowRouter.resolveNextRoute(this@TokenRenewalActivity, routeData, connectionConfiguration)
            routePrepared = true
        }
    }

    /**
     * Uses the prepared route when ready; otherwise it resolves and navigates in one step through
     * routeFromSplash.
     */
    private fun proceedWithoutRenewal() {
        if (routePrepared) {
            AppFlowRouter.navigateTo(this, preparedNextRoute)
        } else {
            AppFlowRouter.routeFromSplash(this, routeData, connectionConfiguration)
        }
    }

    private fun startRenewal() {
        val localContainer = container
        if (localContainer == null) {
            navigateToLogin()
            return
        }

        // The UI is locked before the coroutine starts, so a second tap cannot launch a parallel
        // renewal.
        setBusyState(true)

        lifecycleScope.launch {
            val token = fetchPushToken()
            // A null or empty token ends the attempt and unlocks the UI, leaving the user on this
            // screen to retry.
            if (token.isNullOrEmpty()) {
                setBusyState(false)
                Log.e(TAG, "Failed to get push token")
                return@launch
            }

            pushToken = token

            // The manager's evaluation picks the renewal method; grace and mandatory variants of
            // one method are handled the same way here.
            when (val availability = renewalManager.checkRenewalAvailability(localContainer)) {
                RenewalAvailability.NotAvailable,
                RenewalAvailability.NotYetNeeded -> {
                    setBusyState(false)
                    navigateToLogin()
                }

                RenewalAvailability.GracePeriodBiometric,
                RenewalAvailability.MandatoryBiometric -> {
                    // The lambda builds the biometric prompt for the policy the manager supplies,
                    // wiring in this activity's fingerprint handler.
                    val result = renewalManager.renewWithBiometrics(
                        container = localContainer,
                        pushId = token,
                        activity = this@TokenRenewalActivity
                    ) { bioPolicy, activity ->
                        val service = BiometryService(activity)
                        service.prepareBiometricPrompt(bioPolicy, fingerprintHandler, activity)
                    }
                    handleRenewalResult(result)
                }

                RenewalAvailability.GracePeriodDeviceProtected,
                RenewalAvailability.MandatoryDeviceProtected -> {
                    val result = renewalManager.renewWithDeviceProtection(localContainer, token)
                    handleRenewalResult(result)
                }

                RenewalAvailability.GracePeriodPassword,
                RenewalAvailability.MandatoryPassword -> {
                    // The UI is unlocked because the PIN screen takes over; the renewal continues
                    // in onPinResult.
                    setBusyState(false)
                    launchPinScreen()
                }

                is RenewalAvailability.Unsupported -> {
                    // Unsupported and Error only log, so the user stays here with the buttons
                    // enabled.
                    setBusyState(false)
                    Log.e(TAG, "Unsupported protection policy")
                }

                is RenewalAvailability.Error -> {
                    setBusyState(false)
                    Log.e(TAG, "Renewal evaluation failed")
                }

                is RenewalAvailability.Expired -> {
                    setBusyState(false)
                    Log.e(TAG, "Renewal evaluation failed")

                    // An expired container leaves this flow for TokenExpiredActivity, and finish()
                    // removes this screen from the back stack.
                    val intent = Intent(this@TokenRenewalActivity, TokenExpiredActivity::class.java)
                    startActivity(intent)
                    finish()
                }
            }
        }
    }

    /**
     * Unlocks the UI first, whatever the outcome. Success opens the success screen; failures log
     * the cause.
     */
    private fun handleRenewalResult(result: RenewalResult) {
        setBusyState(false)

        when (result) {
            RenewalResult.Success -> openSuccessScreen()
            is RenewalResult.Failure -> {
                Log.e(TAG, "Renewal failed", result.cause)
                // This cause gets no dialog and simply returns.
                if (result.cause is FingerprintAuthenticationRequiredException) {
                    return
                } else {
                    // An AuthenticationException is shown as an invalid PIN; any other cause shows
                    // its own message.
                    standardDialog.setTitleAndMessage(
                        getString(R.string.error),
                        when (result.cause) {
                            is AuthenticationException -> getString(R.string.invalid_pin)
                            else -> result.cause.message.toString()
                        }
                    )
                    standardDialog.setIconAndConfirm(
                        null,
                        false,
                        getString(R.string.ok),
                        false
                    )
                    standardDialog.show()
                }
            }
        }
    }

    private fun launchPinScreen() {
        val pinIntent = Intent(this, DTPinActivity::class.java)
        // Marks this launch as a token-renewal PIN request, unlike launchPinFromUi, which sends no
        // extra.
        pinIntent.putExtra("isTokenRenewal", true)
        pinLauncher.launch(pinIntent)
    }

    private fun launchPinFromUi() {
        pinLauncher.launch(Intent(this, DTPinActivity::class.java))
    }

    private fun openSuccessScreen() {
        val intent = Intent(this, TokenRenewalSuccessActivity::class.java)
        AppFlowRouter.putSplashRouteData(intent, routeData)
        // Forwards the prepared route only if resolution finished; otherwise the success screen
        // receives null.
        AppFlowRouter.putNextRoute(intent, if (routePrepared) preparedNextRoute else null)
        startActivity(intent)
        finish()
    }

    /**
     * Cancel, or an empty PIN, just unlocks the UI; a missing container or push token sends the
     * user to login.
     */
    private fun onPinResult(result: ActivityResult) {
        if (result.resultCode != RESULT_OK) {
            setBusyState(false)
            return
        }

        val pin = result.data?.getStringExtra("extra_pin").orEmpty()
        if (pin.isEmpty()) {
            setBusyState(false)
            return
        }

        val localContainer = container
        if (localContainer == null) {
            setBusyState(false)
            navigateToLogin()
            return
        }

        val token = pushToken
        if (token == null) {
            setBusyState(false)
            navigateToLogin()
            return
        }

        setBusyState(true)
        lifecycleScope.launch {
            val renewalResult = renewalManager.renewWithPassword(
                container = localContainer,
                pushId = token,
                password = pin.toCharArray()
            )
            handleRenewalResult(renewalResult)
        }
    }

    private fun navigateToLogin() {
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }

    /**
     * Locks both buttons and the back press while busy, and restores them when done.
     */
    private fun setBusyState(isBusy: Boolean) {
        binding.progressBar.visibility = if (isBusy) View.VISIBLE else View.GONE
        binding.reactivateButton.isEnabled = !isBusy
        binding.btnSkip.isEnabled = !isBusy
        binding.reactivateButton.isClickable = !isBusy
        binding.btnSkip.isClickable = !isBusy
        blockBackCallback.isEnabled = isBusy
        binding.reactivateButton.apply {
            if (!isBusy) {
                setText(R.string.reactivate_mtoken)
                setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
            } else {
                // The button label is cleared and greyed while the progress bar shows.
                setText(R.string.empty)
                setBackgroundResource(R.drawable.dt_new_document_button_grey)
            }
        }
    }

    private fun formatRenewalDate(renewalInstant: Instant): String {
        // Gives day, month and four-digit year, each followed by a dot, in the device's default
        // time zone.
        val formatter = DateTimeFormatter.ofPattern("dd.MM.yyyy.")
            .withZone(ZoneId.systemDefault())
        return formatter.format(renewalInstant)
    }

    private fun buildBoldDateText(formattedDate: String): SpannableString {
        val fullText = getString(R.string.mtoken_renewal_mssg_one, formattedDate)

        return try {
            // Finds the first occurrence of the date in the resource text; if it is absent,
            // indexOf returns -1 and no span is set.
            val startIndex = fullText.indexOf(formattedDate)
            val endIndex = startIndex + formattedDate.length
            SpannableString(fullText).apply {
                if (startIndex >= 0) {
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        startIndex,
                        endIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        } catch (_: Exception) {
            SpannableString(fullText)
        }
    }

    /**
     * Suspends until Firebase's completion listener resumes it exactly once: with the token on
     * success, with null on failure.
     */
    private suspend fun fetchPushToken(): String? = suspendCoroutine { continuation ->
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                continuation.resume(task.result)
            } else {
                continuation.resume(null)
            }
        }
    }

    private fun createFingerprintHandler(): FingerprintHandler {
        return FingerprintHandler(this, this)
    }

    /**
     * Ignores the message; unless the activity is finishing or destroyed, it reopens the PIN
     * screen on the UI thread without the renewal extra.
     */
    override fun showError(message: String) {
        if (isFinishing || isDestroyed) return

        runOnUiThread {
            launchPinFromUi()
        }
    }
}
