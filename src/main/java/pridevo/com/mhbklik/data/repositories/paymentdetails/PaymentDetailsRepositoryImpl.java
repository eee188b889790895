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
 * The method names here do not match the data source names. Check the delegation for each method
 * before changing any of them.
 */
public class PaymentDetailsRepositoryImpl implements PaymentDetailsRepository {

    PaymentDetailsDataSourceImpl dataSource;

    public PaymentDetailsRepositoryImpl(PaymentDetailsDataSourceImpl dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public Single updatePayments(PaymentBulkUpdateDT dt) {
        return dataSource.bulkSubmitPayments(dt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Completable updateCurrencyDate(PaymentBulkUpdateCurrencyDateDT dt) {
        return dataSource.bulkUpdateCurrencyDate(dt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * deletePayments calls bulkRejectPayments.
     */
    @Override
    public Single deletePayments(PaymentBulkDeleteDT dt) {
        return dataSource.bulkRejectPayments(dt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * archivePayments calls cancelBulkPayments.
     */
    @Override
    public Single archivePayments(PaymentBulkDeleteDT dt) {
        return dataSource.cancelBulkPayments(dt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single getPaymentDetails(String id) {
        return dataSource.getPaymentDetails(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Completable uses a different pair of operators than the Single methods, but still includes
     * AndroidSchedulers.mainThread().
     */
    @Override
    public Completable uploadPaymentFile(String id, FileTransferDT dt) {
        return dataSource.uploadTransferFile(id, dt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * updatePaymentStatus calls bulkUpdatePayments, while updatePayments calls bulkSubmitPayments.
     */
    @Override
    public Single updatePaymentStatus(PaymentBulkUpdateDT dt) {
        return dataSource.bulkUpdatePayments(dt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * updatePaymentDates calls bulkUpdateStatus, not a method about dates.
     */
    @Override
    public Single updatePaymentDates(PaymentBulkUpdateDT dt) {
        return dataSource.bulkUpdateStatus(dt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * restorePayments calls bulkDeletePayments.
     */
    @Override
    public Single restorePayments(PaymentBulkDeleteDT dt) {
        return dataSource.bulkDeletePayments(dt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single getPaymentHistory(String id) {
        return dataSource.getPaymentHistory(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


}
