package com.fennevio.ia.internal;

/**
 * The device store could not be accessed.
 */
public class DeviceAccessException extends Exception {
    public DeviceAccessException(String message) { super(message); }

    public DeviceAccessException(String message, Throwable cause) { super(message, cause); }
}
