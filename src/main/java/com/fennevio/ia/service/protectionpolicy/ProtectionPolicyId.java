package com.fennevio.ia.service.protectionpolicy;

/**
 * Identifier of a protection policy in a store.
 */
public class ProtectionPolicyId {
    private final String id;

    public ProtectionPolicyId(String id) {
        this.id = id;
    }

    public String getId() { return id; }

    @Override
    public boolean equals(Object o) { return o instanceof ProtectionPolicyId && id.equals(((ProtectionPolicyId) o).id); }

    @Override
    public int hashCode() { return id.hashCode(); }

    @Override
    public String toString() { return id; }
}
