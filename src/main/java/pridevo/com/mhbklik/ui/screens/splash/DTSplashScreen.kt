package pridevo.com.mhbklik.ui.screens.splash

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.fennevio.ia.service.beans.ConnectionConfiguration
import com.fennevio.ia.service.manager.DeviceFactory
import com.fennevio.ia.service.transaction.Container
import kotlinx.coroutines.launch
import pridevo.com.mhbklik.data.models.aa_dt.AdvertisementDT
import pridevo.com.mhbklik.data.models.aa_dt.PageCmsCardDT
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT
import pridevo.com.mhbklik.data.models.aa_dt.dt_login.AppSplashRouteData
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.custom.AppFlowRouter
import pridevo.com.mhbklik.ui.screens.renewal.TokenExpiredActivity
import pridevo.com.mhbklik.ui.screens.renewal.TokenRenewalActivity
import pridevo.com.mhbklik.util.Constants
import pridevo.com.mhbklik.util.managers.AccountsManager
import pridevo.com.mhbklik.util.managers.DeviceContainerManager
import pridevo.com.mhbklik.util.renewal.RenewalAvailability
import pridevo.com.mhbklik.util.renewal.TokenRenewalManager

/**
 * Entry screen. It looks for a HID container, refreshes the push token, loads CMS accounts when
 * none are cached, then routes through the token renewal check.
 */
class DTSplashScreen : BaseActivity(), DTSplashContract.View {

    var presenter: DTSplashPresenterImpl? = null

    private var fromPlayServices = false

    private lateinit var firebasePreferences: SharedPreferences

    private var container: Container? = null

    private var hasContainer = false

    private var advertisement: AdvertisementDT? = null

    private var firstLogin: Boolean = true

    val connectionConfiguration = ConnectionConfiguration()

