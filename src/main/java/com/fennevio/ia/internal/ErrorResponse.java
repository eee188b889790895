/*
 * Builds an error description from a JSON failure object and exposes its reason code, auth type
 * and a printable summary.
 */
package com.fennevio.ia.internal;

import net.minidev.json.JSONObject;

public final class ErrorResponse {

    private String authType;
    private String errorDescription;
    private int reason;

    /**
     * Needs a nested "hid_failure" object whose "reason" is stored as a Long; if either is absent,
     * the call throws before any object is built.
     */
    public static ErrorResponse fromJson(JSONObject json) {
        JSONObject failure = (JSONObject) json.get("hid_failure");
        Long reasonValue = (Long) failure.get("reason");
        String authType = (String) failure.get("authType");
        String error = (String) json.get("error");
        String description = (String) json.get("error_description");
        ErrorResponse response = new ErrorResponse();
        response.reason = reasonValue.intValue();
        response.authType = authType;
        response.errorDescription = description;
        return response;
    }

    public final String getAuthType() {
        return authType;
    }

    public final int getReason() {
        return reason;
    }

    @Override
    public final String toString() {
        // Reason 3 with description "locked" prints "Failure 3: locked".
        return new StringBuilder().append(new StringBuilder("Failure ").append(String.valueOf(reason)).append(": ").toString()).append(errorDescription).toString();
    }
}
