/*
 * Lock policy that allows a fixed number of attempts, stored as the maxCounter property with a
 * default of six. isLocked reports whether an attempt count has reached that limit. verifyAttempt
 * turns a failed attempt into an exception whose message and remaining count tell how many tries
 * are left.
 */
package com.fennevio.ia.internal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CounterLock extends AbstractLockPolicy {
    private static final Logger LOG = LoggerFactory.getLogger(CounterLock.class);

    public CounterLock() {
        this(6);
    }

    /**
     * The limit must be at least one; zero or a negative value is logged and rejected.
     */
    public CounterLock(int maxCounter) {
        super(ProtectionTypes.LockType.LOCK.name());
        if (maxCounter > 0) {
            setProperty(ParameterUtils.createParameter("maxCounter", Integer.valueOf(maxCounter)));
            return;
        }
        StringBuilder append = new StringBuilder("Given MaxCounterValue ");
        append.append(maxCounter);
        append.append(" for CounterLockPolicy is not valid");
        String message = append.toString();
        LOG.error("(IllegalArgumentException) ".concat(String.valueOf(message)));
        throw new IllegalArgumentException(message);
    }

    /**
     * Takes maxCounter from the stored attributes as they are, without the positivity check.
     */
    public CounterLock(StoredParameter[] attributes) {
        super(ProtectionTypes.LockType.LOCK.name(), attributes);
    }

    @Override
    public boolean isLocked(int count) {
        if (LOG.isDebugEnabled()) {
            LOG.debug("--> nCount=".concat(String.valueOf(count)));
        }
        Number number = (Integer) ParameterUtils.getValue(getProperty("maxCounter"));
        // A missing property counts as zero, which makes every non-negative count locked.
        int maxCounter = number != null ? number.intValue() : 0;
        // With maxCounter 6, a count of 5 is still open, and 6 or more is locked.
        if (count >= maxCounter) {
            return true;
        }
        return false;
    }

    public final int getMaxCounter() {
        Number number = (Integer) ParameterUtils.getValue(getProperty("maxCounter"));
        if (number != null) {
            return number.intValue();
        }
        return 0;
    }

    @Override
    public void verifyAttempt(int count, boolean failed) throws InternalAuthenticationException {
        if (LOG.isDebugEnabled()) {
            LOG.debug("--> nCount=".concat(String.valueOf(count)));
        }
        if (failed) {
            Number number = (Integer) ParameterUtils.getValue(getProperty("maxCounter"));
            int maxCounter = number != null ? number.intValue() : 0;
            // With maxCounter 6, count 4 leaves 2 and reports two attempts remaining. Count 5
            // leaves 1 and reports the last try. Count 6 or more leaves 0 or less and reports
            // LOCKED.
            int remaining = maxCounter - count;
            if (LOG.isDebugEnabled()) {
                StringBuilder append = new StringBuilder("Counter is ");
                append.append(count);
                append.append(" of ");
                append.append(maxCounter);
                append.append(" (");
                append.append(remaining);
                append.append(" remaining)");
                LOG.debug(append.toString());
            }
            String message = "Access is blocked (LOCKED)";
            if (remaining > 0) {
                if (remaining == 1) {
                    message = "Password is incorrect (WARNING: LAST TRY)";
                } else {
                    StringBuilder append2 = new StringBuilder("Password is incorrect (WARNING: ");
                    append2.append(remaining);
                    append2.append(" attempts remaining)");
                    message = append2.toString();
                }
            }
            LOG.error("<-- (AuthenticationException) ".concat(String.valueOf(message)));
            // The remaining value, which may be zero or negative, travels with the exception. A
            // successful attempt skips this block and returns normally.
            throw new InternalAuthenticationException(message, remaining);
        }
        LOG.debug("--<");
    }

    @Override
    public String toString() {
        StringBuilder append = new StringBuilder("CounterLockPolicy (");
        Number number = (Integer) ParameterUtils.getValue(getProperty("maxCounter"));
        append.append(number != null ? number.intValue() : 0);
        append.append(" attempts allowed)");
        return append.toString();
    }
}
