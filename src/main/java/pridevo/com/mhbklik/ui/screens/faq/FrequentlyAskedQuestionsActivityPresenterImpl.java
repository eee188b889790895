/*
 * Loads FAQ questions for a view. fetchFaqQuestions hands its filter and paging arguments to the
 * repository, subscribes, and forwards each emitted response, or a mapped error, to the attached
 * view. Every subscription goes into one shared CompositeDisposable, so detach can cancel all of
 * them and drop the view in one step. attachView must run before any result arrives, because the
 * callbacks call the view without a null check.
 */
package pridevo.com.mhbklik.ui.screens.faq;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import pridevo.com.mhbklik.data.errors.DTNetworkErrorManager;
import pridevo.com.mhbklik.data.models.faq.FaqQuestionsResp;
import pridevo.com.mhbklik.data.repositories.faq.datasource.FrequentlyAskedQuestionsRepository;
import pridevo.com.mhbklik.ui.base.BasePresenter;

public class FrequentlyAskedQuestionsActivityPresenterImpl implements BasePresenter<FrequentlyAskedQuestionsActivityContract.View> {

    private CompositeDisposable disposables = new CompositeDisposable();
    private FrequentlyAskedQuestionsActivityContract.View view;
    private FrequentlyAskedQuestionsRepository repository;

    public FrequentlyAskedQuestionsActivityPresenterImpl(final FrequentlyAskedQuestionsRepository repository) {
        this.repository = repository;
    }

    /**
     * Arguments reach getQuestions in the same order; sort is a raw List, so the repository
     * decides its element type.
     */
    public void fetchFaqQuestions(final String question, final String appType, final String userType, final Integer page, final Integer pageSize,final List sort) {
        repository.getQuestions(question, appType, userType, page, pageSize,sort)
                .subscribe(new Observer<FaqQuestionsResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(FaqQuestionsResp response) {
                        view.showFaqQuestions(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any Throwable is turned into an ErrorGeneralDT by DTNetworkErrorManager
                        // before it reaches the view.
                        final DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                        view.showError(errorManager.getErrorType());
                    }

                    // Completion needs no action; each onNext already showed its response, so a
                    // stream emitting several responses calls showFaqQuestions once per response.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void attachView(FrequentlyAskedQuestionsActivityContract.View view) {
        this.view = view;
    }

    @Override
    public void detach() {
        // clear disposes the pending subscriptions but leaves the container usable, so the
        // presenter can be attached again and fetch again.
        disposables.clear();
        this.view = null;
    }

}
