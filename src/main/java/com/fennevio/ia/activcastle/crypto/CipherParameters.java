package com.fennevio.ia.activcastle.crypto;

/**
 * Marker for the parameters a cipher or generator is given (the SDK's copy of Bouncy Castle's).
 */
public interface CipherParameters {
}
