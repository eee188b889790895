package com.fennevio.ia.internal;

import com.fennevio.ia.service.exception.InternalException;
import android.content.Context;

import com.fennevio.ia.service.beans.KeyId;
import com.fennevio.ia.service.beans.Parameter;
import com.fennevio.ia.service.protectionpolicy.CounterLockPolicy;
import com.fennevio.ia.service.protectionpolicy.DelayLockPolicy;
import com.fennevio.ia.service.protectionpolicy.LockPolicy;
import com.fennevio.ia.service.protectionpolicy.NoLockPolicy;
import com.fennevio.ia.service.protectionpolicy.ProtectionPolicy;
import com.fennevio.ia.service.protectionpolicy.ProtectionPolicyId;

/**
 * Utility class to create {@link ProtectionPolicy Protection policies} from
 * policy parameters.
 */
public final class ProtectionPolicies {

    /**
     * Creates a {@link ProtectionPolicy Protection policy} from the given
     * policy parameters.
     * 
     * @param context
     *            The Android context.
     * @param packageName
     *            The package name.
     * @param param
     *            The policy parameters.
     * @return A {@link ProtectionPolicy Protection policy}
     * @throws InternalException
     *             if the lock type or the policy type is not supported
     */
    public static ProtectionPolicy createPolicy(final Context context, final String packageName, ProtectionPolicyBase param)
            throws InternalException {

        // Stays null only until one of the lock cases below sets it; every other case throws
        // first.
        LockPolicy lockPolicy = null;

        // With no lock policy the lock type is NONE, which maps to NoLockPolicy.
        ProtectionTypes.LockType lockType;
        if (param.getLockPolicy() == null)
            lockType = ProtectionTypes.LockType.NONE;
        else
            lockType = ProtectionTypes.LockType.valueOf((param.getLockPolicy()
                    .getEncoding()));
        // NOLOCK has no case and reaches the default, so it throws rather than falling back to
        // NoLockPolicy.
        switch (lockType) {
            case LOCK: {
                // The cast assumes a LOCK encoding always comes with a CounterLock reference; any
                // other type throws ClassCastException.
                CounterLock coreLockParams = (CounterLock) param.getLockPolicy();
                lockPolicy = new CounterLockPolicy(coreLockParams.getCounter());
                break;
            }
            case DELAY: {
                // The cast assumes a DELAY encoding always comes with a DelayLock
                // reference.
                DelayLock coreDelayLockParams = (DelayLock) param.getLockPolicy();
                lockPolicy = new DelayLockPolicy(coreDelayLockParams.getCounter(), coreDelayLockParams.getInitialDelay());
                break;
            }
            case SILENT: {
                lockPolicy = new SilentLockPolicy();
                break;
            }
            case NONE: {
                lockPolicy = new NoLockPolicy();
                break;
            }
            default:
                throw new InternalException("LockType " + lockType.toString() + " is not supported!");
        }

        // The policy id is read before the policy type is checked, so an unsupported type still
        // needs a readable id.
        ProtectionPolicyId id = new ProtectionPolicyId(param.ASN1External().getId());

        ProtectionPolicy protectionPolicy = null;

        // valueOf throws IllegalArgumentException for an encoding that names no PolicyType, not
        // InternalException.
        ProtectionTypes.PolicyType policyType = ProtectionTypes.PolicyType.valueOf((param.getEncoding()));

        // NONE has no case and reaches the default, so it throws.
        switch (policyType) {
            case PASSWORD: {
                // The cast assumes a PASSWORD encoding always comes with a
                // PasswordPolicyParameters instance.
                PasswordPolicyParameters passwordParam = (PasswordPolicyParameters) param;

                // Arguments are positional and must stay in the constructor's order; the
                // BIOPASSWORD case passes the same sequence.
                protectionPolicy = new ASN1OutputStream(context,
                        packageName,
                        id,
                        lockPolicy,
                        passwordParam.getPadBits(),
                        passwordParam.getBitStream(),
                        passwordParam.getOctetStream(),
                        passwordParam.ASN1BitStringParser(),
                        passwordParam.getLoadedObject(),
                        passwordParam.intValue(),
                        passwordParam.ASN1Boolean(),
                        passwordParam.getOctets(),
                        passwordParam.toASN1Primitive(),
                        passwordParam.ASN1Choice(),
                        passwordParam.isTrue(),
                        passwordParam.ASN1EncodableVector(),
                        passwordParam.ASN1Encodable(),
                        passwordParam.size(),
                        passwordParam.ASN1BitString(),
                        passwordParam.getBytes(),
                        passwordParam.add(),
                        passwordParam.intValueExact(),
                        passwordParam.ASN1Encoding());
                break;
            }
            case DEVICE: {
                protectionPolicy = new ASN1OctetStringParser(id, lockPolicy);
                break;
            }
            case BIOPASSWORD:
                // The cast assumes a BIOPASSWORD encoding always comes with a
                // BioPasswordPolicyParameters instance.
                final BioPasswordPolicyParameters bioPasswordParam = (BioPasswordPolicyParameters) param;

                // Same argument order as the PASSWORD case, plus the whole parameter object as the
                // last argument.
                protectionPolicy =  new BioPasswordProtectionPolicy(context,
                        packageName,
                        id,
                        lockPolicy,
                        bioPasswordParam.getPadBits(),
                        bioPasswordParam.getBitStream(),
                        bioPasswordParam.getOctetStream(),
                        bioPasswordParam.ASN1BitStringParser(),
                        bioPasswordParam.getLoadedObject(),
                        bioPasswordParam.intValue(),
                        bioPasswordParam.ASN1Boolean(),
                        bioPasswordParam.getOctets(),
                        bioPasswordParam.toASN1Primitive(),
                        bioPasswordParam.ASN1Choice(),
                        bioPasswordParam.isTrue(),
                        bioPasswordParam.ASN1EncodableVector(),
                        bioPasswordParam.ASN1Encodable(),
                        bioPasswordParam.size(),
                        bioPasswordParam.ASN1BitString(),
                        bioPasswordParam.getBytes(),
                        bioPasswordParam.add(),
                        bioPasswordParam.intValueExact(),
                        bioPasswordParam.ASN1Encoding(),
                        bioPasswordParam);

                break;
            default:
                throw new InternalException("PolicyType " + policyType.toString() + " is not supported!");
        }

        return protectionPolicy;
    }

