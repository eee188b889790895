package com.fennevio.ia.internal;

/**
 * No protection policy has the id asked for.
 */
public class PolicyLookupException extends Exception {
}
