package com.fennevio.ia.internal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A silent {@link AbstractLockPolicy}.
 * 
 * <p>
 * The lock / unlock behavior is driven by
 * {@link #evaluate(int, boolean)} ;
 * </p>
 * <p>
 * An invalid password is rejected, the policy never reports a locked state.
 * </p>
 * 
 */
public class SilentLockPolicy extends AbstractLockPolicy {

    /** Logging facility. */
    private static final Logger LOGGER = LoggerFactory.getLogger(SilentLockPolicy.class);

    /**
     * Default policy constructor.
     */
    public SilentLockPolicy() {
        // The policy type name and the policy name are both SILENT.
        super(ProtectionTypes.LockType.SILENT.name());

        this.setPolicyName(ProtectionTypes.LockType.SILENT.name());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void evaluate(int eventId, boolean previousStatus) throws InvalidPasswordException {
        LOGGER.debug("Evaluate: " + previousStatus);
        // previousStatus true means the presented credential failed; the policy only rejects it
        // and keeps no counter, so no lock ever builds up.
        if (previousStatus) {
            LOGGER.debug("Silent lock policy, invalid password");
            throw new InvalidPasswordException("Silent lock policy, invalid password");
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean isLocked(int eventId) {
        // A silent policy never locks, whatever the event.
        return false;
    }

    @Override
    public String toString() {
        return "SilentLockPolicy";
    }

}
