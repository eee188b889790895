package pridevo.com.mhbklik.ui.screens.countries;

import java.util.List;

import pridevo.com.mhbklik.data.models.aa_dt.CountryDT;
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT;
import pridevo.com.mhbklik.ui.base.BaseView;

/**
 * Receives either the country list or a mapped error, never both for one fetch.
 */
public interface CountriesContract$View extends BaseView {

    void showCountries(List<CountryDT> countries);

    void showError(ErrorGeneralDT error);
}
