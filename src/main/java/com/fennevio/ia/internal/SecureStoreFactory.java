/*
 * Hands out one shared SecureStore per store key, building it on first request and caching it in a
 * static map, and tears stores down again on reset. All public entry points funnel into
 * createOrLoadStore, differing only in store type, the autoReset flag they pass and how they treat
 * failures. getStore and openPersistentStore retry once with autoReset false when keystore access
 * fails with a ProviderException cause. Every public method is synchronized on the class, which is
 * the only guard around the shared map.
 */
package com.fennevio.ia.internal;

import com.fennevio.ia.service.exception.UnsupportedDeviceException;

import android.content.Context;

import java.security.ProviderException;
import java.util.AbstractMap;
import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SecureStoreFactory {

    private static final Logger logger = LoggerFactory.getLogger(SecureStoreFactory.class);

    /**
     * Keyed by the prefixed store name, so a volatile and a persistent store with the same name
     * live side by side; a plain HashMap, so any access must stay inside the class lock.
     */
    private static final HashMap<String, SecureStore> secureStoreMap = new HashMap();

    /**
     * Clear the store for the given {@code storeName} so no keys are present in the keystore. Also deletes all records
     * from the metadata database.
     *
     * @param context context for DB accesss.
     * @param storeName Name of store.
     */
    public static synchronized void resetStore(Context context, String storeName) {
        logger.debug("-->");

        logger.info("Reseting keystore and database for : {}", storeName);

        // The type is fixed to persistent here, so the else branch runs and the key equals
        // storeName unchanged, e.g. "wallet" stays "wallet"; a reset therefore never touches a
        // memory_ store.
        String currentStoreName = "persistent";
        if (currentStoreName.equals("volatile")) {
            // Volatile stores use the memory_ prefix so their aliases
            // don't clash with persistent ones.
            currentStoreName = "memory_";
        } else {
            currentStoreName = "";
        }
        currentStoreName = currentStoreName + storeName;

        logger.debug("Deleting key from keystore.");
        // Keystore entries, database records and the device key are all located by the same
        // prefixed name that createOrLoadStore used when building the store.
        KeyStoreManager.deleteKeyStore(context, currentStoreName);

        logger.debug("Deleting key from database.");
        SqliteDataStoreAdapter.deleteStore(context, currentStoreName);

        logger.debug("Clearing device key.");
        KeyStoreManager.clearDeviceKey(KeyStoreManager.getDeviceKey(currentStoreName));

        // Reset the password protector
        logger.debug("Resetting protector for: {}", storeName);
        PasswordProtector.reset(storeName);

        logger.debug("Deleting biometric key if it exists.");
        // String.valueOf turns a null name into "null"; for "wallet" the label becomes
        // "token.policy.biopassword.wallet".
        String macKeyLabel = "token.policy.biopassword.".concat(String.valueOf(storeName));
        KeyStoreManager.deleteKey(macKeyLabel);

        // if entry exists in map, then remove
        if (secureStoreMap.containsKey(currentStoreName)) {
            logger.debug("Cleaning up secure store map.");
            secureStoreMap.remove(currentStoreName);
        }
        logger.debug("Reset operation completed.");

        logger.debug("--<");
    }

    /**
     * Uses persistent storage with the caller's autoReset, wrapping any store failure in an
     * InitializationException that carries only the cause's message.
     */
    public static synchronized SecureStore getStore(Context context, String name, boolean autoReset,
            DataStoreOptions proto) throws UnsupportedDeviceException, InitializationException, WipedKeyStoreException {
        try {
            return createOrLoadStore("persistent", context, name, autoReset, proto);
        } catch (final StoreAlgorithmException | StoreKeyException | StoreProviderException | StoreIOException
                | StoreCertificateException | StorePaddingException | StoreParameterException ex) {
            logger.error("(InitializationException) Error in SecureStoreFactory", ex);
            throw new InitializationException(ex.getMessage());
        } catch (final KeyStoreAccessException e) {
            Throwable t = e.getCause();
            // Only a ProviderException cause earns a second attempt, and that attempt always
            // passes autoReset false; any failure in it is wrapped like the first.
            if (t instanceof ProviderException) {
                logger.info("Fallback to soft keystore due to ProviderException");
                try {
                    return createOrLoadStore("persistent", context, name, false, proto);
                } catch (final StoreAlgorithmException | StoreKeyException | StoreProviderException | StoreIOException
                        | StoreCertificateException | StorePaddingException | StoreParameterException
                        | KeyStoreAccessException ex1) {
                    logger.error("(InitializationException) Internal error when switching to soft key", ex1);
                    throw new InitializationException(ex1.getMessage());
                }
            } else {
                logger.error("(InitializationException) Internal error", e);
                throw new InitializationException(e.getMessage());
            }
        }
    }

    /**
     * Passes autoReset true and has no fallback: any store or keystore access failure becomes an
     * InitializationException.
     */
    public static final synchronized SecureStore openStore(String type, Context context, String name,
            DataStoreOptions proto) throws UnsupportedDeviceException, InitializationException, WipedKeyStoreException {
        try {
            return createOrLoadStore(type, context, name, true, proto);
        } catch (final StoreAlgorithmException | StoreKeyException | StoreProviderException | StoreIOException
                | KeyStoreAccessException | StoreCertificateException | StorePaddingException
                | StoreParameterException ex) {
            throw new InitializationException(ex.getMessage());
        }
    }

    private static SecureStore createOrLoadStore(String type, Context context, String name, boolean autoReset,
            DataStoreOptions proto)
            throws UnsupportedDeviceException, InitializationException, WipedKeyStoreException, StoreAlgorithmException, StoreKeyException, StoreProviderException, StoreIOException, KeyStoreAccessException, StoreCertificateException, StorePaddingException, StoreParameterException {
        String storePrefix = "";
        // Only the exact string "volatile" selects memory storage; any other type value is treated
        // as persistent, e.g. "volatile" with "cache" gives key "memory_cache".
        if (type.equals("volatile")) {
            // Volatile stores use the memory_ prefix so their aliases
            // don't clash with persistent ones.
            storePrefix = "memory_";
            logger.debug("Prefix set to: {}", storePrefix);
        }
        String key = storePrefix + name;
        logger.debug("Key generated: {}", key);

        try {
            logger.debug("Checking if secureStoreMap contains key");
            SecureStore store;
            // On a cache hit the stored instance is returned as is, so autoReset and proto only
            // matter for the call that first built the store.
            if (!secureStoreMap.containsKey(key)) {
                logger.debug("Key not found in secureStoreMap");
                if (type.equals("volatile")) {
                    logger.debug("Creating new SecureStore with MemoryDataStoreAdapter");
                    // The memory adapter is built from the context alone, so proto and autoReset
                    // are not used for volatile stores.
                    store = new SecureStore(context, key, new MemoryDataStoreAdapter(context));
                } else {
                    logger.debug("Creating new SecureStore with SqliteDataStoreAdapter");
                    store = new SecureStore(context, key, new SqliteDataStoreAdapter(context, key, proto),
                            autoReset);
                }
                logger.debug("Adding SecureStore to secureStoreMap");
                // Reached only when the constructor succeeded, so a failed build leaves nothing
                // cached and the next call tries again.
                secureStoreMap.put(key, store);
            } else {
                logger.debug("Key found in secureStoreMap");
                store = secureStoreMap.get(key);
                logger.debug("Checking device lock policy");
            }
            logger.debug("--< Returning SecureStore instance");
            return store;
        } catch (WipedKeyStoreException wipedKeyStoreException) {
            logger.error("Caught WipedKeyStoreException", wipedKeyStoreException);
            throw wipedKeyStoreException;
        } catch (UnsupportedDeviceException unsupportedDeviceException) {
            logger.error("Caught UnsupportedDeviceException", unsupportedDeviceException);
            throw unsupportedDeviceException;
        } catch (InitializationException initializationException) {
            logger.error("Caught InitializationException", initializationException);
            throw initializationException;
        }
    }

    /**
     * Same retry rule as getStore, but every exception, including one from the fallback attempt,
     * reaches the caller unwrapped.
     */
    public static synchronized SecureStore openPersistentStore(Context context, String name,
            DataStoreOptions proto)
            throws UnsupportedDeviceException, InitializationException, WipedKeyStoreException, StoreAlgorithmException, StoreKeyException, StoreProviderException, StoreIOException, KeyStoreAccessException, StoreCertificateException, StorePaddingException, StoreParameterException {
        try {
            return createOrLoadStore("persistent", context, name, true, proto);
        } catch (final KeyStoreAccessException e) {
            Throwable t = e.getCause();
            if (t instanceof ProviderException) {
                logger.info("Fallback to sw keystore");
                return createOrLoadStore("persistent", context, name, false, proto);
            } else {
                throw e;
            }
        }
    }
}
