/*
 * Adds threading to every payment operation: each method forwards its arguments unchanged to the
 * data source, then subscribes on the RxJava io pool and observes on the Android main thread. No
 * state is kept apart from the injected data source.
 */
package pridevo.com.mhbklik.data.repositories.paymentdetails;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pridevo.com.mhbklik.data.models.aa_dt.FileTransferDT;
import pridevo.com.mhbklik.data.models.aa_dt.PaymentBulkDeleteDT;
import pridevo.com.mhbklik.data.models.aa_dt.PaymentBulkUpdateCurrencyDateDT;
import pridevo.com.mhbklik.data.models.aa_dt.PaymentBulkUpdateDT;
import pridevo.com.mhbklik.data.repositories.paymentdetails.datasource.PaymentDetailsDataSourceImpl;

/**
 * Each method has the name of the data source method it delegates to.
 */
public class PaymentDetailsRepositoryImpl implements PaymentDetailsRepository {

    /**
     * Set by the constructor; if it is null, every method throws a NullPointerException as soon as
     * it is called.
     */
    PaymentDetailsDataSourceImpl dataSource;

    public PaymentDetailsRepositoryImpl(PaymentDetailsDataSourceImpl dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public Single initiateVerifyPayments(PaymentBulkUpdateDT dt) {
        // subscribeOn decides where the data source's request is subscribed: the io pool, which
        // suits blocking network work. observeOn moves only the delivery of the result or error to
        // the main thread. Removing or swapping either would change which thread the callers'
        // callbacks run on.
        return dataSource.initiateVerifyPayments(dt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Completable updatePaymentCurrencyDate(PaymentBulkUpdateCurrencyDateDT dt) {
        // As a Completable this delivers only onComplete or onError on the main thread, with no
        // payload.
        return dataSource.updatePaymentCurrencyDate(dt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single cancelVerifyPayments(PaymentBulkDeleteDT dt) {
        return dataSource.cancelVerifyPayments(dt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single cancelSignedPayments(PaymentBulkDeleteDT dt) {
        return dataSource.cancelSignedPayments(dt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single getPaymentDetails(String id) {
        // Takes only the payment id; the loaded details arrive as the Single's one value.
        return dataSource.getPaymentDetails(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Completable addPaymentDocument(String id, FileTransferDT dt) {
        // The id names the payment and dt carries the file; both go to the data source unchanged.
        return dataSource.addPaymentDocument(id, dt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single initiateSignPayments(PaymentBulkUpdateDT dt) {
        return dataSource.initiateSignPayments(dt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single initiateAuthorizePayments(PaymentBulkUpdateDT dt) {
        return dataSource.initiateAuthorizePayments(dt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single discardPayments(PaymentBulkDeleteDT dt) {
        return dataSource.discardPayments(dt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single exportPayment(String id) {
        return dataSource.exportPayment(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


}
