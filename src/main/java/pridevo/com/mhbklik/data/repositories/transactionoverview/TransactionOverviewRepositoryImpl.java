/*
 * Exposes transaction overview lookups, export and fetch, each keyed by a transaction id. The
 * data-source call runs on the IO scheduler, and its single result or error is delivered on the
 * Android main thread.
 */
package pridevo.com.mhbklik.data.repositories.transactionoverview;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pridevo.com.mhbklik.data.repositories.transactionoverview.datasource.TransactionOverviewDataSourceImpl;

public class TransactionOverviewRepositoryImpl implements TransactionOverviewRepository {

    TransactionOverviewDataSourceImpl dataSource;

    public TransactionOverviewRepositoryImpl(TransactionOverviewDataSourceImpl dataSource){
        this.dataSource = dataSource;
    }

    /**
     * The transaction id is passed through unchanged.
     */
    @Override
    public Single exportTransaction(String transactionId){
        return dataSource.exportTransaction(transactionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uses the same threading as export: the network call stays off the main thread, and emission
     * happens on it.
     */
    @Override
    public Single getTransaction(String transactionId){
        return dataSource.getTransaction(transactionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
