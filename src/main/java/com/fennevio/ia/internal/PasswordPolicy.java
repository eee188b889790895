package com.fennevio.ia.internal;

import android.content.Context;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The policy values are kept as named properties through the super class. A getter returns 0 (or
 * its stated default) for any value that is absent. The password hash, salt, history and change
 * time are stored alongside these limits.
 */
public class PasswordPolicy extends Pkcs5Policy {

	// def consts
	private static final Logger LOG = LoggerFactory.getLogger( PasswordPolicy.class );
	private static final Charset UTF8 = Charset.forName("UTF-8");

	// instance vars
	protected Context context; 
	private String policyId;
	private final DERT61String storeName;
	protected PasswordStore keyStore;

	// props
	private static final String PWD_DATETIME = "curAge";
	private static final String MIN_LENGTH = "minLength";
	private static final String MAX_LENGTH = "maxLength"; 
	private static final String MIN_UPPERCASE = "minUpperCase";
	private static final String MIN_LOWERCASE = "minLowerCase";
	private static final String MIN_NUMERIC = "minNumeric";
	private static final String MIN_NONALPHA = "minNonAlpha";
	private static final String MIN_ALPHA = "minAlpha";
	private static final String PASSWORD_HISTORY_LOCAL_STORE = "pwdHistory";
	private static final String PASSWORD_HISTORY_LENGTH = "pwdHistoryLength";
	private static final String MAX_HISTORY = "maxHistory";

	private static final String MAX_UPPERCASE = "maxUpperCase";
	private static final String MAX_LOWERCASE = "maxLowerCase";
	private static final String MAX_NUMERIC = "maxNumeric";
	private static final String MAX_APHA = "maxAlpha";
	private static final String MAX_NONALPHA = "maxNonAlpha";

	private static final String SEQUENTIAL_ALLOWED = "SequenceAllowed";
	
	private static final String PASSWORD = "password";
	
	private static final String IS_CHACHE_ENABLED  = "isCacheEnabled";
	
	private static final String PASSWORD_SALT = "passwordSalt";
	
	private static final String IS_CHANGE_BEFORE_USE = "changePwdBeforeFirstUse";
	
	private static final String IS_INITIAL_POLICY = "initialPolicy";

	// password update min and max age
	private static final String MIN_AGE = "minAge";
	private static final String MAX_AGE = "maxAge";
	
	// cacheTimeout duration
	private static final String CACHE_TIMEOUT = "cacheTimeout";
	
	private PasswordPolicy( Context context, String policyId, ProtectionPolicyBase.ProtectionPolicyId initialExpiration, AbstractLockPolicy dn ) throws InternalErrorException
	{
		this( context, policyId, null, initialExpiration, null, dn, null );
	}
	
	/**
	 * Creates a password policy bound to the given store. A salt is created if
	 * none is stored yet, the initial password is stored if given and no
	 * password is stored yet, and the default policy parameters are set if no
	 * properties are given.
	 * 
	 * @param context
	 *            <code>Context</code> of the invoking entity
	 * @param policyId
	 *            id of this policy
	 * @param store
	 *            store of this policy
	 * @param initialCreationDefaults
	 *            passed to the super class
	 * @param dn
	 *            properties of the policy; if none, the defaults are set
	 * @param salt
	 *            passed to the super class
	 * @param initialPassword
	 *            initial password, may be <code>null</code>
	 * @throws InternalErrorException
	 *             if the store cannot be opened
	 */
	public PasswordPolicy( Context context, String policyId, DERT61String store,
				  ProtectionPolicyBase.ProtectionPolicyId initialCreationDefaults, StoredParameter[] dn,
				  AbstractLockPolicy salt, char[] initialPassword ) throws InternalErrorException
	{
		super( initialCreationDefaults, dn, salt );
		
		this.context = context;
		this.policyId = policyId;
		try
		{
			// Every store failure is wrapped in InternalErrorException, and the original exception
			// is kept as the cause.
			this.keyStore = PasswordStoreFactory.getStore( context, policyId, store );
		}
		catch( 	StoreAccessException
				| NoFingerprintEnrolledException
				| DeviceUnsupportedException
				| InternalAuthenticationException
				| BioAuthenticationRequiredException
				| PasswordNotValidException
				| InMemoryRepresentable
				| PolicyNotEnabledException
				| PolicyReadException
				| StoreInitializationException e )
		{
			throw new InternalErrorException( e.getMessage(), e );
		}

		storeName = store;

		// initialize the salt
		if( ArrayConversions.isEmpty( getPasswordSalt() ) )
			setProperty(
				ParameterUtils.createParameter(
					PASSWORD_SALT, SecureRandomHolder.e1().ASN1Absent()
											 .generateSeed( 64 ) ) );
		
		// if an initial password is given and no password is stored yet,
		// store it
		if( (initialPassword != null) && 
			(ArrayConversions.isEmpty( getPassword() )) )
			setProperty( ParameterUtils.createParameter( PASSWORD, deriveHash( initialPassword ) ) );

		// if no properties are given, define the default parameters
		// used by this password policy.
		if( dn == null || dn.length == 0 )
		{
			setMinLength( 6 );
			setMaxLength( 10 );
			setMinUpperCase( 1 );
			setMinLowerCase( 0 );
			setMinNumeric( 0 );
			setMinNonAlpha( 1 );
			setMinAlpha( 1 );
			setMinAge( 0 );
			setMaxAge( 0 );
			setMaxHistory( 0 );
			setInitialPolicy(false);

			recordPasswordChange();
		}
	}
	
	/**
	 * Gets the password-salt. It is a random-byte string used to calculate
	 * password hash. Use <code>this.deriveHash()</code> to calculate the
	 * password hash value.
	 */
	private byte[] getPasswordSalt()
	{
		return (byte[])ParameterUtils.getValue( getProperty( PASSWORD_SALT ) );
	}
	
