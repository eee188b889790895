package com.fennevio.ia.internal;

/**
 * Only one of value or id is set, depending on the constructor used.
 */
public final class LazyKeyStoreException extends KeyStoreException {

    private String value;
    private ItemId id;


    public LazyKeyStoreException(String s, String old) {
        super(s);
        value = old;
    }


    public LazyKeyStoreException(String s, ItemId id1) {
        super(s);
        this.id = id1;
    }
}
