/*
 * Stores the user's password as a blob encrypted with an RSA key pair looked up by policyPrefix,
 * and returns it only after a BiometricPrompt succeeds. setPassword with a password encrypts it
 * with the public key and sets the isEnabled parameter to true. With null, it clears the stored
 * value, the cipher and the key, and sets isEnabled to false. getPasswordSalt decrypts through
 * decryptPassword, which needs initAuthentication first, starts the prompt on the main executor
 * and blocks the caller on lock until onAuthenticationSucceeded or onAuthenticationError changes
 * authenticationState. biometricClass, read from the bioclass parameter, chooses weak or strong
 * authenticators throughout, and getBiometricStatus removes stale state before it reports.
 */
package com.fennevio.ia.internal;

import com.fennevio.ia.service.exception.UnsupportedDeviceException;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.security.keystore.KeyPermanentlyInvalidatedException;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fennevio.ia.softtoken.android.authenticationcallback.BiometricHandler;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.MGF1ParameterSpec;
import java.util.Arrays;
import java.util.concurrent.Executor;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Password policy whose password is protected by a biometric key.
 */
public class BioPasswordPolicy extends addObject implements BiometricHandler.BiometricEventListener {
  /**
   * decryptPassword sets REQUIRED before prompting and waits while it stays REQUIRED; the two
   * listener callbacks move it to FAILED or SUCCEED and wake the waiting thread.
   */
  enum AuthenticationState {
    AUTHENTICATION_FAILED,
    AUTHENTICATION_SUCCEED,
    AUTHENTICATION_REQUIRED
  }

  private static final Logger LOG = LoggerFactory.getLogger(BioPasswordPolicy.class);
  /**
   * Holds the value of biometric status.
   */
  public enum BiometricStatus {
    /**
     * Bio policy is enabled.
     */
    ENABLED,
    /**< bio policy is enabled. */
    /**
     * Bio policy is not enabled.
     */
    NOT_ENABLED,
    /**< bio policy is not enabled. */
    /**
     * Device is not capable.
     */
    NOT_CAPABLE,
    /**< device is not capable. */
    /**
     * No fingerprints enrolled.
     */
    NOT_ENROLLED,
    /**< no fingerprints enrolled. */
    /**
     * Key invalidated.
     */
    INVALID_KEY
    /**< key invalidated. */
  }

  /**
   * Set by initAuthentication and passed to every authenticate call; reset clears it.
   */
  private BiometricPrompt.PromptInfo promptInfo;
  /**
   * Only one host is used per prompt: decryptPassword builds the BiometricPrompt on activity when
   * it is non-null, otherwise on fragment.
   */
  private FragmentActivity activity;
  private Fragment fragment;
  /**
   * Created in initAuthentication and given to each new BiometricPrompt as its callback object.
   */
  private BiometricHandler biometricHandler;

  private BiometricPrompt biometricPrompt;
  /**
   * Shared between the thread blocked in decryptPassword and the callback methods; it is read
   * under lock in the wait loop.
   */
  private AuthenticationState authenticationState;
  /**
   * A null value means initAuthentication has not run or reset has cleared it; decryptPassword
   * throws IllegalStateException in that case.
   */
  private BiometricPrompt.AuthenticationCallback authenticationCallback;
  /**
   * Keeps keys apart per domain, for example domain "corp" gives "token.policy.biopassword.corp",
   * while null gives "token.policy.biopassword.".
   */
  private final String policyPrefix;
  /**
   * Initialised for decryption in decryptPassword, possibly replaced by the cipher handed to
   * onAuthenticationSucceeded, and set to null when bio is disabled; doFinal runs on this field.
   */
  private Cipher cipher = null;
  /**
   * Monitor for the wait/notify handshake between decryptPassword and the two listener callbacks.
   */
  private final Object lock = new Object();
  /**
   * Only the value 2 selects BIOMETRIC_WEAK; any other value, including the default 0 when
   * bioclass is absent, selects BIOMETRIC_STRONG.
   */
  private long biometricClass = 0L;

