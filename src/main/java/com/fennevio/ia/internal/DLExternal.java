package com.fennevio.ia.internal;

/**
 * Lock policy: a property holder that counts attempts (verifyAttempt) and tells when the count locks (hashCode(int)).
 */
public abstract class DLExternal extends DLBitStringParser {
    public abstract void verifyAttempt(int count, boolean failed) throws DLTaggedObject;

    public abstract boolean hashCode(int count);

    public DLExternal(String str) {
        super(str);
    }

    public DLExternal(String str, DLSet[] dLSetArr) {
        super(str, dLSetArr);
    }
}
