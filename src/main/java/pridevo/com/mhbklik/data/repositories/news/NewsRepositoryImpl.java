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
     * The page and pageSize values are passed through unchanged, so any paging rules are set by
     * the endpoint.
     */
    public Observable getNews(String country, int page, int pageSize){
        return this.remoteDataSource.fetchNews(country, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
