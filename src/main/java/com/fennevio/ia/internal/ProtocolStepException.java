package com.fennevio.ia.internal;

/**
 * A step of the provisioning or token protocol failed.
 */
public class ProtocolStepException extends Exception {
    /**
     * Carries neither message nor cause; getMessage returns null.
     */
    public ProtocolStepException() {
    }

    public ProtocolStepException(String message) {
        super(message);
    }

    public ProtocolStepException(String message, Throwable cause) {
        super(message, cause);
    }
}
