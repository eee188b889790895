/*
 * Runs the remote session check on the io scheduler and reports on the Android main thread. The
 * result carries no payload, so a caller learns the outcome only from whether completion or an
 * error arrives.
 */
package pridevo.com.mhbklik.data.repositories.checksession;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pridevo.com.mhbklik.data.repositories.checksession.datasource.RemoteCheckSessionDataSourceImpl;

public class CheckSessionRepositoryImpl implements CheckSessionRepository {
    RemoteCheckSessionDataSourceImpl dataSource;

    public CheckSessionRepositoryImpl(RemoteCheckSessionDataSourceImpl dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public Completable checkSession() {
        return dataSource.checkSession().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
