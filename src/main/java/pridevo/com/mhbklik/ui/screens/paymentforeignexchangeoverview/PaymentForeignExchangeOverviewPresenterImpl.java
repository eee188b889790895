/*
 * Sends a currency conversion or a bulk payment update through the repository and reports the
 * outcome to an attached view. createConversion and bulkUpdate each call reset, then subscribe to
 * a Single from the repository. Success goes to the matching view callback. Failures from either
 * method are mapped by DTNetworkErrorManager into an ErrorGeneralDT for showError.
 */
package pridevo.com.mhbklik.ui.screens.paymentforeignexchangeoverview;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import pridevo.com.mhbklik.data.errors.DTNetworkErrorManager;
import pridevo.com.mhbklik.data.models.aa_dt.ConversionBodyDT;
import pridevo.com.mhbklik.data.models.aa_dt.PaymentBulkUpdateDT;
import pridevo.com.mhbklik.data.models.aa_dt.PaymentBulkUpdateInitiateDT;
import pridevo.com.mhbklik.data.models.aa_dt.PaymentCreateResponseDT;
import pridevo.com.mhbklik.data.repositories.paymentforeignexchangeoveriview.PaymentForeignExchangeOverviewRepositoryImpl;
import pridevo.com.mhbklik.ui.base.BasePresenter;

public class PaymentForeignExchangeOverviewPresenterImpl
        implements BasePresenter<PaymentForeignExchangeOverviewContract.View> {
    private final CompositeDisposable disposables;
    private PaymentForeignExchangeOverviewRepositoryImpl repository;
    private PaymentForeignExchangeOverviewContract.View view;

    public PaymentForeignExchangeOverviewPresenterImpl(PaymentForeignExchangeOverviewRepositoryImpl repo) {
        this.disposables = new CompositeDisposable();
        this.repository = repo;
    }

    /**
     * The argument must be non-null. Its seven fields are copied, in the same order, into a new
     * ConversionBodyDT, so the repository receives a separate object from the caller's.
     */
    public void createConversion(ConversionBodyDT conversionBodyDT) {
        reset();
        this.repository.getConversionOverview(new ConversionBodyDT(conversionBodyDT.getSourceAccountNumber(), conversionBodyDT.getSourceCurrency(), conversionBodyDT.getDestinationAccountNumber(), conversionBodyDT.getDestinationCurrency(), conversionBodyDT.getAmount(), conversionBodyDT.getPaymentPurpose(), conversionBodyDT.getDirection())).subscribe(new SingleObserver<PaymentCreateResponseDT>() {
            @Override
            public void onError(Throwable t) {
                // The view is read when the Single finishes, so attachView must have been called
                // before then.
                PaymentForeignExchangeOverviewPresenterImpl.this.view.showError(new DTNetworkErrorManager(t).getErrorType());
            }

            @Override
            public void onSubscribe(Disposable d) {
                PaymentForeignExchangeOverviewPresenterImpl.this.disposables.add(d);
            }

            @Override
            public void onSuccess(PaymentCreateResponseDT paymentCreateResponseDT) {
                PaymentForeignExchangeOverviewPresenterImpl.this.view.showPaymentCreated(paymentCreateResponseDT);
            }
        });
    }

    /**
     * Unlike createConversion, this passes the body to the repository as given, without copying
     * it.
     */
    public void bulkUpdate(PaymentBulkUpdateDT paymentBulkUpdateDT) {
        reset();
        this.repository.bulkUpdateOverview(paymentBulkUpdateDT).subscribe(new SingleObserver<PaymentBulkUpdateInitiateDT>() {
            @Override
            public void onError(Throwable t) {
                PaymentForeignExchangeOverviewPresenterImpl.this.view.showError(new DTNetworkErrorManager(t).getErrorType());
            }

            @Override
            public void onSubscribe(Disposable d) {
                PaymentForeignExchangeOverviewPresenterImpl.this.disposables.add(d);
            }

            @Override
            public void onSuccess(PaymentBulkUpdateInitiateDT paymentBulkUpdateInitiateDT) {
                PaymentForeignExchangeOverviewPresenterImpl.this.view.showBulkUpdateInitiated(paymentBulkUpdateInitiateDT);
            }
        });
    }

    /**
     * The body is empty, so the reset call at the start of both request methods has no effect.
     */
    public void reset() {
    }

    /**
     * This replaces any earlier view. Requests still running report to whichever view is attached
     * when they finish.
     */
    public void attachView(PaymentForeignExchangeOverviewContract.View view) {
        this.view = view;
    }
}
