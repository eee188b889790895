package pridevo.com.mhbklik.data.repositories.main.cards;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pridevo.com.mhbklik.data.models.aa_dt.GoogleVerifyRequestDT;
import pridevo.com.mhbklik.data.repositories.main.cards.datasource.RemoteCardsDataSourceImpl;

public class CardsRepositoryImpl implements CardsRepository {

    RemoteCardsDataSourceImpl dataSource;

    public CardsRepositoryImpl(RemoteCardsDataSourceImpl dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public Observable getCards() {
        return dataSource.fetchCards()
                .k(Schedulers.b())
                .f(AndroidSchedulers.a());
    }

    @Override
    public Observable getCardsByFlag(Boolean asList) {
        return dataSource.fetchCardsByFlag(asList)
                .k(Schedulers.b())
                .f(AndroidSchedulers.a());
    }

    @Override
    public Observable getCardList() {
        return dataSource.fetchCardList()
                .k(Schedulers.b())
                .f(AndroidSchedulers.a());
    }

    @Override
    public Observable getCardById(String cardId) {
        return dataSource.fetchCardById(cardId)
                .k(Schedulers.b())
                .f(AndroidSchedulers.a());
    }

    @Override
    public Single getCardDetails(String cardId) {
        return dataSource.fetchCardDetails(cardId)
                .g(Schedulers.b())
                .e(AndroidSchedulers.a());
    }

    @Override
    public Observable getTransactions(String cardId,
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
        return dataSource.fetchTransactions(cardId,
                startDate,
                endDate,
                merchantCategory,
                currencyCode,
                minAmount,
                maxAmount,
                description,
                page,
                cardSize,
                sort,
                order)
                .k(Schedulers.b())
                .f(AndroidSchedulers.a());
    }

    @Override
    public Completable removeCard(String cardId) {
        return dataSource.removeCard(cardId)
                .e(Schedulers.b())
                .c(AndroidSchedulers.a());
    }

    @Override
    public Completable blockCard(String cardId) {
        return dataSource.blockCard(cardId)
                .e(Schedulers.b())
                .c(AndroidSchedulers.a());
    }

    @Override
    public Single verifyCard(String cardId, GoogleVerifyRequestDT request) {
        return dataSource.verifyCard(cardId, request)
                .g(Schedulers.b())
                .e(AndroidSchedulers.a());
    }

    @Override
    public Single getCardStatus(String cardId) {
        return dataSource.fetchCardStatus(cardId)
                .g(Schedulers.b())
                .e(AndroidSchedulers.a());
    }

}
