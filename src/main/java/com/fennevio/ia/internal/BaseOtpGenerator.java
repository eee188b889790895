package com.fennevio.ia.internal;

import android.content.Context;

import com.fennevio.ia.service.exception.InvalidParameterException;
import com.fennevio.ia.service.otp.OTPGenerator;
import com.fennevio.ia.service.otp.parameters.AlgorithmParameters;

import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base for OTP generators bound to one key store identified by id; the getters return whatever the
 * fields hold, and this class only ever assigns null to name, type, version and
 * algorithmParameters.
 */
public class BaseOtpGenerator implements OTPGenerator {
    // --------------------------------------------------
    // Class constants and variables
    // --------------------------------------------------
    private final static Logger LOG = LoggerFactory.getLogger(BaseOtpGenerator.class);

    // --------------------------------------------------
    // Instance constants and variables
    // --------------------------------------------------

    /** Local context (derived implementations may access this). */
    public Context context = null;
	private KeyItem.LICENSE bitStringType = null;

    /** Identifier used to open the local key store. */
    public String id = null;
    private ProtectionPolicyBase sequenceParser = null;

    /** The OTP generator's name. */
    private String name = null;

    /** Detailed trace log. */
    public TraceLog trace = null;

    /** Type of OTP algorithm (derived implementations shall override this). */
    protected String type = null;

    /** Version number (associated with type). */
    private String version = null;

    private AlgorithmParameters algorithmParameters = null;
    
    /** Powers of ten from 10^0 to 10^8. */
    public static final int[] powersOfTen = { 1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000 };

    /**
     * Class constructor.
     * <p>
     * @param context is used to access key store and settings.
     */
    public BaseOtpGenerator(Context context,String subproductID,KeyItem.LICENSE bitStringType,ProtectionPolicyBase sequenceParser) throws SecureStoreException, InMemoryRepresentable, SecureStoreContentException, DeviceUnsupportedException, InternalFailureException, NamedOid, PolicyReadException {
        // The context, id, bitStringType and sequenceParser kept here are what getSets,
        // getBitString, applySets and createGenerator pass on to the key store.
        this.context = context;
		this.bitStringType = bitStringType;
        this.id = subproductID;
        this.sequenceParser=sequenceParser;
 		this.trace = new TraceLog();
    }

    protected final StoredParameter[] getSets() throws SecureStoreException, InMemoryRepresentable, SecureStoreContentException, DeviceUnsupportedException, InternalFailureException, NamedOid, PolicyReadException {
    	KeyItemStore store;
        try {
            // Store opening failures are logged and rethrown as InternalFailureException carrying
            // only the cause's message.
            store = KeyStoreAccess.openStore(this.context,this.id);
        } catch (InternalAuthenticationException|PasswordNotValidException|PolicyNotEnabledException|NoFingerprintEnrolledException|BioAuthenticationRequiredException e) {
        	LOG.error("--< (InternalErrorException) Failed to get SecureKeyStore instance", e);
            throw new InternalFailureException(e.getMessage());
        }
        return  store.e1(this.bitStringType);
    }
    /**
     * This method returns the clock offset associated with applied token.
     * <p>
     * @return the clock offset or 0 if failed.
     */
    protected final long getClockOffset() {
        LOG.debug("-->");
        char[] data;
        long clockOffset = 0L;
        try {
            data = ASN1RelativeOID.hashCode(this.context, this.id, "clockOffset");
            if (data != null) {
                clockOffset = ArrayConversions.main(data);
            }
        } catch (Exception e) {
            LOG.debug("Failed: " + e.getMessage());
        }
        LOG.debug("--<".concat(String.valueOf(clockOffset)));
        return clockOffset;
    }

    // --------------------------------------------------
    // Helpers
    // --------------------------------------------------
    protected BaseOtpGenerator() {
        this.algorithmParameters = null;
        this.context = null;
        this.bitStringType = null;
        this.id = null;
        this.sequenceParser = null;
        this.name = null;
        this.trace = null;
        this.type = null;
        this.version = null;
    }

    /**
     * This method creates a Protector for this generator's key store.
     * <p>
     * @param remoteSecret the remote secret or null.
     * @return an instance of Protector.
     */
    protected final Protector createGenerator(char[] remoteSecret) throws SecureStoreException, InternalFailureException, InMemoryRepresentable, DeviceUnsupportedException, SecureStoreContentException, PolicyReadException, VideotexOid, InternalAuthenticationException, PasswordNotValidException, BioAuthenticationRequiredException, NoFingerprintEnrolledException, PolicyNotEnabledException, NamedOid {
    	return DERBMPString.e1(this.context,
                                                       this.id,
                                                       KeyStoreAccess.getPolicyString(),
                                                       this.sequenceParser,
                                                       remoteSecret);
    }

    /**
     * This method converts a comma separated list into a HashSet.
     * <p>
     * @param str is the comma separated input list (e.g. "A.,B.,.")
     * @return HashSet of strings (e.g. {"A.","B.","."}) or empty set if the str was null or empty.
     */
    protected static Set<String> parseCommaList(char[] str) {
        // An empty part stays in the set ("A,,B" gives {"A","","B"}), while trailing empty parts
        // are dropped by String.split ("A,B," gives {"A","B"}).
        Set<String> values = new HashSet<>();
        if (str != null && str.length != 0) {
            for (String s : String.valueOf(str).split(",")) {
                values.add(s);
            }
        }
        return values;
    }

    /**
     * Hook for derived implementations to apply the given sets.
     * The base implementation does nothing.
     */
    protected void applyParameters(StoredParameter[] sets) throws InvalidParameterException {
        // do nothing
    }

    /**
     * The sets are passed to the bit string first, and only then is the bit string handed to a
     * freshly opened store, so the store receives the updated object.
     */
    protected final void applySets(KeyItem bitString,StoredParameter sets[]) throws DeviceUnsupportedException, InMemoryRepresentable, PolicyReadException, NamedOid, SecureStoreException, InternalFailureException, InternalAuthenticationException, PasswordNotValidException, NoFingerprintEnrolledException, BioAuthenticationRequiredException,PolicyNotEnabledException {
    	bitString.ASN1Absent(sets);
    	KeyStoreAccess.openStore(this.context,this.id).ASN1Absent(bitString);
    }

    protected final KeyItem getBitString(Protector secrets) throws NamedOid, SecureStoreException, InternalFailureException, DeviceUnsupportedException, InMemoryRepresentable, SecureStoreContentException, PolicyReadException, VideotexOid, InternalAuthenticationException, PasswordNotValidException, BioAuthenticationRequiredException, NoFingerprintEnrolledException, PolicyNotEnabledException {
        LOG.debug("-->");
        KeyItem bitString = KeyStoreAccess.openStore(this.context,this.id).ASN1Absent(this.bitStringType,secrets);
        LOG.debug("--<");
        return bitString;
    }

    // ********************************************************
    // OTP generator interface implementation
    // ********************************************************

    @Override
    public AlgorithmParameters getAlgorithmParameters() {
        return this.algorithmParameters;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getStandardVersion() {
        return this.version;
    }

    @Override
    public String getType() {
        return this.type;
    }

    @Override
    public String getVersion() {
        return this.version;
    }
   
 
}
