/*
 * Verifies a server key-confirmation message and stores the provisioning data it confirms in a
 * secure container, acting as the "pki.token" token processor. initialize records the access and
 * runtime parameters, derives the container name and protocol version, and registers the crypto
 * provider; this has to happen before confirmKey runs. confirmKey also relies on fields such as
 * messageChunks, messageLength, entropy, expiryDate and parser already being populated. confirmKey
 * checks the message hash, optionally checks key protection consistency in silent lock mode, then
 * writes every collected name/value pair in one storeItems call. Failures become a JWT built by
 * buildErrorResponse, and cleanup zeroes key buffers and releases cached cryptors.
 */
package com.fennevio.ia.internal;

import com.fennevio.ia.service.exception.UnsupportedDeviceException;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.fennevio.ia.service.beans.EventListener;
import com.fennevio.ia.service.beans.Parameter;
import com.fennevio.ia.service.manager.SDKConstants;
import com.nimbusds.jose.PlainHeader;
import com.nimbusds.jose.util.Base64;
import com.nimbusds.jwt.JWTClaimsSet;
import com.nimbusds.jwt.PlainJWT;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.Security;
import java.text.ParseException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.UUID;
import java.util.Vector;
import net.minidev.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * preProcess and postProcess always throw ABORT and validate always returns true, so the working
 * steps are initialize, confirmKey and cleanup.
 */
public class PkiTokenProcessor implements TokenProcessor {
	private static final Logger logger = LoggerFactory.getLogger(PkiTokenProcessor.class);

	private String policyName = "default";

	/**
	 * protocolVersion is written into error responses and returned by getVersion, while
	 * protocolVersionCopy is what confirmKey stores; initialize overwrites both from the same
	 * parameter.
	 */
	private String protocolVersion = "v10";
	private String protocolVersionCopy = "v10";

	private boolean protectionEnabled;

	// Keystore Information
	private String containerName = null;


	/**
	 * When true, confirmKey requires every signing and authentication key to share the protection
	 * policy of the OPPRO key before anything is stored.
	 */
	private boolean silentLockMode;
	
	private EventListener eventListener = null;
	private Parameter[] accessParameters = null;
	private Parameter optionalParameter = null;

	private ArrayList<Parameter> runtimeParameters = null;
	/**
	 * Sent as a decimal string in the "messageid" field of every error response.
	 */
	private int messageId = 0;
	private Long ruleId = 0L;

	// Internal
	public enum ResultCode {
		/**
		 * The ordinal of each constant is sent as "statuscode", so reordering changes the codes on
		 * the wire: SUCCESS is 0, INVALID_MESSAGE 6 and ABORT 7.
		 */
		SUCCESS, UNSUPPORTED_VERSION, UNSUPPORTED_ALGORITHM, UNSUPPORTED_DEVICE, UNSUPPORTED_DEVICE_VERSION, UNSUPORTED_DEVICE_STORE, INVALID_MESSAGE, ABORT, INVALID_PASSWORD, CANCEL
	}

	private Context context = null;
	private DataProtector parser = null;
	private PkiTokenException lastError = null;
	/**
	 * confirmKey joins these chunks in order into a buffer of messageLength bytes; that length
	 * must equal the sum of the chunk lengths, otherwise the copy throws and the call ends as
	 * ABORT.
	 */
	private Vector<byte[]> messageChunks = new Vector<byte[]>();
	private int messageLength = 0;
	/**
	 * Stored by confirmKey under "serverEntropy" and used as the seed in getSecureRandom.
	 */
	private String entropy = null;
	private List<char[]> values = null;
	private List<String> names = null;
	/**
	 * When non-null, error responses are signed with it instead of being sent as plain JWTs;
	 * initialize resets it to null and cleanup zeroes it.
	 */
	private byte[] signingKey = null;
	private byte[] secretBuffer = null;
	private Map<String, OutputCryptor> generators = new HashMap<String, OutputCryptor>();
	private byte[] deviceSerial = null;
	private SecureRandom secureRandom = null;
	/**
	 * The value -1 skips the expiry and renewal items; any other value, including the default 0,
	 * is stored as both dates.
	 */
	private long expiryDate = 0L;

