/*
 * Implements the bulk approve, confirm and cancel actions by delegating each to the data source
 * method of the same name. Every call gets identical threading: subscription work runs on the
 * RxJava io pool and the outcome is observed on the Android main thread.
 */
package pridevo.com.mhbklik.data.repositories.paymentapproveinstertotp;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pridevo.com.mhbklik.data.models.aa_dt.PaymentBulkUpdateApproveDT;
import pridevo.com.mhbklik.data.repositories.paymentapproveinstertotp.datasource.PaymentApproveInsertOTPDataSourceImpl;

public class PaymentApproveInsertOTPRepositoryImpl implements PaymentApproveInsertOTPRepository {

    PaymentApproveInsertOTPDataSourceImpl dataSource;

    public PaymentApproveInsertOTPRepositoryImpl(PaymentApproveInsertOTPDataSourceImpl dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public Single approveBulkPayments(PaymentBulkUpdateApproveDT dt) {
        return dataSource.approveBulkPayments(dt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single confirmBulkPayments(PaymentBulkUpdateApproveDT dt) {
        // Takes the same request object as approveBulkPayments; the data source, not this class,
        // decides which endpoint this reaches.
        return dataSource.confirmBulkPayments(dt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single cancelBulkPayments(PaymentBulkUpdateApproveDT dt) {
        return dataSource.cancelBulkPayments(dt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
