/*
 * Fetches payment templates from the repository and passes each result to the attached view. Each
 * of the three load methods subscribes to a repository stream with an anonymous Observer. The
 * Observer stores its subscription handle in the shared disposable group and sends each emitted
 * item to the matching show method. Any error is turned into an error type by
 * DTNetworkErrorManager and passed to showError. Call attachView before any load delivers results,
 * because the callbacks read the view field at the moment they fire.
 */
package pridevo.com.mhbklik.ui.screens.domesticpaymenttemplate;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import pridevo.com.mhbklik.data.errors.DTNetworkErrorManager;
import pridevo.com.mhbklik.data.models.aa_dt.DomesticAndForeignTemplates;
import pridevo.com.mhbklik.data.models.aa_dt.RestPageImplForeignPaymentTemplateGetDT;
import pridevo.com.mhbklik.data.models.aa_dt.domestic_template.RestPageImplDomesticPaymentTemplateGetDT;
import pridevo.com.mhbklik.data.repositories.domesticpaymenttemplate.DomesticPaymentTemplateRepository;
import pridevo.com.mhbklik.data.repositories.domesticpaymenttemplate.DomesticPaymentTemplateRepositoryImpl;
import pridevo.com.mhbklik.ui.base.BasePresenter;

public class DomesticPaymentTemplatePresenterImpl implements BasePresenter<DomesticPaymentTemplateContract.View> {
    /**
     * Gathers the handle of every subscription started by the load methods, so they can all be
     * disposed of as one group.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Declared with the interface type, although the constructor requires the concrete
     * implementation.
     */
    private DomesticPaymentTemplateRepository repository;
    /**
     * Set only by attachView. Every callback reads it, so it must be non-null before any results
     * or errors arrive.
     */
    private DomesticPaymentTemplateContract.View view;

    public DomesticPaymentTemplatePresenterImpl(DomesticPaymentTemplateRepositoryImpl repository) {
        this.repository = repository;
    }

    /**
     * Replaces any earlier view. Loads that are already running will report to the new view,
     * because their callbacks read the field when they fire.
     */
    public void attachView(DomesticPaymentTemplateContract.View view) {
        this.view = view;
    }

    /**
     * Fetches domestic and foreign templates in one request. All eleven filter arguments go to the
     * repository unchanged and in the same order, and the combined result goes to showTemplates.
     */
    public void loadTemplates(Integer page, Integer pageSize, List sort, String title, String domesticPaymentPurpose, String sourceAccountNumber, String destinationAccountNumber, String destinationAccountName, String destinationIBAN, String destinationAccountSWIFT, String foreignPaymentPurpose) {
        this.repository.getDomesticAndForeignTemplates(page, pageSize, sort, title, domesticPaymentPurpose, sourceAccountNumber, destinationAccountNumber, destinationAccountName, destinationIBAN, destinationAccountSWIFT, foreignPaymentPurpose).subscribe(new Observer<DomesticAndForeignTemplates>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Runs before any item arrives, so the group can cancel the request while it is
                // still pending.
                DomesticPaymentTemplatePresenterImpl.this.disposables.add(d);
            }

            @Override
            public void onNext(DomesticAndForeignTemplates domesticAndForeignTemplates) {
                DomesticPaymentTemplatePresenterImpl.this.view.showTemplates(domesticAndForeignTemplates);
            }

            @Override
            public void onError(Throwable e) {
                // Converts the throwable into the error type the view understands instead of
                // passing on the raw exception.
                DomesticPaymentTemplatePresenterImpl.this.view.showError(new DTNetworkErrorManager(e).getErrorType());
            }

            // Left empty because the view is updated for each item in onNext, so completion needs
            // no extra step.
            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Takes no destination name, IBAN or SWIFT filter, unlike the combined and foreign loads; the
     * data source orders domestic results by title.
     */
    public void loadDomesticTemplates(Integer page, Integer pageSize, List sort, String title, String paymentPurpose, String sourceAccountNumber, String destinationAccountNumber) {
        // Forwards all seven arguments in the order given and delivers the page result through
        // showDomesticTemplates.
        this.repository.getDomesticTemplates(page, pageSize, sort, title, paymentPurpose, sourceAccountNumber, destinationAccountNumber).subscribe(new Observer<RestPageImplDomesticPaymentTemplateGetDT>() {
            @Override
            public void onSubscribe(Disposable d) {
                DomesticPaymentTemplatePresenterImpl.this.disposables.add(d);
            }

            @Override
            public void onNext(RestPageImplDomesticPaymentTemplateGetDT dt) {
                DomesticPaymentTemplatePresenterImpl.this.view.showDomesticTemplates(dt);
            }

            @Override
            public void onError(Throwable e) {
                DomesticPaymentTemplatePresenterImpl.this.view.showError(new DTNetworkErrorManager(e).getErrorType());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Same flow as the domestic load, with the destination name, IBAN and SWIFT filters passed on
     * and results sent to showForeignTemplates.
     */
    public void loadForeignTemplates(Integer page, Integer pageSize, List sort, String title, String paymentPurpose, String sourceAccountNumber, String destinationAccountName, String destinationIBAN, String destinationAccountSWIFT) {
        // Unlike the combined load, this takes a single purpose argument and no destination
        // account number. All nine arguments are forwarded in order.
        this.repository.getForeignTemplates(page, pageSize, sort, title, paymentPurpose, sourceAccountNumber, destinationAccountName, destinationIBAN, destinationAccountSWIFT).subscribe(new Observer<RestPageImplForeignPaymentTemplateGetDT>() {
            @Override
            public void onSubscribe(Disposable d) {
                DomesticPaymentTemplatePresenterImpl.this.disposables.add(d);
            }

            @Override
            public void onNext(RestPageImplForeignPaymentTemplateGetDT dt) {
                DomesticPaymentTemplatePresenterImpl.this.view.showForeignTemplates(dt);
            }

            @Override
            public void onError(Throwable e) {
                // Uses the same error mapping as the other two loads, so all three report failures
                // the same way.
                DomesticPaymentTemplatePresenterImpl.this.view.showError(new DTNetworkErrorManager(e).getErrorType());
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
