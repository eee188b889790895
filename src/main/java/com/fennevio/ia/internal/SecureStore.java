/*
 * Keeps labelled data items and key items in a DataItemStorage, each encrypted by the
 * PolicyGenerator of its protection policy, with key material held in a DeviceKeyStore addressed
 * by the item's numeric id. The constructor either builds a new store or reopens an existing one.
 * A new store gets a system internal policy, a device key (or a software entropy key), a system
 * default policy and a few bookkeeping items. Reopening loads both system policies and checks that
 * the recorded device key mode is consistent. Reads and writes under password policies first pass
 * expiry and password checks, which keep an encrypted lock counter, and a failed decryption falls
 * back to PolicyRecovery. A key item shares its id with a placeholder data item whose data is
 * "KEY", and AES keys over 32 bytes are split into two keystore entries flagged by a KeyParts
 * parameter.
 */
package com.fennevio.ia.internal;

import com.fennevio.ia.service.exception.UnsupportedDeviceException;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.spec.SecretKeySpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * SecureStore implementation
 *
 */
public final class SecureStore implements KeyItemStore, SecureStoreConstants {

    private static final Logger LOG = LoggerFactory.getLogger(SecureStore.class);

    /**
     * Backing store for data item rows, key-item placeholder rows and policy records; every read,
     * write and search in this class goes through it, and its getDatabase() is handed over
     * whenever a policy generator or policy is rebuilt.
     */
    private DataItemStorage storage;
    private String storeFilename;
    /**
     * Holds the protected key material, addressed by key item id, or by id plus ".1" and ".2" for
     * split AES keys. It is assigned in the constructor on both paths, and addDeviceKey, readKey
     * and storeKey all depend on it being set.
     */
    private DeviceKeyStore keyStore;
    /**
     * Generator for the system internal policy; it is assigned only on the new-store path, where
     * addDeviceKey uses it to protect the device or entropy key item.
     */
    private PolicyGenerator systemPolicy;
    /**
     * Generator for the system default policy. It encrypts lock counters, the lock parameters of
     * non-system policies and the metadata of new policies, and getPolicy passes it to
     * StoredPolicy.load. It is still null when the constructor first calls getPolicy.
     */
    private PolicyGenerator defaultPolicy;
    private Context context;
    /**
     * True when a software entropy key stands in for the hardware device key. It selects the
     * branch in addDeviceKey and, with the hardware-backed check, decides whether key material is
     * written to keyStore; hasSoftKey can set it as a side effect.
     */
    private boolean useSoftKey;
    /**
     * Derived from the file name in the constructor; it is both the label of the hardware device
     * key item and the alias looked up in the Android key store.
     */
    private String deviceKeyAlias;
    /**
     * Marks whether useHardwareKeyStore has already looked up the marker item, so the lookup runs
     * at most once per successful call.
     */
    private boolean hardwareKeyChecked;
    /**
     * Cached result of useHardwareKeyStore; it starts true and is only cleared when the
     * "hardwareKeyStore" marker item is absent.
     */
    private boolean hardwareKeyStore;
    /**
     * Defaults to true; setProperties can turn it off, and then checkPasswordExpiry returns
     * without any check.
     */
    private boolean passwordExpiryCheck;

    /**
     * Replaced by the map given to setProperties; within this class it is only written, the
     * settings it carries are applied in setProperties.
     */
    private Map<String, String> properties= new HashMap<>();

    /**
     * secure Store constructor
     *
     * @param applicationContext application context
     * @param filename data file name
     * @param store data item storage
     * @param isAllowed whether the hardware key store may be used
     */
    SecureStore(Context applicationContext, String filename, DataItemStorage store, boolean isAllowed)
            throws UnsupportedDeviceException, InitializationException, InvalidPasswordException, RequiredParameterException, AuthenticationException, SecureDataNotFoundException,
            InternalErrorException, ProtectionPolicyNotEnabledException, FingerprintNotEnrolledException, FingerprintAuthenticationRequiredException, WipedKeyStoreException {

        // The defaults are set before any storage access because getPolicy, hasSoftKey and
        // useHardwareKeyStore below read these fields; hardwareKeyStore starts true so that only a
        // missing marker item can clear it.
        hardwareKeyStore = true;
        hardwareKeyChecked = false;
        useSoftKey = false;
        deviceKeyAlias = null;
        passwordExpiryCheck = true;
        this.properties= new HashMap<>();

        this.context = applicationContext;
        this.storeFilename = filename;
        this.storage = store;

        LOG.debug("-->");

        try {
            LOG.debug("Initializing datastore with filename: " + filename);

            // The alias depends only on the file name and stays fixed for the life of this object,
            // so stores with different file names look for different device key entries.
            deviceKeyAlias = DeviceKeyStore.deviceKeyAlias(filename);

            SystemInternalPolicy systemInternalPolicy = null;
            SystemDefaultPolicy systemDefaultPolicy;
            boolean emptyStore = false;

            // A store counts as new when either system policy cannot be read:
            // ProtectionPolicyNotFoundException from getPolicy sets emptyStore. defaultPolicy is
            // still null here, so StoredPolicy.load receives null for it.
            try {
                systemInternalPolicy = (SystemInternalPolicy) getPolicy(SystemInternalPolicy.ID);
                systemDefaultPolicy = (SystemDefaultPolicy) getPolicy(SystemDefaultPolicy.ID);
            } catch (ProtectionPolicyNotFoundException e) {
                LOG.debug("Ensure is new store");
                emptyStore = true;
                systemDefaultPolicy = null;
            }

            LOG.debug("Initializing keystore with filename: " + filename);


            if (emptyStore) {
                LOG.info("Configuring NEW SecureStore...");
                LOG.debug("We make a container reset in the case we have something on the database.");
                // Existing rows and keystore entries for this file name are cleared first, so a
                // store that holds the internal policy but lacks the default policy starts again
                // from nothing instead of mixing old and new records.
                store.reset(true);

                KeyStoreCleaner.clear(context, filename);

                LOG.debug("Initializing System Internal Policy");
                // The internal policy is built from a fixed PolicyAlias; systemPolicy and keyStore
                // are created before addDeviceKey because that method generates and stores the key
                // through both of them.
                Parameter[] systemInternalPolicyProps = {
                    new Parameter("PolicyAlias",
                    "SystemInternalPolicy".toCharArray())};
                SystemInternalPolicy systemInternalStateGenerator = new SystemInternalPolicy(systemInternalPolicyProps);
                systemPolicy = new InternalPolicyGenerator(systemInternalStateGenerator,
                        systemInternalStateGenerator.getSecret());

                // Soft mode is chosen when the caller disallows the hardware key store or the
                // device lacks one; e.g. isAllowed false gives useSoftKey true even on supported
                // hardware. The keystore is then opened hardware-backed only when useSoftKey is
                // false.
                useSoftKey = (!isAllowed || !DeviceKeyStore.isHardwareKeyStoreSupported());
                keyStore = new DeviceKeyStore(
                        context, filename,
                        systemInternalStateGenerator.getKeyStoreSecret(), !useSoftKey);

                LOG.debug("Storing System Internal Policy");
                LockPolicy systemInternalState = systemInternalStateGenerator.getLockPolicy();
                // The internal policy is stored under its fixed ID with its type and lock type
                // converted straight to bytes, without passing through defaultPolicy, which does
                // not exist yet at this point.
                store.addPolicy(
                        SystemInternalPolicy.ID,
                        DataUtils.toBytes(systemInternalStateGenerator.getType().toCharArray()),
                        systemInternalStateGenerator.getParameters(),
                        DataUtils.toBytes(systemInternalState.getType().toCharArray()),
                        systemInternalState.getParameters());

                KeyItem deviceKey = null;

                try {
                    LOG.debug("Initializing DeviceProtector");

                    // In hardware mode the key item is labelled deviceKeyAlias; in soft mode the
                    // label becomes "System EntropyKey", the exact label hasSoftKey searches for
                    // when the store is reopened.
                    deviceKey = addDeviceKey("System");

                    LOG.debug("DeviceKey/EntropyKey stored as "
                            + deviceKey.getId().toString()
                            + " with " + systemInternalStateGenerator.getType());

                } catch (RequiredParameterException | InternalErrorException | UnsupportedDeviceException
                        | AuthenticationException | InvalidPasswordException | SecureDataNotFoundException
                        | FingerprintNotEnrolledException | FingerprintAuthenticationRequiredException
                        | InitializationException | ProtectionPolicyNotEnabledException e) {
                    // Failures are logged and rethrown unchanged; the outer catch blocks log them
                    // once more before they leave the constructor.
                    LOG.error("Add device key failed: " + e.getMessage());
                    throw e;
                }

                LOG.debug("Storing System Default Policy");
                Parameter[] systemDefaultPolicyProps = {
                    new Parameter("PolicyAlias",
                    "SystemDefaultPolicy".toCharArray())};

                // The default policy records the id of the device or entropy key item created
                // above as its entropy key id.
                SystemDefaultPolicy systemDefaultStateGenerator = new SystemDefaultPolicy(systemDefaultPolicyProps);
                systemDefaultStateGenerator.setEntropyKeyId(deviceKey.getId());

                LockPolicy systemDefaultState = systemDefaultStateGenerator.getLockPolicy();

                store.addPolicy(
                        SystemDefaultPolicy.ID,
                        DataUtils.toBytes(systemDefaultStateGenerator.getType().toCharArray()),
                        systemDefaultStateGenerator.getParameters(),
                        DataUtils.toBytes(systemDefaultState.getType().toCharArray()),
                        systemDefaultState.getParameters());

                LOG.debug("Initializing System Default Policy");
                // defaultPolicy is assigned only after both system policies are stored; the
                // bookkeeping items written next are encrypted with it, so this order must hold.
                defaultPolicy = PolicyGeneratorFactory.createSystemDefault(context, systemDefaultStateGenerator,
                        systemInternalStateGenerator, null, keyStore);

                LOG.debug("Initializing DeviceSN");
                // A random UUID is stored under "devicesn"; updateDeviceSerialNumber later
                // replaces it. isProtected is false, so no password check runs for these
                // bookkeeping items.
                storeDataItem("devicesn", null,
                        DataUtils.toBytes(UUID.randomUUID().toString().toCharArray()),
                        defaultPolicy, false);

                // The "keystoreadapter" item is stored the same way with the text v1 as its data.
                storeDataItem("keystoreadapter", null,
                        DataUtils.toBytes("v1".toCharArray()),
                        defaultPolicy, false);

                // The "hardwareKeyStore" item is written only in hardware mode, with the text
                // "true" as data; on reopen useHardwareKeyStore treats its absence as soft mode,
                // so the mode chosen here is read back from it.
                if (!useSoftKey) {
                    addDataItem("hardwareKeyStore", null,
                            DataUtils.toBytes(String.valueOf(!useSoftKey).toCharArray()),
                            defaultPolicy);
                }
            } else {

                LOG.info("Not a new SecureStore...");

                // On reopen the mode is read back from storage: hasSoftKey looks for the "System
                // EntropyKey" key item and useHardwareKeyStore for the "hardwareKeyStore" marker.
                useSoftKey = hasSoftKey();

                // Exactly one of the two markers must be present. Both present (true == true) or
                // both absent (false == false) means the store records no single device key mode,
                // and opening stops with InternalErrorException.
                if (useHardwareKeyStore() == useSoftKey) {
                    LOG.error("(InternalErrorException) SecureStore inconsistent device key configuration: useHardwareKeyStore=" + useHardwareKeyStore()
                            + ", useSoftKey=" + useSoftKey);
                    throw new InternalErrorException("SecureStore inconsistent device key configuration: useHardwareKeyStore=" + useHardwareKeyStore()
                            + ", useSoftKey=" + useSoftKey);
                }

                // When the device supports a hardware key store, the alias is missing from the
                // Android key store and the store is not in soft mode, the device key is treated
                // as lost and opening fails with WipedKeyStoreException.
                if (DeviceKeyStore.isHardwareKeyStoreSupported() && !softKeyEnabled() && !useSoftKey) {
                    LOG.error("(WipedKeyStoreException) secure store has no device key at all; it has probably been lost due to a change of lock policy of the device");
                    throw new WipedKeyStoreException("WipedKeyStoreException - unable to find the device key");
                }

                LOG.debug("Initializing System Default Policy");
                // keyStore is assigned inside the argument list, with the secret from the loaded
                // internal policy and the recorded mode, so it is set before createSystemDefault
                // receives it. systemPolicy stays unset on this path.
                defaultPolicy = PolicyGeneratorFactory.createSystemDefault(context, systemDefaultPolicy,
                        systemInternalPolicy, null,
                        keyStore = new DeviceKeyStore(context, filename, systemInternalPolicy.getKeyStoreSecret(),
                                useHardwareKeyStore()));
            }
            LOG.info("Ready");
        } catch (WipedKeyStoreException e) {
            // Each checked exception is logged with its type and rethrown as it is; none is
            // wrapped, so callers see the same exception types the steps above raise.
            LOG.error("<-- (WipedKeyStoreException) init secure store failed error", e.getMessage());
            throw e;
        } catch (UnsupportedDeviceException e) {
            LOG.error("<-- (UnsupportedDeviceException) Device error", e);
            throw e;
        } catch (ProtectionPolicyNotEnabledException e) {
            LOG.error("<-- (ProtectionPolicyNotEnabledException) init secure store failed error", e.getMessage());
            throw e;
        } catch (AuthenticationException e) {
            LOG.error("<-- (AuthenticationException) init secure store failed error", e.getMessage());
            throw e;
        } catch (InvalidPasswordException e) {
            LOG.error("<-- (InvalidPasswordException) init secure store failed error", e.getMessage());
            throw e;
        } catch (SecureDataNotFoundException e) {
            LOG.error("<-- (SecureDataNotFoundException) init secure store failed error", e.getMessage());
            throw e;
        } catch (FingerprintNotEnrolledException e) {
            LOG.error("<-- (FingerprintNotEnrolledException) init secure store failed error", e.getMessage());
            throw e;
        } catch (FingerprintAuthenticationRequiredException e) {
            LOG.error("<-- (FingerprintAuthenticationRequiredException) init secure store failed error", e.getMessage());
            throw e;
        } catch (RequiredParameterException e) {
            LOG.error("<-- (RequiredParameterException) init secure store failed error", e.getMessage());
            throw e;
        } catch (InternalErrorException e) {
            LOG.error("<-- (InternalErrorException) unexpected init failure", e.getMessage());
            throw e;
        } catch (InitializationException e) {
            LOG.error("<-- (InitializationException) init secure store failed error", e.getMessage());
            throw e;
        }

        LOG.debug("--<");

    }

