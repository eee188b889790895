package com.fennevio.ia.internal;

/**
 * Holds an OID with either a string id or an ItemId; each constructor sets one and
 * leaves the other null.
 */
public final class NamedOid extends ObjectIdBase {
	private String id=null;
	private ItemId itemId=null;

    public NamedOid(String oid,String id) {
        super(oid);
        this.id=id;
    }
    public NamedOid(String oid,ItemId itemId) {
        super(oid);
        this.itemId=itemId;
    }

}
