/*
 * Runs the client side of a key establishment step in a provisioning exchange. A JSON request is
 * read, the secure store is prepared for the requested operation mode, and an ECDH agreement with
 * the server's public key feeds a SHA-512 based derivation. That derivation yields a 64-byte
 * AES-HMAC session key and a 32-byte AES key, both stored under the request's protection policy
 * and expiry. The client public key and device and container details go back in an encrypted
 * response. The message id, server entropy, derived key bytes and last failure stay set on the
 * instance, and errors inside the main block become an error response rather than an exception.
 */
package com.fennevio.ia.internal;

import android.content.Context;
import com.fennevio.ia.service.beans.Parameter;
import com.fennevio.ia.service.manager.SDKConstants;
import com.nimbusds.jose.util.Base64;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.SecureRandom;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.crypto.KeyAgreement;
import javax.crypto.spec.SecretKeySpec;
import net.minidev.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements the ProtocolProcessor contract; the shown method reads and overwrites several
 * instance fields, so one instance serves one exchange at a time.
 */
public class ProvisioningProtocol implements ProtocolProcessor
{
  private static final Logger logger = LoggerFactory.getLogger(ProvisioningProtocol.class);
  /**
   * Accepted as an opmode value case-insensitively and treated like fips_devbinding, meaning the
   * store is initialised in non-strict mode.
   */
  private String defaultMode = "default";
  /**
   * Sent in the response and key blob; also compared with v1, v2 and v7 to choose password
   * encoding and whether the blob carries opmode.
   */
  private String version = "v10";
  private String storeName;
  private Parameter[] parameters;
  private Parameter opModeParameter;
  private ArrayList<Parameter> parameterList;
  /**
   * Sent as the response's messageid in decimal string form.
   */
  private int messageCounter;
  private boolean licensed;
  private Long messageId = 0L;
  private static Charset charset = Charset.forName("UTF-8");
  private Context context;
  private ProtectionPolicyBase parser;
  private PolicyStore loadedSet;
  /**
   * Holds the code and message of the last failed establishment, set just before the error
   * response is built.
   */
  private ProtocolStatusException failure;
  /**
   * Cleared together with octetCount at the start of each request.
   */
  private Vector<byte[]> buffers = new Vector<>();
  private int octetCount;
  /**
   * Required in every request; a missing value rejects the message before any store or key work
   * starts.
   */
  private String serverEntropy;
  /**
   * Holds the encoded session key; SecretKeySpec keeps its own copy of the key bytes, so these
   * survive the wiping of the local esk array.
   */
  private byte[] derivedKeyBytes;
  private byte[] mkdkBytes;
  /**
   * Cleared at the start of each request before getSecureRandom is used for the holder, key
   * generation and encryption.
   */
  private SecureRandom secureRandom;
  
  
  /**
   * Result codes carried by ProtocolStatusException; anything other than SUCCESS makes the method
   * return an error response.
   */
  public static enum ResultCode implements ServerStatus.StatusCode
  {
    SUCCESS,  UNSUPPORTED_VERSION,  UNSUPPORTED_ALGORITHM,  UNSUPPORTED_DEVICE,  UNSUPPORTED_DEVICE_VERSION,  UNSUPORTED_DEVICE_STORE,  INVALID_MESSAGE,  ABORT,  INVALID_PASSWORD,  CANCEL;
    
    private ResultCode() {}
  }
  
