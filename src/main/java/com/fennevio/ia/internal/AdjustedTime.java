/*
 * Holds a single private adjusted flag that starts false and has no accessors.
 */
package com.fennevio.ia.internal;

public final class AdjustedTime {
    private boolean adjusted = false;
}
