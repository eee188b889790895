/*
 * Computes OCRA challenge-response values. setParameters parses the client and server suite
 * strings with parseSuite and keeps them, along with the counter and clock, in an OCRAParameters
 * object. Each public compute method validates its inputs, picks a suite, joins its challenges and
 * passes them to computeOcra. computeOcra unlocks the key container with the password and packs
 * the suite, counter, question, PIN hash, session and timestamp into one message. It then HMACs
 * that message with the stored secret and truncates the result to the suite's digit count. When
 * the suite has a counter, computeOcra reads it from the key container and writes it back
 * incremented after each value, while getChallenge and formatSignatureChallenge produce or shape
 * questions that fit the suite.
 */
package com.fennevio.ia.internal;

import android.content.Context;

import com.fennevio.ia.service.beans.Parameter;
import com.fennevio.ia.service.exception.AuthenticationException;
import com.fennevio.ia.service.exception.FingerprintAuthenticationRequiredException;
import com.fennevio.ia.service.exception.FingerprintNotEnrolledException;
import com.fennevio.ia.service.exception.InternalException;
import com.fennevio.ia.service.exception.InvalidChallengeException;
import com.fennevio.ia.service.exception.InvalidParameterException;
import com.fennevio.ia.service.exception.LostCredentialsException;
import com.fennevio.ia.service.exception.PasswordExpiredException;
import com.fennevio.ia.service.exception.PasswordRequiredException;
import com.fennevio.ia.service.exception.UnsupportedDeviceException;
import com.fennevio.ia.service.otp.parameters.AlgorithmParameters;
import com.fennevio.ia.service.otp.parameters.InputAlgorithmParameters;
import com.fennevio.ia.service.otp.parameters.InputOCRAParameters;
import com.fennevio.ia.service.otp.parameters.OCRAParameters;
import com.fennevio.ia.service.otp.parameters.OCRASuite;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Random;
import java.util.StringTokenizer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds one parsed client suite and one server suite. computeClientResponse and getChallenge
 * prefer the client suite, and the response, server, signature and formatting methods prefer the
 * server suite; each falls back to the other suite when its first choice is null.
 */
public class OcraAlgorithm extends AbstractOtpAlgorithm {
	private static final Logger LOG = LoggerFactory.getLogger(OcraAlgorithm.class);
	/**
	 * Shared state: setParameters fills it, computeOcra reads the clock and counter from it and
	 * stores back the counter it loaded, and getAlgorithmParameters returns this same instance.
	 */
	private OCRAParameters ocraParameters;		// OCRA parameters
	private OCRASuite clientSuite;		// Client OCRA suite
	private OCRASuite serverSuite;		// Server OCRA suite
	
	/**
	 * Runs the superclass set-up, then applies getDefaultParameters through setParameters;
	 * setParameters is final, so a subclass cannot change what this constructor runs.
	 */
	public OcraAlgorithm(Context context, String instanceId, KeyContainer.Implementation impl,
			InstanceConfiguration instanceConfiguration) throws DeviceNotSupportedException,
			InvalidInputException, StorageAccessException, ParameterValueException, InitializationFailedException,
			ConfigurationException, KeyStoreWipedException, InvalidParameterException {
		super(context, instanceId, impl, instanceConfiguration);
		setParameters(getDefaultParameters());
	}

	/**
	 * Default constructor
	 */
	public OcraAlgorithm() {
	}

