/*
 * Exception whose public constructor always uses one fixed message; the constructor that takes a
 * message is private.
 */
package com.fennevio.ia.internal;

public final class NoFingerprintEnrolledException extends Exception {
    private NoFingerprintEnrolledException(String message) {
        super(message);
    }

    public NoFingerprintEnrolledException() {
        this("Cannot use BioPasswordPolicy until a fingerprint is enrolled");
    }
}
