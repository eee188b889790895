/*
 * Turns a TDS string into the next screen to open. Both entry points ask DeviceFactory for a
 * device using the given connection configuration. They pass the TDS characters to the device,
 * take the resulting action, and when that action is a Transaction, parse its toString() text as
 * JSON into DTPushTransaction with a Gson that decodes PSD2Base through PSD2BaseDeserializer.
 * processTdsAndRoute then navigates itself, passing the transaction type to routeByTransactionType
 * on the main thread. resolveTdsRoute instead returns a NextRoute and leaves navigation to the
 * caller. The Visa direct branch hands its data on through BaseActivity's static
 * pendingAuthorisationData and hasPendingDialog fields.
 */
package pridevo.com.mhbklik.ui.custom

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.google.gson.GsonBuilder
import com.fennevio.ia.service.beans.ConnectionConfiguration
import com.fennevio.ia.service.exception.InternalException
import com.fennevio.ia.service.exception.InvalidParameterException
import com.fennevio.ia.service.manager.DeviceFactory
import com.fennevio.ia.service.transaction.Transaction
import pridevo.com.mhbklik.data.models.aa_dt.dt_login.DTPushTransaction
import pridevo.com.mhbklik.data.models.aa_dt.dt_login.NextRoute
import pridevo.com.mhbklik.data.models.aa_dt.dt_login.PSD2Base
import pridevo.com.mhbklik.data.models.aa_dt.dt_login.PSD2BulkTotalInfo
import pridevo.com.mhbklik.data.models.aa_dt.dt_login.VisaDirectAuthorisationData
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.screens.dt_transactions_authorization.DTMyTransactionsAuthorizationActivity
import pridevo.com.mhbklik.ui.screens.dt_transactions_consent.DTConsentActivity
import pridevo.com.mhbklik.ui.screens.dtlogin.WelcomeActivity
import pridevo.com.mhbklik.util.PSD2BaseDeserializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Centralized TDS processing + transaction routing logic.
 */
object TdsFlowRouter {

    /**
     * Log tag shared by all three error paths.
     */
    private const val TAG = "TdsFlowRouter"

