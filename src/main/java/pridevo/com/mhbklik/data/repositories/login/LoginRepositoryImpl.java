/*
 * Implements LoginRepository over a LoginDataSource. It passes the three login strings through in
 * the same order, runs the call on the IO scheduler and delivers it on the Android main thread.
 */
package pridevo.com.mhbklik.data.repositories.login;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pridevo.com.mhbklik.data.repositories.login.dataSource.LoginDataSource;
import pridevo.com.mhbklik.data.repositories.login.dataSource.LoginRemoteDataSourceImpl;

public class LoginRepositoryImpl implements LoginRepository {
    LoginDataSource dataSource;

    /**
     * Only a LoginRemoteDataSourceImpl is accepted here, even though the field is typed by the
     * LoginDataSource interface.
     */
    public LoginRepositoryImpl(LoginRemoteDataSourceImpl dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public Single login(String username, String md5Password, String md5SecretWord) {
        return this.dataSource.login(username, md5Password, md5SecretWord)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
