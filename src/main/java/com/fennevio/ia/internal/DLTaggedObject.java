package com.fennevio.ia.internal;

/**
 * The error code is -1 unless one is given.
 */
public final class DLTaggedObject extends BaseException {
    private int errorCode = -1;

    public final int getErrorCode() {
        return this.errorCode;
    }

    public DLTaggedObject(String str, int i) {
        super(str);
        this.errorCode = i;
    }

    public DLTaggedObject(String str) {
        super(str);
    }
}
