/*
 * Adds an id and a lock policy to the named property list inherited from PropertyHolder. The lock
 * policy can be replaced after construction through setLockPolicy.
 */
package com.fennevio.ia.internal;

import com.fennevio.ia.service.exception.InternalException;

/**
 * Policy with an id, a name, properties and an optional lock policy.
 */
public abstract class ProtectionPolicyBase extends PropertyHolder {
    private ProtectionPolicyId policyId;
    private AbstractLockPolicy lockPolicy;

    /**
     * Id of type "POLICY". For id 7, toString gives "ProtectionPolicyId 7", and ItemId.hashCode
     * uses that text.
     */
    public static final class ProtectionPolicyId extends ItemId {
        public ProtectionPolicyId(long id) {
            super(Long.toString(id), "POLICY");
        }

        @Override
        public final String toString() {
            StringBuilder stringBuilder = new StringBuilder("ProtectionPolicyId ");
            stringBuilder.append(getId());
            return stringBuilder.toString();
        }
    }

    /**
     * In this base class every password is accepted and the array is not read.
     */
    public boolean checkPassword(char[] password) throws PasswordPolicyException, PasswordNotValidException, InternalException {
        return true;
    }

    public final ProtectionPolicyId getPolicyId() {
        return this.policyId;
    }

    public final AbstractLockPolicy getLockPolicy() {
        return this.lockPolicy;
    }

    public final void setLockPolicy(AbstractLockPolicy lockPolicy) {
        this.lockPolicy = lockPolicy;
    }

    public ProtectionPolicyBase(ProtectionPolicyId protectionPolicyId, String name, StoredParameter[] parameters, AbstractLockPolicy lockPolicy) {
        // The parameter array is copied into a new list, but the StoredParameter objects are
        // shared with the caller.
        super(name, parameters);
        this.policyId = protectionPolicyId;
        this.lockPolicy = lockPolicy;
    }
}