	//***** BEGIN Helpers ******//

	private String confirmKey(ProtocolMessage message, char[] sessionId) {
		ResultCode errorCode = ResultCode.SUCCESS;
		String errorMessage = null;
		String serverSessionId = null;

		try {
			String confirmHash;
			// A message whose fields cannot be read is invalid
			try {
				AbstractMap<?, ?> data = message.getFields();
				serverSessionId = (String) data.get("serversessionid");
				confirmHash = (String) data.get("messagehash");
			} catch (Throwable readError) {
				throw new PkiTokenException(ResultCode.INVALID_MESSAGE);
			}

			// Retrieve information about the opproKey and check if it has integrity
			logger.debug("Check if key with usage " + new String(SDKConstants.KEY_PROPERTY_USAGE_OPPRO)
					+ " exist");
			
			logger.debug("evaluate Silent Lock Keys");
			if (silentLockMode) {
				
				logger.debug("Check if key usage " + new String(SDKConstants.KEY_PROPERTY_USAGE_OPPRO) + " exist");
				SecureStore container = SecureStoreFactory.openStore(context, containerName);
				KeyObject.Handle[] keys = container.findKeys(new KeyAttribute[]{new KeyAttribute("KeyUsage", SDKConstants.KEY_PROPERTY_USAGE_OPPRO)});

				if (keys == null || keys.length == 0) {
					logger.debug("Key usage " + new String(SDKConstants.KEY_PROPERTY_USAGE_OPPRO) + " does not exist in silent lock mode");
					throw new PkiTokenException("key usage " + new String(SDKConstants.KEY_PROPERTY_USAGE_OPPRO) + " does not exist in silent lock mode", ResultCode.INVALID_MESSAGE);
				}

				logger.debug("Find protection policy off OPPROR KEY");
				// If several OPPRO keys match, only the first one's policy serves as the
				// reference.
				ProtectionPolicy protectionoffOPPROR = container.getProtectionPolicy(keys[0]);
				logger.debug("Protection ID of OPPROR key =  " + protectionoffOPPROR.getId());

				// Step 2 : retrieve all the RSA key from the applet
				logger.debug("Find all keys with key usage= " + new String(SDKConstants.KEY_PROPERTY_USAGE_SIGN));
				KeyObject.Handle[] keysSignaure = container.findKeys(new KeyAttribute[]{new KeyAttribute("KeyUsage", SDKConstants.KEY_PROPERTY_USAGE_SIGN)});
				logger.debug("Find all keys with key usage= " + new String(SDKConstants.KEY_PROPERTY_USAGE_SIGN));
				KeyObject.Handle[] keysAuthentication = container.findKeys(new KeyAttribute[]{new KeyAttribute("KeyUsage", SDKConstants.KEY_PROPERTY_USAGE_AUTH)}); //$NON-NLS-1$
				// Signing and authentication handles go into one array so that a single loop can
				// compare each policy id with the reference id, ignoring case.
				KeyObject.Handle[] keysRSA = new KeyObject.Handle[keysSignaure.length+keysAuthentication.length];
				System.arraycopy(keysSignaure, 0, keysRSA, 0, keysSignaure.length);
				System.arraycopy(keysAuthentication, 0, keysRSA, keysSignaure.length, keysAuthentication.length);

				for (int i = 0; i < keysRSA.length; i++) {
					ProtectionPolicy protectionIDRSA = container.getProtectionPolicy(keysRSA[i]);
					logger.debug("Protection ID of RSA key =  " + protectionIDRSA.getId());
					if (!protectionoffOPPROR.getId().equalsIgnoreCase(protectionIDRSA.getId())) {
						logger.debug("RSA and OPPRO have not the same protection ID");
						throw new PkiTokenException("RSA and OPPRO have not the same protection ID in silent lock mode", ResultCode.INVALID_MESSAGE);
					}
				}
			} else {
				logger.debug("Policy is not silent");
			}
			
			
			// Recalculate the message hash
			if ((messageChunks == null) || ((messageChunks.size() % 2) != 0)) {
				throw new PkiTokenException(ResultCode.INVALID_MESSAGE);
			}

			int msgIdx = 0;
			byte[] fullMessage = new byte[messageLength];

			for (int i = 0; i < messageChunks.size(); i++) {
				byte[] next = messageChunks.get(i);
				// Example: chunks of 3 and 5 bytes with messageLength 8 fill bytes 0–2 and then
				// 3–7.
				System.arraycopy(messageChunks.get(i), 0, fullMessage, msgIdx, next.length);
				msgIdx += next.length;
			}

			byte[] confirmHashGenerated = null;
			try {
				// Depends on the provider that initialize registers; without it getInstance fails
				// and the call ends as ABORT.
				MessageDigest md = MessageDigest.getInstance("SHA-256", CryptoProvider.providerName);
				md.update(fullMessage);

				confirmHashGenerated = md.digest();
				if (logger.isDebugEnabled()) {
					logger.debug("Generated " + confirmHashGenerated.length + " byte hash");
				}

			} catch (Throwable mdError) {
				throw new PkiTokenException("Cannot hash message data", ResultCode.ABORT);
			}

			// Compares the Base64 text of the SHA-256 digest with the server string exactly. If
			// "messagehash" was absent, confirmHash is null and the resulting exception ends the
			// call as ABORT through the outer catch.
			boolean success = confirmHash.equals(Base64.encode(confirmHashGenerated).toString());
			if (!success) {

				throw new PkiTokenException("Verification failed", ResultCode.INVALID_MESSAGE);
			} else {
				logger.info("OK! Hash matches server.");
			}

			// names and values are parallel lists, so the alias at index i pairs with the value at
			// index i; every add below must keep them the same length.
			values = new ArrayList<char[]>();
			names = new ArrayList<String>();
			collectParameters(accessParameters, "serverDomain", "serverDomain", false, true);
			collectParameters(accessParameters, "serverChannel", "serverChannel", false, true);
			collectParameters(accessParameters, "tdsContext", "tdsContext", true, true);

			// Runtime parameters are read after the access parameters; after initialize this list
			// is never null.
			Parameter[] serverParameters = runtimeParameters.toArray(new Parameter[runtimeParameters.size()]);
			collectParameters(serverParameters, "tdsAuthPolicyId", "tdsAuthPolicyId", false, true);
			collectParameters(serverParameters, "deviceid", "deviceid", false, false);
			collectParameters(serverParameters, "userId", "userId", false, true);
			collectParameters(serverParameters, "creationDate", "creationDate", false, true);

			names.add("PROPERTY_provProtocolVersion");
			values.add(protocolVersionCopy.toCharArray());

			// Create A New PKI token version History item
			names.add("PROPERTY_protocolVersionHistory");
			values.add(protocolVersionCopy.toCharArray());

			// Store optional Parameter if any
			if (optionalParameter != null) {
				names.add(optionalParameter.getId());
				values.add(optionalParameter.getValue());
			}

			if (expiryDate != -1) {
				addItem("PROPERTY_expiryDate", Conversions.longToChars(expiryDate));
				addItem("PROPERTY_renewalDate", Conversions.longToChars(expiryDate));
			}

			// Add session entropy as item as well
			names.add("serverEntropy");
			values.add(entropy.toCharArray());

			// Store all collected items in a single flow
			List<String> aliases = names;
			List<char[]> protectedData = values;

			if (logger.isDebugEnabled()) {
				logger.debug("-->");
			}
			StoreItem[] items = null;

			items = new StoreItem[aliases.size()];
			if (aliases != null && protectedData != null) {
				try {
					// Every item shares one protection info and the single svp generator created
					// from parser.
					DataProtector.ProtectionInfo info = parser.getProtectionInfo();
					OutputCryptor svp = createGenerator(parser, null, null);
					for (int i = 0; i < items.length; i++) {
						if (aliases.get(i) == null) {
							// bad alias
							throw new SecureStoreException("Alias is mandatory"); //$NON-NLS-1$
						}

						logger.debug("To be stored : " + aliases.get(i) + " data with " + parser.getName() + " protector");

						// Each char[] value is turned into encoded bytes before being wrapped in a
						// StoreItem.
						byte[] value = Conversions.charsToEncodedOctets(protectedData.get(i));

						items[i] = new StoreItem(null, aliases.get(i), null, info, value);

					}
					logger.debug("Storing the datas");

					SecureStore container = SecureStoreFactory.openStore(context, containerName);

					// All items are written in one call, after every alias has been checked for
					// null.
					container.storeItems(items, svp);
				} catch (UnsupportedDeviceException t) {
					throw new PkiTokenException(t.getMessage(), ResultCode.UNSUPPORTED_DEVICE);
				} catch (InvalidPasswordException e) {
					throw new PkiTokenException("Password invalid for : " + e.getMessage(), e, ResultCode.ABORT);
				} catch (Throwable t1) {
					throw new PkiTokenException("Unable to store items", t1, ResultCode.ABORT);
				}
			}
			if (logger.isDebugEnabled()) {
				logger.debug("--<");
			}
			errorMessage = "OK";

		} catch (PkiTokenException t) {
			logger.error("(PkiTokenException)  " + t.toString()); //$NON-NLS-1$
			errorCode = t.getErrorCode();
			errorMessage = t.getMessage();
		} catch (Throwable t) {
			logger.error("Throwable :" + t.toString()); //$NON-NLS-1$
			errorCode = ResultCode.ABORT;
			errorMessage = t.getMessage();
		}

		// serverSessionId is still null here if the message fields could not be read, so the
		// response carries no server session.
		if (errorCode != ResultCode.SUCCESS) {
			lastError = new PkiTokenException(errorMessage, errorCode);
			errorMessage = buildErrorResponse("generateKeyConfirmation", serverSessionId, sessionId, errorCode, errorMessage, null, null);
		}

		else {
			errorMessage = "";
		}

		if (logger.isDebugEnabled()) {
			logger.debug("generateKeyConfirmation" + " done");
		}

		return errorMessage;

	}

