/*
 * Runs the beneficiary name lookup for an account number and reports the outcome to an attached
 * view. The repository's Single is subscribed here, its Disposable is kept in a shared
 * CompositeDisposable, and either the name or a mapped error goes to the view. attachView has to
 * come first, and disposeAll cancels whatever lookup is still pending.
 */
package pridevo.com.mhbklik.ui.screens.paymentdomestic;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import pridevo.com.mhbklik.data.errors.DTNetworkErrorManager;
import pridevo.com.mhbklik.data.repositories.domesticpayment.PaymentNewDomesticRepositoryImpl;
import pridevo.com.mhbklik.ui.base.BasePresenter;

public class PaymentNewDomesticPresenterImpl implements BasePresenter<PaymentNewDomesticContract.View>{

    private PaymentNewDomesticContract.View view;
    private PaymentNewDomesticRepositoryImpl repository;
    /**
     * Holds the pending lookup's Disposable; clear() disposes it but leaves the container usable
     * for the next lookup.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public PaymentNewDomesticPresenterImpl(PaymentNewDomesticRepositoryImpl repository) {
        this.repository = repository;
    }

    /**
     * Must be called before loadBeneficiaryName, because the callbacks dereference the view without a
     * null check.
     */
    public void attachView(PaymentNewDomesticContract.View view) {
        this.view = view;
    }

    public void disposeAll(){
        disposables.clear();
    }

    public void loadBeneficiaryName(String recipientAccountNumber) {
        // Cancels any earlier lookup before starting a new one, so only the latest request can
        // reach the view.
        disposeAll();
        repository.getBeneficiaryName(recipientAccountNumber)
                .subscribe(new SingleObserver<String>() {
              @Override
              public void onSubscribe(Disposable d) {
                  disposables.add(d);
              }

              @Override
              public void onSuccess(String beneficiaryName) {
                  view.showBeneficiaryName(beneficiaryName);
              }

              @Override
              public void onError(Throwable e) {
                  // The raw Throwable is wrapped so the view only ever gets an ErrorGeneralDT,
                  // never the exception itself.
                  DTNetworkErrorManager dtErrorManager = new DTNetworkErrorManager(e);
                  view.showError(dtErrorManager.getErrorType());
              }
          });
    }
}
