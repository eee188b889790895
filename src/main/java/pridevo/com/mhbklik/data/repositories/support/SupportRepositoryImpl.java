/*
 * Sends a problem report to the remote source and returns a Completable that does its work on the
 * RxJava IO pool and signals completion or error on the Android main thread.
 */
package pridevo.com.mhbklik.data.repositories.support;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pridevo.com.mhbklik.data.models.support.ProblemDescription;
import pridevo.com.mhbklik.data.repositories.support.datasource.RemoteSupportDataSourceImpl;

public class SupportRepositoryImpl {

    RemoteSupportDataSourceImpl remoteDataSource;

    public SupportRepositoryImpl(RemoteSupportDataSourceImpl remoteDataSource){
        this.remoteDataSource = remoteDataSource;
    }


    /**
     * Nothing is sent until a subscriber attaches, and the Completable carries no result value.
     */
    public Completable sendProblem(ProblemDescription problemDescription){
        return remoteDataSource.sendProblem(problemDescription)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
