/*
 * Presenter for the accounts screen that passes each request to
 * DashboardPermanentAccountRepository and sends the result to the attached view. Every request
 * subscribes an anonymous observer whose Disposable goes into one shared CompositeDisposable, so
 * destroy can cancel them together. A success goes to the matching show method. Each failure is
 * wrapped in DTNetworkErrorManager and reported through showError. attachView has to run before
 * any result arrives, because all callbacks use the view field directly.
 */
package pridevo.com.mhbklik.ui.screens.main.dtaccounts;

import android.util.Log;

import io.reactivex.CompletableObserver;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import pridevo.com.mhbklik.data.errors.DTNetworkErrorManager;
import pridevo.com.mhbklik.data.models.aa_dt.PageAdvertisementDT;
import pridevo.com.mhbklik.data.models.aa_dt.requests.UpdateLanguageRequestDT;
import pridevo.com.mhbklik.data.models.aa_dt.response.RestPageImplAutomatedPaymentPreviewResponseDT;
import pridevo.com.mhbklik.data.repositories.dashboardpermanentaccount.DashboardPermanentAccountRepository;
import pridevo.com.mhbklik.ui.base.BasePresenter;

public class AccountsFragmentPresenterImpl implements BasePresenter<AccountsFragmentContract.View> {
    /**
     * Set only by attachView and read inside every observer callback, so it must be non-null by
     * the time a value or error is delivered.
     */
    private AccountsFragmentContract.View view;
    private DashboardPermanentAccountRepository repository;
    /**
     * Holds the Disposable from each subscription this presenter makes, so destroy can clear them.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public AccountsFragmentPresenterImpl(DashboardPermanentAccountRepository repository) {
        this.repository = repository;
    }

    /**
     * Passes the filter, paging and sort arguments to the repository unchanged and shows each
     * emitted advertisement page; onComplete does nothing, so the view gets no end-of-stream
     * signal.
     */
    public void loadAdvertisements(List titleValues, List titleOperators, List userTypeValues,
                       List userTypeOperators, Integer page, Integer size, List sort) {
        this.repository.getAdvertisements(titleValues, titleOperators, userTypeValues, userTypeOperators, page, size, sort).subscribe(new Observer<PageAdvertisementDT>() {
            @Override
            public void onSubscribe(Disposable d) {disposables.add(d);}

            @Override
            public void onNext(PageAdvertisementDT advertisementDT) {
                view.showAdvertisement(advertisementDT);
            }

            @Override
            public void onError(Throwable e) {
                // Turns the raw Throwable into the error model that the view's showError accepts.
                DTNetworkErrorManager dtNetworkError = new DTNetworkErrorManager(e);
                view.showError(dtNetworkError.getErrorType());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void loadAccounts(String aim, String recipientName, String status, Integer page, Integer size, List sort) {
        this.repository.getFilteredPermanentAccounts(aim, recipientName, status, page, size, sort).subscribe(new Observer<RestPageImplAutomatedPaymentPreviewResponseDT>() {
            @Override
            public void onSubscribe(Disposable d) {disposables.add(d);}

            @Override
            public void onNext(RestPageImplAutomatedPaymentPreviewResponseDT restPageImplAutomatedPaymentPreviewResponseDT) {
                view.showAccounts(restPageImplAutomatedPaymentPreviewResponseDT);
            }

            @Override
            public void onError(Throwable e) {
                // Unlike the other two error paths, this one logs the error's string form before
                // mapping it.
                Log.e("NIKOTAG", "OVO JE ERROR " + e.toString());
                DTNetworkErrorManager dtNetworkErrorManager = new DTNetworkErrorManager(e);
                view.showError(dtNetworkErrorManager.getErrorType());
            }

            @Override
            public void onComplete() {}
        });
    }

    public void attachView(AccountsFragmentContract.View view) {
        this.view = view;
    }

    /**
     * On completion the view receives the same language string that was sent in the request, not a
     * value read back from the server.
     */
    public void updateLanguage(String language) {
        this.repository.updateLanguage(new UpdateLanguageRequestDT(language))
            .subscribe(new CompletableObserver() {
                @Override
                public void onSubscribe(Disposable d) {disposables.add(d);}

                @Override
                public void onComplete() {view.showLanguageUpdated(language);}

                @Override
                public void onError(Throwable e) {
                    DTNetworkErrorManager dtNetworkErrorManager = new DTNetworkErrorManager(e);
                    view.showError(dtNetworkErrorManager.getErrorType());
                }
            });
    }

    public void destroy() {
        // clear, unlike dispose, cancels the pending subscriptions but leaves the container
        // usable, so requests made after destroy are still tracked.
        disposables.clear();
    }
}