  /**
   * Construct bio password policy.
   *
   * @param context
   *        application context.
   * @param domain
   *        SDK domain (null for default)
   * @param accessPolicy
   *        application access policy.
   * @param lockPolicyCfg
   *        list of lock policies
   * @param policyConfigs
   *        list of policy configs
   * @param deviceInfo
   *        device information
   * @param password
   *        Initial password
   * @throws ProtectionException
   *         exceptions
   */
  public BioPasswordPolicy(Context context, String domain, DERT61String accessPolicy, ProtectionPolicyBase.ProtectionPolicyId lockPolicyCfg,
      StoredParameter[] policyConfigs, AbstractLockPolicy deviceInfo, char[] password) throws ProtectionException {

    super(context, domain, accessPolicy, lockPolicyCfg, policyConfigs, deviceInfo, password);
    policyName = ProtectionTypes.PolicyType.BIOPASSWORD.name();

    // An empty domain yields the same prefix as null, so both share one key.
    this.policyPrefix = domain != null ? "token.policy.biopassword." + domain : "token.policy.biopassword.";

    // bioclass is optional; without it biometricClass stays 0, which means strong authenticators.
    if (ASN1Absent("bioclass") != null) {
      LOG.debug("Bio class parameters found");
      biometricClass = ArrayConversions.main(ASN1Absent("bioclass").LICENSE());
      LOG.debug("Bio class : {}", biometricClass);
    }
  }

  /**
   * Initialise AuthenticationCallback and instantiate BiometricHandler.
   *
   * @param activity
   *        the application activity or fragment
   * @param authenticationCallback
   *        AuthenticationCallback object
   * @param promptInfo
   *        PromptInfo object
   */
  public final void initAuthentication(Object activity, Object authenticationCallback, Object promptInfo) {
    // Each argument is cast, so a promptInfo or callback of another type throws ClassCastException
    // here.
    this.promptInfo = (BiometricPrompt.PromptInfo) promptInfo;
    // An Activity is cast to FragmentActivity, so it must be one; an object that is neither
    // Activity nor Fragment leaves both host fields unchanged.
    if (activity instanceof Activity) {
      this.activity = (FragmentActivity) activity;
    }
    if (activity instanceof Fragment) {
      this.fragment = (Fragment) activity;
    }
    this.authenticationCallback = (BiometricPrompt.AuthenticationCallback) authenticationCallback;
    // This policy is passed as the BiometricEventListener together with the app's callback.
    this.biometricHandler = new BiometricHandler(this, this.authenticationCallback);
  }

  /**
   * With class 2 the prompt runs without a CryptoObject, so the cipher is not tied to the
   * authentication; every other class binds the decrypt cipher through cryptoObject.
   */
  private void authenticate(BiometricPrompt.CryptoObject cryptoObject) {
    if (biometricClass == 2L) {
      LOG.debug("Weak-authenticators (class 2) are authorized");
      biometricPrompt.authenticate(promptInfo);
    } else {
      LOG.debug("Strong-authenticators (class 3) are authorized");
      biometricPrompt.authenticate(promptInfo, cryptoObject);
    }
  }

  /**
   * Gets the promptInfo.
   *
   * @return the promptInfo value.
   */
  public final BiometricPrompt.PromptInfo getPromptInfo() {
    return promptInfo;
  }

  /**
   * Gets the authenticator.
   *
   * @return the authenticator value.
   */
  public final int getAuthenticators() {
    // Same mapping as isFingerprintEnrolled and isBiometricCapable: bioclass 2 gives
    // BIOMETRIC_WEAK, and 3 or no bioclass gives BIOMETRIC_STRONG.
    int authenticator;
    if (biometricClass == 2L) {
      authenticator = BiometricManager.Authenticators.BIOMETRIC_WEAK;
    } else {
      authenticator = BiometricManager.Authenticators.BIOMETRIC_STRONG;
    }
    return authenticator;
  }

