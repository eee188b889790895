/*
 * Relays biometric prompt results. Errors and successes go first to a listener and then to an
 * optional second callback, while a plain failed attempt reaches only that callback. On success
 * the listener receives just the cipher from the result's crypto object, or null when the prompt
 * ran without one.
 */
package com.fennevio.ia.softtoken.android.authenticationcallback;

import androidx.biometric.BiometricPrompt;

import javax.crypto.Cipher;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Handles the callbacks of the biometric prompt, forwarding them to a listener and
 * to an optional additional BiometricPrompt.AuthenticationCallback.
 */

public class BiometricHandler extends BiometricPrompt.AuthenticationCallback {

    /**
     * Logger object.
     */
    private static final Logger LOG = LoggerFactory.getLogger(BiometricHandler.class);

    /**
     * This must be non-null, because the error and success handlers call it without a check.
     */
    private BiometricEventListener listener = null;

    private BiometricPrompt.AuthenticationCallback callback = null;

    public BiometricHandler(BiometricEventListener eventListener, BiometricPrompt.AuthenticationCallback authenticationCallback) {
        LOG.debug("-->");
        this.listener = eventListener;
        this.callback = authenticationCallback;
        LOG.debug("--<");
    }

    public interface BiometricEventListener {
        void onAuthenticationSucceeded(Cipher cipher);
        void onAuthenticationError();
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        LOG.debug("--> on Authentication Error: "+errorCode+","+errString);
        super.onAuthenticationError(errorCode, errString);
        listener.onAuthenticationError();
        if (callback != null) {
            callback.onAuthenticationError(errorCode, errString);
        }
        LOG.debug("--<");
    }

    /**
     * A failed attempt, such as an unrecognised fingerprint, does not end the prompt, so the
     * listener is not told. Only the optional callback sees it.
     */
    @Override
    public void onAuthenticationFailed() {
        LOG.debug("--> onAuthenticationFailed");
        super.onAuthenticationFailed();
        if (callback != null) {
            callback.onAuthenticationFailed();
        }
        LOG.debug("--<");
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        LOG.debug("-->");
        super.onAuthenticationSucceeded(result);
        LOG.debug("Result: "+result.getCryptoObject());
        BiometricPrompt.CryptoObject cryptoObject = result.getCryptoObject();
        // The result carries no crypto object when authentication was started without one, hence
        // the null check before reading the cipher.
        Cipher cipher = cryptoObject != null ? cryptoObject.getCipher() : null;
        listener.onAuthenticationSucceeded(cipher);
        if (callback != null) {
            callback.onAuthenticationSucceeded(result);
        }
        LOG.debug("--<");
    }
}
