package pridevo.com.mhbklik.data.repositories.deletemtoken;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pridevo.com.mhbklik.data.models.aa_dt.ScaDeleteTokenRequest;
import pridevo.com.mhbklik.data.repositories.deletemtoken.datasource.ScaDeleteTokenDataSourceImpl;

/**
 * SCA token deletion repository implementation which will serve as mediator between
 * View Model and data sources for proper data returns in a consistent manner
 */

public class ScaDeleteTokenRepositoryImpl {

    ScaDeleteTokenDataSourceImpl dataSource;

    /**
     * Package-private; callers outside this package use the matching factory.
     */
    ScaDeleteTokenRepositoryImpl(ScaDeleteTokenDataSourceImpl dataSource){
        this.dataSource=dataSource;
    }

    public Completable deleteToken(ScaDeleteTokenRequest deleteTokenBody){
        // The delete runs on the io scheduler and completion is observed on the main thread.
        return dataSource.deleteToken(deleteTokenBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