    /**
     * update data item data
     *
     * @param data existing data to be updated
     * @param policyGenerator policy generator
     * @param isProtected this data was protected with the current policy (may
     * not be the case if we are re-protecting)
     */
    private void writeDataItem(DataItem data, PolicyGenerator policyGenerator, boolean isProtected)
            throws RequiredParameterException, UnsupportedDeviceException,
            InternalErrorException, AuthenticationException,
            InvalidPasswordException, SecureDataNotFoundException,
            FingerprintAuthenticationRequiredException, FingerprintNotEnrolledException,
            ProtectionPolicyNotEnabledException {

        // Re-encrypts the item's current data with policyGenerator and overwrites the stored row
        // by id, adding the PKCS5 iteration parameter when absent. isProtected false skips the
        // expiry and password checks; storeKey, updateDeviceSerialNumber's callers and
        // changePassword rely on this when the check already ran or items are being re-protected.
        LOG.debug("--> id = " + data.getId());

        // The password is fetched once so the finally block below can clear it after the storage
        // update, whether that update succeeds or fails.
        char[] password = policyGenerator.getPassword();

        if (isProtected) {
            ProtectionPolicy policyParameters = policyGenerator.getPolicy();
            if (policyParameters instanceof PasswordPolicy) {
                checkPasswordExpiry((PasswordPolicy) policyParameters);
                checkPassword((PasswordPolicy) policyParameters, password);
            }
        }

        LOG.debug("Encrypting data with policy " + policyGenerator.getClass().getSimpleName() + "...");

        // The whole plain data is encrypted before the storage call; a failure here reaches the
        // caller with its own checked type instead of being wrapped.
        byte[] protectedData = policyGenerator.encrypt(data.getData());

        try {

            Parameter[] updatedDataItemParams = withIterationCount(data.getParameters());

            LOG.debug("Updating ItemData in DB");

            storage.updateDataItem(data.getId(), protectedData, updatedDataItemParams);

            LOG.debug("Updated ItemData");

        } catch (Throwable e) {
            // Any storage failure, runtime errors included, becomes InternalErrorException with
            // the cause attached.
            LOG.error("<--(InternalErrorException) Cannot update data", e);
            throw new InternalErrorException("Update DataItem write failure", e);
        } finally {
            // wipe out pass from memory
            if (!DataUtils.isEmpty(password)) {
                // Overwrites the password chars with Character.MIN_VALUE; null or empty arrays are
                // left alone.
                Arrays.fill(password, Character.MIN_VALUE);
            }
        }

        LOG.debug("--<");
    }

    /**
     * add a key item from its encoded form
     *
     * @param alias key label
     * @param parameters key associated parameters
     * @param entry the private key, public key or secret key
     * @param rawEntry encoded key
     * @param policyGenerator policy generator
     * @return keyItem
     */
    public KeyItem addKeyItemFromEncoded(
            String alias, Parameter[] parameters, Key entry,
            byte[] rawEntry, PolicyGenerator policyGenerator)
            throws RequiredParameterException, UnsupportedDeviceException,
            InvalidPasswordException, InternalErrorException,
            AuthenticationException, FingerprintAuthenticationRequiredException,
            FingerprintNotEnrolledException, ProtectionPolicyNotEnabledException {

        // Same flow as addKeyItem, except the key written to the keystore is rebuilt from
        // rawEntry; entry only decides the kind of key and is what the returned KeyItem carries.
        LOG.debug("-->");

        // A null or empty alias is rejected before any storage write.
        if (DataUtils.isEmpty(alias)) {
            throw new RequiredParameterException("label parameter is required", "label");
        } else {

            LOG.debug("addKeyItem " + String.valueOf(alias));

            // The password is checked here once; storeDataItem is then called with isProtected
            // false so the check, and the lock counter update it makes, are not repeated.
            ProtectionPolicy policyParameters = policyGenerator.getPolicy();

            char[] password = policyGenerator.getPassword();

            if (policyParameters instanceof PasswordPolicy) {
                checkPasswordExpiry((PasswordPolicy) policyParameters);
                checkPassword((PasswordPolicy) policyParameters, password);
            }

            // The placeholder row holds the bytes of "KEY" and its generated id becomes the key
            // item id, e.g. row id "17" gives KeyItem.Id 17; the id string must parse as a long.
            DataItem item = storeDataItem(
                    alias, parameters,
                    DataUtils.toBytes("KEY".toCharArray()),
                    policyGenerator, false);

            String idString = item.getId().getValue();
            KeyItem.Id keyItemId = new KeyItem.Id(Long.parseLong(idString));

            ProtectionPolicy.Id id = policyGenerator.getPolicy().getId();

            // A hardware-backed device key stays in the hardware key store, so only the
            // placeholder row is written and the item is returned without storeKey. readKey
            // mirrors this by calling getDeviceKey for the same alias.
            if (keyStore.isHardwareBacked() && !useSoftKey && deviceKeyAlias.equals(alias)) {
                LOG.debug("Added DeviceKey " + keyItemId + " (" + policyGenerator.getClass().getSimpleName() + ")");
                return new KeyItem(keyItemId, alias, parameters, id, entry, rawEntry);
            }

            try {

                LOG.debug("Encrypting key with policy " + policyGenerator.getClass().getSimpleName() + "...");

                Key protectedKey;

                // Private keys are decoded as PKCS#8 and public keys as X.509 encoded, both as RSA
                // through CryptoProvider.NAME; anything else is wrapped as raw AES bytes, so
                // rawEntry must match the kind of entry.
                if (entry instanceof PrivateKey) {
                    PrivateKey privKey = KeyFactory.
                            getInstance("RSA", CryptoProvider.NAME).
                            generatePrivate(new PKCS8EncodedKeySpec(rawEntry));
                    protectedKey= privKey;
                } else if (entry instanceof PublicKey) {
                    PublicKey pubKey = KeyFactory.
                            getInstance("RSA", CryptoProvider.NAME).
                            generatePublic(new X509EncodedKeySpec(rawEntry));
                    protectedKey= pubKey;
                } else {
                    protectedKey = new SecretKeySpec(rawEntry, "AES");
                }

                // isUpdateAllowed is false here, since a freshly created id is being written
                // rather than an existing entry replaced.
                storeKey(policyGenerator,
                        protectedKey,
                        item, keyStore, keyItemId, parameters, false);

                LOG.debug("Added Key " + keyItemId + " (" + policyGenerator.getClass().getSimpleName() + ")");

            } catch (RequiredParameterException e) {
                // A missing certificate chain and FingerprintAuthenticationRequiredException pass
                // through unchanged; every other failure becomes InternalErrorException. The
                // placeholder row has already been stored when either happens.
                LOG.error("<-- (RequiredParameterException) PrivateKey requires certificate chain", e);
                throw e;
            } catch (FingerprintAuthenticationRequiredException e) {
                LOG.error("<-- (FingerprintAuthenticationRequiredException) PrivateKey requires certificate chain", e);
                throw e;
            } catch (Throwable e) {
                LOG.error("<-- (InternalErrorException) KeyItem add '" + String.valueOf(alias) + "' failed! " , e);
                throw new InternalErrorException("AddKeyItem write failure", e);
            }

            // The returned KeyItem carries the caller's entry object and rawEntry, not the
            // protected form written to the keystore.
            KeyItem keyItem = new KeyItem(keyItemId, alias, parameters, id, entry, rawEntry);
            LOG.debug("<-- returned " + String.valueOf(keyItem));
            return keyItem;
        }
    }

    /**
     * get current Keystore *
     *
     * @return DeviceKeyStore
     */
    public DeviceKeyStore getKeyStore() {
        return keyStore;

    }

    /**
     * get key items from their labels *
     *
     * @param labels item labels
     * @param policyGenerator policy generator
     * @return keyItems
     */
    public KeyItem[] getKeyItems(String[] labels, PolicyGenerator policyGenerator)
            throws SecureDataNotFoundException, RequiredParameterException,
            AuthenticationException, InvalidPasswordException,
            InternalErrorException {

        // Reads the placeholder rows for all labels in one call, which also runs the password
        // checks, then decrypts each key from keyStore. keyItemsState[i] is paired with labels[i],
        // so the rows are taken in label order.
        LOG.debug("-->");

        KeyItem[] keyItems = null;

        try {

            ProtectionPolicy policyState = policyGenerator.getPolicy();

            DataItem[] keyItemsState = readDataItems(labels, policyGenerator);

            keyItems = new KeyItem[keyItemsState.length];

            for (int i = 0; i < keyItemsState.length; i++) {

                ItemId id = keyItemsState[i].getId();
                KeyItem.Id keyItemId = new KeyItem.Id(Long.parseLong(id.getValue()));

                LOG.debug("Get keys params");
                Parameter[] parameters = keyItemsState[i].getParameters();
                Parameter symmetricKeyParts;

                LOG.debug("Find  KeyParts in params");
                // KeyParts marks a key that storeKey wrote as two keystore entries; only its
                // presence is used, not its value.
                symmetricKeyParts = Parameters.find(parameters, "KeyParts");

                boolean symetric = (symmetricKeyParts != null) ? true : false;

                Key decryptedKey = readKey(labels[i], keyItemId, policyGenerator, symetric);

                // A null key means neither the keystore nor recovery produced one; it is reported
                // as InternalErrorException, which the catch below rethrows.
                if (decryptedKey == null)
                {
                    throw new InternalErrorException("Missing KeyItem " + keyItemId + " " + labels[i] + " (" + policyState.getType() + ")");
                }

                // The KeyItem gets the key cut to any KeyLength parameter, while the raw encoded
                // bytes keep the full decrypted key.
                Key truncatedKey = truncateKey(parameters, decryptedKey);

                LOG.debug("Found KeyItem {} {} ( {} )", keyItemId, labels[i], policyState.getType());

                keyItems[i] = new KeyItem(keyItemId, labels[i], keyItemsState[i].getParameters(),
                        policyState.getId(), truncatedKey, decryptedKey.getEncoded());
            }

        } catch (RequiredParameterException e) {
            // Known checked types are rethrown after logging; anything else, including fingerprint
            // and device exceptions this method does not declare, becomes InternalErrorException.
            LOG.error("<--(RequiredParameterException)", e);
            throw e;
        } catch (SecureDataNotFoundException e) {
            LOG.error("<--(SecureDataNotFoundException)", e);
            throw e;
        } catch (AuthenticationException e) {
            LOG.error("<--(AuthenticationException) Bad password", e);
            throw e;
        } catch (InvalidPasswordException e) {
            LOG.error("<--(InvalidPasswordException)", e);
            throw e;
        } catch (InternalErrorException e) {
            LOG.error("<--(InternalErrorException): Unexpected failure", e);
            throw e;
        } catch (Throwable e) {
            LOG.error("<-- (InternalErrorException) Unexpected failure", e);
            throw new InternalErrorException("ReadKeyItem failure", e);
        }

        LOG.debug("<-- returned KeyItems");
        return keyItems;
    }

    /**
     * get file name *
     *
     * @return String file name
     */
    public String getFilename() {
        return storeFilename;
    }

    /**
     * secure Store constructor
     *
     * @param applicationContext android application context
     * @param filename secure store file name
     * @param store data item storage
     */
    SecureStore(Context applicationContext, String filename, DataItemStorage store)
            throws UnsupportedDeviceException, InitializationException, WipedKeyStoreException,
            RequiredParameterException, AuthenticationException, InvalidPasswordException,
            SecureDataNotFoundException, InternalErrorException, ProtectionPolicyNotEnabledException,
            FingerprintNotEnrolledException, FingerprintAuthenticationRequiredException {
        // Delegates with isAllowed true, so a new store uses the hardware key store whenever
        // DeviceKeyStore reports support for it.
        this(applicationContext, filename, store, true);
    }

    /**
     * read a key from the keystore and decrypt it with the policy *
     *
     * @param alias key label
     * @param keyItemId key item id
     * @param policyGenerator policy generator
     * @param isSymetric whether the key is stored in two parts
     * @return decrypted key
     */
    private Key readKey(String alias, KeyItem.Id keyItemId, PolicyGenerator policyGenerator, boolean isSymetric)
            throws SecureDataNotFoundException, AuthenticationException, InternalErrorException, UnsupportedDeviceException, FingerprintAuthenticationRequiredException, FingerprintNotEnrolledException, ProtectionPolicyNotEnabledException, RequiredParameterException {

        // Returns the plain key for a key item. A hardware device key comes straight from
        // keyStore.getDeviceKey; every other key is read in protected form from keyStore with the
        // policy's keystore password and decrypted by the policy generator.
        LOG.debug("--> Alias = " + alias + ", id = " + keyItemId);

        Key decryptedKey = null;
        Key decryptedSymetricKeyPart1;
        Key decryptedSymetricKeyPart2;


        // Only the device key alias in hardware mode takes this path; the same alias in soft mode
        // falls through to the normal keystore read.
        if (!useSoftKey && useHardwareKeyStore()) {
            if (deviceKeyAlias.equals(alias)) {
                LOG.debug("Read DeviceKey " + String.valueOf(keyItemId));
                decryptedKey = keyStore.getDeviceKey();
            }
        }

        // The keystore password is a separate value from the user password that checkPassword
        // tests; it opens the keystore entries below.
        char[] password = policyGenerator.getKeyStorePassword();

        if (decryptedKey == null) {
            try {
                Key encryptedKey = null;
                try {

                    // Split keys are read from the aliases "<id>.1" and "<id>.2" that storeKey
                    // wrote and joined in that order; e.g. parts of 32 and 16 bytes give a 48-byte
                    // AES key spec that is then decrypted as a whole.
                    if (isSymetric) {
                        LOG.debug("The key is split into two parts.");
                        LOG.debug("Retrieving the first part of the key with ID: " + keyItemId + ".1");
                        decryptedSymetricKeyPart1 = keyStore.getKey((keyItemId + ".1"), password);
                        LOG.debug("Successfully retrieved the first part of the key.");
                        LOG.debug("Retrieving the second part of the key with ID: " + keyItemId + ".2");
                        decryptedSymetricKeyPart2 = keyStore.getKey((keyItemId + ".2"), password);
                        LOG.debug("Successfully retrieved the second part of the key.");
                        LOG.debug("Creating a new SecretKeySpec with the concatenated key bytes.");
                        byte[] encryptedData = concat(decryptedSymetricKeyPart1.getEncoded(), decryptedSymetricKeyPart2.getEncoded());
                        encryptedKey =  new SecretKeySpec(encryptedData, "AES");
                        LOG.debug("Successfully created the SecretKeySpec from the concatenated key bytes.");
                    } else {
                        // Unsplit keys are looked up under DeviceKeyStore.keyAlias(keyItemId); a
                        // KeyStoreException on either path becomes InternalErrorException carrying
                        // only the message.
                        LOG.debug("The key is not split. Retrieving the key with ID: " + String.valueOf(keyItemId));
                        encryptedKey = keyStore.getKey(DeviceKeyStore.keyAlias(keyItemId), password);
                        LOG.debug("Successfully retrieved the key.");
                    }

                } catch (KeyStoreException e) {
                    LOG.error("<-- (InternalErrorException) KeyStoreException", e);
                    throw new InternalErrorException(e.getMessage());
                }

                // A null entry from the keystore leaves decryptedKey null, which the callers turn
                // into InternalErrorException.
                if (encryptedKey != null) {
                    LOG.debug("Decrypting key with policy " + policyGenerator.getClass().getSimpleName() + "...");
                    decryptedKey = policyGenerator.decryptKey(encryptedKey);
                }
            } catch (AuthenticationException e) {
                // A bad policy password first tries PolicyRecovery.recoverKey, whose result is
                // returned directly; if recovery fails with InternalErrorException the original
                // AuthenticationException is thrown instead.
                LOG.debug("AuthenticationException) Bad password", e);
                try {
                    return new PolicyRecovery(storage, policyGenerator)
                            .recoverKey(keyItemId, alias, keyStore, this, "AES", isSymetric);
                } catch (InternalErrorException e2) {
                    LOG.error("<-- (InternalErrorException)", e2);
                    throw e;
                }
            } finally {
                // wipe out pass from memory
                if (!DataUtils.isEmpty(password)) {
                    Arrays.fill(password, Character.MIN_VALUE);
                }
            }
        } else {
            LOG.debug("Using DeviceKey from TEE");
        }

        LOG.debug("<--");

        return decryptedKey;
    }

