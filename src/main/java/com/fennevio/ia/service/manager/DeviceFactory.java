package com.fennevio.ia.service.manager;

import android.content.Context;

import com.fennevio.ia.internal.ContainerFilter;
import com.fennevio.ia.internal.ContainerItem;
import com.fennevio.ia.internal.ContainerStore;
import com.fennevio.ia.internal.DeviceAccessException;
import com.fennevio.ia.internal.DeviceConfigurationException;
import com.fennevio.ia.internal.DeviceCreationException;
import com.fennevio.ia.internal.DeviceCryptoException;
import com.fennevio.ia.internal.DeviceDataException;
import com.fennevio.ia.internal.DeviceImpl;
import com.fennevio.ia.internal.DeviceKeyException;
import com.fennevio.ia.internal.DeviceLoadException;
import com.fennevio.ia.internal.DeviceNotSupportedException;
import com.fennevio.ia.internal.DeviceStateException;
import com.fennevio.ia.internal.DeviceStorageException;
import com.fennevio.ia.internal.SecureStoreManager;
import com.fennevio.ia.internal.SqlCipherKeyManager;
import com.fennevio.ia.internal.WipedKeyStoreException;
import com.fennevio.ia.service.beans.ConnectionConfiguration;
import com.fennevio.ia.service.exception.InternalException;
import com.fennevio.ia.service.exception.InvalidParameterException;
import com.fennevio.ia.service.exception.LostCredentialsException;
import com.fennevio.ia.service.exception.UnsupportedDeviceException;
import com.fennevio.ia.service.transaction.Device;

import java.io.File;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Factory class for {@link Device}
 */
public class DeviceFactory {
	private final static Logger LOGGER = LoggerFactory.getLogger(DeviceFactory.class);

	private static DeviceImpl deviceInstance;

	/**
	 * Context the cached device instance was created with.
	 */
	private static Context cachedContext;
	
	static {
		deviceInstance = null;
		cachedContext = null;
	}

	/**
	 * Remove all securestore databases and clear all associated keys
	 *  
	 * @param context application context
	 */
	private static void cleanDatabases(Context context) throws InternalException {
		LOGGER.debug("-->");

		try {
			// The folder holding "hid_device.db" is taken as the folder of all store databases,
			// even when that file does not exist.
			File dir = context.getDatabasePath("hid_device.db").getParentFile();
			Objects.requireNonNull(dir);
			// listFiles returns null if the folder cannot be read; the loop then throws and the
			// outer catch turns it into InternalException.
			File[] files = dir.listFiles();

			for (File file : files) {
				LOGGER.debug("Found file : " + file.getName());
				// Only files whose names contain "hid_" and end in ".db" are treated as stores;
				// other databases are left alone.
				if (file.getName().contains("hid_") && file.getName().endsWith(".db")) {
					LOGGER.debug("Reset db : " + file.getName().replaceAll(".db", ""));
					try {
						// replaceAll takes a regex, so "." matches any character: every "db"
						// preceded by any character is removed, not only the suffix.
						String storeName = file.getName().replaceAll(".db", "");
						SecureStoreManager.deleteStore(context, storeName);
						LOGGER.debug("SecureStore cleaned");
						SqlCipherKeyManager.clearKey(SqlCipherKeyManager.keystoreNameFor(storeName));
						LOGGER.info("sql cipher key cleared");
					} catch (Exception e) {
						// Failure to delete a store or its key is ignored so the raw database file
						// below is still deleted.
						LOGGER.debug("Ignoring error on reset.");
						// Ignore error
					}
					// Runs whether or not the store cleanup above succeeded.
					context.deleteDatabase(file.getName());
				}
			}
			LOGGER.debug("All databases have been removed.");
		} catch (Exception e) {
			LOGGER.error("(InternalException) Failed to clean databases : " + e.getMessage());
			throw new InternalException(e.getMessage());
		}
		LOGGER.debug("<--");
	}

