/*
 * A repository over the remote transaction-details source. Each method forwards its arguments to
 * one source call and wraps the resulting RxJava stream. Subscription happens on a background
 * scheduler, and results arrive on the Android main thread, where callers can update views.
 */
package pridevo.com.mhbklik.data.repositories.transactiondetails;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pridevo.com.mhbklik.data.models.accountdetails.LMBTransaction;
import pridevo.com.mhbklik.data.models.paymentorderlist.LMBPaymentOrder;
import pridevo.com.mhbklik.data.repositories.transactiondetails.datasource.RemoteTransactionDetailsDataSourceImpl;
import pridevo.com.mhbklik.util.Constants;

public class TransactionDetailRepositoryImpl implements TransactionDetailsRepository {

    RemoteTransactionDetailsDataSourceImpl dataSource;

    public TransactionDetailRepositoryImpl(RemoteTransactionDetailsDataSourceImpl dataSource){
        this.dataSource = dataSource;
    }

    /**
     * Submitting a transaction yields a Single, so the subscriber receives exactly one value or
     * one error.
     */
    @Override
    public Single loadTransactionDetail(LMBTransaction transaction){
        return dataSource.submitTransaction(transaction)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Completable performOrderAction(LMBPaymentOrder order, Constants.TransactionDetailsActivityType action){
        return dataSource.performOrderAction(order, action)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike the other two methods, this one subscribes on the computation scheduler instead of
     * the IO scheduler, so the fetch starts on the CPU-bound pool.
     */
    @Override
    public Single loadPaymentOrder(LMBPaymentOrder order){
        return dataSource.fetchPaymentOrder(order)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
