package pridevo.com.mhbklik.data.repositories.main;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pridevo.com.mhbklik.data.models.aa_dt.GoogleVerifyRequestDT;
import pridevo.com.mhbklik.data.repositories.main.datasource.RemoteMainDataSourceImpl;

public class MainRepositoryImpl {

    RemoteMainDataSourceImpl dataSource;

    public MainRepositoryImpl(RemoteMainDataSourceImpl dataSource) {
        this.dataSource = dataSource;
    }

    public Observable getByFlag(Boolean asList) {
        return dataSource.fetchByFlag(asList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable getAll() {
        return dataSource.fetchAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single getWeekly() {
        return dataSource.fetchWeekly()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single getTotals() {
        return dataSource.fetchTotals()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single getSummary() {
        return dataSource.fetchSummary()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single getBalances() {
        return dataSource.fetchBalances()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single getLimits() {
        return dataSource.fetchLimits()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single getById(String cardId) {
        return dataSource.fetchById(cardId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single verifyGoogle(String cardId, GoogleVerifyRequestDT request) {
        return dataSource.verifyGoogle(cardId, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Completable syncAll() {
        return dataSource.syncAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