	/**
	 * Builds the OCRA message and returns the truncated HMAC as decimal digits. key is the
	 * password that unlocks the key container, not the HMAC key itself. Library exceptions from
	 * loading and saving are logged and mapped to the service exceptions in the catch list;
	 * anything else becomes InternalException.
	 */
	private char[] computeOcra (OCRASuite ocraSuite, char[] key, char[] challenge, String signatureData, String sessionData)
		throws InternalException, UnsupportedDeviceException, AuthenticationException, FingerprintAuthenticationRequiredException, FingerprintNotEnrolledException, PasswordRequiredException, PasswordExpiredException, LostCredentialsException, InvalidParameterException {
		try {
			byte [] ocraSuiteCoded = null;
			long clockSecs = ocraParameters.getClock();
			long counter = ocraParameters.getCounter();

			// The HMAC key is the encoded form of the secret key held by the container that the
			// prepared password unlocks.
			KeyContainer ocraKey = loadKey(preparePassword(key));
			if (ocraKey != null && ocraKey.getSecretKey () != null) {
				ocraSuiteCoded = ocraKey.getSecretKey ().getEncoded ();
			}
			
			String sCounter = "";
			int cBytes = 0;
			
			// With a counter in the suite, the value comes from the key container's Counter
			// parameter rather than from ocraParameters, so it stays with the key; it is copied
			// into ocraParameters so getAlgorithmParameters shows it.
			if (ocraSuite.hasCounter()) {
				cBytes = 8;
				Long lCounter = (Long) ParameterUtil.findValue (ocraKey.getParameters (), "Counter");
				counter = lCounter.longValue();
				ocraParameters.setCounter(counter);
				// %H prints the uppercase hex of the Long's hashCode, which equals the counter for
				// values from 0 to 2^32-1; for example 26 becomes 1A, left-padded to
				// 000000000000001A to fill the 8-byte counter block.
				sCounter = String.format ("%H", counter);
				for (; sCounter.length() < 16; sCounter = "0" + sCounter) {};
			}
			
			// The question becomes hex before packing: format a takes the hex of the text's
			// default-charset bytes, n converts the decimal number to hex, h is used as given, and
			// any other format is treated like a. For example the text AB becomes 4142, then is
			// right-padded with zeros.
			String sOcraRequest = String.valueOf (challenge);
			// The question block always takes 128 bytes, which is 256 hex digits after the
			// right-padding below; every message offset after the counter relies on this fixed
			// size.
			int cLongChallengeLength = 128;
			if (ocraSuite.getChallengeFormat ().equals ("a")) {
				sOcraRequest = CryptoUtil.toHex (sOcraRequest.getBytes ());
			}
			else if (ocraSuite.getChallengeFormat ().equals ("n")) {
				sOcraRequest = CryptoUtil.decimalToHex (sOcraRequest);
			} 
			else if (!ocraSuite.getChallengeFormat ().equals ("h")){
				sOcraRequest = CryptoUtil.toHex (sOcraRequest.getBytes ());		
			} 
			// Fill in H* with trailing zeros
			for (; sOcraRequest.length() < 2*cLongChallengeLength; sOcraRequest += "0");
	
			// signatureData is the PIN hash in hex, left-padded to the digest size: 40 digits for
			// sha1, 64 for sha256, 128 for sha512. It must be non-null whenever the suite names a
			// PIN hash. Without one, cPinBytes stays 0 and no PIN block is added.
			String pinHashAlgo = ocraSuite.getPinHashAlgo ();
			String sPinHash = signatureData;
			
			int cPin = 0;
			int cPinBytes = 0;
			if (pinHashAlgo != null) {
				if (ocraSuite.getPinHashAlgo ().contains ("sha1")) {
					cPin = 40;
					cPinBytes = 20;
				}
				else if (ocraSuite.getPinHashAlgo ().contains ("sha256")) {
					cPin = 64;
					cPinBytes = 32;
				}
				else if (ocraSuite.getPinHashAlgo ().contains ("sha512")) {
					cPin = 128;
					cPinBytes = 64;
				}
				for (; sPinHash.length() < cPin; sPinHash = "0" + sPinHash) {};						
			}
			
			// sessionData must be non-null hex whenever the suite requires a session, since it is
			// padded below; otherwise cSessionBytes stays 0 and it is not packed.
			String sSession = sessionData;
			int cSessionBytes = 0;
			if (ocraSuite.isSessionRequired ()) {
				// The session length in bytes follows the S of the data input, for example 64 for
				// S064. The supplied hex is left-padded to twice that many digits.
				String sDataInput = ocraSuite.toString ().toLowerCase ().split (":")[2];
				cSessionBytes = Integer.parseInt (sDataInput.substring (sDataInput.indexOf ("-s") + 2).split ("-")[0]);
				for (; sSession.length() < 2*cSessionBytes; sSession = "0" + sSession) {};
			}
			
			String sTimestamp = null;
			int cTimestamp = 0;
			if (ocraSuite.getTimeStep () > 0) {
				cTimestamp = 8;
				// A clock of zero or less means the current system time in milliseconds is used.
				// Any positive configured value is taken as seconds and scaled by 1000. The drift
				// is then added after being scaled by 1000.
				long clockMSecs = clockSecs <= 0 ? System.currentTimeMillis() : clockSecs * 1000L;
				// add timedrift to allow sync
				clockMSecs += getTimeDrift() * 1000L;
				// timeStep is in milliseconds, as parseSuite stores it, so the millisecond clock
				// is divided directly. With T30S (30000) and a clock of 1000000000000 ms, the
				// quotient is 33333333, hex 1FCA055, padded to 0000000001FCA055.
				sTimestamp = Long.toHexString (clockMSecs / ocraSuite.getTimeStep ());
				for (; sTimestamp.length() < 16; sTimestamp = "0" + sTimestamp);
			}
			
			// Message layout: the suite string bytes, one 0x00 separator, an optional 8-byte
			// counter, a fixed 128-byte question, the optional PIN hash, the optional session
			// data, then the optional 8-byte timestamp. The offsets below must follow this order.
			// For example, a 23-character suite with no counter, PIN, session or time gives
			// 23+1+128 = 152 bytes.
			int dataSize = ocraSuite.toString ().length() + 1 + cPinBytes + cSessionBytes + cTimestamp + cBytes + 128;
			byte [] codedOcraData = new byte [dataSize];
			byte [] codedOcraSuite = ocraSuite.toString ().getBytes ();
			System.arraycopy (codedOcraSuite, 0, codedOcraData, 0, codedOcraSuite.length);
			codedOcraData [codedOcraSuite.length] = 0x00;
			if (cBytes > 0) {
				byte [] codedCounter = CryptoUtil.hexToBytes (sCounter);
				System.arraycopy (codedCounter, 0, codedOcraData, ocraSuite.toString ().length() + 1, codedCounter.length);
			}
			byte [] codedOcraRequest = CryptoUtil.hexToBytes (sOcraRequest);
			// The question starts right after the separator, or 8 bytes later with a counter; for
			// a 23-character suite that is offset 24, or 32 with a counter.
			System.arraycopy (codedOcraRequest, 0, codedOcraData, ocraSuite.toString ().length() + 1 + cBytes, codedOcraRequest.length);
			if (cPinBytes > 0) {
				byte [] codedPinHash = CryptoUtil.hexToBytes (sPinHash);
				System.arraycopy (codedPinHash, 0, codedOcraData, ocraSuite.toString ().length() + 1 + cBytes + 128, codedPinHash.length);
			}
			if (cSessionBytes > 0) {
				byte [] codedSession = CryptoUtil.hexToBytes (sSession);
				System.arraycopy (codedSession, 0, codedOcraData, ocraSuite.toString ().length() + 1 + cBytes + 128 + cPinBytes, codedSession.length);
			}
			if (cTimestamp > 0) {
				byte [] codedTimestamp = CryptoUtil.hexToBytes (sTimestamp);
				// The timestamp is always the final 8 bytes, because every optional block before
				// it is included in its offset.
				System.arraycopy (codedTimestamp, 0, codedOcraData, ocraSuite.toString ().length() + 1 + cBytes + 128 + cPinBytes + cSessionBytes, codedTimestamp.length);
			}
	
			// The crypto function is the second colon-separated field kept by parseSuite, for
			// example HOTP-SHA256-8. The digest name must appear after index 1: in hotp-sha256-8,
			// sha256 sits at index 5 and gives HmacSHA256. Any other name throws
			// InvalidValueException.
			String algorithm;
			String sCryptoFunction = ocraSuite.getCryptoFunction ();
			if (sCryptoFunction.toLowerCase ().indexOf ("sha1") > 1) {
				algorithm = "HmacSHA1";
			}
			else if (sCryptoFunction.toLowerCase ().indexOf ("sha256") > 1) {
				algorithm = "HmacSHA256";
			}
			else if (sCryptoFunction.toLowerCase ().indexOf ("sha512") > 1) {
				algorithm = "HmacSHA512";
			}
			else {
				throw new InvalidValueException ("unknown alogorithm");
			}
			
			byte [] hashedValue;
			try {
				hashedValue = CryptoUtil.hmac (algorithm, ocraSuiteCoded, codedOcraData);
			}
			catch (Exception e) {
				throw new InternalException ("hmac_sha failed: " + e.getMessage ());
			}
		
			char [] ocraValue;
			long biOcraValue;
			
			// Dynamic truncation of the HMAC value
			int offset = hashedValue[hashedValue.length - 1] & 0x0F;
			biOcraValue = (hashedValue [offset] & 0x7F) << 24 | (hashedValue [offset + 1] & 0xFF) << 16 |
                (hashedValue [offset + 2] & 0xFF) << 8 | (hashedValue [offset + 3] & 0xFF);
			biOcraValue %= OtpUtil.powersOfTen [ocraSuite.getCodeDigits ()];
			ocraValue = Long.toString (biOcraValue).toCharArray();
			int cOcra = ocraSuite.getCodeDigits ();
			// Short results are left-padded with zeros: 4321 with 6 digits gives tZeroes 2, so
			// positions 0 and 1 get '0' and position 2 takes ocraValue[2-6+4], which is '4',
			// producing 004321.
			if (ocraValue.length < cOcra) {
				int tZeroes = cOcra - ocraValue.length;
				char [] tOcra = new char [cOcra];
				int index = tZeroes;
				for (int i = 0; i < cOcra; i++) {
					if (index > 0) {
						tOcra [i] = '0';
						index--;
					}
					else {
						tOcra [i] = ocraValue [i - cOcra + ocraValue.length];
					}
				}
				ocraValue = tOcra;
			}
		
			// The stored counter is advanced only after a value has been computed. A failure
			// earlier leaves it unchanged, so the next call uses the same counter again.
			if (ocraSuite.hasCounter ()) {
				ConfigParameter counterData = ParameterUtil.createParameter ("Counter", Long.valueOf(counter + 1));
				saveKeyParameters (ocraKey, ParameterUtil.replaceParameter (ocraKey.getParameters (), counterData));
			}
	
			return ocraValue;
		}
		catch (ParameterValueException e) {
			LOG.error ("--< (InvalidParameterException) ", e);
			throw new InvalidParameterException (new Parameter (e.getParameterName (), e.getParameterName ().toCharArray ()), e.getMessage ());
		}
		catch (DeviceNotSupportedException e) {
			LOG.error ("--< (UnsupportedDeviceException) ", e);
			throw new UnsupportedDeviceException (e.getMessage ());
		}
		catch (InvalidInputException e) {
			LOG.error ("--< (InvalidParameterException) ", e);
			throw new InvalidParameterException (null, e.getMessage ());
		}
		catch (AuthenticationFailedException e) {
			LOG.error ("--< (AuthenticationException) ", e);
			throw new AuthenticationException (e.getMessage (), e.getTag ());
		}
		catch (ExpiredPasswordException e) {
			LOG.error ("--< (PasswordExpiredException) ", e);
			throw new PasswordExpiredException (e.getMessage (), e.getExpiryDate ().getTime ());
		}
		catch (WrongPasswordException e) {
			LOG.error ("--< (InvalidPasswordException) ", e);
			throw new InternalException (e.getMessage ());
		}
		catch (KeyStoreWipedException e) {
			LOG.error ("--< (WipedKeyStoreException) ", e);
			throw new LostCredentialsException (e.getMessage ());
		}
		catch (FingerprintRequiredException e) {
			LOG.error ("--< (FingerprintAuthenticationRequiredException) ", e);
			throw new FingerprintAuthenticationRequiredException (e.getMessage ());
		}
		catch (FingerprintMissingException e) {
			LOG.error ("--< (FingerprintNotEnrolledException) ", e);
			throw new FingerprintNotEnrolledException (e.getMessage ());
		}
		catch (PasswordMissingException e) {
			LOG.error ("--< (PasswordRequiredException) ", e);
			throw new PasswordRequiredException (e.getMessage ());
		}
		catch (Exception e) {
			LOG.error ("--< (InternalException) ", e);
			throw new InternalException (e.getMessage ());
		}
	}

