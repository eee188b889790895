/*
 * Internal policy with identifier 1, no lock and the NONE type name. It also holds a random static
 * secret that is created once and kept in its attributes.
 */
package com.fennevio.ia.internal;

import java.math.BigInteger;

public final class SystemInternalPolicy extends Pkcs5Policy {
    public static final ProtectionPolicyBase.ProtectionPolicyId TAG = new ProtectionPolicyBase.ProtectionPolicyId(1L);

    @Override
    public final void destroy() {
    }

    public SystemInternalPolicy() throws ProtectionException {
        this(null);
    }

    public SystemInternalPolicy(StoredParameter[] attributes) throws ProtectionException {
        super(TAG, attributes, new NoLock());
        // Overrides the PASSWORD name given by Pkcs5Policy.
        setName(ProtectionTypes.PolicyType.NONE.name());
        try {
            // Generate a random static value when none is stored yet
            if (ArrayConversions.isEmpty(getStaticValue())) {
                // 130 random bits written in base 32 give at most 26 characters.
                setProperty(ParameterUtils.createParameter("static", new BigInteger(130, SecureRandomHolder.getInstance().getSecureRandom()).toString(32).toCharArray()));
            }
        } catch (Throwable unused) {
            // Any failure in this block becomes this exception, without its cause. Salt errors
            // from the superclass surface earlier.
            throw new ProtectionException("Cannot initialize System Policy");
        }
    }

    public final char[] getStaticValue() {
        return (char[]) ParameterUtils.getValue(getProperty("static"));
    }

    @Override
    public final String toString() {
        return "SystemInternalPolicy";
    }
}
