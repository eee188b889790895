package com.fennevio.ia.internal;

/**
 * Lock policy: a property holder that counts attempts (verifyAttempt) and tells when the count locks (isLocked).
 */
public abstract class AbstractLockPolicy extends PropertyHolder {
    /**
     * Called once per attempt with the running count; an implementation may throw to reject the
     * attempt.
     */
    public abstract void verifyAttempt(int count, boolean failed) throws InternalAuthenticationException;

    /**
     * True when the given attempt count leaves access locked.
     */
    public abstract boolean isLocked(int count);

    public AbstractLockPolicy(String name) {
        super(name);
    }

    public AbstractLockPolicy(String name, StoredParameter[] parameters) {
        super(name, parameters);
    }
}
