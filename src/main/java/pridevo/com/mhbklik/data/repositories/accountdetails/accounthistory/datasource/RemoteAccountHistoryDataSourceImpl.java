package pridevo.com.mhbklik.data.repositories.accountdetails.accounthistory.datasource;

import io.reactivex.Observable;

import pridevo.com.mhbklik.data.network.GeneralEndpoints;

/**
 * Thin pass-through to the general endpoints; it adds no threading, which the repository supplies.
 */
public class RemoteAccountHistoryDataSourceImpl {

    GeneralEndpoints endpoints;

    public RemoteAccountHistoryDataSourceImpl(GeneralEndpoints endpoints) {
        this.endpoints = endpoints;
    }

    public Observable getCardTransactionsById(String cardId, Integer filter, int page, int size) {
        // The filter is handed over unchanged, null included.
        return endpoints.getCardTransactionsById(cardId, filter,page,size);
    }

    public Observable getAccountTransactions(String accountId, int page, int size) {
        return endpoints.getAccountTransactions(accountId, page, size);
    }
}
