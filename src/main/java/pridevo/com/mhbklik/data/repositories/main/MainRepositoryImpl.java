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
                .k(Schedulers.b())
                .f(AndroidSchedulers.a());
    }

    public Observable getAll() {
        return dataSource.fetchAll()
                .k(Schedulers.b())
                .f(AndroidSchedulers.a());
    }

    public Single getWeekly() {
        return dataSource.fetchWeekly()
                .g(Schedulers.b())
                .e(AndroidSchedulers.a());
    }

    public Single getTotals() {
        return dataSource.fetchTotals()
                .g(Schedulers.b())
                .g(AndroidSchedulers.a());
    }

    public Single getSummary() {
        return dataSource.fetchSummary()
                .g(Schedulers.b())
                .g(AndroidSchedulers.a());
    }

    public Single getBalances() {
        return dataSource.fetchBalances()
                .g(Schedulers.b())
                .e(AndroidSchedulers.a());
    }

    public Single getLimits() {
        return dataSource.fetchLimits()
                .g(Schedulers.b())
                .e(AndroidSchedulers.a());
    }

    public Single getById(String cardId) {
        return dataSource.fetchById(cardId)
                .g(Schedulers.b())
                .e(AndroidSchedulers.a());
    }

    public Single verifyGoogle(String cardId, GoogleVerifyRequestDT request) {
        return dataSource.verifyGoogle(cardId, request)
                .g(Schedulers.b())
                .e(AndroidSchedulers.a());
    }

    public Completable syncAll() {
        return dataSource.syncAll()
                .e(Schedulers.b())
                .c(AndroidSchedulers.a());
    }

}
