/*
 * Picks the first screen after the splash from AppSplashRouteData and a first-login flag read from
 * shared preferences, in two styles: routeFromSplash decides and starts the screen at once, while
 * resolveNextRoute only computes a NextRoute that navigateTo later turns into an intent. Both
 * check their conditions in the same priority order (wallet caller, push notification, first
 * login, TDS data, default Welcome), so the first match wins and later conditions are never looked
 * at. Intro and Welcome starts are posted to the main looper with a one-second delay, and most
 * branches finish the calling activity. The put/get pairs carry a NextRoute or the whole route
 * data between activities as parcelable extras.
 */
package pridevo.com.mhbklik.ui.custom

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import com.fennevio.ia.service.beans.ConnectionConfiguration
import pridevo.com.mhbklik.data.models.aa_dt.dt_login.AppSplashRouteData
import pridevo.com.mhbklik.data.models.aa_dt.dt_login.NextRoute
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.screens.dt_transactions_authorization.DTMyTransactionsAuthorizationActivity
import pridevo.com.mhbklik.ui.screens.dt_transactions_consent.DTConsentActivity
import pridevo.com.mhbklik.ui.screens.dtlogin.WelcomeActivity
import pridevo.com.mhbklik.ui.screens.intro.IntroActivity
import pridevo.com.mhbklik.util.Constants

/**
 * Single entry point that decides where the app goes next.
 */
object AppFlowRouter {

    /**
     * Both keys are private, so an extra written by putNextRoute or putSplashRouteData can only be
     * read back through the matching getter in this object.
     */
    private const val EXTRA_NEXT_ROUTE = "extra_next_route"
    private const val EXTRA_ROUTE_DATA = "extra_route_data"

    // region Public API
    /**
     * Decides the destination and fires the first intent.
     *
     * Priority order:
     *  1. Google Wallet caller  → Welcome (with verification flag)
     *  2. Push notification     → Consent or Transactions
     *  3. First login           → Intro (after splash delay)
     *  4. TDS redirect present  → TDS flow
     *  5. Default               → Welcome (after splash delay)
     */
    fun routeFromSplash(
        activity: ComponentActivity,
        routeData: AppSplashRouteData,
        connectionConfiguration: ConnectionConfiguration
    ) {
        // A missing firstLogin key counts as true, so Intro is chosen until something stores false
        // under that key in the MyPrefs file.
        val sharedPreferences: SharedPreferences =
            activity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)

