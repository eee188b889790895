/*
 * Runs the internal-payment overview screen. createPayment sends a transfer and reports the
 * created payment, and updatePayment sends a bulk update and reports its initiation result. Both
 * route failures through DTNetworkErrorManager to the single showError callback. Each
 * subscription's disposable goes into one shared CompositeDisposable, which clearDisposables
 * empties. updatePayment clears it first, so any request still pending, including a create, is
 * cancelled. attachView must run before any request completes, because the callbacks dereference
 * view.
 */
package pridevo.com.mhbklik.ui.screens.paymentinternaloverview;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import pridevo.com.mhbklik.data.errors.DTNetworkErrorManager;
import pridevo.com.mhbklik.data.models.aa_dt.InternalPaymentTransferDT;
import pridevo.com.mhbklik.data.models.aa_dt.PaymentBulkUpdateDT;
import pridevo.com.mhbklik.data.models.aa_dt.PaymentBulkUpdateInitiateDT;
import pridevo.com.mhbklik.data.models.aa_dt.PaymentCreateResponseDT;
import pridevo.com.mhbklik.data.repositories.paymentnewinternaloverview.PaymentNewInternalOverviewRepository;
import pridevo.com.mhbklik.data.repositories.paymentnewinternaloverview.PaymentNewInternalOverviewRepositoryImpl;
import pridevo.com.mhbklik.ui.base.BasePresenter;

public class PaymentNewInternalOverviewPresenterImpl implements BasePresenter<PaymentNewInternalOverviewContract.View> {
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Declared as the repository interface, although the constructor accepts only the concrete
     * implementation.
     */
    private PaymentNewInternalOverviewRepository repository;
    private PaymentNewInternalOverviewContract.View view;

    public PaymentNewInternalOverviewPresenterImpl(PaymentNewInternalOverviewRepositoryImpl repository2) {
        this.repository = repository2;
    }

    /**
     * Unlike updatePayment, this method does not clear earlier subscriptions, so a pending update
     * keeps running alongside the transfer.
     */
    public void createPayment(InternalPaymentTransferDT body) {
        this.repository.transferInternal(body).subscribe(new SingleObserver<PaymentCreateResponseDT>() {
            @Override
            public void onSubscribe(Disposable d) {
                PaymentNewInternalOverviewPresenterImpl.this.disposables.add(d);
            }

            @Override
            public void onSuccess(PaymentCreateResponseDT t) {
                PaymentNewInternalOverviewPresenterImpl.this.view.showPaymentCreated(t);
            }

            @Override
            public void onError(Throwable e) {
                DTNetworkErrorManager error = new DTNetworkErrorManager(e);
                PaymentNewInternalOverviewPresenterImpl.this.view.showError(error.getErrorType());
            }
        });
    }

    public void attachView(PaymentNewInternalOverviewContract.View view) {
        this.view = view;
    }

    public void updatePayment(PaymentBulkUpdateDT body) {
        // Disposes every pending subscription so a stale result cannot reach the view after the
        // update starts.
        clearDisposables();
        this.repository.bulkUpdate(body).subscribe(new SingleObserver<PaymentBulkUpdateInitiateDT>() {
            @Override
            public void onSubscribe(Disposable d) {
                PaymentNewInternalOverviewPresenterImpl.this.disposables.add(d);
            }

            @Override
            public void onSuccess(PaymentBulkUpdateInitiateDT t) {
                PaymentNewInternalOverviewPresenterImpl.this.view.showBulkUpdate(t);
            }

            @Override
            public void onError(Throwable e) {
                DTNetworkErrorManager error = new DTNetworkErrorManager(e);
                PaymentNewInternalOverviewPresenterImpl.this.view.showError(error.getErrorType());
            }
        });
    }

    /**
     * clear disposes the held subscriptions but leaves the composite reusable, so later requests
     * can still add to it, which would not hold after dispose.
     */
    public void clearDisposables() {
        this.disposables.clear();
    }
}