    /**
     * add a key item
     *
     * @param alias key label
     * @param parameters key associated parameters
     * @param entry the private key, public key or secret key
     * @param policyGenerator policy generator
     * @return keyItem
     */

    public KeyItem addKeyItem(
            String alias, Parameter[] parameters, Key entry,
            PolicyGenerator policyGenerator)
            throws RequiredParameterException, UnsupportedDeviceException,
            AuthenticationException, InvalidPasswordException,
            InternalErrorException, FingerprintNotEnrolledException,
            FingerprintAuthenticationRequiredException, ProtectionPolicyNotEnabledException {

        // Stores entry as given and returns entry.getEncoded() as the raw bytes. addDeviceKey
        // calls it with systemPolicy for both the hardware device key and soft entropy keys.
        LOG.debug("-->");

        if (DataUtils.isEmpty(alias)) {
            throw new RequiredParameterException("label parameter is required", "label");
        } else {

            LOG.debug("addKeyItem " + String.valueOf(alias));

            ProtectionPolicy policyParameters = policyGenerator.getPolicy();

            char[] password = policyGenerator.getPassword();

            if (policyParameters instanceof PasswordPolicy) {
                checkPasswordExpiry((PasswordPolicy) policyParameters);
                checkPassword((PasswordPolicy) policyParameters, password);
            }

            DataItem item = storeDataItem(
                    alias, parameters,
                    DataUtils.toBytes("KEY".toCharArray()),
                    policyGenerator, false);

            String idString = item.getId().getValue();
            KeyItem.Id keyItemId = new KeyItem.Id(Long.parseLong(idString));

            ProtectionPolicy.Id id = policyGenerator.getPolicy().getId();

            // As in addKeyItemFromEncoded, the hardware device key gets only its placeholder row
            // and no keystore write.
            if (keyStore.isHardwareBacked() && !useSoftKey && deviceKeyAlias.equals(alias)) {
                LOG.debug("Added DeviceKey " + keyItemId + " (" + policyGenerator.getClass().getSimpleName() + ")");
                return new KeyItem(keyItemId, alias, parameters, id, entry, entry.getEncoded());
            }

            try {

                storeKey(policyGenerator,
                        entry,
                        item, keyStore, keyItemId, parameters, false);

                LOG.debug("Added Key " + keyItemId + " (" + policyGenerator.getClass().getSimpleName() + ")");
            } catch (RequiredParameterException e) {
                LOG.error("<-- (RequiredParameterException) PrivateKey requires certificate chain", e);
                throw e;
            } catch (Throwable e) {
                // Unlike addKeyItemFromEncoded, FingerprintAuthenticationRequiredException from
                // storeKey is wrapped as InternalErrorException here.
                LOG.error("<-- (InternalErrorException): KeyItem add '" + alias + "' failed! ", e);
                throw new InternalErrorException("AddKeyItem write failure", e);
            }

            KeyItem keyItem = new KeyItem(keyItemId, alias, parameters, id, entry, entry.getEncoded());
            LOG.debug("<-- returned " + keyItem);
            return keyItem;
        }
    }

    /**
     * get the lock tries counter of a policy *
     *
     * @param getAttempt protection policy id
     * @return counter
     */
    private int getLockCounter(ProtectionPolicy.Id getAttempt) throws InternalErrorException {

        // Reloads the policy from storage instead of using a caller's copy, so the count reflects
        // the last updateLockCounter write. LockTriesCounter is read as a long and narrowed to
        // int; a missing parameter counts as 0, and any failure, a missing policy included,
        // becomes InternalErrorException.
        LOG.debug("--> id  = " + String.valueOf(getAttempt));

        int count = 0;

        try {
            ProtectionPolicy state = getPolicy(getAttempt);
            LockPolicy dataPolicyState = state.getLockPolicy();

            Parameter lockTriesElem = Parameters.find(dataPolicyState.getParameters(), "LockTriesCounter");

            if (lockTriesElem != null) {
                count = (int) DataUtils.toLong(lockTriesElem.getValue());
            }

        } catch (Throwable e) {
            LOG.error("<--(InternalErrorException) " + e.getMessage());
            throw new InternalErrorException("Unexpected Error", e);
        }

        LOG.debug("--< returned count " + String.valueOf(count));

        return count;
    }

    /**
     * add data item *
     *
     * @param alias a label
     * @param parameters item parameters
     * @param rawData binary object
     * @param policyGenerator policy generator
     * @param isProtected whether the policy password is checked
     * @return dataItem
     */
    private DataItem storeDataItem(String alias, Parameter[] parameters, byte[] rawData,
            PolicyGenerator policyGenerator, boolean isProtected)
            throws UnsupportedDeviceException, RequiredParameterException,
            InvalidPasswordException, AuthenticationException,
            InternalErrorException, FingerprintAuthenticationRequiredException,
            FingerprintNotEnrolledException, ProtectionPolicyNotEnabledException {

        // Encrypts rawData with the policy, inserts a new row under alias with the policy's id,
        // and returns the item storage created. Callers that already checked the password pass
        // isProtected false.
        LOG.debug("--> alias = " + String.valueOf(alias));

        byte[] encryptedData = null;
        DataItem itemData = null;

        ProtectionPolicy policyParameters = policyGenerator.getPolicy();

        if (isProtected) {
            char[] password = policyGenerator.getPassword();

            if (policyParameters instanceof PasswordPolicy) {
                checkPasswordExpiry((PasswordPolicy) policyParameters);
                checkPassword((PasswordPolicy) policyParameters, password);
            }
        }

        LOG.debug("Encrypting data with policy " + policyGenerator.getClass().getSimpleName() + "...");

        // Encryption runs outside the try, so its own checked exceptions reach the caller
        // unwrapped; only the storage insert is wrapped.
        encryptedData = policyGenerator.encrypt(rawData);

        try {

            Parameter[] updatedDataItemParams = withIterationCount(parameters);

            LOG.debug("Adding ItemData to DB");

            itemData = storage.addDataItem(alias, encryptedData, updatedDataItemParams,
                    policyParameters.getId());

            // The stored row holds ciphertext, but the returned item has rawData set back, so
            // callers such as addKeyItem see the plain content and the generated id.
            itemData.setData(rawData);

            LOG.debug("Added ItemData");

        } catch (Throwable e) {
            LOG.error("<--(InternalErrorException) Cannot add data", e);
            throw new InternalErrorException("AddDataItem write failure", e);
        }

        LOG.debug("<-- Return data item");

        return itemData;
    }

    /**
     * is the device has a soft key installed *
     *
     * @return true if a softkey is already installed
     */
    public boolean hasSoftKey() {
        // The label is the one addDeviceKey gives the soft entropy key for the alias "System" when
        // a store is created. Any lookup failure counts as no soft key; a hit also sets
        // useSoftKey.
        String keyAlias = "System " + "EntropyKey";

        KeyItem.Id[] symbianDeviceKey;

        try {
            symbianDeviceKey = (KeyItem.Id[]) storage.findIdsByLabel("KEY", keyAlias);
        } catch (Throwable ex) {
            return false;
        }

        if (symbianDeviceKey != null && !DataUtils.isEmpty(symbianDeviceKey)) {
            LOG.debug("Using soft key");
            useSoftKey = true;
            return true;
        }

        return false;
    }

    /**
     * check the password of a password policy and update its lock counter *
     *
     * @param policyState protection policy parameters
     * @param oldPassword password to check
     */
    private void checkPassword(ProtectionPolicy policyState, char[] oldPassword)
            throws InternalErrorException, AuthenticationException,
            InvalidPasswordException, FingerprintNotEnrolledException,
            FingerprintAuthenticationRequiredException, ProtectionPolicyNotEnabledException {

        // Non-password policies pass without a check. The lock check runs first, so a locked
        // policy fails with AuthenticationException before the password is looked at.
        if (!(policyState instanceof PasswordPolicy)) {
            return;
        }

        int count = checkLockCounter(policyState);

        ProtectionPolicy.Id policyIdentifier = policyState.getId();
        byte[] plainPassword = ((PasswordPolicy) policyState).getPasswordDigest();
        boolean authFailure = false;

        // Without a stored digest the candidate password is proven by decrypting the first data
        // item of the policy with a generator built from it. A policy with no items passes, and an
        // AuthenticationException gets one PolicyRecovery attempt before counting as failure.
        if (plainPassword == null) {

            DataItem changePasswordDataItem = null;
            PolicyGenerator defaultPolicyGenerator = null;

            try {

                defaultPolicyGenerator = PolicyGeneratorFactory.createForPolicy(context, storeFilename,
                        storage.getDatabase(), policyState, oldPassword);

                DataItem.Id[] changeItems = storage.findDataItemIdsByPolicy(policyIdentifier);

                if (changeItems != null && changeItems.length > 0) {
                    changePasswordDataItem = storage.readDataItem(changeItems[0], true);
                    defaultPolicyGenerator.decrypt(changePasswordDataItem.getData());
                }
                authFailure = false;
            } catch (AuthenticationException authenticationException) {
                PolicyRecovery policyRecovery = new PolicyRecovery(storage, defaultPolicyGenerator);
                try {
                    policyRecovery.recoverDataItem(changePasswordDataItem);
                    authFailure = false;
                } catch (InternalErrorException e) {
                    authFailure = true;
                }
            } catch (UnsupportedDeviceException e) {
                // Device, parameter and not-found errors while building the generator or reading
                // the item become InternalErrorException and leave the lock counter untouched.
                throw new InternalErrorException(e.getMessage(), e);
            } catch (RequiredParameterException e) {
                throw new InternalErrorException(e.getMessage(), e);
            } catch (SecureDataNotFoundException e) {
                throw new InternalErrorException(e.getMessage(), e);
            }

        } else {
            // With a digest, the candidate is digested the same way and compared byte by byte; a
            // length mismatch fails at once, otherwise the index stops at the first differing
            // byte. E.g. digests of 32 bytes differing at byte 5 leave i at 5, not 32, so
            // authFailure is set.
            byte[] oldPass = ((PasswordPolicy) policyState).digest(oldPassword);

            if (oldPass.length != plainPassword.length) {
                authFailure = true;
            } else {
                int i = 0;

                for (i = 0; i < oldPass.length; i++) {
                    if (oldPass[i] != plainPassword[i]) {
                        break;
                    }
                }

                if (i != oldPass.length) {
                    authFailure = true;
                }
            }
        }

        // A failure from either branch gets a second opinion from
        // PolicyRecovery.isAuthenticationFailure, which can clear it; from here on only its answer
        // counts.
        try {
            if (authFailure) {

                PolicyGenerator defaultPolicyState = PolicyGeneratorFactory.createForPolicy(context, storeFilename,
                        storage.getDatabase(), policyState, oldPassword);
                PolicyRecovery pagerPolicyStateGen = new PolicyRecovery(storage, defaultPolicyState);
                authFailure = pagerPolicyStateGen.isAuthenticationFailure(plainPassword, oldPassword, policyState, this);
            }
        } catch (UnsupportedDeviceException | RequiredParameterException | InternalErrorException ex) {
            throw new InternalErrorException(ex.getMessage());
        }

        // A failure stores count + 1, e.g. counter 2 becomes 3 and the next checkLockCounter
        // compares that with the lock policy; success resets the stored counter to 0. With no lock
        // the count is -1 and updateLockCounter stores nothing.
        if (authFailure) {
            updateLockCounter(policyState, count + 1);
            ProtectionPolicies.updateLockParameters(policyState.getLockPolicy(), count + 1, true);
        } else {
            ProtectionPolicies.updateLockParameters(policyState.getLockPolicy(), count, false);
            updateLockCounter(policyState, 0);
        }

    }

    /**
     * add the PKCS5 iteration parameter if it is missing
     */
    private static Parameter[] withIterationCount(Parameter[] parameters) {

        // Adds a PKCS5iteration parameter of type Integer with value 10000 only when none is
        // present; an existing one is kept as it is. Callers must use the returned array, not the
        // one passed in.
        LOG.debug("-->");

        Parameter[] resParams;
        Parameter iterationElem;

        iterationElem = Parameters.find(parameters, "PKCS5iteration");
        if (iterationElem == null) {

            iterationElem = new Parameter("NONE",
                    "PKCS5iteration",
                    "Integer",
                    "10000".toCharArray());

            resParams = Parameters.put(parameters, iterationElem);
        } else {
            resParams = parameters;
        }

        LOG.debug("--<");

        return resParams;
    }

    public void addKeyItems(KeyItem[] keyItems, PolicyGenerator policyGenerator) throws RequiredParameterException, UnsupportedDeviceException, AuthenticationException, InvalidPasswordException, InternalErrorException {

        // Batch form of addKeyItem: one password check, one placeholder insert for all items, then
        // each key written to keyStore under the id storage assigned. ids[i] is matched to
        // keyItems[i], so the ids are taken in input order.
        LOG.debug("-->");

        char[] password = null;

        try {

            // Each placeholder carries the label, parameters and policy id of its KeyItem, a null
            // id and the "KEY" bytes; storeDataItems then replaces the data with ciphertext and
            // the policy id with the generator's.
            DataItem[] updatedKeyItems = new DataItem[keyItems.length];

            ProtectionPolicy policyParameters = policyGenerator.getPolicy();

            char[] policyPassword = policyGenerator.getPassword();

            if (policyParameters instanceof PasswordPolicy) {
                checkPasswordExpiry((PasswordPolicy) policyParameters);
                checkPassword((PasswordPolicy) policyParameters, policyPassword);
            }

            for (int i = 0; i < keyItems.length; i++) {
                byte[] keyType = DataUtils.toBytes("KEY".toCharArray());
                updatedKeyItems[i] = new DataItem(null, // id is assigned when the item is stored
                        keyItems[i].getLabel(),
                        keyItems[i].getParameters(),
                        keyItems[i].getPolicyId(), keyType);
            }

            // resetLock false, because the password was checked just above.
            DataItem.Id[] ids = storeDataItems(updatedKeyItems, policyGenerator, false);

            // This keystore password is held only so the finally block can clear it; storeKey
            // fetches its own copy for each key.
            password = policyGenerator.getKeyStorePassword();

            for (int i = 0; i < ids.length; i++) {
                String itemId = ids[i].getValue();
                String label = keyItems[i].getLabel();
                KeyItem.Id keyItemId = new KeyItem.Id(Long.parseLong(itemId));

                // The hardware device key gets no keystore write, the same rule addKeyItem
                // applies.
                if (keyStore.isHardwareBacked() && deviceKeyAlias.equals(label) && !useSoftKey) {
                    // Add DeviceKey
                    LOG.debug("Added DeviceKey " + keyItemId + " (" + policyGenerator.getClass().getSimpleName() + ")");
                } else {

                    LOG.debug("Encrypting key with policy " + policyGenerator.getClass().getSimpleName() + "...");

                    // The placeholder is read back with the checks on, which runs the expiry and
                    // password checks once per key, and gives storeKey an item whose parameters it
                    // can extend with KeyParts.
                    DataItem keyItem = readDataItem(ids[i], policyGenerator, true, true);

                    storeKey(
                            policyGenerator,
                            keyItems[i].getKey(),
                            keyItem,
                            keyStore, keyItemId, keyItem.getParameters(), false);
                }
                LOG.debug("Added Key " + keyItemId + " (" + policyGenerator.getClass().getSimpleName() + ")");
            }

            LOG.debug("<-- returned ");
        } catch (UnsupportedDeviceException e) {
            LOG.error("<-- (UnsupportedDeviceException)", e);
            throw e;
        } catch (AuthenticationException e) {
            LOG.error("<-- (AuthenticationException)", e);
            throw e;
        } catch (InvalidPasswordException e) {
            LOG.error("<-- (InvalidPasswordException)", e);
            throw e;
        } catch (RequiredParameterException e) {
            LOG.error("<-- (RequiredParameterException)", e);
            throw e;
        } catch (Throwable e) {
            // Four checked types pass through above; every other failure, including fingerprint
            // and policy-enabled exceptions this method does not declare, becomes
            // InternalErrorException.
            LOG.error("<-- (InternalErrorException) KeyItem add failed! ", e);
            throw new InternalErrorException("AddKeyItem write failure", e);
        } finally {
            // wipe out pass from memory
            if (!DataUtils.isEmpty(password)) {
                Arrays.fill(password, Character.MIN_VALUE);
            }
        }
    }

