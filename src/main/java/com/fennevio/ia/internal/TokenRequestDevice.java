package com.fennevio.ia.internal;

/**
 * The device a token request is made for: its id and external id, each optional.
 */
public final class TokenRequestDevice {
    private final String deviceId;
    private final String externalId;

    /**
     * Either id may be null; both are stored unchanged.
     */
    public TokenRequestDevice(String deviceId, String externalId) {
        this.deviceId = deviceId;
        this.externalId = externalId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getExternalId() {
        return externalId;
    }
}
