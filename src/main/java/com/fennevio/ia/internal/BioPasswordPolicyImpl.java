/*
 * Password protection policy with biometric unlocking added on top of PasswordPolicyImpl.
 * Biometric work goes to the inherited bioDelegate field, which is cast to BioPasswordManager on
 * every call. Public methods follow one pattern: check arguments with ParameterChecker against
 * keyInfo, call the delegate or the superclass, translate internal exceptions one to one into the
 * service exceptions in the throws clause, and log entry and elapsed time. changePassword runs its
 * delegate call under a static lock shared by all instances. verifyPassword with an empty password
 * has the delegate supply the password, which then goes through the superclass check.
 */
package com.fennevio.ia.internal;

import android.content.Context;

import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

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
import com.fennevio.ia.service.protectionpolicy.BioAuthenticationState;
import com.fennevio.ia.service.protectionpolicy.BioPasswordPolicy;
import com.fennevio.ia.service.protectionpolicy.LockPolicy;
import com.fennevio.ia.service.protectionpolicy.ProtectionPolicy;
import com.fennevio.ia.service.protectionpolicy.ProtectionPolicyId;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BioPasswordPolicyImpl extends PasswordPolicyImpl implements BioPasswordPolicy {
    /**
     * Static, so every instance shares one monitor and changePassword delegate calls never overlap
     * across policies of this class.
     */
    private static Object lock = new Object();
    private static final Logger logger = LoggerFactory.getLogger(BioPasswordPolicyImpl.class);
    /**
     * Validator given to every ParameterChecker call; the constructor replaces the null starting
     * value before any method can use it.
     */
    private ParameterValidator keyInfo = null;

    /**
     * Forwards prompt setup for a Fragment host to the delegate; the delegate must be a
     * BioPasswordManager or the cast throws ClassCastException, and nothing beyond timing is added
     * here.
     */
    @Override
    public void setBiometricPrompt(Fragment fragment, BiometricPrompt.AuthenticationCallback authCallback, BiometricPrompt.PromptInfo promptInfo) {
        logger.info("-->");
        long startTimeMillis = System.currentTimeMillis();
        ((BioPasswordManager) this.bioDelegate).setBiometricPrompt(fragment, authCallback, promptInfo);
        long elapsedTimeMillis = System.currentTimeMillis() - startTimeMillis;
        logger.info("--< in {} ms.", elapsedTimeMillis);
    }

    /**
     * Same as the Fragment variant, for a prompt hosted directly by a FragmentActivity.
     */
    @Override
    public void setBiometricPrompt(FragmentActivity fragmentActivity, BiometricPrompt.AuthenticationCallback authCallback, BiometricPrompt.PromptInfo promptInfo) {
        logger.info("-->");
        long startTimeMillis = System.currentTimeMillis();
        ((BioPasswordManager) this.bioDelegate).setBiometricPrompt(fragmentActivity, authCallback, promptInfo);
        long elapsedTimeMillis = System.currentTimeMillis() - startTimeMillis;
        logger.info("--< in {} ms.", elapsedTimeMillis);
    }

    /**
     * All policy settings go to PasswordPolicyImpl unchanged; policyType, the default validator
     * and the biometric delegate are assigned after super, so these are the values that remain.
     */
    public BioPasswordPolicyImpl(Context context, String property, ProtectionPolicyId id, LockPolicy policy, int expirationPeriod,
                                 int rotationPeriod, int notificationPeriod, int securityLevel, int fpAttemptThreshold,
                                 int passwordHistorySize, int maskingKeyAlgorithm, int wrappingKeyAlgorithm,
                                 int hashAlgorithm, int minLength, int minLowercaseCount, int minUppercaseCount,
                                 int minNumericCount, int minSpecialCount, long creationDate, int maxRepeatCount,
                                 boolean emailNotificationEnabled, int alphabetRestriction,
                                 boolean checksumEnabled, BioPasswordManager delegate) {
        super(context, property, id, policy, expirationPeriod, rotationPeriod, notificationPeriod,
                securityLevel, fpAttemptThreshold, passwordHistorySize, maskingKeyAlgorithm, wrappingKeyAlgorithm, hashAlgorithm, minLength, minLowercaseCount, minUppercaseCount, minNumericCount, minSpecialCount, creationDate, maxRepeatCount, emailNotificationEnabled, alphabetRestriction, checksumEnabled);
        this.policyType = ProtectionPolicy.PolicyType.BIOPASSWORD.name();
        this.keyInfo = new DefaultParameterValidator();
        this.bioDelegate = delegate;

    }

    /**
     * Validation runs before the lock is taken, so malformed input fails without waiting on other
     * callers; the change itself runs in the delegate under the static lock.
     */
    @Override
    public boolean changePassword(char[] oldPassword, char[] newPassword) throws
            AuthenticationException,
            PasswordNotYetUpdatableException,
            InvalidPasswordException,
            LostCredentialsException,
            InternalException,
            FingerprintAuthenticationRequiredException,
            UnsupportedDeviceException,
            FingerprintNotEnrolledException,
            PasswordRequiredException,
            InvalidParameterException {
        logger.info("-->");
        long startTimeMillis = System.currentTimeMillis();
        // The isDebugEnabled guard avoids building the KeyId string when debug logging is off.
        if (logger.isDebugEnabled()) logger.debug(new StringBuilder().append("--> KeyId=").append(this.getId()).toString());
        try {
            ParameterChecker.checkIdentifier(this.keyInfo, this.getId());
            // Both passwords use bounds 1 and 128 and false as the last flag, while
            // enableBioAuthentication and verifyPassword use 0 and true.
            ParameterChecker.checkPassword(this.keyInfo, "OldPassword", oldPassword, CharacterSets.PASSWORD, 1, 128, false);
            ParameterChecker.checkPassword(this.keyInfo, "NewPassword", newPassword, CharacterSets.PASSWORD, 1, 128, false);
        } catch (InvalidIdentifierException ex) {
            logger.error("<-- (InvalidIdentifierException) Cannot change password", ex);
            // An identifier failure is reported against a parameter named password with a null
            // value, carrying the validator's message.
            throw new InvalidParameterException(new Parameter("password", null), ex.getMessage());
        } catch (InvalidParamFormatException inpvalue) {
            logger.error("<-- (InvalidParamValueException) Cannot change password", inpvalue);
            throw new InvalidParameterException(inpvalue.getParameter(), inpvalue.getMessage());
        } catch (InvalidParamLengthException invpara) {
            logger.error("<-- (InvalidParamValueException) Cannot change password", invpara);
            throw new InvalidParameterException(invpara.getParameter(), invpara.getMessage());
        }

        // The finally block logs elapsed time, measured from before validation, whether the
        // delegate returns or throws; a validation failure above skips this log.
        synchronized (lock) {
            try {
                // The delegate's boolean result is returned as is.
                return ((BioPasswordManager) this.bioDelegate).changePassword(oldPassword, newPassword);
            } catch (InternalOperationException e) {
                logger.error("<-- (InternalErrorException) Cannot change password", e);
                throw new InternalException(e.getMessage());
            } catch (InternalErrorException e) {
                logger.error("<-- (InternalErrorException) Cannot change password", e);
                throw new InternalException(e.getMessage());
            } catch (FingerprintAuthRequiredException e) {
                logger.error("<-- (FingerprintAuthenticationRequiredException) Cannot change password", e);
                throw new FingerprintAuthenticationRequiredException(e.getMessage());
            } catch (DeviceNotSupportedException e) {
                logger.error("<-- (UnsupportedDeviceException) Cannot change password", e);
                throw new UnsupportedDeviceException(e.getMessage());
            } catch (NoFingerprintEnrolledException e) {
                logger.error("<-- (FingerprintNotEnrolledException) Cannot change password", e);
                throw new FingerprintNotEnrolledException(e.getMessage());
            } catch (ParameterException e) {
                logger.error("<-- (InvalidParameterException) Cannot change password", e);
                // Only the parameter name from the delegate's exception is kept; the reported
                // value is null.
                throw new InvalidParameterException(new Parameter(e.getParameterName(), null), e.getMessage());
            } catch (TimestampedException e) {
                logger.error("<-- (PasswordNotYetUpdatableException) Cannot change password", e);
                // The exception's stored time reaches the caller as epoch milliseconds.
                throw new PasswordNotYetUpdatableException(e.getMessage(), e.getDate().getTime());
            } catch (PasswordPolicyException e) {
                logger.error("<-- (InvalidPasswordException) Cannot change password", e);
                throw new InvalidPasswordException(e.getMessage());
            } catch (AuthenticationFailedException e) {
                logger.error("<-- (AuthenticationException) Password incorrect", e);
                // The tag from the internal exception is carried over with its message.
                throw new AuthenticationException(e.getMessage(), e.getTag());
            } catch (WipedKeyStoreException e) {
                logger.error("<--(WipedKeyStoreException) Cannot change password", e);
                // The delegate's message is replaced by a fixed text.
                throw new LostCredentialsException("Unable to retrieve previous secure data");
            } catch (NumberFormatException e) {
                logger.error("<-- (InternalException) Cannot change password", e);
                // An unchecked NumberFormatException from the change is turned into the checked
                // InternalException.
                throw new InternalException(e.getMessage());
            } catch (KeyOperationException e) {
                logger.error("<-- (InternalException) Cannot change password", e);
                throw new InternalException(e.getMessage());
            } catch (PasswordMissingException e) {
                logger.error("<-- (PasswordRequiredException) Cannot change password", e);
                throw new PasswordRequiredException(e.getMessage());
            } finally {
                long elapsedTimeMillis = System.currentTimeMillis() - startTimeMillis;
                logger.info("--< in {} ms.", elapsedTimeMillis);
            }
        }
    }

    /**
     * Turns biometric unlocking off by passing null to updateBioAuthentication; the cast binds
     * null to the char[] parameter. Elapsed time is logged only when the call succeeds.
     */
    @Override
    public void disableBioAuthentication() throws
            UnsupportedDeviceException,
            FingerprintNotEnrolledException,
            FingerprintAuthenticationRequiredException,
            InternalException,
            LostCredentialsException, AuthenticationException, PasswordExpiredException {
        logger.info("-->");
        long startTimeMillis = System.currentTimeMillis();
        try {
            ((BioPasswordManager) this.bioDelegate).updateBioAuthentication((char[]) null);
        } catch (InternalErrorException e) {
            logger.error("--< (InternalErrorException) Cannot disable bio authentication", e);
            throw new InternalException(e.getMessage());
        } catch (DeviceNotSupportedException e) {
            logger.error("--< (UnsupportedDeviceException) Cannot disable bio authentication", e);
            throw new UnsupportedDeviceException(e.getMessage());
        } catch (NoFingerprintEnrolledException e) {
            logger.error("--< (FingerprintNotEnrolledException) Cannot disable bio authentication", e);
            throw new FingerprintNotEnrolledException(e.getMessage());
        } catch (AuthenticationFailedException e) {
            logger.error("--< (AuthenticationException) Cannot disable bio authentication", e);
            throw new AuthenticationException(e.getMessage(), e.getTag());
        } catch (ExpiredPasswordException e) {
            logger.error("--< (PasswordExpiredException) Cannot disable bio authentication", e);
            throw new PasswordExpiredException(e.getMessage(), e.getExpiryDate().getTime());
        }
        long elapsedTimeMillis = System.currentTimeMillis() - startTimeMillis;
        logger.info("--< in {} ms.", elapsedTimeMillis);
    }

    /**
     * Validates the password with bounds 0 and 128 and flag true, then passes it to
     * updateBioAuthentication; errors are mapped as in disableBioAuthentication.
     */
    @Override
    public void enableBioAuthentication(char[] password) throws
            UnsupportedDeviceException,
            FingerprintNotEnrolledException,
            FingerprintAuthenticationRequiredException,
            InternalException,
            LostCredentialsException, AuthenticationException, PasswordExpiredException, InvalidParameterException {
        logger.info("-->");
        long startTimeMillis = System.currentTimeMillis();

        try {
            ParameterChecker.checkPassword(this.keyInfo, "password", password, CharacterSets.PASSWORD, 0, 128, true);
        } catch (InvalidParamLengthException | InvalidParamFormatException invpa) {
            logger.error("--< (InvalidParameterException) {} ", invpa.getMessage());
            throw new InvalidParameterException(invpa.getParameter(), invpa.getMessage());
        }

        try {
            ((BioPasswordManager) this.bioDelegate).updateBioAuthentication(password);
        } catch (InternalErrorException e) {
            logger.error("--< (InternalErrorException) Cannot enable bio authentication", e);
            throw new InternalException(e.getMessage());
        } catch (DeviceNotSupportedException e) {
            logger.error("--< (UnsupportedDeviceException) Cannot enable bio authentication", e);
            throw new UnsupportedDeviceException(e.getMessage());
        } catch (NoFingerprintEnrolledException e) {
            logger.error("--< (FingerprintNotEnrolledException) Cannot enable bio authentication", e);
            throw new FingerprintNotEnrolledException(e.getMessage());
        } catch (AuthenticationFailedException e) {
            logger.error("--< (AuthenticationException) Cannot enable bio authentication", e);
            throw new AuthenticationException(e.getMessage(), e.getTag());
        } catch (ExpiredPasswordException e) {
            logger.error("--< (PasswordExpiredException) Cannot enable bio authentication", e);
            throw new PasswordExpiredException(e.getMessage(), e.getExpiryDate().getTime());
        }
        long elapsedTimeMillis = System.currentTimeMillis() - startTimeMillis;
        logger.info("--< in {} ms.", elapsedTimeMillis);
    }

    /**
     * Returns the delegate's callback object unchanged; timing is the only added work.
     */
    @Override
    public Object getAuthenticationCallback() throws InternalException {
        logger.info("-->");
        long startTimeMillis = System.currentTimeMillis();
        Object callback = ((BioPasswordManager) this.bioDelegate).getAuthenticationCallback();
        long elapsedTimeMillis = System.currentTimeMillis() - startTimeMillis;
        logger.info("--< in {} ms.", elapsedTimeMillis);
        return callback;
    }

    /**
     * Passes the delegate's authenticator value straight through.
     */
    @Override
    public int getAuthorizedAuthenticator() {
        logger.info("-->");
        long startTimeMillis = System.currentTimeMillis();
        int authenticator = ((BioPasswordManager) this.bioDelegate).getAuthorizedAuthenticator();
        long elapsedTimeMillis = System.currentTimeMillis() - startTimeMillis;
        logger.info("--< in {} ms.", elapsedTimeMillis);
        return authenticator;
    }

    /**
     * Translates the delegate's BioState into the public BioAuthenticationState; because
     * NOT_ENABLED is the starting value, any delegate state other than the four mapped cases
     * yields NOT_ENABLED.
     */
    @Override
    public BioAuthenticationState getBioAuthenticationState() throws InternalException {
        logger.info("-->");
        long startTimeMillis = System.currentTimeMillis();
        BioAuthenticationState returnValue = BioAuthenticationState.NOT_ENABLED;

        try{
            BioPasswordManager.BioState fingerprintAuthState = ((BioPasswordManager) this.bioDelegate).getBioAuthenticationState();
            switch (fingerprintAuthState) {
                case ENABLED:
                    returnValue = BioAuthenticationState.ENABLED;
                    break;
                case NOT_CAPABLE:
                    returnValue = BioAuthenticationState.NOT_CAPABLE;
                    break;
                case NOT_ENROLLED:
                    returnValue = BioAuthenticationState.NOT_ENROLLED;
                    break;
                case INVALID_KEY:
                    returnValue = BioAuthenticationState.INVALID_KEY;
                    break;
            }
        }catch(DeviceNotSupportedException e){
            // Both delegate failures surface as InternalException, and the finally block still
            // logs elapsed time.
            throw new InternalException(e.getMessage());
        }catch(InternalErrorException e){
            throw new InternalException(e.getMessage());
        }
        finally{
            long elapsedTimeMillis=System.currentTimeMillis() -startTimeMillis;
            logger.info("--< in {} ms.",elapsedTimeMillis);
        }
        return returnValue;
    }

    /**
     * Forwards the reset to the delegate with no checks or exception translation.
     */
    @Override
    public void resetBiometricPrompt() {
        logger.info("-->");
        long startTimeMillis = System.currentTimeMillis();
        ((BioPasswordManager) this.bioDelegate).resetBiometricPrompt();
        long elapsedTimeMillis = System.currentTimeMillis() - startTimeMillis;
        logger.info("--< in {} ms.", elapsedTimeMillis);
    }


    /**
     * CharArrays.isEmpty picks the path: a typed password is validated and checked by
     * PasswordPolicyImpl.verifyPassword; otherwise the delegate supplies the password through
     * getPasswordSalt.
     */
    @Override
    public void verifyPassword(char[] password) throws
            InternalException,
            UnsupportedDeviceException,
            LostCredentialsException, AuthenticationException, PasswordExpiredException, FingerprintAuthenticationRequiredException, FingerprintNotEnrolledException, PasswordRequiredException, InvalidParameterException {
        logger.info("-->");
        long startTimeMillis = System.currentTimeMillis();
        boolean verifyBiometric = CharArrays.isEmpty(password);
        if (!verifyBiometric) {
            try {
                ParameterChecker.checkPassword(this.keyInfo, "password", password, CharacterSets.PASSWORD, 0, 128, true);
            } catch (InvalidParamLengthException | InvalidParamFormatException invpa) {
                logger.error("--< (InvalidParameterException) {} ", invpa.getMessage());
                throw new InvalidParameterException(invpa.getParameter(), invpa.getMessage());
            }

            // Superclass exceptions propagate unchanged here, and elapsed time is logged only on
            // this path when verification returns.
            super.verifyPassword(password);
            long elapsedTimeMillis = System.currentTimeMillis() - startTimeMillis;
            logger.info("--< in {} ms.", elapsedTimeMillis);
        } else {
            // no password given: verify the one supplied by the biometric manager
            try {
                // Failures from the delegate or the superclass check are mapped below;
                // FingerprintAuthenticationRequiredException and PasswordRequiredException are
                // rebuilt without the original message, and AuthenticationException without a tag.
                super.verifyPassword(((BioPasswordManager) this.bioDelegate).getPasswordSalt());
            } catch (FingerprintAuthRequiredException e) {
                logger.error("<-- (FingerprintAuthenticationRequiredException) Cannot verify password", e);
                throw new FingerprintAuthenticationRequiredException();
            } catch (DeviceNotSupportedException e) {
                logger.error("<-- (UnsupportedDeviceException) Cannot verify password", e);
                throw new UnsupportedDeviceException(e.getMessage());
            } catch (NoFingerprintEnrolledException e) {
                logger.error("<-- (FingerprintNotEnrolledException) Cannot verify password", e);
                throw new FingerprintNotEnrolledException(e.getMessage());
            } catch (PasswordMissingException e) {
                logger.error("<-- (PasswordRequiredException) Cannot verify password", e);
                throw new PasswordRequiredException();
            } catch (AuthenticationFailedException e) {
                logger.error("<-- (AuthenticationException) Cannot verify password", e);
                throw new AuthenticationException(e.getMessage());
            }

        }
    }
}