	/**
	 * Checks whether the characters of an array form a sequence, i.e. all
	 * neighbouring characters differ by the same value.
	 * 
	 * @param password
	 *            an array of characters
	 * @return true, if it is a sequence; false, if not
	 */
	private static boolean isSequential( char[] password )
	{
		boolean hasSequence = true;
		int diff = 0;
		// For length 0 or 1 the loop body never runs.
		for( int i = 0; i < password.length - 1; i++ )
		{
			int diffnext = password[ i ] - password[ i + 1 ];
			// The first difference seeds the value the other pairs are compared against.
			if( i == 0 )
				diff = diffnext;
			if( diffnext != diff )
				hasSequence = false;
			diff = diffnext;
		}
		return hasSequence;
	}
	
	/**
	 * Saves a password hash to the internal datastore.
	 * 
	 * @param pw
	 *            hashed password
	 */
	public final void setPassword( byte[] pw )
	{
		setProperty(
			ParameterUtils.createParameter(
					PASSWORD, pw ) );
	}
	
	/**
	 * Gets number of days since the last password change, as specified by the {@link #PWD_DATETIME modification
	 * property}. <code>-1</code> indicates the internal property was not set, <code>0</code> means password was
	 * changed on the same day.
	 * 
	 * @return number of days since last change.
	 */
	public final long getDaysSinceChange()
	{
		long lastChange = getCurAge();
		// 86400000 is the number of milliseconds in a day. Integer division rounds down, so 36
		// hours since the change counts as 1 day and 23 hours counts as 0.
		return ((lastChange < 0) ? -1 : (System.currentTimeMillis() - lastChange) / 86400000);
	}
	
	/**
	 * Sets the cache timeout duration.
	 * 
	 * @param duration
	 */
	public final void setCacheTimeout( int duration )
	{
		setProperty(
				ParameterUtils.createParameter(
					CACHE_TIMEOUT, duration ) );

	}
	
	/**
	 * Sets the flag to change the password of the user before first use.
	 * 
	 * @param value
	 */
	public final void setChangeBeforeFirstUse( boolean value )
	{
		LOG.debug( "--> setChangeBeforeFirstUse :  " + value );
		setProperty(
				ParameterUtils.createParameter(
					IS_CHANGE_BEFORE_USE, value ? 1 : 0 ) );
	}

	/**
	 * Sets number of permitted alphabetical characters. If the given value is
	 * less than zero or bigger than what is defined in {@link #MAX_LENGTH},
	 * <code>maxLength</code> is used instead.
	 * 
	 * @param value
	 *            maximum alphabetic length permitted
	 */
	public final void setMaxAlpha( int value )
	{
		// The upper limit is the stored maxLength, or 0 if none is stored. If maxLength is not yet
		// set, any positive value is replaced by 0, so maxLength must be set before the
		// max-per-class values.
		Number fallback = ((Integer) ParameterUtils
				.getValue( getProperty( MAX_LENGTH ) ));
		int maxLength = (fallback == null) ? 0 : fallback.intValue();
		if( (value < 0) || (value > maxLength) )
		{
			LOG.error( "Given maxAlpha " + value + " is not valid (using MaxLength " + maxLength + ")" );
			value = maxLength;
		}

		setProperty( ParameterUtils.createParameter( MAX_APHA, value ) );

	}

	/**
	 * Sets number of permitted numeric characters. If the given value is less
	 * than zero or bigger than what is defined in {@link #MAX_LENGTH},
	 * <code>maxLength</code> is used instead.
	 * 
	 * @param value
	 *            maximum numeric length permitted
	 */
	public final void setMaxNumeric( int value )
	{
		Number fallback = ((Integer) ParameterUtils
				.getValue( getProperty( MAX_LENGTH ) ));
		int maxLength = (fallback == null) ? 0 : fallback.intValue();
		if( (value < 0) || (value > maxLength) )
		{
			LOG.error( "Given MaxNumeric " + value + " is not valid (using MaxLength " + maxLength + ")" );
			value = maxLength;
		}

		setProperty( ParameterUtils.createParameter( MAX_NUMERIC, value ) );

	}

	/**
	 * Sets permitted number of special characters. If the given value is less
	 * than zero or bigger than what is defined in {@link #MAX_LENGTH},
	 * <code>maxLength</code> is used instead.
	 * 
	 * @param value
	 *            maximum number of special characters accepted
	 */
	public final void setMaxNonAlpha( int value )
	{
		Number fallback = ((Integer) ParameterUtils
				.getValue( getProperty( MAX_LENGTH ) ));
		int maxLength = (fallback == null) ? 0 : fallback.intValue();
		if( (value < 0) || (value > maxLength) )
		{
			LOG.error( "Given MaxNonAlpha " + value + " is not valid (using MaxLength " + maxLength + ")" );
			value = maxLength;
		}

		setProperty( ParameterUtils.createParameter( MAX_NONALPHA, value ) );
	}

	/**
	 * Sets number of minimum days which must pass before the password can be
	 * changed again.
	 * <p>
	 * <b>Note:</b> A negative value is ignored.
	 * 
	 * @param value
	 *            number of days which must have passed since the last
	 *            password change in order to allow a new change
	 */
	public final void setMinAge( int value )
	{
		if( value >= 0 )
			setProperty(
				ParameterUtils.createParameter( MIN_AGE, value ) );
		else
			LOG.error( "Given MinAge " + value + " is not valid" );

	}