	/**
	 * Parses a suite of the form algorithm:cryptoFunction:dataInput into an OCRASuite. Only a null
	 * or empty string is rejected with an exception. A bad crypto function or data input is only
	 * logged, and the builder still builds with the fields it received before the failure.
	 */
	private static OCRASuite parseSuite (String ocraSuiteString)
		throws InvalidParameterException {
		
		if (ocraSuiteString == null || ocraSuiteString.equals ("")) {
			throw new InvalidParameterException (
				new Parameter ("ocraSuiteString", null), "OCRA suite string was not provided");
		}
		
		OCRASuite.Builder ocraSuiteBuilder = new OCRASuite.Builder ();
		ocraSuiteBuilder.ocraSuiteString (ocraSuiteString);
		
		String algorithmParametersString = ocraSuiteString.split (":")[1];
		try {
			// The digit count is the text after the last dash of the crypto function, so
			// HOTP-SHA1-6 gives 6. Values of 0 and 4 to 10 are accepted; any other value means
			// neither cryptoFunction nor codeDigits is passed to the builder.
			int troncationLength = Integer.decode (algorithmParametersString.substring (algorithmParametersString.lastIndexOf ("-") + 1));
			if (troncationLength != 0 && (troncationLength < 4 || troncationLength > 10)) {
				throw new InvalidValueException ("OCRA Suite asked troncation should be between 4 and 10");
			}
			ocraSuiteBuilder.cryptoFunction (algorithmParametersString);
			ocraSuiteBuilder.codeDigits (troncationLength);
		}
		catch (InvalidValueException e){
			LOG.error ("Ocra Suite crypto function is incorrect : " + ocraSuiteString);
		}
		
		// The data input is read as dash-separated tokens in a fixed order: an optional C, a
		// required Q token, then optional P, S and T tokens. Each step advances only when its own
		// token matched, so tokens must appear in this order to be read.
		String challengeQuestionParameters = ocraSuiteString.split (":")[2];
		try {
			StringTokenizer st = new StringTokenizer (challengeQuestionParameters, "-");
			String currentToken = st.nextToken ();
			boolean hasCount = false;
			if (currentToken.toLowerCase ().equals ("c")) {
				hasCount = true;
				if (st.hasMoreElements ()) {
					currentToken = st.nextToken ();
				}
			}
			ocraSuiteBuilder.hasCounter (hasCount);
			String challengeFormat = "n";
			int maxChallengeLength = 8;
			if (currentToken.toLowerCase ().startsWith ("q") || currentToken.toLowerCase ().indexOf ("-q") >= 0) {
				// For QN08, the second character gives format n and the rest gives a maximum
				// length of 8; QA32 gives format a and 32.
				challengeFormat = String.valueOf (currentToken.toLowerCase ().charAt (1));
				if (currentToken.substring (2, currentToken.length ()) != null) {
					maxChallengeLength = Integer.valueOf (currentToken.substring (2, currentToken.length ()));
				}
				if (st.hasMoreElements ()) {
					currentToken = st.nextToken ();
				}
			} else {
				LOG.error ("(InvalidActionException) Invalid OCRA suite, OCRA Suite should contained challenge question parameter");
				throw new InvalidValueException ("OCRA Suite should contained challenge question parameter");
			}
			ocraSuiteBuilder.challengeFormat (challengeFormat);
			ocraSuiteBuilder.maxChallengeLength (maxChallengeLength);
			boolean isPinRequired = false;
			String pinHashAlgo = null;
			// A P token marks the PIN as required. The hash name is kept only for sha1, sha256 or
			// sha512; otherwise pinHashAlgo stays null and computeOcra adds no PIN block.
			if (currentToken.toLowerCase ().startsWith ("p") || currentToken.toLowerCase ().indexOf ("-p") >= 0) {
				isPinRequired = true;
				if (currentToken.toLowerCase ().contains ("sha1")){
					pinHashAlgo = "sha1";
				} else if (currentToken.toLowerCase ().contains ("sha256")) {
					pinHashAlgo = "sha256";
				} else if (currentToken.toLowerCase ().contains ("sha512")) {
					pinHashAlgo = "sha512";
				} 
				if (st.hasMoreElements ()) {
					currentToken = st.nextToken ();
				}
			}
			ocraSuiteBuilder.isPinRequired (isPinRequired);
			ocraSuiteBuilder.pinHashAlgo (pinHashAlgo);
			boolean isSessionRequired = false;
			if (currentToken.toLowerCase ().startsWith ("s") || currentToken.toLowerCase ().indexOf ("-s") >= 0) {
				isSessionRequired = true;
				if (st.hasMoreElements ()) {
					currentToken = st.nextToken ();
				}
			}
			ocraSuiteBuilder.isSessionRequired (isSessionRequired);
			int timeStep = 0;
			// The number before the unit suffix is converted to milliseconds: T30S gives 30000 and
			// T1H gives 3600000. Seconds and minutes allow 1 to 59 and hours 1 to 48, the suffix
			// is matched in upper case only, and a token with no S, M or H suffix gets 60000.
			if (currentToken.toLowerCase ().startsWith ("t") || currentToken.toLowerCase ().indexOf ("-t") >= 0) {
				String time = currentToken.substring (1);
				if (time.endsWith ("S")) {
					time = time.substring (0, time.length()-1);
					timeStep = Integer.valueOf (time);  // in seconds
					if (timeStep <= 0 || timeStep > 59) {
						throw new InvalidValueException ("timeStep should be between 0 and 60 seconds");
					}
					timeStep *= 1000;  // convert into millisec
				} else if (time.endsWith ("M")) {
					time = time.substring (0, time.length()-1);
					timeStep = Integer.valueOf (time);  // in minutes
					if (timeStep <= 0 || timeStep > 59) {
						throw new InvalidValueException ("timeStep should be between 0 and 60 minutes");
					}
					timeStep *= 60000;  // convert into millisec
				} else if (time.endsWith ("H")) {
					time = time.substring (0, time.length()-1);
					timeStep = Integer.valueOf (time);  // in hours
					if (timeStep <= 0 || timeStep > 48) {
						throw new InvalidValueException ("timeStep should be between 0 and 48 hour");
					}
					timeStep *= 3600000;  // convert into millisec
				} else {
					timeStep = 60000;
				}
			}
			ocraSuiteBuilder.timeStep (timeStep);
		} catch (InvalidValueException e) {
			LOG.error ("Ocra Suite data input  is incorrect : " + ocraSuiteString);
		}
		return ocraSuiteBuilder.build ();
	}

