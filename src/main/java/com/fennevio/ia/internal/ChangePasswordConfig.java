/*
 * Holds one private enabled flag, false by default, with no accessors.
 */
package com.fennevio.ia.internal;

public final class ChangePasswordConfig {
    private boolean enabled = false;
}
