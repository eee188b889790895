package com.fennevio.ia.internal;

/**
 * Holds a single flag that starts disabled.
 */
public final class ASN1UniversalString {
    private boolean enabled = false;
}
