package com.fennevio.ia.internal;

/**
 * Pairs an OID with a DERVideotexString.
 */
public final class VideotexOid extends ObjectIdBase {
	private DERVideotexString videotex=null;

    public VideotexOid(String oid,DERVideotexString videotex) {
        super(oid);
        this.videotex=videotex;
    }

}