	/**
	 * Computes the client's answer over the server challenge followed by the client challenge, the
	 * reverse of computeServerResponse. Each input may be 0 to 128 characters, the client
	 * challenge may not exceed the suite's maximum length, and both challenges must be non-null.
	 */
	@Override
	public char[] computeClientResponse (char [] key, char[] clientChallenge, char[] serverChallenge, InputAlgorithmParameters challengeResponseParameters)
		throws UnsupportedDeviceException, AuthenticationException, InternalException,
		FingerprintAuthenticationRequiredException, FingerprintNotEnrolledException, PasswordRequiredException, PasswordExpiredException,
		LostCredentialsException, InvalidParameterException {
		LOG.info ("-->");
		long st = System.currentTimeMillis ();
		
		// Validate input parameters
		try {
			if (key != null) {
				InputValidator.validate (context, "pwd", key, CharacterSet.DEFAULT, 0, 128, true);
			}
			if (serverChallenge != null) {
				InputValidator.validate (context, "serverChallenge", serverChallenge, CharacterSet.DEFAULT, 0, 128, true);
			}
			if (clientChallenge != null) {
				InputValidator.validate (context, "clientChallenge", clientChallenge, CharacterSet.DEFAULT, 0, 128, true);
			}
		} catch (InvalidCharactersException | InvalidLengthException e) {
			LOG.error ("--< (InvalidParameterException) {} ", e.getMessage ());
			throw new InvalidParameterException  (e.getParameter(), e.getMessage ());
		}
		//get the ocra suite
		OCRASuite currentSuite = clientSuite != null ? clientSuite: serverSuite;
		InputOCRAParameters ocraChallengeResponseParameters = (InputOCRAParameters) challengeResponseParameters;
		int maxChallgengeLength = currentSuite.getMaxChallengeLength();
		if ( clientChallenge != null) {
			if (clientChallenge.length > maxChallgengeLength) {
				throw new InternalException ("Challenge not compliant, question should be equal or less than " + maxChallgengeLength + " characters");
			}
		}
		
		if (clientChallenge == null || serverChallenge == null) {
			LOG.error ("(InvalidParameterException) ClientChallenge/serverChallenge is null");
			throw new InvalidParameterException (new Parameter("clientChallenge/serverChallenge", null), "clientChallenge/serverChallenge is null");
		} else {
			// The joined buffer is a temporary copy. Unless CharArrayUtil.charsToEncodedOctets
			// returns true, it is zero-filled in the finally block, which also runs when
			// computeOcra throws.
			char[] concChallenge = new char[clientChallenge.length+serverChallenge.length];
			System.arraycopy(serverChallenge, 0, concChallenge, 0, serverChallenge.length);
			System.arraycopy(clientChallenge, 0, concChallenge,  serverChallenge.length, clientChallenge.length);
			try {
				String pin = ocraChallengeResponseParameters.getPin();
				String session = ocraChallengeResponseParameters.getSession();
				return computeOcra (currentSuite, key, concChallenge, pin, session);
			} finally {
				if (! CharArrayUtil.charsToEncodedOctets (concChallenge)) {
					Arrays.fill (concChallenge, (char) 0);
				}
				LOG.info("--< in {} ms.", System.currentTimeMillis () - st);
			}
		}
	}

