package pridevo.com.mhbklik.data.repositories.paymentpurposes.datasource;

import io.reactivex.Single;

import pridevo.com.mhbklik.data.network.GeneralEndpoints;

/**
 * Delegates directly to the payment-purposes endpoint.
 */
public class PaymentPurposesDataSourceImpl {
    GeneralEndpoints endpoints;

    public PaymentPurposesDataSourceImpl(GeneralEndpoints endpoints) {
        this.endpoints = endpoints;
    }

    /**
     * No schedulers are applied here; PaymentPurposesRepositoryImpl adds them. A direct caller
     * must choose the threads itself.
     */
    public Single fetchPaymentPurposes() {
        return endpoints.getPaymentPurposes();
    }
}
