package com.fennevio.ia.internal;

/**
 * The device store holds unreadable data.
 */
public class DeviceDataException extends Exception {
    public DeviceDataException(String message) { super(message); }

    public DeviceDataException(String message, Throwable cause) { super(message, cause); }
}
