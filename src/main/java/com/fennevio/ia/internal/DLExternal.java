package com.fennevio.ia.internal;

/**
 * Property holder that also sets and tests flags addressed by an int.
 */
public abstract class DLExternal extends DLBitStringParser {
    protected abstract void applyFlag(int i, boolean z) throws DLTaggedObject;

    public abstract boolean hasFlag(int i);

    public DLExternal(String str) {
        super(str);
    }

    public DLExternal(String str, DLSet[] dLSetArr) {
        super(str, dLSetArr);
    }
}
