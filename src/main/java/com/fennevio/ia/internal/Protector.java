/*
 * Contract for a protection layer tied to a protection policy. It hands out encryption and
 * decryption passwords, encrypts and decrypts byte arrays one at a time or as lists, and wraps or
 * unwraps keys.
 */
package com.fennevio.ia.internal;

import com.fennevio.ia.service.exception.InternalException;
import java.security.Key;
import java.util.ArrayList;

/**
 * Protection operations over byte arrays and keys; wipe comes from Wipeable.
 */
public interface Protector extends Wipeable {
    /**
     * Passwords are returned as char arrays, which a caller can zero once it is done with them.
     */
    char[] getEncryptionPassword() throws DeviceUnsupportedException, InternalException, BioAuthenticationRequiredException, NoFingerprintEnrolledException, PolicyNotEnabledException, InternalAuthenticationException;

    char[] getDecryptionPassword() throws DeviceUnsupportedException, InternalException, BioAuthenticationRequiredException, NoFingerprintEnrolledException, PolicyNotEnabledException, InternalAuthenticationException;

    /**
     * The list methods declare no biometric, fingerprint or policy-enabled exceptions, so their
     * callers do not have to handle those.
     */
    ArrayList<byte[]> decryptAll(ArrayList<byte[]> items) throws DeviceUnsupportedException, InternalException;

    /**
     * The single-item methods declare the full set of authentication, fingerprint and policy
     * exceptions.
     */
    byte[] decrypt(byte[] data) throws DeviceUnsupportedException, InternalException, BioAuthenticationRequiredException, NoFingerprintEnrolledException, PolicyNotEnabledException, InternalAuthenticationException;

    ArrayList<byte[]> encryptAll(ArrayList<byte[]> items) throws DeviceUnsupportedException, InternalAuthenticationException, InternalException;

    byte[] encrypt(byte[] data) throws DeviceUnsupportedException, InternalAuthenticationException, InternalException, NoFingerprintEnrolledException, BioAuthenticationRequiredException, PolicyNotEnabledException;

    ProtectionPolicyBase getProtectionPolicy() throws InternalException;

    /**
     * The key methods declare the same authentication, fingerprint and policy exceptions as the
     * single-item byte methods.
     */
    Key unwrap(Key key) throws DeviceUnsupportedException, InternalException, NoFingerprintEnrolledException, BioAuthenticationRequiredException, PolicyNotEnabledException, InternalAuthenticationException;

    Key wrap(Key key) throws DeviceUnsupportedException, InternalAuthenticationException, InternalException, BioAuthenticationRequiredException, NoFingerprintEnrolledException, PolicyNotEnabledException;
}