    companion object {
        /**
         * Completion callback for the Firebase token task.
         * Compares the new token with the stored one and updates the container's push id and the stored token if needed.
         */
        private fun onTokenTaskComplete(screen: DTSplashScreen, task: Task<String>) {
            // On failure the stored token and the container's push id are both left unchanged.
            if (!task.isSuccessful) {
                Log.e("My tag", "TASK UNSUCCES")
                return
            }

            val preferences = screen.firebasePreferences
            val currentTokenPushId = preferences.getString("SHARED_PREFERENCES_FIREBASE_TOKEN", "")
            val firebaseTokenPushId = task.result

            // Runs on the completion listener's thread. The container lookup happens here, but the
            // push id update runs on a separate thread.
            val deviceFactory = DeviceFactory.getDevice(screen, screen.connectionConfiguration)
            val containers = deviceFactory.findContainers(emptyArray())

            if (firebaseTokenPushId != currentTokenPushId) {
                Thread {
                    try {
                        updatePushId(containers, firebaseTokenPushId)
                        // The new token is stored only once the container's push id is updated.
                        preferences
                            .edit()
                            .putString("SHARED_PREFERENCES_FIREBASE_TOKEN", firebaseTokenPushId)
                            .apply()
                    } catch (_: Exception) {
                        // Token stays unstored so a later launch tries the update again.
                    }
                }.start()
            }
            Log.e("My tag", "TASK SUCCESSFUL $firebaseTokenPushId")
        }

        /**
         * Updates the push notification ID of the last container.
         */
        private fun updatePushId(containers: Array<Container>, firebaseTokenPushId: String?) {
            try {
                // Takes the last container found. An empty array throws here and the exception is
                // caught, logged and rethrown.
                val container = containers[containers.size - 1]
                container.updateDeviceInfo(
                    "pushid",
                    firebaseTokenPushId!!.toCharArray(),
                    "".toCharArray()
                )
            } catch (e: Exception) {
                e.printStackTrace()
                throw e
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Both branches apply only to a result for the request code held in
        // Constants.ACTIVATION_REQUEST_CODE. An OK result passes the activation code back as approved, any
        // other result reports declined with RESULT_CANCELED.
        if (resultCode == RESULT_OK && Constants.ACTIVATION_REQUEST_CODE != null && requestCode == Constants.ACTIVATION_REQUEST_CODE) {

            val approvalCode = intent?.getStringExtra("BANKING_APP_ACTIVATION_CODE")
            val resultIntent = Intent()
            resultIntent.putExtra(
                "BANKING_APP_ACTIVATION_RESPONSE",
                "approved"
            )
            resultIntent.putExtra("BANKING_APP_ACTIVATION_CODE", approvalCode)
            setResult(RESULT_OK, resultIntent)
            finish()

        } else if (Constants.ACTIVATION_REQUEST_CODE != null && requestCode == Constants.ACTIVATION_REQUEST_CODE) {

            val resultIntent = Intent()
            resultIntent.putExtra(
                "BANKING_APP_ACTIVATION_RESPONSE",
                "declined"
            )
            setResult(RESULT_CANCELED, resultIntent)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The container check must run before registerFirebaseToken, which is only called once
        // hasContainer is set.
        DeviceContainerManager.loadContainer(this)
        checkContainers()
        detectPlayServicesFlow()

        if (hasContainer) {
            registerFirebaseToken()
        }

        val sharedPreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE)
        firstLogin = sharedPreferences.getBoolean("firstLogin", true)

        // The presenter is set by the injector that BaseActivity.onCreate runs.
        presenter?.setView(this)
        routeAfterAccountCheck()
    }

    private fun buildRouteData(): AppSplashRouteData = AppSplashRouteData(
        isGoogleWalletCallerActivity = fromPlayServices,
        pushNotificationFlow = intent.getBooleanExtra("PUSH_NOTIFICATION_FLOW", false),
        notificationType = intent.getStringExtra("notificationType"),
        bulkList = intent.getParcelableArrayListExtra("psd2bulkList"),
        tdsRaw = intent.extras?.getString("tds"),
        adTitle = advertisement?.title,
        adContent = advertisement?.content,
        adImageUrl = advertisement?.image,
        adUrl = advertisement?.url,
        adPreventLogin = advertisement?.preventLogin ?: false
    )

    /**
     * Registers a listener that stores the Firebase push notification token and updates the container with it.
     */
    private fun registerFirebaseToken() {
        try {
            // Any exception here, including no containers for first(), ends registration silently,
            // and firebasePreferences then stays uninitialised.
            val deviceFactory = DeviceFactory.getDevice(this, null)
            val containers = deviceFactory.findContainers(emptyArray())
            val container = containers.first()
            // The device serial is read but not used afterwards.
            val deviceSNProperty = container.getProperty("devicesn")
            val deviceSN = String(deviceSNProperty)

            firebasePreferences =
                getSharedPreferences("SHARED_PREF_FIREBASE", MODE_PRIVATE)

            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                onTokenTaskComplete(
                    this,
                    task
                )
            }
        } catch (_: Exception) {
            // Firebase token registration failed; non-fatal, continue with app flow
        }
    }

    /**
     * Checks whether a HID container exists for this device.
     */
    private fun checkContainers() {
        try {
            val deviceFactory = DeviceFactory.getDevice(this, null)
            val c = deviceFactory.findContainers(emptyArray())
            if (c.isEmpty()) {
                hasContainer = false
            } else {
                container = c.first()
                hasContainer = true
            }
        } catch (_: Exception) {
            hasContainer = false
        }
    }

    /**
     * Logs the CMS error and continues opening the app.
     */
    override fun showError(dt: ErrorGeneralDT?) {
        // Any CMS error still opens the app, so a failed fetch does not block the splash.
        Log.e("SPLASHTAG", "GRESKA NA SPLASH CMS ${dt?.message}  ${dt?.code}  ${dt?.subErrors?.firstOrNull()?.message}")
        openApp()
    }

    override fun showPage(dt: PageCmsCardDT?) {
        AccountsManager.getInstance().pensionAccounts = emptyList<Nothing>()
        // Fails with a null pointer if the page is null. Accounts are replaced with a copy of the
        // page content.
        AccountsManager.getInstance().pensionAccounts = ArrayList(dt!!.getmContent())
        openApp()
    }

    /**
     * Opens the app directly when accounts are already loaded; otherwise fetches the CMS page first.
     */
    private fun routeAfterAccountCheck() {
        // A null account list counts as empty and triggers a CMS fetch.
        val accounts = AccountsManager.getInstance().pensionAccounts ?: emptyList<Nothing>()
        if (accounts.isNotEmpty()) {
            openApp()
        } else {
            presenter?.fetchPage()
        }
    }

    /**
     * Detects whether the splash was launched from Google Play Services.
     */
    private fun detectPlayServicesFlow() {
        // Compares the calling package, which is set only when the activity was started for a
        // result.
        fromPlayServices =
            "com.google.android.gms" == callingPackage
    }

    /**
     * Checks the token renewal availability of an existing container before routing from the splash screen.
     *
     * - Grace period and mandatory states open the token renewal screen.
     * - [RenewalAvailability.Expired] opens the token expired screen.
     * - Any other state continues with the normal flow.
     */
    private fun openApp() {
        val routeData = buildRouteData()
        // Copied into a local val so the coroutine uses a stable, smart-cast value.
        val ctr = container
        if (ctr != null) {
            // Tied to the activity lifecycle: if the activity is destroyed before the check ends,
            // no routing happens.
            lifecycleScope.launch {
                val renewalManager = TokenRenewalManager()
                val state = renewalManager.checkRenewalAvailability(ctr)
                when (state) {
                    RenewalAvailability.GracePeriodBiometric,
                    RenewalAvailability.GracePeriodPassword,
                    RenewalAvailability.GracePeriodDeviceProtected,
                    RenewalAvailability.MandatoryBiometric,
                    RenewalAvailability.MandatoryPassword,
                    RenewalAvailability.MandatoryDeviceProtected -> {
                        val isGracePeriod = state is RenewalAvailability.GracePeriodBiometric
                                || state is RenewalAvailability.GracePeriodPassword
                                || state is RenewalAvailability.GracePeriodDeviceProtected
                        val intent = Intent(this@DTSplashScreen, TokenRenewalActivity::class.java)
                        intent.putExtra("extra_is_grace_period", isGracePeriod)
                        AppFlowRouter.putSplashRouteData(intent, routeData)
                        this@DTSplashScreen.startActivity(intent)
                        this@DTSplashScreen.finish()
                    }

                    RenewalAvailability.Expired -> {
                        // Unlike the renewal branch, route data is not forwarded to the expired
                        // screen.
                        val intent = Intent(this@DTSplashScreen, TokenExpiredActivity::class.java)
                        this@DTSplashScreen.startActivity(intent)
                        this@DTSplashScreen.finish()
                    }

                    else -> {
                        // Normal flow
                        AppFlowRouter.routeFromSplash(
                            this@DTSplashScreen,
                            routeData,
                            connectionConfiguration
                        )
                    }
                }
            }
        } else {
            // No container, no renewal check needed
            AppFlowRouter.routeFromSplash(this, routeData, connectionConfiguration)
        }
    }

}
