/*
 * Chooses at runtime between the FIPS and the Bouncy Castle implementation, and declares the
 * operations both supply: encoding, RSA encryption, decryption and signing, password-based key
 * derivation and provider access. getInstance probes for the FIPS provider class once and caches
 * the implementation it picks, and providerName is filled from that implementation while the class
 * is initialized.
 */
package com.fennevio.ia.internal;

import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandom;

import javax.crypto.NoSuchPaddingException;

public abstract class CryptoUtils {
    private static CryptoUtils instance;
    /**
     * Set during class initialization by calling getInstance, so the implementation is chosen as
     * soon as CryptoUtils is first used.
     */
    public static final String providerName = getInstance().getProviderName();

    public static String getTransformation(int encryptionMode) {
        // Maps 0, 1 and 2 to the three AES transformations; any other mode yields null.
        switch (encryptionMode) {
            case 0:
                return "AES/CBC/PKCS5Padding";
            case 1:
                return "AES/CBC/NoPadding";
            case 2:
                return "AES/GCM/NoPadding";
        }
        return null;
    }


    // Prefers the FIPS implementation when its provider is on the classpath
    public static CryptoUtils getInstance() {
        if (instance == null) {
            try {
                // Only the class name is probed, so when it is absent the FIPS implementation is
                // not used and its library need not be on the classpath.
                Class.forName("com.safelogic.cryptocomply.jcajce.provider.CryptoComplyFipsProvider");
                instance = FipsCryptoUtils.getInstance();
            } catch (ClassNotFoundException e) {
                instance = BouncyCastleCryptoUtils.getInstance();
            }
        }
        return instance;
    }

    public abstract String getKeyStoreType();

    public abstract byte[] base64Encode(byte[] data);

    public abstract byte[] decrypt(byte[] cipherText, Key key)
            throws GeneralSecurityException;

    public abstract byte[] passwordToBytes(char[] password);

    public abstract SecureRandom getRandom();

    public abstract String getProviderName();

    public abstract Provider getProvider();

    public abstract byte[] hexEncode(byte[] data);

    public abstract byte[] encrypt(byte[] message, Key key)
            throws Exception;

    public abstract byte[] deriveKey(byte[] password, byte[] salt, int iterations)
            throws InternalErrorException;

    public abstract byte[] deriveKeyFromPassword(char[] password, byte[] salt, int iterations)
            throws InternalErrorException;

    public abstract byte[] encryptWithKeyPair(KeyPair keyPair, byte[] message)
            throws Exception;

    public abstract byte[] base64Decode(byte[] data);

    public abstract byte[] sign(byte[] data, KeyPair keyPair) throws NoSuchAlgorithmException, NoSuchPaddingException, InternalErrorException;
}