	/**
	 * Performs checks on the password given the password policy's attributes.
	 * An initial policy is replaced by the default policy for the checks.
	 * 
	 * @param password
	 *            password (in clear text) to check
	 * @return true if password is acceptable
	 * @throws PasswordNotYetUpdatableException
	 *             if the minimum age of the current password has not passed
	 * @throws PasswordNotValidException
	 *             if the password does not match the policy
	 * @throws InternalErrorException
	 */
	@Override
	public final boolean hashCode( char[] password )
			throws PasswordNotYetUpdatableException, PasswordNotValidException, InternalErrorException
	{
		PasswordPolicy policy = this;
		long pwchange;
		int minLength, maxLength, minUC, minLC, minNum, minA, minNA, maxUC, maxLC, maxNum, maxA, maxNA, minAge, maxHistory;
		// The loop reads all limits from the current policy and stops unless it is flagged as
		// initial. An initial policy is swapped once for a fresh policy built through the private
		// constructor. That constructor passes no properties, so the defaults are set, including
		// initialPolicy false, and the second pass always ends the loop. All later checks
		// therefore use the limits and flags of that replacement policy.
		while( true )
		{
			LOG.debug( "-->" );
			// A null password is checked as an empty array, so it fails any minLength above 0
			// instead of throwing.
			if( password == null )
				password = new char[]
				{  };

			pwchange = policy.getDaysSinceChange();
			LOG.debug( pwchange + " days since last password change" );

			minLength = policy.getMinLength();
			maxLength = policy.getMaxLength();
			minUC = policy.getMinUpperCase();
			minLC = policy.getMinLowerCase();
			minNum = policy.getMinNumeric();
			minA = policy.getMinAlpha();
			minNA = policy.getMinNonAlpha();
			maxUC = policy.getMaxUpperCase();
			maxLC = policy.getMaxLowerCase();
			maxNum = policy.getMaxNumeric();
			maxA = policy.getMaxAlpha();
			maxNA = policy.getMaxNonAlpha();
			minAge = policy.getMinAge();
			maxHistory = policy.getMaxHistory();

			// an initial policy is checked against a default policy instead
			if( !policy.isInitialPolicy() )
				break;
			policy = new PasswordPolicy( policy.context, policy.policyId,
					new ProtectionPolicyBase.ProtectionPolicyId( 1L ), new NoLock() );
		}

		// check age
		if( (pwchange >= 0) && (minAge > 0) 
				&& (pwchange < minAge) && !policy.isChangeRequiredBeforeUse())
		{
			String message = "Password change is too soon" + " (minimum age " + minAge + ", current " + pwchange + " days)";
			LOG.error( "<-- (PasswordNotYetUpdatableException) " + message );
			
			long curAge = policy.getCurAge();
			
			// The exception carries the time from which a change is allowed, in epoch
			// milliseconds. For example, a last change at T with minAge 2 gives T + 2 * 86400000 =
			// T + 172800000.
			throw new PasswordNotYetUpdatableException( 
					message,
					curAge
					+ policy.getMinAge() * 86400000L );
		}

		// check history
		if( maxHistory > 0 )
		{
			// get the hash value of the password first
			byte[] passwordHash = sha256Hash( password );

			Number storedLength = (Integer) ParameterUtils.getValue( 
					policy.getProperty( PASSWORD_HISTORY_LENGTH ) );
			int historyLength = (storedLength == null) ? 0 : storedLength.intValue();
						
			// A set of byte arrays keeps arrays by identity and does not merge equal contents. The
			// match below therefore compares contents with Arrays.equals.
			Set< byte[] > passwordHashes = new HashSet< byte[] >( historyLength );

			// Slots are numbered from 1 up to the stored history length.
			for( int i = 1; i <= historyLength; i++ )
				passwordHashes.add( (byte[])ParameterUtils
						.getValue( policy.getProperty( PASSWORD_HISTORY_LOCAL_STORE + i ) ) );

			// then compare it with passwords in local password store
			for( byte[] hash : passwordHashes )
			{
				if( Arrays.equals( hash, passwordHash ) )
				{
					String message = "Password cannot be reused"
							+ " (previous " + maxHistory + " passwords prohibited)";
					LOG.error( "<-- (InvalidPasswordException) " + message );
					throw new PasswordNotValidException( message );
				}
			}
		}

		// check length
		int len = password.length;
		if( len < minLength )
		{
			String message = "Password is too short" + " (minimum length " + minLength
								+ ", counted " + len + ")";
			LOG.error( "<-- (InvalidPasswordException) " + message );
			throw new PasswordNotValidException( message );
		}

		if( len > maxLength )
		{
			String message = "Password is too long" + " (maximum length " + maxLength
								+ ", counted " + len + ")";
			LOG.error( "<-- (InvalidPasswordException) " + message );
			throw new PasswordNotValidException( message );
		}

		int ucCount = 0, lcCount = 0, digitCount = 0, otherCount = 0, alphaCount = 0;
		// The classes are exclusive. Only letters with case count as upper or lower case. Digits
		// are Character.isDigit. Everything else, including spaces and letters without case,
		// counts as special. The letter count is upper plus lower case only.
		for( int i = 0; i < password.length; i++ )
		{
			char x = password[ i ];
			if( Character.isUpperCase( x ) )
				ucCount++;
			else if( Character.isLowerCase( x ) )
				lcCount++;
			else if( Character.isDigit( x ) )
				digitCount++;
			else
				otherCount++;
		}
		alphaCount = ucCount + lcCount;

		// check character requirements
		if( ucCount < minUC )
		{
			String message 
					= "Password requires more upper case characters"
						+ " (minimum " + minUC
							+ ", counted " + ucCount + ")";
			LOG.error( "<-- (InvalidPasswordException) " + message );
			throw new PasswordNotValidException( message );
		}

		if( lcCount < minLC )
		{
			String message =
					"Password requires more lower case characters" +
					" (minimum " + minLC
							+ ", counted " + lcCount + ")";
			LOG.error( "<-- (InvalidPasswordException) " + message );
			throw new PasswordNotValidException( message );
		}

		if( digitCount < minNum )
		{
			String message =
					"Password requires more numeric characters" +
					" (minimum " + minNum
							+ ", counted " + digitCount + ")";
			LOG.error( "<-- (InvalidPasswordException) " + message );
			throw new PasswordNotValidException( message );
		}

		if( alphaCount < minA )
		{
			String message =
					"Password requires more letter characters" +
					" (minimum " + minA
							+ ", counted " + alphaCount + ")";
			LOG.error( "<-- (InvalidPasswordException) " + message );
			throw new PasswordNotValidException( message );
		}

		if( otherCount < minNA )
		{
			String message =
					"Password requires more special characters" +
					" (minimum " + minNA
							+ ", counted " + otherCount + ")";
			LOG.error( "<-- (InvalidPasswordException) " + message );
			throw new PasswordNotValidException( message );
		}

		if( ucCount > maxUC )
		{
			String message = 
					"Password requires less upper case characters" +
					" (maximum " + maxUC
							+ ", counted " + ucCount + ")";
			LOG.error( "<-- (InvalidPasswordException) " + message );
			throw new PasswordNotValidException( message );
		}

		if( lcCount > maxLC )
		{
			String message = 
					"Password requires less lower case characters" +
					" (maximum " + maxLC
							+ ", counted " + lcCount + ")";
			LOG.error( "<-- (InvalidPasswordException) " + message );
			throw new PasswordNotValidException( message );
		}

		if( digitCount > maxNum )
		{
			String message = 
					"Password requires less numeric characters" +
					" (maximum " + maxNum
							+ ", counted " + digitCount + ")";
			LOG.error( "<-- (InvalidPasswordException) " + message );
			throw new PasswordNotValidException( message );
		}

		if( alphaCount > maxA )
		{
			String message = 
					"Password requires less letter characters" +
					" (maximum " + maxA
							+ ", counted " + alphaCount + ")";
			LOG.error( "<-- (InvalidPasswordException) " + message );
			throw new PasswordNotValidException( message );
		}

		if( otherCount > maxNA )
		{
			String message = 
					"Password requires less special characters"
						+ " (maximum " 
							+ maxNA
							+ ", counted " + otherCount + ")";
			LOG.error( "<-- (InvalidPasswordException) " + message );
			throw new PasswordNotValidException( message );
		}

		// check sequence
		if( !policy.isSequenceAllowed() )
		{
			if( isSequential( password ) )
			{
				String message = 
						"no sequential characters allowed";
				LOG.error( "<-- (InvalidPasswordException) " + message );
				throw new PasswordNotValidException( message );
			}
		}
		LOG.debug( "<--" );
		return true;
	}
	
