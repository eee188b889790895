/*
 * Handles a server's container customization message on the client. It reads session, device, rule
 * and policy data from the JSON challenge, updates the plugin's parameter list and properties,
 * checks provisioning rules, then builds or reuses a protection policy and saves it with an extra
 * containerPolicy property. It returns either an encrypted response or an error response.
 * Protection policies are built from JSON by picking a password, device or biometric protector
 * plus a lock policy, then setting password length, character, caching and history limits. Fields
 * carry state between calls: cachedParser lets a later "container" policy request reuse the last
 * policy, and bioClassValue from the rules feeds the biometric bioclass property.
 */
package com.fennevio.ia.internal;

import com.fennevio.ia.service.exception.UnsupportedDeviceException;

import android.content.Context;
import com.fennevio.ia.service.beans.Parameter;
import com.fennevio.ia.service.exception.PasswordCancelledException;
import java.security.Key;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import net.minidev.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements OperationExecutor; getName and getDescription return fixed strings and only log them
 * at debug level.
 */
public class PkiTokenPlugin implements OperationExecutor {

	private static final Logger		logger						= LoggerFactory
			.getLogger(PkiTokenPlugin.class);

	private String					profile						= "default";
	/**
	 * Written into both the response headers and the encrypted response body.
	 */
	private String					version						= "v10";
	private String					storeName					= null;
	/**
	 * Searched for "sigPassword", whose value is passed to each password or biometric protection
	 * policy that gets built.
	 */
	private Parameter[]			parameters					= null;
	/**
	 * When its value equals "fips_strict", ignoring case, a biometricorpassword policy is built as
	 * password protection even on fingerprint-capable devices.
	 */
	private Parameter				modeParameter				= null;
	/**
	 * Customization removes the deviceid entry that findParameter returns and appends the server's
	 * value.
	 */
	private ArrayList<Parameter>	parameterList				= null;
	/**
	 * Sent in the response body as a decimal string, for example 0 becomes "0".
	 */
	private int						messageId					= 0;
	private Context					context						= null;
	private PolicyStore				policyStore;
	/**
	 * Set when customization fails, because processContainerCustomization returns an error
	 * response instead of throwing.
	 */
	private PkiTokenException			pendingException			= null;
	/**
	 * Set to -1 when the challenge carries an expirydate.
	 */
	private long					expiryValue					= 0L;
	/**
	 * Only ever set to true here, when a policy of type "container" is requested.
	 */
	private boolean					containerPolicy;
	/**
	 * Holds the last policy as re-read from policyStore; a "container" policy request returns it
	 * unchanged.
	 */
	private ProtectionPolicy				cachedParser				= null;
	/**
	 * Taken from the bio rule in the rules JSON; zero means no bioclass property is added to a
	 * biometric policy.
	 */
	private long					bioClassValue;

	/**
	 * Carried inside PkiTokenException and passed into error responses to report why an operation
	 * failed.
	 */
	public enum ResultCode {
		SUCCESS, UNSUPPORTED_VERSION, UNSUPPORTED_ALGORITHM, UNSUPPORTED_DEVICE, UNSUPPORTED_DEVICE_VERSION, UNSUPORTED_DEVICE_STORE, INVALID_MESSAGE, ABORT, INVALID_PASSWORD, CANCEL;
	}

