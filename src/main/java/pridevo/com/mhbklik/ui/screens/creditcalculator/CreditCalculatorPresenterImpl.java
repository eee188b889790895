/*
 * Runs the credit calculator's three server calculations and turns each answer into text for the
 * view. calculate checks the inputs, sets the view to loading, clears earlier subscriptions and
 * picks requestAnnuity, requestLoanAmount or requestNumberOfMonths by the selected tab. Each
 * request subscribes to a repository Single and keeps its handle in disposables, so dispose can
 * cancel it. Success is reported through showResultDialog, and failure, mapped by
 * DTNetworkErrorManager, through showError. attachView and setContext must be called before any
 * reply arrives, because the callbacks use view and context without checks.
 */
package pridevo.com.mhbklik.ui.screens.creditcalculator;

import android.content.Context;

import com.pridevo.hbklik.R;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import pridevo.com.mhbklik.data.errors.DTNetworkErrorManager;
import pridevo.com.mhbklik.data.models.creditcalculator.LMBAnnuity;
import pridevo.com.mhbklik.data.models.creditcalculator.LMBLoanAmount;
import pridevo.com.mhbklik.data.models.creditcalculator.LMBNumberOfMonths;
import pridevo.com.mhbklik.data.repositories.creditcalculator.CreditCalculatorRepositoryImpl;
import pridevo.com.mhbklik.ui.base.BasePresenter;
import pridevo.com.mhbklik.ui.custom.LMBRoundedView;
import pridevo.com.mhbklik.util.Utils;

public class CreditCalculatorPresenterImpl implements BasePresenter<CreditCalculatorContract.View> {
    private CreditCalculatorRepositoryImpl repository;
    /**
     * Holds the handles of running requests; dispose uses clear, which unlike
     * CompositeDisposable.dispose leaves the container usable, so later requests can still be
     * added.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private CreditCalculatorContract.View view;
    /**
     * Used only to resolve string resources when formatting amount results.
     */
    private Context context;

    public CreditCalculatorPresenterImpl(CreditCalculatorRepositoryImpl repository) {
        this.repository = repository;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void attachView(CreditCalculatorContract.View view) {
        this.view = view;
    }

    private void requestAnnuity(String amount, String numberOfMonths, String marginPercent,
                                String interestType) {
        repository.calculateAnnuity(amount, numberOfMonths, marginPercent, interestType)
                .subscribe(new SingleObserver<LMBAnnuity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(LMBAnnuity annuity) {
                        // The annuity is formatted by Utils.formatAmount and inserted as the
                        // format argument of the amount_in_euros_placeholder string.
                        view.showResultDialog(
                                R.string.annuity_result_amount,
                                context.getResources().getString(R.string.amount_in_euros_placeholder,
                                        Utils.formatAmount(annuity.getData().getAnnuity()))
                        );
                    }

                    @Override
                    public void onError(Throwable e) {
                        DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                        view.showError(errorManager.getErrorType());
                    }
                });
    }

    /**
     * Same flow as requestAnnuity, except that the server returns a loan amount, shown under
     * credit_result_amount.
     */
    private void requestLoanAmount(String annuity, String numberOfMonths, String marginPercent,
                                   String interestType) {
        repository.calculateLoanAmount(annuity, numberOfMonths, marginPercent, interestType)
                .subscribe(new SingleObserver<LMBLoanAmount>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(LMBLoanAmount loanAmount) {
                        view.showResultDialog(
                                R.string.credit_result_amount,
                                context.getResources().getString(R.string.amount_in_euros_placeholder,
                                        Utils.formatAmount(loanAmount.getData().getLoanAmount()))
                        );
                    }

                    @Override
                    public void onError(Throwable e) {
                        DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                        view.showError(errorManager.getErrorType());
                    }
                });
    }

    private void requestNumberOfMonths(String loanAmount, String annuity, String marginPercent,
                                       String interestType) {
        repository.calculatePaybackPeriod(loanAmount, annuity, marginPercent, interestType)
                .subscribe(new SingleObserver<LMBNumberOfMonths>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(LMBNumberOfMonths numberOfMonths) {
                        // The month count arrives as a string and may include a fraction; the int
                        // cast truncates toward zero, so "36.7" is shown as 36.
                        double months = Double.parseDouble(numberOfMonths.getData().getNumberOfMonths());
                        view.showResultDialog(
                                R.string.months_repayment_result,
                                Integer.toString((int)months)
                        );
                    }

                    @Override
                    public void onError(Throwable e) {
                        DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                        view.showError(errorManager.getErrorType());
                    }
                });
    }

    /**
     * Argument order follows the activity: the two upper fields, then the interest field, which is
     * passed on as marginPercent, then the interest type key, then the mode. The first three must
     * be non-null because isEmpty is called on them. If any of them is empty, the call returns
     * with no loading, no request and no error. The interest type key itself is not checked.
     */
    public void calculate(String firstEtlValue,
                          String secondEtlValue,
                          String interestTypeNumericValue,
                          String interestTypeValue,
                          LMBRoundedView.TabButton selectedTab) {

        if (!firstEtlValue.isEmpty()
                && !secondEtlValue.isEmpty()
                && !interestTypeNumericValue.isEmpty()) {
            view.setLoading(true);
            // Cancels a request still in flight, so only the latest calculation can show a result.
            dispose();
            // The tab decides both the endpoint and the meaning of the two fields; for example,
            // THIRD_BUTTON sends credit amount and annuity to calculatePaybackPeriod.
            switch (selectedTab) {
                case FIRST_BUTTON:
                    requestAnnuity(firstEtlValue, secondEtlValue, interestTypeNumericValue,
                            interestTypeValue);
                    break;
                case SECOND_BUTTON:
                    requestLoanAmount(firstEtlValue, secondEtlValue, interestTypeNumericValue,
                            interestTypeValue);
                    break;
                case THIRD_BUTTON:
                    requestNumberOfMonths(firstEtlValue, secondEtlValue, interestTypeNumericValue,
                            interestTypeValue);
                    break;
            }
        }
    }

    /**
     * Besides calculate, the activity calls this on tab change and in onDestroy.
     */
    public void dispose() {
        disposables.clear();
    }
}
