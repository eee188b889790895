package pridevo.com.mhbklik.data.repositories.changelimit;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pridevo.com.mhbklik.data.repositories.changelimit.datasource.RemoteChangeLimitDataSourceImpl;

/**
 * Changes a card limit and reads the available limits through one remote data source.
 */
public class ChangeLimitRepositoryImpl {
    RemoteChangeLimitDataSourceImpl dataSource;

    public ChangeLimitRepositoryImpl(RemoteChangeLimitDataSourceImpl dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * The id of the chosen limit is sent as a String, so any formatting happens before this call.
     */
    public Completable changeLimit(String cardId, String limitId) {
        return dataSource.changeLimit(cardId, limitId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The limits call returns an Observable, so it uses a different call chain than the
     * Completable.
     */
    public Observable getAvailableLimits(String id, String iin, Integer mbuKartStatBaseId) {
        return dataSource.getAvailableLimits(id, iin, mbuKartStatBaseId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
