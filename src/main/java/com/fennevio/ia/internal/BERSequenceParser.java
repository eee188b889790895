/*
 * Specializes DERBitString so that each key, byte and character operation first takes its salt
 * from the parent policy, then runs the superclass logic unchanged. The salt field ASN1Absent is
 * filled lazily on such a call, and only when the parent held in main is a writeBEREnd.
 */
package com.fennevio.ia.internal;

import android.content.Context;

import java.security.Key;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BERSequenceParser extends DERBitString {
    private static final Logger LOG = LoggerFactory.getLogger(BERSequenceParser.class);

    public BERSequenceParser(Context context, ProtectionPolicyBase parentPolicy, byte[] bytes, byte[] bytes2, char[] password, parseContextBaseUniversal universal) throws getByOIDLazy, ProtectionException {
        // The context argument is neither passed on nor stored.
        super(parentPolicy, bytes, bytes2, password, universal);
    }

    @Override
    public Key processKey(Key key) throws InternalAuthenticationException, ProtectionException, DeviceUnsupportedException, BioAuthenticationRequiredException, NoFingerprintEnrolledException, PolicyNotEnabledException {
        LOG.debug("-->");
        // The salt is loaded before delegating so the superclass already sees the parent's salt.
        // The same ordering holds in each override below.
        loadSaltFromParent();
        LOG.debug("<-- return key");
        return super.processKey(key);
    }

    @Override
    public char[] LICENSE() throws DeviceUnsupportedException, ProtectionException, BioAuthenticationRequiredException, NoFingerprintEnrolledException, PolicyNotEnabledException, InternalAuthenticationException {
        loadSaltFromParent();
        return super.LICENSE();
    }

    @Override
    public char[] getChars() throws DeviceUnsupportedException, ProtectionException, BioAuthenticationRequiredException, NoFingerprintEnrolledException, PolicyNotEnabledException, InternalAuthenticationException {
        loadSaltFromParent();
        return super.getChars();
    }

    @Override
    public byte[] LICENSE(byte[] data) throws DeviceUnsupportedException, InternalAuthenticationException, ProtectionException, NoFingerprintEnrolledException, BioAuthenticationRequiredException, PolicyNotEnabledException {
        LOG.debug("-->");
        loadSaltFromParent();
        LOG.debug("<-- return bytes");
        return super.LICENSE(data);
    }

    @Override
    public byte[] processBytes(byte[] data) throws DeviceUnsupportedException, ProtectionException, BioAuthenticationRequiredException, NoFingerprintEnrolledException, PolicyNotEnabledException, InternalAuthenticationException {
        LOG.debug("-->");
        loadSaltFromParent();
        LOG.debug("<-- return bytes");
        return super.processBytes(data);
    }

    @Override
    public Key main(Key key) throws DeviceUnsupportedException, ProtectionException, NoFingerprintEnrolledException, BioAuthenticationRequiredException, PolicyNotEnabledException, InternalAuthenticationException {
        LOG.debug("-->");
        loadSaltFromParent();
        LOG.debug("<-- return key");
        return super.main(key);
    }

    /**
     * Once a non-null salt is fetched, later calls see the field set and do nothing. If the parent
     * is not a writeBEREnd, or it returns null, the field stays null and the next call tries
     * again.
     */
    public final void loadSaltFromParent() throws DeviceUnsupportedException, ProtectionException, BioAuthenticationRequiredException, NoFingerprintEnrolledException, PolicyNotEnabledException, InternalAuthenticationException {
        if (this.ASN1Absent == null && (this.main instanceof writeBEREnd)) {
            this.ASN1Absent = ((writeBEREnd) this.main).getPasswordSalt();
        }
    }
}
