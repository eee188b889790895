/*
 * Loads savings accounts from the repository, passing the caller's list through as the query
 * argument. It then hands either the page content or a mapped error to the attached view. The view
 * must be attached before loadSavings is called, because both callbacks use it without a check.
 * Subscriptions collect in a shared CompositeDisposable, so dispose cancels them together and
 * later loads can still be started.
 */
package pridevo.com.mhbklik.ui.screens.main.mysavings;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import pridevo.com.mhbklik.data.errors.DTNetworkErrorManager;
import pridevo.com.mhbklik.data.models.aa_dt.RestPageImplAccountListDT;
import pridevo.com.mhbklik.data.repositories.main.savings.SavingsRepository;
import pridevo.com.mhbklik.ui.base.BasePresenter;

public class DTSavingsPresenterImpl implements BasePresenter<DTSavingsContract.View> {

    private SavingsRepository savingsRepository;
    private DTSavingsContract.View view;

    private CompositeDisposable disposables = new CompositeDisposable();

    public DTSavingsPresenterImpl(SavingsRepository savingsRepository) {
        this.savingsRepository = savingsRepository;
    }

    public void loadSavings(List withSavings) {
        savingsRepository.getSavings(withSavings)
            .subscribe(new Observer<RestPageImplAccountListDT>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // Tracking the subscription lets dispose cancel a savings load that has not
                    // finished yet.
                    disposables.add(d);
                }

                @Override
                public void onNext(RestPageImplAccountListDT savings) {
                    // The repository emits a page wrapper, and the view receives only the list
                    // returned by its getContent.
                    view.showSavings(savings.getContent());
                }

                @Override
                public void onComplete() {}

                @Override
                public void onError(Throwable e) {
                    // The throwable is mapped to an ErrorGeneralDT so the view can show an error
                    // code and message.
                    DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                    view.showError(errorManager.getErrorType());
                }
            });
    }

    public void attachView(DTSavingsContract.View view) {
        this.view = view;
    }

    public void dispose() {
        disposables.clear();
    }

}
