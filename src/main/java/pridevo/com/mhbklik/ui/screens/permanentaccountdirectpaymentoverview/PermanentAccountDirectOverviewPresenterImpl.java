/*
 * Sends a standard or an EPCG permanent payment creation request through the repository and
 * reports the outcome to the attached view. Each request is a Completable. Its subscription goes
 * into the shared disposables, completion calls the matching success callback, and any error is
 * mapped by DTNetworkErrorManager and passed to showError. attachView must come before any request
 * finishes, because the callbacks use the view field without a null check.
 */
package pridevo.com.mhbklik.ui.screens.permanentaccountdirectpaymentoverview;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import pridevo.com.mhbklik.data.errors.DTNetworkErrorManager;
import pridevo.com.mhbklik.data.models.aa_dt.AutomatedManagementPaymentCreateDT;
import pridevo.com.mhbklik.data.models.aa_dt.EpcgAutomatedManagementPaymentCreateDT;
import pridevo.com.mhbklik.data.repositories.newdirectautoamtedpaymentoverview.NewDirectPermanentPaymentOverviewRepository;
import pridevo.com.mhbklik.ui.base.BasePresenter;

public class PermanentAccountDirectOverviewPresenterImpl implements BasePresenter<PermanentAccountDirectOverviewContract.View> {
    /**
     * Holds the subscription of each request; detach clears it when the screen is destroyed.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Source of both Completable requests, set once by the constructor.
     */
    private NewDirectPermanentPaymentOverviewRepository repository;
    private PermanentAccountDirectOverviewContract.View view;

    public PermanentAccountDirectOverviewPresenterImpl(NewDirectPermanentPaymentOverviewRepository repository){
        this.repository = repository;
    }

    public void createPayment(AutomatedManagementPaymentCreateDT payment){
        repository.createPermanentPayment(payment).subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {
                // Stored so that detach can dispose it; nothing is cleared before a new subscribe,
                // so several requests can be tracked at once.
                disposables.add(d);
            }

            @Override
            public void onComplete() {
                view.showCreatePaymentSuccess();
            }

            @Override
            public void onError(Throwable e) {
                DTNetworkErrorManager manager = new DTNetworkErrorManager(e);
                view.showError(manager.getErrorType());
            }
        });
    }

    public void createEpcgPayment(EpcgAutomatedManagementPaymentCreateDT payment){
        // Follows the same flow as createPayment, but uses the EPCG repository call and the EPCG
        // success callback.
        repository.createEpcgPermanentPayment(payment).subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onComplete() {
                view.showEpcgPaymentSuccess();
            }

            @Override
            public void onError(Throwable e) {
                DTNetworkErrorManager manager = new DTNetworkErrorManager(e);
                view.showError(manager.getErrorType());
            }
        });
    }

    public void attachView(PermanentAccountDirectOverviewContract.View view) {
        this.view = view;
    }

    @Override
    public void detach() {
        // clear disposes the tracked requests but keeps the container usable, so the presenter can
        // be attached and used again.
        disposables.clear();
        this.view = null;
    }
}
