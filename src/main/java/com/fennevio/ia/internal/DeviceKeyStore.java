/*
 * Wraps the Android Keystore provider to create, look up and delete keys by alias: RSA pairs for
 * biometric and device use, and an AES-GCM key for a database. Each public call opens the
 * "AndroidKeyStore" provider fresh and turns any failure into a DeviceKeyException. A lazily run
 * probe, cached in two static flags, decides whether keys land in a trusted execution environment.
 * getStoredKey and generateDataBaseKey consult that probe and return null when it says no. The
 * probe and its RSA fallback both generate a throwaway key under the same test alias and then
 * delete it.
 */
package com.fennevio.ia.internal;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyInfo;
import android.security.keystore.KeyProperties;

import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;
import java.util.Calendar;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.security.auth.x500.X500Principal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DeviceKeyStore
{
	private static final Logger LOG = LoggerFactory.getLogger(DeviceKeyStore.class);

	/**
	 * Set once isTeeAvailable finishes normally or through a caught checked exception; from then
	 * on teeAvailable is returned without probing again.
	 */
	private static boolean teeChecked;
	/**
	 * Holds the probe result; stays false if the probe ended in an exception that set nothing.
	 */
	private static boolean teeAvailable;
	/**
	 * Alias shared by both probes for their temporary key, so the RSA fallback generates under the
	 * same alias the AES probe just used.
	 */
	private static String testAlias = "TEETESTSUPPORT";

	/**
	 * Generates a 2048-bit RSA pair under the alias for OAEP encryption with SHA-1. A pAuthClass
	 * of 2 gives a key usable without user authentication; any other value requires the user to
	 * authenticate before the key can be used.
	 */
	public static KeyPair generateBiometricKey(String pAliasKeyStore, long pAuthClass)
			throws DeviceKeyException
	{
		LOG.debug("--> ");
		KeyPair keyPair = null;
		boolean requireAuth = true;
		try
		{
			// class 2 keys are created without user authentication
			if (pAuthClass == 2) {
				LOG.debug("Use class 2 to create biometric key");
				requireAuth = false;
			}

			KeyPairGenerator kpgen = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");

			KeyGenParameterSpec keyGenSpec =
					new KeyGenParameterSpec.Builder(
							pAliasKeyStore,
							KeyProperties.PURPOSE_DECRYPT | KeyProperties.PURPOSE_ENCRYPT)
							.setDigests(KeyProperties.DIGEST_SHA1)
							.setEncryptionPaddings(
									KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
							.setUserAuthenticationRequired(requireAuth)
							.setKeySize(2048)
							.build();
			kpgen.initialize(keyGenSpec);
			keyPair = kpgen.generateKeyPair();
		}
		catch (Throwable e)
		{
			LOG.error("(InternalErrorException) Unable to generate Biometric Key! ", e);
			throw new DeviceKeyException("Unable to generate Biometric Key", e);
		}
		LOG.debug("--<");
		return keyPair;
	}

	/**
	 * Returns the key under the alias, or null when the alias is absent or the probe reports no
	 * trusted environment; in that second case the keystore is never opened.
	 */
	public static Key getStoredKey(String pAliasKeyStore)
			throws DeviceKeyException
	{
		LOG.debug("--> label : " + pAliasKeyStore);
		Key key = null;

		try
		{
			if (isTeeAvailable())
			{
				KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
				// The Android keystore needs load(null) before any lookup; it takes no stream or
				// password.
				keyStore.load(null);

				if (keyStore.containsAlias(pAliasKeyStore)) {
					// A null password is passed because Android keystore entries have none.
					key = keyStore.getKey(pAliasKeyStore, null);
					LOG.debug("--< key found");
				}
				else
					LOG.debug("--< key not found");
			}
			else
			{
				LOG.debug("--< key not found");
			}
		}
		catch (Throwable e)
		{
			LOG.error("(InternalErrorException) Unable to retrieve Data base key! ", e);
			throw new DeviceKeyException("Unable to retrieve Data base key ", e);
		}
		return key;
	}

	public static void deleteKeyEntry(String pAliasKeyStore)
			throws DeviceKeyException
	{
		LOG.debug("--> " + pAliasKeyStore);
		try
		{
			deleteEntry(pAliasKeyStore);
		}
		catch (Throwable e)
		{
			LOG.error("(InternalErrorException) Unable to clear DeviceKey! ", e);
			throw new DeviceKeyException("Unable to clear DeviceKey", e);
		}
		LOG.debug("--<");
	}

	/**
	 * Probes once by generating a 128-bit AES-GCM test key and asking the provider where it is
	 * stored, caching the answer in teeAvailable. On API 31 and above only
	 * SECURITY_LEVEL_TRUSTED_ENVIRONMENT counts, so any other level, StrongBox included, hands the
	 * decision to the RSA probe. Below 31 isInsideSecureHardware decides, again with the RSA probe
	 * as fallback.
	 */
	public static boolean isTeeAvailable()	{

		if (teeChecked == false) {

			LOG.debug("Test if TEE is available with AES key");
			try
			{
				KeyGenParameterSpec keyGenSpec =
						new KeyGenParameterSpec.Builder(
								testAlias,
								KeyProperties.PURPOSE_DECRYPT | KeyProperties.PURPOSE_ENCRYPT)
								.setBlockModes(KeyProperties.BLOCK_MODE_GCM)
								.setKeySize(128)
								.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
								.build();

				// Generate a test key and check whether it is kept in secure hardware
				KeyGenerator keygen = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
				keygen.init(keyGenSpec);
				SecretKey k = keygen.generateKey();
				SecretKeyFactory factory = SecretKeyFactory.getInstance(k.getAlgorithm(), "AndroidKeyStore");
				// The key's storage properties can only be read as a KeyInfo spec from the
				// keystore's own factory.
				KeyInfo keyInfo = (KeyInfo) factory.getKeySpec(k, KeyInfo.class);

				LOG.debug("android version {} ", Build.VERSION.SDK_INT);
				// getSecurityLevel exists from API 31; older releases only offer
				// isInsideSecureHardware.
				if (Build.VERSION.SDK_INT >= 31) {
					int securityLevel = keyInfo.getSecurityLevel();
					LOG.debug("security level {} ", securityLevel);
					teeAvailable = (securityLevel == KeyProperties.SECURITY_LEVEL_TRUSTED_ENVIRONMENT);
					if (!teeAvailable)  {
						LOG.debug("AES key not available");
						teeAvailable = isTeeAvailableWithRsa();
					}
				} else if (keyInfo.isInsideSecureHardware()) {
					LOG.debug("isInsideSecureHardware : true");
					teeAvailable = true;
				} else {
					LOG.debug("isInsideSecureHardware : false, test with RSA key");
					teeAvailable = isTeeAvailableWithRsa();
				}
				// discard the key
				deleteEntry(testAlias);
			}
			catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException e)
			{
				LOG.debug("AlgorithmException with AES", e);
				teeAvailable = isTeeAvailableWithRsa();
			}
			catch (NoSuchProviderException e)
			{
				LOG.error("NoSuchProviderException", e);
			}
			catch (InvalidKeySpecException e)
			{
				LOG.error("InvalidKeySpecException", e);
			}
			catch (KeyStoreException e)
			{
				LOG.error("KeyStoreException", e);
			}
			catch (CertificateException e)
			{
				LOG.error("CertificateException", e);
			}
			catch (IOException e)
			{
				LOG.error("IOException", e);
			}
			// Also reached after every caught checked exception, so a failed probe is cached and
			// not retried. An unchecked exception skips this line, and the next call probes again.
			teeChecked = true;
		} else {
			LOG.debug("TEE already determined");
		}
		LOG.info("isTEEPresent=" + teeAvailable);
		return teeAvailable;
	}

	/**
	 * Generates a throwaway 2048-bit RSA pair under testAlias with a one-year self-signed
	 * certificate. It then applies the same security-level test as the AES probe to the private
	 * key. Any caught exception yields false.
	 */
	private static boolean isTeeAvailableWithRsa() {
		LOG.debug("Test if TEE is available with RSA key");
		Calendar notBefore = Calendar.getInstance();
		// Cloning keeps both bounds from one clock reading, so notAfter is exactly one year after
		// notBefore.
		Calendar notAfter = (Calendar) notBefore.clone();
		notAfter.add(Calendar.YEAR, 1);

		int usage = KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT | KeyProperties.PURPOSE_SIGN;
		KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(testAlias,  usage);
		builder.setCertificateSubject(new X500Principal("CN=" + testAlias));
		builder.setCertificateSerialNumber(BigInteger.ONE);
		builder.setCertificateNotBefore(notBefore.getTime());
		builder.setCertificateNotAfter(notAfter.getTime());
		builder.setKeySize(2048);
		builder.setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1);
		builder.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1);
		builder.setDigests(KeyProperties.DIGEST_SHA512);

		KeyGenParameterSpec spec = builder.build();
		try {

			KeyPairGenerator kpGenerator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
			kpGenerator.initialize(spec);
			KeyPair kp = kpGenerator.generateKeyPair();

			PrivateKey privateKey = kp.getPrivate();

			KeyFactory factory = KeyFactory.getInstance(privateKey.getAlgorithm(), "AndroidKeyStore");

			KeyInfo keyInfo = factory.getKeySpec(privateKey, KeyInfo.class);
			LOG.debug("Key generated");
			if (Build.VERSION.SDK_INT >= 31) {
				int securityLevel = keyInfo.getSecurityLevel();
				LOG.debug("security level {} ", securityLevel);
				boolean hasTee = (securityLevel == KeyProperties.SECURITY_LEVEL_TRUSTED_ENVIRONMENT);
				LOG.debug("Using TEE : " + hasTee);
				return hasTee;
			} else {
				if (keyInfo.isInsideSecureHardware()) {
					LOG.debug("isInsideSecureHardware : true");
					return true;
				}
				LOG.debug("isInsideSecureHardware : false");
				return false;
			}
		} catch (NoSuchProviderException e) {
			LOG.error("NoSuchProviderException", e);
			return false;
		} catch (InvalidAlgorithmParameterException e) {
			LOG.error("InvalidAlgorithmParameterException", e);
			return false;
		} catch (InvalidKeySpecException e) {
			LOG.error("InvalidKeySpecException", e);
			return false;
		} catch (NoSuchAlgorithmException e) {
			// No return here: after the finally block, control reaches the final return false.
			LOG.error("NoSuchAlgorithmException", e);
		} finally {
			try
			{
				deleteEntry(testAlias);
			}
			catch (KeyStoreException e)
			{
				LOG.error("KeyStoreException", e);
			}
			catch (NoSuchAlgorithmException e)
			{
				LOG.error("NoSuchAlgorithmException", e);
			}
			catch (CertificateException e)
			{
				LOG.error("CertificateException", e);
			}
			catch (IOException e)
			{
				LOG.error("IOException", e);
			}
		}
		return false;
	}


	/**
	 * Loads an existing pair by alias without generating one; a missing alias raises
	 * DeviceKeyException immediately.
	 */
	public static KeyPair getDeviceKeyPair(String pDeviceIdRSAKey)
			throws DeviceKeyException
	{
		LOG.debug("-->");
		KeyPair keypair = null;
		PublicKey pubKey = null;
		try
		{
			KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
			ks.load(null);

			if (!ks.containsAlias(pDeviceIdRSAKey)) {
				LOG.debug("Device Key not found!");
				throw new DeviceKeyException("DeviceKey not found!");
			}
			LOG.debug("DeviceKey found");

			// From Android P on, the private key and certificate are fetched separately; earlier
			// releases read both together as a PrivateKeyEntry. Both paths take the public key
			// from the stored certificate.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
			{
				PrivateKey privateKey = (PrivateKey) ks.getKey(pDeviceIdRSAKey, null);

				Certificate cert = ks.getCertificate(pDeviceIdRSAKey);
				pubKey = cert.getPublicKey();

				keypair = new KeyPair(pubKey, privateKey);
			}
			else
			{
				KeyStore.PrivateKeyEntry privateKeyEntry;
				privateKeyEntry = (KeyStore.PrivateKeyEntry) ks.getEntry(
						pDeviceIdRSAKey, null);

				if (privateKeyEntry != null) {
					pubKey = privateKeyEntry.getCertificate().getPublicKey();

					PrivateKey privateKey = privateKeyEntry.getPrivateKey();
					keypair = new KeyPair(pubKey, privateKey);
				}
				else {
					throw new DeviceKeyException("DeviceKey is null!");
				}
			}
			LOG.debug("--<");
		}
		catch (DeviceKeyException tokenException) {
			throw tokenException;
		}
		catch (Throwable e)
		{
			LOG.error("(InternalErrorException) Unable to retrieve DeviceKey! ", e);
			throw new DeviceKeyException("Unable to retrieve DeviceKey", e);
		}
		return keypair;
	}

	/**
	 * Performs the same deletion as deleteKeyEntry; only the log and exception messages differ.
	 */
	public static void clearBiometricKey(String pAliasKeyStore)
			throws DeviceKeyException
	{
		LOG.debug("-->");
		try
		{
			deleteEntry(pAliasKeyStore);
		}
		catch (Throwable e)
		{
			LOG.error("(InternalErrorException) Unable to clear Biometric Key! ", e);
			throw new DeviceKeyException("Unable to clear Biometric Key", e);
		}
		LOG.debug("--<");
	}

	/**
	 * Creates a 256-bit AES key for GCM with no padding and no user authentication, but only when
	 * isTeeAvailable is true. Otherwise nothing is generated and null is returned, so callers must
	 * handle null.
	 */
	public static Key generateDataBaseKey(String pBlocKeyAlias)
			throws DeviceKeyException
	{
		LOG.debug("-->" + pBlocKeyAlias);
		Key key = null;
		try
		{
			if (isTeeAvailable()) {
				KeyGenerator keyGenerator;

				keyGenerator = javax.crypto.KeyGenerator
						.getInstance(KeyProperties.KEY_ALGORITHM_AES, Security
								.getProvider("AndroidKeyStore"));
				KeyGenParameterSpec keyGenSpec =
						new KeyGenParameterSpec.Builder(
								pBlocKeyAlias,
								KeyProperties.PURPOSE_DECRYPT | KeyProperties.PURPOSE_ENCRYPT)
								.setBlockModes(KeyProperties.BLOCK_MODE_GCM)
								.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
								.setUserAuthenticationRequired(false)
								.setKeySize(256)
								.build();
				keyGenerator.init(keyGenSpec);
				key = keyGenerator.generateKey();
				LOG.debug("--<");
			}
		}
		catch (Throwable t)
		{
			LOG.error("(InternalErrorException) Cannot generate data base key! "
					+ t.toString());
			throw new DeviceKeyException("Unable to generate AES Key", t);
		}
		return key;
	}

	/**
	 * Creates the device RSA pair: 2048 bits, for PKCS#1 v1.5 signing and encryption with SHA-512,
	 * with a self-signed certificate whose subject is CN=<alias> and whose serial number is 1.
	 * getDeviceKeyPair reads this pair back by the same alias.
	 */
	public static KeyPair generateDeviceKey(String pDeviceIdRSAKey)
			throws DeviceKeyException
	{
		KeyPair keyPair = null;
		try
		{
			LOG.debug("-->" + pDeviceIdRSAKey);

			Calendar start = Calendar.getInstance();
			Calendar end = Calendar.getInstance();
			// Calendar months are zero-based, so the month argument 1 is the second month; the
			// time of day stays that of the current clock.
			end.set(2030, 1, 1);

			KeyPairGenerator keyGenerator;

			keyGenerator = KeyPairGenerator.getInstance(
					KeyProperties.KEY_ALGORITHM_RSA,
					"AndroidKeyStore");
			LOG.debug("Initialize spec builder");

			KeyGenParameterSpec.Builder dBuilder = new KeyGenParameterSpec.Builder(
					pDeviceIdRSAKey, KeyProperties.PURPOSE_SIGN | KeyProperties.PURPOSE_ENCRYPT
							| KeyProperties.PURPOSE_DECRYPT);
			dBuilder.setCertificateSubject(new X500Principal("CN="
					+ pDeviceIdRSAKey));
			dBuilder.setCertificateSerialNumber(BigInteger.ONE);

			dBuilder.setCertificateNotBefore(start.getTime());
			dBuilder.setCertificateNotAfter(end.getTime());

			dBuilder.setKeySize(2048);
			dBuilder.setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1);
			dBuilder.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1);
			dBuilder.setDigests(KeyProperties.DIGEST_SHA512);

			keyGenerator.initialize(dBuilder.build());

			LOG.debug("Generator ready");
			keyPair = keyGenerator.generateKeyPair();
		}
		catch (Throwable t)
		{
			LOG.error("(InternalErrorException) Cannot generate device key! "
					+ t.toString());
			throw new DeviceKeyException("Unable to generate DeviceKey", t);
		}
		return keyPair;
	}

	/**
	 * Shared by every deletion path; it throws the keystore's checked exceptions so each caller
	 * decides how to report them.
	 */
	private static void deleteEntry(String pLabel)
			throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException
	{
		LOG.debug("-->");
		KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
		keyStore.load(null);
		keyStore.deleteEntry(pLabel);
		LOG.debug("--<");
	}

}
