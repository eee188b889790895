package pridevo.com.mhbklik.ui.screens.countries;

import pridevo.com.mhbklik.ui.base.BasePresenter;

/**
 * Presenter side of the countries screen; results go back through the attached view.
 */
public interface CountriesContract$Presenter extends BasePresenter<CountriesContract$View> {

    void fetchCountries(String accessToken, String requestBody);
}
