/*
 * Loads either a transaction export or a single account transaction from the repository and pushes
 * the result, or a mapped error, to the attached view. attachView must be called before either
 * load, because each callback calls the view directly. The Disposable of every subscription is
 * collected in one CompositeDisposable. No scheduler is applied here, so the callbacks run on
 * whichever thread the repository's Single emits on.
 */
package pridevo.com.mhbklik.ui.screens.loantransactionoverview;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import pridevo.com.mhbklik.data.errors.DTNetworkErrorManager;
import pridevo.com.mhbklik.data.models.aa_dt.AccountTransactionDT;
import pridevo.com.mhbklik.data.models.aa_dt.FileTransferDT;
import pridevo.com.mhbklik.data.repositories.transactionoverview.TransactionOverviewRepository;
import pridevo.com.mhbklik.data.repositories.transactionoverview.TransactionOverviewRepositoryImpl;
import pridevo.com.mhbklik.ui.base.BasePresenter;

public class LoanTransactionOverviewPresenterImpl implements BasePresenter<LoanTransactionOverviewContract.View> {

    private CompositeDisposable disposables = new CompositeDisposable();

    private LoanTransactionOverviewContract.View view;
    private TransactionOverviewRepository repository;

    /**
     * The injected repository implementation is kept only through the
     * TransactionOverviewRepository interface.
     */
    @Inject
    public LoanTransactionOverviewPresenterImpl(TransactionOverviewRepositoryImpl repository) {
        this.repository = repository;
    }

    public void attachView(LoanTransactionOverviewContract.View view) {
        this.view = view;
    }

    public void loadFileTransfer(String fileTransactionIdentifier) {
        repository.exportTransaction(fileTransactionIdentifier)
                  .subscribe(new SingleObserver<FileTransferDT>() {
                      @Override
                      public void onSubscribe(Disposable d) {
                          // Collecting the Disposable lets all pending requests be cancelled
                          // together through the composite.
                          disposables.add(d);
                      }

                      @Override
                      public void onSuccess(FileTransferDT transactionDetail) {
                          view.showFileTransfer(transactionDetail);
                      }

                      @Override
                      public void onError(Throwable e) {
                          // DTNetworkErrorManager turns the raw Throwable into an error type, so
                          // the view receives that mapped ErrorGeneralDT rather than the
                          // exception.
                          DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                          view.showError(errorManager.getErrorType());
                      }
                  });
    }

    public void loadAccountTransaction(String transactionEntryIdentifier) {
        repository.getTransaction(transactionEntryIdentifier)
                  .subscribe(new SingleObserver<AccountTransactionDT>() {
                      @Override
                      public void onSubscribe(Disposable d) {
                          disposables.add(d);
                      }

                      @Override
                      public void onSuccess(AccountTransactionDT transactionDetail) {
                          // A successful lookup goes straight to the view with no transformation.
                          view.showAccountTransaction(transactionDetail);
                      }

                      @Override
                      public void onError(Throwable e) {
                          DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                          view.showError(errorManager.getErrorType());
                      }
                  });
    }
}
