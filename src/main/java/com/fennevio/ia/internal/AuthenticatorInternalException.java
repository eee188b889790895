package com.fennevio.ia.internal;

/**
 * The authenticator failed internally.
 */
public class AuthenticatorInternalException extends Exception {
}
