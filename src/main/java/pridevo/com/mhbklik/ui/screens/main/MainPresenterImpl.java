/*
 * Loads reference lists, bank cards, Google Pay results and logout through MainRepositoryImpl and
 * hands each result to the attached MainContract.View. Every method follows the same path: it
 * subscribes to a repository stream, adds the Disposable to the shared CompositeDisposable, and
 * forwards a successful value to one view method. On failure it wraps the Throwable in
 * DTNetworkErrorManager and passes the resulting error type to showError. attachView must run
 * before any result arrives, because every callback uses view without a check. clearDisposables
 * stops all calls still running.
 */
package pridevo.com.mhbklik.ui.screens.main;

import io.reactivex.CompletableObserver;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import pridevo.com.mhbklik.data.errors.DTNetworkErrorManager;
import pridevo.com.mhbklik.data.models.ExpenseTypeGetDT;
import pridevo.com.mhbklik.data.models.aa_dt.EPCGCityDT;
import pridevo.com.mhbklik.data.models.aa_dt.GooglePayProvisionResponseDT;
import pridevo.com.mhbklik.data.models.aa_dt.GooglePayVerifyResponseDT;
import pridevo.com.mhbklik.data.models.aa_dt.GoogleVerifyRequestDT;
import pridevo.com.mhbklik.data.models.aa_dt.PaymentBasesGetDT;
import pridevo.com.mhbklik.data.models.aa_dt.PaymentPurposeGetDT;
import pridevo.com.mhbklik.data.models.aa_dt.cards.BasicCardDT;
import pridevo.com.mhbklik.data.models.aa_dt.response.CurrenciesResp;
import pridevo.com.mhbklik.data.repositories.main.MainRepositoryImpl;
import pridevo.com.mhbklik.ui.base.BasePresenter;

public class MainPresenterImpl implements BasePresenter<MainContract.View> {

    /**
     * Holds the Disposable of every subscription started here so clearDisposables can stop them
     * all at once; clear leaves the container usable for later subscriptions, unlike dispose.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final MainRepositoryImpl repository;

    /**
     * Set only through attachView and null until then.
     */
    private MainContract.View view;

    public MainPresenterImpl(MainRepositoryImpl repository) {
        this.repository = repository;
    }

    /**
     * The Single ends with either one list passed to showPaymentBases or one error passed to
     * showError, never both.
     */
    public void loadPaymentBases() {
        repository
                .getPaymentBases()

                .subscribe(new SingleObserver<List<PaymentBasesGetDT>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered as soon as the subscription starts so clearDisposables can
                        // cancel the request while it is still in flight.
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(List<PaymentBasesGetDT> paymentBasesGetDTList) {
                        view.showPaymentBases(paymentBasesGetDTList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // DTNetworkErrorManager maps the raw Throwable to the error type the view
                        // expects; every call in this class maps errors the same way.
                        DTNetworkErrorManager networkErrorManager = new DTNetworkErrorManager(e);
                        view.showError(networkErrorManager.getErrorType());
                    }
                });
    }

    /**
     * Same flow as loadPaymentBases, with the list going to showPaymentPurposes.
     */
    public void loadPaymentPurposes() {
        repository
                .getPaymentPurposes()

                .subscribe(new SingleObserver<List<PaymentPurposeGetDT>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(List<PaymentPurposeGetDT> paymentPurposeGetDTList) {
                        view.showPaymentPurposes(paymentPurposeGetDTList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DTNetworkErrorManager networkErrorManager = new DTNetworkErrorManager(e);
                        view.showError(networkErrorManager.getErrorType());
                    }
                });
    }

    /**
     * Same flow as loadPaymentBases, with the city list going to showEpcgCities.
     */
    public void loadCities() {
        repository
                .getEpcgCities()

                .subscribe(new SingleObserver<List<EPCGCityDT>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(List<EPCGCityDT> epcgCityDTList) {
                        view.showEpcgCities(epcgCityDTList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DTNetworkErrorManager networkErrorManager = new DTNetworkErrorManager(e);
                        view.showError(networkErrorManager.getErrorType());
                    }
                });
    }

