package com.fennevio.ia.internal;

/**
 * Thrown for a policy used before a fingerprint is enrolled.
 */
public final class DLSetParser extends Exception {
    private DLSetParser(String str) {
        super(str);
    }

    public DLSetParser() {
        this("Cannot use BioPasswordPolicy until a fingerprint is enrolled");
    }
}
