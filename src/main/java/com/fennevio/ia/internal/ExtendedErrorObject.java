/*
 * OAuth error object that carries an extra JSON payload beside the standard fields. Each modifying
 * method returns a new instance with the key and payload carried over. toJSONObject adds the
 * payload to the serialized form.
 */
package com.fennevio.ia.internal;

import com.nimbusds.oauth2.sdk.ErrorObject;

import java.net.URI;

import net.minidev.json.JSONObject;

public final class ExtendedErrorObject extends ErrorObject {
    private final String key;
    private final JSONObject payload;

    public ExtendedErrorObject(String code, String description, int httpStatusCode, URI uri, String key, JSONObject payload) {
        super(ErrorObject.removeIllegalChars(code), ErrorObject.removeIllegalChars(description), httpStatusCode, uri);
        this.key = key;
        this.payload = payload;
    }

    @Override
    public final ErrorObject appendDescription(String description) {
        String descriptionString = ErrorObject.removeIllegalChars(description);
        if (getDescription() != null) {
            // Joined without a separator; when there is no current description, the new text
            // stands alone.
            descriptionString = getDescription() + descriptionString;
        }
        return new ExtendedErrorObject(getCode(), descriptionString, getHTTPStatusCode(), getURI(), this.key, this.payload);
    }

    @Override
    public final ErrorObject setDescription(String description) {
        return new ExtendedErrorObject(getCode(), ErrorObject.removeIllegalChars(description), getHTTPStatusCode(), getURI(), this.key, this.payload);
    }

    /**
     * Like the other setters, returns a copy rather than changing this object.
     */
    public final ErrorObject setHTTPStatusCode(int httpStatusCode) {
        return new ExtendedErrorObject(getCode(), getDescription(), httpStatusCode, getURI(), this.key, this.payload);
    }

    @Override
    public final JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        if (this.payload != null) {
            // Without a key the payload goes under hid_error. A null payload adds nothing.
            if (this.key == null) {
                json.put("hid_error", this.payload);
            } else {
                json.put(this.key, this.payload);
            }
        }
        return json;
    }
}
