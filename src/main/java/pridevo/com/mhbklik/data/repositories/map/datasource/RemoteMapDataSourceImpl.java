/*
 * Thin network source for branch and ATM data. Each method forwards its arguments to the matching
 * GeneralEndpoints call and returns the raw Observable, leaving threading to MapRepositoryImpl.
 */
package pridevo.com.mhbklik.data.repositories.map.datasource;

import io.reactivex.Observable;

import pridevo.com.mhbklik.data.network.GeneralEndpoints;

public class RemoteMapDataSourceImpl{

    GeneralEndpoints endpoints;

    public RemoteMapDataSourceImpl(GeneralEndpoints endpoints) {
        this.endpoints = endpoints;
    }

    public Observable getBranchesAndAtms() {

        return endpoints.getBranchesAndAtms();
    }

    public Observable getBranchesAndAtmsNearby(String latitude, String longitude) {
        return endpoints.getBranchesAndAtmsNearby(latitude, longitude);

    }
}
