/*
 * Declares the paged queries for an account's transactions, reservations and instalment purchases,
 * each returning a raw Observable. Every method takes page and pageSize, and most also accept
 * date, amount, memo and sort filters.
 */
package pridevo.com.mhbklik.data.repositories.nationalpaymentstransactionseeall;

import io.reactivex.Observable;

import java.util.List;

public interface NationalPaymentsTransactionsSeeAllRepository {

    Observable getLongTimeoutTransactions(String accountCurrencyId, String currencyCodeId, String toDate,  Double minAmount, Double maxAmount, String memoDescr, String reserveDescr, Integer page, Integer pageSize, List sort);


    Observable getTransactions(String accountCurrencyId, String currencyCodeId, String toDate, Double minAmount, Double maxAmount, String memoDescr, String reserveDescr, Integer page, Integer pageSize, List sort);

    /**
     * NationalPaymentsTransactionsSeeAllRepositoryImpl answers this from the account reservations
     * endpoint in ascending id order, which is why it takes no filter or sort arguments.
     */
    Observable getAscendingTransactions(String accountCurrencyId, Integer page, Integer pageSize);

    Observable getTransactionsByCurrencyDate(String accountCurrencyId, String currencyCodeId, String fromDate, String toDate, String cardNumber, Double minAmount, Double maxAmount, String memoDescr, Integer page, Integer pageSize, String sort);

    Observable getInstalmentPurchases(String accountCurrencyId, Integer page, Integer pageSize);


    Observable getFilteredTransactions(String accountCurrencyId, String currencyCodeId, List currencyCodesId, String fromDate, String toDate, String cardNumber, String card, Double minAmount, Double maxAmount, String memoDescr, Integer page, Integer pageSize, List sort);
}