	/**
	 * Single-challenge variant: the challenge goes to computeOcra as given, with the server suite
	 * preferred. The caller keeps its challenge array; it is not cleared here.
	 */
	@Override
	public char[] computeResponse (char[] key, char[] challenge, InputAlgorithmParameters challengeResponseParameters)
		throws InvalidParameterException, InternalException,
		UnsupportedDeviceException, AuthenticationException, FingerprintAuthenticationRequiredException, FingerprintNotEnrolledException, PasswordRequiredException, PasswordExpiredException, LostCredentialsException {
		LOG.info ("-->");
		long st = System.currentTimeMillis ();
		
		// Validate input parameters
		try {
			if (key != null) {
				InputValidator.validate (context, "pwd", key, CharacterSet.DEFAULT, 0, 128, true);
			}
			if (challenge != null) {
				InputValidator.validate (context, "challenge", challenge, CharacterSet.DEFAULT, 0, 128, true);
			}
		} catch (InvalidCharactersException | InvalidLengthException e) {
			LOG.error ("--< (InvalidParameterException) {} ", e.getMessage ());
			throw new InvalidParameterException  (e.getParameter(), e.getMessage ());
		}
		// The parameters must be an InputOCRAParameters, since the cast throws ClassCastException
		// for any other subtype; its PIN and session feed the PIN and session blocks.
		InputOCRAParameters ocraChallengeResponseParameters = (InputOCRAParameters) challengeResponseParameters;
		OCRASuite currentSuite = serverSuite != null ? serverSuite: clientSuite;
		int maxChallengeLength = currentSuite.getMaxChallengeLength();
		if ( challenge != null) {
			if (challenge.length > maxChallengeLength) {
				throw new InternalException ("Challenge not compliant, question should be equal or less than " + maxChallengeLength + " characters");
			}
		}
		String pin = ocraChallengeResponseParameters.getPin();
		String session = ocraChallengeResponseParameters.getSession();
		
		char[] ocraValue = computeOcra (currentSuite, key, challenge, pin, session);
		LOG.info ("--< in {} ms.", System.currentTimeMillis () - st);
		return ocraValue;
	}

