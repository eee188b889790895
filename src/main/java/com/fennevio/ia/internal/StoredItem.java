/*
 * Base for stored entries that hold an identifier, a name, a protection policy id and an array of
 * parameters. The constructor turns a null parameter array into an empty one. wipe clears each
 * parameter and then drops the array, so getSets returns null afterwards.
 */
package com.fennevio.ia.internal;

abstract class StoredItem implements Wipeable {
    private String name;
    private ItemId identifier;
    private ProtectionPolicyBase.ProtectionPolicyId policy = null;
    private StoredParameter[] sets = null;

    @Override
    public void wipe() {
        if (this.sets != null) {
            for (StoredParameter parameter : this.sets) {
                if (parameter != null) {
                    parameter.wipe();
                }
            }
            this.sets = null;
        }
    }

    public void setSets(StoredParameter[] parameters) {
        this.sets = parameters;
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
        // Delegates to the identifier, so a null identifier makes this throw NullPointerException.
        return getIdentifier().toString();
    }

    public StoredItem(ItemId identifier, String name, StoredParameter[] parameters, ProtectionPolicyBase.ProtectionPolicyId protectionPolicyId) {
        this.identifier = identifier;
        this.name = name;
        if (parameters == null) {
            parameters = new StoredParameter[0];
        }
        this.sets = parameters;
        this.policy = protectionPolicyId;
    }
}