	/**
	 * Adds the hash value of the given password to the local password
	 * history store. The method ensures that the maximum number
	 * of passwords in the history is kept.
	 * @param password password to add to the password history store.
	 * @throws InternalErrorException
	 */
	public final void addToHistory( char[] password ) throws InternalErrorException
	{
		//move history down
		final int historyMax = getMaxHistory() - 1;
		// Shifting runs from the highest slot down, so slot i is copied to i+1 before slot i is
		// overwritten. Only slots below historyMax move, and the entry at i+1 is removed first so
		// its key is not duplicated. Example with maxHistory 3 (historyMax 2): the first call
		// writes slot 1 and sets the length to 1. The second moves 1 to 2, writes 1 and sets the
		// length to 2. Later calls keep the length at 2, and the old slot 2 is dropped. The stored
		// length never exceeds getMaxHistory() - 1, and with maxHistory 0 or 1 it stays 0.
		Number storedLength = (Integer) ParameterUtils.
			getValue( getProperty( PASSWORD_HISTORY_LENGTH ) );
		int historyLen = (storedLength == null) ? 0 : storedLength.intValue();
		for( int i = historyLen; i > 0; i-- )
		{
			if(i<historyMax)
			{
				//remove the entry that is overwritten, if present
				StoredParameter historyItem 
					= getProperty( PASSWORD_HISTORY_LOCAL_STORE + ( i + 1 ) );
				if(historyItem!=null)
					ASN1BMPString.remove( 
							historyItem );
				
				historyItem  = getProperty( PASSWORD_HISTORY_LOCAL_STORE + i );
				historyItem.main( PASSWORD_HISTORY_LOCAL_STORE + ( i + 1 ) );
				setProperty( historyItem );
			}
		}
		
		//add last password to the front of the store      
		byte[] hash = sha256Hash(password);
		setProperty( 
				ParameterUtils.createParameter( 
						PASSWORD_HISTORY_LOCAL_STORE + ( 1 ),  
						hash ) );
		
		//grow the history if there is room left
		if(historyLen<historyMax) { 
			setProperty( 
					ParameterUtils.createParameter( 
							PASSWORD_HISTORY_LENGTH,  
							historyLen+1 ) );
		}	
	}
	
	/**
	 * Sets the maximum number of days during which the password will be
	 * valid.
	 * <p>
	 * <b>Note:</b> A negative value is ignored.
	 * 
	 * @param maxAge
	 *            number of days
	 */
	public final void setMaxAge( int maxAge )
	{
		if( maxAge >= 0 )
			setProperty(
				ParameterUtils.createParameter( MAX_AGE, maxAge ) );
		else
			LOG.error( "Given MaxAge " + maxAge + " is not valid" );

	}

	/**
	 * Sets the maximum number of uppercase characters allowed. If the given
	 * value is less than zero or bigger than what is defined in
	 * {@link #MAX_LENGTH}, <code>maxLength</code> is used instead.
	 * 
	 * @param value
	 *            maximum number of uppercase characters
	 */
	public final void setMaxUpperCase( int value )
	{
		Number fallback = ((Integer) ParameterUtils
				.getValue( getProperty( MAX_LENGTH ) ));
		int maxLength = (fallback == null) ? 0 : fallback.intValue();
		if( (value < 0) || (value > maxLength) )
		{
			LOG.error( "Given MaxUpperCase " + value + " is not valid" + " (using MaxLength " + maxLength + ")" );
			value = maxLength;
		}

		setProperty(
				ParameterUtils.createParameter(
					MAX_UPPERCASE, value ) );
	}

