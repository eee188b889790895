/*
 * Changes the username: wraps the new name in an update request, hands it to the remote data
 * source and returns the Completable, which runs on the IO scheduler and reports completion or
 * error on the Android main thread.
 */
package pridevo.com.mhbklik.data.repositories.resetaccount;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pridevo.com.mhbklik.data.models.aa_dt.requests.UpdateUsernameRequestDT;
import pridevo.com.mhbklik.data.repositories.resetaccount.datasource.RemoteResetAccountDataSourceImpl;

public class ResetAccountRepositoryImpl {

    /**
     * Set once by the constructor; every update goes through it.
     */
    RemoteResetAccountDataSourceImpl dataSource;

    public ResetAccountRepositoryImpl(RemoteResetAccountDataSourceImpl dataSource) {
        this.dataSource = dataSource;
    }

    public Completable updateUsername(String username) {
        // dataSource.updateUsername runs here on the caller's thread and only returns the
        // Completable; subscribeOn moves what happens at subscription to IO.
        return dataSource.updateUsername(new UpdateUsernameRequestDT(username))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
