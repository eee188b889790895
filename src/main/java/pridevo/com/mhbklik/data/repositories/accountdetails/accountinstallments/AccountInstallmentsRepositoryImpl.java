/*
 * Passes unpaid-instalment lookups to the remote data source and adds threading: the request
 * subscribes on the IO scheduler and results are delivered on the Android main thread.
 */
package pridevo.com.mhbklik.data.repositories.accountdetails.accountinstallments;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pridevo.com.mhbklik.data.repositories.accountdetails.accountinstallments.datasource.RemoteAccountInstallmentsDataSourceImpl;

public class AccountInstallmentsRepositoryImpl implements AccountInstallmentsRepository {

    RemoteAccountInstallmentsDataSourceImpl dataSource;

    public AccountInstallmentsRepositoryImpl(RemoteAccountInstallmentsDataSourceImpl dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public Observable getUnpaidInstalments(String accountId) {
        // Without observeOn, results would arrive on an IO thread, and any subscriber touching
        // views would have to switch threads itself.
        return dataSource.getUnpaidInstalments(accountId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
