/*
 * Loads a page of predefined templates from a repository and passes the result to an attached
 * view. fetchTemplates subscribes to the repository's Observable. Each emitted page has its
 * content list forwarded to showTemplates, and any error is turned into an ErrorGeneralDT by
 * DTNetworkErrorManager and passed to showError. Callers attach a view before fetching, and detach
 * ends running subscriptions and drops the view.
 */
package pridevo.com.mhbklik.ui.screens.paymentdomesticservicepattern;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import pridevo.com.mhbklik.data.errors.DTNetworkErrorManager;
import pridevo.com.mhbklik.data.models.aa_dt.PagePredefinedTemplateFormattedDT;
import pridevo.com.mhbklik.data.repositories.predefinedtemplatesingle.PredefinedTemplateSingleRepository;
import pridevo.com.mhbklik.data.repositories.predefinedtemplatesingle.PredefinedTemplateSingleRepositoryImpl;
import pridevo.com.mhbklik.ui.base.BasePresenter;

public class PredefinedTemplateSinglePresenterImpl
        implements BasePresenter<PredefinedTemplateSingleContract.View> {
    /**
     * Every subscription is added here and is cleared by detach.
     */
    private CompositeDisposable disposables;
    private PredefinedTemplateSingleRepository repository;
    private PredefinedTemplateSingleContract.View view;

    public PredefinedTemplateSinglePresenterImpl(PredefinedTemplateSingleRepositoryImpl predefinedTemplateSingleRepository) {
        this.disposables = new CompositeDisposable();
        this.repository = predefinedTemplateSingleRepository;
    }

    /**
     * All six arguments go to loadTemplate unchanged; the lists are raw types here. showTemplates
     * is called once for each page the stream emits, not once per fetch.
     */
    public void fetchTemplates(List groupIdValues, List groupIdOperators, String market, Integer page, Integer size, List sort) {
        this.repository.loadTemplate(groupIdValues, groupIdOperators, market, page, size, sort).subscribe(new Observer<PagePredefinedTemplateFormattedDT>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable t) {
                // The view field is read when the callback runs, not when the fetch starts, so a
                // view must be attached by then.
                PredefinedTemplateSinglePresenterImpl.this.view.showError(new DTNetworkErrorManager(t).getErrorType());
            }

            @Override
            public void onNext(PagePredefinedTemplateFormattedDT pagePredefinedTemplateFormattedDT) {
                PredefinedTemplateSinglePresenterImpl.this.view.showTemplates(pagePredefinedTemplateFormattedDT.getmContent());
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Registering the Disposable here is what lets detach cancel this request.
                PredefinedTemplateSinglePresenterImpl.this.disposables.add(d);
            }
        });
    }

    public void attachView(PredefinedTemplateSingleContract.View view) {
        this.view = view;
    }

    @Override
    public void detach() {
        // Clearing disposes every pending request before the view is nulled, and the
        // CompositeDisposable stays usable for later fetches.
        this.disposables.clear();
        this.view = null;
    }
}