	/**
	 * Mirror of computeClientResponse: the client challenge comes first, the server suite is
	 * preferred, and the server challenge is the one checked against the suite's maximum length.
	 */
	@Override
	public char[] computeServerResponse(char[] key, char[] clientChallenge, char[] serverChallenge, InputAlgorithmParameters challengeResponseParameters)
		throws UnsupportedDeviceException, AuthenticationException,
			InternalException, FingerprintAuthenticationRequiredException, FingerprintNotEnrolledException, PasswordRequiredException, PasswordExpiredException, LostCredentialsException,
			InvalidParameterException {

		LOG.info ("-->");
		long st = System.currentTimeMillis ();

		// Validate input parameters
		try {
			if (key != null) {
				InputValidator.validate (context, "pwd", key, CharacterSet.DEFAULT, 0, 128, true);
			}
			if (serverChallenge != null) {
				InputValidator.validate (context, "serverChallenge", serverChallenge, CharacterSet.DEFAULT, 0, 128, true);
			}
			if (clientChallenge != null) {
				InputValidator.validate (context, "clientChallenge", clientChallenge, CharacterSet.DEFAULT, 0, 128, true);
			}
		} catch (InvalidCharactersException | InvalidLengthException e) {
			LOG.error ("--< (InvalidParameterException) {} ", e.getMessage ());
			throw new InvalidParameterException  (e.getParameter(), e.getMessage ());
		}
		OCRASuite currentSuite = serverSuite != null ? serverSuite: clientSuite;
		InputOCRAParameters ocraChallengeResponseParameters = (InputOCRAParameters) challengeResponseParameters;
		int maxChallgengeLength = currentSuite.getMaxChallengeLength();
		if ( serverChallenge != null) {
			if (serverChallenge.length > maxChallgengeLength) {
				throw new InternalException ("Challenge not compliant, question should be equal or less than " + maxChallgengeLength + " characters");
			}
		}
		if (clientChallenge == null || serverChallenge == null) {
			LOG.error ("(InvalidParameterException) ClientChallenge/serverChallenge is null");
			throw new InvalidParameterException (new Parameter("clientChallenge/serverChallenge", null), "clientChallenge/serverChallenge is null");
		} else {
			char[] concChallenge = new char[clientChallenge.length+serverChallenge.length];
			System.arraycopy(clientChallenge, 0, concChallenge, 0, clientChallenge.length);
			System.arraycopy(serverChallenge, 0, concChallenge,  clientChallenge.length, serverChallenge.length);
			try {
				String pin = ocraChallengeResponseParameters.getPin();
				String session = ocraChallengeResponseParameters.getSession();
				return computeOcra (currentSuite, key, concChallenge, pin, session);
			} finally {
				if (! CharArrayUtil.charsToEncodedOctets (concChallenge)) {
					Arrays.fill (concChallenge, (char) 0);
				}
				LOG.info("--< in {} ms.", System.currentTimeMillis () - st);
			}
		}
	}

