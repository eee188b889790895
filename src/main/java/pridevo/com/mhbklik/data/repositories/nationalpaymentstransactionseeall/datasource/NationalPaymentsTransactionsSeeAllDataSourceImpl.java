/*
 * Maps each see-all query onto one endpoint call. Beyond choosing the endpoint, its only logic is
 * fixing the sort in two methods. Only getLongTimeoutTransactions uses the long-timeout endpoint
 * set, and the rest use the general one. No threading is applied here;
 * NationalPaymentsTransactionsSeeAllRepositoryImpl schedules the returned Observables.
 */
package pridevo.com.mhbklik.data.repositories.nationalpaymentstransactionseeall.datasource;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import pridevo.com.mhbklik.data.network.GeneralEndpoints;
import pridevo.com.mhbklik.data.network.LongTimeoutEndpoints;

public class NationalPaymentsTransactionsSeeAllDataSourceImpl {

    /**
     * Regular endpoints, used by every method except getLongTimeoutTransactions.
     */
    GeneralEndpoints generalEndpoints;
    /**
     * Endpoints for slower requests, used here only for account instalment purchases.
     */
    LongTimeoutEndpoints longTimeoutEndpoints;

    public NationalPaymentsTransactionsSeeAllDataSourceImpl(GeneralEndpoints generalEndpoints, LongTimeoutEndpoints longTimeoutEndpoints) {
        this.generalEndpoints = generalEndpoints;
        this.longTimeoutEndpoints = longTimeoutEndpoints;
    }

    public Observable getLongTimeoutTransactions(String accountCurrencyId, String currencyCodeId, String toDate, Double minAmount, Double maxAmount, String memoDescr, String reserveDescr, Integer page, Integer pageSize, List sort) {
        return longTimeoutEndpoints.getAccountInstalmentPurchases(accountCurrencyId,currencyCodeId,toDate,minAmount, maxAmount,memoDescr,reserveDescr, page,pageSize,sort);
    }

    public Observable getTransactions(String accountCurrencyId, String currencyCodeId, String toDate, Double minAmount, Double maxAmount, String memoDescr, String reserveDescr, Integer page, Integer pageSize, List sort) {
        return generalEndpoints.getCardInstalmentPurchasesSearch(accountCurrencyId, currencyCodeId, toDate, minAmount, maxAmount,memoDescr,reserveDescr,page,pageSize,sort);
    }

    /**
     * The sort is fixed to ascending id and passed as a single string rather than a list.
     */
    public Observable getAscendingTransactions(String accountCurrencyId, Integer page, Integer pageSize) {
        return generalEndpoints.getAccountReservationsPage(accountCurrencyId,page,pageSize,"id,asc");
    }

    /**
     * Each call builds a fresh single-entry sort list, newest currencyDate first, and sends it
     * with the card transactions request.
     */
    public Observable getTransactionsByCurrencyDate(String accountCurrencyId, String currencyCodeId, String fromDate, String toDate, String cardNumber, Double minAmount, Double maxAmount, String memoDescr, Integer page, Integer pageSize, String sortOrder) {
        List<String> listOfSort = new ArrayList<>();
        listOfSort.add("currencyDate,desc");

        return generalEndpoints.getCardTransactions(accountCurrencyId,currencyCodeId,fromDate,toDate,cardNumber,minAmount,maxAmount,memoDescr,page,pageSize,listOfSort);
    }

    public Observable getInstalmentPurchases(String accountCurrencyId, Integer page, Integer pageSize) {
        return generalEndpoints.getCardReservations(accountCurrencyId,page,pageSize);
    }

    /**
     * Forwards every argument in order to the account currency transactions endpoint, the same one
     * the national payments data source calls with fixed wide amount bounds.
     */
    public Observable getFilteredTransactions(String accountCurrencyId, String currencyCodeId, List currencyCodesId, String fromDate, String toDate, String cardNumber, String card, Double minAmount, Double maxAmount, String memoDescr, Integer page, Integer pageSize, List sort) {
        return generalEndpoints.getAccountCurrencyTransactions(accountCurrencyId,currencyCodeId,currencyCodesId,fromDate, toDate,cardNumber,card,minAmount,maxAmount,memoDescr,page,pageSize,sort);
    }
}
