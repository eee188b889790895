package com.fennevio.ia.internal;

/**
 * Shared base for stored items: identifier, name, properties and policy id.
 */
abstract class StoredItem implements Wipeable {
    private String name;
    private ItemId identifier;
    private ProtectionPolicyBase.ProtectionPolicyId policy = null;
    private StoredParameter[] sets = null;

    /**
     * After wipe the sets become null, so getSets returns null from then on.
     */
    @Override
    public void wipe() {
        StoredParameter[] dLSetArr = this.sets;
        if (dLSetArr != null) {
            for (StoredParameter dLSet : dLSetArr) {
                if (dLSet != null) {
                    dLSet.wipe();
                }
            }
            this.sets = null;
        }
    }

    public void setSets(StoredParameter[] dLSetArr) {
        this.sets = dLSetArr;
    }

    public StoredParameter[] getSets() {
        return this.sets;
    }

    public String getName() {
        return this.name;
    }

    public ItemId getIdentifier() {
        return this.identifier;
    }

    public ProtectionPolicyBase.ProtectionPolicyId getPolicy() {
        return this.policy;
    }

    public void setPolicy(ProtectionPolicyBase.ProtectionPolicyId protectionPolicyId) {
        this.policy = protectionPolicyId;
    }

    @Override
    public String toString() {
        return getIdentifier().toString();
    }

    /**
     * A null properties array is stored as an empty array.
     */
    public StoredItem(ItemId identifier, String str, StoredParameter[] dLSetArr, ProtectionPolicyBase.ProtectionPolicyId protectionPolicyId) {
        this.identifier = identifier;
        this.name = str;
        if (dLSetArr == null) {
            dLSetArr = new StoredParameter[0];
        }
        this.sets = dLSetArr;
        this.policy = protectionPolicyId;
    }
}
