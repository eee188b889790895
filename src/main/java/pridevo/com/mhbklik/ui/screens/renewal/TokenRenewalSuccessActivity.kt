package pridevo.com.mhbklik.ui.screens.renewal

import android.os.Bundle
import android.view.View
import com.fennevio.ia.service.beans.ConnectionConfiguration
import pridevo.com.mhbklik.data.models.aa_dt.dt_login.AppSplashRouteData
import pridevo.com.mhbklik.databinding.ActivityTokenRenewalSuccessBinding
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.custom.AppFlowRouter

/**
 * Screen shown after a successful mToken renewal.
 *
 * The "OK" button routes the user to the NextRoute passed in the intent extras,
 * or falls back to the splash routing flow.
 *
 * Intent extras are extracted using the `AppFlowRouter.getNextRoute()`
 * and `AppFlowRouter.getSplashRouteData()` helpers.
 */
class TokenRenewalSuccessActivity : BaseActivity() {

    private lateinit var binding: ActivityTokenRenewalSuccessBinding

    // ---------------------------------------------------------------------
    // Cached Intent extras (initialized lazily for clean, reusable access)
    // ---------------------------------------------------------------------
    private val routeDataLazy by lazy {
        // When the intent carries no splash route data, a default AppSplashRouteData is used, so
        // the splash fallback always gets a value.
        AppFlowRouter.getSplashRouteData(intent) ?: AppSplashRouteData()
    }

    private val nextRouteLazy by lazy {
        // Evaluated once, on first use; later changes to the intent are not seen.
        AppFlowRouter.getNextRoute(intent)
    }

    // Used when routing back to Splash validation flow
    private val connectionConfiguration = ConnectionConfiguration()

    // ---------------------------------------------------------------------
    // Click safety (prevents rapid double-tap on OK)
    // ---------------------------------------------------------------------
    private var lastClickTimeMillis: Long = 0L
    private val clickDebounceMillis: Long = 1500L // 1.5s guard

    // ---------------------------------------------------------------------
    // Lifecycle
    // ---------------------------------------------------------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTokenRenewalSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.okButton.setOnClickListener { handleContinueClick(it) }
    }

    // ---------------------------------------------------------------------
    // Core Logic
    // ---------------------------------------------------------------------

    /**
     * Routes the user forward.
     * Priority:
     * 1) If NextRoute provided in extras => AppFlowRouter.navigateTo()
     * 2) Otherwise => fallback to splash validation path via AppFlowRouter.routeFromSplash()
     */
    private fun proceedToNextScreen() {
        val nextRoute = getNextRoute()
        // A route from the extras takes priority over the splash fallback.
        if (nextRoute != null) {
            AppFlowRouter.navigateTo(this, nextRoute)
        } else {
            AppFlowRouter.routeFromSplash(
                this,
                getRouteData(),
                connectionConfiguration
            )
        }
    }

    private fun getNextRoute() = nextRouteLazy
    private fun getRouteData() = routeDataLazy

    // ---------------------------------------------------------------------
    // UI Handling
    // ---------------------------------------------------------------------

    /**
     * OK button click:
     * - Debounce quick double taps using currentTimeMillis()
     */
    private fun handleContinueClick(@Suppress("UNUSED_PARAMETER") view: View) {
        val now = System.currentTimeMillis()
        // Taps within 1500 ms of the last accepted tap are ignored, e.g. a tap at 1000 ms after
        // one at 0 ms is dropped. The first tap always passes, because the time starts at 0.
        if (now - lastClickTimeMillis < clickDebounceMillis) return
        // The time is recorded before routing, so a tap that arrives while navigation is starting
        // is already debounced.
        lastClickTimeMillis = now

        proceedToNextScreen()
    }

}
