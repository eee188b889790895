/*
 * Wraps the injected endpoints: a list of account types goes to getAccountsByTypes, and the raw
 * Observable it returns comes back unchanged.
 */
package pridevo.com.mhbklik.data.repositories.main.savings.datasource;

import io.reactivex.Observable;

import java.util.List;

import pridevo.com.mhbklik.data.network.GeneralEndpoints;

public class RemoteSavingsDataSourceImpl {

    GeneralEndpoints endpoints;

    public RemoteSavingsDataSourceImpl(GeneralEndpoints endpoints) {
        this.endpoints = endpoints;
    }

    public Observable fetchSavings(List types) {
       return endpoints.getAccountsByTypes(types);
    }
}
