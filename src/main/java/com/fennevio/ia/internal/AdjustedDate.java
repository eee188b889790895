/*
 * Holds a private enabled flag with hour and minute counts, starting false and zero.
 */
package com.fennevio.ia.internal;

public final class AdjustedDate {
    private boolean enabled = false;
    private int hours = 0;
    private int minutes = 0;
}
