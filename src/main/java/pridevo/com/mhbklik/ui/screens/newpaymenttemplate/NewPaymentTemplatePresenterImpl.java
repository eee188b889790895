package pridevo.com.mhbklik.ui.screens.newpaymenttemplate;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import pridevo.com.mhbklik.data.errors.DTNetworkErrorManager;
import pridevo.com.mhbklik.data.models.main.payments.LMBPayment;
import pridevo.com.mhbklik.data.models.transactiondetails.LMBDoPayment;
import pridevo.com.mhbklik.data.repositories.checksession.CheckSessionRepositoryImpl;
import pridevo.com.mhbklik.data.repositories.newpaymenttemplate.NewPaymentTemplateRepositoryImpl;
import pridevo.com.mhbklik.ui.base.BasePresenter;

/**
 * Saves a new legacy payment template ({@code createTemplate}); when the bank asks for a one-time
 * code the view opens the OTP screen with the TAN address, otherwise the template is saved.
 */
public class NewPaymentTemplatePresenterImpl implements BasePresenter<NewPaymentTemplateContract.View> {

    private final NewPaymentTemplateRepositoryImpl repository;
    private final CheckSessionRepositoryImpl checkSessionRepository;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private NewPaymentTemplateContract.View view;

    @Inject
    public NewPaymentTemplatePresenterImpl(NewPaymentTemplateRepositoryImpl repository, CheckSessionRepositoryImpl checkSessionRepository) {
        this.repository = repository;
        this.checkSessionRepository = checkSessionRepository;
    }

    @Override
    public void attachView(NewPaymentTemplateContract.View view) {
        this.view = view;
    }

    /** Only a failed session check reaches the view. */
    public void checkSession() {
        disposables.add(checkSessionRepository.checkSession().subscribe(
                () -> { },
                e -> { if (view != null) view.showError(new DTNetworkErrorManager(e).getErrorType()); }));
    }

    @SuppressWarnings("unchecked")
    public void createPayment(LMBPayment payment) {
        if (view != null) view.setSaveLoading(true);
        disposables.add(((Single<LMBDoPayment>) repository.createTemplate(payment)).subscribe(
                response -> {
                    if (view == null) return;
                    view.setSaveLoading(false);
                    LMBDoPayment.Data data = response.getData();
                    if (data != null && Boolean.TRUE.equals(data.getOtpRequired())) {
                        view.startOtpActivity(data.getTanAddress());
                    } else {
                        view.showSaveSuccess();
                    }
                },
                e -> {
                    if (view == null) return;
                    view.setSaveLoading(false);
                    view.showError(new DTNetworkErrorManager(e).getErrorType());
                }));
    }

    public void clearDisposables() {
        disposables.clear();
    }
}
