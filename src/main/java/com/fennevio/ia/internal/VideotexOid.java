package com.fennevio.ia.internal;

/**
 * Pairs an OID with a ItemId.
 */
public final class VideotexOid extends ObjectIdBase {
	private ItemId videotex=null;

    public VideotexOid(String oid,ItemId videotex) {
        super(oid);
        this.videotex=videotex;
    }

}
