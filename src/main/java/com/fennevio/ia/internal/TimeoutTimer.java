/*
 * Runnable that TimerManager posts with a delay. When run, it passes itself to its handler, and
 * the payload tells the handler which entry expired.
 */
package com.fennevio.ia.internal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TimeoutTimer implements Runnable {
    private static final Logger LOG = LoggerFactory.getLogger(TimeoutTimer.class);

    private Object payload = null;

    private TimeoutHandler handler;

    public TimeoutTimer() {
        this(null);
    }

    public TimeoutTimer(Object payload) {
        this.payload = payload;
    }

    public final void setHandler(TimeoutHandler timeoutHandler) {
        this.handler = timeoutHandler;
    }

    public final Object getPayload() {
        return this.payload;
    }

    @Override
    public void run() {
        LOG.debug("timeout");
        try {
            // The handler must be set before the timer runs. Any exception from it is printed to
            // standard output and not rethrown.
            this.handler.handleTimeout(this);
        } catch (Exception e) {
            StringBuilder append = new StringBuilder("Exception thrown by TimeoutHandler.handleTimeout() : ");
            append.append(e.toString());
            System.out.println(append.toString());
        }
    }
}