  // Handles a key establishment request: derives the session keys from an ECDH exchange
  // with the server key, stores them and builds the encrypted response.
  private String keyEstablishment(ASN1Null asnNull, char[] clientSessionId, byte[] urlCacheKey, char[] password, char[] pushId, char[] deviceFriendlyName)
  {
    try
    {
    // Declared outside the main try so the error path and finally block can read them;
    // serverSessionId stays null if parsing fails before it is read.
    String response = null;
    ResultCode resultCode = ProvisioningProtocol.ResultCode.SUCCESS;
    String message = null;
    String serverSessionId = null;
    // The starting value is replaced in every opmode branch, and set to null when the request has
    // no opmode.
    String operationMode = "fips_devbinding";
    AbstractMap<String, Object> JSON_keyBlob = new HashMap();
    byte[] esk = null;
    byte[] mkdk = null;
    char[] protectionPassword = null;
    
    try
    {
      boolean nonStrictMode;
      char[] containerId;
      String x;
      String y;
      String label;
      String type;
      String ECCCurve;
      String kid;
      String jwsAlgo;
      String keyUsage;
      String authPolicy;
      String channel;
      ProtectionPolicyBase protectionPolicy;
      Long expiryDate;
      
      // Any failure while reading the request is reported as an invalid message
      try
      {
        buffers.clear();
        octetCount = 0;
        JSONObject json = asnNull.LICENSE();
        
        // Read first so that an error response for a later failure can still echo the server
        // session id.
        serverSessionId = (String)json.get("serversessionid");
        
        messageId = JsonValues.getLong(json, "messageid");
        
        serverEntropy = ((String)json.get("serverentropy"));
        if (serverEntropy == null) {
          throw new ProtocolStatusException("Missing server entropy in message", ProvisioningProtocol.ResultCode.INVALID_MESSAGE);
        }
        // Clears the cached generator before handing getSecureRandom to the holder for this
        // request.
        secureRandom = null;
        
        SecureRandomHolder.e1().e1(getSecureRandom());
        
        // Matching is case-insensitive: "FIPS_STRICT" selects fips_strict with nonStrictMode
        // false, while an absent opmode gives nonStrictMode true and a null mode, so no opmode
        // parameter, container property or response field is written.
        if (json.containsKey("opmode")) {
          String requestedMode = (String)json.get("opmode");
          if (requestedMode.equalsIgnoreCase("fips_devbinding"))
          {
            operationMode = "fips_devbinding";
            nonStrictMode = true;
          }
          else if (requestedMode.equalsIgnoreCase("fips_strict"))
          {
            operationMode = "fips_strict";
            nonStrictMode = false;
          }
          else if (requestedMode.equalsIgnoreCase(this.defaultMode))
          {
            operationMode = this.defaultMode;
            nonStrictMode = true;
          }
          else {
            throw new ProtocolStatusException("Unknown operation mode", ProvisioningProtocol.ResultCode.INVALID_MESSAGE);
          }
        }
        else
        {
          nonStrictMode = true;
          operationMode = null;
        }
        containerId = (char[])ParameterUtils.createParameter(parameterList, "containerId");
        
        if (operationMode != null)
        {
          // The ABORT raised here is caught by the enclosing catch and reported with
          // INVALID_MESSAGE, keeping only its message.
          if (((CryptoProvider.getInstance() instanceof ASN1Integer)) && (operationMode == "fips_strict"))
          {
            logger.debug("FIPS strict Mode unsupported");
            throw new ProtocolStatusException("FIPS strict Mode unsupported", ProvisioningProtocol.ResultCode.ABORT);
          }
          // Remembered on the instance and saved as the container's opMode property only when the
          // request named a mode.
          this.opModeParameter = new Parameter("opmode", operationMode.toCharArray());
          
          SecureStoreManager.setContainerProperty(this.context, containerId, "opMode", operationMode.toCharArray());
        }
        
        // The store must be initialised with the mode's strictness before it is opened below.
        SecureStoreManager.initStore(this.context, this.storeName, nonStrictMode);
        
        try
        {
          // Any store failure is wrapped as a step exception, so it also ends up as
          // INVALID_MESSAGE with its message.
          this.loadedSet = new ContextSecureStore(this.context, this.storeName, SecureStoreManager.getDefaultConfig());
          this.parser = this.loadedSet.hashCode(DefaultProtectionPolicy.e1);
          
          Map<String, String> options = new HashMap();
          // Opens the store with the password expiry check turned off for this step.
          options.put("passwordExpiryCheck", "false");
          SecureStoreManager.openStore(this.context, this.storeName).hashCode(options);
          logger.debug("SecureStore is ready");
        }
        catch (Throwable t)
        {
          throw new ProtocolStepException("SecureStore failure", t);
        }
        
        // A missing key object or protectionpolicy object throws here and becomes INVALID_MESSAGE;
        // missing string fields stay null until used later.
        JSONObject keyJSON = (JSONObject)json.get("key");
        x = (String)keyJSON.get("x");
        y = (String)keyJSON.get("y");
        label = (String)keyJSON.get("label");
        type = (String)keyJSON.get("kty");
        ECCCurve = (String)keyJSON.get("crv");
        kid = (String)keyJSON.get("kid");
        jwsAlgo = (String)keyJSON.get("alg");
        keyUsage = (String)keyJSON.get("keyusage");
        authPolicy = (String)keyJSON.get("authpolicy");
        channel = (String)keyJSON.get("channel");
        JSONObject jsonPolicy = (JSONObject)json.get("protectionpolicy");
        
        // A policy of type container, in any letter case, is refused for key establishment; a
        // missing type is allowed.
        String policyType = (String)jsonPolicy.get("type");
        if ((policyType != null) && 
          (policyType.equalsIgnoreCase("container"))) {
          throw new ProtocolStatusException("Protection policy type cannot be container in key establishement", ProvisioningProtocol.ResultCode.INVALID_MESSAGE);
        }
        protectionPolicy = parseProtectionPolicy(jsonPolicy);
        
        // The expiry date is required and then checked before any key material is produced.
        expiryDate = JsonValues.getLong(json, "expirydate");
        if (expiryDate == null) {
          throw new ProtocolStatusException("Missing expiry date in message", ProvisioningProtocol.ResultCode.INVALID_MESSAGE);
        }
        checkExpiryDate(expiryDate.longValue());
      }
      catch (Throwable t)
      {
        // Every failure in the parsing block keeps its message but is reported with
        // INVALID_MESSAGE.
        throw new ProtocolStatusException(t.getMessage(), ProvisioningProtocol.ResultCode.INVALID_MESSAGE);
      }
      
      // Device properties collected here only feed the deviceinfo object of the response.
      PropertySource config = new DeviceProperties(this.context);
      char[] OS = config.LICENSE("os");
      char[] OSVersion = config.LICENSE("osversion");
      char[] Keystore = config.LICENSE("keystore");
      char[] DeviceLocale = config.LICENSE("devicelocale");
      char[] Manufacturer = config.LICENSE("manufacturer");
      char[] Model = config.LICENSE("model");
      char[] isRooted = config.LICENSE("isrooted");
      char[] fingerprint = config.LICENSE("fingerprintcapable");
      
      // When a serial number parameter is present it is passed to the store before the device
      // serial number is read back.
      char[] deviceSerialNumber = (char[])ParameterUtils.createParameter(parameterList, "serialNumber");
      if (deviceSerialNumber != null)
      {
        SecureStoreManager.openStore(this.context, this.storeName).main(deviceSerialNumber);
      }
      
      char[] deviceSn = ArrayConversions.hashCode(getDeviceSerialNumber());
      
      // The server's x and y are Base64 values decoded to positive BigIntegers for the curve
      // point.
      BigInteger serverX = new Base64(x).decodeToBigInteger();
      BigInteger serverY = new Base64(y).decodeToBigInteger();
      
      logger.debug("Get server public key");
      String ECCProvider = CryptoProvider.providerName;
      // Rebuilds the server public key from its affine point on the curve named by crv, using the
      // provider chosen by CryptoProvider.
      KeyFactory keyFactory = KeyFactory.getInstance("ECDH", ECCProvider);
      ECPoint serverPoint = new ECPoint(serverX, serverY);
      ECParameterSpec ecSpec = CryptoProvider.getInstance().hashCode(ECCCurve);
      ECPublicKeySpec spec = new ECPublicKeySpec(serverPoint, ecSpec);
      ECPublicKey serverKey = (ECPublicKey)keyFactory.generatePublic(spec);
      logger.debug("Get server ECC public key (rebuilt)");
      
      // The client key pair is generated fresh on the same named curve for each request.
      ECGenParameterSpec paramSpec = new ECGenParameterSpec(ECCCurve);
      
      KeyPairGeneratorSpi keyPairGeneratorSpi = KeyPairGenerator.getInstance("ECDH", ECCProvider);
      
      keyPairGeneratorSpi.initialize(paramSpec, getSecureRandom());
      
      KeyPair clientKeyPair = keyPairGeneratorSpi.generateKeyPair();
      
      KeyAgreement keyAgreement = KeyAgreement.getInstance("ECDH", ECCProvider);
      keyAgreement.init(clientKeyPair.getPrivate());
      keyAgreement.doPhase(serverKey, true);
      // The ECDH shared secret is the first derivation input.
      byte[] sharedSecret = keyAgreement.generateSecret("AES").getEncoded();
      
      // Derivation inputs in order: shared secret, the A256CBC-HS512 label, urlCacheKey, device
      // serial, client then server session id, and the password bytes.
      byte[] sharedInfo = "A256CBC-HS512".getBytes(charset);
      byte[] clientId = new String(deviceSn).getBytes(charset);
      byte[] serverAndClientSessionIds = (new String(clientSessionId) + serverSessionId).getBytes(charset);
      // v1 and v2 use the password's raw UTF-8 bytes.
      boolean flagV1 = this.version.equalsIgnoreCase("v1");
      
      // Versions other than v1 and v2 encode the password before key derivation
      boolean flagV2 = (!flagV1) && (!this.version.equalsIgnoreCase("v2"));
      byte[] password2 = flagV2 ? CryptoProvider.getInstance().LICENSE(new String(password)) : new String(password).getBytes(charset);
      
      // z must hold at least 96 bytes: bytes 0 to 63 become the session key and bytes 64 to 95 the
      // mkdk key.
      byte[] z = ASN1InputStream.main("SHA-512", sharedSecret, sharedInfo, urlCacheKey, clientId, serverAndClientSessionIds, password2);
      
      esk = new byte[64];
      System.arraycopy(z, 0, esk, 0, 64);
      
      Key aesHmacKey = new SecretKeySpec(esk, "AESHMAC");
      this.derivedKeyBytes = aesHmacKey.getEncoded();
      
      // The password is copied so the finally block can wipe the copy without touching the value
      // held in parameters.
      char[] txPwd = (char[])ParameterUtils.getParameterValue(parameters, "txProtectionPassword");
      if (txPwd != null)
      {
        protectionPassword = new char[txPwd.length];
        System.arraycopy(txPwd, 0, protectionPassword, 0, txPwd.length);
      }
      
      // Session key attributes: non-extractable, AES, RAW. A null kid, authpolicy or channel
      // throws here and is reported as ABORT.
      List<StoredParameter> optionalAttributes = new ArrayList();
      
      optionalAttributes.add(new StoredParameter("KeyId", kid.toCharArray()));
      optionalAttributes.add(new StoredParameter("KeyAuthenticationPolicy", authPolicy.toCharArray()));
      optionalAttributes.add(new StoredParameter("KeyChannel", channel.toCharArray()));
      optionalAttributes.add(ParameterUtils.createParameter("KeyExtractable", Integer.valueOf(0)));
      optionalAttributes.add(ParameterUtils.createParameter("KeyAlgorithm", "AES"));
      optionalAttributes.add(ParameterUtils.createParameter("KeyFormat", "RAW"));
      storeKey(label, keyUsage.toCharArray(), expiryDate
        .longValue(), aesHmacKey, optionalAttributes, protectionPolicy, protectionPassword);
      
      // The second key is stored under the label mkdk with internal usage, no extra attributes,
      // and the same policy, expiry and password.
      mkdk = new byte[32];
      System.arraycopy(z, 64, mkdk, 0, 32);
      Key mkdkKey = new SecretKeySpec(mkdk, "AES");
      storeKey("mkdk", SDKConstants.KEY_PROPERTY_USAGE_INTERNAL, expiryDate.longValue(), mkdkKey, null, protectionPolicy, protectionPassword);
      
      this.mkdkBytes = mkdkKey.getEncoded();
      
      // Wipes derivation inputs once both keys are stored; urlCacheKey belongs to the caller and
      // is zeroed too, so the caller cannot reuse it.
      Arrays.fill(sharedSecret, (byte)0);
      Arrays.fill(sharedInfo, (byte)0);
      Arrays.fill(urlCacheKey, (byte)0);
      Arrays.fill(clientId, (byte)0);
      Arrays.fill(serverAndClientSessionIds, (byte)0);
      Arrays.fill(password2, (byte)0);
      Arrays.fill(z, (byte)0);
      
      ECPublicKey pubKey = (ECPublicKey)clientKeyPair.getPublic();
      // The response key echoes the server's kty, crv, alg and kid but carries the client's own
      // public coordinates.
      String keyX = Base64.encode(pubKey.getW().getAffineX()).toString();
      String keyY = Base64.encode(pubKey.getW().getAffineY()).toString();
      
      Map<String, Object> JSON_key = new JSONObject();
      JSON_key.put("kty", type);
      JSON_key.put("crv", ECCCurve);
      JSON_key.put("x", keyX);
      JSON_key.put("y", keyY);
      JSON_key.put("alg", jwsAlgo);
      JSON_key.put("kid", kid);
      
      JSONObject JSON_keyReq = new JSONObject();
      JSON_keyReq.put("key", JSON_key);
      JSON_keyReq.put("version", this.version);
      if (operationMode != null) {
        JSON_keyReq.put("opmode", operationMode);
      }
      JSON_keyReq.put("action", "keyestablishmentresponse");
      
      JSON_keyReq.put("serversessionid", serverSessionId);
      JSON_keyReq.put("clientsessionid", new String(clientSessionId));
      JSON_keyReq.put("messageid", Integer.toString(this.messageCounter));
      
      JSONObject deviceInfo = new JSONObject();
      deviceInfo.put("os", new String(OS));
      deviceInfo.put("osversion", new String(OSVersion));
      deviceInfo.put("keystore", new String(Keystore));
      deviceInfo.put("manufacturer", new String(Manufacturer));
      deviceInfo.put("model", new String(Model));
      deviceInfo.put("isrooted", new String(isRooted));
      deviceInfo.put("isfpenabled", new String(fingerprint));
      deviceInfo.put("pushid", new String(pushId));
      deviceInfo.put("devicesn", new String(deviceSn));
      deviceInfo.put("devicefriendlyname", new String(deviceFriendlyName));
      deviceInfo.put("locale", new String(DeviceLocale));
      
      JSONObject containerInfo = new JSONObject();
      // Read again from parameterList; a null container id or friendly name throws here and is
      // reported as ABORT.
      containerId = (char[])ParameterUtils.createParameter(parameterList, "containerId");
      char[] containerFriendlyName = (char[])ParameterUtils.createParameter(parameterList, "containerFriendlyName");
      containerInfo.put("containerid", new String(containerId));
      containerInfo.put("containerfriendlyname", new String(containerFriendlyName));
      
      deviceInfo.put("containerinfo", containerInfo);
      
      JSON_keyReq.put("deviceinfo", deviceInfo);
      
      // The key blob is a smaller summary passed separately to the encryptor alongside the full
      // response.
      JSON_keyBlob.put("version", this.version);
      JSON_keyBlob.put("action", "keyestablishmentresponse");
      JSON_keyBlob.put("serversessionid", serverSessionId);
      JSON_keyBlob.put("clientsessionid", new String(clientSessionId));
      JSON_keyBlob.put("devicesn", new String(deviceSn));
      JSON_keyBlob.put("key", JSON_key);
      // opmode is added for v7 and later, as judged by compareVersions, and may be null when the
      // request had none.
      if (compareVersions(this.version, "v7") != -1) {
        JSON_keyBlob.put("opmode", operationMode);
      }
      try
      {
        // Encryption is keyed with the derived session key bytes; any failure is logged and
        // reported as ABORT.
        response = MessageEncryptor.encrypt(JSON_keyReq, aesHmacKey.getEncoded(), JSON_keyBlob, getSecureRandom());
      }
      catch (Throwable t)
      {
        logger.error("(PkiTokenException) Message encryption failed: " + t.toString());
        throw new ProtocolStatusException(ProvisioningProtocol.ResultCode.ABORT);
      }
      
      message = "OK";
    }
    catch (ProtocolStatusException t2) {
      logger.error("exception: " + t2.toString());
      resultCode = t2.LICENSE();
      message = t2.getMessage();
    }
    catch (Throwable t3) {
      logger.error("exception :" + t3.toString());
      resultCode = ProvisioningProtocol.ResultCode.ABORT;
      message = t3.getMessage();
    } finally {
      // Runs on success and failure alike, zeroing key material and the copied protection
      // password.
      if (esk != null) {
        Arrays.fill(esk, (byte)0);
      }
      if (mkdk != null) {
        Arrays.fill(mkdk, (byte)0);
      }
      if (!ArrayConversions.isEmpty(protectionPassword)) {
        Arrays.fill(protectionPassword, '\000');
      }
    }
    
    // On failure the partial response is discarded and replaced by an error response that echoes
    // whatever session ids were read.
    if (resultCode != ProvisioningProtocol.ResultCode.SUCCESS)
    {
      this.failure = new ProtocolStatusException(message, resultCode);
      
      response = buildErrorResponse("keyestablishmentresponse", serverSessionId, clientSessionId, resultCode, message, null, null);
    }
    
    logger.debug("keyestablishmentresponse" + " done");
    return response;
    }
    catch (Throwable undeclared)
    {
      // Rethrows errors that escape the handling above, for example from building the error
      // response, without declaring them.
      throw sneakyThrow(undeclared);
    }
  }
}
