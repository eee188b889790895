/*
 * Fetches account reservations through the AccountReservationsDataSource interface, so any
 * implementation can be supplied. It applies subscription on the IO scheduler and delivery on the
 * main thread.
 */
package pridevo.com.mhbklik.data.repositories.accountdetails.accountreservations;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pridevo.com.mhbklik.data.repositories.accountdetails.accountreservations.datasource.AccountReservationsDataSource;

public class AccountReservationsRepositoryImpl implements AccountReservationsRepository {

    /**
     * Typed as the interface, whereas the other repositories shown hold a concrete data source
     * class.
     */
    AccountReservationsDataSource dataSource;

    public AccountReservationsRepositoryImpl(AccountReservationsDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public Observable getAccountReservations(String accountId) {
        return dataSource.getAccountReservations(accountId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