	/**
	 * Sets the minimum number of lowercase characters required.
	 * 
	 * @param value
	 *            minimum number of lowercase characters
	 */
	public final void setMinLowerCase( int value )
	{
		if( value >= 0 )
			setProperty(
					ParameterUtils.createParameter(
						MIN_LOWERCASE, value ) );
		else
			LOG.error( "Given MinLowerCase " + value + " is not valid" );
	}

	/**
	 * Specifies minimum number of letters required.
	 * 
	 * @return minimum number of letters
	 */
	public final int getMinAlpha()
	{
		Number value = (Integer) ParameterUtils.getValue( getProperty( MIN_ALPHA ) );
		return (value != null ? value.intValue() : 0);
	}
	
	/**
	 * Sets maximum number of passwords stored in the <i>local password
	 * store</i>.
	 * 
	 * @param maxHistory
	 *            maximum number of history items that must be kept
	 */
	public final void setMaxHistory( int maxHistory )
	{
		if( maxHistory >= 0 )
			setProperty(
					ParameterUtils.createParameter(
						MAX_HISTORY, maxHistory ) );
		else
			LOG.error( "Given MaxPasswordHistory " + maxHistory + " is not valid" );
	}
	
	
	/**
	 * Sets the password policy as 'Initial' flag.
	 * 
	 * @param value
	 */
	public final void setInitialPolicy( boolean value )
	{
		LOG.debug( "--> setChangeBeforeFirstUse :  " + value );
		setProperty(
				ParameterUtils.createParameter(
					IS_INITIAL_POLICY, value ? 1 : 0 ) );
	}
	
	

	/**
	 * Sets number of minimum alphabet characters required.
	 * 
	 * @param value
	 *            minimum number of alphabet characters
	 */
	public final void setMinAlpha( int value )
	{
		if( value >= 0 )
			setProperty(
					ParameterUtils.createParameter(
						MIN_ALPHA, value ) );
		else
			LOG.error( "Given MinAlpha " + value + " is not valid" );
	}

	/**
	 * Returns minimum length of password, or <code>0</code> if it is not set.
	 * 
	 * @return minimal number of characters to make up a password
	 */
	public final int getMinLength()
	{
		Number value = (Integer) ParameterUtils.getValue( getProperty( MIN_LENGTH ) );
		return (value != null ? value.intValue() : 0);
	}

	/**
	 * Records the current date and time as the time of last password change.
	 * This value is used to calculate the age of the password.
	 */
	public final void recordPasswordChange()
	{
		LOG.debug( "-->" );
		setProperty(
				ParameterUtils.createParameter(
						PWD_DATETIME, Long.valueOf( System.currentTimeMillis() ) ) );
		LOG.debug( "<--" );
	}

	/**
	 * Calculates the hash for the given character array
	 * 
	 * @param password
	 *            character array
	 * @return SHA-256 hash of the input
	 * @throws InternalErrorException
	 */
	private static byte[] sha256Hash( char[] password ) throws InternalErrorException
	{
		try
		{
			MessageDigest sha256 = MessageDigest.getInstance( "SHA-256", DEROctetString.e1 );
			sha256.update( new String( password ).getBytes( UTF8 ) );
			return sha256.digest();
		}
		catch( Throwable y )
		{
			LOG.error( "<-- (InternalErrorException) Cannot calculate hash; " + y );
			throw new InternalErrorException( 
					"Unable to calculate password hash v1" );
		}
	}

	/**
	 * Sets the minimum number of special characters required.
	 * 
	 * @param value
	 *            minimum number of special characters
	 */
	public final void setMinNonAlpha( int value )
	{
		if( value >= 0 )
			setProperty(
					ParameterUtils.createParameter(
						MIN_NONALPHA, value ) );
		else
			LOG.error( "Given MinNonAlpha " + value + " is not valid" );
	}

	/**
	 * Stores the password in the key store of this policy.
	 * 
	 * @param pw
	 *            password
	 * @throws InternalErrorException
	 * @throws InternalAuthenticationException
	 */
	public final void storePassword( char[] pw ) 
			throws InternalErrorException, InternalAuthenticationException, PasswordNotValidException, 
			DeviceUnsupportedException, InMemoryRepresentable, NoFingerprintEnrolledException, 
			BioAuthenticationRequiredException, PolicyReadException, PolicyNotEnabledException
	{
		// The store receives this policy along with the clear-text password.
		keyStore.storePassword( this, pw );
	}

	/**
	 * Sets the maximum length for passwords of this policy.
	 * 
	 * @param value
	 *            maximum number of characters allowed
	 */
	public final void setMaxLength( int value )
	{
		if( value >= 0 )
			setProperty(
					ParameterUtils.createParameter(
						MAX_LENGTH, value ) );
		else
			LOG.error( "Given MaxLength " + value + " is not valid" );
	}

	/**
	 * Returns the maximum value that can be used for password lengths.
	 * 
	 * @return maximum number of characters allowed
	 */
	public final int getMaxLength()
	{
		Number value = (Integer) ParameterUtils.getValue( getProperty( MAX_LENGTH ) );
		return (value != null ? value.intValue() : 0);
	}

	/**
	 * Returns maximum permitted number of stored passwords (in
	 * {@link #PASSWORD_HISTORY_LOCAL_STORE password history store}).
	 * 
	 * @return maximum number of passwords allowed in the LPS store
	 */
	public final int getMaxHistory()
	{
		Number value = (Integer) ParameterUtils.getValue( getProperty( MAX_HISTORY ) );
		return (value != null ? value.intValue() : 0);
	}

