/*
 * Drives the foreign-exchange currency-pick screen by loading a page of accounts, asking the
 * repository for a conversion rate, and submitting a conversion. Each request subscribes to a
 * repository stream and forwards either the result or a mapped error to the attached view. Every
 * callback dereferences view, so attachView must run before any request can deliver a result.
 * Failures of all three requests pass through DTNetworkErrorManager, which turns the Throwable
 * into an ErrorGeneralDT for display. Rate lookup and submission report errors through the same
 * showConversionError callback.
 */
package pridevo.com.mhbklik.ui.screens.paymentforeignexchangepickcurrency;

import android.content.Context;

import io.reactivex.CompletableObserver;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import pridevo.com.mhbklik.data.errors.DTNetworkErrorManager;
import pridevo.com.mhbklik.data.models.aa_dt.ConversionBodyDT;
import pridevo.com.mhbklik.data.models.aa_dt.CurrencyConversionRateDT;
import pridevo.com.mhbklik.data.models.aa_dt.RestPageImplAccountListDT;
import pridevo.com.mhbklik.data.models.aa_dt.response.CurrencyConversionRateRespDT;
import pridevo.com.mhbklik.data.repositories.paymentforeignexchangepickcurrency.PaymentForeignExchangePickCurrencyRepositoryImpl;
import pridevo.com.mhbklik.ui.base.BasePresenter;

public class PaymentForeignExchangePickCurrencyPresenterImpl implements BasePresenter<PaymentForeignExchangePickCurrencyContract.View> {
    /**
     * Receives the disposable of each accounts subscription.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final PaymentForeignExchangePickCurrencyRepositoryImpl repository;
    private PaymentForeignExchangePickCurrencyContract.View view;

    /**
     * Set by attachView only when the view is itself a Context, such as an Activity.
     */
    private Context context;


    public PaymentForeignExchangePickCurrencyPresenterImpl(PaymentForeignExchangePickCurrencyRepositoryImpl currencyRepository) {
        this.repository = currencyRepository;
    }

    public void reset()
    {
    }

    /**
     * Passes all five paging and filter arguments unchanged to the repository. Each page the
     * stream emits calls showAccounts once with that page's content, so a stream that emits two
     * pages updates the view twice. Completion needs no action.
     */
    public void loadAccounts(List types, String status, Integer page,
                             Integer size, List sort) {
        this.repository.getAccounts(types, status, page, size, sort)
                .subscribe(new Observer<RestPageImplAccountListDT>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        PaymentForeignExchangePickCurrencyPresenterImpl.this.disposables.add(d);
                    }

                    @Override
                    public void onNext(RestPageImplAccountListDT t) {
                        PaymentForeignExchangePickCurrencyPresenterImpl.this.view.showAccounts(t.getContent());
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Maps the raw Throwable into the error type the view understands before
                        // showing it.
                        DTNetworkErrorManager error = new DTNetworkErrorManager(e);
                        PaymentForeignExchangePickCurrencyPresenterImpl.this.view.showAccountsError(error.getErrorType());
                    }
                });
    }

    public void convertCurrency(CurrencyConversionRateDT currencyConversionRateDT) {
        reset();
        // Sends a new object built from the four getters rather than the caller's instance, so
        // only the source and destination amounts and currencies reach the repository.
        CurrencyConversionRateDT currencyJSON = new CurrencyConversionRateDT(
                currencyConversionRateDT.getSourceAmount(),
                currencyConversionRateDT.getSourceCurrency(),
                currencyConversionRateDT.getDestinationAmount(),
                currencyConversionRateDT.getDestinationCurrency()
        );
        // As a Single, the call ends in exactly one of onSuccess or onError, so the view gets
        // either a rate or an error, never both.
        repository.getConversionRate(currencyJSON).subscribe(new SingleObserver<CurrencyConversionRateRespDT>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(CurrencyConversionRateRespDT t) {
                PaymentForeignExchangePickCurrencyPresenterImpl.this.view.
                        showConversionRate(t);
            }

            @Override
            public void onError(Throwable e) {
                DTNetworkErrorManager error = new DTNetworkErrorManager(e);
                PaymentForeignExchangePickCurrencyPresenterImpl.this.view.
                        showConversionError(error.getErrorType());
            }
        });
    }

    public void attachView(PaymentForeignExchangePickCurrencyContract.View view) {
        this.view = view;
        // A view that is not a Context leaves context unchanged, which is null if no earlier view
        // was a Context.
        if (view instanceof Context) {
            this.context = (Context) view;
        }
    }

    public void submitConversion(ConversionBodyDT conversionBodyDT) {
        reset();
        // Rebuilds the body from its seven getters: accounts, currencies, amount, purpose and
        // direction. Only these fields are sent.
        ConversionBodyDT conversionBody = new ConversionBodyDT(
                conversionBodyDT.getSourceAccountNumber(),
                conversionBodyDT.getSourceCurrency(),
                conversionBodyDT.getDestinationAccountNumber(),
                conversionBodyDT.getDestinationCurrency(),
                conversionBodyDT.getAmount(),
                conversionBodyDT.getPaymentPurpose(),
                conversionBodyDT.getDirection()
        );
        // A Completable carries no payload, so successful completion by itself is the signal
        // passed to onConversionSuccess.
        repository.submitCurrencyConversion(conversionBody).subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onComplete() {
                PaymentForeignExchangePickCurrencyPresenterImpl.this.view.onConversionSuccess();

            }

            @Override
            public void onError(Throwable e) {
                DTNetworkErrorManager error = new DTNetworkErrorManager(e);
                PaymentForeignExchangePickCurrencyPresenterImpl.this.view.
                        showConversionError(error.getErrorType());
            }
        });
    }


}
