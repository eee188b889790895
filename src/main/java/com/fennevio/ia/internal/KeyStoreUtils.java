/*
 * Opens the device database and per-container databases, and derives the key for each container
 * database. Every open path hands DataBases a provider that calls resolveDataBaseKey. For any name
 * other than "hid_device", that method loads the matching container item from the device database.
 * It then either unwraps a stored key (a 12-byte IV followed by AES/GCM ciphertext, decrypted with
 * a wrapping key looked up by keystore file name) or creates a new 256-bit AES key, wraps it and
 * stores it as the container's "dataBase" parameter. The device database itself is always opened
 * with a null key provider.
 */
package com.fennevio.ia.internal;

import android.content.Context;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KeyStoreUtils {

    private static final Logger log = LoggerFactory.getLogger(KeyStoreUtils.class);

    /**
     * Creates a wrapping key named after the keystore file for fileName, generates a random
     * 256-bit AES key and encrypts it with AES/GCM. It then stores the IV and ciphertext as chars
     * in the container's "dataBase" parameter and returns the plain key bytes. idChars is the
     * container id as decimal characters, which storeDataBaseParams parses back to a long.
     */
    private static byte[] createAndStoreKey(final Context context,
                                            final String fileName, char[] idChars) throws KeyStoreNotFoundException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, KeyStoreIOException, KeyStoreStateException, KeyStoreAccessException, KeyStoreParseException, NamedException, KeyStoreDataException, KeyStoreLoadException, KeyStoreRecoveryException, KeyStoreInitException, KeyStoreCryptoException, KeyStoreLockException {
        log.debug("-->");
        log.debug("Create data base key: " + DataBaseNames.keystoreFileName(fileName));
        Key wrappingKey = DataBaseKeys.createKey(DataBaseNames.keystoreFileName(fileName));
        // If no wrapping key can be created, nothing is generated or stored and the caller gets
        // null.
        if (wrappingKey == null) {
            return null;
        }
        log.debug("Generate soft key");
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
        keyGenerator.init(256, new SecureRandom());
        byte[] baseKey = keyGenerator.generateKey().getEncoded();

        log.debug("Encrypt");
        Cipher cipherWrapping = Cipher.getInstance("AES/GCM/NoPadding");
        // Initialising without parameters lets the provider pick a fresh IV, read back with getIV.
        // resolveDataBaseKey splits the stored value after 12 bytes, so the layout only decodes
        // when this IV is 12 bytes long.
        cipherWrapping.init(Cipher.ENCRYPT_MODE, wrappingKey);
        byte[] iv = cipherWrapping.getIV();
        byte[] enc = cipherWrapping.doFinal(baseKey);

        log.debug("Append iv");
        // Stored layout is the IV followed by the ciphertext and tag. For example, a 12-byte IV, a
        // 32-byte key and a 128-bit tag give 12 + 32 + 16 = 60 bytes.
        byte[] wrappedKey = new byte[iv.length + enc.length];
        try {
            System.arraycopy(iv, 0, wrappedKey, 0, iv.length);
            System.arraycopy(enc, 0, wrappedKey, iv.length, enc.length);
            log.debug("Add Container Params dataBase In Device DB");
            // The parameter name "dataBase" must match the name resolveDataBaseKey reads back.
            storeDataBaseParams(context, idChars, "dataBase", ArrayConversions.toChars(wrappedKey));

        } finally {
            // Runs even when storing fails, zeroing the combined buffer and the IV. baseKey is not
            // cleared because it is the return value.
            log.debug("Clear data");
            if (!ArrayConversions.isNullOrEmpty(wrappedKey)) {
                Arrays.fill(wrappedKey, (byte) 0);
            }
            if (!ArrayConversions.isNullOrEmpty(iv)) {
                Arrays.fill(iv, (byte) 0);
            }

        }

        log.debug("--<");
        return baseKey;
    }

    /**
     * The returned provider receives the context as an Object, and resolveDataBaseKey casts it to
     * Context.
     */
    public static DataBaseKeyProvider createKeyProvider() {
        log.debug("-->");

        DataBaseKeyProvider provider = (context, fileName) ->
                resolveDataBaseKey(context, fileName);

        log.debug("--<");
        return provider;
    }

    /**
     * Opens the device database with no key provider and reads the item with this id, decrypting
     * it with a cipher built by createDeviceGenerator. A null result is treated by
     * resolveDataBaseKey as a missing container.
     */
    public static DataItem loadContainer(final Context context,
                                         long containerId) throws KeyStoreIOException, KeyStoreStateException, KeyStoreAccessException, KeyStoreParseException, NamedException, KeyStoreNotFoundException, KeyStoreDataException, KeyStoreRecoveryException, KeyStoreInitException, KeyStoreCryptoException, KeyStoreLockException, KeyStoreLoadException {

        log.debug("-->");
        log.debug("-->");
        DataBase deviceDataBase = DataBases.open(context, "hid_device",
                null);
        log.debug("--<");
        DataItem container = deviceDataBase.getDataItem(new DataItem.DataItemId(containerId), createDeviceGenerator(context));
        log.debug("--<");
        return container;
    }

    /**
     * Works like openStore, but passes the hardware flag on to DataBases.openWithHardwareFlag;
     * here the flag is only logged.
     */
    public static DataBase openStoreWithFlag(final Context context,
                                             final String s,
                                             final boolean UseHardwareKeyStore) throws KeyStoreStateException,
            KeyStoreInitException, KeyStoreDataException {

        log.debug("--> UseHardwareKeyStore : " + UseHardwareKeyStore);
        log.debug("--<");

        log.debug("-->");
        DataBaseKeyProvider keyProvider = (context1, fileName) ->
                resolveDataBaseKey(context1, fileName);


        log.debug("--<");
        return DataBases.openWithHardwareFlag(context, s, UseHardwareKeyStore, keyProvider);
    }

    /**
     * Builds the item cipher for the device database from the entry stored under KeyStoreEntry.TAG
     * in a newly created device key store. The cast throws ClassCastException if that entry has
     * another type.
     */
    private static DataItemCipher createDeviceGenerator(final Context context) throws KeyStoreNotFoundException, KeyStoreLoadException, KeyStoreAccessException, KeyStoreInitException, KeyStoreStateException {

        log.debug("-->");
        DeviceKeyStore deviceKeyStore = new DeviceKeyStore(context, "hid_device", null);
        KeyStoreEntry entry = (KeyStoreEntry) deviceKeyStore.getEntry(KeyStoreEntry.TAG);
        DataItemCipher createForPolicyKeystore = DataItemCiphers.createForPolicy(context, "hid_device", null, entry, null);
        log.debug("--<");
        return createForPolicyKeystore;
    }

    /**
     * Opens the same "hid_device" database that loadContainer and storeDataBaseParams use, with a
     * null key provider.
     */
    public static DataBase getDeviceStore(final Context context) throws KeyStoreIOException, KeyStoreRecoveryException, KeyStoreStateException, KeyStoreAccessException, KeyStoreParseException, KeyStoreInitException, NamedException, KeyStoreNotFoundException, KeyStoreDataException, KeyStoreCryptoException, KeyStoreLockException {

        log.debug("-->");
        DataBase deviceDataBase = DataBases.open(context, "hid_device", null);
        log.debug("--<");
        return deviceDataBase;
    }

    /**
     * The provider returns key bytes for a given context and file name, or null whenever
     * resolveDataBaseKey cannot produce a key.
     */
    public static DataBase openStore(final Context context,
                                     final String s) throws KeyStoreIOException, KeyStoreRecoveryException, KeyStoreStateException, KeyStoreAccessException, KeyStoreParseException, KeyStoreInitException, NamedException, KeyStoreNotFoundException, KeyStoreDataException, KeyStoreCryptoException, KeyStoreLockException {

        log.debug("--> " + s);

        log.debug("-->");
        DataBaseKeyProvider keyProvider = (context1, fileName) ->
                resolveDataBaseKey(context1, fileName);

        log.debug("--<");
        return DataBases.open(context, s, keyProvider);
    }

    /**
     * Performs a read-modify-write of one container parameter. It loads the container by the id
     * parsed from idChars and merges the new named value into its parameters with
     * DataItemParams.put. It then writes the item back to the device database. The loaded item
     * must be a MutableDataItem for the cast to succeed, and a null container fails at getParams.
     */
    public static void storeDataBaseParams(final Context context,
                                           char[] idChars,
                                           final String dataItemName,
                                           final char[] value) throws KeyStoreIOException, KeyStoreStateException, KeyStoreAccessException, KeyStoreParseException, NamedException, KeyStoreNotFoundException, KeyStoreDataException, KeyStoreLoadException, KeyStoreRecoveryException, KeyStoreInitException, KeyStoreCryptoException, KeyStoreLockException {

        log.debug("-->");
        DataItem container = loadContainer(context, ArrayConversions.toLong(idChars));

        //get the Param first
        DataItemParam[] parameters = container.getParams();
        log.debug("ContainerDataItemParams length:  " + parameters.length);
        parameters = DataItemParams.put(parameters, new DataItemParam(dataItemName, value));
        log.debug("ContainerDataItemParams length:  " + parameters.length);
        ((MutableDataItem) container).setParams(parameters);
        log.debug("-->");
        // The device database is opened again for the write, because the instance opened inside
        // loadContainer is not kept.
        DataBase device = DataBases.open(context, "hid_device", null);
        log.debug("--<");
        device.storeDataItem(container, createDeviceGenerator(context));
        log.debug("--<");
    }

    /**
     * Removes every "hid_" occurrence and parses the rest as a long; for example, "hid_42" gives
     * 42. A non-numeric remainder throws NumberFormatException, which is why resolveDataBaseKey
     * rules out "hid_device" before calling this.
     */
    private static long parseDataBaseId(final String s) {
        log.debug("-->");
        String id = s.replaceAll("hid_", "");
        log.debug("--<");
        return Long.valueOf(id);
    }

    /**
     * Returns the key bytes for database name s, or null. It returns null for a null name, for
     * "hid_device" in any case, for a missing container, for "fips_strict" mode, and for any
     * exception, since all exceptions are caught and only logged.
     */
    private static byte[] resolveDataBaseKey(Object context, String s) {

        byte[] realPassword = null;
        log.debug("filename : " + s);
        // The device database is excluded because its name has no numeric id and the containers
        // live inside it.
        if (s != null && !s.equalsIgnoreCase("hid_device")) {

            try {
                long start = System.currentTimeMillis();

                DataItem container = loadContainer((Context) context, parseDataBaseId(s));
                if (container == null) {
                    log.debug("DataItem is empty");
                } else {
                    log.debug("Get Container Parameters");
                    DataItemParam[] containerParams = container.getParams();
                    final char[] encArray = (char[]) DataItemParams.get(containerParams, "dataBase");
                    final char[] fipsMode = (char[]) DataItemParams.get(containerParams, "opMode");

                    log.debug("OpMode is :" + (fipsMode != null ? new String(fipsMode) : null));
                    // opMode is compared case-insensitively, and a missing opMode counts as not
                    // strict, so a key is resolved.
                    if (fipsMode == null || !(new String(fipsMode).equalsIgnoreCase("fips_strict"))) {

                        // The stored key is only used outside FIPS strict mode
                        if (encArray == null) {// No stored key yet: create and store a new one

                            log.debug("Enc data empty for " + s);
                            // On first use the id is turned back into decimal chars for
                            // createAndStoreKey; for example, "hid_42" gives "42".
                            return createAndStoreKey((Context) context, s, String.valueOf(parseDataBaseId(s)).toCharArray());
                        }

                        // Reverses the ArrayConversions.toChars conversion used when the wrapped
                        // key was stored.
                        byte[] allData = ArrayConversions.toBytes(encArray);

                        Key key = DataBaseKeys.getKey(DataBaseNames.keystoreFileName(s));

                        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");

                        // Splits the stored value into a 12-byte IV and the remaining ciphertext
                        // with its 128-bit tag. doFinal checks the tag and throws on a mismatch. A
                        // value shorter than 12 bytes fails in arraycopy, and both failures end in
                        // the catch below.
                        byte[] iv = new byte[12];
                        System.arraycopy(allData, 0, iv, 0, iv.length);
                        cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, iv));
                        log.debug("Cipher.init found");
                        byte[] cipherText = new byte[allData.length - 12];
                        System.arraycopy(allData, 12, cipherText, 0, cipherText.length);
                        log.debug("CipherText found");
                        realPassword = cipher.doFinal(cipherText);
                        log.debug("--< Password found");

                        long end = System.currentTimeMillis();
                        log.debug("That took : " + (end - start) + " Millis");
                    }
                }
            } catch (Exception e) {
                // Any failure, including a bad cast, a parse error or a decrypt error, leaves
                // realPassword null, so the caller gets no key.
                log.debug("Failed: " + e.getMessage());
                log.debug("--< Failed to get password");
            }


        } else log.debug("Device DB do not secure the  data Base");

        log.debug("--<");
        return realPassword;
    }

    /**
     * Opens a database at an explicit file path, using the same resolveDataBaseKey provider as the
     * other open methods.
     */
    public static DataBase openStoreWithProvider(final String filePath, final Context context,
                                                 final String fileName) throws KeyStoreStateException, KeyStoreInitException, KeyStoreDataException {
        log.debug("-->");

        log.debug("-->");
        DataBaseKeyProvider keyProvider =
                (context1, name) ->
                        resolveDataBaseKey(context1, name);

        log.debug("--<");
        return DataBases.openAtPath(filePath, context, fileName, keyProvider);
    }
}
