/*
 * Key store exception that carries a message plus an extra string value, which getValue returns
 * unchanged.
 */
package com.fennevio.ia.internal;

public final class KeyStoreAccessException extends KeyStoreException {

    private String value;


    public KeyStoreAccessException(String message, String value) {
        super(message);
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
