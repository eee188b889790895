package com.fennevio.ia.internal;

/**
 * Looks up a character array by a string id.
 */
public interface DERSequence {
    char[] getCharArray(String id);
}
