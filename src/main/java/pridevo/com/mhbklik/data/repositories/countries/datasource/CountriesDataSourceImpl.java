/*
 * Passes the country code and country name unchanged to GeneralEndpoints and returns its Single,
 * without applying any scheduler itself.
 */
package pridevo.com.mhbklik.data.repositories.countries.datasource;

import io.reactivex.Single;

import pridevo.com.mhbklik.data.network.GeneralEndpoints;

public class CountriesDataSourceImpl {
    GeneralEndpoints endpoints;

    public CountriesDataSourceImpl(GeneralEndpoints endpoints) {
        this.endpoints = endpoints;
    }

    public Single getCountries(String countryCode, String countryName) {
        return endpoints.getCountries(countryCode, countryName);
    }
}
