/*
 * Submits the selected instalments through the repository and reports the outcome to the attached
 * view. payInstalments turns the view's loading state on and disposes any earlier request. On
 * completion or error it turns loading off before showing the result. attachView must precede
 * payInstalments, and clearDisposables cancels a pending submission so that its callbacks no
 * longer run.
 */
package pridevo.com.mhbklik.ui.screens.instalmentdatum;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import pridevo.com.mhbklik.data.errors.DTNetworkErrorManager;
import pridevo.com.mhbklik.data.models.accountdetails.LMBInstalmentsDetails;
import pridevo.com.mhbklik.data.repositories.instalmentdatum.InstalmentDatumRepository;
import pridevo.com.mhbklik.data.repositories.instalmentdatum.InstalmentDatumRepositoryImpl;

/**
 * Implementation of the BasePresenter interface (acting as the glue between the view layer and
 * the data layer). This class handles all the business logic of this screen.
 */

public class InstalmentDatumPresenterImpl implements InstalmentDatumContract.Presenter {

    private InstalmentDatumContract.View view;
    private InstalmentDatumRepository repository;

    private CompositeDisposable disposables = new CompositeDisposable();


    public InstalmentDatumPresenterImpl(InstalmentDatumRepositoryImpl repository) {
        this.repository = repository;
    }


    @Override
    public void attachView(InstalmentDatumContract.View view) {
        this.view = view;
    }

    @Override
    public void clearDisposables() {
        disposables.clear();
    }

    @Override
    public void payInstalments(LMBInstalmentsDetails instalmentsDetails) {
        view.onLoadingStateChanged(true);
        // Clearing here keeps at most one submission subscribed at a time, so an earlier one is
        // disposed and cannot call the view.
        clearDisposables();
        repository.submitInstalmentDetails(instalmentsDetails).subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onComplete() {
                // Loading is switched off before the result is shown, so the button leaves its
                // progress state first.
                view.onLoadingStateChanged(false);
                view.showSuccess();
            }

            @Override
            public void onError(Throwable e) {
                view.onLoadingStateChanged(false);
                // Maps the raw throwable to the error the view displays.
                DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                view.showError(errorManager.getErrorType());
            }
        });
    }
}
