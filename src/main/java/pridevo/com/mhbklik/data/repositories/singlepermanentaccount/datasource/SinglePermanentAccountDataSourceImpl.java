/*
 * Maps each automated-payment operation one to one onto the endpoints, adding nothing. The
 * constructor is package-private, so instances come from within this package, such as through the
 * factory's create method.
 */
package pridevo.com.mhbklik.data.repositories.singlepermanentaccount.datasource;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import pridevo.com.mhbklik.data.network.GeneralEndpoints;

public class SinglePermanentAccountDataSourceImpl {

    GeneralEndpoints endpoints;

    /**
     * Not public, so code outside this package must obtain an instance another way.
     */
    SinglePermanentAccountDataSourceImpl(GeneralEndpoints endpoints) {
        this.endpoints = endpoints;
    }

    public Single getAutomatedPayment(String paymentId) {
        return endpoints.getAutomatedPayment(paymentId);
    }

    public Completable discardAutomatedPayment(String paymentId) {
        return endpoints.discardAutomatedPayment(paymentId);
    }

    /**
     * Searches the classic obligations with the caller's page, size and sort.
     */
    public Observable searchClassicObligations(String paymentId, Integer page, Integer size, List sort) {
        return endpoints.searchClassicObligations(paymentId, page, size, sort);
    }
}
