/*
 * Implements the CryptoUtils operations with the Bouncy Castle provider and lightweight API:
 * PBKDF2 key derivation, SHA-512 RSA signing, block-wise RSA encryption and decryption with the
 * cipher that RsaOaepCipher.Builder builds, and Base64 and hex encoding. A single static Provider
 * is created lazily by deriveKey, getProvider and getProviderName. Of these, only deriveKey
 * registers it with Security, at the highest priority. The class is a lazily created singleton
 * reached through getInstance, which CryptoUtils.getInstance calls when the FIPS provider class
 * cannot be loaded.
 */
package com.fennevio.ia.internal;

import org.bouncycastle.crypto.AsymmetricBlockCipher;
import org.bouncycastle.crypto.PBEParametersGenerator;
import org.bouncycastle.crypto.generators.PKCS5S2ParametersGenerator;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.util.encoders.Base64;
import org.bouncycastle.util.encoders.Hex;

import java.io.ByteArrayOutputStream;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.Signature;
import java.security.interfaces.RSAKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementation backed by BouncyCastleProvider, used when the FIPS provider class is absent.
 */
public final class BouncyCastleCryptoUtils extends CryptoUtils {
    /**
     * Logs under the CryptoUtils category, so messages from either implementation share one logger
     * name.
     */
    private static final Logger logger = LoggerFactory.getLogger(CryptoUtils.class);
    private static volatile BouncyCastleCryptoUtils instance;
    /**
     * Static, so every use of the class shares it; it stays null until one of the methods below
     * first needs it.
     */
    private static Provider provider = null;

    @Override
    public final String getKeyStoreType() {
        // UBER is a Bouncy Castle keystore type; the FIPS implementation returns BCFKS instead.
        return "UBER";
    }

    @Override
    public final byte[] deriveKey(byte[] passwordBytes, byte[] saltBytes, int iterations)
            throws InternalErrorException {
        if (provider == null) {
            provider = new BouncyCastleProvider();
        }
        // insertProviderAt does nothing when a provider with the same name is already installed,
        // so repeated calls add no duplicates; the derivation below uses the lightweight generator
        // directly, not the provider list.
        Security.insertProviderAt(provider, 1);
        // With no digest given, this generator is PBKDF2 with HMAC-SHA1, the same function the
        // FIPS implementation requests as PBKDF2withHmacSHA1.
        PBEParametersGenerator keyGenerator = new PKCS5S2ParametersGenerator();
        keyGenerator.init(passwordBytes, saltBytes, iterations);
        // The size argument is in bits, so the returned key is 32 bytes.
        KeyParameter parms = (KeyParameter) keyGenerator.generateDerivedParameters(256);
        return parms.getKey();
    }

    @Override
    public final byte[] sign(byte[] data, KeyPair keyPair) throws InternalErrorException {
        try {
            // Looked up without a provider name, so the highest-priority provider that offers
            // SHA512WithRSA is used.
            Signature sign = Signature.getInstance("SHA512WithRSA");
            sign.initSign(keyPair.getPrivate());
            sign.update(data);
            byte[] signature = sign.sign();
            return signature;
        } catch (Throwable t) {
            // Any failure, including an unusable private key, surfaces as InternalErrorException
            // with a fixed message and no cause attached.
            throw new InternalErrorException("signature failed");
        }
    }

