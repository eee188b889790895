/*
 * Schedules the currency-picking requests from its data source: account list, conversion rate and
 * conversion submission. Each stream subscribes on the IO pool and delivers on the Android main
 * thread. No request starts until a caller subscribes.
 */
package pridevo.com.mhbklik.data.repositories.paymentforeignexchangepickcurrency;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import pridevo.com.mhbklik.data.models.aa_dt.ConversionBodyDT;
import pridevo.com.mhbklik.data.models.aa_dt.CurrencyConversionRateDT;
import pridevo.com.mhbklik.data.repositories.paymentforeignexchangepickcurrency.datasource.PaymentForeignExchangePickCurrencyDataSourceImpl;

/**
 * Applies Schedulers.io() and AndroidSchedulers.mainThread() to each stream from the data source,
 * using the operator pair that matches the stream type. It implements no interface.
 */
public class PaymentForeignExchangePickCurrencyRepositoryImpl {

    /**
     * Set once by the constructor and used by all three methods.
     */
    PaymentForeignExchangePickCurrencyDataSourceImpl dataSource;

    public PaymentForeignExchangePickCurrencyRepositoryImpl(PaymentForeignExchangePickCurrencyDataSourceImpl dataSource) {
        this.dataSource = dataSource;
    }

    public Observable getAccounts(List types, String status, Integer page, Integer size, List sort) {
        // An Observable may emit more than once, and each emission arrives on the main thread.
        return dataSource.getAccounts(types, status, page, size, sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single getConversionRate(CurrencyConversionRateDT data) {
        // The rate value, or an error, is delivered once on the main thread.
        return dataSource.getConversionRate(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Completable submitCurrencyConversion(ConversionBodyDT conversionBodyDT) {
        // Submitting gives only completion or an error on the main thread, with no response body.
        return dataSource.submitCurrencyConversion(conversionBodyDT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
