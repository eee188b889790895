/*
 * Handles Firebase data messages and token changes. The "tds" field of a data message goes to the
 * device from DeviceFactory, which yields a Transaction. The Transaction's string form is parsed
 * by Gson, with a custom PSD2Base deserializer, into a DTPushTransaction. Every parsed Transaction
 * is published on the companion StateFlow for in-app observers. Authorisation types also raise a
 * system notification that opens DTSplashScreen, and the Visa Direct info type is sent as a local
 * "SHOW_DIALOG" broadcast. New tokens are written to the current container on a separate thread.
 * Exceptions from message handling are logged and never leave onMessageReceived.
 */
package pridevo.com.mhbklik.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.fennevio.ia.service.beans.ConnectionConfiguration
import com.fennevio.ia.service.beans.Parameter
import com.fennevio.ia.service.exception.InternalException
import com.fennevio.ia.service.exception.InvalidContainerException
import com.fennevio.ia.service.exception.InvalidParameterException
import com.fennevio.ia.service.manager.DeviceFactory
import com.fennevio.ia.service.transaction.Container
import com.fennevio.ia.service.transaction.Transaction
import com.pridevo.hbklik.R

import kotlinx.coroutines.flow.MutableStateFlow

import pridevo.com.mhbklik.data.models.aa_dt.dt_login.DTPushTransaction
import pridevo.com.mhbklik.data.models.aa_dt.dt_login.PSD2Base
import pridevo.com.mhbklik.data.models.aa_dt.dt_login.PSD2BulkTotalInfo
import pridevo.com.mhbklik.ui.screens.splash.DTSplashScreen
import pridevo.com.mhbklik.util.PSD2BaseDeserializer
import pridevo.com.mhbklik.util.managers.DeviceContainerManager

class HBFirebaseMessagingService : FirebaseMessagingService() {

