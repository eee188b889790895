package com.fennevio.ia.internal;

/**
 * The device store could not be loaded.
 */
public class DeviceLoadException extends Exception {
    public DeviceLoadException(String message) { super(message); }

    public DeviceLoadException(String message, Throwable cause) { super(message, cause); }
}
