/*
 * Loads account pages and domestic payment template pages through one repository and hands each
 * page's content list to the attached view. Every request is an Observable subscribed on the spot,
 * and its Disposable joins one shared CompositeDisposable, so a single disposeAll cancels accounts
 * and templates alike. Errors from any request are mapped to ErrorGeneralDT and sent to the same
 * showError. attachView must run before any load, since no callback checks the view for null.
 */
package pridevo.com.mhbklik.ui.screens.paymentdomesticpattern;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import pridevo.com.mhbklik.data.errors.DTNetworkErrorManager;
import pridevo.com.mhbklik.data.models.aa_dt.RestPageImplAccountListDT;
import pridevo.com.mhbklik.data.models.aa_dt.domestic_template.RestPageImplDomesticPaymentTemplateGetDT;
import pridevo.com.mhbklik.data.repositories.accounts.AccountRepository;
import pridevo.com.mhbklik.ui.base.BasePresenter;

public class GetAccountPresenterImpl implements BasePresenter<GetAccountContract.View>{

    private final AccountRepository repository;
    private GetAccountContract.View view;
    /**
     * Shared by all three load methods; none of them clears it first, so overlapping requests each
     * still reach the view.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public GetAccountPresenterImpl(AccountRepository repository) {
        this.repository = repository;
    }

    public void attachView(GetAccountContract.View view) {
        this.view = view;
    }

    public void disposeAll() {
        disposables.clear();
    }

    /**
     * All five arguments go to the repository untouched, so paging and sorting are decided there.
     */
    public void loadAccounts(List<String> accountTypes, String status, Integer page, Integer pageSize, List<String> sort) {
        repository.getAccounts(accountTypes, status, page, pageSize, sort).subscribe(new Observer<RestPageImplAccountListDT>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(RestPageImplAccountListDT restPageImplAccountListDT) {
                // Runs once per emitted page, so a source that emits several pages calls
                // showAccounts several times; only getContent() reaches the view, not the paging
                // data.
                view.showAccounts(restPageImplAccountListDT.getContent());
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                DTNetworkErrorManager dtErrorManager = new DTNetworkErrorManager(e);
                view.showError(dtErrorManager.getErrorType());
            }
        });
    }

    /**
     * Same flow as loadAccounts, but for templates; the seven filter and paging arguments are
     * forwarded as given, and results go to showTemplates2.
     */
    public void loadTemplates(Integer page, Integer size, List<String> sort, String title, String paymentPurpose, String sourceAccountNumber, String destinationAccountNumber) {
        repository.getDomesticPaymentTemplates(page, size, sort, title, paymentPurpose, sourceAccountNumber, destinationAccountNumber).subscribe(new Observer<RestPageImplDomesticPaymentTemplateGetDT>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(RestPageImplDomesticPaymentTemplateGetDT restPageImplDomesticPaymentTemplateGetDTResponse) {
                view.showTemplates2(restPageImplDomesticPaymentTemplateGetDTResponse.getContent());
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                DTNetworkErrorManager dtErrorManager = new DTNetworkErrorManager(e);
                view.showError(dtErrorManager.getErrorType());
            }
        });
    }

    /**
     * Makes the same repository call as loadAccounts and differs only in delivering the list
     * through showAccountList, so the view can tell the two requests apart.
     */
    public void loadAccountList(List<String> accountTypes, String status, Integer page, Integer pageSize, List<String> sort) {
        repository.getAccounts(accountTypes, status, page, pageSize, sort).subscribe(new Observer<RestPageImplAccountListDT>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(RestPageImplAccountListDT restPageImplAccountListDT) {
                view.showAccountList(restPageImplAccountListDT.getContent());
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                DTNetworkErrorManager dtErrorManager = new DTNetworkErrorManager(e);
                view.showError(dtErrorManager.getErrorType());
            }
        });
    }
}
