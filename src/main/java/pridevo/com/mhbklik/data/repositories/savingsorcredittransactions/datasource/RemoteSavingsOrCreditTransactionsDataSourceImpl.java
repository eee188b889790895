package pridevo.com.mhbklik.data.repositories.savingsorcredittransactions.datasource;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import pridevo.com.mhbklik.data.network.GeneralEndpoints;

public class RemoteSavingsOrCreditTransactionsDataSourceImpl {

    GeneralEndpoints endpoints;

    public RemoteSavingsOrCreditTransactionsDataSourceImpl(GeneralEndpoints endpoints) {
        this.endpoints = endpoints;
    }

    /**
     * Calls the credit transactions endpoint for both savings and credit accounts, whatever the
     * account type.
     */
    public Single getTransactions(String accountId, String customerId, String fromDate, String toDate, String currency, String amount, Double minRange, Double maxRange, String description, int page, int size, List sort) {

        // The given sort is not used; results are always sorted by currency date, newest first
        List<String> currencyDateSort = new ArrayList<>();
        // The list holds a single entry, one field and direction joined by a comma.
        currencyDateSort.add("currencyDate,desc");


        return endpoints.getCreditTransactions(accountId, customerId, fromDate, toDate, currency, amount, minRange, maxRange, description, page, size, currencyDateSort);

    }
}
