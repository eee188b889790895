/*
 * Generates counter-based one-time codes from a stored key and counter. The constructor loads the
 * stored parameter entries into an HOTPParameters through applyParameters. getOTP checks the
 * optional password, unlocks a session to reach the key entry, and reads its Counter. It then runs
 * HMAC-SHA-1 over the counter, truncates the hash to a zero-padded decimal code, and writes
 * counter + 1 back to the store. Key bytes and hash buffers are zeroed, and the session and entry
 * are released, whether or not generation succeeds.
 */
package com.fennevio.ia.internal;

import android.content.Context;

import com.fennevio.ia.service.beans.Parameter;
import com.fennevio.ia.service.exception.AuthenticationException;
import com.fennevio.ia.service.exception.FingerprintAuthenticationRequiredException;
import com.fennevio.ia.service.exception.InternalException;
import com.fennevio.ia.service.exception.InvalidParameterException;
import com.fennevio.ia.service.exception.PasswordExpiredException;
import com.fennevio.ia.service.exception.PasswordRequiredException;
import com.fennevio.ia.service.exception.UnsupportedDeviceException;
import com.fennevio.ia.service.otp.parameters.AlgorithmParameters;
import com.fennevio.ia.service.otp.parameters.HOTPParameters;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HotpAuthenticator extends AbstractOtpGenerator {
    private static final Logger LOG = LoggerFactory.getLogger(HotpAuthenticator.class);

    /**
     * The fixed truncationOffset is used only when it lies in 0 to hash.length - 5, so four bytes
     * can be read. Otherwise the low four bits of the last hash byte choose the offset, 0 to 15.
     * For a 20-byte SHA-1 hash that reads at most up to index 18. Masking the first byte with 127
     * keeps the 31-bit value non-negative.
     */
    protected static char[] formatCode(byte[] hash, int digits, int truncationOffset, boolean addChecksum) {
        int length = addChecksum ? digits + 1 : digits;
        int dynamicOffset = hash[hash.length - 1] & 15;
        int offset;
        if (truncationOffset >= 0 && truncationOffset < hash.length - 4) {
            offset = truncationOffset;
        } else {
            offset = dynamicOffset;
        }

        // RFC 4226 dynamic truncation
        int binary = (hash[offset] & 127) << 24 | (hash[offset + 1] & 255) << 16 | (hash[offset + 2] & 255) << 8 | hash[offset + 3] & 255;
        // With a table entry of 1,000,000 for six digits, 1357872921 becomes 872921.
        binary %= OtpHelper.powersOfTen[digits];
        if (addChecksum) {
            // Appends the check digit as a last digit, for example 872921 becomes 872921 * 10 + c.
            // Because codeDigits is at most 8, the result stays below 1,000,000,000, within int
            // range.
            binary = binary * 10 + OtpCrypto.checksum(binary, digits);
        }

        char[] code = Integer.toString(binary).toCharArray();
        // Leading zeros dropped by toString are restored. With length 6 and code "1234", zeros is
        // 2, so the result is "001234": positions 0 and 1 get '0', and position 2 takes code[0].
        if (code.length < length) {
            int zeros = length - code.length;
            char[] padded = new char[length];

            for (int i = 0; i < length; ++i) {
                if (zeros > 0) {
                    padded[i] = '0';
                    --zeros;
                } else {
                    padded[i] = code[i - (length - code.length)];
                }
            }

            // The unpadded digits are overwritten before the array is dropped, so the code is not
            // left in that buffer.
            Arrays.fill(code, ' ');
            code = padded;
        }

        return code;
    }

    /**
     * Tries the provider name HmacSHA1 first and falls back to HMAC-SHA-1 only on
     * NoSuchAlgorithmException. A failure of the second name propagates to the caller.
     */
    private static byte[] hmac(byte[] key, byte[] data) throws NoSuchAlgorithmException, InvalidKeyException {
        byte[] mac;
        try {
            mac = OtpCrypto.computeMac("HmacSHA1", key, data);
        } catch (NoSuchAlgorithmException e) {
            mac = OtpCrypto.computeMac("HMAC-SHA-1", key, data);
        }

        return mac;
    }

    /**
     * Rejects digit counts outside 0 to 8 before any hashing is done.
     */
    private static char[] generateOtp(byte[] key, long counter, int codeDigits, boolean addChecksum, int truncationOffset) throws NoSuchAlgorithmException, InvalidKeyException, InvalidParameterException {
        if (codeDigits >= 0 && codeDigits <= 8) {
            byte[] counterBytes = new byte[8];
            long remaining = counter;

            // Encodes the counter big-endian into eight bytes, with the lowest byte at index 7.
            // For example, 258 gives 0x01 at index 6 and 0x02 at index 7.
            for (int i = 7; i >= 0; --i) {
                counterBytes[i] = (byte)((int)(255L & remaining));
                remaining >>= 8;
            }

            byte[] hash = hmac(key, counterBytes);
            char[] otp = formatCode(hash, codeDigits, truncationOffset, addChecksum);
            // The hash is cleared once the code has been extracted, and only the char array leaves
            // this method.
            Arrays.fill(hash, (byte)0);
            return otp;
        } else {
            throw new InvalidParameterException(new Parameter("codeDigits", String.valueOf(codeDigits).toCharArray()), "OTP length must be in range 0 to 8");
        }
    }

    /**
     * Created lazily by applyParameters, then read by getOTP and getAlgorithmParameters.
     */
    private HOTPParameters hotpParameters;

    public HotpAuthenticator(Context context, String id, KeyEntry.Policy policy, StorageProvider storageProvider) throws KeyCreationException, StorageException, EncryptionException, KeyLookupException, ParameterParseException, ContainerNotFoundException, DeviceNotSupportedException {
        super(context, id, policy, storageProvider);
        // Loads the stored parameter entries after the superclass setup, so hotpParameters exists
        // before any code is generated.
        this.applyParameters(loadParameters());
    }

    public AlgorithmParameters getAlgorithmParameters() {
        return this.hotpParameters;
    }

    public String getName() {
        return "HOTP";
    }

    public char[] getOTP(char[] password) throws AuthenticationException, InternalException, PasswordExpiredException, UnsupportedDeviceException, FingerprintAuthenticationRequiredException, PasswordRequiredException, InvalidParameterException {
        LOG.info("-->");
        long startTime = System.currentTimeMillis();

        // A null password skips validation and is passed as-is to unlock. When validation runs,
        // the password must have a length of 0 to 128 in the default charset, or it is reported as
        // InvalidParameterException.
        if (password != null) {
            try {
                PasswordValidator.validate(context, "pwd", password, PasswordCharset.DEFAULT, 0, 128, true);
            } catch (ParameterLengthException | ParameterFormatException e) {
                LOG.error("--< (InvalidParameterException) {} ", e.getMessage());
                throw new InvalidParameterException(e.getParameter(), e.getMessage());
            }
        }

        // Declared outside the try so the finally block can clear or release whatever was obtained
        // before a failure.
        byte[] keyBytes = null;
        KeyEntry keyEntry = null;
        SecureSession session = null;

        try {
            long counter = 0L;
            session = unlock(password);
            keyEntry = getKeyEntry(session);
            if (keyEntry != null && keyEntry.getKey() != null) {
                keyBytes = keyEntry.getKey().getEncoded();
            }

            // The stored Counter may be typed long or held as characters, which LongFormat parses.
            ParameterEntry counterEntry = ParameterEntries.find(keyEntry.getParameters(), "Counter");
            if (counterEntry.getType().equalsIgnoreCase("long")) {
                counter = ((Long)ParameterEntries.getValue(counterEntry));
            } else {
                counter = LongFormat.parse(String.valueOf((char[])ParameterEntries.getValue(counterEntry)));
            }

            // Records the counter being used in the shared parameters object before generating the
            // code.
            this.hotpParameters.setCounter(counter);
            char[] otp = generateOtp(keyBytes, counter, this.hotpParameters.getCodeDigits(), this.hotpParameters.isCheckSumUsed(), this.hotpParameters.getTruncationOffsets());
            // The counter is written back to the key entry after the code is generated, moved on
            // past the counter that was just used, so the next code differs.
            ContainerStore store = ContainerStores.openStore(storeId, databaseId);
            // The next counter is always stored as characters, so later reads of this entry take
            // the character-parsing branch.
            ParameterEntry updatedCounter = ParameterEntries.create("Counter", LongFormat.format(counter + 1).toCharArray());
            ParameterEntry[] updatedParameters = ParameterEntries.put(keyEntry.getParameters(), updatedCounter);
            keyEntry.setParameters(updatedParameters);
            store.update(keyEntry);
            return otp;
        } catch (AuthenticationFailedException e) {
            LOG.error("--< (AuthenticationException)", e);
            throw new AuthenticationException(e.getMessage(), e.getRemainingAttempts());
        } catch (ExpiredPasswordException e) {
            LOG.error("--< (PasswordExpiredException)", e);
            throw new PasswordExpiredException(e.getMessage(), e.getExpiryDate().getTime());
        } catch (CryptoFailureException e) {
            LOG.error("--< (InternalException)", e);
            throw new InternalException(e.getMessage());
        } catch (FingerprintRequiredException e) {
            LOG.error("--< (FingerprintAuthenticationRequiredException)", e);
            throw new FingerprintAuthenticationRequiredException(e.getMessage());
        } catch (PasswordMissingException e) {
            LOG.error("--< (PasswordRequiredException)", e);
            throw new PasswordRequiredException(e.getMessage());
        } catch (Exception e) {
            LOG.error("--< (InternalException)", e);
            throw new InternalException(e.getMessage());
        } finally {
            // Runs on both the success and failure paths. It zeroes the raw key, releases the
            // session and key entry when they were obtained, and logs the elapsed time.
            if (keyBytes != null) {
                Arrays.fill(keyBytes, (byte)0);
            }

            if (session != null) {
                session.release();
            }

            if (keyEntry != null) {
                keyEntry.release();
            }

            LOG.info("--< in {} ms.", System.currentTimeMillis() - startTime);
        }
    }

    public String getStandardVersion() {
        return "RFC4226";
    }

    public String getVersion() {
        return "v1";
    }

    @Override
    public void applyParameters(ParameterEntry[] entries) {
        if (this.hotpParameters == null) {
            this.hotpParameters = new HOTPParameters();
        }

        if (entries != null) {
            for(int i = 0; i < entries.length; ++i) {
                ParameterEntry entry = entries[i];
                if ((entry).getName().equalsIgnoreCase("StandardVersion")) {
                    Long standardVersion = (Long)ParameterEntries.getValue(entry);
                    this.hotpParameters.setStandardVersion(standardVersion.intValue());
                } else if ((entry).getName().equalsIgnoreCase("Counter")) {
                    // Counter is accepted either as a long or as text, the same two forms getOTP
                    // reads.
                    if (entry.getType().equalsIgnoreCase("long")) {
                        this.hotpParameters.setCounter(((Long)ParameterEntries.getValue(entry)).longValue());
                    } else {
                        char[] counterChars = (char[])ParameterEntries.getValue(entry);
                        this.hotpParameters.setCounter(LongFormat.parse(String.valueOf(counterChars)));
                    }
                } else if ((entry).getName().equalsIgnoreCase("AddCheckSum")) {
                    char[] checksumChars = (char[])ParameterEntries.getValue(entry);
                    // Boolean.valueOf yields true only for the text true in any case; any other
                    // text disables the checksum.
                    this.hotpParameters.useCheckSum(Boolean.valueOf(String.valueOf(checksumChars)));
                } else if ((entry).getName().equalsIgnoreCase("CodeDigits")) {
                    Long codeDigits = (Long)ParameterEntries.getValue(entry);
                    this.hotpParameters.setCodeDigits(codeDigits.intValue());
                } else if ((entry).getName().equalsIgnoreCase("TrucationOffset")) {
                    Long truncationOffset = (Long)ParameterEntries.getValue(entry);
                    this.hotpParameters.setTruncationOffsets(truncationOffset.intValue());
                } else if ((entry).getName().equalsIgnoreCase("MACAlgo")) {
                    char[] macAlgo = (char[])ParameterEntries.getValue(entry);
                    this.hotpParameters.setMACAlgo(String.valueOf(macAlgo));
                } else if ((entry).getName().equalsIgnoreCase("OTPAuthenticationModes")) {
                    char[] modes = (char[])ParameterEntries.getValue(entry);
                    // The modes are stored as a comma-separated character list and split by
                    // OtpHelper.parseCommaList.
                    this.hotpParameters.setModes(OtpHelper.parseCommaList(modes));
                }
            }
        }

    }
}
