/*
 * Forwards account and card transaction queries straight to the general endpoints. It adds no
 * threading or transformation, so the repository above supplies the schedulers.
 */
package pridevo.com.mhbklik.data.repositories.accountdetails.accounthistory.datasource;

import io.reactivex.Observable;

import pridevo.com.mhbklik.data.network.GeneralEndpoints;

public class RemoteAccountHistoryDataSourceImpl {

    /**
     * Supplied by the constructor; every call in this class delegates to it.
     */
    GeneralEndpoints endpoints;

    public RemoteAccountHistoryDataSourceImpl(GeneralEndpoints endpoints) {
        this.endpoints = endpoints;
    }

    public Observable getCardTransactionsById(String accountNumber, Integer mbuKartStatBaseId, int limit, int offset) {
        // The mbuKartStatBaseId is handed over unchanged, null included.
        return endpoints.getCardTransactionsById(accountNumber, mbuKartStatBaseId,limit,offset);
    }

    public Observable getAccountTransactions(String accountId, int limit, int offset) {
        return endpoints.getAccountTransactions(accountId, limit, offset);
    }
}
