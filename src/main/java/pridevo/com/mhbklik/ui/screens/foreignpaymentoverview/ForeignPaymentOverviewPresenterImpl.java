/*
 * Drives the foreign payment overview through three repository operations. Create is a Single that
 * yields a response, update is a Completable, and bulk update is a Single that yields an
 * initiation result. Each maps success to its own view callback and sends any failure, wrapped by
 * DTNetworkErrorManager, to showError. All subscriptions share one CompositeDisposable. attachView
 * must be called before results arrive, since the callbacks use the view field without a null
 * check.
 */
package pridevo.com.mhbklik.ui.screens.foreignpaymentoverview;

import io.reactivex.CompletableObserver;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import pridevo.com.mhbklik.data.errors.DTNetworkErrorManager;
import pridevo.com.mhbklik.data.models.aa_dt.InternationalPaymentDT;
import pridevo.com.mhbklik.data.models.aa_dt.InternationalPaymentUpdateDT;
import pridevo.com.mhbklik.data.models.aa_dt.PaymentBulkUpdateDT;
import pridevo.com.mhbklik.data.models.aa_dt.PaymentBulkUpdateInitiateDT;
import pridevo.com.mhbklik.data.models.aa_dt.PaymentCreateResponseDT;
import pridevo.com.mhbklik.data.repositories.paymentforeignpreview.PaymentForeignPreviewRepository;
import pridevo.com.mhbklik.ui.base.BasePresenter;

public class ForeignPaymentOverviewPresenterImpl implements BasePresenter<ForeignPaymentOverviewContract.View> {

    private final PaymentForeignPreviewRepository repository;
    /**
     * Holds every live subscription from all three operations, so clearDisposables can cancel them
     * together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private ForeignPaymentOverviewContract.View view;

    public ForeignPaymentOverviewPresenterImpl(final PaymentForeignPreviewRepository repository) {
        this.repository = repository;
    }

    /**
     * Calls createPayment on the repository. A successful response goes to showPaymentCreated.
     */
    public void createPayment(final InternationalPaymentDT payment) {
        repository.createPayment(payment)
                .subscribe(new SingleObserver<PaymentCreateResponseDT>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(PaymentCreateResponseDT response) {
                        view.showPaymentCreated(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Wraps the Throwable so the view receives an ErrorGeneralDT rather than
                        // the raw exception; the update and bulk paths do the same.
                        final DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                        view.showError(errorManager.getErrorType());
                    }
                });
    }

    public void attachView(ForeignPaymentOverviewContract.View view) {
        this.view = view;
    }

    /**
     * The Completable carries no value, so success is signalled only by onComplete, which becomes
     * showSuccess.
     */
    public void updatePayment(final InternationalPaymentUpdateDT updatedPayment) {
        repository.updatePayment(updatedPayment)
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onComplete() {
                        view.showSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        final DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                        view.showError(errorManager.getErrorType());
                    }
                });
    }

    public void bulkUpdatePayments(PaymentBulkUpdateDT paymentBulkUpdate) {
        // Cancels any earlier create, update or bulk request first, so only this bulk update's
        // outcome can reach the view.
        clearDisposables();
        repository.bulkUpdate(paymentBulkUpdate)
                .subscribe(new SingleObserver<PaymentBulkUpdateInitiateDT>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(PaymentBulkUpdateInitiateDT response) {
                        view.showBulkUpdateInitiated(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        final DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                        view.showError(errorManager.getErrorType());
                    }
                });
    }

    /**
     * Uses clear rather than dispose, so new subscriptions can still be added afterwards; the view
     * reference is left as it is.
     */
    public void clearDisposables() {
        disposables.clear();
    }


}