    private var tdsData: String? = null
    private lateinit var tds: String
    /**
     * A single default configuration per service instance, passed to DeviceFactory on each
     * message.
     */
    private val connectionConfiguration = ConnectionConfiguration()
    private var fallbackValue: String = ""

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        try {
            // Check if message contains a data payload.
            if (remoteMessage.data.isNotEmpty()) {
                val gson: Gson = Gson()
                val map = remoteMessage.data
                // A message without "tds" continues with an empty string instead of stopping here.
                tdsData = map["tds"] ?: ""
                tds = map["tds"] ?: ""
                val device =
                    DeviceFactory.getDevice(this, connectionConfiguration)
                // This call sits outside the inner try, so its failures skip the SDK-exception
                // filter and are only logged by the outer catch.
                val info = device.retrieveActionInfo(tds.toCharArray())

                try {
                    val gsonBuilder = GsonBuilder()
                        .registerTypeAdapter(
                            PSD2Base::class.java,
                            PSD2BaseDeserializer()
                        )
                        .create()
                    // The cast fails with ClassCastException if the action is not a Transaction.
                    // The inner catch rethrows it, and the outer catch logs it.
                    val action =
                        info.getAction("".toCharArray(), arrayOf<Parameter>()) as Transaction
                    val r = action.allowedStatuses
                    // The action's toString output is read as JSON, so field names in that string
                    // must match DTPushTransaction for parsing to fill it.
                    val dtpushTransaction: DTPushTransaction =
                        gsonBuilder.fromJson(action.toString(), DTPushTransaction::class.java)

                    // tryEmit on a MutableStateFlow always succeeds and replaces the held value.
                    // Observers see only the latest transaction, and an equal value is not
                    // delivered twice. The emit happens before the type checks, so it covers every
                    // parsed transaction.
                    stateFlow.tryEmit(action)
                    Log.e("My tag", "silentPushFlow EMIT")

                    // Matching is by substring. A null type becomes "" and matches nothing.
                    // "AUTHORISE_VISA_DIRECT_ORDER_INFO_MESSAGE" contains
                    // "AUTHORISE_VISA_DIRECT_ORDER", so that type raises a notification here and
                    // also triggers the dialog broadcast below.
                    if (
                        dtpushTransaction.type.orEmpty()
                            .contains("AUTHORISE_PAYMENT_ORDER") ||
                        dtpushTransaction.type.orEmpty().contains("AUTHORIZE_BULK_PAYMENTS") ||
                        dtpushTransaction.type.orEmpty().contains("AUTHORISE_PSD2_PAYMENT") ||
                        dtpushTransaction.type.orEmpty().contains("AUTHORISE_PSD2_CONSENT") ||
                        dtpushTransaction.type.orEmpty().contains("AUTHORISE_3DS_PAYMENT") ||
                        dtpushTransaction.type.orEmpty().contains("AUTHORISE_VISA_DIRECT_ORDER")
                    ) {

                        showTransactionNotification(
                            action,
                            dtpushTransaction
                        )
                    }
                    // This check uses exact equality, unlike the substring checks above.
                    if (dtpushTransaction.type == "AUTHORISE_VISA_DIRECT_ORDER_INFO_MESSAGE") {
                        val intent = Intent("SHOW_DIALOG")
                        intent.putExtra(
                            "visaDirectAuthorisationData",
                            dtpushTransaction.visaDirectAuthorisationData
                        )
                        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
                    }

                } catch (e: Exception) {
                    // Only these three SDK exceptions are swallowed here with a stack trace.
                    // Anything else is rethrown to the outer catch, which only logs it.
                    if (e !is InternalException
                        && e !is InvalidContainerException
                        && e !is InvalidParameterException
                    ) {
                        throw e
                    }
                    e.printStackTrace()
                }
            }

        } catch (e: Exception) {
            Log.e("My tag", "OnMessageReceived error: ${e.message} ${e.stackTrace}")
        }
    }

    private fun showTransactionNotification(
        actionTransaction: Transaction,
        dtpushTransaction: DTPushTransaction
    ) {

        // If psd2NotificationData or its list is null, an empty list is still put into the intent.
        val allBulkPsd2List: MutableList<PSD2BulkTotalInfo> = mutableListOf()

        val psd2BulkList = dtpushTransaction.psd2NotificationData?.psdScaBulkTransactionTotalList

        psd2BulkList?.let {
            for (bulk in it)
                allBulkPsd2List.add(bulk)
        }

        // Create an explicit intent for an Activity in your app
        val intent = Intent(this, DTSplashScreen::class.java).apply {
            putExtra("PUSH_NOTIFICATION_FLOW", true)
            putExtra("notificationType", dtpushTransaction.type)
            // The extra needs an ArrayList, hence the copy into one.
            putParcelableArrayListExtra("psd2bulkList", ArrayList(allBulkPsd2List))
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so each new
        // notification replaces the extras of the previous one. FLAG_IMMUTABLE is required by
        // Android 12 and later.
        val pendingIntent = PendingIntent.getActivity(
            this, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val defaultChannelId = getString(R.string.default_notification_channel_id)
        val defaultSoundUri: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        var builder = NotificationCompat.Builder(this, defaultChannelId)
            .setSmallIcon(R.drawable.notification_hb_logo)
            .setContentTitle(getString(R.string.transaction_authorization))
            .setContentText(
                getString(R.string.transaction_authorization_desc)
            )
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Recreating a channel that already exists with the same id does not change its
        // importance.
        val channel = NotificationChannel(
            defaultChannelId,
            "Channel human readable title",
            NotificationManager.IMPORTANCE_HIGH
        )

        notificationManager.createNotificationChannel(channel)
        // The fixed id 0 makes each new notification replace the one shown before.
        notificationManager.notify(0, builder.build())

        Log.e("My tag", "notificationManager.notify")
    }

    override fun onNewToken(token: String) {

        super.onNewToken(token)

        // onNewToken returns at once. Each token gets its own thread, and nothing orders
        // successive updates.
        Thread {
            updatePushToken(token)
        }.start()
    }

    companion object {

        /**
         * The flow lives in the companion, so it outlives service instances and starts at null
         * until the first transaction arrives.
         */
        private val stateFlow: MutableStateFlow<Transaction?> =
            MutableStateFlow(null)

        /**
         * The mutable flow itself is returned, so callers can also overwrite its value.
         */
        fun getStateFlow(): MutableStateFlow<Transaction?> {
            return stateFlow
        }

        private fun updatePushToken(token: String) {
            try {
                val container: Container? =
                    DeviceContainerManager.container
                // When no container exists, the token is dropped and no retry is made.
                if (container != null) {
                    container.updateDeviceInfo(
                        "pushid",
                        token.toCharArray(),
                        "".toCharArray(),
                        arrayOf<Parameter>()
                    )
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }
}
