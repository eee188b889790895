/*
 * Requests the domestic payment templates from the repository and passes either the payload list
 * or a mapped error to the attached view. attachView has to be called before loadPayments, since
 * both callbacks use the stored view without checking it. Every subscription goes into a shared
 * CompositeDisposable, so dispose cancels all outstanding loads and new ones can still be started
 * afterwards.
 */
package pridevo.com.mhbklik.ui.screens.main.payments;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import pridevo.com.mhbklik.data.errors.DTNetworkErrorManager;
import pridevo.com.mhbklik.data.models.main.payments.LMBPayments;
import pridevo.com.mhbklik.data.repositories.checksession.CheckSessionRepositoryImpl;
import pridevo.com.mhbklik.data.repositories.main.payments.PaymentsRepository;
import pridevo.com.mhbklik.ui.base.BasePresenter;

public class PaymentsPresenterImpl implements BasePresenter<PaymentsContract.View> {

    private PaymentsRepository paymentsRepository;
    private CheckSessionRepositoryImpl sessionRepository;
    private PaymentsContract.View view;

    private CompositeDisposable disposables = new CompositeDisposable();

    public PaymentsPresenterImpl(PaymentsRepository paymentsRepository, CheckSessionRepositoryImpl sessionRepository) {
        this.paymentsRepository = paymentsRepository;
        this.sessionRepository = sessionRepository;
    }

    public void loadPayments() {
        paymentsRepository.getDomesticTemplates()
            .subscribe(new Observer<LMBPayments>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // Adding the subscription lets the fragment's onDestroyView cancel this load
                    // through dispose.
                    disposables.add(d);
                }

                @Override
                public void onNext(LMBPayments lmbPayments) {
                    // Only the data list of the response reaches the view, whose showPayments
                    // casts each element to LMBPayment.
                    view.showPayments(lmbPayments.getData());
                }

                @Override
                public void onComplete() {}

                @Override
                public void onError(Throwable e) {
                    // The throwable is mapped to an ErrorGeneralDT, so the view can show an error
                    // code and the first sub-error message.
                    DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                    view.showError(errorManager.getErrorType());
                }
            });
    }

    public void attachView(PaymentsContract.View view) {
        this.view = view;
    }

    public void dispose() {
        disposables.clear();
    }

}
