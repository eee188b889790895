package com.fennevio.ia.internal;

/**
 * The error code is -1 unless one is given.
 */
public final class InternalAuthenticationException extends BaseException {
    private int errorCode = -1;

    public final int getErrorCode() {
        return this.errorCode;
    }

    public InternalAuthenticationException(String str, int i) {
        super(str);
        this.errorCode = i;
    }

    public InternalAuthenticationException(String str) {
        super(str);
    }
}
