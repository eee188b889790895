/*
 * Supplies a password as bytes for a given source object and id.
 */
package com.fennevio.ia.internal;

public interface PasswordProvider {
    byte[] getPassword(Object source, String id);
}
