/*
 * Routes each bulk action to an endpoint, passing the PaymentBulkUpdateApproveDT unchanged and
 * leaving scheduling to the repository.
 */
package pridevo.com.mhbklik.data.repositories.paymentapproveinstertotp.datasource;

import io.reactivex.Single;

import pridevo.com.mhbklik.data.models.aa_dt.PaymentBulkUpdateApproveDT;
import pridevo.com.mhbklik.data.network.GeneralEndpoints;

public class PaymentApproveInsertOTPDataSourceImpl {

    GeneralEndpoints endpoints;

    public PaymentApproveInsertOTPDataSourceImpl(GeneralEndpoints endpoints) {
        this.endpoints = endpoints;
    }

    public Single approveBulkPayments(PaymentBulkUpdateApproveDT dt) {
        return this.endpoints.approveAuthorizedPayments(dt);
    }

    /**
     * confirmBulkPayments maps to approveSignedPayments and cancelBulkPayments, below, to
     * approveVerifyPayments, so the endpoint names differ from the method names.
     */
    public Single confirmBulkPayments(PaymentBulkUpdateApproveDT dt) {
        return this.endpoints.approveSignedPayments(dt);
    }
    public Single cancelBulkPayments(PaymentBulkUpdateApproveDT dt) {
        return this.endpoints.approveVerifyPayments(dt);
    }
}
