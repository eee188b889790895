/*
 * Stored item that holds a key both as a Key object and as raw bytes, under a KeyItemId of type
 * "KEY".
 */
package com.fennevio.ia.internal;

import java.security.Key;
import java.util.Arrays;

import javax.crypto.spec.SecretKeySpec;

public final class KeyItem extends StoredItem {
    private byte[] keyBytes;
    private Key key;

    /**
     * For id 3, toString gives "KeyItemId 3", and ItemId.hashCode is built from that text.
     */
    public static final class KeyItemId extends ItemId {
        public KeyItemId(long id) {
            super(Long.toString(id), "KEY");
        }

        @Override
        public final String toString() {
            StringBuilder stringBuilder = new StringBuilder("KeyItemId ");
            stringBuilder.append(getId());
            return stringBuilder.toString();
        }
    }

    /**
     * Clears the inherited properties, zeroes the key bytes and drops the key.
     */
    @Override
    public final void wipe() {
        super.wipe();
        if (this.keyBytes != null) {
            Arrays.fill(this.keyBytes, (byte) 0);
        }
        this.key = null;
    }

    public final KeyItemId getKeyItemId() {
        return (KeyItemId) super.getIdentifier();
    }

    // Secret keys are rebuilt from the stored key bytes
    public final Key getKey() {
        if (this.key instanceof SecretKeySpec) {
            // Each call builds a new SecretKeySpec from keyBytes with the stored algorithm, so the
            // result reflects the bytes as they are at that moment.
            return new SecretKeySpec(this.keyBytes, this.key.getAlgorithm());
        }
        // After wipe the key field is null, so this returns null.
        return this.key;
    }

    public final byte[] getKeyBytes() {
        // Returns the stored array itself, which is the same array that wipe zeroes.
        return this.keyBytes;
    }

    public final Key getOriginalKey() {
        // Returns the stored Key instance as it is, without rebuilding it from the bytes.
        return this.key;
    }

    public KeyItem(KeyItemId keyItemId, String name, StoredParameter[] parameters, ProtectionPolicyBase.ProtectionPolicyId protectionPolicyId, Key key, byte[] keyBytes) {
        super(keyItemId, name, parameters, protectionPolicyId);
        this.key = key;
        this.keyBytes = keyBytes;
    }
}
