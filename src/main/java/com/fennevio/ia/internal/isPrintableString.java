package com.fennevio.ia.internal;

import com.fennevio.ia.service.exception.UnsupportedDeviceException;

import android.content.Context;

import com.fennevio.ia.service.beans.EventListener;
import com.fennevio.ia.service.beans.Parameter;
import com.fennevio.ia.service.exception.PasswordCancelledException;
import com.fennevio.ia.service.exception.ServerProtocolException;
import java.nio.charset.Charset;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import net.minidev.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class isPrintableString
  implements tryGetBaseUniversal
{
  private static final Logger logger = LoggerFactory.getLogger(isPrintableString.class);
  
  private static Charset utf8Charset = Charset.forName("UTF-8");
  private long ASN1Choice;
  private boolean ASN1Enumerated;
  private boolean LICENSE;
  private String main = "default";
  private String ASN1Absent = "v10";
  private String ASN1BMPString = "v10";
  private String getString = null;
  private EventListener toString = null;
  private Parameter[] getInstance = null;
  private Parameter ASN1BitString = null;
  private ArrayList<Parameter> getBitStream = null;
  private int getBytes = 0;
  private Long getOctetStream = Long.valueOf(0L);
  private Context getPadBits = null;
  private ProtectionPolicyBase parser = null;
  private PolicyStore getLoadedObject = null;
  private ProtocolStatusException intValue = null;
  private Vector<byte[]> ASN1Boolean = new Vector();
  private int getOctets = 0;
  private String ASN1BitStringParser = null;
  private List<char[]> ASN1Encodable = null;
  private List<String> toASN1Primitive = null;
  private byte[] isTrue = null;
  private byte[] ASN1EncodableVector = null;
  private ProtectionPolicyBase addAll = null;
  private Map<String, Protector> get = new HashMap();
  private byte[] add = null;
  private SecureRandom size = null;
  private long ASN1Encoding = 0L;
  
  private String LICENSE(ASN1Null request, char[] clientSessionId, byte[] sessionKey) {
    char[] passwordCopy;
    String response = null;
    String serverSessionId = null;
    String errorMessage = null;
    hashCode status = hashCode.SUCCESS;
    passwordCopy = null;
    AbstractMap<String, Object> headers = new HashMap<String, Object>();
    try {
      JSONObject json = request.LICENSE();
      serverSessionId = (String)json.get("serversessionid");
      String keyType = (String)json.get("kty");
      String label = (String)json.get("label");
      String keyId = (String)json.get("kid");
      String signatureAlgorithm = (String)json.get("popsigalgoid");
      String keyUsage = (String)json.get("keyusage");
      String authPolicy = (String)json.get("authpolicy");
      String channel = (String)json.get("channel");
      Number expiryDate = getPositiveValue.hashCode(json, "expirydate");
      if (expiryDate == null) {
        throw new ProtocolStatusException("Missing expiry date in message", hashCode.INVALID_MESSAGE);
      }
      this.main(expiryDate.longValue());
      ProtectionPolicyBase protectionPolicy = hashCode((JSONObject)json.get("protectionpolicy"));
      char[] commonName = ArrayConversions.hashCode(this.getOctetStream());
      String subject = new StringBuilder().append("CN=").append(new String(commonName)).toString();
      String provider = readFully.providerName;
      KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(keyType, provider);
      keyPairGenerator.initialize(2048, this.getPadBits());
      KeyPair keyPair = keyPairGenerator.generateKeyPair();
      String csr = readFully.getInstance().ASN1Absent(keyPair, subject, signatureAlgorithm);
      logger.debug("Generated CSR");
      char[] storedPassword = (char[])getBaseObject.hashCode(this.getInstance, "sigPassword");
      // work on a copy so it can be wiped afterwards
      if (storedPassword != null) {
        passwordCopy = new char[storedPassword.length];
        System.arraycopy(storedPassword, 0, passwordCopy, 0, storedPassword.length);
      }
      ArrayList<StoredParameter> commonAttributes = new ArrayList<StoredParameter>();
      if (authPolicy != null) {
        commonAttributes.add(new StoredParameter("KeyAuthenticationPolicy", authPolicy.toCharArray()));
      }
      if (channel != null) {
        commonAttributes.add(new StoredParameter("KeyChannel", channel.toCharArray()));
      }
      commonAttributes.add(new StoredParameter("SignatureAlgorithm", signatureAlgorithm.toCharArray()));
      commonAttributes.add(ParameterUtils.createParameter("KeyExtractable", Integer.valueOf(0)));
      commonAttributes.add(ParameterUtils.createParameter("KeyAlgorithm", "RSA"));
      commonAttributes.add(ParameterUtils.createParameter("KeyFormat", "RAW"));
      if (protectionPolicy.getLockPolicy().getEncoding().equals((Object)ProtectionTypes.LockType.SILENT.name())) {
        logger.debug("RSA key, lock policy is silent");
        this.ASN1Enumerated = true;
      }
      long expiry = expiryDate.longValue();
      if (logger.isDebugEnabled()) {
        logger.debug("-->");
      }
      String publicLabel = null;
      String privateLabel = null;
      try {
        Long creationTime = Long.valueOf(System.currentTimeMillis());
        char[] certificateChain = readFully.getInstance().hashCode(keyPair, "CN=" + label, provider);
        logger.debug("Certificate generated");
        publicLabel = (new StringBuilder().append(label).append("Public")).toString();
        logger.debug(new StringBuilder().append("Storing ").append(publicLabel).append(" key with ").append(protectionPolicy.getEncoding()).append(" protector").toString());
        ArrayList<StoredParameter> publicAttributes = new ArrayList<StoredParameter>();
        publicAttributes.add(ParameterUtils.createParameter("KeyLabel", publicLabel));
        publicAttributes.add(ParameterUtils.createParameter("KeyUsage", keyUsage.toLowerCase()));
        publicAttributes.add(ParameterUtils.createParameter("KeyExpiryDate", Long.valueOf(expiry)));
        publicAttributes.add(ParameterUtils.createParameter("KeyCreationDate", creationTime));
        publicAttributes.add(ParameterUtils.createParameter("KeyCertificateChain", certificateChain));
        publicAttributes.add(ParameterUtils.createParameter("KeyId", keyId));
        publicAttributes.add(ParameterUtils.createParameter("KeyExposure", "public"));
        publicAttributes.addAll(commonAttributes);
        privateLabel = (new StringBuilder().append(label).append("Private")).toString();
        logger.debug(new StringBuilder().append("Storing ").append(privateLabel).append(" key with ").append(protectionPolicy.getEncoding()).append(" protector").toString());
        ArrayList<StoredParameter> privateAttributes = new ArrayList<StoredParameter>();
        privateAttributes.add(ParameterUtils.createParameter("KeyLabel", privateLabel));
        privateAttributes.add(ParameterUtils.createParameter("KeyUsage", keyUsage.toLowerCase()));
        privateAttributes.add(ParameterUtils.createParameter("KeyExpiryDate", Long.valueOf(expiry)));
        privateAttributes.add(ParameterUtils.createParameter("KeyCreationDate", creationTime));
        privateAttributes.add(ParameterUtils.createParameter("KeyCertificateChain", certificateChain));
        privateAttributes.add(ParameterUtils.createParameter("KeyCounter", "0".toCharArray()));
        privateAttributes.add(ParameterUtils.createParameter("KeyId", keyId));
        privateAttributes.add(ParameterUtils.createParameter("KeyExposure", "private"));
        privateAttributes.addAll(commonAttributes);
        Parameter[] parameters = this.buildPolicyParameters(label, keyUsage.toCharArray());
        logger.debug("Get protector");
        Protector protector = hashCode(protectionPolicy, passwordCopy, parameters);
        KeyItem[] entries = new KeyItem[]{new KeyItem(null, privateLabel, privateAttributes.toArray(new StoredParameter[privateAttributes.size()]), null, keyPair.getPrivate(), keyPair.getPrivate().getEncoded()), new KeyItem(null, publicLabel, publicAttributes.toArray(new StoredParameter[publicAttributes.size()]), null, keyPair.getPublic(), keyPair.getPublic().getEncoded())};
        getBaseUniversal.openStore(this.getPadBits, this.getString).main(entries, protector);
        entries[0].clear();
        entries[1].clear();
      }
      catch (PasswordCancelledException passwordCancelledException) {
        throw new ProtocolStatusException(passwordCancelledException.getMessage(), hashCode.CANCEL);
      }
      catch (DeviceUnsupportedException unsupportedDevice) {
        throw new ProtocolStatusException(unsupportedDevice.getMessage(), hashCode.UNSUPPORTED_DEVICE);
      }
      catch (PasswordNotValidException invalidPassword) {
        throw new ProtocolStatusException("Password invalid for " + label + ": " + invalidPassword.getMessage(), invalidPassword, hashCode.ABORT);
      }
      catch (Throwable throwable) {
        throw new ProtocolStatusException("Unable to store " + label + ": " + throwable.getMessage(), throwable, hashCode.ABORT);
      }
      if (logger.isDebugEnabled()) {
        logger.debug("--<");
      }
      JSONObject responseJson = new JSONObject();
      responseJson.put("version", this.ASN1Absent);
      responseJson.put("action", "keygenerationresponse");
      responseJson.put("serversessionid", serverSessionId);
      responseJson.put("clientsessionid", new String(clientSessionId));
      responseJson.put("messageid", Integer.toString(this.getBytes));
      responseJson.put("kid", keyId);
      responseJson.put("csr", csr);
      headers.put("version", this.ASN1Absent);
      headers.put("action", "keygenerationresponse");
      headers.put("serversessionid", serverSessionId);
      try {
        response = buildObject.main(responseJson, sessionKey, headers, this.getPadBits());
      }
      catch (Throwable throwable) {
        logger.error(new StringBuilder().append("(PkiTokenException) Message encryption failed: ").append(throwable.getMessage()).toString());
        throw new ProtocolStatusException(hashCode.ABORT);
      }
    }
    catch (ServerProtocolException serverProtocolException) {
      logger.error(new StringBuilder().append("(ServerProtocolException) ").append(serverProtocolException.getMessage()).toString());
      status = hashCode.INVALID_MESSAGE;
      errorMessage = serverProtocolException.getMessage();
    }
    catch (ProtocolStatusException tokenException) {
      logger.error(new StringBuilder().append("(PkiTokenException) ").append(tokenException.getMessage()).toString());
      status = tokenException.LICENSE();
      errorMessage = tokenException.getMessage();
    }
    catch (DeviceUnsupportedException unsupportedDevice) {
      logger.error(new StringBuilder().append("(UnsupportedDeviceException) ").append(unsupportedDevice.getMessage()).toString());
      status = hashCode.UNSUPPORTED_DEVICE;
      errorMessage = unsupportedDevice.getMessage();
    }
    catch (Throwable throwable) {
      logger.error(new StringBuilder().append("Throwable :").append(throwable.getMessage()).toString());
      status = hashCode.ABORT;
      errorMessage = throwable.getMessage();
    }
    finally {
      if (!ArrayConversions.isEmpty(passwordCopy)) {
        Arrays.fill(passwordCopy, '\u0000');
      }
    }
    // on failure answer with an error response instead
    if (status != hashCode.SUCCESS) {
      this.intValue = new ProtocolStatusException(errorMessage, status);
      response = this.LICENSE("keygenerationresponse", serverSessionId, clientSessionId, status, errorMessage, null, null);
    }
    logger.debug(new StringBuilder().append("keygenerationresponse").append(" done").toString());
    return response;
  }
  
  private static int ASN1Absent(String value, int defaultValue) {
    try {
      defaultValue = Integer.parseInt(value);
    }
    catch (Throwable throwable) {
      logger.error(new StringBuilder().append("Cannot parse value [").append(value).append("] -- using default value!").toString());
    }
    return defaultValue;
  }
  
  public static enum hashCode {SUCCESS,  UNSUPPORTED_VERSION,  UNSUPPORTED_ALGORITHM,  UNSUPPORTED_DEVICE,  UNSUPPORTED_DEVICE_VERSION,  UNSUPORTED_DEVICE_STORE,  INVALID_MESSAGE,  ABORT,  INVALID_PASSWORD,  CANCEL;
    
  }
}
