package pridevo.com.mhbklik.data.repositories.news;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pridevo.com.mhbklik.data.repositories.news.datasource.RemoteNewsDataSourceImpl;

/**
 * Repository for paged news. It adds the same scheduler wrapping used by the other repositories.
 */
public class NewsRepositoryImpl {

    RemoteNewsDataSourceImpl remoteDataSource;

    public NewsRepositoryImpl(RemoteNewsDataSourceImpl remoteDataSource) {
        this.remoteDataSource = remoteDataSource;
    }

    /**
     * The limit and offset values are passed through unchanged, so any paging rules are set by
     * the endpoint.
     */
    public Observable getNews(String locale, int limit, int offset){
        return this.remoteDataSource.fetchNews(locale, limit, offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
