/*
 * Changes the password: passes the caller's request through the remote data source and returns a
 * Completable that subscribes on the IO scheduler and signals completion or error on the Android
 * main thread.
 */
package pridevo.com.mhbklik.data.repositories.resetpassword;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pridevo.com.mhbklik.data.models.aa_dt.requests.UpdatePasswordRequestDT;
import pridevo.com.mhbklik.data.repositories.resetpassword.datasource.RemoteResetPasswordDataSourceImpl;

public class ResetPasswordRepositoryImpl {

    RemoteResetPasswordDataSourceImpl dataSource;

    public ResetPasswordRepositoryImpl(RemoteResetPasswordDataSourceImpl dataSource) {
        this.dataSource = dataSource;
    }

    public Completable updatePassword(UpdatePasswordRequestDT request) {
        return dataSource.updatePassword(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
