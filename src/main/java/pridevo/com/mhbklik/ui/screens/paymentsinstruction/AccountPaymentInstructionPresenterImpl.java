/*
 * Loads the payment instruction for one account and currency as a Single and hands either the
 * FileTransferDT or a mapped error to the attached view. The subscription is tracked so that
 * detach can cancel it. attachView has to come first, because the callbacks use the view without
 * checking it.
 */
package pridevo.com.mhbklik.ui.screens.paymentsinstruction;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import pridevo.com.mhbklik.data.errors.DTNetworkErrorManager;
import pridevo.com.mhbklik.data.models.aa_dt.FileTransferDT;
import pridevo.com.mhbklik.data.repositories.paymentinstruction.AccountPaymentInstructionRepository;
import pridevo.com.mhbklik.ui.base.BasePresenter;

public class AccountPaymentInstructionPresenterImpl implements BasePresenter<AccountPaymentInstructionContract.View> {

    private CompositeDisposable disposables = new CompositeDisposable();
    private AccountPaymentInstructionContract.View view;
    private AccountPaymentInstructionRepository repository;

    public AccountPaymentInstructionPresenterImpl(AccountPaymentInstructionRepository repository) {
        this.repository = repository;
    }

    public void loadPaymentInstruction(String accountNumber, String currency) {
        // The repository returns a Single, so exactly one of onSuccess or onError runs for each
        // call.
        Single<FileTransferDT> fileTransfer = repository.loadPaymentInstruction(accountNumber, currency);
            fileTransfer.subscribe(new SingleObserver<FileTransferDT>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // Tracking the subscription means detach cancels the request when the view
                    // goes away.
                    disposables.add(d);
                }

                @Override
                public void onSuccess(FileTransferDT fileTransfer) {
                    view.onFileTransferLoaded(fileTransfer);
                }

                @Override
                public void onError(Throwable e) {
                    // Maps the failure to an ErrorGeneralDT the same way the other presenters do.
                    DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                    view.showError(errorManager.getErrorType());
                }
            });
    }

    public void attachView(AccountPaymentInstructionContract.View v) {
        this.view = v;
    }

    @Override
    public void detach() {
        // Dispose the subscriptions before nulling the view so that no pending callback can still
        // reach it.
        disposables.clear();
        this.view = null;
    }
}
