/*
 * Passes each main-screen request straight to GeneralEndpoints and returns the endpoint's stream
 * unchanged, with no threading applied. MainRepositoryImpl adds the io and main-thread schedulers.
 * Arguments keep their order and values.
 */
package pridevo.com.mhbklik.data.repositories.main.datasource;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import pridevo.com.mhbklik.data.models.aa_dt.GoogleVerifyRequestDT;
import pridevo.com.mhbklik.data.network.GeneralEndpoints;

public class RemoteMainDataSourceImpl {

    GeneralEndpoints endpoints;

    public RemoteMainDataSourceImpl(GeneralEndpoints endpoints) {
        this.endpoints = endpoints;
    }

    /**
     * Same endpoint call as RemoteCardsDataSourceImpl.fetchCardsByFlag.
     */
    public Observable fetchCards(Boolean getGooglePayConfig) {
        return endpoints.getCards(getGooglePayConfig);
    }

    public Observable fetchAllCards() {
        return endpoints.getAllCards();
    }

    public Single fetchCurrencies() {
        return endpoints.getCurrencies();
    }

    public Single fetchEpcgCities() {
        return endpoints.getEpcgCities();
    }

    public Single fetchExpenseTypes() {
        return endpoints.getExpenseTypes();
    }

    public Single fetchPaymentBases() {
        return endpoints.getPaymentBases();
    }

    public Single fetchPaymentPurposes() {
        return endpoints.getPaymentPurposes();
    }

    public Single provisionGooglePay(String cardId) {
        return endpoints.provisionGooglePay(cardId);
    }

    public Single verifyGooglePay(String cardId, GoogleVerifyRequestDT request) {
        return endpoints.verifyGooglePay(cardId, request);
    }

    /**
     * A Completable: only completion or an error reaches the caller.
     */
    public Completable logout() {
        return endpoints.logout();
    }
}
