/*
 * Fetches countries by a country code and a country name through the data source, subscribing on
 * the io scheduler and emitting the single result on the Android main thread.
 */
package pridevo.com.mhbklik.data.repositories.countries;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pridevo.com.mhbklik.data.repositories.countries.datasource.CountriesDataSourceImpl;

public class CountriesRepositoryImpl {
    CountriesDataSourceImpl dataSource;

    public CountriesRepositoryImpl(CountriesDataSourceImpl dataSource) {
        this.dataSource = dataSource;
    }

    public Single getCountries(String countryCode, String countryName) {
        return dataSource.getCountries(countryCode, countryName).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
