package pridevo.com.mhbklik.ui.screens.countries;

/**
 * Lets a holder hand out its countries presenter without exposing how it was built.
 */
public interface CountriesContract$CountriesPresenterProvider {
    CountriesPresenterImpl getPresenter();
}
