package com.fennevio.ia.internal;

/**
 * Encrypting or decrypting stored data failed.
 */
public class EncryptionException extends Exception {
    public EncryptionException(String message) { super(message); }

    public EncryptionException(String message, Throwable cause) { super(message, cause); }
}