	/**
	 * Signs signatureChallenge, with clientChallenge appended when given; signatureChallenge must
	 * be non-null because both branches read its length. Only the client challenge is checked
	 * against the suite's maximum, while the validator limits both inputs to 128 characters.
	 */
	@Override
	public char[] computeSignature(char[] key, char[] signatureChallenge, char[] clientChallenge, InputAlgorithmParameters command)
		throws InvalidParameterException, UnsupportedDeviceException, AuthenticationException,
			InternalException, FingerprintAuthenticationRequiredException, FingerprintNotEnrolledException, PasswordRequiredException, PasswordExpiredException, LostCredentialsException {

		LOG.info ("-->");
		long st = System.currentTimeMillis ();
		
		// Validate input parameters
		try {
			if (key != null) {
				InputValidator.validate (context, "pwd", key, CharacterSet.DEFAULT, 0, 128, true);
			}
			if (signatureChallenge != null) {
				InputValidator.validate (context, "signatureChallenge", signatureChallenge, CharacterSet.DEFAULT, 0, 128, true);
			}
			if (clientChallenge != null) {
				InputValidator.validate (context, "clientChallenge", clientChallenge, CharacterSet.DEFAULT, 0, 128, true);
			}
		} catch (InvalidCharactersException | InvalidLengthException e) {
			LOG.error ("--< (InvalidParameterException) {} ", e.getMessage ());
			throw new InvalidParameterException  (e.getParameter(), e.getMessage ());
		}
		OCRASuite currentSuite = serverSuite != null ? serverSuite: clientSuite;
		InputOCRAParameters signatureParameters = (InputOCRAParameters) command;
		int maxChallgengeLength = currentSuite.getMaxChallengeLength();
		char[] ocraInput;
		
		// Check the client challenge and append it to the signature challenge
		if (clientChallenge != null) {
			if (clientChallenge.length > maxChallgengeLength) {
				throw new InternalException ("Challenge not compliant, question should be equal or less than " + maxChallgengeLength + " characters");
			}
			ocraInput = new char[signatureChallenge.length+clientChallenge.length];
			System.arraycopy(signatureChallenge, 0, ocraInput, 0, signatureChallenge.length);
			System.arraycopy(clientChallenge, 0, ocraInput,  signatureChallenge.length, clientChallenge.length);
		} else {
			ocraInput = new char[signatureChallenge.length];
			System.arraycopy(signatureChallenge, 0, ocraInput, 0, signatureChallenge.length);
		}
		try {
			String pin = signatureParameters.getPin();
			String session = signatureParameters.getSession();
			return computeOcra (currentSuite, key, ocraInput, pin, session);
		} finally {
			if (! CharArrayUtil.charsToEncodedOctets (ocraInput)) {
				Arrays.fill (ocraInput, (char) 0);
			}
			LOG.info("--< in {} ms.", System.currentTimeMillis () - st);
		}
	}

	/**
	 * Turns the signature fields into one question that fits the suite. Three format and length
	 * pairs, h with 40, h with 64 and a with 32, go through CryptoUtil helpers; every other pair
	 * joins the fields as they are, treating null entries as empty. The result must not exceed the
	 * suite maximum (TOO_LONG) and must pass FormatChecker for the format's character set
	 * (BAD_FORMAT).
	 */
	@Override
	public char[] formatSignatureChallenge(char[][] signatureChallenge)
		throws InvalidChallengeException {
		LOG.info ("-->");
		long st = System.currentTimeMillis ();
		
		OCRASuite currentSuite = serverSuite != null ? serverSuite: clientSuite;
		String challengeFormat = currentSuite.getChallengeFormat();
		int max = currentSuite.getMaxChallengeLength();
		char[] ret;
		if ( challengeFormat.equals("h") && max ==40) {
			ret = CryptoUtil.sha1OfJoined(signatureChallenge);
		} else if ( challengeFormat.equals("h") && max ==64) {
			ret = CryptoUtil.formatHex64(signatureChallenge);
		} else if ( challengeFormat.equals("a") && max ==32) {
			ret = CryptoUtil.formatAlphanumeric32(signatureChallenge);
		}
		//not Hashed
		else {
			StringBuilder result = new StringBuilder("");
			for(char[] s : signatureChallenge) {
				result.append(s != null ? String.valueOf(s) : "");
			}
			ret = result.toString().toCharArray();
		}
		if( ret.length > max) {
			LOG.error ("--< (InvalidChallengeException) Challenge not compliant, question should be equal or less than " + max + " characters");
			throw new InvalidChallengeException(InvalidChallengeException.ErrorCodeEnum.TOO_LONG);
		}
		
		// A format other than a, h or n leaves isValidCheck false, so such a suite always ends in
		// BAD_FORMAT, as does a ChallengeFormatException from the checker.
		FormatChecker utils = new FormatChecker();
		boolean isValid = false;
		try{
			String question = String.valueOf(ret);
			boolean isValidCheck = false;
			if(challengeFormat.equals("a")){
					isValidCheck = utils.log(question, CharacterSet.ALPHANUMERIC, 0, max, false);
			} else if(challengeFormat.equals("h")){
					isValidCheck = utils.log(question, CharacterSet.HEXADECIMAL, 0, max, false);
			} else if(challengeFormat.equals("n")){
					isValidCheck = utils.log(question, CharacterSet.NUMERIC, 0, max, false);
			}
			if(isValidCheck == true){
				isValid = true;
			}
		} catch(ChallengeFormatException e){
			LOG.error ("--< (InvalidChallengeException)", e);
			throw new InvalidChallengeException(InvalidChallengeException.ErrorCodeEnum.BAD_FORMAT);
		}
		if(isValid == true){

			LOG.info ("--< in {} ms.", System.currentTimeMillis () - st);
			return ret;
		} else {
			LOG.error ("--< (InvalidChallengeException) Challenge not compliant, question should be in the correct format");
			throw new InvalidChallengeException(InvalidChallengeException.ErrorCodeEnum.BAD_FORMAT);
		}
	}

