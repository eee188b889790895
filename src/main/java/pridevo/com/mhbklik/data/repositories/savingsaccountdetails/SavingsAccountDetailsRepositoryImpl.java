/*
 * Reads savings account details through the data source and adds the same scheduler handoff to
 * each call: subscription on the IO scheduler, delivery on the Android main thread. Arguments,
 * nulls included, are forwarded in the same order without checks.
 */
package pridevo.com.mhbklik.data.repositories.savingsaccountdetails;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pridevo.com.mhbklik.data.repositories.savingsaccountdetails.datasource.SavingsAccountDetailsDataSourceImpl;

public class SavingsAccountDetailsRepositoryImpl implements SavingsAccountDetailsRepository {

    SavingsAccountDetailsDataSourceImpl dataSource;

    public SavingsAccountDetailsRepositoryImpl(SavingsAccountDetailsDataSourceImpl dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Observable form: the same thread handoff as the Single methods.
     */
    @Override
    public Observable getTransactions(String accountId, String currency, String fromDate, String toDate, Double minAmount, Double  maxAmount, Integer page, Integer size) {
        // Each filter and the page and size go through unchanged; the sort order is fixed by the
        // data source, not chosen here.
        return dataSource.getTransactions(accountId, currency, fromDate, toDate, minAmount, maxAmount, page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Single form, using g and e; the account id and currency are passed on without checks.
     */
    @Override
    public Single getAccountInfo(String accountId, String currency) {
        // Errors from the account request also arrive on the main thread, through onError.
        return dataSource.getAccountInfo(accountId, currency).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
