/*
 * Looks up details for an IBAN through BanksRepository and reports them to an attached view.
 * validateIban subscribes to the repository's Single. A success goes to showIbanDetails, and a
 * failure is mapped by DTNetworkErrorManager to an ErrorGeneralDT for showError. detach disposes
 * pending lookups and drops the view.
 */
package pridevo.com.mhbklik.ui.screens.paymentforeign;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import pridevo.com.mhbklik.data.errors.DTNetworkErrorManager;
import pridevo.com.mhbklik.data.models.aa_dt.ForeignPaymentIbanResp;
import pridevo.com.mhbklik.data.repositories.banks.BanksRepository;
import pridevo.com.mhbklik.ui.base.BasePresenter;

public class IbanSepaPresenterImpl
        implements BasePresenter<IbanSepaContract.View> {
    private final CompositeDisposable disposables;
    private final BanksRepository repository;
    private IbanSepaContract.View view;

    public IbanSepaPresenterImpl(BanksRepository banksRepository) {
        this.disposables = new CompositeDisposable();
        this.repository = banksRepository;
    }

    /**
     * subscribeWith returns the observer it was given, so the caller gets this anonymous
     * SingleObserver back, not a Disposable; cancellation goes through detach instead.
     */
    public SingleObserver validateIban(String iban) {
        return this.repository.getIbanInfo(iban).subscribeWith(new SingleObserver<ForeignPaymentIbanResp>() {
            @Override
            public void onError(Throwable e) {
                // Like onSuccess, this reads the view when the result arrives, so attachView must
                // have been called by then.
                IbanSepaPresenterImpl.this.view.showError(new DTNetworkErrorManager(e).getErrorType());
            }

            @Override
            public void onSubscribe(Disposable d) {
                // The disposable is kept in disposables, which detach clears.
                IbanSepaPresenterImpl.this.disposables.add(d);
            }

            @Override
            public void onSuccess(ForeignPaymentIbanResp resp) {
                IbanSepaPresenterImpl.this.view.showIbanDetails(resp);
            }
        });
    }

    public void attachView(IbanSepaContract.View view) {
        this.view = view;
    }

    @Override
    public void detach() {
        disposables.clear();
        this.view = null;
    }
}
