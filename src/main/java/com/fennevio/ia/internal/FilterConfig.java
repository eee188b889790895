package com.fennevio.ia.internal;

/**
 * SCIM filter support: not supported, so no results.
 */
public final class FilterConfig {
    private boolean supported = false;
    private int maxResults = 0;
}
