/*
 * Turns a transaction search into a credit-transactions request, forwarding every filter and the
 * page and size while swapping in a fixed currency-date order built on each call.
 */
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

    public Single getTransactions(String accountId, String currency, String transactionType, String recipientName, String dateFrom, String dateTo, Double amountFrom, Double amountTo, String description, int page, int size, List sort) {

        // The given sort is not used; results are always sorted by currency date, newest first
        List<String> currencyDateSort = new ArrayList<>();
        // The entry pairs the field with its direction, separated by a comma.
        currencyDateSort.add("currencyDate,desc");


        // Many arguments share the String type, so this order must match the endpoint's parameter
        // order exactly.
        return endpoints.getCreditTransactions(accountId, currency, transactionType, recipientName, dateFrom, dateTo, amountFrom, amountTo, description, page, size, currencyDateSort);

    }
}