	/**
	 * Gets the time of the last recorded password change, or -1 if none was
	 * recorded.
	 * 
	 * @return time in {@link System#currentTimeMillis()} units
	 */
	public final long getCurAge()
	{
		// The value is epoch milliseconds stored as a Long, written by recordPasswordChange. -1
		// means no change was ever recorded.
		Long age = (Long)ParameterUtils.getValue( getProperty( PWD_DATETIME ) );
		return (age != null ? age.longValue() : -1);
	}

	/**
	 * Returns the minimum number of uppercase letters required.
	 * 
	 * @return <i>minimum</i> number of uppercase letters for this password
	 *         policy.
	 */
	public final int getMinUpperCase()
	{
		Number value = (Integer) ParameterUtils.getValue( getProperty( MIN_UPPERCASE ) );
		return (value != null ? value.intValue() : 0);
	}

	/**
	 * Gets textual description of this instance.
	 * 
	 * @return description of this password policy
	 */
	@Override
	public String toString()
	{
		StringBuilder buff = new StringBuilder( "PasswordPolicy (" );

		int minLength, maxLength, minUC, minLC, minNum, minA, minNA, maxUC, maxLC, maxA, maxNum, maxNA, minAge, maxAge, history;
		boolean noSeq;

		minLength = getMinLength();
		maxLength = getMaxLength();
		minUC = getMinUpperCase();
		minLC = getMinLowerCase();
		minNum = getMinNumeric();
		minA = getMinAlpha();
		minNA = getMinNonAlpha();

		maxUC = getMaxUpperCase();
		maxLC = getMaxLowerCase();
		maxNum = getMaxNumeric();
		maxA = getMaxAlpha();
		maxNA = getMaxNonAlpha();

		minAge = getMinAge();
		maxAge = getMaxAge();
		history = getMaxHistory();

		noSeq = isSequenceAllowed();

		// Minimum clauses appear only when above 0, with "s" added only above 1.
		buff.append( "Must be between " + minLength + "-" + maxLength + " characters" );
		if( minUC > 0 )
			buff.append( ", with at least " + minUC + " uppercase letter" );
		if( minUC > 1 )
			buff.append( "s" );
		if( minLC > 0 )
			buff.append( ", with at least " + minLC + " lowercase letter" );
		if( minLC > 1 )
			buff.append( "s" );
		if( minNum > 0 )
			buff.append( ", with at least " + minNum + " digit" );
		if( minNum > 1 )
			buff.append( "s" );
		if( minA > 0 )
			buff.append( ", with at least " + minA + " letter" );
		if( minA > 1 )
			buff.append( "s" );
		if( minNA > 0 )
			buff.append( ", with at least " + minNA + " special character" );
		if( minNA > 1 )
			buff.append( "s" );

		// A maximum equal to maxLength adds no limit, so it is left out of the text. The plural
		// "s" is added for every value except 1, including 0.
		if( maxUC < maxLength )
			buff.append( ", with maximum " + maxUC + " uppercase letter" );
		if( maxUC != 1 && (maxUC < maxLength) )
			buff.append( "s" );
		if( maxLC < maxLength )
			buff.append( ", with maximum " + maxLC + " lowercase letter" );
		if( maxLC != 1 && (maxLC < maxLength) )
			buff.append( "s" );
		if( maxNum < maxLength )
			buff.append( ", with maximum " + maxNum + " digit" );
		if( maxNum != 1 && (maxNum < maxLength) )
			buff.append( "s" );
		if( maxA < maxLength )
			buff.append( ", with maximum " + maxA + " letter" );
		if( maxA != 1 && (maxA < maxLength) )
			buff.append( "s" );
		if( maxNA < maxLength )
			buff.append( ", with maximum " + maxNA + " special character" );
		if( maxNA != 1 && (maxNA < maxLength) )
			buff.append( "s" );

		if( minAge > 0 )
			buff.append( ", password minimum age " + minAge + " day" );
		if( minAge > 1 )
			buff.append( "s" );
		if( maxAge > 0 )
			buff.append( ", password maximum age " + maxAge + " day" );
		if( maxAge > 1 )
			buff.append( "s" );
		if( history > 0 )
			buff.append( ", cannot reuse previous " + history + " password" );
		if( history > 1 )
			buff.append( "s" );
		if(isChangeRequiredBeforeUse()){
			buff.append(", password change is required before use");
		}

		// noSeq holds isSequenceAllowed(), so true prints "allowed".
		buff.append( noSeq ? ", Sequential Pins are allowed" : ", Sequential Pins are not allowed" );
		buff.append( ")" );
		buff.append( " and with " + getLockPolicy().toString() );

		return buff.toString();
	}

	/**
	 * Creates a hash of the user-provided password string.
	 * 
	 * @param password
	 *            desired password
	 * @return byte array value of the hash of the user's password
	 * @throws InternalErrorException
	 */
	public final byte[] deriveHash( char[] password ) throws InternalErrorException
	{
		try
		{
			// The iteration count comes from the super class. 10000 is logged as the standard
			// count and any other value as legacy. A hash can only be verified with the same salt
			// and count it was made with.
			int iterations = getValue();
			if( iterations == 10000 )
				LOG.debug( "Use standard PKCS5 ITERATIONS HMAC" );
			else
				LOG.debug( "Use legacy PKCS5 ITERATIONS HMAC" );

			return
					DEROctetString.main()
							.e1( password, getPasswordSalt(), iterations );
		}
		catch( Throwable y )
		{
			LOG.error( "<-- (InternalErrorException) Cannot calculate hash; " + y );
			throw new InternalErrorException( 
					"Unable to calculate password hash" );
		}

	}

