/*
 * Internal state failure whose message and optional cause are handed unchanged to
 * InternalBaseException.
 */
package com.fennevio.ia.internal;

public final class InternalStateException
        extends InternalBaseException {
    public InternalStateException(String message, Throwable cause) {
        super(message, cause);
    }

    public InternalStateException(String message) {
        super(message);
    }
}