    /**
     * Converts parameters one to one; the result has the same length and keeps null slots at the
     * same index.
     */
    public static StoredParameter[] toDLSets(Parameter[] parameters) {
        // Null or empty input gives an empty array, never null.
        if (parameters == null || parameters.length == 0)
            return new StoredParameter[0];

        StoredParameter[] set = new StoredParameter[parameters.length];

        for (int i = 0; i < parameters.length; i++) {
            if (parameters[i] != null)
                set[i] = new StoredParameter(parameters[i].getEncoding(), parameters[i].getId(),
                        parameters[i].getType(), parameters[i].getValue());
            else
                set[i] = null;
        }

        return set;
    }

    /**
     * Decodes the id of the specified {@link KeyId} as a numeric key id.
     * 
     * @param posKeyId
     *            The key id whose id is parsed as a long.
     * @return The decoded key id.
     * @throws KeyIdFormatException
     *             if the decoding fails.
     */
    public static KeyItem.KeyItemId parseKeyId(final KeyId posKeyId) throws KeyIdFormatException {
        // Any failure, including a null key id or null id and non-numeric or out-of-range text,
        // becomes KeyIdFormatException.
        try {
            // Example: an id of "42" gives a NumericId of 42; "4x" or a value beyond
            // Long.MAX_VALUE throws.
            return new KeyItem.KeyItemId(Long.parseLong(posKeyId.getId()));
        } catch (final Throwable t) {
            throw new KeyIdFormatException();
        }
    }
}
