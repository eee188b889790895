/*
 * Declares the domestic payment preview contract: preview a new payment, update an existing one
 * with no result value, and preview a bulk update.
 */
package pridevo.com.mhbklik.data.repositories.paymentdomesticpreview;

import io.reactivex.Completable;
import io.reactivex.Single;

import pridevo.com.mhbklik.data.models.aa_dt.DomesticPaymentDT;
import pridevo.com.mhbklik.data.models.aa_dt.DomesticPaymentUpdateDT;
import pridevo.com.mhbklik.data.models.aa_dt.PaymentBulkUpdateDT;

public interface PaymentDomesticPreviewRepository {
    Single previewDomesticPayment(DomesticPaymentDT paymentDT);
    Completable updateDomesticPayment(DomesticPaymentUpdateDT paymentUpdateDT);
    Single previewBulkUpdate(PaymentBulkUpdateDT payload);
}
