/*
 * Exposes a symmetric key, held in a secure store and addressed by a store alias plus a stored-key
 * reference, through the Key interface. Most accessors open the store through getStore, read the
 * key's parameter list with getKeyParams, and turn the store's checked exceptions into the SDK's
 * exception types, logging entry and elapsed time. Export through getEncoded first checks the
 * KeyExtractable flag. It then builds an authentication context from the policy item cached by
 * getSequenceParser and an optional password, reads and verifies the key bytes, and writes them
 * with their metadata as a UTF-8 JSON Web Key of type "oct". getProperty and
 * getDefaultOTPGenerator run under one lock shared by all instances.
 */
package com.fennevio.ia.internal;

import android.content.Context;

import com.fennevio.ia.service.beans.KeyId;
import com.fennevio.ia.service.beans.Parameter;
import com.fennevio.ia.service.exception.AuthenticationException;
import com.fennevio.ia.service.exception.FingerprintAuthenticationRequiredException;
import com.fennevio.ia.service.exception.FingerprintNotEnrolledException;
import com.fennevio.ia.service.exception.InternalException;
import com.fennevio.ia.service.exception.InvalidParameterException;
import com.fennevio.ia.service.exception.LostCredentialsException;
import com.fennevio.ia.service.exception.PasswordExpiredException;
import com.fennevio.ia.service.exception.PasswordRequiredException;
import com.fennevio.ia.service.exception.UnsupportedDeviceException;
import com.fennevio.ia.service.manager.SDKConstants;
import com.fennevio.ia.service.otp.OTPGenerator;
import com.fennevio.ia.service.protectionpolicy.ProtectionPolicy;
import com.fennevio.ia.service.transaction.Key;
import com.nimbusds.jose.util.Base64URL;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Vector;

import net.minidev.json.JSONArray;
import net.minidev.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * This class implements Key interface
 * 
 * This class provides the implementation of the Key.
 * 
 *
 */
public class JwkKey implements Key {

	/**
	 * Written to key_ops when the stored usage matches the encrypt usage constant; exportJwk only
	 * reads this array.
	 */
	private static final String[] ENCRYPT_OPS = {"encrypt","decrypt"};
	/**
	 * Written to key_ops when the stored usage matches the sign usage constant.
	 */
	private static final String[] SIGN_OPS = {"sign","verify"};
	
