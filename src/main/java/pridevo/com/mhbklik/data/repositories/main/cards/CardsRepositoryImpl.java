/*
 * Implements CardsRepository by forwarding each call to the remote cards data source. Each call
 * adds subscribeOn(Schedulers.io()) and observeOn(AndroidSchedulers.mainThread()), so subscription
 * happens off the main thread while results and errors arrive on it. Arguments pass through
 * unchanged and in the same order. The class keeps no state besides the data source, and nothing
 * here disposes a subscription; that stays with the caller.
 */
package pridevo.com.mhbklik.data.repositories.main.cards;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pridevo.com.mhbklik.data.models.aa_dt.GoogleVerifyRequestDT;
import pridevo.com.mhbklik.data.repositories.main.cards.datasource.RemoteCardsDataSourceImpl;

public class CardsRepositoryImpl implements CardsRepository {

    /**
     * Only link to the network layer. It is assigned in the constructor and never reassigned here.
     */
    RemoteCardsDataSourceImpl dataSource;

    public CardsRepositoryImpl(RemoteCardsDataSourceImpl dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public Observable getCards() {
        // The data source's fetchCards calls the getCmsCards endpoint, not the flag-taking
        // getCards endpoint; getCardsByFlag is the route to getCards.
        return dataSource.fetchCards()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable getCardsByFlag(Boolean getGooglePayConfig) {
        return dataSource.fetchCardsByFlag(getGooglePayConfig)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable getCardList() {
        // Uses the same getAllCards endpoint as MainRepositoryImpl.getAllCards.
        return dataSource.fetchCardList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable getCardById(String cardId) {
        return dataSource.fetchCardById(cardId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single getCardLimits(String cardId) {
        return dataSource.fetchCardLimits(cardId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable getTransactions(String cardId,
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
        // The data source already applies both schedulers to this stream. Applying them again
        // keeps the same threads: the subscribeOn nearest the source decides the subscribing
        // thread, the last observeOn decides the delivery thread, and both pairs name the same
        // schedulers.
        return dataSource.fetchTransactions(cardId,
                transactionType,
                recipientName,
                dateFrom,
                dateTo,
                amountFrom,
                amountTo,
                description,
                page,
                size,
                sort,
                instalmentsDateFrom)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Completable deactivateCard(String cardId) {
        // A Completable carries no value, so the caller sees only completion or the error passed
        // up from the data source.
        return dataSource.deactivateCard(cardId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Completable activateCard(String cardId) {
        return dataSource.activateCard(cardId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single verifyGooglePay(String cardId, GoogleVerifyRequestDT request) {
        return dataSource.verifyGooglePay(cardId, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single provisionGooglePay(String cardId) {
        return dataSource.provisionGooglePay(cardId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
