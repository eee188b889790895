/*
 * Passes the dashboard advertisement, filtered permanent account and language update requests to
 * the data source unchanged. It then sets each returned stream to subscribe on the RxJava io
 * scheduler and deliver on the Android main thread. It holds no state besides the data source and
 * adds no filtering, paging or defaults of its own.
 */
package pridevo.com.mhbklik.data.repositories.dashboardpermanentaccount;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import pridevo.com.mhbklik.data.models.aa_dt.requests.UpdateLanguageRequestDT;
import pridevo.com.mhbklik.data.repositories.dashboardpermanentaccount.datasource.DashboardPermanentAccountDataSourceImpl;

/**
 * Repository implementation through which the dashboard permanent account repository exchanges
 * responses with its data source, in this case there is only remote data source which
 * is responsible for making network calls.
 */

public class DashboardPermanentAccountRepositoryImpl implements DashboardPermanentAccountRepository {

    /**
     * Set by the public constructor; all three methods delegate to it.
     */
    DashboardPermanentAccountDataSourceImpl dataSource;

    public DashboardPermanentAccountRepositoryImpl(DashboardPermanentAccountDataSourceImpl dataSource){
        this.dataSource=dataSource;
    }

    @Override
    public Observable getAdvertisements(List<String> titleValues, List<String> titleOperators, List<String> userTypeValues, List<String> userTypeOperators, Integer page, Integer size, List<String> sort) {
        // Paging and sort values pass through untouched; the application type filter is added by
        // the data source.
        return dataSource
                .getAdvertisements(titleValues,titleOperators,userTypeValues,userTypeOperators,page, size, sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable getFilteredPermanentAccounts(String aim,String recipientName,String status, Integer page, Integer size, List<String>sort) {
        // Page and size are boxed Integers and are passed on exactly as given, null included.
        return dataSource
                .getFilteredPermanentAccounts(aim,recipientName,status, page,size, sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Completable updateLanguage(UpdateLanguageRequestDT updateRequest) {
        // The Completable emits only completion or an error, and either one reaches subscribers on
        // the main thread.
        return dataSource
                .updateLanguage(updateRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
