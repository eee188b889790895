/*
 * Implements the CryptoUtils operations with the FIPS provider class imported here, looked up by
 * the name CCJ: PBKDF2 key derivation through SecretKeyFactory, SHA-512 RSA signing, block-wise
 * RSA encryption and decryption with the cipher CryptoComplyRsaCipher.Builder builds, and Base64
 * and hex encoding. Several methods create the provider field lazily from the same configuration
 * string, and deriveKey and getRandom register it with Security. deriveKeyFromPassword depends on
 * that registration having already happened. The class is a lazily created singleton, chosen by
 * CryptoUtils.getInstance when the provider class can be loaded.
 */
package com.fennevio.ia.internal;

import com.safelogic.cryptocomply.crypto.internal.AsymmetricBlockCipher;
import com.safelogic.cryptocomply.jcajce.provider.CryptoComplyFipsProvider;
import com.safelogic.cryptocomply.util.encoders.Base64;
import com.safelogic.cryptocomply.util.encoders.Hex;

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

public final class FipsCryptoUtils extends CryptoUtils {
    private static final Logger logger = LoggerFactory.getLogger(CryptoUtils.class);
    private static volatile FipsCryptoUtils instance;
    /**
     * An instance field, unlike the static one in the Bouncy Castle implementation; it stays null
     * until one of the methods below creates it.
     */
    private Provider provider;

    @Override
    public final String getKeyStoreType() {
        return "BCFKS";
    }

    @Override
    public final byte[] deriveKey(byte[] passwordBytes, byte[] saltBytes, int iterations) throws InternalErrorException {
        if (provider == null) {
            provider = new CryptoComplyFipsProvider("C:DEFRND[SHA512];ENABLE{All};", new SecureRandom());
        }
        // Placed first so the SecretKeyFactory lookup below can find it; insertProviderAt does
        // nothing when a provider of the same name is already installed, so a provider that
        // getRandom moved to the end stays there.
        Security.insertProviderAt(provider, 1);
        try {
            // HMAC-SHA1 here, while deriveKeyFromPassword uses HMAC-SHA256, so the two methods
            // give different keys for the same input; the length 256 is in bits, giving a 32-byte
            // key.
            SecretKeyFactory keyGen = SecretKeyFactory.getInstance("PBKDF2withHmacSHA1", "CCJ");
            // PBEKeySpec takes chars, so the password bytes are widened back to one char per byte.
            SecretKey aesKey = keyGen.generateSecret(new PBEKeySpec(bytesToChars(passwordBytes), saltBytes, iterations, 256));
            return aesKey.getEncoded();
        } catch (NoSuchProviderException | InvalidKeySpecException | NoSuchAlgorithmException e) {
            throw new InternalErrorException("Generate SecretKey failure", e);
        }
    }

    @Override
    public final byte[] sign(byte[] data, KeyPair keyPair) throws InternalErrorException {
        try {
            // Looked up without a provider name, so the highest-priority provider offering
            // SHA512WithRSA does the signing.
            Signature sign = Signature.getInstance("SHA512WithRSA");
            sign.initSign(keyPair.getPrivate());
            sign.update(data);
            byte[] signature = sign.sign();
            return signature;
        } catch (Throwable t) {
            // Every failure is reported as InternalErrorException with a fixed message and no
            // cause.
            throw new InternalErrorException("signature failed");
        }
    }

