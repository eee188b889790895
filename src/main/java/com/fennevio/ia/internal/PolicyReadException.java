package com.fennevio.ia.internal;

/**
 * A protection policy could not be read from the store.
 */
public class PolicyReadException extends Exception {
}
