/*
 * Wraps PaymentForeignPreviewDataSourceImpl so that each of its three calls runs off the main
 * thread and reports back on it. The data source builds the request; this class only adds
 * subscribeOn(Schedulers.io()) and observeOn(AndroidSchedulers.mainThread()) and leaves the result
 * unchanged.
 */
package pridevo.com.mhbklik.data.repositories.paymentforeignpreview;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pridevo.com.mhbklik.data.models.aa_dt.InternationalPaymentDT;
import pridevo.com.mhbklik.data.models.aa_dt.InternationalPaymentUpdateDT;
import pridevo.com.mhbklik.data.models.aa_dt.PaymentBulkUpdateDT;
import pridevo.com.mhbklik.data.repositories.paymentforeignpreview.datasource.PaymentForeignPreviewDataSourceImpl;

public class PaymentForeignPreviewRepositoryImpl implements PaymentForeignPreviewRepository {

    /**
     * Set once in the constructor and used by all three methods.
     */
    PaymentForeignPreviewDataSourceImpl dataSource;

    public PaymentForeignPreviewRepositoryImpl(PaymentForeignPreviewDataSourceImpl dataSource) {
        this.dataSource = dataSource;
    }


    @Override
    public Single createPayment(InternationalPaymentDT payment) {

        // Work leaves the main thread on Schedulers.io() and results return on the Android main
        // thread.
        return dataSource.createPayment(payment)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    @Override
    public Completable updatePayment(InternationalPaymentUpdateDT update) {

        // Same threading as createPayment; on a Completable only completion or an error reaches
        // the main thread.
        return dataSource.updatePayment(update)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single bulkUpdate(PaymentBulkUpdateDT lmb) {

        // Ends at the same initiateVerifyPayments endpoint that the internal overview repository's
        // bulkUpdate uses.
        return dataSource.bulkUpdate(lmb)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
