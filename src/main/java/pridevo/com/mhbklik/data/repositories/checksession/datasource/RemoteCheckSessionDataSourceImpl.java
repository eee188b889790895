/*
 * Forwards the session check unchanged to GeneralEndpoints and returns its Completable, leaving
 * scheduling to the repository that wraps it.
 */
package pridevo.com.mhbklik.data.repositories.checksession.datasource;

import io.reactivex.Completable;

import pridevo.com.mhbklik.data.network.GeneralEndpoints;

public class RemoteCheckSessionDataSourceImpl {
    GeneralEndpoints endpoints;

    public RemoteCheckSessionDataSourceImpl(GeneralEndpoints endpoints) {
        this.endpoints = endpoints;
    }

    public Completable checkSession() {
        return endpoints.checkSession();
    }
}
