/*
 * Builds the endpoint calls for checking a transaction's payment details and for deleting a
 * template, returning the endpoint's Rx types without scheduling.
 */
package pridevo.com.mhbklik.data.repositories.newpaymenttemplatemoreoptions.datasource;

import io.reactivex.Completable;
import io.reactivex.Single;

import pridevo.com.mhbklik.data.models.accountdetails.LMBTransaction;
import pridevo.com.mhbklik.data.network.GeneralEndpoints;
import pridevo.com.mhbklik.util.Utils;

public class RemoteNewPaymentTemplateMoreOptionsDataSourceImpl {

    GeneralEndpoints endpoints;

    public RemoteNewPaymentTemplateMoreOptionsDataSourceImpl(GeneralEndpoints endpoints) {
        this.endpoints = endpoints;
    }

    public Single checkPaymentDetails(LMBTransaction dt) {
        // The currency argument is fixed to EUR rather than read from the transaction; both
        // account numbers pass through Utils.padAccountNumber, and the date comes from
        // getDateFormatForApi.
        return this.endpoints.checkPaymentDetails(
                "EUR",
                dt.getUrgencyCode(),
                dt.getAmount(),
                dt.getCreditsModelNumber(),
                dt.getCreditsNumber(),
                dt.getDateFormatForApi(),
                dt.getBillingUser(),
                Utils.padAccountNumber(dt.getAccountFrom()),
                Utils.padAccountNumber(dt.getAccountTo()),
                dt.getPaymentPurpose(),
                dt.getDebitsModelNumber(),
                dt.getDebitsNumber()
        );
    }


    /**
     * Passes the id straight through.
     */
    public Completable deleteTemplate(String id) {
        return this.endpoints.deleteTemplate(id);
    }
}
