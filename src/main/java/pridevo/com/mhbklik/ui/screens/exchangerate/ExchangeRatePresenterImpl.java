/*
 * A presenter that subscribes to the exchange rate repository's Observable and forwards each
 * response's rate list, or a mapped error, to the attached view. All subscriptions share one
 * CompositeDisposable, which dispose clears. attachView must run before loadExchangeRates, because
 * the callbacks use the view without a null check.
 */
package pridevo.com.mhbklik.ui.screens.exchangerate;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import pridevo.com.mhbklik.data.errors.DTNetworkErrorManager;
import pridevo.com.mhbklik.data.models.exchangerate.LMBExchangeRateResp;
import pridevo.com.mhbklik.data.repositories.exhangerate.ExchangeRateRepository;
import pridevo.com.mhbklik.data.repositories.exhangerate.ExchangeRateRepositoryImpl;

public class ExchangeRatePresenterImpl implements ExchangeRateContract.Presenter {
    /**
     * Null until attachView, and only ever replaced, never reset.
     */
    private ExchangeRateContract.View view;
    private CompositeDisposable disposables = new CompositeDisposable();
    private ExchangeRateRepository repository;

    /**
     * Accepts the concrete repository class but stores it under the interface type.
     */
    public ExchangeRatePresenterImpl(ExchangeRateRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public void dispose () {
        // Disposes all tracked subscriptions; the composite stays usable for later requests.
        disposables.clear();
    }

    /**
     * Each call starts a new subscription without cancelling earlier ones, so retries can overlap.
     */
    @Override
    public void loadExchangeRates() {
        Observable<LMBExchangeRateResp> exchangeRateResp = repository.getExchangeRates();

        exchangeRateResp.subscribe(new Observer<LMBExchangeRateResp>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(LMBExchangeRateResp lmbExchangeRateResp) {
                // Unwraps the response as getData().getExchangeRates(), so a response with no data
                // object fails here.
                view.showExchangeRates(lmbExchangeRateResp.getData().getExchangeRates());
            }

            @Override
            public void onError(Throwable e) {
                DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                view.showError(errorManager.getErrorType());
            }

            // Nothing to do, because the rates were already shown in onNext.
            @Override
            public void onComplete() {

            }
        });
    }


    @Override
    public void attachView(ExchangeRateContract.View view) {
        this.view = view;
    }

}
