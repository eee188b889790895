/*
 * Forwards payment-detail operations to GeneralEndpoints, one endpoint call per method, with no
 * threading, mapping or error handling of its own. The bulk sign, authorize and verify starts take
 * a PaymentBulkUpdateDT, while discard and both cancel operations take a PaymentBulkDeleteDT. Each
 * result goes back to the caller as the raw Single or Completable the endpoint built, so choosing
 * schedulers is left to the caller.
 */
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
 * Lombok generates the only constructor, which takes the endpoints field as its single argument;
 * nothing in the class reassigns it afterwards.
 */
@AllArgsConstructor
public class PaymentDetailsDataSourceImpl {

    GeneralEndpoints endpoints;

    /**
     * The module string and the transfer body go to the endpoint unchanged, and completion or
     * error comes straight from it.
     */
    public Completable addPaymentDocument(String module, FileTransferDT data) {
        return endpoints.addPaymentDocument(module, data);
    }

    /**
     * Returns a raw Single; the element type is whatever GeneralEndpoints.initiateSignPayments
     * emits.
     */
    public Single initiateSignPayments(PaymentBulkUpdateDT payload) {
        return endpoints.initiateSignPayments(payload);
    }

    public Completable updatePaymentCurrencyDate(PaymentBulkUpdateCurrencyDateDT payload) {
        return endpoints.updatePaymentCurrencyDate(payload);
    }

    public Single discardPayments(PaymentBulkDeleteDT payload) {
        return endpoints.discardPayments(payload);
    }

    /**
     * Looks a payment up by id through endpoints.getPayment, whose name differs from this
     * method's.
     */
    public Single getPaymentDetails(String id) {
        return endpoints.getPayment(id);
    }

    public Single exportPayment(String id) {
        return endpoints.exportPayment(id);
    }

    /**
     * Takes the same PaymentBulkDeleteDT payload type as discardPayments and
     * cancelVerifyPayments.
     */
    public Single cancelSignedPayments(PaymentBulkDeleteDT payload) {
        return endpoints.cancelSignedPayments(payload);
    }

    /**
     * Takes the same PaymentBulkUpdateDT payload type as initiateSignPayments and
     * initiateVerifyPayments.
     */
    public Single initiateAuthorizePayments(PaymentBulkUpdateDT payload) {
        return endpoints.initiateAuthorizePayments(payload);
    }

    /**
     * Works like cancelSignedPayments, with the same delete payload type, but calls the
     * verify-cancel endpoint.
     */
    public Single cancelVerifyPayments(PaymentBulkDeleteDT payload) {
        return endpoints.cancelVerifyPayments(payload);
    }

    public Single initiateVerifyPayments(PaymentBulkUpdateDT payload) {
        return endpoints.initiateVerifyPayments(payload);
    }

}
