/*
 * Maps the preview step's three operations onto GeneralEndpoints calls with no scheduling or
 * transformation; the repository layer adds threading.
 */
package pridevo.com.mhbklik.data.repositories.paymentforeignpreview.datasource;

import io.reactivex.Completable;
import io.reactivex.Single;

import pridevo.com.mhbklik.data.models.aa_dt.InternationalPaymentDT;
import pridevo.com.mhbklik.data.models.aa_dt.InternationalPaymentUpdateDT;
import pridevo.com.mhbklik.data.models.aa_dt.PaymentBulkUpdateDT;
import pridevo.com.mhbklik.data.network.GeneralEndpoints;

public class PaymentForeignPreviewDataSourceImpl {

    GeneralEndpoints endpoints;

    public PaymentForeignPreviewDataSourceImpl(GeneralEndpoints endpoints) {
        this.endpoints = endpoints;
    }

    public Single createPayment(InternationalPaymentDT payment) {
        return endpoints.createInternationalPayment(payment);
    }

    /**
     * Returns a Completable, so the caller learns only whether the update succeeded.
     */
    public Completable updatePayment(InternationalPaymentUpdateDT lmb) {
        return endpoints.updateInternationalPayment(lmb);
    }

    /**
     * Forwards to initiateVerifyPayments, the endpoint that
     * PaymentNewInternalOverviewDataSourceImpl.bulkUpdate also uses.
     */
    public Single bulkUpdate(PaymentBulkUpdateDT lmb) {
        return endpoints.initiateVerifyPayments(lmb);
    }
}
