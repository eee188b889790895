package pridevo.com.mhbklik.data.repositories.changelimit;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pridevo.com.mhbklik.data.repositories.changelimit.datasource.RemoteChangeLimitDataSourceImpl;

/**
 * Changes a card limit and reads the limit history through one remote data source.
 */
public class ChangeLimitRepositoryImpl {
    RemoteChangeLimitDataSourceImpl dataSource;

    public ChangeLimitRepositoryImpl(RemoteChangeLimitDataSourceImpl dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * The new limit is sent as a String, so any formatting or parsing happens before this call.
     */
    public Completable changeLimit(String cardId, String newLimit) {
        return dataSource.changeLimit(cardId, newLimit).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Paged by pageIndex. The history call returns an Observable, so it uses a different call
     * chain than the Completable.
     */
    public Observable getChangeLimitHistory(String cardId, String lang, Integer pageIndex) {
        return dataSource.getChangeLimitHistory(cardId, lang, pageIndex).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
