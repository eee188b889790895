package pridevo.com.mhbklik.util

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import pridevo.com.mhbklik.util.managers.UserManager

object UserActionLogger {

    /**
     * In seconds, because it is compared with a remaining time divided by 1000.
     */
    private const val OVERHEAD = 2 * 60 // 2 minutes in seconds
    /**
     * In milliseconds, compared directly with currentTimeMillis values.
     */
    private const val ACTION_TIME_PERIOD = 5 * 60 * 1000 // 5 minutes in milliseconds

    private lateinit var preferences: SharedPreferences
    private var userManager: UserManager? = null
    private var sessionRefreshCallback: SessionRefreshCallback? = null
    private val actionTimestamps = mutableListOf<Long>()

    fun init(context: Context) {
        // Must run before logAction; until then userManager is null and actions are dropped.
        preferences = context.applicationContext.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
        userManager = UserManager.getInstance(preferences)
    }

    /**
     * Logs a user action and triggers session refresh if necessary.
     * Ensures thread safety by being synchronized.
     */
    @Synchronized
    fun logAction() {
        // Both guards return before recording, so actions with no manager or no callback are not
        // kept.
        val userManager = userManager ?: return
        val callback = sessionRefreshCallback ?: return

        val currentTime = System.currentTimeMillis()
        actionTimestamps.add(currentTime)
        removeExpiredEntries()

        val mainHandler = Handler(Looper.getMainLooper())
        // The expiry check runs half a second later on the main thread, with the manager and
        // callback captured now.
        mainHandler.postDelayed({
            refreshSessionIfExpiring(userManager, callback)
        }, 500)
    }

    /**
     * Removes outdated timestamps outside the 5-minute period.
     */
    private fun removeExpiredEntries() {
        val timeThreshold = System.currentTimeMillis() - ACTION_TIME_PERIOD
        // Keeps only timestamps from the last five minutes, so the list stays bounded.
        actionTimestamps.removeAll { it < timeThreshold }
    }

    /**
     * Triggers session refresh via a callback when needed.
     *
     * @param userManager The user manager instance.
     * @param callback    The callback to trigger session refresh.
     */
    private fun refreshSessionIfExpiring(
        userManager: UserManager,
        callback: SessionRefreshCallback
    ) {
        val expirationTime = userManager.timestamp
        // Seconds left until the stored timestamp; negative once it has passed, which still
        // triggers a refresh.
        val remainingTime = (expirationTime - System.currentTimeMillis()) / 1000

        if (remainingTime < OVERHEAD) {
            object : Thread() {
                override fun run() {
                    // The callback runs on a new background thread, not on the main thread.
                    callback.onSessionRefresh()
                }
            }.start()
        }
    }

    /**
     * Sets a callback for session refresh events.
     *
     * @param callback Callback instance.
     */
    fun setSessionRefreshCallback(callback: SessionRefreshCallback?) {
        sessionRefreshCallback = callback
    }

    /**
     * Defines the session refresh callback interface.
     */
    interface SessionRefreshCallback {
        fun onSessionRefresh()
    }
}
