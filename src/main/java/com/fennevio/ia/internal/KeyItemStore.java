/*
 * Storage contract for key items. Reading a full key needs a Protector and declares the
 * authentication and fingerprint exceptions. Reading only a key's properties takes just the id and
 * declares none of those.
 */
package com.fennevio.ia.internal;

import com.fennevio.ia.service.exception.InternalException;

public interface KeyItemStore {
    KeyItem getKey(KeyItem.KeyItemId keyItemId, Protector protector) throws KeyAccessException, StorageException, InternalAuthenticationException, PasswordNotValidException, InternalException, BioAuthenticationRequiredException, NoFingerprintEnrolledException, PolicyNotEnabledException;

    StoredParameter[] getKeyProperties(KeyItem.KeyItemId keyItemId) throws KeyAccessException, StorageException, InternalException;

    void saveKey(KeyItem key) throws KeyAccessException, InternalException;
}
