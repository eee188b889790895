package com.fennevio.ia.internal;

/**
 * The key was not found in its store.
 */
public class KeyLookupException extends Exception {
    public KeyLookupException(String message) { super(message); }

    public KeyLookupException(String message, Throwable cause) { super(message, cause); }
}
