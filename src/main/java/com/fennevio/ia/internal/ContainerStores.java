package com.fennevio.ia.internal;

/**
 * Finds an open store by its id and database name.
 */
public final class ContainerStores {
    private ContainerStores() {
    }

    public static ContainerStore openStore(String storeId, String databaseId) throws StorageException {
        ContainerStore store = SecureStoreManager.getOpenStore(storeId);
        if (store == null || !store.getDatabaseName().equals(databaseId)) {
            throw new StorageException("Store " + storeId + " is not open");
        }
        return store;
    }
}
