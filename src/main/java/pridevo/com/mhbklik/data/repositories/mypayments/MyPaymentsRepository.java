package pridevo.com.mhbklik.data.repositories.mypayments;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import pridevo.com.mhbklik.data.models.aa_dt.PaymentBulkDeleteDT;
import pridevo.com.mhbklik.data.models.aa_dt.PaymentBulkUpdateCurrencyDateDT;
import pridevo.com.mhbklik.data.models.aa_dt.PaymentBulkUpdateDT;

/**
 * Every list method takes the same thirteen filter arguments in the same order. The method name
 * says which status or grouping is listed, but the filtering is decided by the data source method
 * each one maps to. skip and take are boxed Integers, so null can be passed through.
 */
public interface MyPaymentsRepository {

    /**
     * The filters must be given in this order. amount and amountRange are boxed Doubles, and
     * countries and status are lists, so any of them may be null when a filter is unused.
     */
    Observable getPendingPayments(String recipientAccountPrimaryIdentifier, String country, String currencyIso, String id, String invoiceNumber, List<String> countries, Double amount, Double amountRange, String note, String projectId, Integer skip, Integer take, List<String> status);

    Observable getScheduledPayments(String recipientAccountPrimaryIdentifier, String country, String currencyIso, String id, String invoiceNumber, List<String> countries, Double amount, Double amountRange, String note, String projectId, Integer skip, Integer take, List<String> status);

    Observable getOverduePayments(String recipientAccountPrimaryIdentifier, String country, String currencyIso, String id, String invoiceNumber, List<String> countries, Double amount, Double amountRange, String note, String projectId, Integer skip, Integer take, List<String> status);

    Observable getPaidPayments(String recipientAccountPrimaryIdentifier, String country, String currencyIso, String id, String invoiceNumber, List<String> countries, Double amount, Double amountRange, String note, String projectId, Integer skip, Integer take, List<String> status);

    Observable getCancelledPayments(String recipientAccountPrimaryIdentifier, String country, String currencyIso, String id, String invoiceNumber, List<String> countries, Double amount, Double amountRange, String note, String projectId, Integer skip, Integer take, List<String> status);

    /**
     * Takes no arguments and gives one result, so it is a Single rather than a stream.
     */
    Single getPaymentSummary();

    /**
     * Bulk update with the entity passed whole. The repository does not change it.
     */
    Single updatePayments(PaymentBulkUpdateDT entity);

    /**
     * Completable, so callers learn only success or failure, with no result body.
     */
    Completable updateCurrencyDate(PaymentBulkUpdateCurrencyDateDT entity);

    /**
     * Bulk delete. It maps to a different data source method than deleteScheduledPayments and
     * removePayments, though all three take PaymentBulkDeleteDT.
     */
    Single deletePayments(PaymentBulkDeleteDT entity);

    Single deleteScheduledPayments(PaymentBulkDeleteDT entity);

    Observable getRecurringPayments(String recipientAccountPrimaryIdentifier, String country, String currencyIso, String id, String invoiceNumber, List<String> countries, Double amount, Double amountRange, String note, String projectId, Integer skip, Integer take, List<String> status);

    Observable getPaymentHistory(String recipientAccountPrimaryIdentifier, String country, String currencyIso, String id, String invoiceNumber, List<String> countries, Double amount, Double amountRange, String note, String projectId, Integer skip, Integer take, List<String> status);

    Observable getUpcomingPayments(String recipientAccountPrimaryIdentifier, String country, String currencyIso, String id, String invoiceNumber, List<String> countries, Double amount, Double amountRange, String note, String projectId, Integer skip, Integer take, List<String> status);

    Observable getFailedPayments(String recipientAccountPrimaryIdentifier, String country, String currencyIso, String id, String invoiceNumber, List<String> countries, Double amount, Double amountRange, String note, String projectId, Integer skip, Integer take, List<String> status);

    /**
     * Same entity type as updatePayments and updatePaymentDates, but each one maps to its own data
     * source method.
     */
    Single updatePaymentStatus(PaymentBulkUpdateDT entity);

