/*
 * Sends internal transfers and bulk updates straight to GeneralEndpoints; the repository adds
 * threading.
 */
package pridevo.com.mhbklik.data.repositories.paymentnewinternaloverview.datasource;

import io.reactivex.Single;

import pridevo.com.mhbklik.data.models.aa_dt.InternalPaymentTransferDT;
import pridevo.com.mhbklik.data.models.aa_dt.PaymentBulkUpdateDT;
import pridevo.com.mhbklik.data.network.GeneralEndpoints;

public class PaymentNewInternalOverviewDataSourceImpl {


    GeneralEndpoints endpoints;

    /**
     * Package-private, so code outside this package gets instances through
     * PaymentNewInternalOverviewDataSourceImpl_Factory.newInstance.
     */
    PaymentNewInternalOverviewDataSourceImpl(GeneralEndpoints endpoints) {
        this.endpoints = endpoints;
    }


    /**
     * A transfer here is a create call: it maps onto createInternalPayment.
     */
    public Single transferInternal(InternalPaymentTransferDT lmb) {
        return endpoints.createInternalPayment(lmb);
    }

    public Single bulkUpdate(PaymentBulkUpdateDT lmb) {

        return endpoints.initiateVerifyPayments(lmb);
    }
}
