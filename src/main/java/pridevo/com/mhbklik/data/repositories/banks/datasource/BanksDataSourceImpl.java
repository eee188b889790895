package pridevo.com.mhbklik.data.repositories.banks.datasource;

import io.reactivex.Observable;
import io.reactivex.Single;

import pridevo.com.mhbklik.data.network.GeneralEndpoints;

/**
 * Thin pass-through over GeneralEndpoints for the bank list and the details of a single bank.
 */
public class BanksDataSourceImpl {
    GeneralEndpoints endpoints;

    public BanksDataSourceImpl(GeneralEndpoints endpoints) {
        this.endpoints = endpoints;
    }

    public Observable getBankHistory(Integer page, Integer pageSize, String lang, String orderByColumn, String orderDir, String fromDate, String toDate) {
        // String.valueOf turns a null lang into the text "null", so the endpoint never receives a
        // null language.
        return endpoints.getBanks(page, pageSize, String.valueOf(lang), orderByColumn, orderDir, fromDate, toDate);
    }

    public Single getBankDetails(String bankId) {
        return endpoints.getForeignPaymentIbanInfo(bankId);
    }
}
