/*
 * Runs account and payment-template requests from AccountDataSourceImpl on the IO scheduler and
 * delivers them on the Android main thread. Arguments are forwarded in order, though for templates
 * the data source replaces the sort argument.
 */
package pridevo.com.mhbklik.data.repositories.accounts;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import pridevo.com.mhbklik.data.repositories.accounts.datasource.AccountDataSourceImpl;

public class AccountRepositoryImpl implements AccountRepository {

    AccountDataSourceImpl dataSource;

    public AccountRepositoryImpl(AccountDataSourceImpl dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public Observable getAccounts(List type, String status, Integer page, Integer size, List sort) {
        // type and sort are raw Lists passed through unchecked, so their elements are whatever the
        // caller supplied.
        return dataSource.getAccounts(type, status, page, size, sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable getDomesticPaymentTemplates(Integer page, Integer size, List sort, String title, String paymentPurpose, String sourceAccountNumber, String destinationAccountNumber) {
        // Argument order matches the data source signature exactly: the paging values first, then
        // the four filter strings.
        return dataSource.getDomesticPaymentTemplates(page, size, sort, title, paymentPurpose, sourceAccountNumber, destinationAccountNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