    /**
     * get data items from their labels *
     *
     * @param labels item labels
     * @param policyGenerator policy generator
     * @return dataItems
     */
    private DataItem[] readDataItems(String[] labels, PolicyGenerator policyGenerator)
            throws SecureDataNotFoundException, RequiredParameterException,
            AuthenticationException, InvalidPasswordException,
            InternalErrorException, FingerprintAuthenticationRequiredException,
            FingerprintNotEnrolledException, ProtectionPolicyNotEnabledException {

        // Checks the password, reads all labels in one storage call, then decrypts every found
        // item in one decryptAll call. Positions stay aligned: a missing item leaves a null both
        // in the item array and in the ciphertext list.
        LOG.debug("<--");

        ProtectionPolicy policyParameters = policyGenerator.getPolicy();

        try {
            char[] password = policyGenerator.getPassword();

            if (policyParameters instanceof PasswordPolicy) {
                checkPasswordExpiry((PasswordPolicy) policyParameters);
                checkPassword((PasswordPolicy) policyParameters, password);
            }
        } catch (UnsupportedDeviceException e) {
            // UnsupportedDeviceException from the policy checks becomes InternalErrorException
            // carrying only the message.
            throw new InternalErrorException(e.getMessage());
        }

        checkLabels(labels);

        // Every label is searched by alias; the flag array has one entry per label.
        boolean[] findByAlias = new boolean[labels.length];

        for (int i = 0; i < labels.length; i++) {
            findByAlias[i] = true;
        }

        DataItem[] dataItems = storage.readDataItems(labels, findByAlias);

        // Only a null result counts as not found; an array with null entries is returned with
        // those entries left empty.
        if (dataItems == null) {
            throw new SecureDataNotFoundException("DataItem read failure", "no items found");
        } else {

            ArrayList<byte[]> encryptedDataList = new ArrayList<>();
            byte[] encryptedData;
            List<byte[]> rawDataList;

            for (int i = 0; i < dataItems.length; i++) {
                DataItem dataItem = dataItems[i];
                if (dataItem != null) {
                    encryptedData = dataItem.getData();
                    encryptedDataList.add(encryptedData);
                } else {
                    encryptedDataList.add(null);
                }
            }

            try {

                rawDataList = policyGenerator.decryptAll(encryptedDataList);
            } catch (AuthenticationException e) {

                // A bad password falls back to PolicyRecovery.recoverDataItems and returns its
                // result directly, skipping the loop below; if recovery fails the original
                // AuthenticationException is thrown.
                LOG.debug("AuthenticationException) Unexpected error", e.getMessage());

                PolicyRecovery pagerPolicyStateGen = new PolicyRecovery(storage, policyGenerator);

                try {
                    return pagerPolicyStateGen.recoverDataItems(dataItems);
                } catch (InternalErrorException e2) {
                    LOG.error("<--(AuthenticationException) Bad password", e);
                    throw e;
                }

            } catch (InternalErrorException e) {
                LOG.error("<--(InternalErrorException) Unexpected error", e);
                throw e;
            } catch (Throwable e) {
                LOG.error("<--(InternalErrorException) Cannot find data", e);
                throw new InternalErrorException("DataItem read failure", e);
            }

            // Each decrypted value replaces the ciphertext in the item at the same index; e.g. for
            // labels {a, b} with b missing, only dataItems[0] gets plain data.
            for (int i = 0; i < rawDataList.size(); i++) {

                if (rawDataList.get(i) != null) {
                    LOG.debug("Decrypting data with policy " + policyGenerator.getClass().getSimpleName() + "... " + i);

                    byte[] rawData = (byte[]) rawDataList.get(i);

                    dataItems[i].setData(rawData);
                } else {
                    LOG.debug("No Decrypting data");
                }
            }
        }

        LOG.debug("<-- returned " + dataItems.length + " dataItems");

        return dataItems;
    }

    /**
     * get data item from its id *
     *
     * @param id id
     * @param policyGenerator policy generator
     * @param isProtected whether the policy password is checked
     * @param resetLock passed to the storage read
     * @return dataItem
     */
    private DataItem readDataItem(DataItem.Id id, PolicyGenerator policyGenerator, boolean isProtected, boolean resetLock)
            throws SecureDataNotFoundException, RequiredParameterException,
            AuthenticationException, InvalidPasswordException,
            InternalErrorException, FingerprintAuthenticationRequiredException,
            FingerprintNotEnrolledException, ProtectionPolicyNotEnabledException {

        // Reads one row by id and replaces its ciphertext with plain data. isProtected decides
        // whether expiry and password are checked; resetLock is passed unchanged to
        // storage.readDataItem.
        LOG.debug("--> id = " + String.valueOf(id));

        DataItem dataItem = null;

        if (id == null) {
            LOG.error("<--(RequiredParameterException) DataItemId required");
            throw new RequiredParameterException("DataItemId ID parameter is required", "Identifier");
        } else {
            try {
                ProtectionPolicy policyParameters = policyGenerator.getPolicy();

                if (isProtected) {

                    char[] password = policyGenerator.getPassword();

                    if (policyParameters instanceof PasswordPolicy) {
                        checkPasswordExpiry((PasswordPolicy) policyParameters);
                        checkPassword((PasswordPolicy) policyParameters, password);
                    }
                }

                dataItem = storage.readDataItem(id, resetLock);

                LOG.debug("Decrypting data with policy " + policyGenerator.getClass().getSimpleName() + "...");

                byte[] encryptedData = dataItem.getData();
                byte[] rawData = policyGenerator.decrypt(encryptedData);
                dataItem.setData(rawData);
            } catch (InvalidPasswordException e) {
                // InvalidPasswordException is rethrown as it is, ahead of the
                // AuthenticationException handler.
                LOG.error("<--(InvalidPasswordException) Expired", e);
                throw e;
            } catch (AuthenticationException e) {

                // A bad password tries PolicyRecovery.recoverDataItem on the row read above and
                // returns its result; if that fails the original AuthenticationException is
                // thrown.
                LOG.debug("AuthenticationException Unexpected error", e.getMessage());

                PolicyRecovery pagerPolicyStateGen = new PolicyRecovery(storage, policyGenerator);

                try {
                    return pagerPolicyStateGen.recoverDataItem(dataItem);
                } catch (InternalErrorException e2) {
                    LOG.error("<--(AuthenticationException) Bad password", e);
                    throw e;
                }

            } catch (InternalErrorException e) {
                LOG.error("<--(InternalErrorException) Unexpected error", e);
                throw e;
            } catch (Throwable e) {
                LOG.error("<--(InternalErrorException) Cannot find data", e);
                throw new InternalErrorException("DataItem read failure", e);
            }
        }

        LOG.debug("<-- returned DataItem");

        return dataItem;
    }

    /**
     * update a protection policy *
     *
     * @param id protection policy id
     * @param parameters policy parameters
     * @param idenitfiers lock policy parameters, encrypted unless the policy is a system policy
     */
    public void updatePolicy(ProtectionPolicy.Id id, Parameter[] parameters,
            Parameter[] idenitfiers)
            throws ProtectionPolicyNotFoundException, RequiredParameterException,
            InternalErrorException {

        // Writes the policy parameters and lock parameters of an existing policy. The two system
        // policies store their lock parameters as given; any other policy's are encrypted with
        // defaultPolicy first, so defaultPolicy must be set before this is called for them. A null
        // id is rejected.
        LOG.debug("--> id = " + String.valueOf(id));

        if (id != null) {
            Parameter[] updatedDataItemPolicyParams;

            // isStateplane is true only for the system default policy; together with the internal
            // policy ID it selects the unencrypted path.
            boolean isStateplane = id.equals(SystemDefaultPolicy.ID);

            if (isStateplane || id.equals(SystemInternalPolicy.ID)) {
                updatedDataItemPolicyParams = idenitfiers;
            } else {
                updatedDataItemPolicyParams = Parameters.encrypt(idenitfiers, defaultPolicy);
            }

            storage.updatePolicy(id, parameters, updatedDataItemPolicyParams);
        } else {
            LOG.error("<--(RequiredParameterException) PolicyId required");
            throw new RequiredParameterException("ProtectionPolicy parameter is required", "ProtectionPolicy");
        }

        LOG.debug("--<");

    }

    /**
     * get a protection policy from its ID *
     *
     * @param id protection policy id
     * @return protection policy
     */
    public ProtectionPolicy getPolicy(ProtectionPolicy.Id id)
            throws ProtectionPolicyNotFoundException, InternalErrorException,
            RequiredParameterException {

        // Reads the stored policy and turns it into a ProtectionPolicy with StoredPolicy.load.
        // ProtectionPolicyNotFoundException from storage.readPolicy reaches the caller unwrapped,
        // which the constructor relies on to detect a new store; failures inside load become
        // InternalErrorException.
        LOG.debug("--> id = " + String.valueOf(id));

        ProtectionPolicy policyState = null;

        if (id != null) {

            StoredPolicy policyParameters = storage.readPolicy(id);

            try {
                policyState = policyParameters.load(context, storeFilename,
                        defaultPolicy, storage.getDatabase());
            } catch (Throwable e) {
                LOG.error("<--(InternalErrorException) " + e.toString());
                throw new InternalErrorException("Unexpected error", e);
            }

        } else {
            LOG.error("<--(RequiredParameterException) PolicyId required");
            throw new RequiredParameterException("ProtectionPolicy ID parameter is required", "Identifier");
        }

        LOG.debug("<-- returned policy");

        return policyState;
    }

    /**
     * check the password expiry and the password of a password policy
     *
     * @param policyState password policy
     * @param password password to check
     */
    public void verifyPassword(ProtectionPolicy policyState, char[] password)
            throws PasswordExpiredException, AuthenticationException, InvalidPasswordException,
            FingerprintNotEnrolledException, FingerprintAuthenticationRequiredException, InternalErrorException,
            ProtectionPolicyNotEnabledException {
        // The casts require a PasswordPolicy; any other policy fails with ClassCastException.
        // Expiry is checked before the password, so an expired password fails without touching the
        // lock counter.
        checkPasswordExpiry((PasswordPolicy) policyState);
        checkPassword((PasswordPolicy) policyState, password);
    }

    private void checkPasswordExpiry(PasswordPolicy pass) throws PasswordExpiredException {
        long days;

        // The passwordExpiryCheck property can switch the whole check off.
        if (!passwordExpiryCheck) {
            return;
        }

        // A forced change fails at once and reports the current time as the expiry time.
        if (pass.isChangeRequired()) {
            String error = "Password change is required";
            LOG.error("<--(PasswordExpiredException) " + error);
            throw new PasswordExpiredException(error, System.currentTimeMillis());
        }

        days = pass.daysSinceLastChange();
        LOG.debug(days + " days since last password change");

        int maxDate = pass.getMaxAgeDays();

        // The age check applies only when the maximum age is positive. E.g. a maximum of 90 days
        // and 95 days since the change gives "expired 5 days ago" and an expiry time of the last
        // change plus 90 × 86400000 = 7,776,000,000 ms; exactly 90 days already fails.
        if (maxDate > 0 && (days >= maxDate)) {
            String errorDesc = "Password change is required (expired " + (days
                    - maxDate) + " days ago)";
            LOG.error("<--(PasswordExpiredException) " + errorDesc);
            long lastChange = pass.getLastChangeTime();
            long expiryTime = lastChange + (pass.getMaxAgeDays() * 86400000L);
            throw new PasswordExpiredException(errorDesc, expiryTime);
        }
    }

