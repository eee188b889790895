/*
 * Declares the card operations as RxJava streams. Completable is used for activation and
 * deactivation, which report only success or failure. Single is used for limits and the two Google
 * Pay calls, and Observable for the card and transaction reads.
 */
package pridevo.com.mhbklik.data.repositories.main.cards;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import pridevo.com.mhbklik.data.models.aa_dt.GoogleVerifyRequestDT;

public interface CardsRepository {

    Observable getCards();

    Observable getCardsByFlag(Boolean getGooglePayConfig);

    Observable getCardList();

    Observable getCardById(String cardId);

    Single getCardLimits(String cardId);

    /**
     * In CardsRepositoryImpl this yields one combined value built from transactions, reservations
     * and instalment purchases. Not every filter reaches each of those three requests.
     */
    Observable getTransactions(String cardId,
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
                               String instalmentsDateFrom);

    Completable deactivateCard(String cardId);

    Completable activateCard(String cardId);

    Single verifyGooglePay(String cardId, GoogleVerifyRequestDT request);

    Single provisionGooglePay(String cardId);
}