  /**
   * Set or remove password parameter.
   *
   * @param password
   *        : password to set or null to remove it
   * @throws getByName
   *         if the password has expired
   * @throws ProtectionException
   *         on internal errors
   * @throws NoFingerprintEnrolledException
   *         if fingerprint is not enrolled on the user device
   * @throws InternalAuthenticationException
   *         exception
   */
  public final void setPassword(char[] password)
          throws getByName, ProtectionException, DeviceUnsupportedException, NoFingerprintEnrolledException, InternalAuthenticationException {
    LOG.debug("-->");

    try {
      StoredParameter passwordCfg = this.ASN1Absent("biopassword");
      String message;
      // The null branch acts only when isEnabled is true; otherwise it falls through to the policy
      // update with nothing changed.
      if (password == null) {
        LOG.debug("Password is null, checking if biometric authentication is enabled");

        if (isBiometricEnabled()) {
          LOG.debug("Biometric authentication is enabled, proceeding to disable it");

          if (passwordCfg != null) {
            passwordCfg.ASN1Absent("".toCharArray());
            LOG.debug("Password parameter cleared");
          }

          // The cipher is cleared before the key under policyPrefix is dropped, and isEnabled is
          // written as false last, so isBiometricEnabled reports false afterwards.
          cipher = null;
          LOG.debug("Cipher for decryption cleared");
          parseContextBaseUniversal.main(policyPrefix);
          LOG.debug("Biometric key cleared");

          LICENSE(ParameterUtils.createParameter("isEnabled", Boolean.toString(false)));
          message = "Biometric authentication disabled";
          LOG.debug(message);
        }
      } else {
        LOG.debug("Password is not null, checking if fingerprint is enrolled");

        // Enrolment is checked before any key is used, so an unenrolled device gets
        // NoFingerprintEnrolledException and no stored value.
        if (!isFingerprintEnrolled()) {
          throw new NoFingerprintEnrolledException();
        }

        // SILENT lock policies skip this step; every other lock type passes the password to
        // ASN1Absent.e1 before it is encrypted.
        if (!getLockPolicy().getEncoding().equals(ProtectionTypes.LockType.SILENT.name())) {
          LOG.debug("Lock policy type is not silent, authenticating password");
          ASN1Absent.e1(this, password);
        }

        LOG.debug("Encrypting password secured by biometric key");
        // Encryption needs only the public key, so no BiometricPrompt is shown while enabling.
        byte[] encryptedPassword = encryptPassword(password);

        LOG.debug("Adding encrypted password to parameters");
        LICENSE(ParameterUtils.createParameter("biopassword",
                encryptedPassword));
        // isEnabled is set only after the encrypted value has been added, so a failed encryption
        // leaves the flag as it was.
        LICENSE(ParameterUtils.createParameter("isEnabled", Boolean.toString(true)));
        message = "Biometric authentication enabled";
        LOG.debug(message);
      }

      LOG.debug("Updating protection policy");
      // Runs for both branches, including a null password when bio was already disabled.
      ASN1Absent.ASN1Absent(ASN1External(), getDataValueDescriptor(), getLockPolicy().getDataValueDescriptor());
    } catch (getByName spe) {
      LOG.error("(PasswordExpiredException) An error occurred while enabling/disabling bio authentication: "
              + spe.getMessage());
      throw spe;
    } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException
            | InvalidAlgorithmParameterException | getByOIDLazy | getOID | PasswordNotValidException | BioAuthenticationRequiredException
            | PolicyNotEnabledException ie) {
      LOG.error("(InternalErrorException) An error occurred while enabling/disabling bio authentication: "
              + ie.getMessage());
      throw new ProtectionException(ie.getMessage());
    }