	/**
	 * Return a device instance
	 *
	 * @param context application context
	 * @return device instance
	 */
	private static synchronized Device getInstance(Context context, ConnectionConfiguration connectionConfiguration)
			throws UnsupportedDeviceException, LostCredentialsException, InternalException, InvalidParameterException {

		LOGGER.debug("-->");

		try {
			// Reuse needs the same Context object; a different context, even for the same app,
			// builds a new DeviceImpl and replaces the cached one. A new connectionConfiguration
			// alone does not.
			if (deviceInstance != null && cachedContext == context) {
				LOGGER.info("Reusing existing DeviceImpl instance");
			} else {
				LOGGER.debug("Creating new DeviceImpl instance");
				deviceInstance = new DeviceImpl(context, connectionConfiguration);
				cachedContext = context;
			}
			LOGGER.debug("<--");
			return deviceInstance;
		} catch (DeviceCreationException | DeviceStorageException | DeviceKeyException | DeviceCryptoException
				| DeviceConfigurationException | DeviceDataException | DeviceStateException | DeviceAccessException
				| DeviceLoadException e) {
			LOGGER.error("Exception caught in getInstance method: " + e.getMessage(), e);
			throw new InternalException(e.getMessage(), e);
		} catch (WipedKeyStoreException ex) {
			LOGGER.error("(WipedKeyStoreException) {} ", ex.getMessage());
			throw new LostCredentialsException(ex.getMessage(), ex);
		} catch (DeviceNotSupportedException e) {
			LOGGER.error("(UnsupportedDeviceException) {} ", e.getMessage());
			throw new UnsupportedDeviceException(e.getMessage());
		} catch (Throwable th) {
			LOGGER.error("getInstance exception=" + th.getMessage());
			throw th;
		}
	}

	/**
	 * Return a Device instance
	 *  
	 * @param context application context
	 * @return device instance
	 * @throws UnsupportedDeviceException
	 * 			    The device is not supported
	 * @throws LostCredentialsException
	 * 			    Credentials or/and keys have been lost
	 * @throws InternalException
	 * 			    The device instance could not be created
	 * @throws InvalidParameterException
	 * 				Parameter is not valid
	 */
	public static Device getDevice(Context context, ConnectionConfiguration connectionConfiguration)
			throws UnsupportedDeviceException, LostCredentialsException, InternalException, InvalidParameterException {
		LOGGER.debug("-->");
		Device device = getInstance(context, connectionConfiguration);
		LOGGER.debug("<--");
		return device;
	}
	
	/**
	 * reset the device by deleting all containers and associated keys stored in database
	 *  
	 * @param context application context
	 */
	public static void reset(Context context) throws InternalException {
		LOGGER.debug("Resetting the device");
		Device device;
		try {
			// Building a device with a default ConnectionConfiguration is only a way to reach the
			// stores; any failure falls back to deleting files directly.
			device = getDevice(context, new ConnectionConfiguration());
		} catch (Exception e) {
			// error occurred returning device instance, will try to clean all databases manually
			LOGGER.debug("Device instance is not available");
			device = null;
		}

		if (device == null) {
			// device instance is not available, clear all associated databases brutally
			cleanDatabases(context);
		} else {
			try {
				String deviceStoreName = "hid_device";
				// An empty filter array lists every container in the device store.
				ContainerStore.DataItemId[] res = SecureStoreManager.openStore(context, deviceStoreName)
						.listContainers(new ContainerFilter[0]);

				// clear all key of containers
				for (ContainerItem item : res) {
					// Each container's store is named "hid_" followed by its id, matching the file
					// pattern cleanDatabases deletes.
					String storeName = "hid_" + item.getId();
					SecureStoreManager.deleteStore(context, storeName);
					LOGGER.debug("Container cleaned");
					SqlCipherKeyManager.clearKey(SqlCipherKeyManager.keystoreNameFor(storeName));
				}
				// The device store goes last, after the containers it lists have been removed.
				SecureStoreManager.deleteStore(context, deviceStoreName);
				LOGGER.debug("SecureStore cleaned");
			} catch (Exception e) {
				// error occurred cleaning the device instance, will try to clean all databases
				// manually
				LOGGER.error("Failed to clean databases : " + e.getMessage());
				// A partial cleanup falls back to deleting every matching database file; that may
				// throw InternalException.
				cleanDatabases(context);
			} finally {
				LOGGER.debug("clear device instance");
				// Always drops the cached instance, so the next getDevice builds a fresh one.
				// cachedContext is kept, but a null instance forces re-creation anyway. This write
				// happens outside the getInstance lock.
				deviceInstance = null;
			}
		}
	}	
}