    /**
     * Create a protection policy. For device and password policies an entropy
     * key is generated when no entropy key id is given.
     *
     * @param type the type of policy
     * @param policyData lock policy type and parameters
     * @param parameters policy parameters
     * @return protection policy
     */
    public ProtectionPolicy createPolicy(String type, PolicyTemplate policyData,
            Parameter[] parameters)
            throws InternalErrorException, RequiredParameterException,
            SecureDataNotFoundException, FingerprintNotEnrolledException, UnsupportedDeviceException,
            AuthenticationException, WipedKeyStoreException, FingerprintAuthenticationRequiredException,
            InvalidPasswordException, InitializationException,
            ProtectionPolicyNotEnabledException {

        // Creates a new protection policy record. Device, password and biometric-password policies
        // need an entropyKeyId parameter; when it is missing addDeviceKey(type) supplies one, e.g.
        // type "PASSWORD" in soft mode gets a key labelled "PASSWORD EntropyKey", while hardware
        // mode reuses the single device key.
        LOG.debug("--> type = " + String.valueOf(type));

        if (DataUtils.isEmpty(type)) {
            LOG.error("<--(RequiredParameterException) Type required");
            throw new RequiredParameterException("Type parameter is required", "TypeParameter");
        }

        if (type.equals(ProtectionTypes.PolicyType.DEVICE.name())
                || type.equals(ProtectionTypes.PolicyType.PASSWORD.name())
                || type.equals(ProtectionTypes.PolicyType.BIOPASSWORD.name())) {

            Parameter entropyKeyIdent = Parameters.find(parameters, "entropyKeyId");
            if (DataUtils.isEmpty(entropyKeyIdent)) {
                LOG.debug("Generating new Entropy Key for type {}", type);
                try {

                    KeyItem itemData = addDeviceKey(type);

                    String idString = itemData.getId().getValue();

                    entropyKeyIdent = new Parameter(
                            "NONE",
                            "entropyKeyId",
                            "long",
                            idString.toCharArray());

                    // The key item id is added as a long-typed parameter, and parameters is
                    // replaced by the array Parameters.put returns.
                    parameters = Parameters.put(parameters, entropyKeyIdent);
                } catch (InternalErrorException e) {
                    LOG.error("<--(InternalErrorException) Failure generating entropy key", e);
                    throw e;
                } catch (Throwable e) {
                    LOG.error("<--(InternalErrorException) Failure generating entropy key", e);
                    throw new InternalErrorException("Unable to generate new device entropy key", e);
                }
            } else {
                LOG.debug("Entropy Key already exists");
            }
        }

        ProtectionPolicy.Id policyId;

        String protectionParameters = policyData.getLockType();

        LOG.debug("Create ProtectionPolicy " + type
                + " with lockPolicy " + protectionParameters);

        // The lock parameters are encrypted with defaultPolicy for storage, while the plain ones
        // go to ProtectionPolicies.create below.
        EncryptedParameter[] rawProtectionParameters = Parameters.encrypt(
                policyData.getParameters(),
                defaultPolicy);

        byte[] idEncrypted;
        byte[] parametersEncrypted;

        // Policy type and lock type are encrypted in one encryptAll call and taken back by index:
        // 0 for the type, 1 for the lock type.
        try {
            ArrayList<byte[]> rawDataList = new ArrayList<>();

            rawDataList.add(DataUtils.toBytes(type.toCharArray()));
            rawDataList.add(DataUtils.toBytes(protectionParameters.toCharArray()));
            List<byte[]> encryptedDataList = defaultPolicy.encryptAll(rawDataList);

            idEncrypted = encryptedDataList.get(0);
            parametersEncrypted = encryptedDataList.get(1);

        } catch (InternalErrorException e) {
            LOG.error("<--(InternalErrorException) Failure generating entropy key", e);
            throw e;
        } catch (Throwable e) {
            LOG.error("<--(InternalErrorException) Failure generating entropy key", e);
            throw new InternalErrorException("Unable to generate new device entropy key", e);
        }
        // A null id lets storage assign the policy id, which the returned policy then carries.
        policyId = storage.addPolicy(null, idEncrypted, parameters, parametersEncrypted, rawProtectionParameters);

        ProtectionPolicy policyState = ProtectionPolicies.create(context, storeFilename,
                storage.getDatabase(), policyId, type, parameters, protectionParameters,
                policyData.getParameters());

        LOG.debug("<-- returned policy " + policyId.toString());

        return policyState;
    }

    /**
     * save datastore
     */
    public void save() throws InitializationException, InternalErrorException, StoreSaveException {
        // Persists through the storage; this class keeps no separate buffer of changes.
        storage.save();
    }

    /**
     * get protection policy Id for a data item label *
     *
     * @param alias label
     * @return protection policy ID
     */
    public ProtectionPolicy.Id getPolicyIdForLabel(String alias)
            throws RequiredParameterException, SecureDataNotFoundException,
            InternalErrorException {

        // Looks up one label without a password check or decryption, only to read its policy id. A
        // null result or a missing row ends in SecureDataNotFoundException naming the alias.
        LOG.debug("--> Alias = " + String.valueOf(alias));

        ProtectionPolicy.Id policyId = null;
        DataItem[] dataItems;

        String[] labels = {alias};

        boolean[] findByAlias = {true};

        try {
            dataItems = storage.readDataItems(labels, findByAlias);
        } catch (Throwable e) {
            LOG.error("<--(InternalErrorException) Cannot find data", e);
            throw new InternalErrorException("Database read failure", e);
        }

        if (dataItems != null) {
            DataItem dataItem = dataItems[0];

            if (dataItem != null) {
                policyId = dataItem.getPolicyId();
                LOG.debug("<-- returned policyId " + String.valueOf(policyId));
                return policyId;
            }
        }
        LOG.error("<--(SecureDataNoteFoundException) " + alias + " not found");
        throw new SecureDataNotFoundException("alias is not valid", alias);
    }

    /**
     * check labels *
     *
     * @param labels labels to be checked
     * @throws RequiredParameterException label have not been defined
     */
    private static void checkLabels(String[] labels) throws RequiredParameterException {

        // A null array or any null label is rejected; empty strings and an empty array pass.
        if (labels == null) {
            LOG.error("<-- RequiredParameterException) labels are required");
            throw new RequiredParameterException(
                    "alias parameter is required",
                    "Identifier");
        }

        int i = 0;

        for (i = 0; i < labels.length; i++) {
            if (labels[i] == null) {
                LOG.error("<--(RequiredParameterException) labels are required");
                throw new RequiredParameterException(
                        "alias parameter is required",
                        "alias");
            }
        }
    }

    /**
     * get policy try counter
     *
     * @param policyState protection policy
     * @return number of try, -1 when the policy has no lock
     */
    private int checkLockCounter(ProtectionPolicy policyState) throws InternalErrorException, AuthenticationException {

        // -1 stands for a policy without a lock, which updateLockCounter later ignores. For other
        // types the stored counter goes to the lock policy's isLocked; a locked policy throws
        // AuthenticationException with 0 as its second argument.
        int try_count = -1;

        if (!policyState.getLockPolicy().getType().equals(LockType.NONE.name())) {
            LOG.debug("Checking lock counter");
            try_count = getLockCounter(policyState.getId());

            if (policyState.getLockPolicy().isLocked(try_count)) {
                LOG.error("<--(AuthenticationException) Access to key is locked");
                throw new AuthenticationException("Access to key is locked", 0);
            }
        }

        return try_count;
    }

    /**
     * update key item parameters and key
     *
     * @param keyItem existing key item to be updated
     * @param policyGenerator policy generator
     * @param isProtected whether the policy password is checked
     */
    private void writeKeyItem(KeyItem keyItem, PolicyGenerator policyGenerator, boolean isProtected)
            throws RequiredParameterException, UnsupportedDeviceException,
            InternalErrorException, AuthenticationException,
            InvalidPasswordException, SecureDataNotFoundException,
            FingerprintNotEnrolledException, FingerprintAuthenticationRequiredException, ProtectionPolicyNotEnabledException {

        // Rewrites a key item in two steps: its placeholder row is re-encrypted with the item's
        // parameters, then the key itself is stored again with replacement allowed. changePassword
        // calls this with isProtected false, updateKeyItem with true.
        LOG.debug("--> Alias = " + String.valueOf(keyItem.getLabel()));

        LOG.debug("Update key parameters (associated dataItem");

        if (isProtected) {

            ProtectionPolicy policyParameters = policyGenerator.getPolicy();

            char[] password = policyGenerator.getPassword();

            if (policyParameters instanceof PasswordPolicy) {
                checkPasswordExpiry((PasswordPolicy) policyParameters);
                checkPassword((PasswordPolicy) policyParameters, password);
            }

        }

        byte[] keyType = DataUtils.toBytes("KEY".toCharArray());
        String idString = keyItem.getId().getValue();

        // The placeholder row shares the key item's numeric id, so the DataItem id is built from
        // the same long.
        DataItem.Id dataItemId = new DataItem.Id(Long.parseLong(idString));

        DataItem dataItem = new DataItem(dataItemId, keyItem.getLabel(), keyItem.getParameters(),
                keyItem.getPolicyId(), keyType);

        // isProtected is passed on, so with true writeDataItem runs its own expiry and password
        // checks after the ones above.
        writeDataItem(dataItem, policyGenerator, isProtected);

        LOG.debug("Update key");

        LOG.debug("Encrypting key with policy " + policyGenerator.getClass().getSimpleName() + "...");

        try {

            // isUpdateAllowed true lets the existing keystore entry be replaced; for AES keys over
            // 32 bytes storeKey also rewrites the placeholder with a KeyParts parameter.
            storeKey(
                    policyGenerator,
                    keyItem.getEntry(),
                    dataItem,
                    keyStore, keyItem.getId(), keyItem.getParameters(), true);

            LOG.debug("Updated KeyItem " + keyItem.getId() + " (" + policyGenerator.getClass().getSimpleName() + ")");

        } catch (RequiredParameterException e) {
            LOG.error("<-- (RequiredParameterException) PrivateKey requires certificate chain", e);
            throw e;
        } catch (Throwable e) {
            LOG.error("<-- (InternalErrorException) KeyItem update '" + keyItem.getId() + "' failed! ", e);
            throw new InternalErrorException("Update KeyItem write failure", e);
        }

        LOG.debug("--<");

    }

    /**
     * remove data items associated with the given labels
     *
     * @param labels labels to be removed
     */
    public void removeDataItems(String[] labels) throws SecureDataNotFoundException, RequiredParameterException, InternalErrorException {

        // Labels are validated first; removal goes straight to storage without a password check,
        // and any failure becomes InternalErrorException.
        LOG.debug("-->");

        checkLabels(labels);

        try {
            LOG.debug("Removing items");
            storage.removeDataItems(labels);
            LOG.debug("DataItems removed in DB");
        } catch (Throwable e) {
            LOG.error("<--(InternalErrorException) Cannot delete items", e);
            throw new InternalErrorException("RemoveDataItem write failure", e);
        }

        LOG.debug("--<");
    }

    /**
     * find the protection policies matching the first filter parameter
     *
     * @param type filter parameters, only the first one is used
     * @return policyStates, null when no policy is found
     */
    public ProtectionPolicy[] findPolicies(Parameter[] type) throws RequiredParameterException, InternalErrorException {
        // Only the name of the first filter parameter is used, to search POLICY records; e.g.
        // three filters log that 2 are ignored. Each id is loaded with getPolicy. Returns null,
        // not an empty array, when nothing is found or a policy is missing.
        LOG.debug("-->");
        ProtectionPolicy[] policyStates = null;

        if (DataUtils.isEmpty(type)) {
            LOG.error("<--(RequiredParameterException) Filter required");
            throw new RequiredParameterException("Filter parameter is required", "FilterParameter");
        }

        if (type.length > 1) {
            LOG.warn("Additional " + (type.length - 1) + " filter parameters will be ignored!");
        }

        try {
            ProtectionPolicy.Id[] allPolicyIds = (ProtectionPolicy.Id[]) storage.findPolicyIds("POLICY", type[0].getName());
            if (allPolicyIds != null) {
                LOG.debug("<-- returned " + (allPolicyIds.length) + " ids");
                policyStates = new ProtectionPolicy[allPolicyIds.length];

                for (int i = 0; i < allPolicyIds.length; i++) {
                    ProtectionPolicy protectionParameter = getPolicy(allPolicyIds[i]);
                    policyStates[i] = protectionParameter;
                }
            } else {
                LOG.debug("<-- no policies found");
            }

        } catch (ProtectionPolicyNotFoundException e) {
            // no policy found, return null
            LOG.debug("<-- no policies found");
        }
        return policyStates;
    }

    private static void checkDataItems(DataItem[] dataItems) throws RequiredParameterException {
        // The array itself must not be null. A null element fails at once; otherwise the labels
        // are collected and passed to checkLabels, which rejects null labels.
        int len = dataItems.length;
        String[] labels = new String[len];
        for (int i = 0; i < len; i++) {
            DataItem dataItem = dataItems[i];

            if (dataItem != null) {
                labels[i] = dataItem.getLabel();
            } else {
                throw new RequiredParameterException("dataItem not defined", "Identifier");
            }
        }
        checkLabels(labels);
    }

    /**
     * add or get the device key, or the entropy key when a soft key is used *
     *
     * @param alias label prefix of the entropy key
     * @return KeyItem
     */
    private KeyItem addDeviceKey(String alias)
            throws RequiredParameterException,
            InternalErrorException,
            UnsupportedDeviceException,
            AuthenticationException,
            InvalidPasswordException,
            FingerprintNotEnrolledException,
            FingerprintAuthenticationRequiredException,
            ProtectionPolicyNotEnabledException,
            SecureDataNotFoundException,
            InitializationException {
        // Returns the key item behind the system policies' entropy: in hardware mode the single
        // key under deviceKeyAlias, generated by keyStore on first use; in soft mode one entropy
        // key per alias. An existing key is read back with systemPolicy instead of making a new
        // one, so repeated calls return the same key.
        LOG.debug("--> addDeviceKey for label = " + String.valueOf(alias));

        KeyItem deviceKey;

        if (!useSoftKey) {

            // Check whether a device key has already been added

            KeyItem.Id[] entropyKey = findKeyItemIdsByLabel(deviceKeyAlias);

            if (DataUtils.isEmpty(entropyKey)) {

                LOG.debug("Generating new device key");

                Key plainEntropyKey;

                try {

                    // Generation failures other than InternalErrorException are wrapped as
                    // InitializationException.
                    plainEntropyKey = keyStore.generateDeviceKey();
                } catch (InternalErrorException e) {
                    LOG.error("<--(InternalErrorException) Cannot generate entropy key", e);
                    throw e;
                } catch (Exception e) {
                    LOG.error("<--(InitializationException) Cannot generate entropy key", e);
                    throw new InitializationException(e.getMessage(), e);
                }

                // The creation time in milliseconds, the label, the Internal usage and the hw
                // storage type are recorded as parameters on the device key item.
                char[] creationDate = DataUtils.toChars(System.currentTimeMillis());

                Parameter[] parameters = {
                    new Parameter("NONE",
                    "KeyCreationDate",
                    "long", creationDate),
                    new Parameter("KeyLabel",
                    deviceKeyAlias.toCharArray()), new Parameter("KeyUsage", "Internal".toCharArray()),
                    new Parameter("keystore", ProtectionTypes.StorageType.hw.name().toCharArray())};

                String label = deviceKeyAlias;

                // addKeyItem sees the deviceKeyAlias label in hardware mode and skips the keystore
                // write, so only the placeholder row holds these parameters.
                deviceKey = addKeyItem(label, parameters, plainEntropyKey, systemPolicy);

            } else {

                LOG.debug("Using existing device key");

                KeyItem[] backKeyItems = getKeyItems(new String[]{deviceKeyAlias}, systemPolicy);

                deviceKey = backKeyItems[0];
            }
        } else {
            // Soft Key

            String keyLabel;

            // An empty alias gives "EntropyKey"; otherwise e.g. "System" gives "System
            // EntropyKey".
            keyLabel = DataUtils.isEmpty(alias) ? "EntropyKey" :
                    alias + " " + "EntropyKey";

            KeyItem.Id[] systemParameters = findKeyItemIdsByLabel(keyLabel);

            if (DataUtils.isEmpty(systemParameters)) {

                LOG.debug("Generating new entropy key");

                // The soft entropy key from EntropyKeyFactory goes through addKeyItem, so it is
                // protected with systemPolicy like any other key item.
                Key entropyKey = EntropyKeyFactory.generate();

                Parameter[] parameters = {
                    new Parameter("KeyLabel",
                    keyLabel.toCharArray()), new Parameter("KeyUsage", "Internal".toCharArray())};

                deviceKey = addKeyItem(keyLabel, parameters, entropyKey, systemPolicy);
            } else {

                LOG.debug("Using existing device key");

                KeyItem[] backKeyItems = getKeyItems(new String[]{keyLabel}, systemPolicy);

                deviceKey = backKeyItems[0];
            }
        }

        LOG.debug("<-- returned KeyItem");

        return deviceKey;
    }

