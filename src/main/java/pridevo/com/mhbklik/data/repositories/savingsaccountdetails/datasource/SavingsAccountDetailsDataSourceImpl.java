/*
 * Builds the remote requests for one account's details: account info by id and currency, and a
 * transaction search whose sort is fixed rather than supplied by the caller.
 */
package pridevo.com.mhbklik.data.repositories.savingsaccountdetails.datasource;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import pridevo.com.mhbklik.data.network.GeneralEndpoints;

public class SavingsAccountDetailsDataSourceImpl {

    GeneralEndpoints endpoints;

    public SavingsAccountDetailsDataSourceImpl(GeneralEndpoints endpoints) {
        this.endpoints = endpoints;
    }

    public Single getAccountInfo(String accountId, String currency) {
        return endpoints.getAccount(accountId, currency);
    }

    public Observable getTransactions(String accountId, String currency, String fromDate, String toDate, Double minAmount, Double  maxAmount, Integer page, Integer size) {

        // Always sorted by currency date, newest first
        List<String> list = new ArrayList<>();
        // A new one-entry list is built on each call; the entry gives the field and the direction,
        // separated by a comma.
        list.add("currencyDate,desc");

        // The three slots after currency and the one after maxAmount are always passed as null, so
        // those filters are never set from here.
        return endpoints.getAccountCurrencyTransactions(accountId, currency, null, null, null, fromDate, toDate, minAmount, maxAmount, null, page, size, list);
    }
}
