package com.fennevio.ia.internal;

/**
 * Interface that defines the protection policy, lock and storage types.
 */
public interface ProtectionTypes
{

    /**
     * Policy types; ProtectionPolicies.createPolicy supports only PASSWORD, DEVICE and
     * BIOPASSWORD.
     */
    public enum PolicyType {
        NONE, PASSWORD, DEVICE, BIOPASSWORD
    }
    /**
     * Lock types; createPolicy rejects NOLOCK.
     */
    public enum LockType {
        NONE, NOLOCK, LOCK, DELAY, SILENT
    }
    public enum StorageType {
        sw, hw
    }

    
}
