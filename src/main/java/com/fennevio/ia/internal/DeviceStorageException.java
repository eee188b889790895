package com.fennevio.ia.internal;

/**
 * The device store could not be read or written.
 */
public class DeviceStorageException extends Exception {
    public DeviceStorageException(String message) { super(message); }

    public DeviceStorageException(String message, Throwable cause) { super(message, cause); }
}
