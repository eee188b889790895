/*
 * Loads the instalments for an id and pays an instalment for an account, both through
 * InstalmentPurchasesRepositoryImpl, and reports the results to the attached view. Each request
 * first calls clearDisposables, so starting one disposes any request still pending, and only the
 * latest request can reach the view. Errors from either request are mapped by
 * DTNetworkErrorManager and passed to showError. attachView must come before any result arrives,
 * because the callbacks use the view without a null check.
 */
package pridevo.com.mhbklik.ui.screens.ratereview;

import io.reactivex.CompletableObserver;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import pridevo.com.mhbklik.data.errors.DTNetworkErrorManager;
import pridevo.com.mhbklik.data.models.aa_dt.InstalmentDT;
import pridevo.com.mhbklik.data.models.aa_dt.InstalmentPayDT;
import pridevo.com.mhbklik.data.repositories.instalmentpurchases.InstalmentPurchasesRepositoryImpl;
import pridevo.com.mhbklik.ui.base.BasePresenter;

public class RateReviewPresenterImpl implements BasePresenter<RateReviewContract.View> {
    private CompositeDisposable disposables = new CompositeDisposable();
    private InstalmentPurchasesRepositoryImpl repository;
    private RateReviewContract.View view;

    public RateReviewPresenterImpl(InstalmentPurchasesRepositoryImpl repository){
        this.repository = repository;
    }

    public void loadInstalments(String id){
        clearDisposables();
        // Each list emitted by getPurchases goes to showInstalments; onComplete is empty because
        // all data arrives in onNext.
        repository.getPurchases(id).subscribe(new Observer<List<InstalmentDT>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(List<InstalmentDT> response) {
                view.showInstalments(response);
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

    public void payInstalment(String accountId, InstalmentPayDT instalment){
        // For example, if loadInstalments is still running when this is called, its subscription
        // is disposed here and its instalments are never shown.
        clearDisposables();
        repository.payInstalment(accountId, instalment).subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onComplete() {
                view.showPaymentSuccess();
            }

            @Override
            public void onError(Throwable e) {
                DTNetworkErrorManager manager = new DTNetworkErrorManager(e);
                view.showError(manager.getErrorType());
            }
        });
    }

    public void attachView(RateReviewContract.View view) {
        this.view = view;
    }

    public void clearDisposables() {
        disposables.clear();
    }
}
