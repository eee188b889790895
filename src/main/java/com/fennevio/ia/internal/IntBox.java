package com.fennevio.ia.internal;

/**
 *  IntBox wraps the integer value to be reference type.
 */
public final class IntBox {
    public int value;
}