	//***** BEGIN TokenProcessor ******//

	/**
	 * Initialize the token processor.
	 * 
	 * @param accessParms
	 *            Access parameters as instructed by the SDK configuration file
	 * @param runtimeParms
	 *            Runtime parameters
	 * @param listener
	 *            Event Listener (not useful in this case)
	 * @throws PkiTokenException
	 *             if any validation or business rule validation error occurs
	 */
	@Override
	public final void initialize(Parameter[] accessParms, Parameter[] runtimeParms, EventListener listener) throws PkiTokenException {
		logger.debug("-->");
		logger.debug("Input Param accessParameters " + (accessParms != null ? accessParms.length : -1) + " items");
		logger.debug("Input Param runtimeParameters " + (runtimeParms != null ? runtimeParms.length : -1) + " items");

		this.accessParameters = (accessParms != null ? accessParms.clone() : null);
		// Arrays.asList rejects a null array, so a null runtimeParms is mapped to an empty list
		// here, as the logging above allows for it.
		this.runtimeParameters = (runtimeParms != null ? new ArrayList<Parameter>(Arrays.asList(runtimeParms.clone())) : new ArrayList<Parameter>());

		this.eventListener = listener;
		char[] versionParam = (char[]) ParameterHelper.findValue(runtimeParms, "protocolVersion");
		char[] containerIdParam = (char[]) ParameterHelper.findValue(runtimeParms, "containerId");

		// Example: containerId "42" gives container "hid_42"; without that parameter the name
		// stays null.
		containerName = (containerIdParam != null ? "hid_" + String.valueOf(containerIdParam) : null);

		// Without a protocolVersion parameter both version fields keep their "v10" default.
		if (versionParam != null) {
			this.protocolVersion = new String(versionParam);
			this.protocolVersionCopy = new String(versionParam);

		}
		// confirmKey's SHA-256 lookup uses this provider by name, so this has to run before
		// confirmKey.
		Security.addProvider(CryptoProvider.getInstance().getProvider());

		// Error responses stay unsigned until signingKey is set again.
		this.signingKey = null;
		logger.debug("--<");
	}

