package com.fennevio.ia.internal;

import net.minidev.json.JSONObject;

/**
 * The header and payload of a JOSE object, as JSON.
 */
public final class JoseContent {
    private final JSONObject header;
    private final JSONObject payload;

    public JoseContent(JSONObject header, JSONObject payload) {
        this.header = header;
        this.payload = payload;
    }
}
