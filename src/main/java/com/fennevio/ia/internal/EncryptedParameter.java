package com.fennevio.ia.internal;

/**
 * A parameter whose value is held encrypted: the encrypted bytes stand in for the characters.
 */
public class EncryptedParameter extends StoredParameter {
    private final byte[] data;

    public EncryptedParameter(String encoding, String name, String type, byte[] data) {
        // The plain value is passed as null, so the content is held only in data.
        super(encoding, name, type, null);
        this.data = data;
    }

    /**
     * Returns the held array itself, not a copy.
     */
    public final byte[] getData() {
        return data;
    }
}
