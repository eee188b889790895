/*
 * Declares abstract signing, random-generator, byte/char conversion, key-derivation,
 * certificate-encoding and curve-lookup operations, and picks one concrete implementation for the
 * whole process. getInstance checks whether a FIPS provider class can be loaded and caches
 * whichever implementation it builds in a static field. The static providerName initializer calls
 * getInstance, so the choice is made as soon as the class initializes.
 */
package com.fennevio.ia.internal;

import com.fennevio.ia.service.exception.InternalException;

import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.spec.ECParameterSpec;

public abstract class CryptoProvider {
    private static CryptoProvider instance = null;

    /**
     * Returns the FIPS provider when the CryptoComply FIPS provider class is
     * available, otherwise the default provider.
     */
    public static CryptoProvider getInstance() {
        // The check runs only while nothing is cached, so later calls get the same object and the
        // choice stays fixed for the life of the class.
        if (instance == null) {
            try {
                // Loads the class only to test that it exists; the result is discarded, and a
                // missing class sends control to the catch branch.
                Class.forName("com.safelogic.cryptocomply.jcajce.provider.CryptoComplyFipsProvider");
                instance = FipsCryptoProvider.create();
            } catch (ClassNotFoundException e) {
                instance = ASN1Integer.create();
            }
        }
        return instance;
    }

    public abstract char[] signToChars(KeyPair keyPair, String data, String algorithm) throws Exception;

    public abstract String signToString(KeyPair keyPair, String data, String algorithm) throws Exception;

    public abstract SecureRandom getRandom() ;
    
    public abstract SecureRandom getRandom(byte[] seed, byte[] nonce)
		throws NoSuchAlgorithmException, NoSuchProviderException;
    
    public abstract char[] toChars(byte[] encoded);

    public abstract byte[] toBytes(String input);

    public abstract byte[] deriveKey(String password, int length, byte[] params, byte[] result1,
            int result) throws InternalException;

    public abstract Provider getProvider();

   public abstract byte[] encodeBytes(byte[] encoded);

    public abstract String getProviderName();

    public abstract byte[] encodeCertificate(Certificate cert);
 
    public abstract ECParameterSpec getCurveSpec(String paramSet);
    
    //Name of the active provider
    public final static String providerName = getInstance().getProviderName();  
}
