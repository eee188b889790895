package pridevo.com.mhbklik.data.repositories.paymentdetails;

import io.reactivex.Completable;
import io.reactivex.Single;

import pridevo.com.mhbklik.data.models.aa_dt.FileTransferDT;
import pridevo.com.mhbklik.data.models.aa_dt.PaymentBulkDeleteDT;
import pridevo.com.mhbklik.data.models.aa_dt.PaymentBulkUpdateCurrencyDateDT;
import pridevo.com.mhbklik.data.models.aa_dt.PaymentBulkUpdateDT;

/**
 * Operations for payment details. Calls that return no data use Completable, and the rest use
 * Single.
 */
public interface PaymentDetailsRepository {
    Single updatePayments(PaymentBulkUpdateDT dt);

    Completable updateCurrencyDate(PaymentBulkUpdateCurrencyDateDT dt);

    Single deletePayments(PaymentBulkDeleteDT dt);

    Single archivePayments(PaymentBulkDeleteDT dt);

    Single getPaymentDetails(String id);

    Completable uploadPaymentFile(String id, FileTransferDT dt);

    Single updatePaymentStatus(PaymentBulkUpdateDT dt);

    Single updatePaymentDates(PaymentBulkUpdateDT dt);

    Single restorePayments(PaymentBulkDeleteDT dt);

    Single getPaymentHistory(String id);
}
