/*
 * Sends a service activation with a username and a one-time password through the remote data
 * source. It returns a Single that subscribes on the IO scheduler and delivers its result or error
 * on the Android main thread.
 */
package pridevo.com.mhbklik.data.repositories.activateaccount;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pridevo.com.mhbklik.data.repositories.activateaccount.datasource.RemoteActivateAccountDataSourceImpl;

public class ActivateAccountRepositoryImpl {

    RemoteActivateAccountDataSourceImpl dataSource;

    public ActivateAccountRepositoryImpl(RemoteActivateAccountDataSourceImpl dataSource) {
        this.dataSource = dataSource;
    }

    public Single activateService(String username, String oneTimePassword) {
        // A Single ends in exactly one success or one error, so the caller handles a single
        // outcome.
        return dataSource.activateService(username, oneTimePassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
