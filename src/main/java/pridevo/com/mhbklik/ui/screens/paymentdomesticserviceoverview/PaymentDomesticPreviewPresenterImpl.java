/*
 * Sends a domestic payment's create, update or bulk update request to the preview repository and
 * tells the attached view how it ended. Create and bulk initiation are Singles whose response
 * object goes to the view, while update is a Completable, so only its completion is reported. All
 * Disposables share one CompositeDisposable, and attachView must be called before any request.
 */
package pridevo.com.mhbklik.ui.screens.paymentdomesticserviceoverview;

import io.reactivex.CompletableObserver;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import pridevo.com.mhbklik.data.errors.DTNetworkErrorManager;
import pridevo.com.mhbklik.data.models.aa_dt.DomesticPaymentDT;
import pridevo.com.mhbklik.data.models.aa_dt.DomesticPaymentUpdateDT;
import pridevo.com.mhbklik.data.models.aa_dt.PaymentBulkUpdateDT;
import pridevo.com.mhbklik.data.models.aa_dt.PaymentBulkUpdateInitiateDT;
import pridevo.com.mhbklik.data.models.aa_dt.PaymentCreateResponseDT;
import pridevo.com.mhbklik.data.repositories.paymentdomesticpreview.PaymentDomesticPreviewRepository;
import pridevo.com.mhbklik.ui.base.BasePresenter;

public class PaymentDomesticPreviewPresenterImpl implements BasePresenter<PaymentDomesticPreviewContract.View> {

    private PaymentDomesticPreviewContract.View view;
    private final PaymentDomesticPreviewRepository repository;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public PaymentDomesticPreviewPresenterImpl(PaymentDomesticPreviewRepository repository) {
        this.repository = repository;
    }

    public void attachView(PaymentDomesticPreviewContract.View view) {
        this.view = view;
    }

    /**
     * Goes through previewDomesticPayment and hands the PaymentCreateResponseDT to
     * showCreateResult as received.
     */
    public void createPayment(DomesticPaymentDT paymentDT){
        repository.previewDomesticPayment(paymentDT).subscribe(new SingleObserver<PaymentCreateResponseDT>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(PaymentCreateResponseDT response) {
                view.showCreateResult(response);
            }

            @Override
            public void onError(Throwable e) {
                DTNetworkErrorManager dtErrorManager = new DTNetworkErrorManager(e);
                view.showError(dtErrorManager.getErrorType());
            }
        });
    }

    public void updatePayment(DomesticPaymentUpdateDT dt) {
        // A Completable emits no value, so showUpdateComplete carries no data; a failure goes to
        // showError instead.
        repository.updateDomesticPayment(dt).subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onComplete() {
                view.showUpdateComplete();
            }

            @Override
            public void onError(Throwable e) {
                DTNetworkErrorManager dtErrorManager = new DTNetworkErrorManager(e);
                view.showError(dtErrorManager.getErrorType());
            }
        });


    }

    public void initiateBulkUpdate(PaymentBulkUpdateDT paymentBulkUpdateDT) {
        // Clearing first cancels every pending request held in the shared container, including a
        // create or update started earlier, so their callbacks no longer reach the view.
        disposeAll();
        repository.previewBulkUpdate(paymentBulkUpdateDT).subscribe(new SingleObserver<PaymentBulkUpdateInitiateDT>() {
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
                // Every request here maps its Throwable the same way, so one showError covers
                // create, update and bulk initiation failures.
                DTNetworkErrorManager dtErrorManager = new DTNetworkErrorManager(e);
                view.showError(dtErrorManager.getErrorType());
            }
        });
    }

    /**
     * Also called by initiateBulkUpdate; the container stays usable after clear(), so later
     * requests can still be added.
     */
    public void disposeAll() {
        disposables.clear();
    }
}
