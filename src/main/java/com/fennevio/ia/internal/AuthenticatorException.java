package com.fennevio.ia.internal;

/**
 * The authenticator refused the request.
 */
public class AuthenticatorException extends Exception {
}
