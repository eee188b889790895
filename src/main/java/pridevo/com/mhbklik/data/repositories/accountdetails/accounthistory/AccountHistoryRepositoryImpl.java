/*
 * Wraps the remote history data source so that each transaction request runs on RxJava's IO
 * scheduler and its results arrive on the Android main thread, ready for UI subscribers. Arguments
 * pass through unchanged and in order.
 */
package pridevo.com.mhbklik.data.repositories.accountdetails.accounthistory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pridevo.com.mhbklik.data.repositories.accountdetails.accounthistory.datasource.RemoteAccountHistoryDataSourceImpl;

public class AccountHistoryRepositoryImpl implements AccountHistoryRepository {

    /**
     * Performs the actual endpoint calls and is set once in the constructor.
     */
    RemoteAccountHistoryDataSourceImpl dataSource;

    public AccountHistoryRepositoryImpl(RemoteAccountHistoryDataSourceImpl dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public Observable getAccountTransactions(String accountId, int limit, int offset) {
        // subscribeOn moves the subscription, and with it the request, onto the IO pool. observeOn
        // then hands emissions, errors and completion to the main thread, so subscribers can touch
        // views directly.
        return dataSource.getAccountTransactions(accountId, limit, offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable getCardTransactionsById(String accountNumber, Integer mbuKartStatBaseId, int limit, int offset) {
        // Uses the same scheduler pair as getAccountTransactions, applied to the card transaction
        // request.
        return dataSource.getCardTransactionsById(accountNumber,mbuKartStatBaseId,limit,offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