	/**
	 * Construct a JSON error message according to the required protocol
	 * 
	 * @param action
	 *            Specifies the step where the error generated occurred
	 * @param sessionId
	 *            Session Id of the server
	 * @param clientSession
	 *            Session Id of the client that requested/generated the error
	 * @param code
	 *            Error Code
	 * @param message
	 *            Error Message
	 * @param errorRuleId
	 *            Rule id to report, if any
	 * @param reason
	 *            Reason to report, if any
	 * @return JSON error message
	 */
	private String buildErrorResponse(String action, String sessionId, char[] clientSession, ResultCode code, String message, Long errorRuleId, String reason) {
		logger.error("Generating client error response message (step " + action + ", " + code.name() + ": " + message + ")");
		JSONObject jsonRoot = new JSONObject();
		jsonRoot.put("version", protocolVersion);
		jsonRoot.put("action", "protocolstatus");
		jsonRoot.put("serversessionId", sessionId);
		jsonRoot.put("clientsessionid", new String(clientSession));
		// The numeric code is the ordinal of the enum constant, not its name.
		jsonRoot.put("statuscode", code.ordinal());
		jsonRoot.put("statusmessage", message);
		jsonRoot.put("messageid", Integer.toString(messageId));

		if (errorRuleId != null) {
			jsonRoot.put("ruleid", "" + errorRuleId);
		}
		if (reason != null) {
			jsonRoot.put("reason", reason);
		}

		Map<String, Object> jsonheader = new HashMap<String, Object>();
		jsonheader.put("version", protocolVersion);
		jsonheader.put("step", action);
		jsonheader.put("action", "protocolstatus");
		jsonheader.put("serversessionid", sessionId);
		jsonheader.put("clientsessionid", new String(clientSession));

		// Signing uses the shared SecureRandom. Any exception while signing produces null, so
		// callers can receive null instead of a JWT.
		if (signingKey != null) {
			try {
				return ResponseSigner.sign(jsonRoot, signingKey, jsonheader, getSecureRandom());
			} catch (Exception t) {

			}
			return null;
		} else {
			// In the unsigned path, the header fields travel as custom parameters of a
			// PlainHeader, and the claims are parsed from jsonRoot; a parse failure also returns
			// null.
			PlainHeader plainHeader = new PlainHeader.Builder().contentType("text/plain").customParams(jsonheader).build();

			try {
				JWTClaimsSet startClaims = JWTClaimsSet.parse(jsonRoot);
				PlainJWT nbPlainJwt = null;
				nbPlainJwt = new PlainJWT(plainHeader, startClaims);
				return nbPlainJwt.serialize();
			} catch (ParseException e) {
				return null;
			}
		}
	}

