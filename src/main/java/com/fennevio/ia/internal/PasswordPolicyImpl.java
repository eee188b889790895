package com.fennevio.ia.internal;

import android.content.Context;

import com.fennevio.ia.service.beans.Parameter;
import com.fennevio.ia.service.exception.AuthenticationException;
import com.fennevio.ia.service.exception.FingerprintAuthenticationRequiredException;
import com.fennevio.ia.service.exception.FingerprintNotEnrolledException;
import com.fennevio.ia.service.exception.InternalException;
import com.fennevio.ia.service.exception.InvalidParameterException;
import com.fennevio.ia.service.exception.InvalidPasswordException;
import com.fennevio.ia.service.exception.LostCredentialsException;
import com.fennevio.ia.service.exception.PasswordExpiredException;
import com.fennevio.ia.service.exception.PasswordNotYetUpdatableException;
import com.fennevio.ia.service.exception.PasswordRequiredException;
import com.fennevio.ia.service.exception.UnsupportedDeviceException;
import com.fennevio.ia.service.protectionpolicy.LockPolicy;
import com.fennevio.ia.service.protectionpolicy.PasswordPolicy;
import com.fennevio.ia.service.protectionpolicy.ProtectionPolicy;
import com.fennevio.ia.service.protectionpolicy.ProtectionPolicyId;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PasswordPolicyImpl extends AbstractProtectionPolicy implements PasswordPolicy {

    private static Object LOCK = new Object();
    private static final Logger logger = LoggerFactory.getLogger(PolicyLog.class);

    private Context context = null;
    private String storeName = null;
    private ValidationContext session = null;
    protected StoredPolicy cachedParser = null;


    private final int minLength;
    private final int maxLength;
    private final int minUpperCase;
    private final int minLowerCase;
    private final int minNumeric;
    private final int minNonAlpha;
    private final int minAlpha;
    private final int maxUpperCase;
    private final int maxLowerCase;
    private final int maxNumeric;
    private final int maxNonAlpha;
    private final int maxAlpha;
    private final int minAge;
    private final int maxAge;
    private final int maxHistory;
    private final long currentAge;
    private final boolean cacheEnabled;
    private final int cacheTimeout;
    private final boolean sequenceAllowed;


    public PasswordPolicyImpl(Context context, String storeName, ProtectionPolicyId policyId, LockPolicy lockPolicy, int minLength, int maxLength, int minUpperCase, int minLowerCase, int minNumeric, int minNonAlpha, int minAlpha, int maxUpperCase, int maxLowerCase, int maxNumeric, int maxNonAlpha, int maxAlpha, int minAge, int maxAge, long currentAge, int maxHistory, boolean cacheEnabled, int cacheTimeout, boolean sequenceAllowed) {
        super(policyId, ProtectionPolicy.PolicyType.PASSWORD.name(), lockPolicy);

        logger.info("-->");
        long startTime = System.currentTimeMillis();


        if (minLength > 0) {
            this.minLength = minLength;
        } else {
            this.minLength = 0;
        }
        if (maxLength > minLength) {
            this.maxLength = maxLength;
        } else {
            this.maxLength = this.minLength;
        }
        if (minUpperCase > 0) {
            this.minUpperCase = minUpperCase;
        } else {
            this.minUpperCase = 0;
        }
        if (minLowerCase > 0) {
            this.minLowerCase = minLowerCase;
        } else {
            this.minLowerCase = 0;
        }
        if (minNumeric > 0) {
            this.minNumeric = minNumeric;
        } else {
            this.minNumeric = 0;
        }
        if (minNonAlpha > 0) {
            this.minNonAlpha = minNonAlpha;
        } else {
            this.minNonAlpha = 0;
        }
        if (minAlpha > 0) {
            this.minAlpha = minAlpha;
        } else {
            this.minAlpha = 0;
        }
        if (maxUpperCase >= 0 && maxUpperCase <= this.maxLength) {
            this.maxUpperCase = maxUpperCase;
        } else {
            this.maxUpperCase = this.maxLength;
        }
        if (maxLowerCase >= 0 && maxLowerCase <= this.maxLength) {
            this.maxLowerCase = maxLowerCase;
        } else {
            this.maxLowerCase = this.maxLength;
        }
        if (maxNumeric >= 0 && maxNumeric <= this.maxLength) {
            this.maxNumeric = maxNumeric;
        } else {
            this.maxNumeric = this.maxLength;
        }
        if (maxNonAlpha >= 0 && maxNonAlpha <= this.maxLength) {
            this.maxNonAlpha = maxNonAlpha;
        } else {
            this.maxNonAlpha = this.maxLength;
        }
        if (maxAlpha >= 0 && maxAlpha <= this.maxLength) {
            this.maxAlpha = maxAlpha;
        } else {
            this.maxAlpha = this.maxLength;
        }
        if (minAge > 0) {
            this.minAge = minAge;
        } else {
            this.minAge = 0;
        }
        if (maxAge > 0) {
            this.maxAge = maxAge;
        } else {
            this.maxAge = 0;
        }
        if (maxHistory > 0) {
            this.maxHistory = maxHistory;
        } else {
            this.maxHistory = 0;
        }
        if (currentAge > 0L) {
            this.currentAge = currentAge;
        } else {
            this.currentAge = 0L;
        }
        this.cacheEnabled = cacheEnabled;
        if (cacheTimeout > 0) {
            this.cacheTimeout = cacheTimeout;
        } else {
            this.cacheTimeout = 0;
        }
        this.sequenceAllowed = sequenceAllowed;
        this.context = context;
        this.storeName = storeName;
        this.session = new DefaultValidationContext();

        logger.info("--< in {} ms.", System.currentTimeMillis() - startTime);
    }

    private StoredPolicy openParser() throws InternalException {
        try {
            if (cachedParser == null) {
                cachedParser = new PolicyStore(context, storeName, KeyStores.getDefaultProvider()).load(new StoredPolicy.Reference(Long.valueOf(getId().getId()).longValue()));
            }
            return cachedParser;
        } catch (Throwable e) {
            throw new InternalException(e.getMessage(), e);
        }
    }

    private SecureKeyStore getKeyStore() throws UnsupportedDeviceFault, StoreAccessFault, StoreOpenFault, WipedKeyStoreFault {
        try {
            return KeyStores.openStore(context, storeName);
        } catch (InvalidParameterFault e) {
            throw new StoreOpenFault(e.getMessage());
        } catch (AuthenticationFault e) {
            throw new StoreOpenFault(e.getMessage());
        } catch (InvalidPasswordFault e) {
            throw new StoreOpenFault(e.getMessage());
        } catch (KeyLookupFault e) {
            throw new StoreOpenFault(e.getMessage());
        } catch (KeyAccessFault e) {
            throw new StoreOpenFault(e.getMessage());
        } catch (PasswordRequiredFault e) {
            throw new StoreOpenFault(e.getMessage());
        } catch (FingerprintNotEnrolledFault e) {
            throw new StoreOpenFault(e.getMessage());
        } catch (FingerprintRequiredFault e) {
            throw new StoreOpenFault(e.getMessage());
        }
    }

    @Override
    public boolean changePassword(char[] oldPassword, char[] newPassword) throws AuthenticationException, PasswordNotYetUpdatableException, InvalidPasswordException, LostCredentialsException, InternalException, FingerprintAuthenticationRequiredException, UnsupportedDeviceException, FingerprintNotEnrolledException, PasswordRequiredException, InvalidParameterException {

        logger.info("-->");
        long startTime = System.currentTimeMillis();

        logger.debug("--> PolicyId={}", this.getId());

        try {
            ParameterChecks.checkPolicyId(this.session, this.getId());
            ParameterChecks.checkChars(this.session, "OldPassword", oldPassword, ValueFormat.PASSWORD, 1, 128, false);
            ParameterChecks.checkChars(this.session, "NewPassword", newPassword, ValueFormat.PASSWORD, 1, 128, false);
        } catch (PolicyParameterFault asnex) {
            throw new InvalidParameterException(new Parameter(asnex.getIdentifier().getId(), "The password".toCharArray()), asnex.getMessage());
        } catch (ParameterCheckFault | ParameterValueFault iae) {
            throw new InvalidParameterException(iae.getParameter(), iae.getMessage());
        }

        char[] oldP = Arrays.copyOf(oldPassword, oldPassword.length);
        char[] newP = Arrays.copyOf(newPassword, newPassword.length);
        synchronized (LOCK) {
            try {
                // force the stored policy to be reloaded before changing the password
                cachedParser = null;
                return ((PasswordStoredPolicy) openParser()).changePassword(oldP, newP);
            } catch (AuthenticationFault e) {
                logger.error("<--(AuthenticationException) Password incorrect", e);

                throw new AuthenticationException(e.getMessage(), e.getFailureDetail());
            } catch (PasswordNotYetUpdatableFault e) {
                logger.error("<-- (PasswordNotYetUpdatableException) Cannot change password", e);
                throw new PasswordNotYetUpdatableException(e.getMessage(), e.getUpdatableDate().getTime());
            } catch (InvalidPasswordFault e) {
                logger.error("<-- (InvalidPasswordException) Cannot change password", e);
                throw new InvalidPasswordException(e.getMessage());
            } catch (SecureDataUpdateFault e) {
                logger.error("<-- (InternalException) Cannot change password", e);
                throw new InternalException("Unable to update Secure Data", e);
            } catch (WipedKeyStoreFault e) {
                logger.error("<-- (WipedKeyStoreException) Cannot change password", e);
                throw new LostCredentialsException("Unable to retrieve previous secure data");
            } catch (Throwable th) {
                logger.error("<-- (InternalException) Cannot change password", th);
                throw new InternalException("Unable to update Secure Data", th);
            } finally {
                if (newP != null && !CharArrays.charsToEncodedOctets(newP)) {
                    Arrays.fill(newP, '\u0000');
                }
                if (oldP != null && !CharArrays.charsToEncodedOctets(oldP)) {
                    Arrays.fill(oldP, '\u0000');
                }
                logger.info("--< in {} ms.", System.currentTimeMillis() - startTime);
            }
        }
    }

    @Override
    public int getCacheTimeout() {
        return this.cacheTimeout;
    }

    @Override
    public long getCurrentAge() {
        return this.currentAge;
    }

    @Override
    public int getMaxAge() {
        return this.maxAge;
    }

    @Override
    public int getMaxAlpha() {
        return this.maxAlpha;
    }

    @Override
    public int getMaxHistory() {
        return this.maxHistory;
    }

    @Override
    public int getMaxLength() {
        return this.maxLength;
    }

    @Override
    public int getMaxLowerCase() {
        return this.maxLowerCase;
    }

    @Override
    public int getMaxNonAlpha() {
        return this.maxNonAlpha;
    }

    @Override
    public int getMaxNumeric() {
        return this.maxNumeric;
    }

    @Override
    public int getMaxUpperCase() {
        return this.maxUpperCase;
    }

    @Override
    public int getMinAge() {
        return this.minAge;
    }

    @Override
    public int getMinAlpha() {
        return this.minAlpha;
    }

    @Override
    public int getMinLength() {
        return this.minLength;
    }

    @Override
    public int getMinLowerCase() {
        return this.minLowerCase;
    }

    @Override
    public int getMinNonAlpha() {
        return this.minNonAlpha;
    }

    @Override
    public int getMinNumeric() {
        return this.minNumeric;
    }

    @Override
    public int getMinUpperCase() {
        return this.minUpperCase;
    }

    @Override
    public boolean isCacheEnabled() {
        return this.cacheEnabled;
    }

    @Override
    public boolean isSequenceAllowed() {
        return this.sequenceAllowed;
    }

    @Override
    public String toString() {
        logger.info("-->");
        long startTime = System.currentTimeMillis();

        StringBuffer buffer = new StringBuffer("PasswordPolicy (");
        int minLength = getMinLength();
        int maxLength = getMaxLength();
        int minUpperCase = getMinUpperCase();
        int minLowerCase = getMinLowerCase();
        int minNumber = getMinNumeric();
        int minAlpha = getMinAlpha();
        int minSpecial = getMinNonAlpha();
        int maxUpperCase = getMaxUpperCase();
        int maxLowerCase = getMaxLowerCase();
        int maxNumber = getMaxNumeric();
        int maxAlpha = getMaxAlpha();
        int maxSpecial = getMaxNonAlpha();
        int minAge = getMinAge();
        int maxAge = getMaxAge();
        int maxHistory = getMaxHistory();
        buffer.append("Must be between " + minLength + "-" + maxLength + " characters");
        if (minUpperCase > 0) {
            buffer.append(", with at least " + minUpperCase + " uppercase letter");
        }
        if (minUpperCase > 1) {
            buffer.append("s");
        }
        if (minLowerCase > 0) {
            buffer.append(", with at least " + minLowerCase + " lowercase letter");
        }
        if (minLowerCase > 1) {
            buffer.append("s");
        }
        if (minNumber > 0) {
            buffer.append(", with at least " + minNumber + " digit");
        }
        if (minNumber > 1) {
            buffer.append("s");
        }
        if (minAlpha > 0) {
            buffer.append(", with at least " + minAlpha + " letter");
        }
        if (minAlpha > 1) {
            buffer.append("s");
        }
        if (minSpecial > 0) {
            buffer.append(", with at least " + minSpecial + " special character");
        }
        if (minSpecial > 1) {
            buffer.append("s");
        }
        if (maxUpperCase < maxLength) {
            buffer.append(", with maximum " + maxUpperCase + " uppercase letter");
        }
        if (maxUpperCase != 1 && maxUpperCase < maxLength) {
            buffer.append("s");
        }
        if (maxLowerCase < maxLength) {
            buffer.append(", with maximum " + maxLowerCase + " lowercase letter");
        }
        if (maxLowerCase != 1 && maxLowerCase < maxLength) {
            buffer.append("s");
        }
        if (maxNumber < maxLength) {
            buffer.append(", with maximum " + maxNumber + " digit");
        }
        if (maxNumber != 1 && maxNumber < maxLength) {
            buffer.append("s");
        }
        if (maxAlpha < maxLength) {
            buffer.append(", with maximum " + maxAlpha + " letter");
        }
        if (maxAlpha != 1 && maxAlpha < maxLength) {
            buffer.append("s");
        }
        if (maxSpecial < maxLength) {
            buffer.append(", with maximum " + maxSpecial + " special character");
        }
        if (maxSpecial != 1 && maxSpecial < maxLength) {
            buffer.append("s");
        }
        if (minAge > 0) {
            buffer.append(", password minimum age " + minAge + " day");
        }
        if (minAge > 1) {
            buffer.append("s");
        }
        if (maxAge > 0) {
            buffer.append(", password maximum age " + maxAge + " day");
        }
        if (maxAge > 1) {
            buffer.append("s");
        }
        if (maxHistory > 0) {
            buffer.append(", cannot reuse previous " + maxHistory + " password");
        }
        if (maxHistory > 1) {
            buffer.append("s");
        }
        if (!this.sequenceAllowed) {
            buffer.append(", no sequential characters allowed");
        }

        StringBuffer append = buffer.append(")").append(" and with " + getLockPolicy().toString());

        logger.info("--< in {} ms.", System.currentTimeMillis() - startTime);
        return append.toString();
    }

    @Override
    public void verifyPassword(char[] password) throws InternalException, UnsupportedDeviceException, LostCredentialsException, AuthenticationException, PasswordExpiredException, FingerprintAuthenticationRequiredException, FingerprintNotEnrolledException, PasswordRequiredException, InvalidParameterException {
        logger.info("-->");
        long startTime = System.currentTimeMillis();

        try {
            ParameterChecks.checkChars(this.session, "password", password, ValueFormat.PASSWORD, 0, 128, true);
        } catch (ParameterValueFault | ParameterCheckFault asnex) {
            logger.error("--< (InvalidParameterException) {} ", asnex.getMessage());
            throw new InvalidParameterException(asnex.getParameter(), asnex.getMessage());
        }

        try {
            StoredPolicy parser = openParser();
            if (parser instanceof PasswordStoredPolicy) {
                PasswordStoredPolicy parserTimerObject = (PasswordStoredPolicy) parser;
                if (parserTimerObject.isCacheEnabled()) {
                    ProtectionParameter generator = ProtectionParameters.createForPolicy(this.context, this.storeName, KeyStores.getDefaultProvider(), parser, password);
                    StoredKey.Handle keyName = null;
                    SecureKeyStore keyStore = getKeyStore();
                    StoredKey.Handle[] keys = keyStore.findKeys(new KeyAttribute[]{new KeyAttribute("KeyAlgorithm", "RSA".toCharArray())});
                    int length = keys.length;
                    int i = 0;
                    boolean isFound = false;
                    while (true) {
                        if (i < length) {
                            StoredKey.Handle key = keys[i];
                            if (parser.getPolicyId().equals(keyStore.getKeyPolicyId(key))) {
                                isFound = true;
                                keyName = key;
                                break;
                            }
                            i++;
                        } else {
                            break;
                        }
                    }
                    if (isFound) {
                        getKeyStore().updateProtection(keyName, generator);
                        // keep the password in the volatile store for the policy's cache timeout
                        SecureKeyStore tmpKeyStore = KeyStores.openStoreOfType("volatile", this.context, storeName);
                        StoredPolicy parserDLSeq = tmpKeyStore.getPolicy(PasswordCache.TAG);
                        Map<String, String> searchParams = new HashMap<>();
                        searchParams.put("timeout", Integer.valueOf(parserTimerObject.getCacheTimeout()).toString());
                        tmpKeyStore.setParameters(searchParams);
                        generator = ProtectionParameters.createForPolicy(this.context, tmpKeyStore.getName(), KeyStores.getDefaultProvider(), parserDLSeq, null);

                        tmpKeyStore.storeSecret(parserTimerObject.getPolicyId().toString(), new KeyAttribute[]{new KeyAttribute("useTimer", "".toCharArray())}, new String(password).getBytes(), generator);
                    } else {
                        throw new UnsupportedOperationException();
                    }

                    return;
                }
            }
            throw new UnsupportedOperationException();
        } catch (KeyLookupFault gnex) {
            logger.error("<-- (InternalException) Password incorrect", gnex);
            throw new InternalException(gnex.getMessage());
        } catch (KeyAccessFault hnsex) {
            logger.error("<-- (InternalException) Password incorrect", hnsex);
            throw new InternalException(hnsex.getMessage());
        } catch (UnsupportedDeviceFault unex) {
            logger.error("<-- (UnsupportedDeviceException) Password incorrect", unex);
            throw new UnsupportedDeviceException(unex.getMessage());
        } catch (WipedKeyStoreFault wksex) {
            logger.error("<-- (LostCredentialsException) Password incorrect", wksex);
            throw new LostCredentialsException(wksex.getMessage());
        } catch (StoreAccessFault dvsex) {
            logger.error("<-- (InternalException) Password incorrect", dvsex);
            throw new InternalException(dvsex.getMessage(), dvsex);
        } catch (StoreOpenFault pnfe) {
            logger.error("<-- (InternalException) Password incorrect", pnfe);
            throw new InternalException(pnfe.getMessage(), pnfe);
        } catch (PolicyAccessFault npse) {
            logger.error("<-- (InternalException) Password incorrect", npse);
            throw new InternalException(npse.getMessage());
        } catch (AuthenticationFault aex) {
            logger.error("<-- (AuthenticationException) Password incorrect", aex);
            throw new AuthenticationException(aex.getMessage(), aex.getFailureDetail());
        } catch (PasswordExpiredFault e) {
            logger.error("<-- (PasswordExpiredException) Password expired", e);
            throw new PasswordExpiredException(e.getMessage(), e.getExpiryDate().getTime());
        } catch (InvalidPasswordFault dvsepwdex) {
            logger.error("<-- (InternalException) Password incorrect", dvsepwdex);
            throw new InternalException(dvsepwdex.getMessage());
        } catch (InvalidParameterFault invparex) {
            logger.error("<-- (InvalidParameterException) Password incorrect", invparex);
            throw new InvalidParameterException(new Parameter(invparex.getParameterName(), null), invparex.getMessage());
        } catch (FingerprintRequiredFault fperex) {
            logger.error("<-- (FingerprintAuthenticationRequiredException) Password incorrect", fperex);
            throw new FingerprintAuthenticationRequiredException(fperex.getMessage());
        } catch (FingerprintNotEnrolledFault fnenex) {
            logger.error("<-- (FingerprintNotEnrolledException) Password incorrect", fnenex);
            throw new FingerprintNotEnrolledException(fnenex.getMessage());
        } catch (PasswordRequiredFault e2) {
            logger.error("<-- (PasswordRequiredException) Password incorrect", e2);
            throw new PasswordRequiredException(e2.getMessage());
        } finally {
            logger.info("--< in {} ms.", System.currentTimeMillis() - startTime);
        }
    }
}
