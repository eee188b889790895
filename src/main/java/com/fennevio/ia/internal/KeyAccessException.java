package com.fennevio.ia.internal;

/**
 * A key could not be read or used.
 */
public class KeyAccessException extends Exception {
}
