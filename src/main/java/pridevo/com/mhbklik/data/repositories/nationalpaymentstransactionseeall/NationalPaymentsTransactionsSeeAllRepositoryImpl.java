/*
 * Wraps each call of NationalPaymentsTransactionsSeeAllDataSourceImpl and adds only threading.
 * Every method subscribes on the RxJava IO scheduler so the request is made off the main thread,
 * and observes on the Android main thread so subscribers may update views directly. All arguments
 * pass through as given, so any filtering, fixed values or sort order come from the data source or
 * the caller.
 */
package pridevo.com.mhbklik.data.repositories.nationalpaymentstransactionseeall;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import pridevo.com.mhbklik.data.repositories.nationalpaymentstransactionseeall.datasource.NationalPaymentsTransactionsSeeAllDataSourceImpl;

public class NationalPaymentsTransactionsSeeAllRepositoryImpl implements NationalPaymentsTransactionsSeeAllRepository {

    /**
     * The only state the repository holds, injected through the constructor.
     */
    NationalPaymentsTransactionsSeeAllDataSourceImpl dataSource;

    public NationalPaymentsTransactionsSeeAllRepositoryImpl(NationalPaymentsTransactionsSeeAllDataSourceImpl dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Reaches the long-timeout endpoint set, which the data source calls for account instalment
     * purchases rather than general transactions.
     */
    @Override
    public Observable getLongTimeoutTransactions(String accountCurrencyId, String currencyCodeId, String toDate, Double minAmount, Double maxAmount, String memoDescr, String reserveDescr, Integer page, Integer pageSize, List sort) {
        return dataSource.getLongTimeoutTransactions(accountCurrencyId, currencyCodeId, toDate,  minAmount, maxAmount, memoDescr, reserveDescr,  page, pageSize, sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Served by the card instalment purchases search endpoint, with the caller's sort list
     * forwarded as is.
     */
    @Override
    public Observable getTransactions(String accountCurrencyId, String currencyCodeId, String toDate, Double minAmount, Double maxAmount, String memoDescr, String reserveDescr, Integer page, Integer pageSize, List sort) {
        return dataSource.getTransactions(accountCurrencyId, currencyCodeId, toDate, minAmount, maxAmount, memoDescr, reserveDescr, page, pageSize, sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * No filter arguments: the data source fixes the order to ascending id and reads account
     * reservations.
     */
    @Override
    public Observable getAscendingTransactions(String accountCurrencyId, Integer page, Integer pageSize) {
        return dataSource.getAscendingTransactions(accountCurrencyId,page,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable getTransactionsByCurrencyDate(String accountCurrencyId, String currencyCodeId, String fromDate, String toDate, String cardNumber, Double minAmount, Double maxAmount, String memoDescr, Integer page, Integer pageSize, String sort) {
        return dataSource.getTransactionsByCurrencyDate(accountCurrencyId, currencyCodeId, fromDate, toDate, cardNumber, minAmount, maxAmount, memoDescr, page, pageSize, sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The data source serves this from the card reservations endpoint.
     */
    @Override
    public Observable getInstalmentPurchases(String accountCurrencyId, Integer page, Integer pageSize) {
        return dataSource.getInstalmentPurchases(accountCurrencyId, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The widest query: it forwards a list of currency codes and two card fields alongside the
     * single currency code, ending at the account currency transactions endpoint.
     */
    @Override
    public Observable getFilteredTransactions(String accountCurrencyId, String currencyCodeId, List currencyCodesId, String fromDate, String toDate, String cardNumber, String card, Double minAmount, Double maxAmount, String memoDescr, Integer page, Integer pageSize, List sort) {
        return dataSource.getFilteredTransactions(accountCurrencyId, currencyCodeId, currencyCodesId, fromDate, toDate, cardNumber, card, minAmount, maxAmount, memoDescr, page, pageSize, sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
