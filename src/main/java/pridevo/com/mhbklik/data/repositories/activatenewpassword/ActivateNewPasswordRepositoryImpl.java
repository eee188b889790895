/*
 * Submits a first-password change (current password, new password and its retype) through the
 * remote data source. It subscribes on the IO scheduler and emits the single result on the Android
 * main thread.
 */
package pridevo.com.mhbklik.data.repositories.activatenewpassword;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pridevo.com.mhbklik.data.repositories.activatenewpassword.datasource.RemoteActivateNewPasswordDataSourceImpl;

public class ActivateNewPasswordRepositoryImpl {

    /**
     * Concrete remote source set in the constructor; no interface sits between the repository and
     * it.
     */
    RemoteActivateNewPasswordDataSourceImpl dataSource;

    public ActivateNewPasswordRepositoryImpl(RemoteActivateNewPasswordDataSourceImpl dataSource) {
        this.dataSource = dataSource;
    }

    public Single changeFirstPassword(String password, String passwordNew, String passwordNewRetype) {
        // The new password and its confirmation are forwarded as given; no comparison happens here.
        return dataSource.changeFirstPassword(password, passwordNew, passwordNewRetype)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
