package pridevo.com.mhbklik.data.repositories.singlepermanentaccount.datasource;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import pridevo.com.mhbklik.data.network.GeneralEndpoints;

public class SinglePermanentAccountDataSourceImpl {

    GeneralEndpoints endpoints;

    /**
     * The constructor is package-private, so outside this package instances come only through the
     * factory.
     */
    SinglePermanentAccountDataSourceImpl(GeneralEndpoints endpoints) {
        this.endpoints = endpoints;
    }

    public Single getAccount(String debtorItemId) {
        return endpoints.getAutomatedPayment(debtorItemId);
    }

    /**
     * Deleting the account here maps onto discarding the automated payment.
     */
    public Completable deleteAccount(String automatedPaymentId) {
        return endpoints.discardAutomatedPayment(automatedPaymentId);
    }

    /**
     * Transactions map onto the classic obligations search, with the caller's page, size and sort.
     */
    public Observable getAccountTransactions (String debtorItemId, Integer page, Integer size, List sort) {
        return endpoints.searchClassicObligations(debtorItemId, page, size, sort);
    }
}
