/*
 * Key store exception carrying a message plus either a string value or an ItemId. Each constructor
 * sets one and leaves the other null.
 */
package com.fennevio.ia.internal;

public final class LazyKeyStoreException extends KeyStoreException {

    private String value;
    private ItemId id;


    public LazyKeyStoreException(String message, String value) {
        super(message);
        this.value = value;
    }


    public LazyKeyStoreException(String message, ItemId id) {
        super(message);
        this.id = id;
    }
}
