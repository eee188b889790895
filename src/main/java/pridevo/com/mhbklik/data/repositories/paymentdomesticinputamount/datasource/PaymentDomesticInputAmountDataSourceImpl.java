/*
 * Maps the two domestic-amount operations onto GeneralEndpoints calls. It returns the endpoint
 * streams unscheduled, and the repository adds threading.
 */
package pridevo.com.mhbklik.data.repositories.paymentdomesticinputamount.datasource;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import pridevo.com.mhbklik.data.models.aa_dt.DomesticPaymentDT;
import pridevo.com.mhbklik.data.network.GeneralEndpoints;

public class PaymentDomesticInputAmountDataSourceImpl {

    GeneralEndpoints endpoints;

    public PaymentDomesticInputAmountDataSourceImpl(GeneralEndpoints endpoints) {
        this.endpoints = endpoints;
    }

    /**
     * Delegates to endpoints.getAccounts with all five arguments unchanged.
     */
    public Observable getAccounts(List types, String status, Integer page, Integer size, List sort) {
        return endpoints.getAccounts(types, status, page, size, sort);
    }

    /**
     * The amount comes from endpoints.validateDomesticPayment, given the payment body as is; this
     * method adds no calculation of its own.
     */
    public Single calculateDomesticAmount(DomesticPaymentDT paymentDT) {
        return endpoints.validateDomesticPayment(paymentDT);
    }

}
