/*
 * Processes a key-derivation request. It reads the algorithm and key parameters from the request
 * map, derives a symmetric key from session-bound info plus a salt, and stores that key with its
 * metadata under a protector built from the request's protection policy. It then returns a
 * response holding an HMAC-SHA256 tag over the key label, passed to MessageEncryptor with the MAC
 * key. Any failure inside the main try block becomes a ResultCode and an error response, and is
 * recorded in the error field. The handler's fields feed this path: context and storeName open the
 * key store, parameters supplies the signing password, the salt field seeds derivation, and
 * version and messageId go into the reply.
 */
package com.fennevio.ia.internal;

import android.content.Context;
import com.fennevio.ia.service.beans.Parameter;
import com.fennevio.ia.service.exception.PasswordCancelledException;
import com.fennevio.ia.service.manager.SDKConstants;
import com.nimbusds.jose.util.Base64;

import java.math.BigInteger;
import java.security.Key;
import java.security.MessageDigest;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import net.minidev.json.JSONArray;
import net.minidev.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KeyDerivationHandler implements ProtocolHandler {
    private static final Logger logger = LoggerFactory.getLogger(KeyDerivationHandler.class);
    /**
     * Used both to open the key store and, through getContext(), for response encryption.
     */
    private Context context;
    private ProtectionPolicyBase parser;
    /**
     * Set to the last failure when a response ends in a non-SUCCESS code; a successful run leaves
     * it unchanged.
     */
    private ProtocolStatusException error;
    private boolean active;
    private String defaultMode = "default";
    /**
     * Echoed in both response maps and passed through resolveVersion with "v7" as the derivation
     * version.
     */
    private String version = "v10";
    /**
     * Passed with context to KeyStoreManager.openStore when the derived key is stored.
     */
    private String storeName = null;
    /**
     * Read only for "sigPassword", which becomes the protector's password.
     */
    private Parameter[] parameters = null;
    /**
     * Written into the response as a decimal string, so 0 becomes "0".
     */
    private int messageId = 0;
    private Long counter = 0L;
    /**
     * Only ever set to true here, when the protection policy's lock encoding is SILENT; nothing in
     * this method resets it.
     */
    private boolean silentLock;
    /**
     * Handed to deriveKey as the salt. The nonce-decoded local of the same name in the method
     * below shadows it and only ends up inside the key info bytes.
     */
    private byte[] salt = null;

    /**
     * Status codes placed in error responses; the method maps store and parsing failures onto
     * them.
     */
    public enum ResultCode implements ServerStatus.StatusCode {
        SUCCESS,                        /* Command succeeded. */
        UNSUPPORTED_VERSION,            /* Unsupported protocol version. */
        UNSUPPORTED_ALGORITHM,          /* Unsupported algorithm. */
        UNSUPPORTED_DEVICE, 			/* Unsupported device */
        UNSUPPORTED_DEVICE_VERSION, 	/* Unsupported device version */
        UNSUPORTED_DEVICE_STORE, 		/* Unsupported device store */
        INVALID_MESSAGE, 				/* message format not respected */
        ABORT,                          /* Command failed for another reason. */
        INVALID_PASSWORD,               /* Command failed due to invalid password. */
        CANCEL                          /* Command failed due to cancellation by the user. */
    }

    /**
     * keyDerivationRequest supplies the request fields through LICENSE() and the header fields
     * through e1(). clientSessionId is mixed into the derivation info and echoed back, encKey
     * prefixes that info, and macKey goes only to the encryptor. Exceptions inside the main try
     * block never escape; they yield buildErrorResponse output instead of the encrypted reply.
     */
    private String buildKeyDerivationResponse(ASN1Null keyDerivationRequest, char[] clientSessionId, byte[] encKey, byte[] macKey) {
        String serverSessionId = null;
        char[] password = null;
        byte[] key = null;
        byte[] serKey = null;
        AbstractMap<String, Object> baseKeyResp = new HashMap<String, Object>();
        ResultCode resultCode = ResultCode.SUCCESS;
        String comment = "OK";
        String ret = null;

        try {
            Map<String, Object> keyDerivationReq = keyDerivationRequest.LICENSE();
            serverSessionId = (String) keyDerivationReq.get("serversessionid");

            //Retrieve alg parameters
            logger.debug("Processing alg parameters");
            JSONObject algParams = (JSONObject) keyDerivationReq.get("algparameters");
            String nonce = (String) algParams.get("nonce");
            String prfAlg = (String) algParams.get("prf");
            // This local salt (decoded nonce) is copied into keyInfo and zeroed later; it is
            // distinct from the salt field used by deriveKey.
            byte[] salt = CryptoEngine.getInstance().decode(nonce);
            // Treated as a byte count: it is shifted to bits for the key info and compared with
            // derivedKeyLen when truncating.
            int keyLen = JsonValues.getNumber(algParams, "derivedkeylength").intValue();

            //Retrieve key parameters
            logger.debug("Processing key parameters");
            JSONObject keyParams = (JSONObject) keyDerivationReq.get("keyparameters");
            String kid = (String) keyParams.get("kid");
            String alias = (String) keyParams.get("label");
            byte[] aliasInfo = alias.getBytes("UTF-8");
            String type = (String) keyParams.get("kty");
            String keyusage = (String) keyParams.get("keyusage");
            Boolean extractable = (Boolean) keyParams.get("extractable");
            // An absent extractable flag is stored as 0, the same as false.
            Integer isExtractable = (extractable == null) ? 0 : ((extractable) ? 1 : 0);
            // Without keyusage the key is treated as OTP usage; a supplied value is lowercased
            // before the usage comparisons below.
            String keyUse = ((keyusage != null) ? keyusage.toLowerCase() : new String(SDKConstants.KEY_PROPERTY_USAGE_OTP));

            Number keyExpiryDate = JsonValues.getNumber(keyParams, "expirydate");
            // Expiry is mandatory: without it the request fails as INVALID_MESSAGE before any key
            // is derived.
            if (keyExpiryDate == null) {
                throw new ProtocolStatusException("Missing expiry date in message", ResultCode.INVALID_MESSAGE);
            }
            setExpiryDate(keyExpiryDate.longValue());

            logger.debug("Key id: " + kid);
            logger.debug("Key label: " + alias);
            logger.debug("Key type: " + type);

            String authPolicy = (String) keyParams.get("authpolicy");
            String channel = (String) keyParams.get("channel");

            JSONObject protectionPolicy = (JSONObject) keyParams.get("protectionpolicy");
            ProtectionPolicyBase protectionPolicySeq;
            // A missing policy yields a device policy with NoLock, so the stored key needs no lock
            // to be used.
            if (protectionPolicy == null) {
                //No protection policy specified, default to device policy with NO lock
                logger.debug("Protection policy for OTP not specified, default to device policy with no lock");
                protectionPolicySeq = new DeviceProtectionPolicy(new NoLock());
            } else {
                protectionPolicySeq = parseProtectionPolicy(protectionPolicy);
            }

            if (protectionPolicySeq.getLockPolicy().getEncoding().equals(LockPolicy.Mode.SILENT.name())) {
                logger.debug("AES key, lock policy is silent");
                silentLock = true;
            }


            //build the key derivation info
            logger.debug("Generating OTP key");
            StringBuilder deriveKeyInfoBuilder = new StringBuilder();
            // The derivation secret is the hashed session secret, then the client session id, then
            // the server session id, concatenated as text and encoded as UTF-8 below.
            deriveKeyInfoBuilder.append(new String(ArrayConversions.hashCode(getSessionSecret())));
            deriveKeyInfoBuilder.append(new String(clientSessionId));
            deriveKeyInfoBuilder.append(serverSessionId);

            byte[] secret = deriveKeyInfoBuilder.toString().getBytes("UTF-8");
            // info is encKey followed by the secret bytes; byteCount starts as their combined
            // length.
            int byteCount = encKey.length + secret.length;
            byte[] info = new byte[byteCount];
            System.arraycopy(encKey, 0, info, 0, encKey.length);
            System.arraycopy(secret, 0, info, encKey.length, secret.length);

            // The length is shifted left by 3 to count bits, and toByteArray gives the minimal
            // two's-complement form: 20 bytes gives 160, encoded as {0x00, 0xA0} because 0xA0
            // alone would read as negative; 32 gives 256, encoded as {0x01, 0x00}.
            BigInteger bi = BigInteger.valueOf(keyLen << 3);
            byte[] keyLenArray = bi.toByteArray();

            // byteCount now covers label, separator and info; the allocation adds nonce and
            // bit-length bytes. Example: label "otp1" (4), encKey 32, secret S, nonce 16, length 2
            // gives 55+S bytes.
            byteCount = aliasInfo.length + 1 + byteCount;
            byte[] keyInfo = new byte[byteCount + salt.length + keyLenArray.length];


            System.arraycopy(aliasInfo, 0, keyInfo, 0, aliasInfo.length);
            // A single zero byte separates the label from the info that follows.
            keyInfo[aliasInfo.length] = 0;
            System.arraycopy(info, 0, keyInfo, aliasInfo.length + 1, info.length);
            System.arraycopy(salt, 0, keyInfo, aliasInfo.length + 1 + info.length, salt.length);
            System.arraycopy(keyLenArray, 0, keyInfo, aliasInfo.length + 1 + info.length + salt.length, keyLenArray.length);


            //derive the key, its length rounded up to a multiple of 32
            int derivedKeyLen = ((keyLen / 32 + ((keyLen % 32 > 0) ? 1 : 0)) << 5);
            // derivedKeyLen rounds keyLen up to whole 32-byte blocks (20 gives 32, 32 gives 32, 33
            // gives 64). Hyphens in the PRF name become underscores, so "HMAC-SHA256" reaches
            // deriveKey as "HMAC_SHA256".
            prfAlg = prfAlg.replace("-", "_");
            key = CryptoEngine.getInstance().deriveKey(prfAlg, resolveVersion(version, "v7"), keyInfo, this.salt, derivedKeyLen);
            Key otpKey = new SecretKeySpec(key, "AES");
            // keyInfo and the nonce copy are wiped once the key exists; the key itself is wiped
            // after the response is built or in finally.
            Arrays.fill(keyInfo, (byte) 0);
            Arrays.fill(salt, (byte) 0);


            logger.debug("Storing OTP key");
            List<StoredParameter> parameters = new ArrayList<StoredParameter>();
            // OTP and OPPRO usages both take the OTP branch, which requires otpparameters in the
            // request; any other usage stores only an AES algorithm parameter.
            boolean isMasterKey = (new String(SDKConstants.KEY_PROPERTY_USAGE_OTP)).equalsIgnoreCase(keyUse);
            if (!isMasterKey && !keyUse.equalsIgnoreCase(new String(SDKConstants.KEY_PROPERTY_USAGE_OPPRO))) { //regular key
                parameters.add(ParameterUtils.createParameter("KeyAlgorithm", "AES"));
            }
            else { //OTP key
                String algorithm;
                JSONObject algValues;
                JSONObject otpParams = (JSONObject) keyDerivationReq.get("otpparameters");
                // Only the first pipe-separated entry is used, so "totp|hotp" selects totp, and
                // its settings are read from the object keyed by that name.
                String supportedAlgs[] = ((String) (otpParams.get("supportedalgs"))).split("\\|");
                algorithm = supportedAlgs[0];
                algValues = (JSONObject) otpParams.get(algorithm);

                parameters.add(ParameterUtils.createParameter("StandardVersion", Long.valueOf(1L)));

                if (algorithm.equals("hotp")) {

                    logger.debug("Storing OTP key counter ");
                    // Only the HOTP counter goes through CounterEncoder; the OCRA counter below is
                    // stored as the raw number.
                    parameters.add(ParameterUtils.createParameter("Counter", CounterEncoder.encode(JsonValues.getNumber(algValues, "counter").longValue())));
                    parameters.add(ParameterUtils.createParameter("CodeDigits", JsonValues.getNumber(algValues, "codeDigits")));
                    parameters.add(ParameterUtils.createParameter("AddCheckSum", Boolean.toString(((Boolean) algValues.get("addCheckSum")).booleanValue())));
                    parameters.add(ParameterUtils.createParameter("TrucationOffset", JsonValues.getNumber(algValues, "truncationOffset")));
                    parameters.add(ParameterUtils.createParameter("KeyOTPAlgo","hotp"));
                    parameters.add(ParameterUtils.createParameter("KeyAlgorithm", "HOTP"));

                }
                else if (algorithm.equals("totp")) {
                    parameters.add(ParameterUtils.createParameter("TimeStepX", JsonValues.getNumber(algValues, "timestep")));
                    parameters.add(ParameterUtils.createParameter("StartTimeT0", JsonValues.getNumber(algValues, "startime")));
                    parameters.add(ParameterUtils.createParameter("CodeDigits", JsonValues.getNumber(algValues, "codeDigits")));
                    parameters.add(ParameterUtils.createParameter("AddCheckSum", Boolean.toString(((Boolean) algValues.get("addCheckSum")).booleanValue())));
                    parameters.add(ParameterUtils.createParameter("TrucationOffset", JsonValues.getNumber(algValues, "truncationOffset")));
                    parameters.add(ParameterUtils.createParameter("KeyOTPAlgo","totp"));
                    parameters.add(ParameterUtils.createParameter("KeyAlgorithm", "TOTP"));
                }
                else if (algorithm.equals("ocra")) {
                    String clientOcraSuite = (String) algValues.get("clientOCRASuite");
                    // The client suite is optional, while the server suite is always added, even
                    // if it is null.
                    if(clientOcraSuite != null) {
                        parameters.add(ParameterUtils.createParameter("OCRASuiteClient", clientOcraSuite));
                    }
                    parameters.add(ParameterUtils.createParameter("OCRASuiteServer", algValues.get("serverOCRASuite")));
                    parameters.add(ParameterUtils.createParameter("KeyOTPAlgo", "ocra"));
                    parameters.add(ParameterUtils.createParameter("Counter", JsonValues.getNumber(algValues, "counter")));
                    parameters.add(ParameterUtils.createParameter("KeyAlgorithm", "OCRA"));
                } else {
                    // Any name other than hotp, totp or ocra stops the request with
                    // UNSUPPORTED_ALGORITHM before anything is stored.
                    throw new ProtocolStatusException("Unsupported OTP algorithm: " + algorithm, ResultCode.UNSUPPORTED_ALGORITHM);
                }

                JSONArray modes = (JSONArray) otpParams.get("modes");
                if (modes != null && modes.size() > 0) {
                    StringBuilder otpAuthenticationModes = new StringBuilder();
                    String sep = "";
                    for (int i = 0; i < modes.size(); i++) {
                        String mode = (String) modes.get(i);
                        // Only the four listed modes are kept, joined by commas:
                        // ["SIGNATURE","FOO","CHALLENGE_RESPONSE"] gives
                        // "SIGNATURE,CHALLENGE_RESPONSE". A list with no known mode still stores
                        // an empty string.
                        if ("CHALLENGE_RESPONSE".equals(mode) || "MUTUAL_CHALLENGE_RESPONSE".equals(mode) || "SIGNATURE".equals(mode) || "SIGNATURE_SERVER_AUTHENTICATION".equals(mode)) {
                            otpAuthenticationModes.append(sep);
                            sep = ",";
                            otpAuthenticationModes.append(mode);
                        }
                    }
                    parameters.add(ParameterUtils.createParameter("OTPAuthenticationModes", otpAuthenticationModes.toString()));
                }
            }
            //And, common to all algo
            parameters.add(ParameterUtils.createParameter("KeyId", kid));
            parameters.add(ParameterUtils.createParameter("KeyLength", Integer.valueOf(keyLen)));
            parameters.add(ParameterUtils.createParameter("KeyExtractable", isExtractable));
            parameters.add(ParameterUtils.createParameter("KeyFormat", "RAW"));
            if(authPolicy != null) {
                parameters.add(ParameterUtils.createParameter("KeyAuthenticationPolicy", authPolicy));
            }
            if(channel != null) {
                parameters.add(ParameterUtils.createParameter("KeyChannel", channel));
            }

            // The password is copied so that the zeroing during cleanup wipes this copy rather
            // than the array held in parameters.
            char[] sigPassword = (char[])ParameterUtils.getValue(this.parameters, "sigPassword");
            if(sigPassword != null) {
                password =  new char [sigPassword.length];
                System.arraycopy(sigPassword, 0, password, 0, sigPassword.length);
            }

            //store the key
            char[] strKeyUse = keyUse.toCharArray();
            String lookupAlias = alias;
            long expiryDate = keyExpiryDate.longValue();

            if (logger.isDebugEnabled()) {
                logger.debug("-->");
            }
            try {
                strKeyUse = String.valueOf(strKeyUse).toLowerCase().toCharArray();
                logger.debug("Storing " + lookupAlias + " key with " + protectionPolicySeq.getEncoding() + " protector");

                Long keyCreationDate = System.currentTimeMillis();
                // The protector is built before the metadata list and gets the policy, the
                // password copy and policy parameters derived from label and usage.
                Protector keyProtector = createProtector(protectionPolicySeq, password, buildPolicyParameters(lookupAlias, strKeyUse));
                List<StoredParameter> dlSetList = new ArrayList<>();
                dlSetList.add(ParameterUtils.createParameter("KeyLabel", lookupAlias));
                dlSetList.add(ParameterUtils.createParameter("KeyUsage", strKeyUse));
                dlSetList.add(ParameterUtils.createParameter("KeyExpiryDate", Long.valueOf(expiryDate)));
                dlSetList.add(ParameterUtils.createParameter("KeyCreationDate", keyCreationDate));
                // Stored metadata order is label, usage, expiry, creation time, then the
                // algorithm-specific parameters gathered above.
                dlSetList.addAll(parameters);

                // The key is passed both as the AES SecretKeySpec and as its raw bytes.
                KeyStoreManager.openStore(context, storeName).storeKey(lookupAlias, dlSetList.toArray(new StoredParameter[dlSetList.size()]), otpKey, key, keyProtector);

            } catch (PasswordCancelledException pce) {
                throw new ProtocolStatusException(pce.getMessage(), ResultCode.CANCEL);
            } catch (DeviceUnsupportedException sme) {
                throw new ProtocolStatusException(sme.getMessage(), ResultCode.UNSUPPORTED_DEVICE);
            } catch (ProtocolStatusException keye) {
                throw keye;
            } catch (PasswordNotValidException ive) {
                // An invalid password during storage is reported as ABORT with the label in the
                // message.
                throw new ProtocolStatusException("Password invalid for " + lookupAlias + ": " + ive.getMessage(), ive, ResultCode.ABORT);
            } catch (Throwable t) {
                throw new ProtocolStatusException("Unable to store " + lookupAlias, t, ResultCode.ABORT);
            }
            if (logger.isDebugEnabled()) {
                logger.debug("--<");
            }

            // Format response
            logger.debug("Formatting key derivation response");
            JSONObject keyDerivantionRespLicense = new JSONObject();
            keyDerivantionRespLicense.put("version", version);
            keyDerivantionRespLicense.put("action", "keyderivationresponse");
            keyDerivantionRespLicense.put("serversessionid", serverSessionId);
            keyDerivantionRespLicense.put("clientsessionid", new String(clientSessionId));
            keyDerivantionRespLicense.put("messageid", Integer.toString(messageId));
            keyDerivantionRespLicense.put("kid", kid);
            // The reply uses only the requested length: keyLen 20 with derivedKeyLen 32 keeps the
            // first 20 bytes. Otherwise serKey is the same array as key.
            if (keyLen < derivedKeyLen) {
                serKey = new byte[keyLen];
                System.arraycopy(key, 0, serKey, 0, keyLen);
            } else {
                serKey = key;
            }

            // The SHA3-256 digest only sizes the tag buffer; its 32-byte length matches the
            // HmacSHA256 output that doFinal writes into it.
            MessageDigest digest = MessageDigest.getInstance("SHA3-256", CryptoEngine.providerName);
            Mac hmac = Mac.getInstance("HmacSHA256", CryptoEngine.providerName);
            SecretKeySpec skey = new SecretKeySpec(serKey, "HmacSHA256");
            hmac.init(skey);
            // The tag is an HMAC over the UTF-8 label bytes, keyed with the returned portion of
            // the derived key.
            hmac.update(aliasInfo, 0, aliasInfo.length);
            byte[] tag = new byte[digest.getDigestLength()];
            hmac.doFinal(tag, 0);
            keyDerivantionRespLicense.put("response", Base64.encode(tag).toString());
            // baseKeyResp holds the header fields passed to the encryptor alongside the detailed
            // response. Its kid comes from the e1() map rather than from keyparameters.
            baseKeyResp.put("version", version);
            baseKeyResp.put("action", "keyderivationresponse");
            baseKeyResp.put("serversessionid", serverSessionId);
            baseKeyResp.put("clientsessionid", new String(clientSessionId));
            Map<String,Object> keyDerRespMap = keyDerivationRequest.e1();
            baseKeyResp.put("kid", keyDerRespMap.get("kid"));
            try {
                ret = MessageEncryptor.encrypt(keyDerivantionRespLicense, macKey,
                        baseKeyResp,  getContext());

            } catch (Throwable e) {
                logger.error("(PkiTokenException) Message encryption failed: " + e.toString());
                // Encryption failures are logged and reduced to ABORT with no message, so the
                // comment becomes the exception's message.
                throw new ProtocolStatusException(ResultCode.ABORT);
            }

            // Wiping here and again in finally is harmless; finally covers every earlier failure
            // path.
            Arrays.fill(key, (byte) 0);
            Arrays.fill(serKey, (byte) 0);
            if (!ArrayConversions.isEmpty(password)) {
                Arrays.fill(password, '\0');
            }

        } catch (ProtocolStatusException pke) {
            logger.error("(PkiTokenException)  " + pke.toString());

            // A protocol failure keeps its own code and message; any other Throwable becomes ABORT
            // with its message.
            resultCode = pke.LICENSE();
            comment = pke.getMessage();

        } catch (Throwable t) {
            logger.error("Throwable :" + t.toString());

            resultCode = ResultCode.ABORT;
            comment = t.getMessage();
        } finally {
            if (key != null) {
                Arrays.fill(key, (byte) 0);
            }
            if (serKey != null) {
                Arrays.fill(serKey, (byte) 0);
            }
            if (!ArrayConversions.isEmpty(password)) {
                Arrays.fill(password, '\0');
            }
        }

        // On failure the encrypted reply is discarded and replaced by an error response carrying
        // the code and comment.
        if (resultCode != ResultCode.SUCCESS) {
            error = new ProtocolStatusException(comment, resultCode);
            ret = buildErrorResponse("keyderivationresponse", serverSessionId, clientSessionId, resultCode, comment, null, null);
        }

        logger.debug("keyderivationresponse" + " done");
        return ret;
    }
}