    /**
     * Same flow as loadPaymentBases, with the currency list going to showCurrencies.
     */
    public void loadCurrencies() {
        repository
                .getCurrencies()

                .subscribe(new SingleObserver<List<CurrenciesResp>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(List<CurrenciesResp> currenciesResponses) {
                        view.showCurrencies(currenciesResponses);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DTNetworkErrorManager networkErrorManager = new DTNetworkErrorManager(e);
                        view.showError(networkErrorManager.getErrorType());
                    }
                });
    }

    /**
     * Same flow as loadPaymentBases, with the list going to showExpenseTypes.
     */
    public void loadExpenseTypes() {
        repository
                .getExpenseTypes()

                .subscribe(new SingleObserver<List<ExpenseTypeGetDT>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(List<ExpenseTypeGetDT> expenseTypesGetDTList) {
                        view.showExpenseTypes(expenseTypesGetDTList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DTNetworkErrorManager networkErrorManager = new DTNetworkErrorManager(e);
                        view.showError(networkErrorManager.getErrorType());
                    }
                });
    }

    // Get list of cards by the given flag.

    public void loadBankCards(Boolean getGooglePayConfig)
    {
        // getCards returns an Observable rather than a Single, so onNext may run more than once
        // and each emitted list replaces the cards shown; the flag reaches the repository
        // unchanged.
        repository.getCards(getGooglePayConfig)

                .subscribe(new Observer<List<BasicCardDT>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<BasicCardDT> bankCardsDTList) {
                        view.showBankCards(bankCardsDTList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DTNetworkErrorManager networkErrorManager = new DTNetworkErrorManager(e);
                        view.showError(networkErrorManager.getErrorType());
                    }

                    // Nothing to do on completion because every list has already been delivered
                    // through onNext.
                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void logout() {

        repository
                .logout()

                .subscribe(new CompletableObserver() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onComplete() {
                        // The logout call yields no data, so success is signalled only by
                        // showLoggedOut.
                        view.showLoggedOut();
                    }

                    @Override
                    public void onError(Throwable e) {
                        DTNetworkErrorManager networkErrorManager = new DTNetworkErrorManager(e);
                        view.showError(networkErrorManager.getErrorType());
                    }
                });
    }

    /**
     * Must run before any load method's result arrives, because each callback calls view directly.
     */
    public void attachView(MainContract.View view) {
        this.view = view;
    }

    /**
     * Disposes every tracked subscription so none of their callbacks reach the view afterwards;
     * the container stays usable, so load methods can be called again.
     */
    public void clearDisposables() {
        disposables.clear();
    }

    /**
     * Sends the verification request for cardId and shows only the activation data from the
     * response, as a message.
     */
    public void verifyGooglePay(String cardId, GoogleVerifyRequestDT googleVerifyRequestDT)
    {
        repository
                .verifyGooglePay(cardId, googleVerifyRequestDT)

                .subscribe(new SingleObserver<GooglePayVerifyResponseDT>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(GooglePayVerifyResponseDT googlePayVerifyResponseDT) {
                        view.showMessage(googlePayVerifyResponseDT.getActivationData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        DTNetworkErrorManager networkErrorManager = new DTNetworkErrorManager(e);
                        view.showError(networkErrorManager.getErrorType());
                    }
                });
    }

    /**
     * Requests provisioning for cardId and passes the whole response to showGooglePayProvision.
     */
    public void provisionGooglePay(String cardId)
    {
        repository
                .provisionGooglePay(cardId)

                .subscribe(new SingleObserver<GooglePayProvisionResponseDT>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(GooglePayProvisionResponseDT googlePayProvisionResponseDT) {
                        view.showGooglePayProvision(googlePayProvisionResponseDT);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DTNetworkErrorManager networkErrorManager = new DTNetworkErrorManager(e);
                        view.showError(networkErrorManager.getErrorType());
                    }
                });
    }
}
