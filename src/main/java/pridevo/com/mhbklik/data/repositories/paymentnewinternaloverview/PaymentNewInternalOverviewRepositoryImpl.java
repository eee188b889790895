/*
 * Adds threading to PaymentNewInternalOverviewDataSourceImpl: both calls subscribe on
 * Schedulers.io() and observe on the Android main thread, so network work stays off the UI thread
 * while results may update views directly.
 */
package pridevo.com.mhbklik.data.repositories.paymentnewinternaloverview;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pridevo.com.mhbklik.data.models.aa_dt.InternalPaymentTransferDT;
import pridevo.com.mhbklik.data.models.aa_dt.PaymentBulkUpdateDT;
import pridevo.com.mhbklik.data.repositories.paymentnewinternaloverview.datasource.PaymentNewInternalOverviewDataSourceImpl;

public class PaymentNewInternalOverviewRepositoryImpl implements PaymentNewInternalOverviewRepository {


    /**
     * Injected once through the constructor; both methods delegate to it.
     */
    PaymentNewInternalOverviewDataSourceImpl dataSource;

    public PaymentNewInternalOverviewRepositoryImpl(PaymentNewInternalOverviewDataSourceImpl dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public Single transferInternal(InternalPaymentTransferDT lmb) {
        // Network on Schedulers.io(), result on the Android main thread.
        return dataSource.transferInternal(lmb)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single bulkUpdate(PaymentBulkUpdateDT lmb) {

        // Ends at the same initiateVerifyPayments endpoint as the foreign preview repository's
        // bulkUpdate, so both flows share one verify step.
        return dataSource.bulkUpdate(lmb)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
