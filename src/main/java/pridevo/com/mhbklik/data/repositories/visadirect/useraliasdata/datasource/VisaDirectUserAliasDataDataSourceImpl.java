/*
 * Stores the GeneralEndpoints instance passed in at construction and declares no methods that use
 * it.
 */
package pridevo.com.mhbklik.data.repositories.visadirect.useraliasdata.datasource;

import pridevo.com.mhbklik.data.network.GeneralEndpoints;

public class VisaDirectUserAliasDataDataSourceImpl {
    GeneralEndpoints endpoints;

    public VisaDirectUserAliasDataDataSourceImpl(GeneralEndpoints endpoints) {
        this.endpoints = endpoints;
    }
}
