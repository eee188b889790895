/*
 * Fetches available limits and submits a limit change through the repository, passing results or
 * mapped errors to the attached view. attachView must come before either request, because the
 * callbacks use view without a null check. Both requests share one CompositeDisposable that holds
 * only the newest subscription, and dispose clears it.
 */
package pridevo.com.mhbklik.ui.screens.changelimit;

import io.reactivex.CompletableObserver;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import pridevo.com.mhbklik.data.errors.DTNetworkErrorManager;
import pridevo.com.mhbklik.data.models.changelimit.LMBLimits;
import pridevo.com.mhbklik.data.repositories.changelimit.ChangeLimitRepositoryImpl;

public class ChangeLimitPresenterImpl implements ChangeLimitContract.Presenter {

    private CompositeDisposable disposables = new CompositeDisposable();
    private ChangeLimitContract.View view;
    private ChangeLimitRepositoryImpl repository;

    public ChangeLimitPresenterImpl(ChangeLimitRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public void attachView(ChangeLimitContract.View view) {
        this.view = view;
    }

    @Override
    public void changeLimit(String cardId, String limitId){
        repository.changeLimit(cardId, limitId)
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Clearing first disposes any earlier request, so starting a change
                        // cancels a load or change still running, and only this subscription stays
                        // tracked.
                        disposables.clear();
                        disposables.add(d);
                    }

                    @Override
                    public void onComplete() {
                        view.onChangeSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // DTNetworkErrorManager turns the throwable into the ErrorGeneralDT that
                        // the view displays or handles as a "401".
                        DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                        view.showError(errorManager.getErrorType());
                    }
                });
    }

    public void loadLimits(String id, String iin, Integer mbuKartStatBaseId) {
        // Cancels any running request before a new load; onSubscribe clears again anyway.
        dispose();

        repository.getAvailableLimits(id, iin, mbuKartStatBaseId)
                .subscribe(new Observer<LMBLimits>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.clear();
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(LMBLimits limits) {
                        // Each emission replaces the whole list on screen with this response's
                        // data.
                        view.showLimits(limits.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                        view.showError(errorManager.getErrorType());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void dispose() {
        disposables.clear();
    }

}
