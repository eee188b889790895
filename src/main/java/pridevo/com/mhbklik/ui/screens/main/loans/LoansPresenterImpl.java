/*
 * Fetches the credit list from the repository and forwards either the list or a mapped error to
 * the attached view. attachView has to be called before loadLoans delivers anything, because
 * onNext and onError call the stored view without a null check. Every subscription goes into one
 * shared CompositeDisposable. As a result, dispose cancels all pending loads at once, and because
 * clear leaves the container usable, the presenter can still start later loads.
 */
package pridevo.com.mhbklik.ui.screens.main.loans;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import pridevo.com.mhbklik.data.errors.DTNetworkErrorManager;
import pridevo.com.mhbklik.data.models.aa_dt.CreditDT;
import pridevo.com.mhbklik.data.repositories.main.credits.CreditsRepository;
import pridevo.com.mhbklik.ui.base.BasePresenter;

public class LoansPresenterImpl implements BasePresenter<LoansContract.View> {

    private CreditsRepository creditsRepository;
    private LoansContract.View view;

    private CompositeDisposable disposables = new CompositeDisposable();

    public LoansPresenterImpl(CreditsRepository creditsRepository) {
        this.creditsRepository = creditsRepository;
    }

    public void loadLoans() {
        creditsRepository.getCredits()
            .subscribe(new Observer<List<CreditDT>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // Keeping the subscription here is what lets dispose cancel a load that is
                    // still in flight.
                    disposables.add(d);
                }

                @Override
                public void onNext(List<CreditDT> loans) {
                    view.showLoans(loans);
                }

                @Override
                public void onComplete() {}

                @Override
                public void onError(Throwable e) {
                    // The raw throwable is turned into an ErrorGeneralDT, so the view receives an
                    // error description rather than the exception itself.
                    DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                    view.showError(errorManager.getErrorType());
                }
            });
    }

    public void attachView(LoansContract.View view) {
        this.view = view;
    }

    public void dispose() {
        disposables.clear();
    }

}
