package pridevo.com.mhbklik.ui.screens.internalpaymenttransfer;

import io.reactivex.CompletableObserver;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import pridevo.com.mhbklik.data.errors.DTNetworkErrorManager;
import pridevo.com.mhbklik.data.models.internalpaymenttransfer.LMBInternalTransferAccounts;
import pridevo.com.mhbklik.data.models.transactiondetails.LMBDoPayment;
import pridevo.com.mhbklik.data.repositories.internalpaymenttransfer.InternalPaymentTransferRepositoryImpl;
import pridevo.com.mhbklik.ui.base.BasePresenter;

/**
 * Provides functionality for {@link InternalPaymentTransferActivity}
 * Implements {@link BasePresenter} interface.
 */
public class InternalPaymentTransferPresenterImpl implements BasePresenter<InternalPaymentTransferContract.View> {

    private CompositeDisposable disposables = new CompositeDisposable();
    private InternalPaymentTransferRepositoryImpl repository;
    private InternalPaymentTransferContract.View view;

    public InternalPaymentTransferPresenterImpl(InternalPaymentTransferRepositoryImpl repository) {
        this.repository = repository;
    }

    /**
     * Loads the accounts to which a transfer can be made and passes them to the view.
     * Errors are passed to the view through {@link DTNetworkErrorManager}.
     */
    public void loadAccounts() {
        // Any running request is cancelled first, so only one request at a time runs on this
        // presenter.
        clearDisposables();
        repository.getTransferAccounts()
                .subscribe(new Observer<LMBInternalTransferAccounts>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(LMBInternalTransferAccounts accounts) {
                        // The data list is passed unchanged; the view casts its elements to
                        // LMBInternalTransferAccount.
                        view.showAccounts(accounts.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                        // The loading state is not reset here, so the view handles the error state
                        // itself.
                        view.showError(errorManager.getErrorType());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends a transfer request from the account selected in accountFromSpinner to the account
     * selected in accountToSpinner. Does nothing if the amount is empty or zero.
     * On success the view shows a confirmation; on failure the error from
     * {@link DTNetworkErrorManager#getErrorType()} is shown.
     *
     * @param accountFrom account from which we pay
     * @param accountTo account to which we pay
     * @param amount     amount which we pay
     * @param purpose    purpose of the payment
     */
    public void transferFunds(final String accountFrom, final String accountTo, String amount, String purpose) {
        // An empty amount is checked first so parseDouble never gets an empty string; non-numeric
        // text still throws.
        if(amount.isEmpty()) return;
        // A zero amount, e.g. "0.00", is ignored without a request.
        if(Double.parseDouble(amount) == 0) return;

        view.onLoadingStateChanged(true);
        // Cancels a pending account load or payment before starting the transfer.
        clearDisposables();

        repository.validateTransfer(accountFrom, accountTo, amount, purpose)
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onComplete() {
                        view.onLoadingStateChanged(false);
                        // Success of this request only leads to the confirmation dialog; the
                        // payment itself is made by doPayment.
                        view.showConfirmation();
                    }

                    @Override
                    public void onError(Throwable e) {
                        DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                        view.onLoadingStateChanged(false);
                        view.showError(errorManager.getErrorType());
                    }
                });
    }

    /**
     * Executes the payment from the account selected in accountFromSpinner to the account
     * selected in accountToSpinner. If an OTP is required, the view is asked to show the OTP
     * screen with the returned TAN address; otherwise {@link InternalPaymentTransferContract.View#showSuccess()}
     * is called. On failure the error from {@link DTNetworkErrorManager#getErrorType()} is shown.
     *
     * @param accountFrom account from which we pay
     * @param accountTo account to which we pay
     * @param amount     amount which we pay
     * @param purpose    purpose of the payment
     */
    public void doPayment(String accountFrom, String accountTo, String amount, String purpose) {
        view.onLoadingStateChanged(true);
        clearDisposables();
        repository.transferForResult(accountFrom, accountTo, amount, purpose)
                .subscribe(new SingleObserver<LMBDoPayment>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(LMBDoPayment response) {
                        // A null OtpRequired counts as not required.
                        if(response.getData().getOtpRequired() != null && response.getData().getOtpRequired()) {
                            // The loading state stays on while the OTP screen is open.
                            view.showOtp(response.getData().getTanAddress());
                        } else {
                            view.onLoadingStateChanged(false);
                            view.showSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                        view.onLoadingStateChanged(false);
                        view.showError(errorManager.getErrorType());
                    }
                });
    }

    /**
     * Binds {@link InternalPaymentTransferContract.View}
     */
    public void attachView(InternalPaymentTransferContract.View view) {
        this.view = view;
    }

    /**
     * Clears all added disposables.
     */
    public void clearDisposables() {
        // Disposes current subscriptions while keeping the container usable for later requests.
        disposables.clear();
    }
}
