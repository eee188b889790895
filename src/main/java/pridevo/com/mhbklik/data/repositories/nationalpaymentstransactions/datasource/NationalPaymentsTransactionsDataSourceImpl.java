/*
 * Fetches an account and, for one page, its currency transactions and its instalment purchases,
 * then combines the two responses into one AccountTransactionsAndInstalmentPurchases. Both
 * requests use the same account id, page and page size, and Single.zip subscribes to them
 * together, so each result pairs the same page index from both lists. The combined stream is
 * subscribed on the IO scheduler and delivered on the Android main thread here. getAccount returns
 * the endpoint call without adding any scheduling of its own.
 */
package pridevo.com.mhbklik.data.repositories.nationalpaymentstransactions.datasource;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import pridevo.com.mhbklik.data.models.aa_dt.custom.AccountTransactionsAndInstalmentPurchases;
import pridevo.com.mhbklik.data.network.GeneralEndpoints;
import pridevo.com.mhbklik.data.network.LongTimeoutEndpoints;

public class NationalPaymentsTransactionsDataSourceImpl {

    GeneralEndpoints generalEndpoints;
    LongTimeoutEndpoints longTimeoutEndpoints;


    public NationalPaymentsTransactionsDataSourceImpl(GeneralEndpoints generalEndpoints, LongTimeoutEndpoints longTimeoutEndpoints) {
        this.generalEndpoints = generalEndpoints;
        this.longTimeoutEndpoints = longTimeoutEndpoints;
    }

    public Single getAccount(String accountId,String currency) {
        return generalEndpoints.getAccount(accountId,currency);
    }
    public Observable loadTransactionsAndInstalmentPurchases(String accountId, String currency, String fromDate, String toDate, final Integer page, Integer pageSize, String instalmentsFromDate) {


        // Each endpoint gets its own sort list: currency transactions are ordered newest first by
        // currencyDate, and instalment purchases newest first by date.
        List<String> listOfCurrencyTransactionsSort = new ArrayList<>();
        List<String> listOfGeneralTransactionsSort = new ArrayList<>();
        listOfCurrencyTransactionsSort.add("currencyDate,desc");
        listOfGeneralTransactionsSort.add("date,desc");

        // amount bounds 0.0 .. 9999999.0 cover all transactions
        Single accountCurrencyTransactionsObservable = generalEndpoints.getAccountCurrencyTransactions(accountId, currency, null, "", "", fromDate, toDate, 0.0, 9_999_999.0, "", page, pageSize, listOfCurrencyTransactionsSort)
                .firstOrError();

        // Instalment purchases go through the long-timeout endpoints and start at their own
        // instalmentsFromDate instead of fromDate, so the date range is not symmetric with the
        // first request.
        Single generalTransactionsObservable = longTimeoutEndpoints.getAccountInstalmentPurchases(accountId,instalmentsFromDate,toDate,0.0,9999999.0,"","",page, pageSize,listOfGeneralTransactionsSort)
                .firstOrError();

        // zip emits only when both Singles succeed, and it passes the transactions first and the
        // instalments second to the constructor. An error in either request fails the whole
        // result, and so does an empty source reaching firstOrError.
        return Single.zip(accountCurrencyTransactionsObservable,generalTransactionsObservable,AccountTransactionsAndInstalmentPurchases::new).toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


}
