package com.fennevio.ia.internal;

/**
 * Checked exception that carries only a message.
 */
public final class BioAuthenticationRequiredException extends Exception {
    public BioAuthenticationRequiredException(String message) {
        super(message);
    }
}