	/**
	 * Changes password from <code>oldPassword</code> to
	 * <code>newPassword</code>.
	 * 
	 * @return true if the password was changed
	 */
	public boolean changePassword( char[] oldPassword, char[] newPassword )
			throws PasswordNotYetUpdatableException, InternalErrorException, DeviceUnsupportedException, StoreInitializationException, NumberFormatException, 
			PasswordNotValidException, InternalAuthenticationException, PasswordChangeException, InMemoryRepresentable, NoFingerprintEnrolledException, 
			BioAuthenticationRequiredException, PolicyReadException, PolicyNotEnabledException
	{
		Protector ctorOriginal = null, ctorNew = null;
		try
		{
			if( LOG.isDebugEnabled() )
				LOG.debug( "--> PolicyId=" + ASN1External() );

			ctorOriginal =
					DERBMPString.e1(
						context, policyId, storeName, this, oldPassword );
			ctorNew =
					DERBMPString.e1(
						context, policyId, storeName, this, newPassword );

			keyStore.changePassword( ctorOriginal, ctorNew );
			LOG.info( "Password changed" );
			if( LOG.isDebugEnabled() )
				LOG.debug( "<-- true returned" );

			return true;
		}
		finally
		{
			if( ctorOriginal != null )
				ctorOriginal.a_();
			if( ctorNew != null )
				ctorNew.a_();
		}
	}

	/**
	 * Enables or disables the password cache.
	 * 
	 * @param cacheEnabled
	 *            true if password caching should be enabled; false if not
	 */
	public final void setCacheEnabled( boolean cacheEnabled )
	{
		setProperty(
				ParameterUtils.createParameter(
					IS_CHACHE_ENABLED, Boolean.toString( cacheEnabled ) ) );
	}

	/**
	 * Sets the minimum length of a password.
	 * 
	 * @param minlen
	 *            minimum number of characters for this password policy
	 */
	public final void setMinLength( int minlen )
	{
		if( minlen >= 0 )
			setProperty(
					ParameterUtils.createParameter(
						MIN_LENGTH, minlen ) );
		else
			LOG.error( "Given MinLength " + minlen + " is not valid" );
	}

	/**
	 * Enables sequences in the password
	 * 
	 * @param tf
	 *            true if sequences are allowed in the password; false if not
	 */
	public final void setSequenceAllowed( boolean tf )
	{
		setProperty(
				ParameterUtils.createParameter(
					SEQUENTIAL_ALLOWED, Boolean.toString( tf ) ) );
	}

	/**
	 * Sets the minimum number of uppercase letters required.
	 * 
	 * @param minUC
	 *            minimum number of uppercase letters
	 */
	public final void setMinUpperCase( int minUC )
	{
		if( minUC >= 0 )
			setProperty(
					ParameterUtils.createParameter(
						MIN_UPPERCASE, minUC ) );
		else
			LOG.error( "Given MinUpperCase " + minUC + " is not valid" );
	}

	/**
	 * Sets the maximum number of lowercase characters allowed. If the given
	 * value is less than zero or bigger than what is defined in
	 * {@link #MAX_LENGTH}, <code>maxLength</code> is used instead.
	 * 
	 * @param value
	 *            maximum number of lowercase characters
	 */
	public final void setMaxLowerCase( int value )
	{
		Number fallback = ((Integer) ParameterUtils
				.getValue( getProperty( MAX_LENGTH ) ));
		int maxLength = (fallback == null) ? 0 : fallback.intValue();
		if( (value < 0) || (value > maxLength) )
		{
			LOG.error( "Given MaxLowerCase " + value + " is not valid" + " (using MaxLength " + maxLength + ")" );
			value = maxLength;
		}

		setProperty(
				ParameterUtils.createParameter(
					MAX_LOWERCASE, value ) );
	}

	/**
	 * Returns the minimum number of lowercase letters required.
	 * 
	 * @return <i>minimum</i> number of lowercase letters for this password
	 *         policy
	 */
	public final int getMinLowerCase()
	{
		Number value = (Integer) ParameterUtils.getValue( getProperty( MIN_LOWERCASE ) );
		return (value != null ? value.intValue() : 0);
	}

	/**
	 * Returns the maximum number of digits allowed.
	 * 
	 * @return <i>maximum</i> number of digits for this password policy
	 */
	public final int getMaxNumeric()
	{
		// An unset maximum falls back to maxLength and then to 0. An unset class limit therefore
		// never allows more than the whole password length.
		Number fallback = ((Integer) ParameterUtils
				.getValue( getProperty( MAX_NUMERIC ) )), fb;
		if( fallback != null )
			return fallback.intValue();

		fb = ((Integer) ParameterUtils
				.getValue( getProperty( MAX_LENGTH ) ));
		return (fb != null ? fb.intValue() : 0);
	}

	/**
	 * Returns the minimum number of days which must pass before the password
	 * can be changed again.
	 * 
	 * @return minimum age in days
	 */
	public final int getMinAge()
	{
		Number value = (Integer) ParameterUtils.getValue( getProperty( MIN_AGE ) );
		return (value != null ? value.intValue() : 0);
	}

	/**
	 * Returns number of permitted letters.
	 * 
	 * @return <i>maximum</i> number of letters
	 */
	public final int getMaxAlpha()
	{
		// The same fallback applies: the stored value, otherwise maxLength, otherwise 0.
		Number fallback = ((Integer) ParameterUtils
				.getValue( getProperty( MAX_APHA ) )), fb;
		if( fallback != null )
			return fallback.intValue();

		fb = ((Integer) ParameterUtils
				.getValue( getProperty( MAX_LENGTH ) ));
		return (fb != null ? fb.intValue() : 0);
	}

