/*
 * Password-policy exception holding a time as epoch milliseconds, returned as a new Date on each
 * getDate call.
 */
package com.fennevio.ia.internal;

import java.util.Date;

public final class TimestampedException extends PasswordPolicyException {
    private long timeMillis;

    public TimestampedException(String ex, long timeMillis) {
        super(ex);
        this.timeMillis = timeMillis;
    }

    public final Date getDate() {
        return new Date(this.timeMillis);
    }
}
