/*
 * Adapts the domestic preview data source to its repository interface without changing arguments
 * or results. Each call returns a stream that does its network work on the IO pool and delivers on
 * the Android main thread. Nothing runs until a caller subscribes, and every subscription repeats
 * the request.
 */
package pridevo.com.mhbklik.data.repositories.paymentdomesticpreview;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pridevo.com.mhbklik.data.models.aa_dt.DomesticPaymentDT;
import pridevo.com.mhbklik.data.models.aa_dt.DomesticPaymentUpdateDT;
import pridevo.com.mhbklik.data.models.aa_dt.PaymentBulkUpdateDT;
import pridevo.com.mhbklik.data.repositories.paymentdomesticpreview.datasource.PaymentDomesticPreviewDataSourceImpl;

/**
 * Every returned stream is given Schedulers.io() and AndroidSchedulers.mainThread() through the
 * operators of its own type.
 */
public class PaymentDomesticPreviewRepositoryImpl implements PaymentDomesticPreviewRepository{

    /**
     * Set once by the constructor and used by every method.
     */
    PaymentDomesticPreviewDataSourceImpl dataSource;

    public PaymentDomesticPreviewRepositoryImpl(PaymentDomesticPreviewDataSourceImpl dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public Single previewDomesticPayment(DomesticPaymentDT paymentDT) {
        // The preview value is emitted once on the main thread, or an error is delivered there
        // instead.
        return dataSource.previewDomesticPayment(paymentDT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Completable updateDomesticPayment(DomesticPaymentUpdateDT paymentUpdateDT) {
        // For the Completable only completion or an error reaches the main thread, because there
        // is no value to deliver.
        return dataSource.updateDomesticPayment(paymentUpdateDT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single previewBulkUpdate(PaymentBulkUpdateDT payload) {
        return dataSource.previewBulkUpdate(payload)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