	/**
	 * Builds the JWK bytes for both getEncoded overloads; password is null when called from the
	 * no-argument overload. The extractability check runs before any authentication, so a
	 * non-extractable key fails without building an auth context. Store failures are translated to
	 * SDK exceptions, while fingerprint and parameter exceptions are left for the callers to
	 * translate.
	 */
	private byte[] exportJwk(char[] password) throws UnsupportedDeviceException, LostCredentialsException, AuthenticationException, PasswordExpiredException, InternalException, FingerprintRequiredException, NoEnrolledFingerprintException, PasswordRequiredException, InvalidParameterException {
		String label;
		String kid;
		String algorithm;
		String usage;
		String[] ops;
		
		try {
			// UnsupportedOperationException is unchecked, so it passes every catch clause below
			// and reaches the getEncoded callers unchanged.
			if (!checkExtractable()) {
				throw new UnsupportedOperationException("Key is not extractable");
			}
			KeyItem sequenceParser = getSequenceParser();
            // The auth context combines the key's policy item with the supplied password;
            // buildBitString needs it to read the secret value.
            final AuthContext context = AuthContextFactory.createForPolicy(this.context, this.alias, StoreProvider.getConfig(),
                    sequenceParser, password);
            StoredKey keyData = this.buildBitString(context);
            // Runs before any metadata is read, so a failure here stops the export before JSON is
            // assembled.
            keyData.verify();
            final SecureStore nonFederated = getStore();
            final KeyParam[] keySequence = nonFederated.getKeyParams(this.keyRef);
            final char[] labelValue = (char[]) KeyParamUtil.getValue(keySequence, "KeyLabel");
            // A missing label, kid, algorithm or usage becomes an empty string, so the JSON always
            // carries all four members.
            label = labelValue != null ? String.valueOf(labelValue) : "";
            final char[] kidValue = (char[]) KeyParamUtil.getValue(keySequence, "KeyId");
            kid = kidValue != null ? String.valueOf(kidValue) : "";
            final char[] algorithmValue = (char[]) KeyParamUtil.getValue(keySequence, "KeyAlgorithm");
            algorithm = algorithmValue != null ? String.valueOf(algorithmValue) : "";
            final char[] usageValue = (char[]) KeyParamUtil.getValue(keySequence, "KeyUsage");
            usage = usageValue != null ? String.valueOf(usageValue) : "";
            // Fallback when the usage matches neither constant: a usage of, say, "mac" yields
            // key_ops ["",""], so key_ops always has two entries.
            ops = new String[] {"",""};
            // The comparison ignores case and converts the char[] constant to a String first, so a
            // stored usage of "ENCRYPT" or "encrypt" both select ENCRYPT_OPS if the constant holds
            // that text.
            if (String.valueOf(SDKConstants.KEY_PROPERTY_USAGE_ENCRYPT).equalsIgnoreCase(usage)) {
            	ops = ENCRYPT_OPS;
            } else if (String.valueOf(SDKConstants.KEY_PROPERTY_USAGE_SIGN).equalsIgnoreCase(usage)) {
            	ops = SIGN_OPS;
            }
            
            // An absent or empty value is treated as not extractable even when the KeyExtractable
            // flag is 1.
            byte[] buffer = keyData.getValue();
            if ((buffer == null) || (buffer.length == 0)) {
            	throw new UnsupportedOperationException("Key is not extractable");
            }
            // Nimbus Base64URL emits the URL-safe alphabet without padding; a 16-byte key becomes
            // 22 characters.
            String data = Base64URL.encode(buffer).toString();
            
            // json-smart's JSONObject is map-backed, so the member order in the serialized output
            // is not fixed.
            JSONObject json = new JSONObject();
            json.put("label", label);
            json.put("kty", "oct");
            json.put("kid", kid);
            json.put("alg", algorithm);
            
            JSONArray array = new JSONArray();
            for (String s : ops) array.add(s);
			json.put("key_ops", array);
            json.put("k", data);
            
            try {
				// UTF-8 is a charset every Java platform must support, so the catch below serves
				// only to satisfy the checked signature.
				return json.toString().getBytes("UTF-8");
			} catch (UnsupportedEncodingException e) {
				throw new InternalException(e.getMessage());
			}
		} catch (UnsupportedStoreException e) {
			throw new UnsupportedDeviceException();
		} catch (WipedKeyStoreException e) {
			throw new LostCredentialsException(e.getMessage());
		} catch (InvalidPasswordException e) {
			throw new AuthenticationException(e.getMessage());
		} catch (AuthenticationFailedException e) {
			throw new AuthenticationException(e.getMessage());
		} catch (SessionException e) {
			throw new InternalException(e.getMessage());
		} catch (StoreException e) {
			throw new InternalException(e.getMessage());
		} catch (KeyOperationException e) {
			throw new InternalException(e.getMessage());
		} catch (AuthContextException e) {
			throw new InternalException(e.getMessage());
		} catch (StoreStateException e) {
			throw new InternalException(e.getMessage(), e);
		} catch (KeyNotFoundException e) {
			throw new InternalException(e.getMessage(), e);
		} catch (PasswordMissingException e) {
			throw new PasswordRequiredException(e.getMessage());
		} catch (InvalidArgumentException e) {
            // The reported parameter carries the offending name with a null value.
            throw new InvalidParameterException(new Parameter(e.getParameterName(), null), e.getMessage());
		}
	}
	
