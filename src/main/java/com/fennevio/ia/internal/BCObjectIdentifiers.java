package com.fennevio.ia.internal;

/**
 * Exception type carrying only a message.
 */
public final class BCObjectIdentifiers extends MessageException {
    public BCObjectIdentifiers(String message) {
        super(message);
    }
}
