/*
 * Contract for three bulk actions on payments, each taking the same PaymentBulkUpdateApproveDT and
 * returning a Single.
 */
package pridevo.com.mhbklik.data.repositories.paymentapproveinstertotp;

import io.reactivex.Single;

import pridevo.com.mhbklik.data.models.aa_dt.PaymentBulkUpdateApproveDT;

public interface PaymentApproveInsertOTPRepository {

    Single approveBulkPayments(PaymentBulkUpdateApproveDT dt);
    Single confirmBulkPayments(PaymentBulkUpdateApproveDT dt);
    Single cancelBulkPayments(PaymentBulkUpdateApproveDT dt);

}