	/**
	 * Every exception is caught inside, so the caller always gets a string: the encrypted response
	 * on success, or the output of buildErrorResponse with the result code and message on failure.
	 */
	private String processContainerCustomization(JsonMessage json, char[] sessionId,
			byte[] symKeyBytes) {
		String responseData = null;
		// Stays SUCCESS unless a catch block changes it; that alone decides whether the error
		// response replaces responseData.
		ResultCode resultCode = ResultCode.SUCCESS;
		String errorMessage = null;
		String serverSessionId = null;
		// Headers handed to MessageEncryptor together with the plain body; kid is always "1".
		AbstractMap<String, Object> respHeaders = new HashMap<String, Object>();
		// Filled only by a blocking rule violation and forwarded to the error response with its
		// label and reason.
		Long responseLabel = null;
		String responseMessage = null;
		try {
			JSONObject challengeTrame = json.getJson();

			serverSessionId = (String) challengeTrame.get("serversessionId");

			respHeaders.put("version", version);
			respHeaders.put("serversessionid", serverSessionId);
			respHeaders.put("clientsessionid", new String(sessionId));
			respHeaders.put("kid", "1");
			respHeaders.put("action", "containercustomizationresponse");

			logger.debug("Processing container customization parameters");
			// A challenge with no containercustomization object fails on the next line with a
			// NullPointerException, which the outer catch turns into ABORT.
			JSONObject containerCustomization = (JSONObject) challengeTrame
					.get("containercustomization");
			String containerId = (String) containerCustomization.get("containerid");
			String deviceId = (String) containerCustomization.get("deviceid");

			logger.debug("Container Id : {}", containerId);

			// If deviceid is missing, a parameter with a null value is still appended.
			Parameter parameter = new Parameter("deviceid",
					deviceId != null ? deviceId.toCharArray() : null);
			Parameter deviceIdParameter = ParameterUtils.findParameter(parameterList, "deviceid");
			if (deviceIdParameter != null) {
				parameterList.remove(deviceIdParameter);
			}
			parameterList.add(parameter);

			String appCustomization = (String) containerCustomization
					.get("appcustomization");
			if (appCustomization != null) {
				setProperty("PROPERTY_appcustomization", appCustomization.toCharArray());
			}
			// The same expiry number is stored as both the expiry and the renewal date property.
			Number expiryDate = JsonUtils.getNumber(challengeTrame, "expirydate");
			if (expiryDate != null) {
				logger.debug("expiryDate found : {}", expiryDate);
				expiryValue = -1;
				setProperty("PROPERTY_expiryDate", CharConverter.toChars(expiryDate.longValue()));
				setProperty("PROPERTY_renewalDate", CharConverter.toChars(expiryDate.longValue()));
			}

			// The raw rules JSON is saved as a property before parsing, so it is kept even when a
			// blocking violation then rejects the request.
			if (challengeTrame.containsKey("rules")) {
				List<Object> rulesList = new ArrayList<Object>();
				JSONObject rulesJson = (JSONObject) challengeTrame.get("rules");
				logger.debug("add rules as container params");
				setProperty("PROPERTY_rules", rulesJson.toJSONString().toCharArray());
				SecureStore store = StoreFactory.openStore(context, storeName);
				RulesParser rulesParser = new RulesParser(context, store.getStorage());

				// When canProceed() returns false, the first blocking violation in list order
				// aborts with UNSUPPORTED_DEVICE and its label and reason; non-blocking ones are
				// ignored.
				List<RuleViolation> exceptions = rulesParser.parseProvisioning(rulesJson);
				// a blocking rule violation rejects the customization
				if (!canProceed())
				{
					for (RuleViolation violation : exceptions) {
						if (violation.isBlocking()) {
							responseLabel = violation.getLabel();
							responseMessage = violation.getReason();
							throw new PkiTokenException(responseMessage,
									ResultCode.UNSUPPORTED_DEVICE);
						}
					}
				}
				// Must run before buildProtectionPolicy below, which reads bioClassValue when it
				// adds the bioclass property.
				BioRule rulesWrapper = RulesParser
						.getBioRule(rulesJson);
				if (rulesWrapper != null) {
					bioClassValue = rulesWrapper.getBioClass();
				}
			}

			// A missing protectionpolicy object passes null, and the resulting
			// NullPointerException becomes ABORT in the outer catch.
			this.cachedParser = buildProtectionPolicy(
					(JSONObject) containerCustomization.get("protectionpolicy"));
			Property[] policies = cachedParser.getProperties();
			List<Property> policiesList = new ArrayList<Property>(
					Arrays.asList(policies));
			// Marker property appended to whatever properties the built or cached policy already
			// has.
			Property p = new Property("containerPolicy", "containerPolicy".toCharArray());
			policiesList.add(p);
			cachedParser.setProperties(policiesList.toArray(new Property[policiesList.size()]));

			// Persists the extended properties under the policy's id, together with its lock
			// policy properties.
			policyStore.updatePolicy(cachedParser.getId(), policiesList.toArray(new Property[policiesList.size()]), cachedParser.getLockPolicy().getProperties());
			// Re-reading from the store keeps cachedParser equal to the stored copy for later
			// container requests.
			this.cachedParser = policyStore.getPolicy(cachedParser.getId());
			logger.debug("Formatting container customization response");

			JSONObject plainTrame = new JSONObject();
			plainTrame.put("version", version);
			plainTrame.put("action", "containercustomizationresponse");
			plainTrame.put("serversessionid", serverSessionId);
			plainTrame.put("clientsessionid", new String(sessionId));
			plainTrame.put("messageid", Integer.toString(this.messageId));
			// Any encryption failure is turned into ABORT so the outer catch builds the error
			// response.
			try {
				responseData = MessageEncryptor.encrypt(plainTrame, symKeyBytes, respHeaders,
						getSecureRandom());
			} catch (Throwable e) {
				logger.error("(PkiTokenException) Message encryption failed: " + e.toString());
				throw new PkiTokenException(ResultCode.ABORT);
			}
		} catch (PkiTokenException e) {
			logger.error("(PkiTokenException)  " + e.toString());
			resultCode = e.getResultCode();
			errorMessage = e.getMessage();
		} catch (Throwable e) {
			logger.error("Throwable :" + e.toString());
			resultCode = ResultCode.ABORT;
			errorMessage = e.getMessage();
		}

		if (resultCode != ResultCode.SUCCESS) {
			pendingException = new PkiTokenException(errorMessage, resultCode);
			responseData = buildErrorResponse("containercustomizationresponse", serverSessionId, sessionId,
					resultCode, errorMessage, responseLabel, responseMessage);
		}

		logger.debug("containercustomizationresponse" + " done");
		return responseData;
	}

