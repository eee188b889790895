package pridevo.com.mhbklik.ui.screens.exchangerate;

import pridevo.com.mhbklik.ui.base.BasePresenter;

/**
 * attachView must be called before loadExchangeRates so results have a view to reach.
 */
public interface ExchangeRateContract$Presenter extends BasePresenter<ExchangeRateContract$View> {
    void loadExchangeRates();

    void attachView(ExchangeRateContract$View view);

    /**
     * Cancels outstanding requests; call when the view goes away.
     */
    void dispose();
}
