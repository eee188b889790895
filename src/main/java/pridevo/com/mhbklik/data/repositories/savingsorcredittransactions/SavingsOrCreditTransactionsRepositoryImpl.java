/*
 * Searches an account's transactions through the remote data source and returns the Single with
 * subscription on the IO scheduler and delivery on the Android main thread. All twelve arguments
 * are forwarded in the same order.
 */
package pridevo.com.mhbklik.data.repositories.savingsorcredittransactions;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import pridevo.com.mhbklik.data.repositories.savingsorcredittransactions.datasource.RemoteSavingsOrCreditTransactionsDataSourceImpl;

public class SavingsOrCreditTransactionsRepositoryImpl implements SavingsOrCreditTransactionsRepository {

    RemoteSavingsOrCreditTransactionsDataSourceImpl dataSource;

    public SavingsOrCreditTransactionsRepositoryImpl(RemoteSavingsOrCreditTransactionsDataSourceImpl dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public Single getTransactions(String accountId, String currency, String transactionType, String recipientName, String dateFrom, String dateTo, Double amountFrom, Double amountTo, String description, int page, int size, List sort) {

        // Page and size are primitive ints, so they can't be null here, while the Double amount
        // bounds can be.
        return dataSource.getTransactions(accountId, currency, transactionType, recipientName, dateFrom, dateTo, amountFrom, amountTo, description, page, size, sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
