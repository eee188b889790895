/*
 * Forwards a payment-instruction lookup to GeneralEndpoints.getPaymentInstructions unchanged,
 * leaving threading to AccountPaymentInstructionRepositoryImpl.
 */
package pridevo.com.mhbklik.data.repositories.paymentinstruction.datasource;

import io.reactivex.Single;

import pridevo.com.mhbklik.data.network.GeneralEndpoints;

public class AccountPaymentPaymentInstructionDataSourceImpl {

    GeneralEndpoints endpoints;

    public AccountPaymentPaymentInstructionDataSourceImpl(GeneralEndpoints endpoints) {
        this.endpoints = endpoints;
    }


    /**
     * No check is made here, so null or empty values reach the endpoint as given.
     */
    public Single loadPaymentInstruction(String accountNumber, String currency) {
        return endpoints.getPaymentInstructions(accountNumber, currency);
    }
}