    /**
     * Fire-and-forget: returns at once, and nothing happens if the action is not a Transaction or
     * if any step throws, apart from a log entry.
     */
    fun processTdsAndRoute(
        activity: ComponentActivity,
        tds: String,
        connectionConfiguration: ConnectionConfiguration
    ) {
        // lifecycleScope cancels this coroutine when the activity is destroyed, so no routing
        // happens after that. IO keeps the device calls and JSON parsing off the main thread.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            try {
                val device = DeviceFactory.getDevice(
                    activity.applicationContext,
                    connectionConfiguration
                )

                val actionInfo = device.retrieveActionInfo(tds.toCharArray())

                val gson = GsonBuilder()
                    .registerTypeAdapter(PSD2Base::class.java, PSD2BaseDeserializer())
                    .create()

                val action = actionInfo.getAction("".toCharArray(), arrayOf())

                // Only a transaction action leads to a route; anything else is ignored
                if (action is Transaction) {
                    val transactionString = action.toString()
                    // A missing type becomes "" below, which falls through to the
                    // transactions-list branch of routeByTransactionType.
                    val transaction = gson.fromJson(transactionString, DTPushTransaction::class.java)

                    // Starting and finishing activities is UI work, so it is switched to the main
                    // thread; the coroutine ends once routing returns.
                    withContext(Dispatchers.Main) {
                        routeByTransactionType(
                            activity = activity,
                            transactionType = transaction.type ?: "",
                            visaDirectAuthorisationData = transaction.visaDirectAuthorisationData
                        )
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "Failed to process TDS", e)
            }
        }
    }

    /**
     * Suspending version of processTdsAndRoute — returns a [NextRoute]
     * without side-effects, performing all blocking I/O on [Dispatchers.IO].
     *
     * @param activity calling activity (its application context is passed to [DeviceFactory])
     * @param tds TDS string to resolve
     * @param connectionConfiguration connection config used for the device
     * @return a [NextRoute] describing which screen to open next
     */
    suspend fun resolveTdsRoute(
        activity: ComponentActivity,
        tds: String,
        connectionConfiguration: ConnectionConfiguration
    ): NextRoute = withContext(Dispatchers.IO) {
        // Every exception, including JSON parse failures, ends in NextRoute.Welcome, so callers
        // always get a route.
        try {
            val device = DeviceFactory.getDevice(
                activity.applicationContext,
                connectionConfiguration
            )
            val actionInfo = device.retrieveActionInfo(tds.toCharArray())
            val gson = GsonBuilder()
                .registerTypeAdapter(PSD2Base::class.java, PSD2BaseDeserializer())
                .create()
            val action = actionInfo.getAction(null, null)

            if (action is Transaction) {
                val transaction = gson.fromJson(action.toString(), DTPushTransaction::class.java)
                // Mirrors routeByTransactionType. For example, "AUTHORISE_PSD2_CONSENT" gives
                // Consent, while a null or unknown type gives Transactions with the same empty
                // string, true flag and empty bulk list that the else branch puts into its intent.
                when (transaction.type) {
                    "AUTHORISE_PSD2_CONSENT" -> NextRoute.Consent
                    "AUTHORISE_VISA_DIRECT_ORDER_INFO_MESSAGE" ->
                        NextRoute.VisaDirect(transaction.visaDirectAuthorisationData)
                    else -> NextRoute.Transactions("", true, ArrayList<PSD2BulkTotalInfo>())
                }
            } else {
                // Unlike processTdsAndRoute, which does nothing here, a non-transaction action
                // still yields a route, the welcome screen.
                NextRoute.Welcome()
            }
        } catch (e: Exception) {
            Log.e(TAG, "Failed to resolve TDS route", e)
            NextRoute.Welcome()
        }
    }

    /**
     * Must run on the main thread because it starts and finishes activities. Every branch except
     * the task-root Visa case finishes the calling activity immediately.
     */
    fun routeByTransactionType(
        activity: Activity,
        transactionType: String,
        visaDirectAuthorisationData: VisaDirectAuthorisationData?
    ) {
        try {
            if (transactionType == "AUTHORISE_PSD2_CONSENT") {
                val intent = Intent(activity, DTConsentActivity::class.java)
                activity.startActivity(intent)
                activity.finish()
            } else if (transactionType == "AUTHORISE_VISA_DIRECT_ORDER_INFO_MESSAGE") {
                // Stored statically before this activity leaves, so a later screen can find the
                // data and show its dialog. The data may be null.
                BaseActivity.pendingAuthorisationData = visaDirectAuthorisationData
                BaseActivity.hasPendingDialog = true
                // As task root, this activity has no screen beneath it to return to, so after 1000
                // ms the welcome screen is opened instead. Otherwise finishing reveals the
                // activity below.
                if (activity.isTaskRoot) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        navigateToWelcome(activity)
                    }, 1000)
                } else {
                    activity.finish()
                }
            } else {
                val intent = Intent(
                    activity,
                    DTMyTransactionsAuthorizationActivity::class.java
                )
                // These extras match the values resolveTdsRoute puts into NextRoute.Transactions
                // for the same case.
                intent.putExtra("notificationType", "")
                intent.putExtra("splashScreenOrigin", true)
                intent.putParcelableArrayListExtra("psd2bulkList", ArrayList<PSD2BulkTotalInfo>())
                activity.startActivity(intent)
                activity.finish()
            }
        } catch (e: Exception) {
            Log.e(TAG, "HANDLE INTENT EXCEPTION", e)
            // Only these three exception types are swallowed after logging; any other exception is
            // rethrown to the caller.
            if (e is InternalException ||
                e is RemoteException ||
                e is InvalidParameterException
            ) {
                e.printStackTrace()
            } else {
                throw e
            }
        }
    }

    /**
     * Replaces the current activity with WelcomeActivity; used only from the delayed task-root
     * Visa path.
     */
    private fun navigateToWelcome(activity: Activity) {
        val intent = Intent(activity, WelcomeActivity::class.java)
        activity.startActivity(intent)
        activity.finish()
    }
}
