package com.fennevio.ia.internal;

/**
 * An item could not be written to the store.
 */
public class PersistenceException extends Exception {
}
