package com.fennevio.ia.internal;

/**
 * Base of the exceptions that carry only a message.
 */
public class MessageException extends Exception {
    /**
     * Message-only base. DeviceUnsupportedException adds no fields.
     */
    public MessageException(String message) {
        super(message);
    }
}
