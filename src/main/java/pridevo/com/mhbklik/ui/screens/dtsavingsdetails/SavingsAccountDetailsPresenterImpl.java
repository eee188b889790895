/*
 * A presenter that asks the savings account repository for an account's details or for a filtered
 * page of its transactions and pushes each result or error to the attached view. Every
 * subscription lands in one shared CompositeDisposable, so a single detach cancels all pending
 * requests. A caller must call attachView before either load method, because the callbacks use the
 * view field without a null check. Failures of both requests reach the same showError path after
 * DTNetworkErrorManager turns the throwable into an ErrorGeneralDT.
 */
package pridevo.com.mhbklik.ui.screens.dtsavingsdetails;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import pridevo.com.mhbklik.data.errors.DTNetworkErrorManager;
import pridevo.com.mhbklik.data.models.aa_dt.AccountDT;
import pridevo.com.mhbklik.data.models.aa_dt.RestPageImplAccountTransactionDT;
import pridevo.com.mhbklik.data.repositories.savingsaccountdetails.SavingsAccountDetailsRepository;
import pridevo.com.mhbklik.ui.base.BasePresenter;

/**
 * Listens to user actions from the UI ({@link DTSavingsDetailsActivity}), retrieves the data and updates
 * the UI as required.
 */
public class SavingsAccountDetailsPresenterImpl implements BasePresenter<SavingsAccountDetailsContract.View> {

    /**
     * Null until attachView and again after detach; both load callbacks dereference it.
     */
    private SavingsAccountDetailsContract.View view;
    /**
     * Collects every subscription made by the load methods; cleared when the view detaches.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private SavingsAccountDetailsRepository repository;

    public SavingsAccountDetailsPresenterImpl(SavingsAccountDetailsRepository repository) {
        this.repository = repository;
    }

    public void attachView(SavingsAccountDetailsContract.View view) {
        this.view = view;
    }

    /**
     * Clears the subscriptions before dropping the view, so cancelled requests stop delivering
     * before the reference is gone.
     */
    @Override
    public void detach() {
        disposables.clear();
        this.view = null;
    }

    /**
     * The repository returns a Single, so a request ends in exactly one callback: the account goes
     * to showAccountDetails or the failure goes to showError.
     */
    public void loadAccountDetails(String accountId, String currency) {
        Single<AccountDT> accountOneTimer = repository.getAccountInfo(accountId, currency);

        accountOneTimer.subscribe(new SingleObserver<AccountDT>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registering the handle here lets detach cancel the request while it is still in
                // flight.
                disposables.add(d);
            }

            @Override
            public void onSuccess(AccountDT accountDT) {
                view.showAccountDetails(accountDT);
            }

            @Override
            public void onError(Throwable e) {
                // Converts any throwable into the ErrorGeneralDT type that the view knows how to
                // display.
                DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                view.showError(errorManager.getErrorType());
            }
        });
    }


    /**
     * Passes every filter and paging argument to the repository unchanged, including nulls. Each
     * page the Observable emits goes to showTransactions.
     */
    public void loadTransactions(String accountId, String currency, String fromDate, String toDate, Double amountFrom, Double amountTo, Integer page, Integer pageSize) {
        Observable<RestPageImplAccountTransactionDT> accountOneTimer = repository.getTransactions(accountId, currency, fromDate, toDate, amountFrom, amountTo, page, pageSize);
        accountOneTimer.subscribe(new Observer<RestPageImplAccountTransactionDT>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(RestPageImplAccountTransactionDT restPageImplAccountTransactionDT) {
                view.showTransactions(restPageImplAccountTransactionDT);
            }

            @Override
            public void onError(Throwable e) {
                DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                view.showError(errorManager.getErrorType());
            }

            // Completion needs no UI change, because each page was already shown in onNext.
            @Override
            public void onComplete() {

            }
        });
    }
}
