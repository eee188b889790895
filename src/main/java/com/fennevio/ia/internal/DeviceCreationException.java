package com.fennevio.ia.internal;

/**
 * The device instance could not be created.
 */
public class DeviceCreationException extends Exception {
    public DeviceCreationException(String message) { super(message); }

    public DeviceCreationException(String message, Throwable cause) { super(message, cause); }
}
