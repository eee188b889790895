package com.fennevio.ia.internal;

/**
 * A cryptographic operation failed.
 */
public class CryptoFailureException extends Exception {
    public CryptoFailureException(String message) { super(message); }

    public CryptoFailureException(String message, Throwable cause) { super(message, cause); }
}