	@Override
	public final String getDescription() throws PkiTokenException {
		if (logger.isDebugEnabled()) {
			logger.debug("<-- Output Param desc = " + "PkiTokenPlugin (Client Operation Executor)");
		}
		return "PkiTokenPlugin (Client Operation Executor)";
	}

	@Override
	public final String getName() throws PkiTokenException {
		if (logger.isDebugEnabled()) {
			logger.debug("<-- Output Param name = " + "PkiTokenPlugin");
		}
		return "PkiTokenPlugin";
	}

	/**
	 * Stores one key entry through the store named by storeName, protected by a provider derived
	 * from the given policy. Failures are rethrown as PkiTokenException: a cancelled password
	 * becomes CANCEL, an unsupported device UNSUPPORTED_DEVICE, a wrong password INVALID_PASSWORD,
	 * and anything else ABORT.
	 */
	private void storeKey(String keyID, char[] keyUsage, long expiry, Key key, List<Property> attributes,
			ProtectionPolicy protection, char[] gemParams) throws PkiTokenException {
		if (logger.isDebugEnabled()) {
			logger.debug("-->");
		}
		try {
			// Usage is stored lowercased, for example "SIGN" becomes "sign"; a null keyUsage makes
			// String.valueOf throw, which ends as ABORT.
			keyUsage = String.valueOf(keyUsage).toLowerCase().toCharArray();

			logger.debug("Storing " + keyID + " key with " + protection.getType() + " protector");

			// Creation date in milliseconds since the epoch, taken when the store call starts.
			Long storageTimestamp = System.currentTimeMillis();
			ProtectionProvider provider = deriveGenerator(protection, gemParams, null);

			List<Property> keyAttributes = new ArrayList<Property>();
			keyAttributes.add(PropertyUtils.create("KeyLabel", keyID));
			keyAttributes.add(PropertyUtils.create("KeyUsage", keyUsage));
			keyAttributes.add(PropertyUtils.create("KeyExpiryDate", Long.valueOf(expiry)));
			keyAttributes.add(PropertyUtils.create("KeyCreationDate", storageTimestamp));
			// Caller attributes go after the four standard ones: label, usage, expiry and creation
			// date.
			if (attributes != null) {
				keyAttributes.addAll(attributes);
			}

			// The entry carries the Key object and its encoded bytes.
			KeyEntry keyBlock = new KeyEntry(
					null,
					keyID,
					keyAttributes.toArray(new Property[keyAttributes.size()]),
					null, key, key.getEncoded());

			SecureStore store = StoreFactory.openStore(context, storeName);
			store.storeKeys(new KeyEntry[] { keyBlock }, provider);
		} catch (PasswordCancelledException pce) {
			throw new PkiTokenException(pce.getMessage(), ResultCode.CANCEL);
		} catch (UnsupportedDeviceException noe) {
			throw new PkiTokenException(noe.getMessage(), ResultCode.UNSUPPORTED_DEVICE);
		} catch (InvalidPasswordException ke) {
			throw new PkiTokenException(
					"Password invalid for " + keyID + ": " + ke.getMessage(), ke, ResultCode.INVALID_PASSWORD);
		} catch (Throwable e) {
			throw new PkiTokenException("Unable to store " + keyID, e, ResultCode.ABORT);
		}
		if (logger.isDebugEnabled()) {
			logger.debug("--<");
		}
	}