    /**
     * find data items from their parameters *
     *
     * @param dataItemsPolicy item parameters
     * @return dataItemIds
     */
    public DataItem.Id[] findDataItemIdsByParameters(Parameter[] dataItemsPolicy)
            throws RequiredParameterException, InternalErrorException {

        // Null means no filter; names and values are split into two parallel arrays in the same
        // order and passed to storage for DATA records. The length of the result is logged, so
        // storage must return an array.
        LOG.debug("-->");

        DataItem.Id[] dataItemIds;

        if (dataItemsPolicy == null) {
            dataItemsPolicy = new Parameter[0];
        }

        Collection<String> keys = new ArrayList<>();
        Collection<char[]> values = new ArrayList<>();
        Parameter current;

        for (Parameter dataItemsPolicy1 : dataItemsPolicy) {
            current = dataItemsPolicy1;
            keys.add(current.getName());
            values.add(current.getValue());
        }

        String[] idents = (String[]) keys.toArray(new String[keys.size()]);
        char[][] parameters = (char[][]) values.toArray(new char[values.size()][]);

        dataItemIds = (DataItem.Id[]) storage.findIdsByParameters(
                "DATA", idents, parameters);

        LOG.debug("<-- returned " + dataItemIds.length + " ids");

        return dataItemIds;
    }

    /**
     * Get data item from id *
     *
     * @param id dataItemId
     * @param policyGenerator policy generator
     * @return dataItem
     */
    public DataItem getDataItem(DataItem.Id id, PolicyGenerator policyGenerator)
            throws RequiredParameterException, SecureDataNotFoundException,
            AuthenticationException, InvalidPasswordException,
            InternalErrorException, FingerprintAuthenticationRequiredException,
            FingerprintNotEnrolledException, ProtectionPolicyNotEnabledException {
        // Reads with both the password checks and resetLock on.
        return readDataItem(id, policyGenerator, true, true);
    }

    /**
     * get dataItem policy
     *
     * @param id id
     * @return policyId
     */
    private ProtectionPolicy.Id getDataItemPolicyId(DataItem.Id id)
            throws RequiredParameterException, SecureDataNotFoundException, InternalErrorException {

        // Reads the row only to take its policy id; no password check or decryption, and any
        // storage failure becomes InternalErrorException.
        LOG.debug("--> id = " + String.valueOf(id));

        ProtectionPolicy.Id policyId;
        DataItem dataItem;

        try {
            dataItem = storage.readDataItem(id, true);
        } catch (Throwable e) {
            LOG.error("<--(InternalErrorException) Cannot find data", e);
            throw new InternalErrorException("Database read failure", e);
        }

        policyId = dataItem.getPolicyId();

        LOG.debug("<-- returned policyId " + String.valueOf(policyId));

        return policyId;
    }

    /**
     * get keyItem from id *
     *
     * @param id id
     * @param policyGenerator policy generator
     * @param resetLock whether the policy password is checked
     * @return keyItem
     */
    private KeyItem readKeyItem(KeyItem.Id id, PolicyGenerator policyGenerator, boolean resetLock)
            throws SecureDataNotFoundException, RequiredParameterException,
            AuthenticationException, InvalidPasswordException,
            InternalErrorException, FingerprintAuthenticationRequiredException,
            FingerprintNotEnrolledException, ProtectionPolicyNotEnabledException {

        // Reads and decrypts a key item by id. The password checks run only when resetLock is true
        // and the lock type is not SILENT; changePassword passes false because the old password
        // was already verified.
        LOG.debug("--> Id = " + String.valueOf(id));

        if (id == null) {
            LOG.error("<-- (RequiredParameterException) KeyItemId required");
            throw new RequiredParameterException("KeyItemId ID parameter is required", "Identifier");
        }

        KeyItem keyItem = null;

        try {
            ProtectionPolicy policyParameters = policyGenerator.getPolicy();

            if (resetLock && !policyParameters.getLockPolicy().getType().equalsIgnoreCase(LockType.SILENT.name())) {

                char[] password = policyGenerator.getPassword();

                if (policyParameters instanceof PasswordPolicy) {
                    checkPasswordExpiry((PasswordPolicy) policyParameters);
                    checkPassword((PasswordPolicy) policyParameters, password);
                }
            }

            LOG.debug("Read key parameters");
            // Parameters come from getKeyParameters, so a stored certificate chain is included; a
            // KeyLabel parameter must be present, since its value is read without a null check.
            Parameter[] parameters = getKeyParameters(id);
            Parameter keyLabel = Parameters.find(parameters, "KeyLabel");
            String alias = new String(keyLabel.getValue());
            boolean symetric;

            LOG.debug("Find  {} in params", "KeyParts");
            // The presence of KeyParts chooses the two-part read in readKey.
            symetric = (Parameters.find(parameters, "KeyParts") != null) ? true : false;
            LOG.debug("find params {} : {}", "KeyParts", symetric);

            Key decryptedKey = readKey(alias, id, policyGenerator, symetric);

            if (decryptedKey == null) {
                LOG.error("(InternalErrorException) Key not found for id : {} , alias : {}", id, alias);

                throw new InternalErrorException("Key not found for id : " + id + " , alias : " + alias);
            } else {
                LOG.debug("Found KeyItem {} {} ( {} )", id, alias, policyParameters.getType());
            }

            // The item holds the key cut to KeyLength but the encoded bytes of the full decrypted
            // key.
            Key truncatedKey = truncateKey(parameters, decryptedKey);
            keyItem = new KeyItem(id, alias, parameters,
                    policyParameters.getId(), truncatedKey, decryptedKey.getEncoded());

        } catch (AuthenticationException e) {
            LOG.error("<-- (AuthenticationException) Bad password", e);
            throw e;
        } catch (InvalidPasswordException e) {
            LOG.error("<-- (InvalidPasswordException)", e);
            throw e;
        } catch (InternalErrorException e) {
            LOG.error("<-- (InternalErrorException) Unexpected failure", e);
            throw e;
        } catch (FingerprintAuthenticationRequiredException e) {
            LOG.error("<--(FingerprintAuthenticationRequiredException)", e);
            throw e;
        } catch (Throwable e) {
            LOG.error("<-- (InternalErrorException) Unexpected failure", e);
            throw new InternalErrorException("ReadKeyItem failure", e);
        }

        LOG.debug("<-- Returned KeyItem");

        return keyItem;
    }

    /**
     * add data items (full encryption) *
     *
     * @param labels data items
     * @param policyGenerator policy generator
     */
    public void addDataItems(DataItem[] labels, PolicyGenerator policyGenerator) throws RequiredParameterException, UnsupportedDeviceException, AuthenticationException, InvalidPasswordException, InternalErrorException, FingerprintNotEnrolledException, FingerprintAuthenticationRequiredException, ProtectionPolicyNotEnabledException {
        // Runs the password checks and stores all items; the caller's items are changed in place
        // to hold ciphertext.
        storeDataItems(labels, policyGenerator, true);
    }

    /**
     * add data item *
     *
     * @param alias a label
     * @param parameters item parameters
     * @param rawData binary object
     * @param policyGenerator policy generator
     * @return dataItem
     */
    public DataItem addDataItem(
            String alias,
            Parameter[] parameters,
            byte[] rawData,
            PolicyGenerator policyGenerator)
            throws RequiredParameterException, UnsupportedDeviceException,
            AuthenticationException, InvalidPasswordException,
            InternalErrorException, FingerprintAuthenticationRequiredException,
            FingerprintNotEnrolledException, ProtectionPolicyNotEnabledException {

        // The label is checked here because storeDataItem does not validate it; isProtected true
        // runs the policy checks.
        if (DataUtils.isEmpty(alias)) {
            LOG.debug("<-- RequiredParameterException) label is required");
            throw new RequiredParameterException(
                    "label parameter is required", "label");
        }
        return storeDataItem(alias, parameters, rawData,
                policyGenerator, true);
    }

    /**
     * update data items (full encryption) *
     *
     * @param labels data items to be updated
     * @param policyGenerator policy generator
     */
    public void updateDataItems(DataItem[] labels, PolicyGenerator policyGenerator) throws RequiredParameterException, UnsupportedDeviceException, InternalErrorException, AuthenticationException, InvalidPasswordException, SecureDataNotFoundException, FingerprintNotEnrolledException, FingerprintAuthenticationRequiredException, ProtectionPolicyNotEnabledException {
        rewriteDataItems(labels, policyGenerator);
    }

    /**
     * get key item from its id *
     *
     * @param id id
     * @param policyGenerator policy generator
     * @return keyItem
     */
    @Override
    public KeyItem getKeyItem(KeyItem.Id id, PolicyGenerator policyGenerator)
            throws SecureDataNotFoundException, RequiredParameterException,
            AuthenticationException, InvalidPasswordException,
            InternalErrorException, FingerprintAuthenticationRequiredException,
            FingerprintNotEnrolledException, ProtectionPolicyNotEnabledException {
        return readKeyItem(id, policyGenerator, true);
    }

    /**
     * get the protection policy id of a data item label *
     *
     * @param alias data item label
     * @return policyId
     */
    public ProtectionPolicy.Id getPolicyId(String alias)
            throws RequiredParameterException, SecureDataNotFoundException,
            InternalErrorException {
        LOG.debug("-->");
        ProtectionPolicy.Id policyId;

        policyId = getPolicyIdForLabel(alias);

        LOG.debug("<-- returned policyId " + String.valueOf(policyId));

        return policyId;
    }

    /**
     * get parameters of a Key *
     *
     * @param id id
     * @return parameters
     */
    @Override
    public Parameter[] getKeyParameters(KeyItem.Id id)
            throws SecureDataNotFoundException, RequiredParameterException,
            InternalErrorException {

        // Combines the stored parameters with the first certificate of any keystore chain, added
        // in encoded form as KeyCertificateChain; keys without a chain get only the stored
        // parameters.
        LOG.debug("--> id = " + String.valueOf(id));

        Parameter[] parameters = null;

        if (id == null) {
            LOG.error("<-- (RequiredParameterException) KeyItemId required");
            throw new RequiredParameterException("KeyItemId ID parameter is required", "Identifier");
        } else {
            try {
                parameters = storage.readKeyParameters(id);

                Certificate[] chain = keyStore.getCertificateChain(id);
                if (chain != null && chain.length > 0) {
                    parameters = Parameters.put(parameters, Parameters.create("KeyCertificateChain",
                            chain[0].getEncoded()));
                }
            } catch (SecureDataNotFoundException e) {
                LOG.error("<-- (SecureDataNotFoundException) Key not found", e);
                throw e;
            } catch (InternalErrorException e) {
                LOG.error("<-- (InternalErrorException) Unexpected error", e);
                throw e;
            } catch (Throwable e) {
                LOG.error("<-- (InternalErrorException) Unexpected error", e);
                throw new InternalErrorException("DataItem read failure", e);
            }
        }

        LOG.debug("<-- returned " + parameters.length + " params");

        return parameters;
    }

    /**
     * update data item (full encryption)
     *
     * @param dataItem data item to be updated
     * @param policyGenerator policy generator
     */
    public void updateDataItem(DataItem dataItem, PolicyGenerator policyGenerator)
            throws RequiredParameterException, UnsupportedDeviceException,
            InternalErrorException, AuthenticationException,
            InvalidPasswordException, SecureDataNotFoundException,
            FingerprintAuthenticationRequiredException, FingerprintNotEnrolledException,
            ProtectionPolicyNotEnabledException {
        writeDataItem(dataItem, policyGenerator, true);
    }

    /**
     * encrypt and add data items *
     *
     * @param labels data items
     * @param policyGenerator policy generator
     * @param resetLock whether the policy password is checked
     * @return dataItemIds
     */
    private DataItem.Id[] storeDataItems(DataItem[] labels, PolicyGenerator policyGenerator, boolean resetLock) throws RequiredParameterException, UnsupportedDeviceException, AuthenticationException, InvalidPasswordException, InternalErrorException, FingerprintNotEnrolledException, FingerprintAuthenticationRequiredException, ProtectionPolicyNotEnabledException {

        // Batch insert: validates the items, optionally checks the password, encrypts all data in
        // one encryptAll call, then changes each item in place (policy id, ciphertext, iteration
        // parameter) before one storage insert. The items must be EditableDataItem instances for
        // the parameter update.
        LOG.debug("-->");

        checkDataItems(labels);

        ProtectionPolicy policyParameters = policyGenerator.getPolicy();

        if (resetLock) {

            char[] password = policyGenerator.getPassword();

            if (policyParameters instanceof PasswordPolicy) {
                checkPasswordExpiry((PasswordPolicy) policyParameters);
                checkPassword((PasswordPolicy) policyParameters, password);
            }
        }

        ArrayList<byte[]> itemsToBeProtected = new ArrayList<>();
        List<byte[]> encryptedDataList;
        byte[] toBeProtected;

        for (int i = 0; i < labels.length; i++) {
            toBeProtected = labels[i].getData();
            itemsToBeProtected.add(toBeProtected);
        }

        // Results are matched to items by index, so encryptAll is taken to return one entry per
        // input in the same order.
        encryptedDataList = policyGenerator.encryptAll(itemsToBeProtected);

        for (int i = 0; i < labels.length; i++) {
            labels[i].setPolicyId(policyParameters.getId());
            labels[i].setData(encryptedDataList.get(i));
            Parameter[] updatedDataItemParams = withIterationCount(labels[i].getParameters());
            ((EditableDataItem) labels[i]).setParameters(updatedDataItemParams);
        }

        DataItem.Id[] dataItemIds;

        try {
            LOG.debug("Adding ItemData to DB");
            dataItemIds = storage.addDataItems(labels);
            LOG.debug("Added ItemData");
        } catch (Throwable e) {
            // Any storage failure becomes InternalErrorException; the items already hold
            // ciphertext by then.
            throw new InternalErrorException("AddDataItem write failure", e);
        }

        return dataItemIds;
    }

    /**
     * get key item Ids from label *
     *
     * @param alias label
     * @return keyItemIds
     */
    public KeyItem.Id[] findKeyItemIdsByLabel(String alias)
            throws RequiredParameterException, InternalErrorException {

        // Searches KEY records by exact label; addDeviceKey uses it to tell whether a device or
        // entropy key already exists. An empty result, not an exception, means none.
        LOG.debug("-->");

        KeyItem.Id[] keyItemIds;

        if (DataUtils.isEmpty(alias)) {
            LOG.error("<-- (RequiredParameterException) label required");
            throw new RequiredParameterException("Label parameter is required", "LabelParameter");
        }

        keyItemIds = (KeyItem.Id[]) storage.findIdsByLabel("KEY",
                alias);

        LOG.debug("<-- Returned " + keyItemIds.length + " ids");

        return keyItemIds;
    }

