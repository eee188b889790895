/*
 * Serves the amount input screen with two requests: an account page load and a domestic payment
 * validation. Both subscribe at once, store their Disposable in one CompositeDisposable, and send
 * either the result or a mapped ErrorGeneralDT to the view set by attachView, which must come
 * before either call. Neither request cancels the other, so disposeAll is the only way to drop
 * pending work.
 */
package pridevo.com.mhbklik.ui.screens.paymentdomesticpatterninput;

import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import pridevo.com.mhbklik.data.errors.DTNetworkErrorManager;
import pridevo.com.mhbklik.data.models.aa_dt.DomesticPaymentDT;
import pridevo.com.mhbklik.data.models.aa_dt.RestPageImplAccountListDT;
import pridevo.com.mhbklik.data.models.aa_dt.response.PaymentValidationResponseDT;
import pridevo.com.mhbklik.data.repositories.paymentdomesticinputamount.PaymentDomesticInputAmountRepository;
import pridevo.com.mhbklik.ui.base.BasePresenter;

public class PaymentDomesticInputAmountPresenterImpl implements BasePresenter<PaymentDomesticInputAmountContract.View> {

    private final PaymentDomesticInputAmountRepository repository;
    private PaymentDomesticInputAmountContract.View view;
    /**
     * Holds disposables from both account loads and validations; clear() ends all of them
     * together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public PaymentDomesticInputAmountPresenterImpl(PaymentDomesticInputAmountRepository repository) {
        this.repository = repository;
    }

    public void attachView(PaymentDomesticInputAmountContract.View view) {
        this.view = view;
    }

    /**
     * Fetches the accounts through the repository's getAccounts, then passes only the page
     * content to the view.
     */
    public void loadAccountList(List<String> accountTypes, String status, Integer page, Integer pageSize, List<String> sort) {
        repository.getAccounts(accountTypes, status, page, pageSize, sort).subscribe(new Observer<RestPageImplAccountListDT>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(RestPageImplAccountListDT dt) {
                view.showAccountList(dt.getContent());
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                DTNetworkErrorManager dtErrorManager = new DTNetworkErrorManager(e);
                view.showError(dtErrorManager.getErrorType());
            }
        });
    }

    /**
     * Sends the payment to the repository's calculateDomesticAmount and reports the single
     * response through showValidation; a second call while one is pending leaves both running.
     */
    public void validatePayment(DomesticPaymentDT paymentDT){
        repository.calculateDomesticAmount(paymentDT).subscribe(new SingleObserver<PaymentValidationResponseDT>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(PaymentValidationResponseDT dt) {
                // The response object goes to the view untouched; no field of it is read here.
                view.showValidation(dt);
            }

            @Override
            public void onError(Throwable e) {
                // Both request types end up in the same showError, so the view cannot tell from
                // the callback which one failed.
                DTNetworkErrorManager dtErrorManager = new DTNetworkErrorManager(e);
                view.showError(dtErrorManager.getErrorType());
            }
        });

    }

    public void disposeAll() {
        disposables.clear();
    }
}
