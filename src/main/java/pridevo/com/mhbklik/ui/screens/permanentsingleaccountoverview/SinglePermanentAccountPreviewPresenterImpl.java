/*
 * Drives the single permanent account screen: it loads payment details, loads pages of the
 * payment's classic obligations and discards the payment, each through the repository. Every
 * request follows one pattern: the subscription goes into the shared disposables, a result or
 * completion goes to the matching view method, and any error is turned into an ErrorGeneralDT by
 * DTNetworkErrorManager for showError. Starting a request does not cancel earlier ones, so several
 * can run at once until detach clears them. The view must be attached before any result arrives,
 * because the callbacks call it without a null check.
 */
package pridevo.com.mhbklik.ui.screens.permanentsingleaccountoverview;

import io.reactivex.CompletableObserver;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import pridevo.com.mhbklik.data.errors.DTNetworkErrorManager;
import pridevo.com.mhbklik.data.models.aa_dt.response.AutomatedPaymentsGetDT;
import pridevo.com.mhbklik.data.models.aa_dt.response.RestPageImplAutomatedClassicObligationPreviewResponseDT;
import pridevo.com.mhbklik.data.repositories.singlepermanentaccount.SinglePermanentAccountRepository;
import pridevo.com.mhbklik.data.repositories.singlepermanentaccount.SinglePermanentAccountRepositoryImpl;
import pridevo.com.mhbklik.ui.base.BasePresenter;

public class SinglePermanentAccountPreviewPresenterImpl implements BasePresenter<SinglePermanentAccountPreviewContract.View> {

    /**
     * Tracks every request subscription made by this presenter until detach disposes them.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private SinglePermanentAccountRepository repository;
    private SinglePermanentAccountPreviewContract.View view;

    /**
     * Takes the concrete repository class but stores it through the
     * SinglePermanentAccountRepository interface, so the methods below depend only on the
     * interface.
     */
    public SinglePermanentAccountPreviewPresenterImpl(SinglePermanentAccountRepositoryImpl repository){
        this.repository = repository;
    }

    /**
     * Runs the repository's discardAutomatedPayment with this id and reports its completion.
     */
    public void discardPayment(String paymentId){
        // Completion carries no value, so success is signalled only by calling
        // showPaymentDiscarded.
        repository.discardAutomatedPayment(paymentId).subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onComplete() {
                view.showPaymentDiscarded();
            }

            @Override
            public void onError(Throwable e) {
                DTNetworkErrorManager manager = new DTNetworkErrorManager(e);
                view.showError(manager.getErrorType());
            }
        });
    }

    /**
     * Requests one page of the payment's classic obligations. page, size and filter go to the repository
     * unchanged, with no checks here.
     */
    public void loadPreviewPage(String paymentId, Integer page, Integer size, List sort){
        // Each emitted page goes to showPreviewPage as it arrives, and completion needs no action
        // because all pages come through onNext.
        repository.searchClassicObligations(paymentId, page, size, sort).subscribe(new Observer<RestPageImplAutomatedClassicObligationPreviewResponseDT>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(RestPageImplAutomatedClassicObligationPreviewResponseDT s) {
                view.showPreviewPage(s);
            }

            @Override
            public void onError(Throwable e) {
                DTNetworkErrorManager manager = new DTNetworkErrorManager(e);
                view.showError(manager.getErrorType());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void loadPaymentDetails(String paymentId){
        // A Single ends in exactly one onSuccess or onError, so showPaymentDetails runs at most
        // once per call.
        repository.getAutomatedPayment(paymentId).subscribe(new SingleObserver<AutomatedPaymentsGetDT>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(AutomatedPaymentsGetDT s) {
                view.showPaymentDetails(s);
            }

            @Override
            public void onError(Throwable e) {
                DTNetworkErrorManager manager = new DTNetworkErrorManager(e);
                view.showError(manager.getErrorType());
            }
        });
    }

    public void attachView(SinglePermanentAccountPreviewContract.View view) {
        this.view = view;
    }

    /**
     * Cancels pending requests and drops the view. The presenter can be attached again afterwards.
     */
    @Override
    public void detach() {
        disposables.clear();
        this.view = null;
    }
}
