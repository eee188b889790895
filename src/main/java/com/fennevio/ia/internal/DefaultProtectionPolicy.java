/*
 * Password policy with identifier 2 and no attempt lock; its salt and algorithm defaults come from
 * Pkcs5Policy.
 */
package com.fennevio.ia.internal;

public final class DefaultProtectionPolicy extends Pkcs5Policy {
    public static final ProtectionPolicyBase.ProtectionPolicyId TAG = new ProtectionPolicyBase.ProtectionPolicyId(2L);

    @Override
    public final void destroy() {
    }

    public DefaultProtectionPolicy() throws ProtectionException {
        super(TAG, null, new NoLock());
    }

    /**
     * A salt and algorithm already in the attributes are kept.
     */
    public DefaultProtectionPolicy(StoredParameter[] attributes) throws ProtectionException {
        super(TAG, attributes, new NoLock());
    }
}
