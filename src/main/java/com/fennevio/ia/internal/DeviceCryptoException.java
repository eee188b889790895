package com.fennevio.ia.internal;

/**
 * A cryptographic operation on the device store failed.
 */
public class DeviceCryptoException extends Exception {
    public DeviceCryptoException(String message) { super(message); }

    public DeviceCryptoException(String message, Throwable cause) { super(message, cause); }
}
