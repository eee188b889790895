/*
 * Turns domestic preview and update requests into GeneralEndpoints calls. Preview uses the create
 * endpoint, update uses the update endpoint, and bulk preview uses the bulk verify start. The
 * streams are returned unscheduled.
 */
package pridevo.com.mhbklik.data.repositories.paymentdomesticpreview.datasource;

import io.reactivex.Completable;
import io.reactivex.Single;

import pridevo.com.mhbklik.data.models.aa_dt.DomesticPaymentDT;
import pridevo.com.mhbklik.data.models.aa_dt.DomesticPaymentUpdateDT;
import pridevo.com.mhbklik.data.models.aa_dt.PaymentBulkUpdateDT;
import pridevo.com.mhbklik.data.network.GeneralEndpoints;

public class PaymentDomesticPreviewDataSourceImpl {

    GeneralEndpoints endpoints;

    public PaymentDomesticPreviewDataSourceImpl(GeneralEndpoints endpoints) {
        this.endpoints = endpoints;
    }

    /**
     * The preview is whatever endpoints.createDomesticPayment returns for the body exactly as it
     * was given.
     */
    public Single previewDomesticPayment(DomesticPaymentDT paymentDT) {
        return endpoints.createDomesticPayment(paymentDT);
    }

    /**
     * Only success or failure comes back; any updated payment has to be fetched separately.
     */
    public Completable updateDomesticPayment(DomesticPaymentUpdateDT paymentUpdateDT) {
        return endpoints.updateDomesticPayment(paymentUpdateDT);
    }

    /**
     * Delegates to endpoints.initiateVerifyPayments, the same endpoint
     * PaymentDetailsDataSourceImpl.bulkSubmitPayments uses.
     */
    public Single previewBulkUpdate(PaymentBulkUpdateDT payload) {
        return endpoints.initiateVerifyPayments(payload);
    }
}
