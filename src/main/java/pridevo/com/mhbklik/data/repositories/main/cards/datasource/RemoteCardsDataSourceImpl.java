/*
 * Turns card requests into RxJava streams built on GeneralEndpoints. Most methods return the
 * endpoint's stream as it is and leave threading to CardsRepositoryImpl. fetchTransactions is the
 * exception: it sends three requests for one card and merges them into one
 * CardTransactionsReservationsAndInstallmentPurchases value. It also sets the io and main-thread
 * schedulers itself.
 */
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

    /**
     * page and size are sent to all three requests alike. Each combined result therefore pairs the
     * same page index from three separately paged lists.
     */
    public Observable fetchTransactions(String cardId,
                                        String transactionType,
                                        String recipientName,
                                        String dateFrom,
                                        String dateTo,
                                        Double amountFrom,
                                        Double amountTo,
                                        String description,
                                        Integer page,
                                        Integer size,
                                        String sort,
                                        String instalmentsDateFrom) {

        // Sort orders are fixed here, newest first: transactions by currencyDate and instalment
        // purchases by date. Each is sent as a one-element list.
        List<String> transactionSort = new ArrayList<>();
        List<String> instalmentSort = new ArrayList<>();

        transactionSort.add("currencyDate,desc");
        instalmentSort.add("date,desc");


        // Instalments use instalmentsDateFrom as their lower date bound but share dateTo, the
        // amount range, recipientName and paging with the transactions request; transactionType
        // and description are not sent. firstOrError keeps only the first emission and turns an
        // empty stream into a NoSuchElementException.
        Single<RestPageImplInstalmentPurchaseDT> instalmentPurchases = endpoints.getCardInstalmentPurchases(cardId,
                recipientName,
                instalmentsDateFrom,
                dateTo,
                amountFrom,
                amountTo,
                page,
                size,
                instalmentSort
        ).firstOrError();

        Single<CreditAndCardTransactionListDT> transactions = endpoints.getCardTransactions(cardId,
                transactionType,
                recipientName,
                dateFrom,
                dateTo,
                amountFrom,
                amountTo,
                description,
                page,
                size,
                transactionSort
        ).firstOrError();


        // Reservations are filtered only by card and paging, so the date, amount and text filters
        // do not narrow them. The zip below waits for all three Singles and passes them to the
        // constructor in the order transactions, reservations, instalment purchases. If any
        // request fails, the whole result fails with the first error, so there is never a partial
        // result.
        Single<RestPageAccountReservationDT> reservations = endpoints.getCardReservations(cardId,
                page,
                size
        ).firstOrError();


        // the three requests are combined into a single result object
        return Single.zip(transactions, reservations, instalmentPurchases, CardTransactionsReservationsAndInstallmentPurchases::new)
                .toObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable fetchCardsByFlag(Boolean getGooglePayConfig) {
        return endpoints.getCards(getGooglePayConfig);
    }

    public Single fetchCardLimits(String cardId) {
        return endpoints.getCardAvailableLimits(cardId);
    }

    /**
     * fetchCards uses getCmsCards, while fetchCardList uses getAllCards; these are separate
     * endpoint calls.
     */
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
