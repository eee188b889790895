/*
 * OAuth token request that appends extra query parameters when it becomes an HTTP request. Setters
 * record optional values. toHTTPRequest lets the superclass build the request, adds each value
 * that is set to its query parameters, and writes the merged map back as the query string.
 */
package com.fennevio.ia.internal;

import com.nimbusds.oauth2.sdk.AuthorizationGrant;
import com.nimbusds.oauth2.sdk.SerializeException;
import com.nimbusds.oauth2.sdk.TokenRequest;
import com.nimbusds.oauth2.sdk.http.HTTPRequest;
import com.nimbusds.oauth2.sdk.id.ClientID;
import com.nimbusds.oauth2.sdk.util.URLUtils;

import java.net.URI;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

public final class ExtendedTokenRequest extends TokenRequest {
    private String authType;
    private boolean flag;
    private boolean noToken;
    private String channel;
    private final Map<String, String> extraParameters = Collections.emptyMap();
    private final TokenRequestContext context;
    private TokenRequestDevice device;
    private String mode;

    public ExtendedTokenRequest(URI uri, ClientID clientId, AuthorizationGrant grant) {
        super(uri, clientId, grant);
        // This form leaves context, device and mode unset, so none of those parameters are added.
        this.context = null;
    }

    public ExtendedTokenRequest(URI uri, ClientID clientId, AuthorizationGrant grant, TokenRequestContext context, TokenRequestDevice device, String mode) {
        // Passes null as the superclass's fourth argument.
        super(uri, clientId, grant, null);
        this.context = context;
        this.device = device;
        this.mode = mode;
    }

    public final void setAuthType(String authType) {
        this.authType = authType;
    }

    public final void setDevice(TokenRequestDevice device) {
        this.device = device;
    }

    public final void setChannel(String channel) {
        this.channel = channel;
    }

    public final void setNoToken(boolean noToken) {
        this.noToken = noToken;
    }

    public final void setMode(String mode) {
        this.mode = mode;
    }

    @Override
    public final HTTPRequest toHTTPRequest() throws SerializeException {
        HTTPRequest httpRequest = super.toHTTPRequest();
        // Each parameter maps to a list of values. put replaces any same-named parameter the
        // superclass already produced.
        Map parameters = httpRequest.getQueryParameters();
        if (this.context != null) {
            parameters.put("context", Arrays.asList(new String[]{this.context.getContext()}));
        }
        if (this.device != null) {
            // Device id and external id are added independently, each only when present.
            if (this.device.getDeviceId() != null) {
                parameters.put("device_id", Arrays.asList(new String[]{this.device.getDeviceId()}));
            }
            if (this.device.getExternalId() != null) {
                parameters.put("device_externalid", Arrays.asList(new String[]{this.device.getExternalId()}));
            }
        }
        if (this.mode != null) {
            parameters.put("mode", Arrays.asList(new String[]{this.mode}));
        }
        if (this.authType != null) {
            parameters.put("authType", Arrays.asList(new String[]{this.authType}));
        }
        if (this.channel != null) {
            parameters.put("channel", Arrays.asList(new String[]{this.channel}));
        }
        // Only a true flag adds noToken=1; false adds nothing rather than 0.
        if (this.noToken) {
            parameters.put("noToken", Arrays.asList(new String[]{"1"}));
        }
        // Serializes the merged map, including the superclass parameters, as the request's query.
        httpRequest.setQuery(URLUtils.serializeParameters(parameters));
        return httpRequest;
    }
}
