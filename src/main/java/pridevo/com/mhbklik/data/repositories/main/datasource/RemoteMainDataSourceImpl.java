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

    public Observable fetchByFlag(Boolean asList) {
        return endpoints.getCardsByFlag(asList);
    }

    public Observable fetchAll() {
        return endpoints.getCards();
    }

    public Single fetchWeekly() {
        return endpoints.getWeekly();
    }

    public Single fetchTotals() {
        return endpoints.getTotals();
    }

    public Single fetchSummary() {
        return endpoints.getSummary();
    }

    public Single fetchBalances() {
        return endpoints.getBalances();
    }

    public Single fetchLimits() {
        return endpoints.getLimits();
    }

    public Single fetchById(String cardId) {
        return endpoints.getCardStatus(cardId);
    }

    public Single verifyGoogle(String cardId, GoogleVerifyRequestDT request) {
        return endpoints.verifyCard(cardId, request);
    }

    public Completable syncAll() {
        return endpoints.syncAll();
    }
}
