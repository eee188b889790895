package com.fennevio.ia.internal;

/**
 * Reads a protection configuration.
 */
public interface ProtectionConfigParser {
}
