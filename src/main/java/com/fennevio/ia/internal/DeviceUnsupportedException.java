package com.fennevio.ia.internal;

/**
 * Exception type carrying only a message.
 */
public final class DeviceUnsupportedException extends MessageException {
    /**
     * There is no constructor that takes a cause.
     */
    public DeviceUnsupportedException(String message) {
        super(message);
    }
}