    @Override
    public final byte[] decrypt(byte[] cipherText, Key key) throws GeneralSecurityException {
        // The key must implement both RSAPublicKey and PrivateKey, otherwise this cast throws
        // ClassCastException before anything is decrypted.
        KeyPair keyPair = new KeyPair((RSAPublicKey) key, (PrivateKey) key);
        RsaOaepCipher.Builder builder = new RsaOaepCipher.Builder();
        AsymmetricBlockCipher decrypt = builder.setKeyPair(keyPair).build();

        decrypt.init(false, null);
        int blockSize = decrypt.getInputBlockSize();
        // When the cipher reports no input block size, a block is taken as the modulus length in
        // bytes, e.g. 256 for a 2048-bit key.
        if (blockSize == 0) {
            blockSize = ((RSAKey) key).getModulus().bitLength() / 8;
        }
        // Only whole blocks are decrypted: 512 bytes of ciphertext with 256-byte blocks gives 2
        // blocks, and bytes past the last whole block are not read.
        int numBlocks = cipherText.length / blockSize;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream(cipherText.length);
            for (int i = 0; i < numBlocks; i++) {
                byte[] clear = decrypt.processBlock(cipherText, i * blockSize, blockSize);
                baos.write(clear);
            }
            return baos.toByteArray();
        } catch (Throwable t) {
            // A failure in any block is logged, then rethrown as GeneralSecurityException with the
            // original as its cause.
            logger.error("<--(GeneralSecurityException) Decrypt error", t);
            throw new GeneralSecurityException("Cannot decrypt", t);
        }
    }

    @Override
    public final byte[] encryptWithKeyPair(KeyPair keyPair, byte[] message) throws Exception {
        RsaOaepCipher.Builder builder = new RsaOaepCipher.Builder();
        AsymmetricBlockCipher encrypt = builder.setKeyPair(keyPair).build();
        encrypt.init(true, null);
        // The whole message goes through one processBlock call, so it must fit in a single input
        // block; longer messages need encrypt.
        byte[] encrypted = encrypt.processBlock(message, 0, message.length);
        return encrypted;
    }

    @Override
    public final byte[] passwordToBytes(char[] password) {
        // Each char contributes its low 8 bits, e.g. 'A' becomes 0x41.
        return PBEParametersGenerator.PKCS5PasswordToBytes(password);
    }

    @Override
    public final Provider getProvider() {
        if (provider == null) {
            provider = new BouncyCastleProvider();
        }
        return provider;
    }

    @Override
    public final byte[] base64Decode(byte[] base64Block) {
        return Base64.decode(base64Block);
    }

    @Override
    public final byte[] base64Encode(byte[] inBytes) {
        return Base64.encode(inBytes);
    }

    @Override
    public final byte[] deriveKeyFromPassword(char[] password, byte[] salt, int iterations)
            throws InternalErrorException {
        try {
            // The provider named providerName must already be registered with Security; within
            // this class only deriveKey registers it, and a missing provider ends as the wrapped
            // NoSuchProviderException below.
            SecretKeyFactory keyGen = SecretKeyFactory.getInstance("PBKDF2withHmacSHA256", CryptoUtils.providerName);
            SecretKey aesKey = keyGen.generateSecret(new PBEKeySpec(password, salt, iterations, 256));

            return aesKey.getEncoded();
        } catch (NoSuchAlgorithmException e) {
            throw new InternalErrorException("NoSuchAlgorithmException Generate SecretKey failure",
                    e);
        } catch (NoSuchProviderException e) {
            throw new InternalErrorException("NoSuchProviderException Generate SecretKey failure",
                    e);
        } catch (InvalidKeySpecException e) {
            throw new InternalErrorException("InvalidKeySpecException Generate SecretKey failure",
                    e);
        }
    }

    @Override
    public final byte[] encrypt(byte[] message, Key key) throws Exception {
        // The same key object fills both halves of the pair, so it must implement RSAPublicKey and
        // PrivateKey.
        RSAPublicKey publicKey = (RSAPublicKey) key;
        KeyPair keyPair = new KeyPair(publicKey, (PrivateKey) key);
        RsaOaepCipher.Builder builder = new RsaOaepCipher.Builder();
        AsymmetricBlockCipher encrypt = builder.setKeyPair(keyPair).build();
        encrypt.init(true, null);
        int blockSize = encrypt.getInputBlockSize();
        if (blockSize == 0) {
            // Fallback in bytes taken from the modulus length, less 11.
            blockSize = publicKey.getModulus().bitLength() / 8 - 11;
        }
        int outputBlockSize = encrypt.getOutputBlockSize();
        // Splits the message into full blocks plus a remainder. For example, 500 bytes with a
        // block size of 214 gives 2 full blocks and a remainder of 72, so with 256-byte output
        // blocks the result is 3 × 256 = 768 bytes.
        int numBlocks = message.length / blockSize;
        int lastBlockSize = message.length % blockSize;
        // A trailing partial block still takes a full output block, so the result is always a
        // whole number of output blocks.
        int encryptedSize = (lastBlockSize == 0 ? numBlocks : numBlocks + 1) * outputBlockSize;
        byte[] encrypted = new byte[encryptedSize];
        for (int i = 0; i < numBlocks; i++) {
            byte[] block = encrypt.processBlock(message, i * blockSize, blockSize);
            // Each encrypted block is copied into its fixed slot of outputBlockSize bytes and then
            // zeroed.
            System.arraycopy(block, 0, encrypted, i * outputBlockSize, outputBlockSize);
            Arrays.fill(block, (byte) 0);
        }
        if (lastBlockSize > 0) {
            byte[] block = encrypt.processBlock(message, numBlocks * blockSize, lastBlockSize);
            System.arraycopy(block, 0, encrypted, numBlocks * outputBlockSize, outputBlockSize);
            Arrays.fill(block, (byte) 0);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("Encrypted to " + encryptedSize + " bytes");
        }
        return encrypted;
    }

    @Override
    public final byte[] hexEncode(byte[] inBytes) {
        return Hex.encode(inBytes);
    }

    private BouncyCastleCryptoUtils() {
    }

    /**
     * Creates the instance on the first call and returns the same one afterwards; the private
     * constructor keeps other code from making more.
     */
    public static CryptoUtils getInstance() {
        if (instance == null) {
            instance = new BouncyCastleCryptoUtils();
        }
        return instance;
    }

    @Override
    public final SecureRandom getRandom() {
        // A new SecureRandom on each call, taken from whichever provider offering one has the
        // highest priority at that moment.
        return new SecureRandom();
    }

    @Override
    public final String getProviderName() {
        if (provider == null) {
            provider = new BouncyCastleProvider();
        }
        // The name comes from the lazily created provider even when that provider has not been
        // registered with Security.
        return provider.getName();
    }
}