    @Override
    public final byte[] decrypt(byte[] cipherText, Key key) throws GeneralSecurityException {
        // The key must implement both RSAPublicKey and PrivateKey, or this cast throws
        // ClassCastException.
        KeyPair keyPair = new KeyPair((RSAPublicKey) key, (PrivateKey) key);
        AsymmetricBlockCipher decrypt = new CryptoComplyRsaCipher.Builder().setKeyPair(keyPair).build();
        decrypt.init(false, null);
        int blockSize = decrypt.getInputBlockSize();
        // When the cipher reports no input size, a block is the modulus length in bytes, e.g. 256
        // for a 2048-bit key.
        if (blockSize == 0) {
            blockSize = ((RSAKey) key).getModulus().bitLength() / 8;
        }
        // Only whole blocks are decrypted; 768 bytes with 256-byte blocks gives 3 blocks.
        int numBlocks = cipherText.length / blockSize;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream(cipherText.length);
            for (int i = 0; i < numBlocks; i++) {
                byte[] clear = decrypt.processBlock(cipherText, i * blockSize, blockSize);
                baos.write(clear);
            }
            return baos.toByteArray();
        } catch (Throwable t) {
            logger.error("<-- (GeneralSecurityException) Decrypt error", t);
            throw new GeneralSecurityException("Cannot decrypt", t);
        }
    }

    @Override
    public final byte[] encryptWithKeyPair(KeyPair keyPair, byte[] message) throws Exception {
        AsymmetricBlockCipher encrypt = new CryptoComplyRsaCipher.Builder().setKeyPair(keyPair).build();
        encrypt.init(true, null);
        // A single processBlock call, so the message must fit in one input block.
        byte[] encrypted = encrypt.processBlock(message, 0, message.length);
        return encrypted;
    }

    @Override
    public final byte[] passwordToBytes(char[] password) {
        int length = password.length;
        byte[] bytes = new byte[length];
        for (int i = 0; i != length; i++) {
            // The cast keeps the low 8 bits of each char; 'A' (0x41) becomes 0x41.
            bytes[i] = (byte) password[i];
        }

        return bytes;
    }


    @Override
    public final Provider getProvider() {
        if (provider == null) {
            provider = new CryptoComplyFipsProvider("C:DEFRND[SHA512];ENABLE{All};", new SecureRandom());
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
    public final byte[] deriveKeyFromPassword(char[] password, byte[] salt, int iterations) throws InternalErrorException {
        try {
            // Needs a provider named CCJ registered with Security, which in this class happens in
            // deriveKey or getRandom; without it the NoSuchProviderException is wrapped below.
            SecretKeyFactory keyGen = SecretKeyFactory.getInstance("PBKDF2withHmacSHA256", "CCJ");
            SecretKey aesKey = keyGen.generateSecret(new PBEKeySpec(password, salt, iterations, 256));
            return aesKey.getEncoded();
        } catch (NoSuchAlgorithmException e) {
            throw new InternalErrorException("NoSuchAlgorithmException Generate SecretKey failure", e);
        } catch (NoSuchProviderException e) {
            throw new InternalErrorException("NoSuchProviderException Generate SecretKey failure", e);
        } catch (InvalidKeySpecException e) {
            throw new InternalErrorException("InvalidKeySpecException Generate SecretKey failure", e);
        }
    }

    @Override
    public final byte[] encrypt(byte[] message, Key key) throws Exception {
        RSAPublicKey publicKey = (RSAPublicKey) key;
        KeyPair keyPair = new KeyPair(publicKey, (PrivateKey) key);
        AsymmetricBlockCipher encrypt = new CryptoComplyRsaCipher.Builder().setKeyPair(keyPair).build();
        encrypt.init(true, null);
        int blockSize = encrypt.getInputBlockSize();
        if (blockSize == 0) {
            // The same fallback as in the Bouncy Castle implementation, taken only when the cipher
            // reports no input block size.
            blockSize = publicKey.getModulus().bitLength() / 8 - 11;
        }
        int outputBlockSize = encrypt.getOutputBlockSize();
        int numBlocks = message.length / blockSize;
        // The remainder is encrypted as one final short block. For example, 300 bytes with a block
        // size of 214 gives 1 full block and a remainder of 86.
        int lastBlockSize = message.length % blockSize;
        // For the 300-byte example with 256-byte output blocks, this reserves 2 × 256 = 512 bytes.
        int encryptedSize = (lastBlockSize == 0 ? numBlocks : numBlocks + 1) * outputBlockSize;
        byte[] encrypted = new byte[encryptedSize];
        for (int i = 0; i < numBlocks; i++) {
            byte[] block = encrypt.processBlock(message, i * blockSize, blockSize);
            System.arraycopy(block, 0, encrypted, i * outputBlockSize, outputBlockSize);
            // Each block's copy is zeroed once it has been placed in the output array.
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

    private FipsCryptoUtils() {
    }

    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static CryptoUtils getInstance() {
        if (instance == null) {
            instance = new FipsCryptoUtils();
        }
        return instance;
    }

    private static char[] bytesToChars(byte[] bytes) {
        int length = bytes.length;
        char[] chars = new char[length];
        for (int i = 0; i != length; i++) {
            // One char per byte, the opposite direction of passwordToBytes.
            chars[i] = (char) bytes[i];
        }
        return chars;
    }

    @Override
    public final SecureRandom getRandom() {
        if (provider == null) {
            provider = new CryptoComplyFipsProvider("C:DEFRND[SHA512];ENABLE{All};", new SecureRandom());
        }
        // The provider is highest priority only while the no-argument SecureRandom is built, so
        // that constructor picks the provider if it offers a SecureRandom; afterwards the provider
        // is removed and added back.
        Security.insertProviderAt(provider, 1);
        SecureRandom random = new SecureRandom();
        // removeProvider works by name, and getProviderName reads that name from this same
        // provider object.
        Security.removeProvider(getProviderName());
        if (provider == null) {
            provider = new CryptoComplyFipsProvider("C:DEFRND[SHA512];ENABLE{All};", new SecureRandom());
        }
        // addProvider appends at the end of the list, so after this call the provider is still
        // registered but no longer preferred over the others.
        Security.addProvider(provider);
        return random;
    }

    @Override
    public final String getProviderName() {
        if (provider == null) {
            provider = new CryptoComplyFipsProvider("C:DEFRND[SHA512];ENABLE{All};", new SecureRandom());
        }
        return provider.getName();
    }
}