	/**
	 * Cleanup any allocated resources
	 * 
	 * @throws PkiTokenException
	 *             Error while trying to cleanup resources
	 */
	@Override
	public final void cleanup() throws PkiTokenException {
		if (logger.isDebugEnabled()) {
			logger.debug("-->");
		}

		// Failures while setting "passwordExpiryCheck" are only logged, so the key zeroing and
		// cryptor release below still run.
		try {
			Map<String, String> infoStore = new HashMap<String, String>();
			infoStore.put("passwordExpiryCheck", "true");
			SecureStore container = SecureStoreFactory.openStore(context, containerName);
			container.updateProperties(infoStore);
		} catch (Exception t1) {
			logger.error(t1.getMessage(), t1);
		}

		if (signingKey != null) {
			Arrays.fill(signingKey, (byte) 0x00);
		}

		if (secretBuffer != null) {
			Arrays.fill(secretBuffer, (byte) 0x00);
		}

		// Release Output Encryption Mechanisms
		Set<Entry<String, OutputCryptor>> cryptorSet = generators.entrySet();

		// For each entry the cipher is released before its cryptor. A SecureStoreException is
		// logged and the loop moves on to the remaining entries.
		for (Entry<String, OutputCryptor> outputCryptor : cryptorSet) {
			try {
				outputCryptor.getValue().getCipher().release();
				outputCryptor.getValue().release();
			} catch (SecureStoreException e) {
				logger.error(e.getMessage(), e);
			}
		}

		// Clearing the map after the loop keeps the released cryptors from being released again by
		// a later cleanup.
		generators.clear();

		if (logger.isDebugEnabled()) {
			logger.debug("--<");
		}
	}

