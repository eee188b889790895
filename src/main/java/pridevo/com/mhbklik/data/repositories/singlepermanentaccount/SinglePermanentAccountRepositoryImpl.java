/*
 * Gives access to one automated payment through the data source: fetching it, discarding it and
 * searching its classic obligations. Each method wraps the data-source call in the same handoff,
 * subscribing on the IO scheduler and delivering on the Android main thread, so subscribers
 * receive results where views can be touched.
 */
package pridevo.com.mhbklik.data.repositories.singlepermanentaccount;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import pridevo.com.mhbklik.data.repositories.singlepermanentaccount.datasource.SinglePermanentAccountDataSourceImpl;

public class SinglePermanentAccountRepositoryImpl implements SinglePermanentAccountRepository {

    SinglePermanentAccountDataSourceImpl dataSource;

    public SinglePermanentAccountRepositoryImpl(SinglePermanentAccountDataSourceImpl dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public Single getAutomatedPayment(String paymentId) {
        // The payment id is forwarded unchecked.
        return dataSource.getAutomatedPayment(paymentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Completable form using e and c; it reports only whether the discard finished, with no result.
     */
    @Override
    public Completable discardAutomatedPayment(String paymentId) {
        return dataSource.discardAutomatedPayment(paymentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable searchClassicObligations(String paymentId, Integer page, Integer size, List sort) {
        // Page, size and sort pass through as given, so any of them may be null.
        return dataSource.searchClassicObligations(paymentId , page, size, sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
