package com.fennevio.ia.internal;

import java.util.HashSet;
import java.util.Set;

public class FeedSchemas {
    // The resource types that are considered to be a feed.
    private Set<String> feedSchemas;

    public FeedSchemas() {
        this.feedSchemas = new HashSet();
        // The set starts with this single SCIM notify feed schema URN and the constructor adds
        // nothing else.
        this.feedSchemas.add("urn:ietf:params:scim:schemas:notify:2.0:Feed");
    }
}
