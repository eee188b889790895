/*
 * Loads an account's reservations from the repository and passes the result, or a translated
 * error, to the attached view. Each subscription's disposable goes into one CompositeDisposable,
 * so clearDisposables cancels any load in flight. loadReservations calls it first, so a new
 * request replaces the previous one. attachView must be called before a load, because both onNext
 * and onError use the stored view.
 */
package pridevo.com.mhbklik.ui.screens.accountdetails.accountreservations;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import pridevo.com.mhbklik.data.errors.DTNetworkErrorManager;
import pridevo.com.mhbklik.data.models.accountdetails.LMBReservations;
import pridevo.com.mhbklik.data.repositories.accountdetails.accountreservations.AccountReservationsRepository;
import pridevo.com.mhbklik.ui.base.BasePresenter;

public class AccountReservationsPresenterImpl implements BasePresenter<AccountReservationsContract.View> {

    private AccountReservationsRepository repository;
    private AccountReservationsContract.View view;
    /**
     * clear, unlike dispose, leaves the container usable, so later loads can still add their
     * disposables to it.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public AccountReservationsPresenterImpl(AccountReservationsRepository repository) {
        this.repository = repository;
    }

    public void loadReservations(String accountCode) {
        clearDisposables();
        // No schedulers are chosen here, so the callbacks run on whatever thread the repository's
        // observable emits on.
        repository.getAccountReservations(accountCode)
                .subscribe(new Observer<LMBReservations>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(LMBReservations response) {
                        // Only the response's data list reaches the view, which calls isEmpty on
                        // it.
                        view.showReservations(response.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any throwable, network or otherwise, is turned into an ErrorGeneralDT by
                        // the error manager before the view sees it.
                        DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                        view.showError(errorManager.getErrorType());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void attachView(AccountReservationsContract.View view) {
        this.view = view;
    }

    public void clearDisposables() {
        disposables.clear();
    }
}
