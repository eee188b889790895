package com.fennevio.ia.internal;

/**
 * The key needs a biometric authentication first.
 */
public class FingerprintRequiredException extends Exception {
    public FingerprintRequiredException(String message) { super(message); }

    public FingerprintRequiredException(String message, Throwable cause) { super(message, cause); }
}
