/*
 * Runs the savings calculation for the attached view. calculate checks the inputs, marks the view
 * as loading, cancels any earlier request and subscribes to the repository's single result. The
 * subscription is held in a shared CompositeDisposable, so dispose cancels it, whether called here
 * or from the activity's onDestroy. Success is formatted into the amount placeholder string
 * through the context, and failure is turned into an error model for showError. attachView and
 * setContext must be called before calculate.
 */
package pridevo.com.mhbklik.ui.screens.savingscalculator;

import android.content.Context;

import com.pridevo.hbklik.R;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import pridevo.com.mhbklik.data.errors.DTNetworkErrorManager;
import pridevo.com.mhbklik.data.models.savingscalculator.LMBDeposit;
import pridevo.com.mhbklik.data.repositories.savingscalculator.SavingsCalculatorRepositoryImpl;
import pridevo.com.mhbklik.ui.base.BasePresenter;
import pridevo.com.mhbklik.util.Utils;

public class SavingsCalculatorPresenterImpl implements BasePresenter<SavingsCalculatorContract.View> {

    private Context context;
    /**
     * Holds at most the current request, since calculate clears it before each new subscribe.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private SavingsCalculatorContract.View view;
    private SavingsCalculatorRepositoryImpl repository;

    public SavingsCalculatorPresenterImpl(SavingsCalculatorRepositoryImpl repository) {
        this.repository = repository;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void calculate(String depositAmount, String numberOfMonths, String interest, String interestPeriod) {
        // Nothing is requested until amount, months and interest are filled in
        if (!depositAmount.isEmpty() && !numberOfMonths.isEmpty() && !interest.isEmpty()) {
            view.setLoading(true);
            // Clearing first cancels a request still in flight, so only the newest response
            // reaches the view.
            dispose();
            repository.calculateSavings(depositAmount, numberOfMonths, interest, interestPeriod).subscribe(new SingleObserver<LMBDeposit>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                }

                @Override
                public void onSuccess(LMBDeposit deposit) {
                    view.showResult(context.getResources().getString(R.string.amount_in_euros_placeholder, Utils.formatAmount(deposit.getData().getResult())));
                }

                @Override
                public void onError(Throwable e) {
                    // The throwable is mapped to an ErrorGeneralDT by DTNetworkErrorManager and
                    // handed to the view as is.
                    DTNetworkErrorManager networkErrorManager = new DTNetworkErrorManager(e);
                    view.showError(networkErrorManager.getErrorType());
                }
            });
        }
    }

    public void attachView(SavingsCalculatorContract.View view) {
        this.view = view;
    }

    public void dispose() {
        disposables.clear();
    }
}
