package com.fennevio.ia.internal;

/**
 * The context a token request is made in (sent as "context").
 */
public final class TokenRequestContext {
    private final String context;

    /**
     * The value is stored as given; null is allowed.
     */
    public TokenRequestContext(String context) {
        this.context = context;
    }

    public String getContext() {
        return context;
    }
}
