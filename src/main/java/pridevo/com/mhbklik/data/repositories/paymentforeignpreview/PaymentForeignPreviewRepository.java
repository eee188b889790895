/*
 * Contract for the foreign-payment preview step: create the payment, update it, or send a bulk
 * update.
 */
package pridevo.com.mhbklik.data.repositories.paymentforeignpreview;

import io.reactivex.Completable;
import io.reactivex.Single;

import pridevo.com.mhbklik.data.models.aa_dt.InternationalPaymentDT;
import pridevo.com.mhbklik.data.models.aa_dt.InternationalPaymentUpdateDT;
import pridevo.com.mhbklik.data.models.aa_dt.PaymentBulkUpdateDT;

public interface PaymentForeignPreviewRepository {

    Single createPayment(InternationalPaymentDT payment);

    /**
     * Completable because an update reports only success or failure, never a value.
     */
    Completable updatePayment(InternationalPaymentUpdateDT lmb);

    Single bulkUpdate(PaymentBulkUpdateDT lmb);
}
