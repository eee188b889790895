/*
 * Wraps each call of the main remote data source in an RxJava stream that subscribes on the io
 * scheduler and delivers values, errors and completion on the Android main thread. Code that
 * subscribes from the UI can therefore update views in its callbacks. Every method passes its
 * arguments through unchanged and in the same order, and adds only the two scheduler operators.
 * The only state is the data source given to the constructor, which every method shares.
 */
package pridevo.com.mhbklik.data.repositories.main;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pridevo.com.mhbklik.data.models.aa_dt.GoogleVerifyRequestDT;
import pridevo.com.mhbklik.data.repositories.main.datasource.RemoteMainDataSourceImpl;

public class MainRepositoryImpl {

    /**
     * Set once by the constructor and read by every method. If it were null, the first call would
     * throw a NullPointerException.
     */
    RemoteMainDataSourceImpl dataSource;

    public MainRepositoryImpl(RemoteMainDataSourceImpl dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Ends in the same endpoint call, getCards with the flag, as
     * CardsRepositoryImpl.getCardsByFlag.
     */
    public Observable getCards(Boolean getGooglePayConfig) {
        return dataSource.fetchCards(getGooglePayConfig)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable getAllCards() {
        return dataSource.fetchAllCards()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single getCurrencies() {
        return dataSource.fetchCurrencies()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single getEpcgCities() {
        return dataSource.fetchEpcgCities()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single getExpenseTypes() {
        return dataSource.fetchExpenseTypes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single getPaymentBases() {
        return dataSource.fetchPaymentBases()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single getPaymentPurposes() {
        return dataSource.fetchPaymentPurposes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This method and verifyGooglePay below reach the same endpoint calls as the matching methods
     * in CardsRepositoryImpl, so either repository sends the same requests.
     */
    public Single provisionGooglePay(String cardId) {
        return dataSource.provisionGooglePay(cardId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single verifyGooglePay(String cardId, GoogleVerifyRequestDT request) {
        return dataSource.verifyGooglePay(cardId, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Completable logout() {
        return dataSource.logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