	/**
     * The logger.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(JwkKey.class);
    
    /**
     * Policy item for this key, loaded lazily on the first getSequenceParser call and reused
     * afterwards.
     */
    private KeyItem sequenceParser;
    /**
     * Static, so the sections guarded by it are serialized across every JwkKey instance, not just
     * this one.
     */
    private static Object LOCK = new Object();
    /**
     * Built from the reference's id value in the constructor; getAttribute turns it back into a
     * reference through KeyHelper.toReference.
     */
    private KeyId keyId;
    /** The key itself. */
    protected StoredKey.Reference keyRef;

	/** Alias of the associated key store. */
    protected String alias;
    /** Associated context. */
    protected Context context;
    /**
     * Validator handed to ValidationUtil by getProperty for the key id and attribute-name checks.
     */
    private AttributeValidator hashValue; 
    
    /**
     * Instantiates a new key.
     * 
     * @param context context
     * @param alias key store alias.
     * @param keyId key reference
     */
    public JwkKey(Context context, String alias, StoredKey.Reference keyId) {
        this.sequenceParser = null;
        this.hashValue = null;
        this.context = context;
        this.alias = alias;
        // keyId and keyRef describe the same stored key; keyRef is used for direct store access.
        this.keyId = new KeyId(keyId.getIdValue());
        this.keyRef = keyId;
        this.hashValue = new DefaultAttributeValidator();
    }
    
    /**
     * This method reads the stored key value.
     * 
     * @param context authentication context.
     * @return the stored key value.
     */
    protected final StoredKey buildBitString(final AuthContext context) throws UnsupportedStoreException, StoreStateException, StoreException, WipedKeyStoreException, KeyNotFoundException, InvalidArgumentException, InvalidPasswordException, SessionException, KeyOperationException, FingerprintRequiredException, NoEnrolledFingerprintException, PasswordMissingException {
        // Opens the store anew on each call; nothing is cached here.
        final SecureStore nonFederated = this.getStore();
        return nonFederated.readKey(this.keyRef, context);
    }
    
    /**
     * Reads the KeyExtractable parameter; an absent value counts as 0. Only the exact value 1
     * returns true, so 0 or 2 both mean not extractable.
     */
    private boolean checkExtractable() throws InternalException, UnsupportedDeviceException, LostCredentialsException, InvalidParameterException {
    	Number pwRetry = null;
        try {
            final SecureStore nonFederated = this.getStore();
            KeyParam[] keySequence = nonFederated.getKeyParams(this.keyRef);
            pwRetry = (Integer) KeyParamUtil.getValue(keySequence, "KeyExtractable");
            if (pwRetry == null) {
                pwRetry = 0;
            }
        }
        catch (KeyNotFoundException e) {
            throw new InternalException(e.getMessage());
        }
        catch (KeyOperationException e2) {
            throw new InternalException(e2.getMessage());
        }
        catch (UnsupportedStoreException e3) {
            throw new UnsupportedDeviceException(e3.getMessage());
        }
        catch (WipedKeyStoreException e4) {
            throw new LostCredentialsException(e4.getMessage());
        }
        catch (InvalidArgumentException e5) {
            throw new InvalidParameterException(new Parameter(e5.getParameterName(), null), e5.getMessage());
        }
        catch (StoreStateException e6) {
            throw new InternalException(e6.getMessage(), e6);
        }
        catch (StoreException e7) {
            throw new InternalException(e7.getMessage(), e7);
        }
        return pwRetry.intValue() == 1;
    }
    
