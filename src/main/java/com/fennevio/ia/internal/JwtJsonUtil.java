/*
 * Turns JOSE headers and payloads into json-smart objects by re-parsing their JSON text, and reads
 * numeric JSON values as Long.
 */
package com.fennevio.ia.internal;

import com.nimbusds.jose.Header;
import com.nimbusds.jose.Payload;

import net.minidev.json.JSONObject;
import net.minidev.json.JSONValue;

import org.slf4j.LoggerFactory;

public class JwtJsonUtil {
    static {
        LoggerFactory.getLogger(JwtJsonUtil.class);
    }

    private JwtJsonUtil() {
    }

    /**
     * Returns null for a null header; otherwise the cast assumes the text parses to a JSON object.
     */
    public static JSONObject headerToJson(Header header) {
        if (header == null) {
            return null;
        }
        return (JSONObject) JSONValue.parse(header.toString());
    }

    /**
     * Missing keys and values of other types give 0; a String such as "42" gives 42, while
     * non-numeric text throws NumberFormatException.
     */
    public static Long getLong(JSONObject json, String key) {
        Long result = Long.valueOf(0L);
        Object value = json.get(key);
        if (value != null) {
            if (value instanceof Integer) {
                result = Long.valueOf(((Integer) value).longValue());
            } else if (value instanceof Long) {
                result = (Long) value;
            } else if (value instanceof String) {
                result = Long.valueOf((String) value);
            }
        }
        return result;
    }

    public static JSONObject payloadToJson(Payload payload) {
        if (payload == null) {
            return null;
        }
        return (JSONObject) JSONValue.parse(payload.toString());
    }
}