	//***** BEGIN Construction & Initialization ******//

	/**
	 * Constructs a token processor.
	 * 
	 * @param appContext
	 *            Application context (required)
	 */
	public PkiTokenProcessor(Context appContext) {
		context = appContext;
	}

	//***** ENDL Construction & Initialization ******//

	//***** BEGIN Helpers ******//
	private boolean isDebuggable() {
		boolean debuggable = false;

		try {
			ApplicationInfo appinfo = context.getApplicationInfo();
			// Reads FLAG_DEBUGGABLE from the application info; any exception leaves the result
			// false.
			debuggable = (0 != (appinfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
		} catch (Exception e) {
			// ignore in case of error
		}

		return debuggable;
	}

	private byte[] getDeviceSerial() throws PkiTokenException {
		// The value is fetched once and then cached; a null result is fetched again on the next
		// call.
		if (deviceSerial == null) {
			deviceSerial = fetchValue("devicesn");
		}
		return deviceSerial;
	}

	private SecureRandom getSecureRandom() throws NoSuchAlgorithmException, NoSuchProviderException {
		if (secureRandom == null) {
			// The nonce comes from a random UUID string and the seed from entropy when set. The
			// generator is created once, so a later change to entropy does not affect it.
			byte[] nonce = UUID.randomUUID().toString().getBytes();
			byte[] seed = (entropy != null ? entropy.getBytes() : null);
			secureRandom = CryptoProvider.getInstance().createSecureRandom(nonce, seed);
		}

		return secureRandom;
	}

	// ***** END Helpers ******//

	@Override
	public final String getType() throws PkiTokenException {
		// A fixed identifier that does not depend on any state.
		String type = "pki.token";
		if (logger.isDebugEnabled()) {
			logger.debug("<-- Output Param type = " + type);
		}
		return type;
	}

	@Override
	public final void preProcess() throws PkiTokenException {
		throw new PkiTokenException("Executor is not a pre-processor", ResultCode.ABORT);
	}

	@Override
	public final void postProcess() throws PkiTokenException {
		throw new PkiTokenException("Executor is not a post-processor", ResultCode.ABORT);
	}

	@Override
	public final boolean validate() throws PkiTokenException {
		if (logger.isDebugEnabled()) {
			logger.debug("-->");
		}
		boolean validate = true;

		if (logger.isDebugEnabled()) {
			logger.debug("<-- Output Param validate = " + validate);
		}
		return validate;
	}

	@Override
	public final String getVersion() throws PkiTokenException {
		// "v10" unless initialize received a protocolVersion parameter.
		String version = protocolVersion;
		if (logger.isDebugEnabled()) {
			logger.debug("<-- Output Param version = " + String.valueOf(version));
		}
		return version;
	}

}
