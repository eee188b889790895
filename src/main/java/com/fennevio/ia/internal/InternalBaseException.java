package com.fennevio.ia.internal;

/**
 * Base of the internal failures with an optional cause.
 */
public class InternalBaseException extends Exception {
    public InternalBaseException(String message) {
        super(message);
    }

    public InternalBaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
