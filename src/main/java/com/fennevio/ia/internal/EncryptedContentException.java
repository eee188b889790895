/*
 * Key store exception with no message, cause or extra data.
 */
package com.fennevio.ia.internal;

public final class EncryptedContentException extends KeyStoreException {

    public EncryptedContentException() {
    }

}