    /**
     * find the labels of data items matching the first parameter *
     *
     * @param dataItemsPolicy item parameters, only the first one is used
     * @return labels
     */
    public String[] findLabelsByParameters(Parameter[] dataItemsPolicy)
            throws RequiredParameterException, InternalErrorException {
        // Only the first parameter is used as the filter: the loop runs exactly once, so the array
        // must hold at least one element. Matching DATA ids are turned into labels, and a
        // not-found from that step becomes InternalErrorException.
        LOG.debug("-->");

        DataItem.Id[] dataItemIds;
        String[] labels;

        Collection<String> keys = new ArrayList<>();
        Collection<char[]> values = new ArrayList<>();
        Parameter current;

        for (int i = 0; i <= 0; i++) {
            current = dataItemsPolicy[0];
            keys.add(current.getName());
            values.add(current.getValue());
        }

        String[] idents = (String[]) keys.toArray(new String[keys.size()]);
        char[][] parameters = (char[][]) values.toArray(new char[values.size()][]);

        dataItemIds = (DataItem.Id[]) storage.findIdsByParameters("DATA",
                idents, parameters);

        try {
            labels = storage.findLabels(dataItemIds);
        } catch (SecureDataNotFoundException e) {
            throw new InternalErrorException("findDataItemsAlias failure", e);
        }

        LOG.debug("<-- Returned " + labels.length + " labels");

        return labels;
    }

    /**
     * get keyItem policy
     *
     * @param id id
     * @return policyId
     */
    public ProtectionPolicy.Id getKeyItemPolicyId(KeyItem.Id id)
            throws RequiredParameterException, SecureDataNotFoundException, InternalErrorException {

        // Key items and their placeholder rows share numeric ids, so the key id is turned into a
        // DataItem.Id and the policy id read from that row.
        LOG.debug("--> Id = " + String.valueOf(id));

        ProtectionPolicy.Id policyId;

        long idValue = Long.parseLong(id.getValue());
        DataItem.Id dataItemId = new DataItem.Id(idValue);

        policyId = getDataItemPolicyId(dataItemId);

        LOG.debug("<-- Returned policyId " + String.valueOf(policyId));

        return policyId;
    }

    /**
     * Store the lock counter of a policy, encrypted, and update the lock
     * policy parameters
     *
     * @param policyState protection policy parameters
     * @param count lock counter value
     */
    private void updateLockCounter(ProtectionPolicy policyState, int count) throws InternalErrorException, FingerprintAuthenticationRequiredException, FingerprintNotEnrolledException, ProtectionPolicyNotEnabledException {
        // Stores the attempt counter of a locked policy and mirrors it in the in-memory lock
        // policy. The counter is turned into text bytes, encrypted with defaultPolicy and written
        // as the EncryptedParameter LockTriesCounter through storage.updatePolicy, the name
        // getLockCounter reads back.
        LOG.debug("--> policy ID: " + policyState.getId() + " and count: " + count);
        if (policyState.getLockPolicy().getType().equals(LockType.NONE.name())) {
            LOG.debug("The policy does not contain a lock.");
        } else {
            try {

                char[] lockCounter = DataUtils.toChars(count);

                byte[] lockCounterRaw = DataUtils.toBytes(lockCounter);

                byte[] lockCounterEncr = defaultPolicy.encrypt(lockCounterRaw);

                Parameter lockCounterParam = new EncryptedParameter("NONE",
                        "LockTriesCounter",
                        "long", lockCounterEncr);

                LOG.debug("Updating policy item parameters with encrypted lock counter.");

                // Save the encrypted lock counter
                storage.updatePolicy(policyState.getId(), null,
                        new Parameter[]{lockCounterParam});

                // The in-memory lock policy is given the plain counter, so the caller's policy
                // object agrees with storage without a reload.
                Parameter[] dataItemSubstrateParameters = policyState.getLockPolicy().
                        getParameters();

                // update policy state
                Parameters.put(dataItemSubstrateParameters,
                        new Parameter("LockTriesCounter", lockCounter));

                policyState.getLockPolicy().
                        setParameters(dataItemSubstrateParameters);

                LOG.debug("Lock policy parameters updated successfully.");

            } catch (UnsupportedDeviceException e) {
                // Device, authentication and missing-policy failures become InternalErrorException
                // carrying only the message.
                LOG.error("<-- (InternalErrorException) Unsupported Device", e);
                throw new InternalErrorException(e.getMessage());
            } catch (AuthenticationException e) {
                throw new InternalErrorException(e.getMessage());
            } catch (ProtectionPolicyNotFoundException e) {
                LOG.error("<--(InternalErrorException) Protection Policy Not Found Exception occurred.", e);
                throw new InternalErrorException(e.getMessage());
            }
        }
        LOG.debug("--<");
    }

    /**
     * update the parameters of a key item in the storage
     *
     * @param dataItem contains the id and the new parameters
     */
    @Override
    public void updateKeyItemParameters(KeyItem dataItem)
            throws SecureDataNotFoundException, InternalErrorException {

        // Reads the stored placeholder row as it is, replaces only its parameters and writes it
        // back; the stored data and the keystore entry are not touched. The key item id must parse
        // as a long.
        LOG.debug("--> Alias = " + String.valueOf(dataItem.getLabel()));

        DataItem[] dataItemsFromDB = new DataItem[1];
        DataItem.Id dataItemId;
        String idString = dataItem.getId().getValue();
        long idValue = Long.parseLong(idString);
        dataItemId = new DataItem.Id(idValue);

        dataItemsFromDB[0] = storage.readDataItem(dataItemId, true);
        ((EditableDataItem) dataItemsFromDB[0]).setParameters(dataItem.getParameters());

        LOG.debug("Updating ItemData in DB");

        storage.updateDataItems(dataItemsFromDB);

        LOG.debug("Updated ItemData");

        LOG.debug("--<");

    }

    /**
     * Returns array1 followed by array2 in a new array; e.g. lengths 32 and 16 give 48, with
     * array2 starting at index 32. Neither argument may be null.
     */
    public static byte[] concat(byte[] array1, byte[] array2) {
         // Concatenate array1 and array2 using System.arraycopy
          byte[] result = new byte[array1.length + array2.length];
          System.arraycopy(array1, 0, result, 0, array1.length);
          System.arraycopy(array2, 0, result, array1.length, array2.length);
        return result;
    }

    /**
     * re-encrypt and update data items (full encryption)
     *
     * @param dataItems data items to be updated
     * @param policyGenerator policy generator
     * @return dataItemIds
     */
    private DataItem.Id[] rewriteDataItems(DataItem[] dataItems, PolicyGenerator policyGenerator)
            throws RequiredParameterException, UnsupportedDeviceException,
            AuthenticationException, InvalidPasswordException,
            InternalErrorException, SecureDataNotFoundException,
            FingerprintNotEnrolledException, FingerprintAuthenticationRequiredException,
            ProtectionPolicyNotEnabledException {

        // Update counterpart of storeDataItems: always checks the password, re-encrypts every
        // item's data in one call, sets the policy id and iteration parameter, and updates the
        // rows. SecureDataNotFoundException from storage passes through; other failures are
        // wrapped.
        LOG.debug("-->");

        checkDataItems(dataItems);

        ProtectionPolicy policyParameters = policyGenerator.getPolicy();

        char[] password = policyGenerator.getPassword();

        if (policyParameters instanceof PasswordPolicy) {
            checkPasswordExpiry((PasswordPolicy) policyParameters);
            checkPassword((PasswordPolicy) policyParameters, password);
        }

        ArrayList<byte[]> itemsToBeProtected = new ArrayList<>();
        List<byte[]> encryptedDataList;
        byte[] toBeProtected;

        for (int i = 0; i < dataItems.length; i++) {
            toBeProtected = dataItems[i].getData();
            itemsToBeProtected.add(toBeProtected);
        }

        encryptedDataList = policyGenerator.encryptAll(itemsToBeProtected);

        for (int i = 0; i < dataItems.length; i++) {
            dataItems[i].setPolicyId(policyParameters.getId());
            dataItems[i].setData(encryptedDataList.get(i));
            Parameter[] updatedDataItemParams = withIterationCount(dataItems[i].
                    getParameters());
            ((EditableDataItem) dataItems[i]).setParameters(updatedDataItemParams);
        }

        DataItem.Id[] dataItemIds = null;

        try {
            LOG.debug("Updating ItemData in DB");
            dataItemIds = storage.updateDataItems(dataItems);
            LOG.debug("Updated ItemData");
        } catch (SecureDataNotFoundException e) {
            throw e;
        } catch (Throwable e) {
            LOG.error("<--(InternalErrorException) Cannot update data", e);
            throw new InternalErrorException("Update DataItem write failure", e);
        }

        LOG.debug("--<");

        return dataItemIds;
    }

    /**
     * update key item parameters and key
     *
     * @param keyItem existing key item to be updated
     * @param policyGenerator policy generator
     */
    public void updateKeyItem(KeyItem keyItem, PolicyGenerator policyGenerator)
            throws RequiredParameterException, UnsupportedDeviceException,
            InternalErrorException, AuthenticationException,
            InvalidPasswordException, SecureDataNotFoundException,
            FingerprintNotEnrolledException, FingerprintAuthenticationRequiredException,
            ProtectionPolicyNotEnabledException {

        writeKeyItem(keyItem, policyGenerator, true);

    }

    /**
     * re-encrypt the encrypted parameters with a new policy
     *
     * @param idenitfiers parameters to be updated in place
     * @param renewPolicy policy used to decrypt the parameters
     * @param newPolicy policy used to encrypt the parameters
     */
    private static void reprotectParameters(Parameter[] idenitfiers, PolicyGenerator renewPolicy,
            PolicyGenerator newPolicy)
            throws UnsupportedDeviceException,
            AuthenticationException, InternalErrorException {
        // Moves encrypted parameters from one policy to another in place. Plain parameters get a
        // null slot so the list stays index-aligned with idenitfiers; e.g. {plain, encrypted}
        // gives {null, bytes}, and only index 1 is written back. Nothing is done when the array is
        // null or holds no encrypted parameter.
        LOG.debug("<--");

        ArrayList<byte[]> encryptedNames = new ArrayList<>();
        Parameter current;

        boolean toBeEncrypted = false;

        for (int i = 0; idenitfiers != null && i < idenitfiers.length; i++) {

            current = idenitfiers[i];

            if (current instanceof EncryptedParameter) {
                encryptedNames.add(((EncryptedParameter) current).getEncryptedValue());
                toBeEncrypted = true;
            } else {
                encryptedNames.add(null);
            }
        }

        if (toBeEncrypted) {
            List<byte[]> encryptedValues;
            // The old ciphertext is decrypted with renewPolicy and re-encrypted with newPolicy,
            // one batch call each, with the null slots included in both lists.
            encryptedValues = newPolicy.encryptAll(
                    renewPolicy.decryptAll(encryptedNames));


            for (int i = 0; i < idenitfiers.length; i++) {
                current = idenitfiers[i];

                if (current instanceof EncryptedParameter) {
                    LOG.debug("Updating parameter {}", current.getName());
                    byte[] keyParameter = (byte[]) encryptedValues.get(i);
                    ((EncryptedParameter) idenitfiers[i]).setEncryptedValue(keyParameter);

                }
            }
        } else {
            LOG.debug("No parameter to update");
        }

        LOG.debug("--<");
    }

    /**
     * Adds a map with properties
     *
     * @param properties Additional properties for customizing SecureStore
     * behaviour
     *
     */
    public void setProperties(Map<String, String> properties) {

        // The map is kept by reference. A "timeout" value is parsed with Long.valueOf and applies
        // only to TimeoutDataItemStorage; "passwordExpiryCheck" becomes true only for the text
        // "true" in any case, so any other value turns expiry checks off. Absent keys leave the
        // current settings.
        this.properties = properties;
        if (storage instanceof TimeoutDataItemStorage) {
            if (properties.containsKey("timeout")) {
                ((TimeoutDataItemStorage) storage).setTimeout(Long.valueOf(properties.get("timeout")));
            }
        }
        if (properties.containsKey("passwordExpiryCheck")) {
            passwordExpiryCheck = Boolean.valueOf(properties.get("passwordExpiryCheck"));
        }
    }

    /**
     * Change the password of a policy and re-protect the data items and key
     * items of that policy with the new policy.
     *
     * @param oldPolicyGenerator current policy generator
     * @param newPolicyGenerator policy generator with the new password
     */
    public void changePassword(PolicyGenerator oldPolicyGenerator,
            PolicyGenerator newPolicyGenerator)
            throws PasswordChangeException, InternalErrorException,
            RequiredParameterException, InvalidPasswordException,
            NumberFormatException, AuthenticationException,
            FingerprintNotEnrolledException, FingerprintAuthenticationRequiredException, ProtectionPolicyNotFoundException,
            ProtectionPolicyNotEnabledException {

        // Re-protects every item of the old generator's policy with the new generator; policy type
        // and lock type must not change. For password types the old password is verified and the
        // history updated, then every item is read with the old generator and rewritten with the
        // new one, and finally the new digest and change time are saved with updatePolicy.
        LOG.debug("-->");

        // Check that the new policy type (predefine in the policy parameters)
        // does match the one provide in the old policy

        ProtectionPolicy policyParameters = oldPolicyGenerator.getPolicy();

        if (!policyParameters.getType().equals(newPolicyGenerator.getPolicy().getType())
                || !policyParameters.getLockPolicy().getType().equals(
                newPolicyGenerator.getPolicy().getLockPolicy().getType())) {
            LOG.error("<--(RequiredParameterException) Cannot modify protector type");
            throw new RequiredParameterException("Cannot modify ProtectionPolicy protector type", "Protector");
        }

        try {

            boolean reEncryptPolicy = false;

            // contains matches any type name holding PASSWORD, so biometric-password policies take
            // this path as well.
            if (policyParameters.getType().contains(ProtectionTypes.PolicyType.PASSWORD.name())) {

                if ((((PasswordPolicy) policyParameters).isChangePending())) {
                    ((PasswordPolicy) policyParameters).setChangePending(false);
                }

                try {
                    checkPassword((PasswordPolicy) policyParameters, oldPolicyGenerator.getPassword());
                } catch (AuthenticationException authenticationException) {
                    // With a SILENT lock a wrong old password ends the call quietly without
                    // re-protecting any item; other lock types rethrow the
                    // AuthenticationException.
                    if (policyParameters.getLockPolicy().getType().equals(LockType.SILENT.name())) {
                        LOG.debug("Silent lock/ incorrect password => password will not be changed");
                        return;
                    } else {
                        throw authenticationException;
                    }
                }
                reEncryptPolicy = true;
            }

            // The policy object takes the new password before any item is rewritten.
            policyParameters.setPassword(newPolicyGenerator.getPassword());

            if (reEncryptPolicy) {
                // With a password history (size above 0) reusing the same password is rejected,
                // otherwise the old one goes into the history; with no history the same password
                // is allowed.
                int maxByte = ((PasswordPolicy) policyParameters).getHistorySize();
                if (maxByte > 0) {

                    if (Arrays.equals(oldPolicyGenerator.getPassword(), newPolicyGenerator.getPassword())) {
                        LOG.error("<--(InvalidPasswordException) Same password prohibited");
                        throw new InvalidPasswordException("Same password prohibited");
                    } else {
                        // Keep the old password in the password history
                        ((PasswordPolicy) policyParameters).addToHistory(
                                oldPolicyGenerator.getPassword());
                    }
                }

                ((PasswordPolicy) policyParameters).setChangeRequired(false);
            }

            Parameter symmetricKeyParts;

            // Each item of the policy is read without checks. A row counts as a key item when
            // keyStore holds its id or it has KeyParts (split keys live under "<id>.1" and
            // "<id>.2", not the id itself); key rows go through writeKeyItem, others through
            // writeDataItem, both without a second password check.
            for (DataItem.Id id : storage.findDataItemIdsByPolicy(policyParameters.getId())) {
                symmetricKeyParts = Parameters.find(readDataItem(id, oldPolicyGenerator, false, false).getParameters(), "KeyParts");

                if (keyStore.containsKey(id.getValue()) || symmetricKeyParts != null) {
                    LOG.debug("Found associated KeyItem {} " + id.getValue());
                    KeyItem dbkeyItem = readKeyItem(new KeyItem.Id(Long.parseLong(id.getValue())), oldPolicyGenerator, false);
                    reprotectParameters(dbkeyItem.getParameters(), oldPolicyGenerator, newPolicyGenerator);
                    writeKeyItem(dbkeyItem, newPolicyGenerator, false);
                } else {
                    LOG.debug("Found associated DataItem " + id.getValue());
                    DataItem line = readDataItem(id, oldPolicyGenerator, false, false);
                    reprotectParameters(line.getParameters(), oldPolicyGenerator, newPolicyGenerator);
                    writeDataItem(line, newPolicyGenerator, false);
                }
            }

            if (reEncryptPolicy) {
                PasswordPolicy passwordPolicyParameters = (PasswordPolicy) policyParameters;

                // The change time and digest are set only after all items are rewritten, and reach
                // storage only through the updatePolicy call that follows.
                passwordPolicyParameters.updateLastChangeTime();
                // store the digest of the new password
                char[] newPassword = newPolicyGenerator.getPassword();
                passwordPolicyParameters.setPasswordDigest(passwordPolicyParameters.digest(newPassword));
            }

            //save the policy
            updatePolicy(policyParameters.getId(), policyParameters.getParameters(),
                    policyParameters.getLockPolicy().getParameters());

        } catch (SecureDataNotFoundException e) {
            // A missing item or an unsupported device during re-protection becomes
            // InternalErrorException with the cause attached.
            LOG.error("<--(InternalErrorException) Data not found");
            throw new InternalErrorException(e.getMessage(), e);
        } catch (UnsupportedDeviceException e) {
            LOG.error("<--(InternalErrorException) Unsupported device");
            throw new InternalErrorException(e.getMessage(), e);
        }

        LOG.debug("--<");
    }

