package com.fennevio.ia.internal;

/**
 * An exception known by a name.
 */
public class NamedException extends Exception {
    public NamedException(String name) {
        super(name);
    }
}
