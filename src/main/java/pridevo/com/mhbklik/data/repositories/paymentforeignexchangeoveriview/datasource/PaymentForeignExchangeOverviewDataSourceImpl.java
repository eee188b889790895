/*
 * Builds foreign-exchange overview requests for GeneralEndpoints. The conversion overview sends a
 * fresh copy of the conversion body, and the bulk overview passes its payload straight to the
 * verify start.
 */
package pridevo.com.mhbklik.data.repositories.paymentforeignexchangeoveriview.datasource;

import io.reactivex.Single;

import pridevo.com.mhbklik.data.models.aa_dt.ConversionBodyDT;
import pridevo.com.mhbklik.data.models.aa_dt.PaymentBulkUpdateDT;
import pridevo.com.mhbklik.data.network.GeneralEndpoints;

public class PaymentForeignExchangeOverviewDataSourceImpl {

    GeneralEndpoints endpoints;

    public PaymentForeignExchangeOverviewDataSourceImpl(GeneralEndpoints endpoints) {
        this.endpoints = endpoints;
    }

    public Single getConversionOverview(ConversionBodyDT data) {
        // The endpoint gets a new ConversionBodyDT built from these seven getter values in this
        // constructor order, not the caller's instance; a null data throws right here, before any
        // Single exists.
        return endpoints.createConversionPayment(new ConversionBodyDT(data.getSourceAccountNumber(),
                data.getSourceCurrency(),
                data.getDestinationAccountNumber(),
                data.getDestinationCurrency(),
                data.getAmount(),
                data.getPaymentPurpose(),
                data.getDirection()));
    }

    /**
     * Delegates to endpoints.initiateVerifyPayments with the payload unchanged.
     */
    public Single bulkUpdateOverview(PaymentBulkUpdateDT payload) {
        return endpoints.initiateVerifyPayments(payload);
    }

}
