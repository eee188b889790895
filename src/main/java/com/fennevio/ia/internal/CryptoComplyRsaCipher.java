package com.fennevio.ia.internal;

import com.safelogic.cryptocomply.crypto.internal.AsymmetricBlockCipher;

import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.interfaces.RSAPublicKey;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

/**
 * Holds an RSA OAEP (SHA-1, MGF1) cipher and the RSA key pair. Its builder cannot build an instance.
 */
public final class CryptoComplyRsaCipher {

    private RSAPublicKey publicKey;
    private PrivateKey privateKey;

    private Cipher cipher;

    /**
     * The code byte is not used; it only gives the builder a package visible entry point.
     */
    CryptoComplyRsaCipher(KeyPair keyPair, byte code)
            throws NoSuchAlgorithmException, NoSuchPaddingException {
        this(keyPair);
    }

    private CryptoComplyRsaCipher( KeyPair keyPair ) throws NoSuchAlgorithmException, NoSuchPaddingException {
        // No provider is named, so the installed provider that supplies this transformation is
        // used.
        cipher = Cipher.getInstance( "RSA/NONE/OAEPWithSHA-1AndMGF1Padding" );

        publicKey = (RSAPublicKey) keyPair.getPublic();
        privateKey = keyPair.getPrivate();
    }

    public static final class Builder {

        private KeyPair keyPair = null;

        /**
         * @param keyPair Key pair
         * @return this
         */
        public final Builder setKeyPair(KeyPair keyPair) {
            if (keyPair == null) {
                throw new NullPointerException("RSA key pair cannot be null");
            }
            this.keyPair = keyPair;
            return this;
        }

        /**
         * Not supported; always throws a NullPointerException.
         * @return never returns.
         * @throws NoSuchAlgorithmException No such algorithm
         * @throws NoSuchPaddingException No such padding
         */
        public final AsymmetricBlockCipher build()
                throws NoSuchAlgorithmException, NoSuchPaddingException {

            // Throwing null raises a NullPointerException, so no instance can ever be built
            // through this builder, even after setKeyPair.
            throw null;

        }
    }
}
