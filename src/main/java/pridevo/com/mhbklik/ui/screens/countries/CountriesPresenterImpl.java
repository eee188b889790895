/*
 * Loads the country list for the countries screen. attachView stores the view, and each
 * fetchCountries call subscribes to the repository's Single and sends its outcome to that view: a
 * list goes to showCountries, and any failure, translated by DTNetworkErrorManager into an
 * ErrorGeneralDT, goes to showError. attachView must come before the first reply arrives, because
 * both callbacks use view without a null check.
 */
package pridevo.com.mhbklik.ui.screens.countries;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import pridevo.com.mhbklik.data.errors.DTNetworkErrorManager;
import pridevo.com.mhbklik.data.models.aa_dt.CountryDT;
import pridevo.com.mhbklik.data.repositories.countries.CountriesRepositoryImpl;

public class CountriesPresenterImpl implements CountriesContract.Presenter {

    /**
     * Receives the handle of every fetch as soon as its Single is subscribed, in onSubscribe.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    CountriesRepositoryImpl repository;
    CountriesContract.View view;

    public CountriesPresenterImpl(CountriesRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public void attachView(CountriesContract.View view) {
        this.view = view;
    }

    @Override
    public void fetchCountries(String countryCode, String countryName) {
        repository.getCountries(countryCode, countryName).subscribe(new SingleObserver<List<CountryDT>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(List<CountryDT> countryDTList) {
                view.showCountries(countryDTList);
            }

            @Override
            public void onError(Throwable e) {
                DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                view.showError(errorManager.getErrorType());
            }
        });
    }
}
