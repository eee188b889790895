package pridevo.com.mhbklik.data.repositories.paymentdetails.datasource;

import io.reactivex.Completable;
import io.reactivex.Single;

import lombok.AllArgsConstructor;
import pridevo.com.mhbklik.data.models.aa_dt.FileTransferDT;
import pridevo.com.mhbklik.data.models.aa_dt.PaymentBulkDeleteDT;
import pridevo.com.mhbklik.data.models.aa_dt.PaymentBulkUpdateCurrencyDateDT;
import pridevo.com.mhbklik.data.models.aa_dt.PaymentBulkUpdateDT;
import pridevo.com.mhbklik.data.network.GeneralEndpoints;

/**
 * Lombok generates a constructor taking the endpoints field, so this class has no no-arg
 * constructor.
 */
@AllArgsConstructor
public class PaymentDetailsDataSourceImpl {

    GeneralEndpoints endpoints;

    /**
     * module is forwarded unchanged alongside the transfer file data.
     */
    public Completable uploadTransferFile(String module, FileTransferDT data) {
        return endpoints.addPaymentDocument(module, data);
    }

    /**
     * Returns a raw Single; the element type is whatever GeneralEndpoints.initiateSignPayments
     * emits.
     */
    public Single bulkUpdatePayments(PaymentBulkUpdateDT payload) {
        return endpoints.initiateSignPayments(payload);
    }

    public Completable bulkUpdateCurrencyDate(PaymentBulkUpdateCurrencyDateDT payload) {
        return endpoints.updatePaymentCurrencyDate(payload);
    }

    public Single bulkDeletePayments(PaymentBulkDeleteDT payload) {
        return endpoints.discardPayments(payload);
    }

    public Single getPaymentDetails(String id) {
        return endpoints.getPayment(id);
    }

    public Single getPaymentHistory(String id) {
        return endpoints.exportPayment(id);
    }

    /**
     * Takes the same PaymentBulkDeleteDT payload type as bulkDeletePayments and
     * bulkRejectPayments.
     */
    public Single cancelBulkPayments(PaymentBulkDeleteDT payload) {
        return endpoints.cancelSignedPayments(payload);
    }

    /**
     * Takes the same PaymentBulkUpdateDT payload type as bulkUpdatePayments and
     * bulkSubmitPayments.
     */
    public Single bulkUpdateStatus(PaymentBulkUpdateDT payload) {
        return endpoints.initiateAuthorizePayments(payload);
    }

    public Single bulkRejectPayments(PaymentBulkDeleteDT payload) {
        return endpoints.cancelVerifyPayments(payload);
    }

    public Single bulkSubmitPayments(PaymentBulkUpdateDT payload) {
        return endpoints.initiateVerifyPayments(payload);
    }

}