    /**
     * Reads one of four named attributes from the key's parameter list. Dates are rendered as
     * decimal char arrays, and a missing date becomes "-1". An empty label falls back to the key
     * id's string form, and an empty usage falls back to the encrypt constant. Any other name
     * raises InternalException. Callers are expected to hold LOCK, as getProperty does.
     */
    final char[] getAttribute(String attrName) throws LostCredentialsException, InternalException {
        KeyParam[] keySequence = null;
        char[] result = null;
        Number date = null;
        try {
            final SecureStore fbkeyStore = getStore();
            // The reference is rebuilt from the KeyId rather than taken from keyRef.
            final StoredKey.Reference keyReference = KeyHelper.toReference(this.getId());
            keySequence = fbkeyStore.getKeyParams(keyReference);
            // Logs every parameter of the key at info level on each attribute read.
            LOGGER.info(getId() + " Key Params: " + KeyParamUtil.describe(keySequence));
        }
        catch (WipedKeyStoreException wke) {
            final String errorMsg = "device key has been lost";
            LOGGER.error("<-- (WipedKeyStoreException) " + errorMsg, wke);
            throw new LostCredentialsException("Unable to retrieve previous secure data");
        }
        catch (Throwable e) {
            final String errorMsg = "Cannot get KeyItem";
            LOGGER.error("<-- (InvalidIdentifierException) " + errorMsg, e);
            throw new InternalException("Unable to read key item with id: " + this.getId(), e);
        }
        if (attrName.equals("KeyExpiryDate")) {
            date = (Long) KeyParamUtil.getValue(keySequence, "KeyExpiryDate");
            if (date == null) {
                // "-1" marks a date that was never set.
                result = new char[] { '-', '1' };
            }
            else {
                // For example, a stored value of 1700000000000 yields the characters
                // "1700000000000".
                result = CharArrayUtil.fromLong(date.longValue());
            }
        }
        else if (attrName.equals("KeyCreationDate")) {
            date = (Long) KeyParamUtil.getValue(keySequence, "KeyCreationDate");
            if (date == null) {
                result = new char[] { '-', '1' };
            }
            else {
                result = CharArrayUtil.fromLong(date.longValue());
            }
        }
        else if (attrName.equals("KeyLabel")) {
            result = (char[])KeyParamUtil.getValue(keySequence, "KeyLabel");
            if (CharArrayUtil.isEmpty(result)) {
                // Unlabeled keys report their id, so the label is never empty.
                result = this.getId().toString().toCharArray();
            }
        }
        else if (attrName.equals("KeyUsage")) {
            result = (char[])KeyParamUtil.getValue(keySequence, "KeyUsage");
            if (CharArrayUtil.isEmpty(result)) {
                // Keys stored without a usage report the encrypt usage.
                result = SDKConstants.KEY_PROPERTY_USAGE_ENCRYPT;
            }
        }
        else {
            // getProperty validates names against the same four entries first, so this branch is
            // hit mainly by direct package-level callers.
            final String errorMsg2 = "Key Attribute " + attrName + " is not supported";
            LOGGER.error("<-- (InvalidParameterException) errorMsg");
            throw new InternalException(errorMsg2);
        }
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("<-- Attribute " + attrName + " = " + ((result != null) ? new String(result) : null));
        }
        return result;
    }
    
    /**
     * This method returns the KeyItem representation of the key in the DataStore.<br>
     * 
     * @return keyItem.
     * 
     * @throws InternalException if the object cannot be read.
     */
    final KeyItem getSequenceParser() throws InternalException {
        // The first call creates a KeyItemManager, opens the store and loads the item found for
        // keyRef. Later calls return the cached object. There is no lock, so two threads may each
        // perform the first load. Any failure, including runtime errors, surfaces as
        // InternalException.
        try {
            if (this.sequenceParser == null) {
                final KeyItemManager manager = new KeyItemManager(this.context, this.alias, StoreProvider.getConfig());
                final SecureStore dataManager = StoreProvider.openStore(this.context, this.alias);
                this.sequenceParser = manager.load(dataManager.findItem(this.keyRef));
            }
            return this.sequenceParser;
        }
        catch (Throwable e) {
            throw new InternalException(e.getMessage(), e);
        }
    }
    
    /**
     * This method returns an instance on the Encrypted Data Store.<br>
     * 
     * @return an instance on the Encrypted Data Store.
     */
    protected final SecureStore getStore() throws UnsupportedStoreException, StoreStateException, StoreException, WipedKeyStoreException {
        // Narrows openStore's wider exception list: the authentication- and argument-related
        // failures are folded into a generic StoreException carrying only the message.
        try {
            return StoreProvider.openStore(this.context, this.alias);
        }
        catch (InvalidArgumentException | InvalidPasswordException | SessionException | KeyNotFoundException | KeyOperationException | PasswordMissingException | NoEnrolledFingerprintException | FingerprintRequiredException e) {
            throw new StoreException(e.getMessage());
        }
    }
    
    /**
     * This method return the algorithm used by the key.
     * 
     * @return The algorithm used by this key
     * @throws InternalException
     * @throws UnsupportedDeviceException
     * @throws LostCredentialsException 
     */
    @Override
    public String getAlgorithm() throws InternalException, UnsupportedDeviceException, LostCredentialsException {
        // Returns the KeyAlgorithm parameter as text; store failures map as in exportJwk, except
        // that InvalidArgumentException becomes InternalException here.
        LOGGER.info("-->");
        final long stime = System.currentTimeMillis();
        try {
            final SecureStore nonFederated = this.getStore();
            final KeyParam[] keySequence = nonFederated.getKeyParams(this.keyRef);
            final char[] algo = (char[])KeyParamUtil.getValue(keySequence, "KeyAlgorithm");
            if (algo == null) {
                // Unchecked and not caught below, so a key without an algorithm reaches the caller
                // as UnsupportedOperationException after the timing log in finally.
                throw new UnsupportedOperationException();
            }
            return String.valueOf(algo);
        }
        catch (KeyNotFoundException e) {
            LOGGER.error("--< (InternalException) ", e);
            throw new InternalException(e.getMessage());
        }
        catch (KeyOperationException e2) {
            LOGGER.error("--< (InternalException) ", e2);
            throw new InternalException(e2.getMessage());
        }
        catch (UnsupportedStoreException e3) {
            LOGGER.error("--< (UnsupportedDeviceException) ", e3);
            throw new UnsupportedDeviceException(e3.getMessage());
        }
        catch (WipedKeyStoreException e4) {
            LOGGER.error("--< (LostCredentialsException) ", e4);
            throw new LostCredentialsException(e4.getMessage());
        }
        catch (InvalidArgumentException e5) {
            LOGGER.error("--< (InternalException) ", e5);
            throw new InternalException(e5.getMessage());
        }
        catch (StoreStateException e6) {
            LOGGER.error("--< (InternalException) ", e6);
            throw new InternalException(e6.getMessage(), e6);
        }
        catch (StoreException e7) {
            LOGGER.error("--< (InternalException) ", e7);
            throw new InternalException(e7.getMessage(), e7);
        }
        finally {
            // Runs on success and failure alike, so elapsed time is always logged.
            LOGGER.info("--< in {} ms.", System.currentTimeMillis() - stime);
        }
    }
    
    /**
     * This method returns the default OTP generator associated to the key.
     * 
     * @return the OTP generator matching the OTP algorithm of the key
     * 
     * @throws InternalException if no OTP generator is found.
     */
    @Override
    public OTPGenerator getDefaultOTPGenerator() throws InternalException {
        LOGGER.info("-->");
        final long stime = System.currentTimeMillis();
        // Held for the whole lookup, including the lazy policy-item load in getSequenceParser.
        synchronized (JwkKey.LOCK) {
            try {
                final SecureStore nonFederated = this.getStore();
                final KeyParam[] keySequence = nonFederated.getKeyParams(this.keyRef);
                // If KeyOTPAlgo is absent, new String on a null char array throws
                // NullPointerException, which the Throwable catch below wraps in
                // InternalException.
                final String keyModel = new String((char[])KeyParamUtil.getValue(keySequence, "KeyOTPAlgo"));
                // Matching is exact and case-sensitive; "HOTP" would fall through to the final
                // throw.
                if (keyModel.equals("hotp")) {
                    // Each generator receives the same context, alias, reference and cached policy
                    // item that this key uses.
                    return new HotpGenerator(this.context, this.alias, this.keyRef, this.getSequenceParser());
                }
                if (keyModel.equals("totp")) {
                    return new TotpGenerator(this.context, this.alias, this.keyRef, this.getSequenceParser());
                }
                if (keyModel.equals("ocra")) {
                    return new OcraGenerator(this.context, this.alias, this.keyRef, this.getSequenceParser());
                }
            }
            catch (KeyNotFoundException e) {
                LOGGER.error("--< (InternalException) ", e);
                throw new InternalException("No key found with id: " + this.keyId.getId(), e);
            }
            catch (Throwable e2) {
                final String errorMsg = "Unable to retrieve default OTP generator" + e2.getMessage();
                LOGGER.error("<-- (InternalException) " + errorMsg, e2);
                throw new InternalException(errorMsg, e2);
            }
            finally {
                LOGGER.info("--< in {} ms.", System.currentTimeMillis() - stime);
            }
            // Reached only when KeyOTPAlgo names none of the three supported algorithms; the
            // finally block has already logged the timing.
            throw new InternalException("Key " + this.keyId + " is not a valid OTP key");
        }
    }
    
    /**
     * This method returns the format of the key.
     * 
     * @return The key encoding, jwk format.
     * 
     * @throws InternalException
     * @throws UnsupportedDeviceException 
     * @throws LostCredentialsException 
     */
    @Override
    public String getFormat() throws InternalException, UnsupportedDeviceException, LostCredentialsException {
        LOGGER.info("-->");
        final long stime = System.currentTimeMillis();
        // The format is "jwk" only for extractable keys; for others the caller gets an unchecked
        // UnsupportedOperationException.
        if (!this.isExtractable()) {
            final String errorMsg = "Key is not extractable";
            LOGGER.error("--< (UnsupportedOperationException) " + errorMsg);
            throw new UnsupportedOperationException(errorMsg);
        }
        LOGGER.info("--< in {} ms.", System.currentTimeMillis() - stime);
        return "jwk";
    }
    
    /**
     * This method returns the Id of the key.
     * 
     * @return The id of the key.
     */
    @Override
    public KeyId getId() {
        // Returns the same KeyId instance every time.
        return this.keyId;
    }
    
    /**
     * This method returns an attribute of the key.
     * 
     * @param attrName
     *            The attribute identifier.
     * @return The value of the attribute for the key.
     * @throws LostCredentialsException 
     * @throws InvalidParameterException if attribute or key id is not valid.
     * 
     * @throws InternalException if the key properties cannot be read.
     */
    @Override
    public char[] getProperty(final String attrName) throws LostCredentialsException, InvalidParameterException, InternalException {
        LOGGER.info("-->");
        final long stime = System.currentTimeMillis();
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("--> keyId = " + this.getId());
            LOGGER.debug("--> attribute = " + attrName);
        }
        // The accepted names match the four branches in getAttribute.
        final List<CharSequence> attrList = new Vector<>(4);
        attrList.add("KeyCreationDate");
        attrList.add("KeyExpiryDate");
        attrList.add("KeyLabel");
        attrList.add("KeyUsage");
        char[] result = null;
        try {
            // The key id is checked before the attribute name, so a bad id is reported even when
            // the name is also invalid.
            ValidationUtil.validateKeyId(this.hashValue, this.getId());
            ValidationUtil.validateAttribute(this.hashValue, attrName, attrList);
        }
        catch (InvalidKeyIdException e) {
            LOGGER.error("--< (InvalidParameterException) ", e);
            // The reported parameter is named after the rejected key id's value.
            throw new InvalidParameterException(new Parameter(e.getIdentifier().getId(), null), e.getMessage());
        }
        catch (InvalidAttributeException e2) {
            LOGGER.error("--< (InvalidParameterException) ", e2);
            throw new InvalidParameterException(e2.getParameter(), e2.getMessage());
        }
        // Validation happens outside the lock; only the store read is serialized with other
        // instances.
        synchronized (JwkKey.LOCK) {
            result = this.getAttribute(attrName);
        }
        LOGGER.info("--< in {} ms.", System.currentTimeMillis() - stime);
        return result;
    }
    
    /**
     * This method returns the lock policy of the key.
     * 
     * @return The lock policy of the key.
     * 
     * @throws InternalException if the policy cannot be read.
     */
    @Override
    public ProtectionPolicy getProtectionPolicy() throws InternalException {
        LOGGER.info("-->");
        final long stime = System.currentTimeMillis();
        try {
            // Uses the cached policy item, so the first call may trigger its load from the store.
            return KeyHelper.getProtectionPolicy(this.context, this.alias, this.getSequenceParser());
        }
        catch (KeyOperationException e3) {
            LOGGER.error("--< (InternalException) ", e3);
            throw new InternalException(e3.getMessage(), e3);
        }
        finally {
            LOGGER.info("--< in {} ms.", System.currentTimeMillis() - stime);
        }
    }
    
    /**
     * This method indicates whether the key is extractable or not.
     * 
     * @return true if this key can be extracted, else false.
     * @throws InternalException
     * @throws UnsupportedDeviceException 
     * @throws LostCredentialsException 
     */
    @Override
    public boolean isExtractable() throws LostCredentialsException, InternalException, UnsupportedDeviceException {
        LOGGER.info("-->");
        final long stime = System.currentTimeMillis();
        boolean result = false;
        try {
            // An InvalidParameterException from the store lookup is reported here as
            // InternalException, matching this method's declared exceptions.
            result = this.checkExtractable();
        }
        catch (InvalidParameterException e) {
            LOGGER.error("--< (InternalException) ", e);
            throw new InternalException(e.getMessage(), e);
        }
        LOGGER.info("--< in {} ms.", System.currentTimeMillis() - stime);
        return result;
    }

	/**
	 * Password-based export. Fingerprint exceptions become their public counterparts and parameter
	 * errors become InternalException; authentication, password and store errors pass through as
	 * exportJwk raised them.
	 */
	@Override
	public byte[] getEncoded(char[] password) throws UnsupportedDeviceException, AuthenticationException, LostCredentialsException, InternalException, FingerprintAuthenticationRequiredException, FingerprintNotEnrolledException, PasswordRequiredException, PasswordExpiredException {
		LOGGER.info("-->");
		final long stime = System.currentTimeMillis();
		byte[] result = null;
		try {
			// A non-extractable key still escapes as UnsupportedOperationException, which no
			// clause below catches.
			result = this.exportJwk(password);
		} catch (FingerprintRequiredException e) {
            LOGGER.error("--< (FingerprintAuthenticationRequiredException) ", e);
            throw new FingerprintAuthenticationRequiredException(e.getMessage());
		} catch (NoEnrolledFingerprintException e) {
            LOGGER.error("--< (FingerprintNotEnrolledException) ", e);
            throw new FingerprintNotEnrolledException(e.getMessage());
		} catch (InvalidParameterException e) {
            LOGGER.error("--< (InternalException) ", e);
            throw new InternalException(e.getMessage(), e);
		} finally {
            LOGGER.info("--< in {} ms.", (System.currentTimeMillis() - stime));
		}
		return result;
	}

	/**
	 * Export with no password: exportJwk gets null. Every authentication, fingerprint, password or
	 * parameter failure collapses into an InternalException carrying only the message, so callers
	 * cannot tell those cases apart.
	 */
	@Override
	public byte[] getEncoded() throws UnsupportedDeviceException, LostCredentialsException, InternalException {
		LOGGER.info("-->");
		final long stime = System.currentTimeMillis();
		byte[] result = null;
		try {
			result = this.exportJwk(null);
		} catch (AuthenticationException | FingerprintRequiredException | NoEnrolledFingerprintException | PasswordRequiredException | PasswordExpiredException | InvalidParameterException e) {
            LOGGER.error("--< (InternalException) ", e);
            throw new InternalException(e.getMessage());
		} finally {
            LOGGER.info("--< in {} ms.", (System.currentTimeMillis() - stime));
		}
		return result;
	}
}
