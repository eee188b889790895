/*
 * Exception for a failed authentication that can carry the number of attempts left, read through
 * getRemainingAttempts.
 */
package com.fennevio.ia.internal;

/**
 * The remaining attempts count is -1 unless one is given.
 */
public final class InternalAuthenticationException extends BaseException {
    private int remainingAttempts = -1;

    public final int getRemainingAttempts() {
        return this.remainingAttempts;
    }

    public InternalAuthenticationException(String message, int remainingAttempts) {
        super(message);
        this.remainingAttempts = remainingAttempts;
    }

    public InternalAuthenticationException(String message) {
        super(message);
    }
}
