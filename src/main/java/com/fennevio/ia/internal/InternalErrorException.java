package com.fennevio.ia.internal;

/**
 * An internal operation (crypto, store) failed.
 */
public class InternalErrorException extends Exception {
    public InternalErrorException(String message) { super(message); }

    public InternalErrorException(String message, Throwable cause) { super(message, cause); }
}
