/*
 * Network-backed implementation of the reservations data source. It hands the account id to the
 * general endpoints and returns the resulting Observable without scheduling, which the repository
 * adds.
 */
package pridevo.com.mhbklik.data.repositories.accountdetails.accountreservations.datasource;

import io.reactivex.Observable;

import pridevo.com.mhbklik.data.network.GeneralEndpoints;

public class RemoteAccountReservationsDataSourceImpl implements AccountReservationsDataSource {

    GeneralEndpoints endpoints;

    public RemoteAccountReservationsDataSourceImpl(GeneralEndpoints endpoints) {
        this.endpoints = endpoints;
    }

    @Override
    public Observable getAccountReservations(String accountId) {
        return endpoints.getAccountReservations(accountId);
    }
}
