/*
 * Represents a stored system policy whose lock type and policy type are kept as byte arrays, and
 * turns it into a concrete policy through PolicyFactory. buildPolicy decrypts the stored
 * parameters and both type values with the protector. For the default and system-internal types it
 * uses no protector and reads the bytes as plain two-byte chars. Its lock, SysLock, never reports
 * a locked state.
 */
package com.fennevio.ia.internal;

import android.content.Context;

import java.util.AbstractList;
import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DERGeneralizedTime extends ProtectionPolicyBase {

    private static final Logger logger = LoggerFactory.getLogger(DERGeneralizedTime.class);

    private byte[] lockType;

    private byte[] policyType;

    /**
     * base is wrapped in a PolicyId, "SYSTEMTYPE" is passed as the type, and accessPolicy becomes
     * the parameters of a SysLock.
     */
    public DERGeneralizedTime(int base, byte[] lockType, StoredParameter[] parameters, byte[] policyType, StoredParameter[] accessPolicy) {
        super(new PolicyId(base), "SYSTEMTYPE", parameters, new SysLock(accessPolicy));

        this.lockType = lockType;
        this.policyType = policyType;
    }

    public final ProtectionPolicyBase buildPolicy(Context context, String description, Protector protector, DERT61String bdSecureStore)
            throws BioAuthenticationRequiredException, InternalErrorException, InternalAuthenticationException,
            NoFingerprintEnrolledException, DeviceUnsupportedException, PolicyException, PolicyNotEnabledException,
            InMemoryRepresentable, KeyAccessException, PolicyReadException, PasswordNotValidException {

        Protector constructor = null;

        // Only policy types other than these two use the protector for decryption
        if (!getType().equals(DefaultProtectionPolicy.TAG) && !getType().equals(SystemInternalPolicy.TYPE)) {
            constructor = protector;
        }

        StoredParameter[] systemParams = null;
        StoredParameter[] lockParams = null;
        try {
            // A failure in either decryption is only logged, so systemParams or lockParams can
            // reach createPolicy as null.
            systemParams = ParameterUtils.decryptParameters(getDataValueDescriptor(), constructor);
            lockParams = ParameterUtils.decryptParameters(getLockPolicy().getDataValueDescriptor(), constructor);
        } catch (Throwable t) {
            logger.error("Cannot extract parameters", t);
        }

        String systemTypeStr;
        String lockTypeStr;
        if (constructor != null) {
            try {
                ArrayList<byte[]> bytes = new ArrayList<>();
                bytes.add(lockType);
                bytes.add(policyType);

                // The order of the list sets the order of the results: index 0 is the lock type
                // and index 1 the policy type.
                AbstractList decrypted = constructor.decryptAll(bytes);

                lockTypeStr = new String(ArrayConversions.bytesToChars((byte[]) decrypted.get(0)));
                systemTypeStr = new String(ArrayConversions.bytesToChars((byte[]) decrypted.get(1)));
            } catch (Throwable t) {
                logger.error("(InternalErrorException) Cannot decrypt lockType or policyType", t);
                // The cause is logged, but the thrown exception carries a fixed message.
                throw new InternalErrorException("Policy type is invalid");
            }
        } else {
            // The plain type bytes must use the two-byte big-endian layout that charsToBytes
            // produces.
            lockTypeStr = new String(ArrayConversions.bytesToChars(lockType));
            systemTypeStr = new String(ArrayConversions.bytesToChars(policyType));
        }

        return PolicyFactory.createPolicy(
                context, description, bdSecureStore, getType(),
                lockTypeStr, systemParams,
                systemTypeStr, lockParams);
    }

    /**
     * A lock that never locks: unlock does nothing, and isLocked returns false for any id.
     */
    public static final class SysLock
            extends AbstractLockPolicy {
        public SysLock(StoredParameter[] accessPolicy) {
            super("SYSLOCK", accessPolicy);
        }

        @Override
        public final void unlock(int accessPolicyId, boolean unlockFlag)
                throws InternalAuthenticationException {
        }

        @Override
        public final boolean isLocked(int accessPolicyId) {
            return false;
        }
    }
}
