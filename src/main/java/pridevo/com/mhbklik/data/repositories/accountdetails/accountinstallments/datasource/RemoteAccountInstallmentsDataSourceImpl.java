/*
 * Passes the account id straight to the general endpoints' unpaid-instalments call and returns its
 * Observable unchanged, leaving scheduling to the repository.
 */
package pridevo.com.mhbklik.data.repositories.accountdetails.accountinstallments.datasource;

import io.reactivex.Observable;

import pridevo.com.mhbklik.data.network.GeneralEndpoints;

public class RemoteAccountInstallmentsDataSourceImpl {

    GeneralEndpoints endpoints;

    public RemoteAccountInstallmentsDataSourceImpl(GeneralEndpoints endpoints) {
        this.endpoints = endpoints;
    }

    public Observable getUnpaidInstalments(String accountId) {
         return endpoints.getUnpaidInstalments(accountId);
    }
}
