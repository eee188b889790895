/*
 * Counter-based policy that never locks outright. Each verification instead waits for a delay that
 * grows with the attempt count, then throws on failure. The initialDelay property sets the first
 * delay in seconds, and the inherited maxCounter caps how far it grows.
 */
package com.fennevio.ia.internal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DelayLock extends CounterLock {
    private static final Logger LOG = LoggerFactory.getLogger(DelayLock.class);

    public DelayLock() {
        this(6, 2);
    }

    /**
     * A zero delay is accepted and a negative one rejected; CounterLock has already validated
     * maxCounter.
     */
    public DelayLock(int maxCounter, int initialDelay) {
        super(maxCounter);
        // Replaces the LOCK name set by the superclass constructor.
        setName(ProtectionTypes.LockType.DELAY.name());
        if (initialDelay >= 0) {
            setProperty(ParameterUtils.createParameter("initialDelay", Integer.valueOf(initialDelay)));
            return;
        }
        StringBuilder append = new StringBuilder("Given InitialDelay ");
        append.append(initialDelay);
        append.append(" for DelayLockPolicy is not valid");
        String message = append.toString();
        LOG.error("(IllegalArgumentException) ".concat(String.valueOf(message)));
        throw new IllegalArgumentException(message);
    }

    public DelayLock(StoredParameter[] attributes) {
        super(attributes);
        setName(ProtectionTypes.LockType.DELAY.name());
    }

    @Override
    public final boolean isLocked(int count) {
        return false;
    }

    public final int getInitialDelay() {
        Number number = (Integer) ParameterUtils.getValue(getProperty("initialDelay"));
        if (number != null) {
            return number.intValue();
        }
        return 0;
    }

    @Override
    public final void verifyAttempt(int count, boolean failed) throws InternalAuthenticationException {
        if (LOG.isDebugEnabled()) {
            LOG.debug("--> nCount=".concat(String.valueOf(count)));
        }
        int maxCounter = getMaxCounter();
        // The exponent uses the count clipped to maxCounter.
        if (count <= maxCounter) {
            maxCounter = count;
        }
        Number number = (Integer) ParameterUtils.getValue(getProperty("initialDelay"));
        // The delay doubles with every further attempt, capped at the maximum counter
        int delay = (number != null ? number.intValue() : 0) * ((int) Math.pow(2.0d, (double) (maxCounter - 1)));
        try {
            if (LOG.isDebugEnabled()) {
                StringBuilder append = new StringBuilder("Lock delay is ");
                append.append(delay);
                append.append(" seconds (");
                append.append(count);
                append.append("->");
                append.append(maxCounter);
                append.append(")");
                LOG.debug(append.toString());
            }
            // Successful attempts also wait here on the calling thread. An interruption ends the
            // wait early, and verification goes on.
            Thread.sleep(((long) delay) * 1000);
        } catch (Throwable unused) {
        }
        if (failed) {
            LOG.error("<--(AuthenticationException) Failure");
            throw new InternalAuthenticationException("Password is incorrect");
        }
        LOG.debug("--<");
    }

    @Override
    public String toString() {
        StringBuilder append = new StringBuilder("DelayLockPolicy (");
        Number number = (Integer) ParameterUtils.getValue(getProperty("initialDelay"));
        append.append(number != null ? number.intValue() : 0);
        append.append(" seconds and ");
        append.append(getMaxCounter());
        append.append(" max delay)");
        return append.toString();
    }
}