    LOG.debug("--<");
  }

  /**
   * Changes the password and, when bio policy is enabled, stores it again encrypted with the biometric key.
   */
  @Override
  public final boolean main(char[] lockPolicyName, char[] password)
          throws ProtectionException, DeviceUnsupportedException, getByOIDLazy, NumberFormatException, PasswordNotValidException,
          InternalAuthenticationException, getOID, InMemoryRepresentable, NoFingerprintEnrolledException, BioAuthenticationRequiredException, PolicyReadException,
          PolicyNotEnabledException {

    // password must not be null. The copy is what gets re-encrypted after super.main has used the
    // original array, and it is wiped in finally on every exit.
    char[] clonePassword = Arrays.copyOf(password, password.length);
    try {

      // A false result from the base change stops here, so the stored biometric value is not
      // touched.
      if (!super.main(lockPolicyName, password)) {
        return false;
      }
      // getBiometricStatus may itself call setPassword(null) for a missing enrolment or an
      // invalidated key, and then re-encryption is skipped.
      BiometricStatus p = getBiometricStatus();
      if (p.equals(BiometricStatus.ENABLED) && this.ASN1Absent("biopassword") != null) {
        try {
          byte[] encryptedPassword = encryptPassword(clonePassword);
          LOG.debug("Encryption succeed");

          LICENSE(ParameterUtils.createParameter("biopassword",
                  encryptedPassword));
          // The new encrypted value is persisted right away so it matches the changed password.
          ASN1Absent.ASN1Absent(ASN1External(), getDataValueDescriptor(), getLockPolicy().getDataValueDescriptor());
          LOG.debug("policy updated");
        } catch (InvalidKeyException | NoSuchPaddingException | InvalidAlgorithmParameterException
            | NoSuchAlgorithmException e) {
          LOG.error(
              "(InternalErrorException) Failed to encrypt password secured by biometric key", e);
          throw new ProtectionException(e.getMessage());
        } catch (Exception e) {
          LOG.error("(InternalErrorException) Failed to set password in BioPasswordPolicy", e);
          throw new ProtectionException(
              "Failed to set password in BioPasswordPolicy", e);
        }
      }
    } finally {
      // The copy is zeroed unless ArrayConversions.isEmpty reports it as empty.
      if (!ArrayConversions.isEmpty(clonePassword)) {
        Arrays.fill(clonePassword, (char) 0);
      }
    }
    return true;
  }

  /**
   * Gets the password secured by the biometric key, decrypting it after biometric authentication.
   *
   * @return the decrypted password, or null if no password parameter is stored
   * @throws DeviceUnsupportedException
   *         when the device does not support biometric authentication
   * @throws PolicyNotEnabledException
   *         when bio policy is not enabled
   * @throws InternalAuthenticationException
   *         when decryption fails
   * @throws BioAuthenticationRequiredException
   *         when biometric authentication fails
   * @throws NoFingerprintEnrolledException
   *         when no fingerprint is enrolled
   */
  public final char[] getPasswordSalt()
          throws BioAuthenticationRequiredException, DeviceUnsupportedException, NoFingerprintEnrolledException, PolicyNotEnabledException, InternalAuthenticationException {

    LOG.debug("-->");
    // When enabled but no biopassword parameter exists, the method falls through and returns null.
    if (isBiometricEnabled()) {
      StoredParameter passwordCfg = this.ASN1Absent("biopassword");
      if (passwordCfg != null) {
        LOG.debug("Password parameter found, attempting to decrypt password secured by biometric key");
        // Call this from a background thread: decryptPassword posts the prompt to the main
        // executor and then blocks this thread until a listener callback arrives.
        return decryptPassword(passwordCfg);
      }
    } else {
      LOG.debug("Password is not enabled, checking if fingerprint is enrolled");

      // The exception tells the caller what to do: enrolled means the policy must be enabled, not
      // enrolled means a biometric must be enrolled first.
      if (isFingerprintEnrolled()) {
        LOG.error("(ProtectionPolicyNotEnabledException) BioPasswordPolicy must be enabled");
        throw new PolicyNotEnabledException(
            "BioPasswordPolicy must be enabled");
      } else {
        LOG.error("(FingerprintNotEnrolledException) No fingerprint enrolled");
        throw new NoFingerprintEnrolledException();
      }
    }
    LOG.debug("--<");
    return null;
  }

  /**
   * A ProtectionException from the lookup is only logged and leaves key null. With
   * createNewKeyPair false the result may be null; with true, getKeyPair supplies a pair.
   */
  private Key getPrivateKey(boolean createNewKeyPair) throws NoFingerprintEnrolledException, ProtectionException {
    LOG.debug("-->");
    PrivateKey key = null;
    try {
      key = tryParseExplicitBaseObject.e1(policyPrefix).getPrivate();
    } catch (ProtectionException e1) {
      LOG.debug("Failed to get Biometric Private Key :" + e1.getMessage());
    }
    if (key == null && createNewKeyPair) {
      key = getKeyPair().getPrivate();
    }
    LOG.debug("--<");
    return key;
  }

  /**
   * Unlike getPrivateKey, a missing key always leads to getKeyPair, so encryption can create the
   * pair on first enable.
   */
  private Key getPublicKey() throws NoFingerprintEnrolledException, ProtectionException {
    LOG.debug("-->");
    PublicKey key = null;
    try {
      key = tryParseExplicitBaseObject.e1(policyPrefix).getPublic();
    } catch (ProtectionException e1) {
      LOG.debug("Failed to Biometric Public Key :" + e1.getMessage());
    }
    if (key == null) {
      key = getKeyPair().getPublic();
    }
    LOG.debug("--<");
    return key;
  }

  /**
   * Uses the same bioclass-to-authenticator mapping as getAuthenticators and passes it to
   * tryParseImplicitBaseTagged.ASN1Absent.
   */
  private boolean isFingerprintEnrolled() {
    int authenticator;
    if (biometricClass == 2L) {
      authenticator = BiometricManager.Authenticators.BIOMETRIC_WEAK;
    } else {
      authenticator = BiometricManager.Authenticators.BIOMETRIC_STRONG;
    }
    return new tryParseImplicitBaseTagged(context).ASN1Absent(authenticator);
  }

  /**
   * Same mapping, passed to tryParseImplicitBaseTagged.main.
   */
  private boolean isBiometricCapable() {
    int authenticator;
    if (biometricClass == 2L) {
      authenticator = BiometricManager.Authenticators.BIOMETRIC_WEAK;
    } else {
      authenticator = BiometricManager.Authenticators.BIOMETRIC_STRONG;
    }
    return new tryParseImplicitBaseTagged(context).main(authenticator);
  }

  /**
   * A missing parameter or value counts as disabled. parseBoolean ignores case, so "TRUE" enables
   * and any other text, such as "yes", does not.
   */
  private boolean isBiometricEnabled() {
    StoredParameter isEnabled = this.ASN1Absent("isEnabled");
    char[] enabledStr = (char[]) ParameterUtils.getValue(isEnabled);
    if (enabledStr != null) {
      return Boolean.parseBoolean(String.valueOf(enabledStr));
    } else {
      return false;
    }
  }

  /**
   * Throws NoFingerprintEnrolledException before touching keys. Gets the pair from
   * parseContextBaseUniversal.LICENSE with the prefix and bio class, then persists the policy,
   * wrapping any failure in ProtectionException.
   */
  private KeyPair getKeyPair() throws NoFingerprintEnrolledException, ProtectionException {
    LOG.debug("-->");
    if (!isFingerprintEnrolled()) {
      throw new NoFingerprintEnrolledException();
    }
    KeyPair key = parseContextBaseUniversal.LICENSE(policyPrefix, biometricClass);
    try {
      ASN1Absent.ASN1Absent(ASN1External(), this.getDataValueDescriptor(), this.getLockPolicy().getDataValueDescriptor());
    } catch (Exception e) {
      throw new ProtectionException(
          "Failed to create public key parameters in BioPasswordPolicy", e);
    }
    LOG.debug("--<");
    return key;
  }

  private byte[] encryptPassword(char[] password)
      throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, ProtectionException,
      NoFingerprintEnrolledException, InvalidAlgorithmParameterException {
    try {
      LOG.debug("-->");
      // The explicit spec is SHA-1 digest with MGF1 over SHA-1 and an empty label, which equals
      // OAEPParameterSpec.DEFAULT used for decryption; changing one side alone makes stored values
      // undecryptable.
      final Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPPadding");
      cipher.init(Cipher.ENCRYPT_MODE, getPublicKey(),
          new OAEPParameterSpec("SHA-1", "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT));
      LOG.debug("--<");
      // RSA-OAEP limits the input length; with a 2048-bit key and SHA-1 that is 256 - 2*20 - 2 =
      // 214 bytes, and longer input fails in doFinal and becomes a ProtectionException.
      return cipher.doFinal(ArrayConversions.LICENSE(password));
    } catch (IllegalBlockSizeException | BadPaddingException e) {
      throw new ProtectionException(e.getMessage());
    }
  }

  private char[] decryptPassword(StoredParameter auth)
          throws BioAuthenticationRequiredException, DeviceUnsupportedException, NoFingerprintEnrolledException, InternalAuthenticationException, PolicyNotEnabledException {
    LOG.debug("-->");
    // Past the null check below, the message given to BioAuthenticationRequiredException is
    // "Fingerprint authentication in progress".
    String biometricauthentication = "Authenticate method called";
    if (authenticationCallback != null) {
      biometricauthentication = "Fingerprint authentication in progress";
      LOG.debug("Fingerprint authentication in progress");
    }

    if (authenticationCallback == null) {
      LOG.error("(IllegalStateException) Authentication callback not set");
      throw new IllegalStateException(
          "authenticationCallback was not set");
    }

    // Reset before prompting so that a SUCCEED or FAILED state left from an earlier call cannot
    // end this wait.
    authenticationState = AuthenticationState.AUTHENTICATION_REQUIRED;
    LOG.debug("Authentication status set to required");

    char[] password = null;
    try {
      byte[] encryptedPassword = (byte[]) ParameterUtils.getValue(auth);

      LOG.debug("Getting Cipher for Decryption");
      LOG.debug("-->");
      // getPrivateKey(true) creates a key pair when none is found. An init failure with
      // KeyPermanentlyInvalidatedException, a subclass of InvalidKeyException, goes to the handler
      // that disables bio.
      cipher = Cipher.getInstance("RSA/ECB/OAEPPadding");
      Key key = getPrivateKey(true);
      cipher.init(Cipher.DECRYPT_MODE, key, OAEPParameterSpec.DEFAULT);
      LOG.debug("--<");
      // The local copy is what the CryptoObject wraps, even if the field is later replaced.
      final Cipher cipherTmp = this.cipher;

      LOG.debug("Starting authentication");
      LOG.debug("-->");
      Executor executor = null;
      BiometricManager biometricManager = BiometricManager.from(context);
      int authenticators;
      if (biometricClass == 2L) {
        LOG.debug("Weak-authenticators (class 2) are authorized use BIOMETRIC_WEAK");
        authenticators = BiometricManager.Authenticators.BIOMETRIC_WEAK;
      } else {
        authenticators = BiometricManager.Authenticators.BIOMETRIC_STRONG;
      }
      LOG.debug("Authenticators : " + authenticators);
      // Only BIOMETRIC_SUCCESS continues. NONE_ENROLLED maps to NoFingerprintEnrolledException,
      // and every other code, including unknown ones, maps to DeviceUnsupportedException.
      int tmp = biometricManager.canAuthenticate(authenticators);
      if (tmp == BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED) {
        LOG.error(
            "(UnsupportedDeviceException) Device does not support fingerprint authentication (BIOMETRIC_ERROR_UNSUPPORTED)");
        throw new DeviceUnsupportedException(
            "device does not support fingerprint authentication (BIOMETRIC_ERROR_UNSUPPORTED)");
      } else if (tmp == BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED) {
        LOG.error(
            "(UnsupportedDeviceException) Device does not support fingerprint authentication(BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED)");
        throw new DeviceUnsupportedException(
            "device does not support fingerprint authentication (BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED)");
      } else if (tmp == BiometricManager.BIOMETRIC_SUCCESS) {
        LOG.debug("App can authenticate using biometrics.");
        // Both branches give an executor that runs on the main thread; ContextCompat covers levels
        // below P.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
          executor = context.getMainExecutor();
        } else {
          executor = ContextCompat.getMainExecutor(context);
        }
      } else if (tmp == BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE) {
        LOG.error(
            "(UnsupportedDeviceException) Device does not support fingerprint authentication, "
                + "The hardware is unavailable. Try again later.");
        throw new DeviceUnsupportedException(
            "device does not support fingerprint authentication, "
                + "The hardware is unavailable. Try again later.");
      } else if (tmp == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
        LOG.error(
                "(FingerprintNotEnrolledException)The user hasn't associated any biometric credentials , "
                        + "The user does not have any biometrics enrolled.");
        throw new NoFingerprintEnrolledException();
      } else if (tmp == BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE) {
        LOG.error(
            "(UnsupportedDeviceException) Device does not support fingerprint authentication, "
                + "There is no biometric hardware.");
        throw new DeviceUnsupportedException(
            "device does not support fingerprint authentication, "
                + "There is no biometric hardware.");
      } else {
        LOG.error(
            "(UnsupportedDeviceException) Unknown error");
        throw new DeviceUnsupportedException(
           "Unknown error");
      }

      if (activity != null) {
        biometricPrompt = new BiometricPrompt(activity,
                executor, biometricHandler);

      } else {
        biometricPrompt = new BiometricPrompt(fragment,
                executor, biometricHandler);

      }
      if (authenticationCallback != null) {
        BiometricPrompt.CryptoObject cryptoObject = new BiometricPrompt.CryptoObject(cipherTmp);
        // The prompt starts on the executor while this thread goes on to wait.
        executor.execute(() -> authenticate(cryptoObject));
        LOG.debug("--<");
      } else {
        throw new IllegalStateException(
            "biometricPrompt was not set");
      }
      LOG.debug("Waiting for listener response");

      // Checking the state inside the loop under lock covers a callback that fires before wait and
      // spurious wakeups. An interrupt ends the wait with the state still REQUIRED, which leads to
      // BioAuthenticationRequiredException below.
      synchronized (lock) {
        try {
          while (authenticationState == AuthenticationState.AUTHENTICATION_REQUIRED) {
            LOG.debug("Waiting for authentication to succeed");
            lock.wait();
          }
        } catch (InterruptedException e) {
          LOG.debug("Interrupted while waiting for authentication", e);
        }
      }

      LOG.debug("Listener response received");
      // If authentication has failed, throw FingerprintAuthenticationRequiredException
      if (authenticationState != AuthenticationState.AUTHENTICATION_SUCCEED) {
        LOG.error(
                "(FingerprintAuthenticationRequiredException) Authentication failed, "
                        +
                        "throwing FingerprintAuthenticationRequiredException");
        throw new BioAuthenticationRequiredException(
                biometricauthentication);
      }

      LOG.debug("Authentication succeeded");
      // Uses the field, which holds the cipher from onAuthenticationSucceeded when one was
      // supplied, otherwise the one initialised above.
      byte[] decryptedPassword = this.cipher.doFinal(encryptedPassword);
      password = ArrayConversions.hashCode(decryptedPassword);
      LOG.debug("Returning decrypted password");
      return password;
    } catch (IllegalBlockSizeException | BadPaddingException ex) {
      // A ciphertext that no longer decrypts disables bio before InternalAuthenticationException
      // is thrown with the decryption message, whether or not disabling succeeds.
      LOG.error("(InternalErrorException) Error occurred during decryption, disabling bio authentication", ex);
      try {
        setPassword(null);
      } catch (getByName | ProtectionException oid) {
        LOG.error("(AuthenticationException) Failed to disable bio authentication", oid);
        throw new InternalAuthenticationException(ex.getMessage());
      }
      throw new InternalAuthenticationException(ex.getMessage());
    } catch (InvalidKeyException e) {
      // Bio is disabled first, then the enrolment check picks PolicyNotEnabledException or
      // NoFingerprintEnrolledException, just as getPasswordSalt does for a disabled policy.
      LOG.info("Recorded fingerprints have changed, bio policy must be enabled again");
      try {
        setPassword(null);
      } catch (getByName pe) {
        LOG.error("(AuthenticationException) Failed to enable bio authentication", pe);
        throw new InternalAuthenticationException(pe.getMessage());
      } catch (ProtectionException se) {
        LOG.error("(AuthenticationException) Failed to enable bio authentication", se);
        throw new InternalAuthenticationException(se.getMessage());
      }

      if (isFingerprintEnrolled()) {
        LOG.error("(ProtectionPolicyNotEnabledException) BioPasswordPolicy must be enabled");
        throw new PolicyNotEnabledException(
            "BioPasswordPolicy must be enabled");
      } else {
        LOG.error("(FingerprintNotEnrolledException) No fingerprint enrolled");
        throw new NoFingerprintEnrolledException();
      }
    } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidAlgorithmParameterException
            | ProtectionException e) {
      // Setup failures, including a ProtectionException from getPrivateKey, become
      // InternalAuthenticationException.
      LOG.error("(AuthenticationException) Invalid algorithm parameter", e);
      throw new InternalAuthenticationException(e.getMessage());
    }
  }

  /**
   * Probes the key with a trial decrypt init. Only KeyPermanentlyInvalidatedException returns
   * true; any other failure, or a successful init, returns false.
   */
  private static boolean isKeyInvalidated(Key key) {
    LOG.debug("-->");
    try {
      Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPPadding");
      cipher.init(Cipher.DECRYPT_MODE, key, OAEPParameterSpec.DEFAULT);
      return false;
    } catch (KeyPermanentlyInvalidatedException e) {
      LOG.debug("Invalid key");
      LOG.debug("KeyPermanentlyInvalidatedException  ", e);
      return true;
    } catch (Exception e) {
      LOG.debug("Failed to get status ", e);

      return false;
    }
    finally {
      LOG.debug("--<");
    }
  }

  /**
   * Has side effects: a missing enrolment while enabled, or an invalidated key, disables bio
   * before the status is computed.
   */
  public final BiometricStatus getBiometricStatus()
          throws DeviceUnsupportedException, ProtectionException {

    boolean invalidKeyStatus = false;
    try {
      // getPrivateKey(false) never creates a key, so checking the status alone does not make one.
      Key key = getPrivateKey(false);
      invalidKeyStatus = isKeyInvalidated(key);
    } catch (NoFingerprintEnrolledException e) {
    }

    // Remove a stale password parameter and key when no fingerprint is enrolled or the key was invalidated
    try {
      // && binds tighter than ||, so this reads (not enrolled and enabled) or invalid key.
      if (!isFingerprintEnrolled() && isBiometricEnabled() || invalidKeyStatus) {
        LOG.info("No fingerprint enrolled OR invalid key whereas we have password parameter, remove password parameter and key");
        setPassword(null);
      }
    } catch (NoFingerprintEnrolledException e) {
    } catch (InternalAuthenticationException | getByName e) {
      LOG.error(
              "(InternalErrorException) Failed to disable finger print  : " + e.getMessage());
      throw new ProtectionException(e.getMessage());
    }

    // The checks apply in order. For example, capable and enrolled with an invalidated key:
    // setPassword(null) above cleared isEnabled, so ENABLED fails, both capability checks pass and
    // INVALID_KEY is returned. A device that is not capable reports NOT_CAPABLE whatever the key
    // state.
    if (isBiometricCapable() && isFingerprintEnrolled() && isBiometricEnabled()) {
      return BiometricStatus.ENABLED;
    } else if (!isBiometricCapable()) {
      return BiometricStatus.NOT_CAPABLE;
    } else if (!isFingerprintEnrolled()) {
      return BiometricStatus.NOT_ENROLLED;
    } else if (invalidKeyStatus) {
      return BiometricStatus.INVALID_KEY;
    } else {
      return BiometricStatus.NOT_ENABLED;
    }
  }

  /**
   * Get AuthenticationCallback.
   *
   * @return the authenticationCallback value.
   */
  public final Object getAuthenticationCallback() {
    return this.authenticationCallback;
  }

  /**
   * After this, decryptPassword throws IllegalStateException until initAuthentication runs again;
   * a prompt in progress is cancelled.
   */
  public final void reset() {
    promptInfo = null;
    activity = null;
    authenticationCallback = null;
    if (biometricPrompt != null) {
      biometricPrompt.cancelAuthentication();
    }
  }

  @Override
  public void onAuthenticationError() {
    // The state is written before notifyAll, and the waiter rechecks it under lock, so the wake-up
    // cannot be lost.
    authenticationState = AuthenticationState.AUTHENTICATION_FAILED;

    synchronized (lock) {
      lock.notifyAll();
    }
  }

  @Override
  public void onAuthenticationSucceeded(Cipher crypto) {

    // A null crypto keeps the cipher that decryptPassword initialised, which is the case when
    // class 2 authenticates without a CryptoObject.
    if (crypto != null) {
      cipher = crypto;
    }

    authenticationState = AuthenticationState.AUTHENTICATION_SUCCEED;

    synchronized (lock) {
      lock.notifyAll();
    }
  }
}
