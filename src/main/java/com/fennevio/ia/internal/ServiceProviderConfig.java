/*
 * SCIM resource for the service provider configuration schema, holding default patch, bulk,
 * filter, change-password, ETag and sort settings, each created along with the object.
 */
package com.fennevio.ia.internal;

import com.fennevio.ia.scim.resources.Resource;

public final class ServiceProviderConfig
        extends Resource {
    private PatchConfig patch = new PatchConfig();
    private BulkConfig bulk = new BulkConfig();
    private FilterConfig filter = new FilterConfig();
    private ChangePasswordConfig changePassword = new ChangePasswordConfig();
    private EtagConfig etag = new EtagConfig();
    private SortConfig sort = new SortConfig();

    public ServiceProviderConfig() {
        super("urn:ietf:params:scim:schemas:core:2.0:ServiceProviderConfig");
    }
}
