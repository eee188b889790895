/*
 * Presenter for the payment-purposes screen that is built with a payment-purposes repository and
 * keeps the view passed to attachView. The view reference and the disposable container are kept as
 * fields.
 */
package pridevo.com.mhbklik.ui.screens.paymentpurposes;

import io.reactivex.disposables.CompositeDisposable;

import pridevo.com.mhbklik.data.repositories.paymentpurposes.PaymentPurposesRepositoryImpl;
import pridevo.com.mhbklik.ui.base.BasePresenter;

public class PaymentPurposesPresenterImpl implements BasePresenter<PaymentPurposesContract.View> {

    private CompositeDisposable disposables = new CompositeDisposable();
    private PaymentPurposesContract.View view;
    private PaymentPurposesRepositoryImpl repository;

    public PaymentPurposesPresenterImpl(PaymentPurposesRepositoryImpl repository) {
        this.repository = repository;
    }

    public void attachView(PaymentPurposesContract.View v) {
        this.view = v;
    }
}