    Observable getRefundedPayments(String recipientAccountPrimaryIdentifier, String country, String currencyIso, String id, String invoiceNumber, List<String> countries, Double amount, Double amountRange, String note, String projectId, Integer skip, Integer take, List<String> status);

    Single updatePaymentDates(PaymentBulkUpdateDT entity);

    Observable getDisputedPayments(String recipientAccountPrimaryIdentifier, String country, String currencyIso, String id, String invoiceNumber, List<String> countries, Double amount, Double amountRange, String note, String projectId, Integer skip, Integer take, List<String> status);

    Single removePayments(PaymentBulkDeleteDT entity);

    Observable getArchivedPayments(String recipientAccountPrimaryIdentifier, String country, String currencyIso, String id, String invoiceNumber, List<String> countries, Double amount, Double amountRange, String note, String projectId, Integer skip, Integer take, List<String> status);

    Observable getDraftPayments(String recipientAccountPrimaryIdentifier, String country, String currencyIso, String id, String invoiceNumber, List<String> countries, Double amount, Double amountRange, String note, String projectId, Integer skip, Integer take, List<String> status);

    Observable getProcessingPayments(String recipientAccountPrimaryIdentifier, String country, String currencyIso, String id, String invoiceNumber, List<String> countries, Double amount, Double amountRange, String note, String projectId, Integer skip, Integer take, List<String> status);

    Observable getApprovedPayments(String recipientAccountPrimaryIdentifier, String country, String currencyIso, String id, String invoiceNumber, List<String> countries, Double amount, Double amountRange, String note, String projectId, Integer skip, Integer take, List<String> status);

    Observable getRejectedPayments(String recipientAccountPrimaryIdentifier, String country, String currencyIso, String id, String invoiceNumber, List<String> countries, Double amount, Double amountRange, String note, String projectId, Integer skip, Integer take, List<String> status);

    Observable getOnHoldPayments(String recipientAccountPrimaryIdentifier, String country, String currencyIso, String id, String invoiceNumber, List<String> countries, Double amount, Double amountRange, String note, String projectId, Integer skip, Integer take, List<String> status);

    Observable getExpiredPayments(String recipientAccountPrimaryIdentifier, String country, String currencyIso, String id, String invoiceNumber, List<String> countries, Double amount, Double amountRange, String note, String projectId, Integer skip, Integer take, List<String> status);

    Observable getPaymentsByCategory(String recipientAccountPrimaryIdentifier, String country, String currencyIso, String id, String invoiceNumber, List<String> countries, Double amount, Double amountRange, String note, String projectId, Integer skip, Integer take, List<String> status);

    Observable getPaymentsByAccount(String recipientAccountPrimaryIdentifier, String country, String currencyIso, String id, String invoiceNumber, List<String> countries, Double amount, Double amountRange, String note, String projectId, Integer skip, Integer take, List<String> status);

    Observable getPaymentsByVendor(String recipientAccountPrimaryIdentifier, String country, String currencyIso, String id, String invoiceNumber, List<String> countries, Double amount, Double amountRange, String note, String projectId, Integer skip, Integer take, List<String> status);

    Observable getPaymentsByPeriod(String recipientAccountPrimaryIdentifier, String country, String currencyIso, String id, String invoiceNumber, List<String> countries, Double amount, Double amountRange, String note, String projectId, Integer skip, Integer take, List<String> status);

    Observable getPaymentsByCurrency(String recipientAccountPrimaryIdentifier, String country, String currencyIso, String id, String invoiceNumber, List<String> countries, Double amount, Double amountRange, String note, String projectId, Integer skip, Integer take, List<String> status);

    Observable getPaymentsByPayee(String recipientAccountPrimaryIdentifier, String country, String currencyIso, String id, String invoiceNumber, List<String> countries, Double amount, Double amountRange, String note, String projectId, Integer skip, Integer take, List<String> status);
}
