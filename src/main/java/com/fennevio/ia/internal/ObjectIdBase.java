package com.fennevio.ia.internal;

/**
 * Base of the values named by an OID.
 */
public abstract class ObjectIdBase {
    private final String oid;

    protected ObjectIdBase(String oid) {
        this.oid = oid;
    }

    public final String getOid() {
        return oid;
    }
}
