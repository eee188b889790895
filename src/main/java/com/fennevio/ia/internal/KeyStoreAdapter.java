/*
 * Keeps an app's keys and certificates in a key store file in the app's private storage, and
 * manages hardware-backed (TEE) key pairs through TeeKeyManager. The keystore methods take the
 * instance lock, open the store lazily through openKeyStore (cached after the first success),
 * change entries in memory and then write the whole store back with saveKeyStore. The store
 * password is the salt as chars, or, when useTee is set, the salt encrypted with the device key
 * pair, so a file can only be reopened with the same salt and mode. Keys whose algorithm is
 * "AESHMAC" are split by storeKey into a marker entry plus ".HMAC" and ".AES" entries, and loadKey
 * joins them again. Static helpers create and remove biometric and TEE key pairs, guarded by a TEE
 * check that is computed once per process.
 */
package com.fennevio.ia.internal;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Security;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KeyStoreAdapter {

    private static Logger LOG = LoggerFactory.getLogger(KeyStoreAdapter.class);

    /**
     * Process-wide cache of the TEE check, shared by all instances; teeChecked tells whether
     * teeSupported already holds the answer from TeeKeyManager.
     */
    private static boolean teeSupported = false;
    private static boolean teeChecked = false;

    private Context context;
    /**
     * Name of the key store file in the app's private storage, "<app>.keystore" or
     * "MobileSDK.keystore" when app is null; deleteKeystore derives the same name.
     */
    private String keystoreFile = null;
    /**
     * Alias of the device key entry; the same string is also the label passed to TeeKeyManager for
     * the device key pair.
     */
    private String deviceKeyAlias = null;
    /**
     * Source of every store and entry password; getSalt hands out copies so callers can wipe them
     * without touching this array.
     */
    private byte[] salt = null;

    /**
     * Guards opening, reading and writing the store; openKeyStore and saveKeyStore lock it again
     * while callers already hold it, which Java allows because monitors are reentrant.
     */
    private Object lock = new Object();

    /**
     * Static 32-byte marker stored in place of a combined AESHMAC key, shared by all instances;
     * the constructor writes the 7 ASCII bytes of "AESHMAC" at its start and the other 25 bytes
     * keep their default zero.
     */
    private static byte[] magicKey = new byte[32];
    /**
     * Selects the TEE-derived password scheme and is the gate for getDeviceKey and getPrivateKey.
     */
    private boolean useTee;

    /**
     * Example: app "demo" gives "demo.SystemDeviceKey"; a null app gives "SystemDeviceKey".
     */
    public static String getDeviceKeyAlias(String app) {
        String alias = "SystemDeviceKey";
        if (app != null)
            alias = app + ".SystemDeviceKey";
        return alias;
    }

    /**
     * Same prefix rule as getDeviceKeyAlias: app "demo" gives "demo.dataBaseKey", null gives
     * "dataBaseKey".
     */
    public static String getDataBaseKeyAlias(String app) {
        String alias = "dataBaseKey";
        if (app != null)
            alias = app + ".dataBaseKey";
        return alias;
    }

    /**
     * Registers the crypto provider on every construction; Security.addProvider does not add a
     * provider that is already installed (it returns -1). The store itself is not opened here but
     * on first use.
     */
    public KeyStoreAdapter(Context context, String app, byte[] salt, boolean useTee) {
        LOG.debug("-->");
        Security.addProvider(CryptoProvider.getInstance().getProvider());
        LOG.debug("Added " + CryptoProvider.getInstance().getProviderName() + " provider");
        this.context = context;
        this.salt = salt;
        this.keystoreFile = (app != null) ? app + ".keystore" : "MobileSDK.keystore";
        byte[] strBytes = "AESHMAC".getBytes();
        // Rewrites the same bytes into the shared marker each time, so repeated construction
        // leaves it unchanged.
        System.arraycopy(strBytes, 0, magicKey, 0, strBytes.length);
        this.useTee = useTee;
        this.deviceKeyAlias = getDeviceKeyAlias(app);
        LOG.debug("--<");
    }

    public static String keyIdToAlias(KeyItem.KeyId id) {
        return id.getAlias();
    }

    /**
     * Indicates if the device supports TEE (Trusted Execution Environment)
     *
     * @return True (TEE is supported) / False (TEE is not supported)
     */
    public static boolean isTeeSupported() {
        // Only the first call asks TeeKeyManager; later calls return the cached result.
        boolean isSupported;
        if(teeChecked) {
            isSupported = teeSupported;
        }else {
            isSupported = TeeKeyManager.isTeeSupported();
            teeSupported = isSupported;
            teeChecked = true;
        }
        if (LOG.isDebugEnabled())
            LOG.debug("<-- returned " + String.valueOf(isSupported));
        return isSupported;
    }

    /**
     * Delete previously created keystore.
     *
     * @param context Context owning the keystore file
     * @param app The prefix part of the keystore file name.
     * @return True if an existing keystore file was deleted
     */
    public static boolean deleteKeystore(Context context, String app) {
        LOG.debug("-->");
        String keystoreFile = (app != null) ? app + ".keystore" : "MobileSDK.keystore";
        // Context.deleteFile returns false when the file does not exist. An adapter that already
        // cached the store keeps its in-memory copy, and its next saveKeyStore writes a new file.
        boolean deleted = context.deleteFile(keystoreFile);
        if (deleted)
            LOG.info("Deleted existing keystore");
        else
            LOG.debug("No existing keystore");
        if (LOG.isDebugEnabled())
            LOG.debug("<-- " + deleted + " returned");
        return deleted;
    }

    /**
     * Writes a certificate entry to the key store
     *
     * @param keyId      Key Id of the entry
     * @param cert       Certificate
     * @param forceUpdate True (Mandatory update) / False (Return without update if value already exists)
     * @throws SecureDataAlreadyExistsException If force update is False and if the value already exists
     * @throws InternalErrorException Unexpected error
     * @return True
     */
    public final boolean storeCertificate(KeyItem.KeyId keyId, Certificate cert, boolean forceUpdate) throws SecureDataAlreadyExistsException, InternalErrorException {
        String alias = keyIdToAlias(keyId);
        LOG.debug("--> KeyId = " + String.valueOf(alias));
        synchronized (lock) {
            try {
                // Opening inside the lock makes the existence check, the update and the save one
                // step with respect to other callers of this instance.
                KeyStore keyStore = openKeyStore();

                // Any entry type under the alias counts as existing, so a key entry can be
                // replaced by a certificate when forceUpdate is true.
                if (keyStore.containsAlias(alias)) {
                    LOG.debug("Existing keyitem " + String.valueOf(alias));
                    if (!forceUpdate) {
                        LOG.error("(SecureDataAlreadyExistsException) KeyItem cannot be updated");
                        throw new SecureDataAlreadyExistsException("KeyItem cannot be updated", new KeyItem.KeyId(Long.parseLong(alias)));
                    }
                } else {
                    LOG.debug("New key item " + String.valueOf(alias));
                }

                LOG.debug("Adding key to keystore");
                // The entry is changed in memory first; if saveKeyStore then throws, the cached
                // store keeps the change while the file does not.
                keyStore.setCertificateEntry(alias, cert);
                saveKeyStore();
            } catch (SecureDataAlreadyExistsException e) {
                LOG.error("<-- (SecureDataAlreadyExistsException) Update prohibited", e);
                throw e;
            } catch (Throwable e) {
                LOG.error("<-- (InternalErrorException) Failed to write to keystore", e);
                throw new InternalErrorException("Unable to update keystore", e);
            }
        }
        LOG.debug("<--");
        return true;
    }

    public final boolean isUseTee() {
        return useTee;
    }


    /**
     * In TEE mode the store password is the same value as the device key entry password; otherwise
     * the salt bytes are converted through ByteUtils.bytesToChars. The returned chars belong to
     * the caller, and openKeyStore and saveKeyStore wipe them after use.
     */
    private char[] getKeyStorePassword() throws InternalErrorException {
        if (LOG.isDebugEnabled())
            LOG.debug("-->");

        byte[] pwd = null;
        char[] ret;
        try {
            if (useTee) {
                ret = getKeyEntryPassword();
            } else {
                pwd = getSalt();
                ret = ByteUtils.bytesToChars(pwd);
            }
        } catch (Throwable e) {
            LOG.error("(InternalErrorException) cannot compute keystore password! ", e);
            throw new InternalErrorException("cannot compute keystore password!", e);
        } finally {
            // Only the salt copy of the non-TEE path is wiped here; the returned char array is
            // left intact for the caller.
            if (pwd != null) Arrays.fill(pwd, (byte) 0);
        }

        if (LOG.isDebugEnabled())
            LOG.debug("<--");

        return ret;
    }

    /**
     * Rejects a null or zero-length salt, so every password derivation fails with
     * InternalErrorException before the store is touched.
     */
    private byte[] getSalt() throws InternalErrorException {
        LOG.debug("-->");
        if (salt == null || salt.length == 0) {
            LOG.error("<--(InternalErrorException) salt is null or empty");
            throw new InternalErrorException("salt should not be null");
        }

        byte[] _salt = Arrays.copyOf(salt, salt.length);
        LOG.debug("<--");
        return _salt;
    }

    /**
     * Encrypts a copy of the salt with the device key pair labelled deviceKeyAlias and turns the
     * result into chars. Reopening a store saved in TEE mode needs the same chars as when it was
     * written, so the device key pair and salt must stay the same.
     */
    private char[] getKeyEntryPassword() throws InternalErrorException {
        if (LOG.isDebugEnabled())
            LOG.debug("-->");

        byte[] salt = null;
        byte[] tmp = null;
        char[] ret;
        try {
            salt = getSalt();
            KeyPair keyPair = TeeKeyManager.getDeviceKeyPair(deviceKeyAlias);
            tmp = CryptoProvider.getInstance().encryptWithKeyPair(salt, keyPair);
            ret = ByteUtils.bytesToChars(tmp);
        } catch (Throwable e) {
            LOG.error("(InternalErrorException) cannot compute keystore entry password! ", e);
            throw new InternalErrorException("cannot compute keystore entry password!", e);
        } finally {
            // Both intermediate byte arrays are wiped on success and on failure.
            if (salt != null) Arrays.fill(salt, (byte) 0);
            if (tmp != null) Arrays.fill(tmp, (byte) 0);
        }
        if (LOG.isDebugEnabled())
            LOG.debug("<--");
        return ret;
    }

    /**
     * Retrieves the certificate chain from the key store
     * <p/>
     * The first certificate is the end user cert. Other certificates denote the certificate chain
     * up to the trust anchor.
     *
     * @param keyId Key id of the key item
     * @return Certificate chain
     * @throws InternalErrorException Unexpected error
     */
    public final Certificate[] readCertificateChain(KeyItem.KeyId keyId) throws InternalErrorException {
        // KeyStore.getCertificateChain returns null when the alias is absent or holds no chain, so
        // callers can receive null here without any exception.
        if (LOG.isDebugEnabled())
            LOG.debug("--> KeyId = " + String.valueOf(keyId));

        Certificate[] result;
        synchronized (lock) {
            try {
                KeyStore keyStore = openKeyStore();
                result = keyStore.getCertificateChain(keyIdToAlias(keyId));
            } catch (Throwable e) {
                LOG.error("<--(InternalErrorException) Failed to read cert chain from keystore",  e);
                throw new InternalErrorException("Unable to read keystore", e);
            }
        }

        if (LOG.isDebugEnabled())
            LOG.debug("<-- returned chain");
        return result;
    }

    /**
     * Indicates if the key store contains the given alias
     *
     * @param alias Alias to look up
     * @return True if the alias exists in the key store
     * @throws InternalErrorException Unexpected error
     */
    public final boolean containsAlias(String alias) throws InternalErrorException {
        // Takes a raw alias string rather than a KeyItem.KeyId, so it can check derived aliases
        // such as the device key alias.
        LOG.debug("--> alias = " + String.valueOf(alias));
        boolean contains;
        synchronized (lock) {
            try {
                contains = openKeyStore().containsAlias(alias);
                LOG.debug("<-- returned " + String.valueOf(contains));
            } catch (Throwable e) {
                LOG.error("<--(InternalErrorException) ", e);
                throw new InternalErrorException(e.getMessage(), e);
            }
        }
        return contains;
    }

    /**
     * Retrieves the key item from the key store
     *
     * @param keyId KeyId of the key item
     * @param password Key password
     * @return Key associated with the key id
     * @throws AuthenticationException     Incorrect password
     * @throws InternalErrorException      Unexpected error
     * @throws KeyStoreException           Couldn't read key store
     */
    public final Key loadKey(String keyId, char[] password) throws SecureDataNotFoundException, AuthenticationException, InternalErrorException, KeyStoreException {
        // The keyId is used as the alias directly. Key entries are read with the password,
        // certificate entries yield their public key, and any other entry type gives null.
        if (LOG.isDebugEnabled())
            LOG.debug("--> KeyId = " + String.valueOf(keyId));
        Key key;
        synchronized (lock) {
            try {
                KeyStore keyStore = openKeyStore();

                if (LOG.isDebugEnabled()) {
                    // Enumerating every alias is done only when debug logging is on.
                    final ArrayList<String> alias = Collections.list(keyStore.aliases());
                    LOG.debug("Keystore contains " + keyStore.size() + " aliases: " + alias.toString());
                }

                if (!keyStore.containsAlias(keyId)) {
                    LOG.error("(SecureDataNotFoundException) Key with alias " + keyId + " not found in keystore.");
                    throw new SecureDataNotFoundException("Key cannot be found", keyId);
                }

                if (keyStore.isKeyEntry(keyId)) {
                    LOG.debug("Retrieving key from keystore with alias: " + String.valueOf(keyId));
                    // A wrong password makes getKey throw UnrecoverableKeyException, which is
                    // reported below as AuthenticationException.
                    key = keyStore.getKey(keyId, password);
                    // A key equal to the marker means storeKey split an AESHMAC key; the parts are
                    // read with the same password. Example: two 32-byte parts give a 64-byte key
                    // with HMAC in bytes 0 to 31 and AES in bytes 32 to 63, the same order
                    // storeKey split them in.
                    if (Arrays.equals(magicKey, key.getEncoded())) {
                        LOG.debug("Key matches magicKey, retrieving AES and HMAC keys.");
                        Key aesKey = keyStore.getKey(keyId + ".AES", password);
                        Key hmacKey = keyStore.getKey(keyId + ".HMAC", password);

                        LOG.debug("Combining AES and HMAC keys.");
                        byte[] aesKeyBytes = aesKey.getEncoded();
                        byte[] hmacKeyBytes = hmacKey.getEncoded();
                        byte[] combinedKeyBytes = new byte[aesKeyBytes.length + hmacKeyBytes.length];
                        System.arraycopy(hmacKeyBytes, 0, combinedKeyBytes, 0, hmacKeyBytes.length);
                        System.arraycopy(aesKeyBytes, 0, combinedKeyBytes, hmacKeyBytes.length, aesKeyBytes.length);

                        LOG.debug("Creating a new SecretKeySpec from the combined keys.");
                        key = new SecretKeySpec(combinedKeyBytes, "AESHMAC");
                    }
                } else if (keyStore.isCertificateEntry(keyId)) {
                    // Certificate entries need no password; the password argument is ignored on
                    // this path.
                    LOG.debug("Retrieving public key from certificate with alias: " + String.valueOf(keyId));
                    Certificate cert = keyStore.getCertificate(keyId);
                    key = cert.getPublicKey();
                } else {
                    key = null;
                }

            } catch (UnrecoverableKeyException e) {
                LOG.error("<-- (AuthenticationException) Bad password",  e);
                throw new AuthenticationException("Password is incorrect");
            } catch (KeyStoreException e) {
                LOG.error("<-- (InternalErrorException) Failed to read keystore");
                throw new KeyStoreException("Unable to read keystore", e);
            } catch (SecurityException e) {
                LOG.error("(SecurityException) Unable to read keystore",  e);
                throw new SecurityException("Unable to read keystore", e);
            } catch (Throwable e) {
                LOG.error("<-- (InternalErrorException) Failed to read keystore");
                throw new InternalErrorException("Unable to read keystore", e);
            }
        }

        if (LOG.isDebugEnabled())
            LOG.debug("<-- returned key");

        return key;
    }

    /**
     * Writes a key item to the key store
     *
     * @param keyId       Key id of the key item
     * @param key         Key
     * @param password    Key password
     * @param forceUpdate True (Mandatory update) / False (Return without update if record already exists)
     * @param certChain   Certificate chain
     * @throws SecureDataAlreadyExistsException The record has been found, and forceUpdate is false
     * @throws InternalErrorException           Unexpected error
     * @return True
     */
    public final boolean storeKey(String keyId, Key key, char[] password, Certificate[] certChain, boolean forceUpdate) throws SecureDataAlreadyExistsException, InternalErrorException {
        if (LOG.isDebugEnabled())
            LOG.debug("--> KeyId = " + String.valueOf(keyId));

        synchronized (lock) {
            try {
                KeyStore keyStore = openKeyStore();

                if (keyStore.containsAlias(keyId)) {
                    if (LOG.isDebugEnabled())
                        LOG.debug("Existing key item " + String.valueOf(keyId));
                    if (!forceUpdate) {
                        LOG.error("(SecureDataAlreadyExistsException) KeyItem cannot be updated");
                        throw new SecureDataAlreadyExistsException("KeyItem cannot be updated", new KeyItem.KeyId(Long.parseLong(keyId)));
                    }
                } else {
                    if (LOG.isDebugEnabled())
                        LOG.debug("New key item " + String.valueOf(keyId));
                }

                // An AESHMAC key is split into two 32-byte AES specs: bytes 0 to 31 become the
                // HMAC part and bytes 32 to 63 the AES part, with anything after byte 63 dropped.
                // An encoded key shorter than 64 bytes makes SecretKeySpec throw
                // IllegalArgumentException, which becomes InternalErrorException.
                if (key.getAlgorithm().equalsIgnoreCase("AESHMAC")) {
                    LOG.debug("Preparing to add key to keystore.");
                    SecretKeySpec keySpecAlias = new SecretKeySpec(magicKey, "AES");
                    SecretKeySpec hmacKey = new SecretKeySpec(key.getEncoded(), 0, 32, "AES");
                    SecretKeySpec aesKey = new SecretKeySpec(key.getEncoded(), 32, 32, "AES");

                    LOG.debug("Adding keySpecAlias to keystore.");
                    // The marker takes the plain alias so loadKey can detect it; all three entries
                    // share one password, and certChain is not used on this path.
                    keyStore.setKeyEntry(keyId, keySpecAlias, password, null);

                    LOG.debug("Adding HMAC key to keystore.");
                    keyStore.setKeyEntry(keyId + ".HMAC", hmacKey, password, null);

                    LOG.debug("Adding AES key to keystore.");
                    keyStore.setKeyEntry(keyId + ".AES", aesKey, password, null);

                    LOG.debug("All keys added to keystore successfully.");
                } else {
                    LOG.debug("Adding key to keystore directly.");
                    // For a PrivateKey the KeyStore API requires a certificate chain; secret keys
                    // are stored with whatever chain is passed, null included.
                    keyStore.setKeyEntry(keyId, key, password, certChain);
                    LOG.debug("Key added to keystore successfully.");

                }
                // One save writes all entries added in this call, so the three AESHMAC entries
                // reach the file together.
                saveKeyStore();
            } catch (SecureDataAlreadyExistsException e) {
                LOG.error("<-- (SecureDataAlreadyExistsException) Update prohibited",  e);
                throw e;
            } catch (Throwable e) {
                LOG.error("<-- (InternalErrorException) Failed to write to keystore",  e);
                throw new InternalErrorException("Unable to update keystore", e);
            }
        }

        if (LOG.isDebugEnabled())
            LOG.debug("<-- ");
        return true;
    }

    /**
     * Writes a key item to the key store
     *
     * @param keyId       Key id of the key item
     * @param key         Key
     * @param password    Key password
     * @param forceUpdate True (Mandatory update) / False (Return without update if record already exists)
     * @param certChain   Certificate chain
     * @throws SecureDataAlreadyExistsException The record has been found, and forceUpdate is false
     * @throws InternalErrorException           Unexpected error
     * @return True
     */
    public final boolean storeKey(KeyItem.KeyId keyId, Key key, char[] password, Certificate[] certChain, boolean forceUpdate) throws SecureDataAlreadyExistsException, InternalErrorException {
        // Converts the id with keyIdToAlias and delegates, so both overloads write the same
        // aliases.
        return storeKey(keyIdToAlias(keyId), key, password, certChain, forceUpdate);
    }

    /**
     * Set only by openKeyStore after a successful load; saveKeyStore reads it directly and is only
     * called after an open in the same method.
     */
    private KeyStore keyStore = null;

    /**
     * Opens the keystore once and caches it. Later calls return the same instance without
     * reloading the file, so changes made through this object stay in memory until saveKeyStore
     * writes them. The password is cleared right after load. A failed load caches nothing.
     */
    private KeyStore openKeyStore() throws KeyStoreException, IOException, NoSuchAlgorithmException, CertificateException, NoSuchProviderException, InternalErrorException {
        if (keyStore != null)
            return keyStore;

        LOG.debug("-->");

        KeyStore ks;
        try {
            // Store type and provider come from CryptoProvider; a failure here is wrapped as
            // InternalErrorException before any file is touched.
            ks = KeyStore.getInstance(CryptoProvider.getInstance().getKeyStoreType(), CryptoProvider.providerName);
        } catch (Throwable e) {
            throw new InternalErrorException(e.getMessage(), e);
        }

        InputStream is = null;

        synchronized (lock) {
            try {
                is = context.openFileInput(keystoreFile);
                LOG.debug("Loading existing keystore");
            } catch (FileNotFoundException e) {
                if (LOG.isDebugEnabled())
                    LOG.debug("Creating new keystore");
            } finally {
                // Loads the opened file, or initializes an empty keystore when no file could be opened
                char[] password = getKeyStorePassword();
                // A password that differs from the one the file was written with, for example a
                // different salt or useTee mode, makes load throw, and the error reaches the
                // caller.
                ks.load(is, password);
                if (password != null) Arrays.fill(password, (char) 0);
                if (is != null) {
                    is.close();
                }
            }
        }
        // Caching only after load succeeds means a failed open is retried on the next call.
        keyStore = ks;

        if (LOG.isDebugEnabled())
            LOG.debug("Opened keystore (" + keyStore.size() + " aliases)");
        LOG.debug("<-- returned ks");

        return keyStore;
    }

    /**
     * Rewrites the whole file in MODE_PRIVATE, so only this app can read it; the password is
     * derived again for each save and wiped afterwards.
     */
    private void saveKeyStore() throws FileNotFoundException, KeyStoreException, IOException, NoSuchAlgorithmException, CertificateException, InternalErrorException {
        LOG.debug("-->");
        if (LOG.isDebugEnabled())
            LOG.debug("Writing keystore (" + keyStore.size() + " aliases)");
        synchronized (lock) {
            char[] password = null;
            OutputStream os = null;
            try {
                os = context.openFileOutput(keystoreFile, Context.MODE_PRIVATE);
                password = getKeyStorePassword();
                keyStore.store(os, password);
            } finally {
                if (password != null) Arrays.fill(password, (char) 0);
                if (os != null) {
                    os.close();
                }
            }
        }
        LOG.debug("--<");
    }

    /**
     * Does nothing without TEE support, and a failure to delete is only logged, so callers never
     * see an exception.
     */
    public static void clearKeyPair(String biometricUserId) {
        Logger logger = LOG;
        StringBuilder sb = new StringBuilder("--> ");
        sb.append(biometricUserId);
        logger.debug(sb.toString());
        if (!isTeeSupported()) {
            LOG.debug("<-- (InternalErrorException) No TEE support!");
            return;
        }
        try {
            TeeKeyManager.deleteKeyPair(biometricUserId);
        } catch (InternalErrorException e) {
            LOG.info("<-- (InternalErrorException) Failed to clear key", e);
            return;
        }
        LOG.debug("<-- cleaned keypair");
    }

    /**
     * Unlike the clear methods, missing TEE support is an error here and is thrown as
     * InternalErrorException.
     */
    public static KeyPair generateBiometricKeyPair(String biometricUserId, long biometricClass) throws InternalErrorException {
        Logger logger = LOG;
        StringBuilder sb = new StringBuilder("--> label : ");
        sb.append(biometricUserId);
        sb.append(", bio class : ");
        sb.append(biometricClass);
        logger.debug(sb.toString());
        if (!isTeeSupported()) {
            LOG.error("<-- (InternalErrorException) No TEE support!");
            throw new InternalErrorException("Device does not support hardware backed keystore (TEE)");
        }
        KeyPair keyPair = TeeKeyManager.createBiometricKeyPair(biometricUserId, biometricClass);
        LOG.debug("<-- returned biometric key");
        return keyPair;
    }

    /**
     * Without TEE support this returns at once; a failed removal is swallowed without logging.
     */
    public static void clearBiometricKey(String biometricUserId) {
        Logger logger = LOG;
        StringBuilder sb = new StringBuilder("--> ");
        sb.append(biometricUserId);
        logger.debug(sb.toString());
        if (!isTeeSupported()) {
            LOG.debug("<-- (InternalErrorException) No TEE support!");
            return;
        }
        try {
            TeeKeyManager.removeBiometricKey(biometricUserId);
        } catch (InternalErrorException e) {
            return;
        }
        LOG.debug("<-- cleaned biometric key");
    }


    /**
     * Needs both useTee and device TEE support. The entry password is derived from the device key
     * pair and the key is read from the entry under deviceKeyAlias.
     */
    public final Key getDeviceKey() throws InternalErrorException {
        LOG.debug("-->");

        if (!useTee) {
            LOG.error("<-- (InternalErrorException) KeyStoreAdapter not allowed to use TEE");
            throw new InternalErrorException("KeyStoreAdapter not allowed to use TEE");
        }

        if (!isTeeSupported()) {
            LOG.error("<-- (InternalErrorException) No TEE support!");
            throw new InternalErrorException("Device does not support hardware backed keystore (TEE)");
        }

        Key deviceKey;
        char[] password = null;
        try {
            try {
                password = getKeyEntryPassword();
                deviceKey = this.loadKey(deviceKeyAlias, password);
            } catch (Exception e) {
                // Fallback: decrypt the stored key with the device key pair and store it again
                try {
                    // The device key pair is fetched first so its private key can decrypt the
                    // stored entry's bytes.
                    KeyPair keyPair = TeeKeyManager.getDeviceKeyPair(deviceKeyAlias);
                    Key storedKey = this.loadKey(deviceKeyAlias, password);
                    // The stored entry's encoded bytes must be an RSA ciphertext for this private
                    // key, or doFinal throws and the error is wrapped below.
                    Cipher cipher = Cipher.getInstance("RSA/NONE/PKCS1Padding");
                    cipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
                    byte[] keyBytes = cipher.doFinal(storedKey.getEncoded());
                    // The decrypted bytes are returned to the caller as a key, while the wrapped
                    // form of the same bytes is what gets written back.
                    deviceKey = new KeyMaterial(keyBytes).toKey();
                    byte[] wrappedKey = CryptoProvider.getInstance().wrapKey(keyPair, keyBytes);
                    SecretKeySpec keySpec = new SecretKeySpec(wrappedKey, "AES");
                    // forceUpdate true overwrites the existing entry under the same alias and
                    // password.
                    storeKey(deviceKeyAlias, keySpec, password, null, true);
                } catch (NoSuchPaddingException ex) {
                    LOG.error("<-- (InternalErrorException) Failed to insert key",  ex);
                    throw new InternalErrorException(ex.getMessage(), ex);
                } catch (SecureDataNotFoundException ex) {
                    LOG.error("<-- (InternalErrorException) Failed to insert key",  ex);
                    throw new InternalErrorException(ex.getMessage(), ex);
                } catch (AuthenticationException ex) {
                    LOG.error("<-- (InternalErrorException) Failed to insert key",  ex);
                    throw new InternalErrorException(ex.getMessage(), ex);
                } catch (Exception ex) {
                    LOG.error("<-- (InternalErrorException) Failed to insert key",  ex);
                    throw new InternalErrorException(ex.getMessage(), ex);
                }
            }
        } finally {
            // The derived password is wiped on every path, including both failure paths.
            if (password != null) Arrays.fill(password, (char) 0);
        }

        LOG.debug("<-- returned device key");
        return deviceKey;
    }

    /**
     * Creates a new key with DeviceKeyGenerator and stores it under deviceKeyAlias. Because
     * forceUpdate is false, a call when the entry already exists fails with
     * SecureDataAlreadyExistsException wrapped as InternalErrorException.
     */
    public final Key getPrivateKey() throws InternalErrorException {
        LOG.debug("-->");

        if (!useTee) {
            LOG.error("<--(InternalErrorException) KeyStoreAdapter not allowed to use TEE");
            throw new InternalErrorException("KeyStoreAdapter not allowed to use TEE");
        }

        if (!isTeeSupported()) {
            LOG.error("<--(InternalErrorException) No TEE support!");
            throw new InternalErrorException("Device does not support hardware backed keystore (TEE)");
        }

        Key key;

        synchronized (lock) {
            // The device key pair must exist before getKeyEntryPassword, since the entry password
            // is the salt encrypted with that pair.
            TeeKeyManager.ensureDeviceKeyPair(deviceKeyAlias);
            char[] password = null;
            try {
                key = DeviceKeyGenerator.generateKey();
                password = getKeyEntryPassword();
                storeKey(deviceKeyAlias, key, password, null, false);
            } catch (Exception e) {
                throw new InternalErrorException(e.getMessage(), e);
            } finally {
                // The entry password is cleared whether the store succeeded or failed.
                if (password != null)
                    Arrays.fill(password, '\0');
            }
        }

        LOG.debug("<-- returned private key");
        return key;
    }

}
