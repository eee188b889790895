package com.fennevio.ia.internal;

/**
 * A policy or key protection step failed.
 */
public class ProtectionException extends Exception {
    public ProtectionException(String message) {
        super(message);
    }

    /**
     * Keeps the cause, as Pkcs5Policy does when salt generation fails.
     */
    public ProtectionException(String message, Throwable cause) {
        super(message, cause);
    }
}
