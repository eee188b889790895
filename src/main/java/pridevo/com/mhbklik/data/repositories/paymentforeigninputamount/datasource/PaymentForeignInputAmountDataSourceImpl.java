/*
 * Network layer for the foreign-payment amount screen: each method hands its arguments straight to
 * GeneralEndpoints and returns the reactive source it gets back, with no scheduling, so threading
 * is left to PaymentForeignInputAmountRepositoryImpl.
 */
package pridevo.com.mhbklik.data.repositories.paymentforeigninputamount.datasource;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import pridevo.com.mhbklik.data.models.aa_dt.InternationalPaymentDT;
import pridevo.com.mhbklik.data.network.GeneralEndpoints;

public class PaymentForeignInputAmountDataSourceImpl {

    /**
     * Endpoint client set once by the constructor; every call in this class goes through it.
     */
    GeneralEndpoints endpoints;

    public PaymentForeignInputAmountDataSourceImpl(GeneralEndpoints endpoints) {
        this.endpoints = endpoints;
    }

    /**
     * Lists accounts, with the same five arguments in the same order.
     */
    public Observable getAccounts(List types, String status, Integer page, Integer size, List sort) {
        return endpoints.getAccounts(types, status, page, size, sort);
    }

    public Single validatePayment(InternationalPaymentDT payment) {
        return endpoints.validateInternationalPayment(payment);
    }
}
