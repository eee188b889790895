/*
 * Wraps the Nimbus JOSE library for direct-key JWE encryption and decryption, RSA JWS signing, and
 * signature checks against a JWK set, plus a header-and-payload parse that does no cryptography.
 * Each method is static and keeps no state; the caller passes in the key material and a
 * SecureRandom, which is set on the JCA context before the cryptographic step. Decrypt and parse
 * both return a JoseContent holding the header and payload, turned into JSON objects by
 * JwtJsonUtil.
 */
package com.fennevio.ia.internal;

import com.nimbusds.jose.CompressionAlgorithm;
import com.nimbusds.jose.EncryptionMethod;
import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JOSEObject;
import com.nimbusds.jose.JWEAlgorithm;
import com.nimbusds.jose.JWEHeader;
import com.nimbusds.jose.JWEObject;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.JWSObject;
import com.nimbusds.jose.Payload;
import com.nimbusds.jose.crypto.DirectDecrypter;
import com.nimbusds.jose.crypto.DirectEncrypter;
import com.nimbusds.jose.crypto.RSASSASigner;
import com.nimbusds.jose.crypto.RSASSAVerifier;
import com.nimbusds.jose.jca.JWEJCAContext;
import com.nimbusds.jose.jwk.JWK;
import com.nimbusds.jose.jwk.JWKSet;
import com.nimbusds.jwt.SignedJWT;

import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateKey;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.crypto.spec.SecretKeySpec;

import net.minidev.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JoseUtils {
    private static final Logger LOG = LoggerFactory.getLogger(JoseUtils.class);

    private JoseUtils() {
    }

    /**
     * Accepts only a JWE, so plain or signed objects are rejected before the key is used. The key
     * serves directly as the content key, and acceptedCriticalParams names the crit header entries
     * the decrypter will allow.
     */
    public static JoseContent decrypt(String serialised, byte[] key, Set<String> acceptedCriticalParams, SecureRandom secureRandom)
            throws Exception {

        JOSEObject joEncryObj = JOSEObject.parse(serialised);
        
        // The custom version header is read only for logging and does not change how the object is
        // processed.
        String version = (String) joEncryObj.getHeader().getCustomParam("version");
        if (version != null)
            LOG.debug("Protocol version: {}", version);

        // Check if the object is encrypted
        if (!(joEncryObj instanceof JWEObject)) {
            throw new JOSEException("Object is not encrypted");
        }
        JWEObject jweEncryObj = (JWEObject) joEncryObj;
        DirectDecrypter decrypter = new DirectDecrypter(new SecretKeySpec(key, "AES"), acceptedCriticalParams);
        ((JWEJCAContext) decrypter.getJCAContext()).setSecureRandom(secureRandom);
        jweEncryObj.decrypt(decrypter);

        JSONObject header = JwtJsonUtil.headerToJson(joEncryObj.getHeader());
        // Read after decrypt because a JWE's payload is only available once it has been decrypted.
        JSONObject payload = JwtJsonUtil.payloadToJson(joEncryObj.getPayload());
        return new JoseContent(header, payload);
    }

    public static String encrypt(JSONObject payload, byte[] key, Map<String, Object> headerParams, SecureRandom secureRandom)
            throws Exception {

        String version = (String) headerParams.get("version");
        if (version != null)
            LOG.debug("Protocol version: {}", version);

        // Direct mode with A256CBC_HS512 uses the key itself as the content key, so the key must
        // be 64 bytes. The payload is DEFLATE-compressed before encryption, and every entry of
        // headerParams becomes a custom header field.
        JWEHeader.Builder jweHeaderBuilder = new JWEHeader.Builder(JWEAlgorithm.DIR, EncryptionMethod.A256CBC_HS512);
        JWEHeader jweHeader = jweHeaderBuilder
                .compressionAlgorithm(CompressionAlgorithm.DEF)
                .contentType("text/plain")
                .customParams(headerParams)
                .build();
        JWEObject jweObject = new JWEObject(jweHeader, new Payload(payload));
        DirectEncrypter jwsEncryptor = new DirectEncrypter(key);

        jwsEncryptor.getJCAContext().setSecureRandom(secureRandom);
        jweObject.encrypt(jwsEncryptor);
        // Produces the compact five-part serialization that decrypt accepts.
        return jweObject.serialize();
    }

    /**
     * Performs no decryption and no signature check, so for a JWS the payload is returned
     * unverified.
     */
    public static JoseContent parse(String encryptedContent) throws ParseException {
        JOSEObject joEncryObj = JOSEObject.parse(encryptedContent);
        JSONObject header = JwtJsonUtil.headerToJson(joEncryObj.getHeader());
        JSONObject payload = JwtJsonUtil.payloadToJson(joEncryObj.getPayload());
        return new JoseContent(header, payload);
    }

    public static String sign(RSAPrivateKey prv, String payload, SecureRandom secureRandom, String signatureAlg)
            throws Exception {

        Map<String, JWSAlgorithm> algMap = new HashMap<String, JWSAlgorithm>();
        algMap.put("1.2.840.113549.1.1.10", JWSAlgorithm.PS256);
        algMap.put("1.2.840.113549.1.1.11", JWSAlgorithm.RS256);
        algMap.put("1.2.840.113549.1.1.13", JWSAlgorithm.RS512);

        Payload inputPayload = new Payload(payload);
        // Any identifier not in the map, including null, falls back to PS256.
        JWSAlgorithm jwsAlg = algMap.get(signatureAlg);
        JWSHeader header = null;

        if (jwsAlg != null)
            header = new JWSHeader.Builder(jwsAlg).contentType("text/plain").build();
        else
            header = new JWSHeader.Builder(JWSAlgorithm.PS256).contentType("text/plain").build();

        // The header carries only the algorithm and content type, with no key ID.
        JWSObject jwsObject = new JWSObject(header, inputPayload);
        RSASSASigner jwsSigner = new RSASSASigner(prv);

        // Signing uses the shared provider from CryptoUtils, unlike encryption, which keeps the
        // library default.
        jwsSigner.getJCAContext().setProvider(CryptoUtils.getInstance().getProvider());
        jwsSigner.getJCAContext().setSecureRandom(secureRandom);

        jwsObject.sign(jwsSigner);
        String serialized = jwsObject.serialize();

        return serialized;
    }

    /**
     * Finds the verifying key by the token's kid, and returns false instead of throwing when
     * parsing or verification fails.
     */
    public static boolean verify(String serialised, JWKSet jwkSet) {
        try {
            JWSObject jwsObj = SignedJWT.parse(serialised);
            JWK jwk = jwkSet.getKeyByKeyId(jwsObj.getHeader().getKeyID());
            // A kid that is absent from the set makes jwk null, which counts as a failed
            // verification.
            if (jwk == null)
                return false;
            RSASSAVerifier verifier = new RSASSAVerifier(jwk.toRSAKey());
            return jwsObj.verify(verifier);
        } catch (ParseException | JOSEException e) {
            return false;
        }
    }
}
