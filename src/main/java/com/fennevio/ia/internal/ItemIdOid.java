package com.fennevio.ia.internal;

/**
 * Pairs an OID with an ItemId.
 */
public final class ItemIdOid extends ObjectIdBase {
	private ItemId itemId=null;

    /**
     * The oid goes to ObjectIdBase, and the ItemId is kept alongside it.
     */
    public ItemIdOid(String oid,ItemId itemId) {
        super(oid);
        this.itemId=itemId;
    }

}
