/*
 * Runs as a started, unbindable service that acts as the session-refresh callback of
 * UserActionLogger while it is alive. Each refresh request goes to the injected presenter along
 * with the current customer id. onCreate injects dependencies, starts a background HandlerThread
 * and registers the callback. onDestroy reverses this: it unregisters, drops pending handler
 * messages, quits the thread and detaches the presenter's view.
 */
package pridevo.com.mhbklik.service

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.util.Log

import dagger.android.AndroidInjection

import javax.inject.Inject

import pridevo.com.mhbklik.data.repositories.refreshtoken.RefreshTokenSessionContract
import pridevo.com.mhbklik.data.repositories.refreshtoken.RefreshTokenSessionPresenterImpl
import pridevo.com.mhbklik.util.UserActionLogger
import pridevo.com.mhbklik.util.managers.UserManager

class RefreshTokenSessionService : Service(), RefreshTokenSessionContract.View,
    UserActionLogger.SessionRefreshCallback {

    private lateinit var handlerThread: HandlerThread
    private lateinit var backgroundHandler: Handler
    private var maxRetryCount = 5
    private var refreshIntervalSeconds = 5 * 60
    private var refreshEnabled = true

    @JvmField
    @Inject
    var presenter: RefreshTokenSessionPresenterImpl? = null

    @JvmField
    @Inject
    var userManager: UserManager? = null

    private fun startBackgroundThread() {
        handlerThread = HandlerThread("ApiCallBackgroundThread")
        handlerThread.start()
        backgroundHandler = Handler(handlerThread.looper)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // Injection must come first, because presenter and userManager stay null until it runs.
        AndroidInjection.inject(this)
        startBackgroundThread()
        UserActionLogger.setSessionRefreshCallback(this)
        Log.e("My tag", "ON CREATE REFRESH TOKKEN")
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e("My tag", "ON DESTROY REFRESH TOKKEN")
        UserActionLogger.setSessionRefreshCallback(null)
        backgroundHandler.removeCallbacksAndMessages(null)
        handlerThread.quitSafely()
        presenter?.detachView()
    }

    override fun onSessionRefresh() {
        // A missing customer id is sent as an empty string.
        presenter?.refreshToken(userManager?.getCustomerId() ?: "")
    }
}