	/**
	 * Turns the protectionpolicy JSON into a policy: it picks the lock policy first, then the
	 * protector type, then applies password settings. A new policy is added to policyStore and the
	 * stored result is returned. Unsupported or missing types, lock types, modalities or password
	 * policies are rejected with INVALID_MESSAGE.
	 */
	private ProtectionPolicy buildProtectionPolicy(JSONObject policyParamsJson)
			throws PkiTokenException,
			PolicyException {
		JSONObject lockPolicyParams;

		String type = (String) policyParamsJson.get("type");
		logger.debug("ProtectionType " + type);

		// A "container" type returns cachedParser when one exists; with no cached policy the type
		// matches no branch below and is rejected as not supported.
		if (type != null && type.equalsIgnoreCase("container")) {
			containerPolicy = true;
			if (this.cachedParser != null)
				return this.cachedParser;
		}

		// With no lockpolicy object the policy does not lock; a lockpolicy whose type is missing
		// or unknown is rejected.
		LockPolicy lockPolicy = new NoLockPolicy();
		lockPolicyParams = (JSONObject) policyParamsJson.get("lockpolicy");
		if (lockPolicyParams != null) {
			String lockType = (String) lockPolicyParams.get("type");
			if (lockType != null && lockType.equalsIgnoreCase(ProtectionTypes.LockType.LOCK.name())) {
				logger.debug("CounterLockPolicy");
				String maxCounterValue = (String) lockPolicyParams.get("maxcountervalue");
				// A missing maxcountervalue passes 6 as the default.
				lockPolicy = new CounterLockPolicy(parseIntOrDefault(maxCounterValue, 6));
			} else if (lockType != null && lockType.equalsIgnoreCase(ProtectionTypes.LockType.DELAY.name())) {
				logger.debug("DelayLockPolicy");
				String maxCounterValue = (String) lockPolicyParams.get("maxcountervalue");
				String initialDelayValue = (String) lockPolicyParams.get("initialdelay");
				// Defaults passed are 6 for maxcountervalue and 2 for initialdelay.
				lockPolicy = new DelayLockPolicy(parseIntOrDefault(maxCounterValue, 6),
						parseIntOrDefault(initialDelayValue, 2));
			} else if (lockType != null && lockType.equalsIgnoreCase(ProtectionTypes.LockType.NOLOCK.name())) {
				logger.debug("NoLockPolicy");
			} else if (lockType != null && lockType.equalsIgnoreCase(ProtectionTypes.LockType.SILENT.name())) {
				logger.debug("SilentLockPolicy");
				lockPolicy = new SilentLockPolicy();
			} else {
				logger.error("(PkiTokenException) invalid lockPolicy format");
				throw new PkiTokenException(
						"parseProtectionPolicy Lock policy type not supported",
						ResultCode.INVALID_MESSAGE);
			}
		} else {
			logger.debug("NoLockPolicy");
		}

		ProtectionPolicy protector = null;
		char[] gemParam = (char[]) ParameterUtils.getParameterValue(parameters, "sigPassword");

		// "password" and "passworddevice" build the same password policy.
		if (type != null && (type.equalsIgnoreCase("password")
				|| type.equalsIgnoreCase("passworddevice"))) {
			logger.debug("PasswordPolicy");
			try {
				protector = new PasswordProtectionPolicy(context, storeName,
						StoreFactory.getDefaultProvider(), null, null, lockPolicy, gemParam);
			} catch (Exception e) {
				throw new PkiTokenException(
						e
						.getMessage(),
						e,
						ResultCode.ABORT);
			}
		} else if (type != null && type.equalsIgnoreCase("device")) {
			logger.debug("DevicePolicy");
			protector = new DeviceProtectionPolicy(null, null, lockPolicy);
		} else if (type != null && type.equals("devicelockorpassword")) {
			{
				DeviceCapabilities wrapper = new DeviceCapabilities(context);
				try {
					char[] deviceLockMethod = wrapper.getCapability("devicelock");
					if (deviceLockMethod != null
							&& "devicelock"
							.equalsIgnoreCase(String.valueOf(deviceLockMethod))) {

						protector = new DeviceProtectionPolicy(null, null, lockPolicy);
					} else {
						protector = new PasswordProtectionPolicy(context, storeName,
								StoreFactory.getDefaultProvider(), null, null, lockPolicy,
								gemParam);

					}
				} catch (Exception e) {
					throw new PkiTokenException(
							e
							.getMessage(),
							e,
							ResultCode.ABORT);
				}
			}
		} else if (type != null && type.equalsIgnoreCase("biometricorpassword")) {
			// biopolicy is optional, but when it is present its modality must be given and equal
			// "fp", ignoring case.
			JSONObject biometricPolicy = (JSONObject) policyParamsJson.get("biopolicy");
			if (biometricPolicy != null) {
				String modality = (String) biometricPolicy.get("modality");
				if (modality != null) {
					if (!modality.equalsIgnoreCase("fp")) {
						throw new PkiTokenException("parseProtectionPolicy modality type: " + modality
								+ " not supported", ResultCode.INVALID_MESSAGE);
					}
				} else {
					throw new PkiTokenException("parseProtectionPolicy modality is not defined",
							ResultCode.INVALID_MESSAGE);
				}
			}
			DeviceCapabilities wrapper = new DeviceCapabilities(context);
			try {
				char[] biometricPolicyMethod = wrapper.getCapability("fingerprintcapable");
				// The fips_strict mode check comes first, so it wins over fingerprint capability.
				if (modeParameter != null && new String(modeParameter.getValue())
						.equalsIgnoreCase("fips_strict")) {
					protector = new PasswordProtectionPolicy(context, storeName,
							StoreFactory.getDefaultProvider(), null, null, lockPolicy, gemParam);
				} else if (biometricPolicyMethod != null && String.valueOf(biometricPolicyMethod)
						.contains("fingerprintcapable")) {

					protector = new BiometricProtectionPolicy(context, storeName, StoreFactory.getDefaultProvider(), null,
							null, lockPolicy, gemParam);
				} else {

					protector = new PasswordProtectionPolicy(context, storeName,
							StoreFactory.getDefaultProvider(), null, null, lockPolicy, gemParam);
				}
			} catch (Exception e) {
				throw new PkiTokenException(
						e
						.getMessage(),
						e,
						ResultCode.ABORT);
			}
		} else {
			if (type != null) {
				logger.error("(PkiTokenException) invalid Policy type : " + type);
				throw new PkiTokenException("parseProtectionPolicy policy type not supported",
						ResultCode.INVALID_MESSAGE);
			} else {
				logger.error("(PkiTokenException) No Policy type defined ");
				throw new PkiTokenException("(parseProtectionPolicy policy type not supported",
						ResultCode.INVALID_MESSAGE);
			}
		}

		// Password settings apply only to PasswordProtectionPolicy instances, and for those a
		// passwordpolicy object is required.
		if (protector instanceof PasswordProtectionPolicy) {
			JSONObject passwordPolicyParams = (JSONObject) policyParamsJson.get("passwordpolicy");
			if (passwordPolicyParams != null) {
				JSONObject cachingParams = (JSONObject) policyParamsJson.get("cachingpolicy");
				// Without a cachingpolicy object, caching is on with a 30-second timeout.
				boolean cachedPassword = true;
				Number timeout = 30L;
				if (cachingParams != null) {
					cachedPassword = (Boolean) cachingParams.get("enabled");
					timeout = JsonUtils.getNumber(cachingParams, "timeout");
				}
				String minLen = (String) passwordPolicyParams.get("minlength");
				String maxLen = (String) passwordPolicyParams.get("maxlength");

				PasswordProtectionPolicy odcProtection = (PasswordProtectionPolicy) protector;
				odcProtection.setInitialPolicy(true);
				odcProtection.setEnabled(true);
				// Defaults passed are a minimum length of 6 and a maximum length of 10.
				odcProtection.setMinLength(parseIntOrDefault(minLen, 6));
				odcProtection.setMaxLength(parseIntOrDefault(maxLen, 10));
				// A silent lock always disables password caching, whatever cachingpolicy says.
				if (lockPolicy.getType().equals(ProtectionTypes.LockType.SILENT.name())) {
					logger.debug("Disable password caching in Silent lock");
					odcProtection.setCachingEnabled(false);
				} else {
					odcProtection.setCachingEnabled(cachedPassword);
				}
				odcProtection.setCacheTimeout(timeout.intValue());
				// The timeout must be between 0 and 300 inclusive; for example 301 is rejected
				// after it has already been set on the policy.
				if ((odcProtection.getCacheTimeout()) < 0 || (odcProtection.getCacheTimeout()) > 300) {
					logger.error("(PkiTokenException) invalid policy cache timeout");
					throw new PkiTokenException("parseProtectionPolicy invalid policy cache timeout defined",
							ResultCode.INVALID_MESSAGE);
				}

				JSONObject restrictionPolicyParams = (JSONObject) passwordPolicyParams.get("restriction");
				if (restrictionPolicyParams != null) {
					// Restriction defaults passed: at least 1 uppercase, 0 lowercase, 1
					// alphabetic, 0 numeric and 1 non-alphabetic character.
					String minUpperCase = (String) restrictionPolicyParams.get("minUpperCase");
					String minLowerCase = (String) restrictionPolicyParams.get("minLowerCase");
					String minAlpha = (String) restrictionPolicyParams.get("minAlpha");
					String minNumeric = (String) restrictionPolicyParams.get("minNumeric");
					String minNonAlpha = (String) restrictionPolicyParams.get("minNonAlpha");
					String maxUpperCase = (String) restrictionPolicyParams.get("maxUpperCase");
					String maxLowerCase = (String) restrictionPolicyParams.get("maxLowerCase");
					String maxAlpha = (String) restrictionPolicyParams.get("maxAlpha");
					String maxNumeric = (String) restrictionPolicyParams.get("maxNumeric");
					String maxNonAlpha = (String) restrictionPolicyParams.get("maxNonAlpha");
					String sequence = (String) restrictionPolicyParams.get("sequence");
					odcProtection.setMinUpperCase(parseIntOrDefault(minUpperCase, 1));
					odcProtection.setMinLowerCase(parseIntOrDefault(minLowerCase, 0));
					odcProtection.setMinAlpha(parseIntOrDefault(minAlpha, 1));
					odcProtection.setMinNumeric(parseIntOrDefault(minNumeric, 0));
					odcProtection.setMinNonAlpha(parseIntOrDefault(minNonAlpha, 1));
					// Each maximum defaults to the maximum length, for example 10 when maxlength
					// is absent.
					int maxValue = odcProtection.getMaxLength();

					odcProtection.setMaxUpperCase(parseIntOrDefault(maxUpperCase, maxValue));
					odcProtection.setMaxLowerCase(parseIntOrDefault(maxLowerCase, maxValue));
					odcProtection.setMaxAlpha(parseIntOrDefault(maxAlpha, maxValue));
					odcProtection.setMaxNumeric(parseIntOrDefault(maxNumeric, maxValue));
					odcProtection.setMaxNonAlpha(parseIntOrDefault(maxNonAlpha, maxValue));

					// Sequences are allowed only when sequence equals "allow", ignoring case; a
					// missing or other value forbids them.
					boolean allowSequence = false;
					if ((sequence != null) && (sequence.equalsIgnoreCase("allow"))) {
						allowSequence = true;
					}
					odcProtection.setSequenceAllowed(allowSequence);
				} else {
					logger.debug("No restriction");
				}

				// The bioclass property is appended only for a BiometricProtectionPolicy when the
				// rules set a non-zero bio class.
				if (protector instanceof BiometricProtectionPolicy && bioClassValue != 0) {
					logger.debug("add bioClass property");
					protector.setProperties(
							PropertyUtils.append(
									protector
											.getProperties(),
									new Property("bioclass",
											CharConverter.toChars(
													bioClassValue))));
				}

				JSONObject historyPolicyParams = (JSONObject) passwordPolicyParams.get("historypolicy");
				if (historyPolicyParams != null) {
					String maxHistory = (String) historyPolicyParams.get("maxHistory");
					String minAge = (String) historyPolicyParams.get("minAge");
					String maxAge = (String) historyPolicyParams.get("maxAge");

					// Without historypolicy none of these three setters is called; when present, a
					// missing value passes 0 as the default.
					odcProtection.setMaxHistory(parseIntOrDefault(maxHistory, 0));
					odcProtection.setMinAge(parseIntOrDefault(minAge, 0));
					/** No maxAge for Silent Lock */
					if (protector.getLockPolicy().getType()
							.equals(ProtectionTypes.LockType.SILENT.name())) {
						// A silent lock forces maxAge to 0 even when the JSON gives a value.
						odcProtection.setMaxAge(0);
					} else {
						odcProtection.setMaxAge(parseIntOrDefault(maxAge, 0));
					}
				}
				// Runs after every setting has been applied, so it checks the final combination.
				odcProtection.validate();
			} else {
				throw new PkiTokenException("parseProtectionPolicy no password policy defined",
						ResultCode.INVALID_MESSAGE);
			}
		}

		// A protector with no id has not been stored yet, so it is added and the stored policy is
		// returned; store failures become ABORT.
		if (protector.getId() == null) {
			logger.debug("Storing new protection policy");
			try {
				return policyStore.addPolicy(protector.getType(), protector.getLockPolicy(), protector.getProperties());
			} catch (Throwable e) {
				throw new PkiTokenException("Unable to add protection policy", e, ResultCode.ABORT);
			}
		} else {
			return protector;
		}

	}
}
