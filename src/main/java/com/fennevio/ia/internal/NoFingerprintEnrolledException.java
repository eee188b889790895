package com.fennevio.ia.internal;

/**
 * Thrown for a policy used before a fingerprint is enrolled.
 */
public final class NoFingerprintEnrolledException extends Exception {
    private NoFingerprintEnrolledException(String str) {
        super(str);
    }

    public NoFingerprintEnrolledException() {
        this("Cannot use BioPasswordPolicy until a fingerprint is enrolled");
    }
}
