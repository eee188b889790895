/*
 * Storage contract for protection policies: fetch one by id, create one from a name, a lock policy
 * and properties, and update an existing policy's two property arrays by id. Lookup and update
 * declare PolicyLookupException, which creation does not.
 */
package com.fennevio.ia.internal;

import com.fennevio.ia.service.exception.InternalException;

public interface PolicyStore {
    ProtectionPolicyBase getPolicy(ProtectionPolicyBase.ProtectionPolicyId policyId) throws PolicyLookupException, StorageException, InternalException, PolicyReadException;

    /**
     * Creates a policy from a name, a lock policy and its properties.
     */
    ProtectionPolicyBase createPolicy(String name, AbstractLockPolicy lockPolicy, StoredParameter[] properties) throws StorageException, InternalException, PersistenceException, PolicyReadException;

    void updatePolicy(ProtectionPolicyBase.ProtectionPolicyId policyId, StoredParameter[] properties, StoredParameter[] extraProperties) throws PolicyLookupException, StorageException, InternalException, PersistenceException, PolicyReadException;
}
