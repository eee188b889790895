package com.fennevio.ia.internal;

import com.safelogic.cryptocomply.crypto.internal.AsymmetricBlockCipher;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.InvalidCipherTextException;

import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.interfaces.RSAPublicKey;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

/**
 * Holds an RSA OAEP (SHA-1, MGF1) cipher and the RSA key pair. The builder makes one for a key pair.
 */
public final class CryptoComplyRsaCipher implements AsymmetricBlockCipher {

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
        rsa = new RsaOaepCipher(keyPair, (byte) 0);
    }

    /** The engine that does the work: the same OAEP cipher over the same key pair. */
    private final RsaOaepCipher rsa;

    @Override
    public final int getInputBlockSize() {
        return rsa.getInputBlockSize();
    }

    @Override
    public final int getOutputBlockSize() {
        return rsa.getOutputBlockSize();
    }

    /**
     * The key comes from the builder's key pair; the parameters are not read.
     */
    @Override
    public final void init(boolean forEncryption, CipherParameters param) {
        rsa.init(forEncryption, null);
    }

    @Override
    public final byte[] processBlock(byte[] in, int inOff, int length) throws InvalidCipherTextException {
        try {
            return rsa.processBlock(in, inOff, length);
        } catch (InvalidCipherTextException ex) {
            throw new InvalidCipherTextException(ex.getMessage(), ex);
        }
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
         * @return an RSA OAEP cipher over the key pair given to setKeyPair
         * @throws NoSuchAlgorithmException No such algorithm
         * @throws NoSuchPaddingException No such padding
         */
        public final AsymmetricBlockCipher build()
                throws NoSuchAlgorithmException, NoSuchPaddingException {
            if (keyPair == null) {
                throw new IllegalStateException("RSA key pair is required");
            }
            return new CryptoComplyRsaCipher(keyPair, (byte) 0);

        }
    }
}
