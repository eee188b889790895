/*
 * Loads domestic payment templates and predefined template groups from repositories and passes
 * each result or error to the attached view. Every subscription is collected in one
 * CompositeDisposable, so detach can cancel all pending loads at once. Both load methods call the
 * view directly, so attachView must come before any load. Errors from either request are turned
 * into ErrorGeneralDT through DTNetworkErrorManager before they reach showError.
 */
package pridevo.com.mhbklik.ui.screens.paymentreceiver;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import pridevo.com.mhbklik.data.errors.DTNetworkErrorManager;
import pridevo.com.mhbklik.data.models.aa_dt.PagePredefinedTemplateGroupDT;
import pridevo.com.mhbklik.data.models.aa_dt.domestic_template.RestPageImplDomesticPaymentTemplateGetDT;
import pridevo.com.mhbklik.data.repositories.domesticpaymenttemplate.DomesticPaymentTemplateRepository;
import pridevo.com.mhbklik.data.repositories.domesticpaymenttemplate.DomesticPaymentTemplateRepositoryImpl;
import pridevo.com.mhbklik.data.repositories.predefinedtemplategroup.PredefinedTemplateGroupRepository;
import pridevo.com.mhbklik.data.repositories.visadirect.useraliasdata.VisaDirectUserAliasDataRepository;
import pridevo.com.mhbklik.ui.base.BasePresenter;

public class PaymentsChooseReceiverPresenterImpl implements BasePresenter<PaymentsChooseReceiverContract.View> {

    /**
     * Holds every subscription opened by the load methods; detach clears it, which disposes them
     * all so no callback reaches the released view.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private PaymentsChooseReceiverContract.View view;
    private DomesticPaymentTemplateRepository domesticPaymentTemplateRepository;
    private PredefinedTemplateGroupRepository predefinedTemplateGroupRepository;
    private VisaDirectUserAliasDataRepository visaDirectUserAliasDataRepository;

    /**
     * The template repository parameter is the concrete Impl type but is stored behind the
     * DomesticPaymentTemplateRepository interface.
     */
    public PaymentsChooseReceiverPresenterImpl(DomesticPaymentTemplateRepositoryImpl rDT, PredefinedTemplateGroupRepository rPTG, VisaDirectUserAliasDataRepository rVDUAD) {
        this.domesticPaymentTemplateRepository = rDT;
        this.predefinedTemplateGroupRepository = rPTG;
        this.visaDirectUserAliasDataRepository = rVDUAD;
    }

    /**
     * Must run before loadDomesticTemplates or loadPredefinedTemplateGroups, because their
     * callbacks call the view without a null check.
     */
    public void attachView(PaymentsChooseReceiverContract.View v) {
        this.view = v;
    }

    /**
     * Cancels pending loads and releases the view; attachView must be called again before loading.
     */
    @Override
    public void detach() {
        disposables.clear();
        this.view = null;
    }

    /**
     * Passes all filter and paging arguments unchanged to the repository and forwards each emitted
     * page to the view as it arrives.
     */
    public void loadDomesticTemplates(Integer page, Integer size, List<String> sort, String title, String paymentPurpose
    , String sourceAccountNumber, String destinationAccountNumber) {
        domesticPaymentTemplateRepository.getDomesticTemplates(page, size, sort, title, paymentPurpose, sourceAccountNumber, destinationAccountNumber)
                .subscribe(new Observer<RestPageImplDomesticPaymentTemplateGetDT>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering here, before any item arrives, lets detach cancel the
                        // request even while it is still in flight.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(RestPageImplDomesticPaymentTemplateGetDT page) {
                        // Called once for each emitted page, so a source that emits several pages
                        // updates the view several times.
                        view.onTemplatesLoaded(page);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The raw Throwable is wrapped so that the view receives an ErrorGeneralDT
                        // instead of the exception.
                        DTNetworkErrorManager errorManager = new DTNetworkErrorManager (e);
                        view.showError(errorManager.getErrorType());
                    }

                    // Completion needs no action because each page has already been delivered in
                    // onNext.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Requests template groups filtered by the given name values and operators.
     */
    public void loadPredefinedTemplateGroups(List<String> nameValues, List<String> nameOperators) {
        predefinedTemplateGroupRepository.loadGroups(nameValues, nameOperators)
                .subscribe(new Observer<PagePredefinedTemplateGroupDT>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(PagePredefinedTemplateGroupDT group) {
                        // Only the content list of the page object reaches the view, so any paging
                        // data on it is dropped here.
                        view.onGroupsLoaded(group.getmContent());
                    }

                    @Override
                    public void onError(Throwable e) {
                        DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                        view.showError(errorManager.getErrorType());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
