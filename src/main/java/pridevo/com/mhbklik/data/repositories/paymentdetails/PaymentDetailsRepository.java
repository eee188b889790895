/*
 * Contract for work on payments. It loads or exports one payment by id and attaches a document to
 * it. For a batch it starts verify, sign or authorize, cancels verified or signed ones, discards
 * them, or updates the currency date.
 */
package pridevo.com.mhbklik.data.repositories.paymentdetails;

import io.reactivex.Completable;
import io.reactivex.Single;

import pridevo.com.mhbklik.data.models.aa_dt.FileTransferDT;
import pridevo.com.mhbklik.data.models.aa_dt.PaymentBulkDeleteDT;
import pridevo.com.mhbklik.data.models.aa_dt.PaymentBulkUpdateCurrencyDateDT;
import pridevo.com.mhbklik.data.models.aa_dt.PaymentBulkUpdateDT;

public interface PaymentDetailsRepository {
    Single initiateVerifyPayments(PaymentBulkUpdateDT dt);

    /**
     * Like addPaymentDocument, this returns a Completable, so callers learn only success or
     * failure, with no result value.
     */
    Completable updatePaymentCurrencyDate(PaymentBulkUpdateCurrencyDateDT dt);

    Single cancelVerifyPayments(PaymentBulkDeleteDT dt);

    Single cancelSignedPayments(PaymentBulkDeleteDT dt);

    Single getPaymentDetails(String id);

    Completable addPaymentDocument(String id, FileTransferDT dt);

    Single initiateSignPayments(PaymentBulkUpdateDT dt);

    Single initiateAuthorizePayments(PaymentBulkUpdateDT dt);

    Single discardPayments(PaymentBulkDeleteDT dt);

    Single exportPayment(String id);
}
