package com.fennevio.ia.internal;

/**
 * A key could not be created.
 */
public class KeyCreationException extends Exception {
    public KeyCreationException(String message) { super(message); }

    public KeyCreationException(String message, Throwable cause) { super(message, cause); }
}
