/*
 * Lock policy that never blocks access and simply reports a failed password attempt as an
 * exception.
 */
package com.fennevio.ia.internal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NoLock extends AbstractLockPolicy {
    private static final Logger LOG = LoggerFactory.getLogger(NoLock.class);

    public NoLock() {
        super(ProtectionTypes.LockType.NONE.name());
    }

    @Override
    public final boolean isLocked(int count) {
        return false;
    }

    @Override
    public final void verifyAttempt(int count, boolean failed) throws InternalAuthenticationException {
        if (failed) {
            LOG.error("<--(AuthenticationException) Failure");
            throw new InternalAuthenticationException("Password is incorrect");
        }
    }

    @Override
    public String toString() {
        return "NoLockPolicy";
    }
}
