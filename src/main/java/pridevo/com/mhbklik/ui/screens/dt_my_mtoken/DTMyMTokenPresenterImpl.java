/*
 * Sends a token delete request through a repository and reports the outcome to an attached view.
 * deleteToken clears earlier subscriptions, then subscribes to the repository's Completable and
 * keeps the subscription in a CompositeDisposable, so clearDisposables can cancel it later.
 * attachView must be called before a result arrives, because both callbacks use the view directly.
 */
package pridevo.com.mhbklik.ui.screens.dt_my_mtoken;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import pridevo.com.mhbklik.data.errors.DTNetworkErrorManager;
import pridevo.com.mhbklik.data.models.aa_dt.ScaDeleteTokenRequest;
import pridevo.com.mhbklik.data.repositories.deletemtoken.ScaDeleteTokenRepositoryImpl;
import pridevo.com.mhbklik.ui.base.BasePresenter;

public class DTMyMTokenPresenterImpl implements BasePresenter<DTMyMTokenContract.View> {

    private ScaDeleteTokenRepositoryImpl repository;
    /**
     * Holds live subscriptions; clear disposes them but leaves the container usable for later
     * adds, unlike dispose.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private DTMyMTokenContract.View view;

    public DTMyMTokenPresenterImpl(ScaDeleteTokenRepositoryImpl repository) {
        this.repository = repository;
    }

    public void deleteToken(ScaDeleteTokenRequest deleteTokenRequest) {
        // Disposing earlier subscriptions first stops a previous delete from calling back, so only
        // the latest request can reach the view.
        clearDisposables();
        repository.deleteToken(deleteTokenRequest).subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onComplete() {
                view.onDeleteSuccess();
            }

            @Override
            public void onError(Throwable e) {
                // Turns the throwable into an ErrorGeneralDT so the view gets a typed error rather
                // than the raw exception.
                DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                view.onError(errorManager.getErrorType());
            }
        });

    }

    public void attachView(DTMyMTokenContract.View view) {
        this.view = view;
    }

    public void clearDisposables() {
        compositeDisposable.clear();
    }
}
