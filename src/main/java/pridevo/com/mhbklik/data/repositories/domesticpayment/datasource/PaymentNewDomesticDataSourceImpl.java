package pridevo.com.mhbklik.data.repositories.domesticpayment.datasource;

import io.reactivex.Single;

import pridevo.com.mhbklik.data.network.GeneralEndpoints;

public class PaymentNewDomesticDataSourceImpl {

    GeneralEndpoints endpoints;

    public PaymentNewDomesticDataSourceImpl(GeneralEndpoints endpoints){
        this.endpoints = endpoints;
    }

    /**
     * Returns the beneficiary name request for the given drType as it stands, with no threading
     * applied here.
     */
    public Single fetchPayment(String drType){
        return endpoints.getBeneficiaryName(drType);
    }
}
