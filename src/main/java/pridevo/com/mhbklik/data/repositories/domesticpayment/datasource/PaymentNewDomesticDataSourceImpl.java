package pridevo.com.mhbklik.data.repositories.domesticpayment.datasource;

import io.reactivex.Single;

import pridevo.com.mhbklik.data.network.GeneralEndpoints;

public class PaymentNewDomesticDataSourceImpl {

    GeneralEndpoints endpoints;

    public PaymentNewDomesticDataSourceImpl(GeneralEndpoints endpoints){
        this.endpoints = endpoints;
    }

    /**
     * Returns the beneficiary name request for the given recipient account number as it stands,
     * with no threading applied here.
     */
    public Single fetchBeneficiaryName(String recipientAccountNumber){
        return endpoints.getBeneficiaryName(recipientAccountNumber);
    }
}
