/*
 * Base for password policies. The constructor makes sure a salt and a supported algorithm code are
 * stored, keeping values that came in with the attributes. The iteration count is 10000 until set.
 */
package com.fennevio.ia.internal;

import com.fennevio.ia.service.exception.InternalException;

public abstract class Pkcs5Policy extends ProtectionPolicyBase {
    public Pkcs5Policy(ProtectionPolicyBase.ProtectionPolicyId policyType, StoredParameter[] attributes, AbstractLockPolicy lockPolicy) throws ProtectionException {
        super(policyType, ProtectionTypes.PolicyType.PASSWORD.name(), attributes, lockPolicy);
        // A salt loaded with the attributes is kept, so a reloaded policy keeps deriving from the
        // same salt.
        if (ArrayConversions.isEmpty(getSalt())) {
            setProperty(ParameterUtils.createParameter("salt", generateSalt()));
        }
        StoredParameter algorithmAttribute = getProperty("algo");
        String algorithm = null;
        if (algorithmAttribute != null) {
            // The algorithm is stored as an integer code and resolved through
            // CryptoUtils.getTransformation.
            algorithm = CryptoUtils.getTransformation(((Integer) ParameterUtils.getValue(algorithmAttribute)).intValue());
        }
        // A missing code, or one that resolves to no transformation, is replaced by code 2.
        if (algorithm == null) {
            setProperty(ParameterUtils.createParameter("algo", Integer.valueOf(2)));
        }
    }

    private static byte[] generateSalt() throws ProtectionException {
        try {
            // Produces 64 bytes. Failures of the random source surface as ProtectionException.
            return SecureRandomHolder.getInstance().getSecureRandom().generateSeed(64);
        } catch (InternalException e) {
            throw new ProtectionException(e.getMessage(), e);
        }
    }

    public final String getAlgorithm() {
        StoredParameter algorithmAttribute = getProperty("algo");
        if (algorithmAttribute != null) {
            return CryptoUtils.getTransformation(((Integer) ParameterUtils.getValue(algorithmAttribute)).intValue());
        }
        return null;
    }

    /**
     * The value is stored without a range check.
     */
    public final void setIterationCount(int iterationCount) {
        setProperty(ParameterUtils.createParameter("PKCS5iteration", Integer.valueOf(iterationCount)));
    }

    public final int getIterationCount() {
        StoredParameter iterationAttribute = getProperty("PKCS5iteration");
        if (iterationAttribute != null) {
            return ((Integer) ParameterUtils.getValue(iterationAttribute)).intValue();
        }
        return 10000;
    }

    /**
     * Releases what the policy holds; nothing by default.
     */
    public void destroy() {
    }

    public final byte[] getSalt() {
        return (byte[]) ParameterUtils.getValue(getProperty("salt"));
    }
}
