package com.fennevio.ia.internal;

public final class PolicyNotEnabledException extends Exception {
    /**
     * The no-argument form leaves the message null.
     */
    public PolicyNotEnabledException() {
    }

    public PolicyNotEnabledException(String message) {
        super(message);
    }
}
