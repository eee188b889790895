/*
 * Produces time-based one-time passwords from a stored secret key. The constructor loads stored
 * parameter sets through the base class and applies them onto a TOTPParameters object. getOTP
 * validates the optional password, opens the protected container and reads the key. computeOtp
 * then turns the time into a counter, HMACs the counter with the key and reduces the result to
 * digits. Key bytes, counter bytes and MAC output are zeroed after use, and lower-level exceptions
 * are mapped to the service's public exception types.
 */
package com.fennevio.ia.internal;

import android.content.Context;

import com.fennevio.ia.service.exception.AuthenticationException;
import com.fennevio.ia.service.exception.FingerprintAuthenticationRequiredException;
import com.fennevio.ia.service.exception.InternalException;
import com.fennevio.ia.service.exception.InvalidParameterException;
import com.fennevio.ia.service.exception.PasswordExpiredException;
import com.fennevio.ia.service.exception.PasswordRequiredException;
import com.fennevio.ia.service.exception.UnsupportedDeviceException;
import com.fennevio.ia.service.otp.parameters.AlgorithmParameters;
import com.fennevio.ia.service.otp.parameters.TOTPParameters;

import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TotpAlgorithm
        extends BaseOtpAlgorithm {
    private static final Logger logger = LoggerFactory.getLogger(TotpAlgorithm.class);
    /**
     * Created by the first applyParameters call, which the constructor makes, so it is non-null
     * once construction finishes.
     */
    private TOTPParameters parameters;

    public TotpAlgorithm(Context context, String id, KeyItem.LICENSE variant, ProtectionPolicyBase parser)
            throws DeviceUnsupportedException, InMemoryRepresentable, ContainerAccessException, ContainerLookupException, InternalStateException, ParameterReadException, PolicyReadException {
        super(context, id, variant, parser);
        applyParameters(loadParameterSets());
    }

    /**
     * A clock of zero or less means the current time in Unix seconds, while a positive clock pins
     * the time to that value. The clock offset is added and startTime subtracted before dividing
     * by timeStep, which must be non-zero or the division throws ArithmeticException. Example:
     * time 89, offset 0, startTime 0 and timeStep 30 give counter 2.
     */
    private char[] computeOtp(byte[] key, long startTime, long clock, long timeStep, int codeDigits, int truncationOffset, boolean addChecksum, String macAlgo)
            throws FingerprintAuthenticationRequiredException {
        long time = clock;
        if (clock <= 0L) {
            time = System.currentTimeMillis();
            time /= 1000L;
        }
        time = time + getClockOffset() - startTime;
        // %H prints the upper-case hex of the Long's hashCode, which matches the counter's own hex
        // for any counter from 0 below 2^32. The loop left-pads it to 16 digits, so counter 2
        // becomes "0000000000000002".
        String counter = String.format("%H", new Object[]{Long.valueOf(time / timeStep)});
        while (counter.length() < 16) {
            counter = "0" + counter;
        }
        byte[] counterBytes = CryptoUtil.hexToBytes(counter);
        byte[] mac;
        try {
            mac = CryptoUtil.hmac(macAlgo, key, counterBytes);
        } catch (Exception e) {
            logger.debug("HMAC failed: " + e.getMessage());
            // An HMAC failure is only logged, and null is returned to getOTP, which passes it on
            // to its caller.
            return null;
        } finally {
            // Runs whether or not the HMAC succeeded, so the counter bytes never outlive the call.
            Arrays.fill(counterBytes, (byte) 0);
        }
        char[] otp = BaseOtpAlgorithm.toOtpDigits(mac, codeDigits, truncationOffset, addChecksum);
        Arrays.fill(mac, (byte) 0);
        return otp;
    }

    @Override
    public AlgorithmParameters getAlgorithmParameters() {
        return this.parameters;
    }

    @Override
    public String getName() {
        return "TOTP";
    }

    /**
     * A null password skips validation; a non-null one must pass the PASSWORD check with a length
     * from 0 to 128, and a failure becomes InvalidParameterException carrying the validator's
     * code.
     */
    @Override
    public char[] getOTP(char[] password)
            throws PasswordExpiredException, AuthenticationException, UnsupportedDeviceException, InternalException, FingerprintAuthenticationRequiredException, PasswordRequiredException, InvalidParameterException {
        logger.info("-->");
        long startMillis = System.currentTimeMillis();
        if (password != null) {
            try {
                ParameterValidator.validate(context, "pwd", password, ParameterType.PASSWORD, 0, 128, true);
            } catch (ParameterLengthException | ParameterFormatException e) {
                logger.error("--< (InvalidParameterException) {} ", e.getMessage());
                throw new InvalidParameterException(e.getCode(), e.getMessage());
            }
        }
        // Declared before the try so the finally block can wipe the key bytes and call a_() on the
        // container and the key even when a later step throws.
        byte[] keyBytes = null;
        KeyItem key = null;
        Wipeable container = null;
        try {
            Protector generator = openContainer(password);
            container = generator;
            key = readKey(generator);
            // keyBytes stays null when there is no key or no key material, and that null is what
            // computeOtp receives.
            if (key != null && key.e1() != null) {
                keyBytes = key.e1().getEncoded();
            }
            // Parameters are read on every call, so values set by a later applyParameters take
            // effect on the next OTP.
            long startTime = parameters.getStartTime();
            long clock = parameters.getClock();
            long timeStep = parameters.getTimeStep();
            int codeDigits = parameters.getCodeDigits();
            int truncationOffset = parameters.getTruncationOffset();
            boolean checksumUsed = parameters.isChecksumUsed();
            String macAlgo = parameters.getMACAlgo();
            return computeOtp(keyBytes, startTime, clock, timeStep, codeDigits, truncationOffset, checksumUsed, macAlgo);
        } catch (InternalAuthenticationException e) {
            logger.error("--< (AuthenticationException)", e);
            throw new AuthenticationException(e.getMessage(), e.e1());
        } catch (ExpiredPasswordException e) {
            logger.error("--< (PasswordExpiredException)", e);
            throw new PasswordExpiredException(e.getMessage(), e.getExpiryDate().getTime());
        } catch (PasswordNotValidException e) {
            logger.error("--< (InvalidPasswordException)", e);
            throw new InternalException(e.getMessage());
        } catch (BioAuthenticationRequiredException e) {
            logger.error("--< (FingerprintAuthenticationRequiredException)", e);
            throw new FingerprintAuthenticationRequiredException(e.getMessage());
        } catch (PolicyNotEnabledException e) {
            logger.error("--< (PasswordRequiredException)", e);
            throw new PasswordRequiredException(e.getMessage());
        } catch (Exception e) {
            logger.error("--< (InternalException)", e);
            throw new InternalException(e.getMessage());
        } finally {
            if (keyBytes != null) {
                Arrays.fill(keyBytes, (byte) 0);
            }
            if (container != null) {
                container.a_();
            }
            if (key != null) {
                key.a_();
            }
            logger.info("--< in {} ms.", Long.valueOf(System.currentTimeMillis() - startMillis));
        }
    }

    @Override
    public String getStandardVersion() {
        return "RFC6238";
    }

    @Override
    public String getVersion() {
        return "v1";
    }

    /**
     * Only the first call creates the TOTPParameters and defaults MACAlgo to "HmacSHA1"; later
     * calls change the same object, so names absent from sets keep their earlier values. Names
     * match case-insensitively, unknown names are skipped, and a repeated name's last value wins.
     * Numeric entries must hold Long and text entries char[]. For example, CodeDigits 6 plus
     * MACAlgo "HmacSHA256" yields six digits under HmacSHA256. A null array leaves everything
     * unchanged.
     */
    @Override
    public final void applyParameters(StoredParameter[] sets) {
        if (this.parameters == null) {
            this.parameters = new TOTPParameters();
            this.parameters.setMACAlgo("HmacSHA1");
        }
        if (sets != null) {
            int i = 0;
            while (i < sets.length) {
                StoredParameter set = sets[i];
                Object value;
                if (set.e1().equalsIgnoreCase("StandardVersion")) {
                    value = (Long) ParameterUtils.getValue(set);
                    this.parameters.setStandardVersion(((Long) value).intValue());
                } else if (set.e1().equalsIgnoreCase("ClockSecs")) {
                    value = (Long) ParameterUtils.getValue(set);
                    this.parameters.setClock(((Long) value).longValue());
                } else if (set.e1().equalsIgnoreCase("CodeDigits")) {
                    value = (Long) ParameterUtils.getValue(set);
                    this.parameters.setCodeDigits(((Long) value).intValue());
                } else if (set.e1().equalsIgnoreCase("AddCheckSum")) {
                    value = (char[]) ParameterUtils.getValue(set);
                    // Boolean.valueOf gives true only for the text "true" in any letter case; any
                    // other text means no checksum.
                    this.parameters.setUseChecksum(Boolean.valueOf(String.valueOf((char[]) value)));
                } else if (set.e1().equalsIgnoreCase("TrucationOffset")) {
                    value = (Long) ParameterUtils.getValue(set);
                    this.parameters.setTruncationOffset(((Long) value).intValue());
                } else if (set.e1().equalsIgnoreCase("TimeStepX")) {
                    value = (Long) ParameterUtils.getValue(set);
                    this.parameters.setTimeStep(((Long) value).longValue());
                } else if (set.e1().equalsIgnoreCase("StartTimeT0")) {
                    value = (Long) ParameterUtils.getValue(set);
                    this.parameters.setStartTime(((Long) value).longValue());
                } else if (set.e1().equalsIgnoreCase("MACAlgo")) {
                    value = (char[]) ParameterUtils.getValue(set);
                    this.parameters.setMACAlgo(String.valueOf((char[]) value));
                } else if (set.e1().equalsIgnoreCase("OTPAuthenticationModes")) {
                    value = (char[]) ParameterUtils.getValue(set);
                    this.parameters.setModes(ListUtil.parseCommaList((char[]) value));
                }
                i += 1;
            }
        }
    }
}
