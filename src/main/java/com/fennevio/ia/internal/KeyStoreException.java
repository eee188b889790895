/*
 * Base checked exception for key store errors, with an optional message and cause.
 */
package com.fennevio.ia.internal;

public class KeyStoreException extends Exception {

    public KeyStoreException(String s, Throwable cause) {
        super(s, cause);
    }

    public KeyStoreException(String s) {
        super(s);
    }

    public KeyStoreException() {
    }
}
