package com.fennevio.ia.internal;

import android.util.Base64;

import com.fennevio.ia.service.beans.Parameter;
import com.fennevio.ia.service.exception.AuthenticationException;
import com.fennevio.ia.service.exception.FingerprintAuthenticationRequiredException;
import com.fennevio.ia.service.exception.InternalException;
import com.fennevio.ia.service.exception.InvalidParameterException;
import com.fennevio.ia.service.exception.InvalidPasswordException;
import com.fennevio.ia.service.exception.PasswordExpiredException;
import com.fennevio.ia.service.exception.PasswordRequiredException;
import com.fennevio.ia.service.protectionpolicy.PasswordPolicy;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * PASSWORD policy: the items are sealed with a key derived from the password (PIN) by
 * PBKDF2-HMAC-SHA256 over a random salt; a wrong password fails to open the stored verifier.
 */
public class StorePasswordPolicy extends StoreProtectionPolicy implements PasswordPolicy {
    /**
     * Fixed plaintext sealed by create and changePassword; unlock checks a password by opening
     * this sealed copy.
     */
    private static final byte[] VERIFIER = "hid-password-verifier".getBytes(StandardCharsets.UTF_8);
    /**
     * Changing the iteration count changes the key derived from every stored salt, so existing
     * verifiers and items would no longer open.
     */
    private static final int ITERATIONS = 10000;

    StorePasswordPolicy(ContainerStore store, int policyId, String type) {
        super(store, policyId, type);
    }

    /** Adds a PASSWORD or BIOPASSWORD policy sealed by this password; returns its id. */
    public static int create(ContainerStore store, String type, char[] password, int minLength, int maxLength)
            throws CryptoFailureException {
        // A new 16-byte salt per policy makes equal passwords derive different keys.
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        SecureSession session = new SecureSession(derive(password, salt));
        // The verifier is sealed with the same derived key, so unlock can test a password without
        // reading any item.
        return store.addPolicy(type, new ParameterEntry[]{
                ParameterEntries.create("salt", b64(salt)),
                ParameterEntries.create("verifier", b64(session.encrypt(VERIFIER))),
                ParameterEntries.create("minlength", minLength),
                ParameterEntries.create("maxlength", maxLength)});
    }

    private static char[] b64(byte[] bytes) {
        // NO_WRAP keeps the encoding on a single line, and unlock decodes with the same flag.
        return Base64.encodeToString(bytes, Base64.NO_WRAP).toCharArray();
    }

    static SecretKey derive(char[] password, byte[] salt) throws CryptoFailureException {
        try {
            SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256");
            // Produces a 256-bit output that is used directly as the AES key.
            byte[] key = factory.generateSecret(new PBEKeySpec(password, salt, ITERATIONS, 256)).getEncoded();
            return new SecretKeySpec(key, "AES");
        } catch (GeneralSecurityException e) {
            throw new CryptoFailureException("Key derivation failed", e);
        }
    }

    @Override
    public SecureSession unlock(char[] password) throws AuthenticationFailedException, ExpiredPasswordException,
            CryptoFailureException, FingerprintRequiredException, PasswordMissingException {
        // An empty array is rejected the same way as null, before any derivation.
        if (password == null || password.length == 0) {
            throw new PasswordMissingException("The password is required");
        }
        SecureSession session = new SecureSession(derive(password, Base64.decode(param("salt"), Base64.NO_WRAP)));
        // The decrypted bytes are discarded; the check depends on decrypt failing under a key
        // derived from the wrong password.
        session.decrypt(Base64.decode(param("verifier"), Base64.NO_WRAP));
        return session;
    }

    @Override
    public int getMinLength() {
        // A missing or non-numeric stored value throws NumberFormatException.
        return Integer.parseInt(param("minlength"));
    }

    @Override
    public int getMaxLength() {
        return Integer.parseInt(param("maxlength"));
    }

    @Override
    public void verifyPassword(char[] password) throws InternalException, AuthenticationException,
            PasswordExpiredException, FingerprintAuthenticationRequiredException, PasswordRequiredException {
        // Only whether open succeeds matters, so the session is released at once.
        open(password).release();
    }

    /** Re-seals every item of the policy under the new password. */
    @Override
    public boolean changePassword(char[] oldPassword, char[] newPassword) throws AuthenticationException,
            InvalidPasswordException, InternalException, FingerprintAuthenticationRequiredException,
            PasswordRequiredException, InvalidParameterException {
        // The error names OldPassword whenever the old password is null, including when both are
        // null.
        if (oldPassword == null || newPassword == null) {
            throw new InvalidParameterException(new Parameter(oldPassword == null ? "OldPassword" : "NewPassword", null),
                    "The password must not be null");
        }
        try {
            // The length limits come from this policy's stored minlength and maxlength.
            PasswordValidator.validate(null, "NewPassword", newPassword, PasswordCharset.DEFAULT, getMinLength(),
                    getMaxLength(), false);
        } catch (ParameterLengthException | ParameterFormatException e) {
            throw new InvalidPasswordException(e.getMessage());
        }
        SecureSession oldSession = null;
        try {
            oldSession = open(oldPassword);
            // A new salt on every change makes the new key differ even if the new password equals
            // the old one.
            byte[] salt = new byte[16];
            new SecureRandom().nextBytes(salt);
            SecureSession newSession = new SecureSession(derive(newPassword, salt));
            // Holding the store lock keeps other code that locks the store from seeing items
            // sealed under a mix of the two keys.
            synchronized (store) {
                // All items are re-sealed in memory before any is written, so a failure during
                // decryption or encryption leaves the store unchanged.
                Map<Integer, byte[]> resealed = new LinkedHashMap<>();
                for (int item : store.getItemsOfPolicy(policyId)) {
                    resealed.put(item, newSession.encrypt(oldSession.decrypt(store.getValue(item))));
                }
                for (Map.Entry<Integer, byte[]> entry : resealed.entrySet()) {
                    store.setValue(entry.getKey(), entry.getValue());
                }
                // Salt and verifier are replaced only after the items, so on success they match
                // the key the items are now sealed with.
                store.setPolicyParameter(policyId, ParameterEntries.create("salt", b64(salt)));
                store.setPolicyParameter(policyId, ParameterEntries.create("verifier", b64(newSession.encrypt(VERIFIER))));
            }
            onPasswordChanged();
            return true;
        } catch (PasswordExpiredException e) {
            throw new AuthenticationException(e.getMessage());
        } catch (AuthenticationFailedException | CryptoFailureException e) {
            throw new InternalException("Unable to update Secure Data", e);
        } finally {
            if (oldSession != null) {
                oldSession.release();
            }
        }
    }

    /** Hook after the items were re-sealed. */
    protected void onPasswordChanged() {
    }
}