	/**
	 * Returns the same OCRAParameters object that setParameters and computeOcra update, so later
	 * changes are visible through it.
	 */
	@Override
	public AlgorithmParameters getAlgorithmParameters() {
		return ocraParameters;
	}

	/**
	 * Generates a random challenge in the challenge format of the OCRA suite
	 */
	@Override
	public char[] getChallenge()
		 {
		LOG.info ("-->");
		long st = System.currentTimeMillis ();
				
		//get the ocra suite
		OCRASuite currentSuite = clientSuite != null ? clientSuite: serverSuite;
		// Uses the client suite first, like computeClientResponse, so a generated question matches
		// the suite that will answer it there.
		String challengeFormat = currentSuite.getChallengeFormat();

		int sizeCharSet = 0;

		if (challengeFormat.equals("a")) {
			sizeCharSet = 36;
		} else if (challengeFormat.equals("n")) {
			sizeCharSet = 10;
		} else if (challengeFormat.equals("h")) {
			sizeCharSet = 16;
		} else {
			sizeCharSet = 0;
			LOG.error ("Ocra Suite challenge format is incorrect : " + challengeFormat);
		}
		
		// Formats n and h use the first 10 and 16 characters of this alphabet, that is digits and
		// digits plus A to F, while a uses all 36. For example, format h with a maximum of 8
		// yields 8 characters from 0-9A-F.
		String alphabet = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
		char[] alpha = alphabet.toCharArray();
		String token = "";
		// One character is added per position up to the suite's maximum length. Each index is
		// drawn from 0 to sizeCharSet-1. An unknown format leaves sizeCharSet at 0, and
		// nextInt(0) then throws IllegalArgumentException.
		for (int i=0;i< currentSuite.getMaxChallengeLength(); i++)
		{
			Random random = new SecureRandom();
			token += alpha[(random.nextInt(sizeCharSet))];
		}
		LOG.info ("--< in {} ms.", System.currentTimeMillis () - st);
		return token.toCharArray();	
	}

	@Override
	public String getName() {
		return "OCRA";
	}

	/**
	 * Applies named parameters, matching names case-insensitively and ignoring unknown ones; a
	 * null array changes nothing. The OCRAParameters object is created only when absent, so a call
	 * carrying only Counter leaves both suites as they were. Numeric values must be Long, and
	 * suite and mode values must be char[], or the casts throw ClassCastException.
	 */
	@Override
	public final void setParameters (ConfigParameter [] parameters) throws InvalidParameterException {
		if (ocraParameters == null) {
			ocraParameters = new OCRAParameters ();
		}

		if (parameters != null) {
			for (int i = 0; i < parameters.length; i ++) {
				ConfigParameter parameter = parameters [i];
				if (parameter.getName().equalsIgnoreCase ("StandardVersion")) {
					Number standardVersion = (Long) ParameterUtil.getValue (parameter);
					ocraParameters.setStandardVersion (standardVersion.intValue ());
				}
				else if (parameter.getName().equalsIgnoreCase ("Counter")) {
					Number counter = (Long) ParameterUtil.getValue(parameter);
					ocraParameters.setCounter (counter.longValue ());
				}
				else if (parameter.getName().equalsIgnoreCase ("OCRASuiteClient")) {
					// Each suite string is parsed once here and kept both in the field the compute
					// methods read and in ocraParameters.
					String ocraSuiteString = String.valueOf ((char []) ParameterUtil.getValue (parameter));
					clientSuite = parseSuite (ocraSuiteString);
					ocraParameters.setClientOcraSuite (clientSuite);
				}
				else if (parameter.getName().equalsIgnoreCase ("OCRASuiteServer")) {
					String ocraSuiteString = String.valueOf ((char []) ParameterUtil.getValue (parameter));
					serverSuite = parseSuite (ocraSuiteString);
					ocraParameters.setServerOcraSuite (serverSuite);
				}
				else if (parameter.getName().equalsIgnoreCase ("ClockSecs")) {
					Number clock = (Long) ParameterUtil.getValue (parameter);
					ocraParameters.setClock (clock.longValue ());
				}
				else if (parameter.getName().equalsIgnoreCase ("OTPAuthenticationModes")) {
					ocraParameters.setModes (OtpUtil.parseCommaList ((char []) ParameterUtil.getValue (parameter)));
				}
			}
		}

	}

	@Override
	public String getStandardVersion() {
		return "RFC6287"; 
	}

	@Override
	public String getVersion() {
		return "v1";
	}

}
