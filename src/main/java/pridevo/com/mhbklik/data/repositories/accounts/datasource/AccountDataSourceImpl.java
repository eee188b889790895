/*
 * Forwards account and domestic payment template queries to the general endpoints. Account queries
 * pass through unchanged, while template queries build a fresh sort list on every call.
 */
package pridevo.com.mhbklik.data.repositories.accounts.datasource;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import pridevo.com.mhbklik.data.network.GeneralEndpoints;

public class AccountDataSourceImpl {

    GeneralEndpoints endpoints;

    public AccountDataSourceImpl(GeneralEndpoints endpoints) {
        this.endpoints = endpoints;
    }

    public Observable getAccounts(List type, String status, Integer page, Integer size, List sort) {
        return endpoints.getAccounts(type,status,page,size,sort);
    }

    public Observable getDomesticPaymentTemplates(Integer page, Integer size, List sortBy,String title, String paymentPurpose, String sourceAccountNumber, String destinationAccountNumber) {
        // templates are always requested sorted by title; the passed sort is not used
        List<String> sort = new ArrayList<String>();
        // The entry takes the "property,direction" form, here title ascending. A new list per call
        // keeps requests from sharing or accumulating sort entries.
        sort.add("title,asc");
        return endpoints.getDomesticPaymentTemplates(page, size, sort,title, paymentPurpose, sourceAccountNumber, destinationAccountNumber);
    }
}
