package com.fennevio.ia.internal;

/**
 * The device lacks what the SDK needs (e.g. a crypto algorithm).
 */
public class DeviceNotSupportedException extends Exception {
    public DeviceNotSupportedException(String message) { super(message); }

    public DeviceNotSupportedException(String message, Throwable cause) { super(message, cause); }
}
