package com.fennevio.ia.internal;

/**
 * The device configuration is not usable.
 */
public class DeviceConfigurationException extends Exception {
    public DeviceConfigurationException(String message) { super(message); }

    public DeviceConfigurationException(String message, Throwable cause) { super(message, cause); }
}