    /**
     * Store a new value in the devicesn data item
     *
     * @param newPassword new value
     */
    public void updateDeviceSerialNumber(char[] newPassword) throws InternalErrorException, SecureDataNotFoundException, RequiredParameterException, AuthenticationException, InvalidPasswordException, FingerprintAuthenticationRequiredException, FingerprintNotEnrolledException, ProtectionPolicyNotEnabledException, UnsupportedDeviceException {

        // Reads "devicesn" with defaultPolicy, replaces its data with the given chars as bytes and
        // writes it back. A null result or missing item ends in SecureDataNotFoundException.
        DataItem[] dataItems;

        dataItems = readDataItems(new String[]{"devicesn"}, defaultPolicy);

        if (dataItems != null) {
            DataItem dataItem = dataItems[0];

            if (dataItem != null) {
                dataItem.setData(DataUtils.toBytes(newPassword));
                writeDataItem(dataItems[0], defaultPolicy, true);
                return;
            }
        }
        LOG.error("<--(SecureDataNoteFoundException) serialNumber not found");
        throw new SecureDataNotFoundException("serialNumber not found", "devicesn");
    }

    /**
     * remove a data item
     *
     * @param id data item id
     */
    public void removeDataItem(DataItem.Id id)
            throws SecureDataNotFoundException, RequiredParameterException, InternalErrorException {
        // Removes by the id's string value with no password check; any storage failure becomes
        // InternalErrorException.
        LOG.debug("--> id = " + String.valueOf(id));

        String idString = id.getValue();

        try {
            LOG.debug("Removing item " + String.valueOf(idString));
            storage.removeDataItem(idString);
            LOG.debug("DataItem removed in DB");
        } catch (Throwable e) {
            LOG.error("<--(InternalErrorException) Cannot delete item", e);
            throw new InternalErrorException("RemoveDataItem write failure", e);
        }

        LOG.debug("--<");
    }

    /**
     * get data items from their labels
     *
     * @param labels labels of items
     * @param policyGenerator policy generator
     * @return dataItems
     */
    public DataItem[] getDataItems(String[] labels, PolicyGenerator policyGenerator) throws SecureDataNotFoundException, RequiredParameterException, AuthenticationException, InvalidPasswordException, InternalErrorException, FingerprintAuthenticationRequiredException, FingerprintNotEnrolledException, ProtectionPolicyNotEnabledException {
        return readDataItems(labels, policyGenerator);
    }

    /**
     * get data item ids from label
     *
     * @param alias a label
     * @return data Item Ids
     */
    public DataItem.Id[] findDataItemIdsByLabel(String alias)
            throws RequiredParameterException, InternalErrorException {
        // Searches DATA records by exact label; useHardwareKeyStore uses it to find the marker
        // item.
        LOG.debug("-->");

        DataItem.Id[] dataItemIds;

        if (DataUtils.isEmpty(alias)) {
            LOG.error("<--(RequiredParameterException) label required");
            throw new RequiredParameterException("Label parameter is required", "LabelParameter");
        }

        dataItemIds = (DataItem.Id[]) storage.findIdsByLabel("DATA",
                alias);

        LOG.debug("<-- returned " + dataItemIds.length + " ids");

        return dataItemIds;
    }

    /**
     * shorten the key to the KeyLength parameter when it is longer
     */
    private static Key truncateKey(Parameter[] idenitfiers, Key secretKey) {
        // Cuts a key to the byte count in its KeyLength parameter when the key is longer, e.g.
        // KeyLength 32 on a 48-byte key keeps bytes 0 to 31. A cut key comes back as an AES
        // SecretKeySpec; shorter or equal keys and keys without KeyLength come back unchanged. The
        // KeyLength value must be an Integer.
        LOG.debug("-->");

        Parameter keyLength = (Parameters.find(idenitfiers,
                "KeyLength"));

        if (keyLength != null) {
            byte[] keyEntry = secretKey.getEncoded();
            int keyLengthValue = ((Integer) Parameters.getValue(keyLength)).intValue();
            if (keyLengthValue < keyEntry.length) {
                byte[] shortenedKeyEntry = new byte[(keyLengthValue)];
                System.arraycopy(keyEntry, 0, shortenedKeyEntry, 0, (keyLengthValue));
                secretKey = new SecretKeySpec(shortenedKeyEntry, "AES");
            }
        }

        LOG.debug("<--");
        return secretKey;
    }

    /**
     * encrypt a key with the policy and store it in the keystore; AES keys
     * longer than 32 bytes are stored in two parts
     *
     * @param policyGenerator policy generator
     * @param entry key to be stored
     * @param dataItemId data item of the key item
     * @param keyStore the keystore
     * @param keyItemId id of the key item
     * @param parameters key item parameters
     * @param isUpdateAllowed whether an existing entry may be replaced
     */
    private void storeKey(
            PolicyGenerator policyGenerator, Key entry, DataItem dataItemId,
            DeviceKeyStore keyStore, KeyItem.Id keyItemId, Parameter[] parameters, boolean isUpdateAllowed)
            throws UnsupportedDeviceException, InternalErrorException,
            FingerprintAuthenticationRequiredException, FingerprintNotEnrolledException,
            ProtectionPolicyNotEnabledException, RequiredParameterException,
            AuthenticationException, InvalidPasswordException,
            SecureDataNotFoundException, CertificateException,
            KeyStoreWriteException {

        // Encrypts the key with the policy and writes it into keyStore under the key item id. AES
        // keys over 32 bytes are split in two; private and public keys need a KeyCertificateChain
        // parameter. The keystore password is cleared in the finally block on every exit.
        LOG.debug("--> KeyId = " + keyItemId + ", isUpdateAllowed = " + isUpdateAllowed);
        char[] password = null;
        try {
            password = policyGenerator.getKeyStorePassword();
            Key protectedEntry = policyGenerator.encryptKey(entry);
            if (!(protectedEntry instanceof PrivateKey || protectedEntry instanceof PublicKey)) {
                LOG.debug("Inserting key into the keystore.");
                LOG.debug("Key length : " + protectedEntry.getEncoded().length);
                // E.g. a 48-byte protected AES key becomes a 32-byte part "<id>.1" and a 16-byte
                // part "<id>.2"; a key of exactly 32 bytes is stored whole.
                if (protectedEntry.getEncoded().length > 32 && protectedEntry.getAlgorithm().equalsIgnoreCase("AES")) {
                    LOG.debug("The key size is greater than the maximum allowed size. The key will be split into two parts.");
                    // KeyParts 2 is added to the placeholder and persisted with writeDataItem,
                    // without a password check, before the parts are written, so later reads know
                    // to join two entries. The item must be an EditableDataItem.
                    Parameter keyPartsParam = new Parameter("KeyParts", "2".toCharArray());
                    LOG.debug("Adding a new parameter to indicate that the key has been split into two parts.");
                    ((EditableDataItem) dataItemId).setParameters(Parameters.put(parameters,
                            keyPartsParam
                    ));
                    LOG.debug("Updating the data item with the new parameters.");
                    writeDataItem(dataItemId, policyGenerator, false);
                    LOG.debug("Data item updated successfully.");
                    byte[] keyAsBytes = protectedEntry.getEncoded();
                    byte[] keyPart1Array = new byte[32];
                    int secondPartSize = protectedEntry.getEncoded().length - 32;
                    byte[] keyPart2Array = new byte[secondPartSize];
                    System.arraycopy(keyAsBytes, 0, keyPart1Array, 0, 32);
                    LOG.debug("First part of the key created.");
                    System.arraycopy(keyAsBytes, 32, keyPart2Array, 0, secondPartSize);
                    LOG.debug("Second part of the key created.");
                    SecretKeySpec keyPart1 = new SecretKeySpec(keyPart1Array, "AES");
                    SecretKeySpec keyPart2 = new SecretKeySpec(keyPart2Array, "AES");
                    LOG.debug("Inserting the first part of the key into the keystore.");
                    keyStore.setKey(keyItemId + ".1", keyPart1, password, null, isUpdateAllowed);
                    LOG.debug("Inserting the second part of the key into the keystore.");
                    keyStore.setKey(keyItemId + ".2", keyPart2, password, null, isUpdateAllowed);
                } else {
                    LOG.debug("The key size is within the maximum allowed size. The key will be inserted directly into the keystore.");
                    keyStore.setKeyEntry(keyItemId, protectedEntry, password, null, isUpdateAllowed);
                }
            } else {
                // The chain parameter's chars are decoded to bytes, and only the first X.509
                // certificate in them is parsed.
                char[] encodedCerts = (char[]) Parameters.findValue(parameters, "KeyCertificateChain");
                // private and public keys require the certificate chain
                if (encodedCerts == null) {
                    throw new RequiredParameterException("Certificate chain is required", "KeyCertificateChain");
                }

                // Decode the certificate chain
                byte[] decodedCerts = DataUtils.decode(encodedCerts);

                ByteArrayInputStream bais = new ByteArrayInputStream(decodedCerts);
                CertificateFactory cf = CertificateFactory.getInstance("X.509");

                X509Certificate cert = (X509Certificate) cf.generateCertificate(bais);

                // A private key is stored with a one-certificate chain; for a public key only that
                // certificate is written, not the key object itself.
                if (protectedEntry instanceof PrivateKey) {
                    LOG.debug("Adding PrivateKey with certificate to keystore");
                    keyStore.setKeyEntry(keyItemId, protectedEntry,
                            password, new Certificate[]{cert}, isUpdateAllowed);
                } else {
                    LOG.debug("Adding PublicKey with certificate to keystore");
                    keyStore.setCertificate(keyItemId, cert, isUpdateAllowed);
                }
            }
        } finally {
            // wipe out passwords from memory
            if (!DataUtils.isEmpty(password)) {
                Arrays.fill(password, Character.MIN_VALUE);
            }
        }
    }

    /**
     * Get key item ids from their parameters
     *
     * @param labels key item parameters
     * @return keyItemIds
     */
    public KeyItem.Id[] findKeyItemIdsByParameters(Parameter[] labels)
            throws RequiredParameterException, InternalErrorException {

        // Same shape as findDataItemIdsByParameters but searches KEY records; null means no
        // filter, and the result length is logged.
        LOG.debug("-->");

        KeyItem.Id[] keyItemIds;

        if (labels == null) {
            labels = new Parameter[0];
        }

        Collection<String> keys = new ArrayList<>();
        Collection<char[]> values = new ArrayList<>();
        Parameter current;

        for (Parameter labels1 : labels) {
            current = labels1;
            keys.add(current.getName());
            values.add(current.getValue());
        }

        String[] idents = (String[]) keys.toArray(new String[keys.size()]);
        char[][] parameters = (char[][]) values.toArray(new char[values.size()][]);

        keyItemIds = (KeyItem.Id[]) storage.findIdsByParameters("KEY",
                idents, parameters);

        LOG.debug("<-- returned " + keyItemIds.length + " ids");

        return keyItemIds;
    }

    /**
     * Check whether the Android key store contains the device key alias.
     *
     * @return true if the alias is present
     */
    private boolean softKeyEnabled() {
        // Opens the AndroidKeyStore provider and reports whether deviceKeyAlias exists there; any
        // failure returns false. On supported hardware the constructor treats false as a lost
        // device key.
        boolean softKeyEnabled = false;
        KeyStore keyStore;
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            softKeyEnabled = keyStore.containsAlias(deviceKeyAlias);
        } catch (Throwable ex) {
            softKeyEnabled = false;
        }

        return softKeyEnabled;
    }

    /**
     * Return whether the secure store is built on the hardware-backed key
     * store, based on the hardwareKeyStore data item. The result is cached.
     *
     * @return true when the hardware key store is used
     */
    private boolean useHardwareKeyStore() throws InternalErrorException {

        // Answers from the "hardwareKeyStore" marker item, looked up once and cached through
        // hardwareKeyChecked. Absence sets false; presence leaves the initial true. A lookup
        // failure throws before the flag is set, so the next call looks again.
        LOG.debug("-->");

        DataItem.Id[] dataItemIds;

        if (!hardwareKeyChecked) {

            try {
                dataItemIds = findDataItemIdsByLabel("hardwareKeyStore");
            } catch (Throwable ex) {
                throw new InternalErrorException("Could not determine if PARAM_HARDWARE_KEY_STORE is set");
            }

            if (dataItemIds == null || dataItemIds.length == 0) {
                LOG.debug("DataItemIds is null or empty");
                hardwareKeyStore = false;
            }
            hardwareKeyChecked = true;
        }

        LOG.debug("--< return " + hardwareKeyStore);

        return hardwareKeyStore;
    }
}