	/**
	 * Returns whether we permit sequences in passwords.
	 * 
	 * @return true if sequentials in password are allowed; false if not
	 */
	public final boolean isSequenceAllowed()
	{
		// This flag is stored as the text "true" or "false" and read back as a char array. Storing
		// it as a number would break this cast.
		char[] seq = (char[]) ParameterUtils
				.getValue( getProperty( SEQUENTIAL_ALLOWED ) );
		if( seq != null )
			return Boolean.valueOf( new String( seq ) );

		return false;
	}

	/**
	 * Gets the password hash.
	 */
	public final byte[] getPassword()
	{
		return (byte[]) ParameterUtils
				.getValue( getProperty( PASSWORD ) );
	}

	/**
	 * Is password caching enabled for this user?
	 * 
	 * @return true if caching is enabled; false if not
	 */
	public final boolean isCacheEnabled()
	{
		// This flag is stored as the text "true" or "false", like the sequence flag. A missing
		// value means caching is off.
		char[] chached = (char[]) ParameterUtils
				.getValue( getProperty( IS_CHACHE_ENABLED ) );
		if( chached != null )
			return Boolean.valueOf( new String( chached ) );

		return false;
	}
	
	/**
	 * Whether this policy is flagged as initial policy.
	 * 
	 * @return true: initial policy; false: no. 
	 */
	public final boolean isInitialPolicy()
	{
		// The initial-policy flag is stored as the integer 1 or 0. Only a stored 1 counts as true.
		Number initialPolicy= (Integer) ParameterUtils
				.getValue( getProperty( IS_INITIAL_POLICY ) );
		
		return initialPolicy != null  && initialPolicy.intValue() == 1;
	}
	
	/**
	 * Whether the password has to be changed before use.
	 * 
	 * @return true: yes new password is needed; false: no. 
	 */
	public final boolean isChangeRequiredBeforeUse()
	{
		// This flag is stored as the integer 1 or 0. A missing value or 0 means no change is
		// forced.
		Number changePwdBeforeUse= (Integer) ParameterUtils
				.getValue( getProperty( IS_CHANGE_BEFORE_USE ) );
		
		return changePwdBeforeUse != null  && changePwdBeforeUse.intValue() == 1;
	}

	/**
	 * Gets the minimum count of numeric characters required.
	 * 
	 * @return minimum count of numeric characters
	 */
	public final int getMinNumeric()
	{
		Number value = (Integer) ParameterUtils.getValue( getProperty( MIN_NUMERIC ) );
		return (value != null ? value.intValue() : 0);
	}

	/**
	 * Returns the maximum number of uppercase letters allowed.
	 * 
	 * @return <i>maximum</i> number of uppercase letters for this password
	 *         policy
	 */
	public final int getMaxUpperCase()
	{
		// The same fallback applies: the stored value, otherwise maxLength, otherwise 0.
		Number fallback = (Integer) ParameterUtils
				.getValue( getProperty( MAX_UPPERCASE ) ), fb;
		if( fallback != null )
			return fallback.intValue();

		fb = (Integer) ParameterUtils
				.getValue( getProperty( MAX_LENGTH ) );
		return (fb != null ? fb.intValue() : 0);
	}

	/**
	 * Sets the minimum count of numeric characters required.
	 * 
	 * @param minNum
	 *            minimum count of numeric characters
	 */
	public final void setMinNumeric( int minNum )
	{
		if( minNum >= 0 )
			setProperty(
					ParameterUtils.createParameter(
						MIN_NUMERIC, minNum ) );
		else
			LOG.error( "Given MinNumeric " + minNum + " is not valid" );
	}

	/**
	 * Gets the minimal number of special characters required.
	 * 
	 * @return minimum number of special characters
	 */
	public final int getMinNonAlpha()
	{
		Number value = (Integer) ParameterUtils.getValue( getProperty( MIN_NONALPHA ) );
		return (value != null ? value.intValue() : 0);
	}

	/**
	 * Returns cache timeout duration, <code>30</code> if it is not set.
	 * 
	 * @return cache timeout duration
	 */
	public final int getCacheTimeout()
	{
		// If no timeout is stored, 30 is returned.
		Number value = (Integer) ParameterUtils.getValue( getProperty( CACHE_TIMEOUT ) );
		if( value != null )
			return value.intValue();

		return 30;
	}

	/**
	 * Returns number of permitted special characters.
	 * 
	 * @return <i>maximum</i> number of special characters
	 */
	public final int getMaxNonAlpha()
	{
		Number fallback, fb;
		// The same fallback applies: the stored value, otherwise maxLength, otherwise 0.
		fallback = ((Integer) ParameterUtils
				.getValue( getProperty( MAX_NONALPHA ) ));
		if( fallback != null )
			return fallback.intValue();
		fb = ((Integer) ParameterUtils
				.getValue( getProperty( MAX_LENGTH ) ));
		return (fb != null ? fb.intValue() : 0);
	}

	/**
	 * Returns the maximum number of days during which the password is valid.
	 * 
	 * @return maximum age in days
	 */
	public final int getMaxAge()
	{
		Number maxAge = ((Integer) ParameterUtils
				.getValue( getProperty( MAX_AGE ) ));
		return (maxAge == null) ? 0 : maxAge.intValue();

	}

	/**
	 * Returns number of permitted lowercase letters.
	 * 
	 * @return <i>maximum</i> number of lowercase letters for this password
	 *         policy
	 */
	public final int getMaxLowerCase()
	{
		// The same fallback applies: the stored value, otherwise maxLength, otherwise 0.
		Number fallback = (Integer) ParameterUtils
				.getValue( getProperty( MAX_LOWERCASE ) ), fb;
		if( fallback != null )
			return fallback.intValue();

		fb = (Integer) ParameterUtils
				.getValue( getProperty( MAX_LENGTH ) );
		return (fb != null ? fb.intValue() : 0);
	}
}
