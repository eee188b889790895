package com.fennevio.ia.internal;

import java.util.Date;

/**
 * This exception is derived from NamedException and carries a point in time.
 */
public final class TimedNamedException extends NamedException {
    /**
     * Kept as a long rather than a Date so that callers cannot change the stored time.
     */
    private long timeMillis;

    /**
     * Construct an exception with the specified name and a point in time.
     * 
     * @param name Name of the specific exception.
     * @param timeMillis Time in milliseconds since the epoch.
     */
    public TimedNamedException(String name, long timeMillis) {
        super(name);
        this.timeMillis = timeMillis;
    }

    /**
     * Return the stored point in time.
     * 
     * @return A new Date instance set to the stored time.
     */
    public Date getDate() {
        // A new Date on each call, so changing the result does not affect this exception.
        return new Date(this.timeMillis);
    }
}
