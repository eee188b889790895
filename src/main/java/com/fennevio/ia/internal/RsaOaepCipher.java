package com.fennevio.ia.internal;

import org.bouncycastle.crypto.AsymmetricBlockCipher;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.InvalidCipherTextException;

import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.interfaces.RSAPublicKey;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * An RSA encryption/decryption engine backed by a JCA cipher with OAEP (SHA-1, MGF1) padding.
 * Encryption uses the public key, decryption the private key of the given key pair.
 */
public final class RsaOaepCipher implements AsymmetricBlockCipher {

  private Cipher cipher;

  private RSAPublicKey publicKey;
  private PrivateKey privateKey;

  private boolean encrypting;

  RsaOaepCipher(KeyPair keyPair, byte code)
      throws NoSuchAlgorithmException, NoSuchPaddingException {
    this(keyPair);
  }

  private RsaOaepCipher(KeyPair keyPair) throws NoSuchAlgorithmException, NoSuchPaddingException {
    this.cipher = Cipher.getInstance("RSA/NONE/OAEPWithSHA-1AndMGF1Padding");
    this.publicKey = (RSAPublicKey) keyPair.getPublic();
    this.privateKey = keyPair.getPrivate();
  }

  /**
   * Return the maximum size for an input block to this engine.
   * When encrypting this is the modulus size less the 42 bytes of OAEP SHA-1 padding, otherwise
   * the modulus size.
   *
   * @return maximum size for an input block.
   */
  @Override
  public final int getInputBlockSize() {
    // The size comes from the public key modulus even when decrypting. For a 2048 bit modulus it
    // is (2048 + 7) / 8 = 256 bytes, giving 214 for input when encrypting.
    int bitSize = this.publicKey.getModulus().bitLength();
    return encrypting ? (bitSize + 7) / 8 - 42 : (bitSize + 7) / 8;
  }

  /**
   * Return the maximum size for an output block to this engine.
   * When encrypting this is the modulus size, otherwise one byte less.
   *
   * @return maximum size for an output block.
   */
  @Override
  public final int getOutputBlockSize() {
    int bitSize = this.publicKey.getModulus().bitLength();
    return encrypting ? (bitSize + 7) / 8 : (bitSize + 7) / 8 - 1;
  }

  /**
   * Initialise the engine.
   *
   * @param forEncryption  true if we are encrypting, false otherwise.
   * @param param          ignored; the keys come from the key pair.
   */
  @Override
  public final void init(boolean forEncryption, CipherParameters param) {
    try {
      // Set before init so the block size methods follow the last requested mode, even when init
      // then fails.
      this.encrypting = forEncryption;
      if (forEncryption) {
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
      } else {
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
      }
    } catch (InvalidKeyException keyEx) {
      // Converted to an unchecked exception because the interface method declares no checked
      // exceptions.
      throw new IllegalArgumentException(keyEx.getMessage(), keyEx);
    }
  }

  /**
   * Process a data block and return its result.
   *
   * @param in     input data to the cipher.
   * @param inOff  offset within the input buffer where data starts.
   * @param length length of the data to be processed.
   * @return processed data.
   * @throws InvalidCipherTextException if the block size or the padding is invalid.
   */
  @Override
  public final byte[] processBlock(byte[] in, int inOff, int length) throws InvalidCipherTextException {
    try {
      // doFinal processes one whole block and resets the cipher, so each call needs a complete RSA
      // block.
      return cipher.doFinal(in, inOff, length);
    } catch (IllegalBlockSizeException ex) {
      throw new InvalidCipherTextException("Illegal block size: " + ex.getMessage());
    } catch (BadPaddingException ex) {
      throw new InvalidCipherTextException("Bad padding: " + ex.getMessage());
    }
  }

  /**
   * {@link RsaOaepCipher RsaOaepCipher} Builder.
   */
  public static final class Builder {

    private KeyPair keyPair = null;

    /**
     * Build a new {@link RsaOaepCipher RsaOaepCipher}.
     *
     * @return AsymmetricBlockCipher instance.
     * @throws IllegalStateException if mandatory parameters are missing.
     * @throws NoSuchAlgorithmException No such algorithm
     * @throws NoSuchPaddingException No such padding
     * @throws NoSuchProviderException No such provider
     */
    public final AsymmetricBlockCipher build()
        throws NoSuchAlgorithmException, NoSuchPaddingException, NoSuchProviderException {
      if (keyPair == null) {
        throw new IllegalStateException("RSA key pair is required");
      }
      return new RsaOaepCipher(keyPair, (byte) 0);
    }

    /**
     * @param keyPair RSA key pair
     * @return this
     */
    public final Builder setKeyPair(KeyPair keyPair) {
      if (keyPair == null) {
        throw new NullPointerException("RSA key pair cannot be null");
      }
      this.keyPair = keyPair;
      return this;
    }
  }
}
