package com.fennevio.ia.internal;

/**
 * Encrypted data could not be decrypted.
 */
public class DecryptionException extends Exception {
    public DecryptionException(String message) {
        super(message);
    }
}
