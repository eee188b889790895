/*
 * Schedules TimeoutTimer runnables through an Android Handler bound to the main looper, so
 * timeouts run on the main thread. The constructor starts a worker thread and waits until that
 * thread has created the handler. Start and cancel can therefore be called as soon as construction
 * returns.
 */
package com.fennevio.ia.internal;

import android.os.Handler;
import android.os.Looper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class TimerManager implements Runnable {
    private static final Logger LOG = LoggerFactory.getLogger(TimeoutTimer.class);

    private Object lock = new Object();

    private Handler handler = null;

    public final void cancelTimer(TimeoutTimer timer) {
        this.handler.removeCallbacks(timer);
    }

    public final void startTimer(TimeoutTimer timer, long delayMillis) {
        if (delayMillis >= 0) {
            // Removing first keeps at most one pending run per timer, so starting again restarts
            // the delay. A delay of zero is allowed.
            this.handler.removeCallbacks(timer);
            this.handler.postDelayed(timer, delayMillis);
            return;
        }
        throw new IllegalArgumentException("Trying to register timer with a negative timeout value.");
    }

    public TimerManager() {
        synchronized (this.lock) {
            new Thread(this).start();
            // Wait until the worker thread has created the handler
            while (this.handler == null) {
                try {
                    // Waiting releases the lock so run can create the handler. An interruption is
                    // only logged, and the loop keeps waiting.
                    this.lock.wait();
                } catch (InterruptedException e) {
                    LOG.debug("TimerManagerAndroid", e.toString());
                }
            }
        }
    }

    @Override
    public final void run() {
        synchronized (this.lock) {
            Looper.prepare();
            this.handler = new Handler(Looper.getMainLooper());
            this.lock.notify();
        }
        Looper.loop();
    }
}
