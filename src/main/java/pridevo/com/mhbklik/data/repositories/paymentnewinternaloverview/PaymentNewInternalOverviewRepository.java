/*
 * Contract for the internal-transfer overview: submit one transfer or send a bulk update of
 * payments, each answered by a Single.
 */
package pridevo.com.mhbklik.data.repositories.paymentnewinternaloverview;

import io.reactivex.Single;

import pridevo.com.mhbklik.data.models.aa_dt.InternalPaymentTransferDT;
import pridevo.com.mhbklik.data.models.aa_dt.PaymentBulkUpdateDT;

public interface PaymentNewInternalOverviewRepository {

    Single transferInternal(InternalPaymentTransferDT lmb);

    Single bulkUpdate(PaymentBulkUpdateDT lmb);
}
