package com.fennevio.ia.internal;

/**
 * The device store is in an unexpected state.
 */
public class DeviceStateException extends Exception {
    public DeviceStateException(String message) { super(message); }

    public DeviceStateException(String message, Throwable cause) { super(message, cause); }
}
