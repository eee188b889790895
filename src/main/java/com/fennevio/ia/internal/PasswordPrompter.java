/*
 * Asks the caller's listener for a container password under that container's password policy, and
 * turns the listener's answer into a returned password or an exception.
 */
package com.fennevio.ia.internal;

import android.content.Context;

import com.fennevio.ia.service.beans.EventListener;
import com.fennevio.ia.service.beans.PasswordPromptEvent;
import com.fennevio.ia.service.beans.PasswordPromptResult;
import com.fennevio.ia.service.exception.InternalException;
import com.fennevio.ia.service.exception.PasswordCancelledException;
import com.fennevio.ia.service.protectionpolicy.PasswordPolicy;

public final class PasswordPrompter {
    public static char[] promptPassword(Context context, String containerId, ProtectionPolicyBase parser, EventListener listener)
            throws InternalException, PasswordCancelledException {
        try {
            // The loaded policy must be a PasswordPolicy; if loading throws
            // InternalStateException, it surfaces as InternalException with the text "Internal
            // error".
            PasswordPolicy policy = (PasswordPolicy) PolicyLoader.loadPolicy(context, containerId, (PolicyParser) parser);
            // The listener answers synchronously: the event goes out and its result is read back
            // within this same call.
            PasswordPromptResult result = (PasswordPromptResult) listener.onEventReceived(new PasswordPromptEvent(null, true, 0L, policy));
            switch (result.getCode()) {
                // Codes other than the three handled below fall to this internal error.
                default:
                    throw new InternalException("Internal error");
                case Continue:
                    return result.getPassword();
                case Cancel:
                    throw new PasswordCancelledException("User cancelled when prompted to enter a password");
                case Abort:
                    throw new InternalException("User abort when prompted to enter a password");
            }
        } catch (InternalStateException e) {
            throw new InternalException("Internal error");
        }
    }
}
