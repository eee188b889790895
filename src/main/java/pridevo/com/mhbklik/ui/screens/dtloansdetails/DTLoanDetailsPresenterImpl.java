/*
 * Fetches a filtered list of credit transactions from a SavingsOrCreditTransactionsRepository and
 * passes either the result or a mapped error to the attached view. Both callbacks use the view
 * field directly, so attachView must be called before a result arrives. Each subscription is added
 * to one shared CompositeDisposable.
 */
package pridevo.com.mhbklik.ui.screens.dtloansdetails;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import pridevo.com.mhbklik.data.errors.DTNetworkErrorManager;
import pridevo.com.mhbklik.data.models.aa_dt.response.CreditTransactionListDT;
import pridevo.com.mhbklik.data.repositories.savingsorcredittransactions.SavingsOrCreditTransactionsRepository;
import pridevo.com.mhbklik.ui.base.BasePresenter;

public class DTLoanDetailsPresenterImpl implements BasePresenter<DTLoanDetailsContract.View> {

    private DTLoanDetailsContract.View view;
    private CompositeDisposable disposables = new CompositeDisposable();
    private SavingsOrCreditTransactionsRepository repository;
    private List items = new ArrayList<>();

    public DTLoanDetailsPresenterImpl(SavingsOrCreditTransactionsRepository repository) {
        this.repository = repository;
    }

    /**
     * Replaces any view attached earlier; later results go only to this view.
     */
    public void attachView(DTLoanDetailsContract.View view) {
        this.view = view;
    }

    public void loadCreditTransactions(String accountId, String currency, String transactionType, String  recipientName, String dateFrom, String dateTo, Double amountFrom, Double amountTo, String description, int page, int pageSize, List sort) {
        // The filter arguments reach the repository unchanged. Because no scheduler is applied
        // here, the callbacks run on whichever thread the returned Single emits on.
        repository.getTransactions(accountId, currency, transactionType, recipientName, dateFrom, dateTo, amountFrom, amountTo, description, page, pageSize, sort).subscribe(new SingleObserver<CreditTransactionListDT>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Collects the subscription handle in the container shared by all loads of this
                // presenter.
                disposables.add(d);
            }

            @Override
            public void onSuccess(CreditTransactionListDT responseCreditTransactions) {
                view.showTransactions(responseCreditTransactions);
            }

            @Override
            public void onError(Throwable e) {
                // Converts the throwable into an ErrorGeneralDT through DTNetworkErrorManager, so
                // the view never receives a raw exception.
                DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                view.showError(errorManager.getErrorType());
            }
        });
    }
}
