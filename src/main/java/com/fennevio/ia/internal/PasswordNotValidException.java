package com.fennevio.ia.internal;

/**
 * The password given is not valid for the policy.
 */
public class PasswordNotValidException extends Exception {
    /**
     * Carries only a message. There is no constructor that takes a cause.
     */
    public PasswordNotValidException(String message) {
        super(message);
    }
}
