package com.fennevio.ia.internal;

/**
 * The key of the device store is missing or unusable.
 */
public class DeviceKeyException extends Exception {
    public DeviceKeyException(String message) { super(message); }

    public DeviceKeyException(String message, Throwable cause) { super(message, cause); }
}
