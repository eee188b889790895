package com.fennevio.ia.internal;

import java.security.Key;

/**
 * A key read from a container store: its label, clear key material (when unlocked) and
 * parameters.
 */
public class KeyEntry {
    /** The protection policy of a stored key: unlocking it yields the session that opens the key. */
    public interface Policy {
        SecureSession unlock(char[] password) throws AuthenticationFailedException, ExpiredPasswordException,
                CryptoFailureException, FingerprintRequiredException, PasswordMissingException;
    }

    private final int itemId;
    private final String label;
    private Key key;
    private ParameterEntry[] parameters;

    public KeyEntry(int itemId, String label, Key key, ParameterEntry[] parameters) {
        this.itemId = itemId;
        this.label = label;
        this.key = key;
        this.parameters = parameters;
    }

    public int getItemId() { return itemId; }

    public String getLabel() { return label; }

    public Key getKey() { return key; }

    public ParameterEntry[] getParameters() { return parameters; }

    public void setParameters(ParameterEntry[] parameters) { this.parameters = parameters; }

    /** Forgets the key material. */
    public void release() {
        key = null;
    }
}
