package pridevo.com.mhbklik.data.repositories.main.cards.datasource;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import pridevo.com.mhbklik.data.models.aa_dt.RestPageAccountReservationDT;
import pridevo.com.mhbklik.data.models.aa_dt.CreditAndCardTransactionListDT;
import pridevo.com.mhbklik.data.models.aa_dt.RestPageImplInstalmentPurchaseDT;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import pridevo.com.mhbklik.data.models.aa_dt.CardTransactionsReservationsAndInstallmentPurchases;
import pridevo.com.mhbklik.data.models.aa_dt.GoogleVerifyRequestDT;
import pridevo.com.mhbklik.data.network.GeneralEndpoints;

public class RemoteCardsDataSourceImpl {

    GeneralEndpoints endpoints;

    public RemoteCardsDataSourceImpl(GeneralEndpoints endpoints) {
        this.endpoints = endpoints;
    }

    public Completable activateCard(String cardId) {
        return endpoints.activateCard(cardId);
    }

    public Completable deactivateCard(String cardId) {
        return endpoints.deactivateCard(cardId);
    }

    public Observable fetchCardList() {
        return endpoints.getAllCards();
    }

    public Observable fetchCardById(String cardId) {
        return endpoints.getCardDetails(cardId);
    }

    public Observable fetchTransactions(String cardId,
                                        String startDate,
                                        String endDate,
                                        String merchantCategory,
                                        String currencyCode,
                                        Double minAmount,
                                        Double maxAmount,
                                        String description,
                                        Integer page,
                                        Integer cardSize,
                                        String sort,
                                        String order) {

        List<String> sorts = new ArrayList<>();
        List<String> sorts1 = new ArrayList<>();

        sorts.add("currencyDate,desc");
        sorts1.add("date,desc");


        Single<RestPageImplInstalmentPurchaseDT> _2 = endpoints.getCardInstalmentPurchases(cardId,
                endDate,
                order,
                currencyCode,
                minAmount,
                maxAmount,
                page,
                cardSize,
                sorts1
        ).firstOrError();

        Single<CreditAndCardTransactionListDT> _1 = endpoints.getCardTransactions(cardId,
                startDate,
                endDate,
                merchantCategory,
                currencyCode,
                minAmount,
                maxAmount,
                description,
                page,
                cardSize,
                sorts
        ).firstOrError();


        Single<RestPageAccountReservationDT> _3 = endpoints.getCardReservations(cardId,
                page,
                cardSize
        ).firstOrError();


        // the three requests are combined into a single result object
        return Single.zip(_1, _3, _2, CardTransactionsReservationsAndInstallmentPurchases::new)
                .toObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable fetchCardsByFlag(Boolean asList) {
        return endpoints.getCards(asList);
    }

    public Single fetchCardLimits(String cardId) {
        return endpoints.getCardAvailableLimits(cardId);
    }

    public Observable fetchCards() {
        return endpoints.getCmsCards();
    }

    public Single provisionGooglePay(String cardId) {
        return endpoints.provisionGooglePay(cardId);
    }

    public Single verifyGooglePay(String cardId, GoogleVerifyRequestDT request) {
        return endpoints.verifyGooglePay(cardId, request);
    }
}
