package pridevo.com.mhbklik.data.repositories.banks.datasource;

import io.reactivex.Observable;
import io.reactivex.Single;

import pridevo.com.mhbklik.data.network.GeneralEndpoints;

/**
 * Thin pass-through over GeneralEndpoints for the bank list and the bank details of an IBAN.
 */
public class BanksDataSourceImpl {
    GeneralEndpoints endpoints;

    public BanksDataSourceImpl(GeneralEndpoints endpoints) {
        this.endpoints = endpoints;
    }

    public Observable getBanks(Integer page, Integer size, String sort, String id, String name, String cityName, String countryName) {
        // String.valueOf turns a null sort into the text "null", so the endpoint never receives a
        // null sort.
        return endpoints.getBanks(page, size, String.valueOf(sort), id, name, cityName, countryName);
    }

    public Single getIbanInfo(String iban) {
        return endpoints.getForeignPaymentIbanInfo(iban);
    }
}