        // Branches are tried top to bottom: for example, a push-notification launch while
        // firstLogin is still true goes to the notification screens, not Intro, because its branch
        // comes first.
        when {
            // Unlike the other branches, the splash is not finished here, so it stays alive to
            // receive Welcome's result.
            routeData.isGoogleWalletCallerActivity -> {
                val intent = Intent(activity, WelcomeActivity::class.java)
                    .putExtra(Constants.googlePayVerificationEvent, true)
                // The wallet waits for the splash's own result, which its onActivityResult builds
                // from Welcome's answer to Constants.ACTIVATION_REQUEST_CODE.
                activity.startActivityForResult(intent, Constants.ACTIVATION_REQUEST_CODE)
            }

            routeData.pushNotificationFlow -> {
                // A null type becomes an empty string, which never equals the consent value, so it
                // leads to the transactions screen.
                val type = routeData.notificationType ?: ""
                val list = routeData.bulkList
                if (type == "AUTHORISE_PSD2_CONSENT") {
                    val intent = Intent(activity, DTConsentActivity::class.java)
                    intent.putExtra("notificationType", type)
                    activity.startActivity(intent)
                    activity.finish()
                } else {
                    val intent = Intent(activity, DTMyTransactionsAuthorizationActivity::class.java)
                    intent.putExtra("notificationType", type)
                    // bulkList is passed as it stands, so the extra can hold null;
                    // resolveNextRoute replaces a null list with an empty one instead.
                    intent.putParcelableArrayListExtra("psd2bulkList", list)
                    activity.startActivity(intent)
                    activity.finish()
                }
            }

            sharedPreferences.getBoolean("firstLogin", true) -> {
                // The activity is finished only inside the posted call, so the splash stays on
                // screen for the full second.
                Handler(Looper.getMainLooper()).postDelayed(
                    { startIntroScreen(activity) },
                    1000L
                )
            }

            // Reached only when firstLogin is false; TdsFlowRouter then decides and starts the
            // next screen itself.
            !routeData.tdsRaw.isNullOrEmpty() -> {
                TdsFlowRouter.processTdsAndRoute(
                    activity = activity,
                    tds = routeData.tdsRaw,
                    connectionConfiguration = connectionConfiguration
                )
            }

            else -> {
                Handler(Looper.getMainLooper()).postDelayed(
                    { startWelcomeWithSplashAd(activity, routeData) },
                    1000L
                )
            }
        }
    }

    /**
     * Makes the same decision as routeFromSplash but starts nothing and returns a NextRoute. It is
     * suspend because the TDS branch awaits TdsFlowRouter.resolveTdsRoute. Pass the result to
     * navigateTo, or carry it to another activity with putNextRoute.
     */
    suspend fun resolveNextRoute(
        activity: ComponentActivity,
        data: AppSplashRouteData,
        configuration: ConnectionConfiguration
    ): NextRoute {
        val sharedPreferences: SharedPreferences =
            activity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)

        return when {
            // Only sets the verification flag; navigateTo then opens Welcome with startActivity,
            // not with startActivityForResult as routeFromSplash does.
            data.isGoogleWalletCallerActivity ->
                NextRoute.Welcome(googlePayVerificationInitiated = true)

            data.pushNotificationFlow -> {
                val type = data.notificationType ?: ""
                // A null bulk list becomes an empty one, so Transactions always holds a list.
                val list = data.bulkList ?: arrayListOf()
                if (type == "AUTHORISE_PSD2_CONSENT")
                    NextRoute.Consent
                else
                    NextRoute.Transactions(
                        notificationType = type,
                        splashScreenOrigin = true,
                        bulkList = list
                    )
            }

            sharedPreferences.getBoolean("firstLogin", true) ->
                NextRoute.Intro

            !data.tdsRaw.isNullOrEmpty() ->
                TdsFlowRouter.resolveTdsRoute(
                    activity = activity,
                    tds = data.tdsRaw,
                    connectionConfiguration = configuration
                )

            else ->
                NextRoute.Welcome(
                    showCmsAd = !data.adTitle.isNullOrEmpty()
                            || !data.adContent.isNullOrEmpty()
                            || !data.adImageUrl.isNullOrEmpty()
                            || !data.adUrl.isNullOrEmpty(),
                    adTitle = data.adTitle,
                    adContent = data.adContent,
                    adImageUrl = data.adImageUrl,
                    adUrl = data.adUrl,
                    adPreventLogin = data.adPreventLogin
                )
        }
    }

    /**
     * Opens the screen that belongs to the given route.
     */
    fun navigateTo(activity: Activity, nextRoute: NextRoute) {
        // Intro, Welcome and the task-root VisaDirect case wait one second before starting;
        // Consent and Transactions start and finish at once.
        when (nextRoute) {
            is NextRoute.Intro -> {
                Handler(Looper.getMainLooper()).postDelayed(
                    { startIntroFromActivity(activity) },
                    1000L
                )
            }

            is NextRoute.Welcome -> {
                Handler(Looper.getMainLooper()).postDelayed(
                    { startWelcomeWithRoute(activity, nextRoute) },
                    1000L
                )
            }

            is NextRoute.Consent -> {
                // No notificationType extra is sent here, unlike the consent branch of
                // routeFromSplash.
                activity.startActivity(Intent(activity, DTConsentActivity::class.java))
                activity.finish()
            }

            is NextRoute.Transactions -> {
                val intent = Intent(activity, DTMyTransactionsAuthorizationActivity::class.java)
                intent.putExtra("notificationType", nextRoute.notificationType)
                // The splashScreenOrigin extra is added on this path only; the transactions branch
                // of routeFromSplash does not set it.
                intent.putExtra("splashScreenOrigin", nextRoute.splashScreenOrigin)
                intent.putParcelableArrayListExtra("psd2bulkList", nextRoute.bulkList)
                activity.startActivity(intent)
                activity.finish()
            }

            is NextRoute.VisaDirect -> {
                // The authorisation data does not travel on an intent but is left in
                // BaseActivity's static fields, with the flag marking a dialog as pending for a
                // later screen.
                BaseActivity.pendingAuthorisationData = nextRoute.visaData
                BaseActivity.hasPendingDialog = true

                // If other activities lie below this one in the task, finishing returns to them
                // with the pending data in place; if this is the task root, Welcome opens instead
                // after the delay.
                if (!activity.isTaskRoot) {
                    activity.finish()
                } else {
                    Handler(Looper.getMainLooper()).postDelayed(
                        { startWelcomeScreen(activity) },
                        1000L
                    )
                }
            }
        }
    }

    /** Attach a resolved route to an Intent for passing between activities. */
    fun putNextRoute(intent: Intent, route: NextRoute?): Intent {
        // A null route is stored as a null extra, so getNextRoute then returns null.
        intent.putExtra(EXTRA_NEXT_ROUTE, route)
        return intent
    }

    /** Read a route from an Intent. Returns null if none was carried. */
    fun getNextRoute(intent: Intent): NextRoute? =
        intent.getParcelableExtra(EXTRA_NEXT_ROUTE)

    /** Attach the full splash route data to an Intent. */
    fun putSplashRouteData(intent: Intent, routeData: AppSplashRouteData): Intent {
        intent.putExtra(EXTRA_ROUTE_DATA, routeData)
        return intent
    }

    /** Read the full splash route data from an Intent. */
    fun getSplashRouteData(intent: Intent): AppSplashRouteData? =
        intent.getParcelableExtra(EXTRA_ROUTE_DATA)
    // endregion

    // region Private helpers
    private fun startIntroScreen(activity: ComponentActivity) {
        // Each start helper finishes the calling activity right after starting the next screen, so
        // Back does not return to it.
        activity.startActivity(Intent(activity, IntroActivity::class.java))
        activity.finish()
    }

    private fun startWelcomeScreen(activity: Activity) {
        activity.startActivity(Intent(activity, WelcomeActivity::class.java))
        activity.finish()
    }

    private fun startIntroFromActivity(activity: Activity) {
        activity.startActivity(Intent(activity, IntroActivity::class.java))
        activity.finish()
    }

    private fun startWelcomeWithSplashAd(activity: ComponentActivity, routeData: AppSplashRouteData) {
        val intent = Intent(activity, WelcomeActivity::class.java)
        // Same test as showCmsAd in resolveNextRoute: the ad extras are added only when at least
        // one of the four fields is non-empty, otherwise Welcome receives no EXTRA_SHOW_CMS_AD.
        val hasAd = !routeData.adTitle.isNullOrEmpty()
                || !routeData.adContent.isNullOrEmpty()
                || !routeData.adImageUrl.isNullOrEmpty()
                || !routeData.adUrl.isNullOrEmpty()
        if (hasAd) {
            intent.putExtra("EXTRA_SHOW_CMS_AD", true)
            intent.putExtra("EXTRA_AD_TITLE", routeData.adTitle)
            intent.putExtra("EXTRA_AD_CONTENT", routeData.adContent)
            intent.putExtra("EXTRA_AD_IMAGE_URL", routeData.adImageUrl)
            intent.putExtra("EXTRA_AD_URL", routeData.adUrl)
            intent.putExtra("EXTRA_PREVENT_LOGIN", routeData.adPreventLogin)
        }
        activity.startActivity(intent)
        activity.finish()
    }

    private fun startWelcomeWithRoute(activity: Activity, route: NextRoute.Welcome) {
        val intent = Intent(activity, WelcomeActivity::class.java)
        // Only the wallet-caller route sets this flag, so Welcome receives the verification extra
        // on that path alone.
        if (route.googlePayVerificationInitiated) {
            intent.putExtra(Constants.googlePayVerificationEvent, true)
        }
        if (route.showCmsAd) {
            intent.putExtra("EXTRA_SHOW_CMS_AD", true)
            intent.putExtra("EXTRA_AD_TITLE", route.adTitle)
            intent.putExtra("EXTRA_AD_CONTENT", route.adContent)
            intent.putExtra("EXTRA_AD_IMAGE_URL", route.adImageUrl)
            intent.putExtra("EXTRA_AD_URL", route.adUrl)
            intent.putExtra("EXTRA_PREVENT_LOGIN", route.adPreventLogin)
        }
        activity.startActivity(intent)
        activity.finish()
    }
    // endregion
}
