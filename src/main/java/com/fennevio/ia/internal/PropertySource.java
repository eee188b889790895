/*
 * Looks up a character array by id.
 */
package com.fennevio.ia.internal;

public interface PropertySource {
    char[] getCharArray(String id);
}
