/*
 * Schedules the foreign-exchange overview requests from its data source, running them on the IO
 * pool and delivering on the Android main thread. Callers use this concrete class directly.
 */
package pridevo.com.mhbklik.data.repositories.paymentforeignexchangeoveriview;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pridevo.com.mhbklik.data.models.aa_dt.ConversionBodyDT;
import pridevo.com.mhbklik.data.models.aa_dt.PaymentBulkUpdateDT;
import pridevo.com.mhbklik.data.repositories.paymentforeignexchangeoveriview.datasource.PaymentForeignExchangeOverviewDataSourceImpl;

/**
 * Applies Schedulers.io() and AndroidSchedulers.mainThread() to each Single from the data source.
 * It implements no interface.
 */
public class PaymentForeignExchangeOverviewRepositoryImpl {

    /**
     * Set once by the constructor; a null value fails on the first method call.
     */
    PaymentForeignExchangeOverviewDataSourceImpl dataSource;

    public PaymentForeignExchangeOverviewRepositoryImpl(PaymentForeignExchangeOverviewDataSourceImpl dataSource) {
        this.dataSource = dataSource;
    }

    public Single getConversionOverview(ConversionBodyDT data) {
        // Any exception the data source throws while building the request, such as a null data
        // argument, happens on the caller's thread before the schedulers take effect.
        return dataSource.getConversionOverview(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The payload reaches endpoints.initiateVerifyPayments through the data source.
     */
    public Single bulkUpdateOverview(PaymentBulkUpdateDT payload) {
        return dataSource.bulkUpdateOverview(payload)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
