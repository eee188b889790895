/*
 * Holds a single ETag support flag, which starts as false.
 */
package com.fennevio.ia.internal;

public final class EtagConfig {
    private boolean supported = false;
}
