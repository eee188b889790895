/*
 * Declares the payments repository: paged, filtered list queries that each return an Observable,
 * one summary Single, and bulk update and delete operations. The bulk operations take
 * PaymentBulkUpdateDT, PaymentBulkUpdateCurrencyDateDT or PaymentBulkDeleteDT.
 * MyPaymentsRepositoryImpl implements it by mapping each method to one MyPaymentsDataSourceImpl
 * call. The return types are raw, so the compiler checks nothing about what is emitted.
 */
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
 * each one maps to. page and size are boxed Integers, so null can be passed through.
 */
public interface MyPaymentsRepository {

    /**
     * The filters must be given in this order. paymentAmountFrom and paymentAmountTo are boxed
     * Doubles, and sourceAccountNumbers and sort are lists, so any of them may be null when a
     * filter is unused.
     */
    Observable getPendingPayments(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List<String> sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer size, List<String> sort);

    /**
     * Backed by listPaymentsByCost in MyPaymentsRepositoryImpl, with the same thirteen arguments
     * passed through unchanged.
     */
    Observable getScheduledPayments(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List<String> sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer size, List<String> sort);

    /**
     * Backed by listPaymentsByFilter; the repository does not derive overdue status from the date
     * arguments.
     */
    Observable getOverduePayments(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List<String> sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer size, List<String> sort);

    /**
     * Backed by listPaymentsByType; paymentType is still forwarded as an ordinary filter argument
     * alongside it.
     */
    Observable getPaidPayments(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List<String> sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer size, List<String> sort);

    /**
     * Backed by listPaymentsByYear, although the signature has no year argument beyond the two
     * date strings.
     */
    Observable getCancelledPayments(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List<String> sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer size, List<String> sort);

    /**
     * Takes no filters and yields a single result, so this method cannot narrow the summary by
     * account or date.
     */
    Single getPaymentSummary();

    /**
     * One of three methods taking PaymentBulkUpdateDT; this one maps to submitPaymentsUpdate, and
     * the Single succeeds once or fails.
     */
    Single updatePayments(PaymentBulkUpdateDT entity);

    /**
     * Returns Completable, so a caller learns only success or error, never a value; implemented
     * through updatePaymentsCurrencyDate.
     */
    Completable updateCurrencyDate(PaymentBulkUpdateCurrencyDateDT entity);

    /**
     * Maps to removePaymentsBulk, while removePayments, with the same argument type, maps to
     * cancelPaymentsBulk; choose by the data source call needed.
     */
    Single deletePayments(PaymentBulkDeleteDT entity);

    /**
     * Maps to deletePaymentsBulk and accepts the same PaymentBulkDeleteDT type; nothing in the
     * type limits it to scheduled payments.
     */
    Single deleteScheduledPayments(PaymentBulkDeleteDT entity);

    /**
     * Backed by listPaymentsByPayee; the payee-named getPaymentsByPayee uses listPaymentsByProject
     * instead.
     */
    Observable getRecurringPayments(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List<String> sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer size, List<String> sort);

    /**
     * Backed by listPaymentsByOwner; no history-specific argument is added to the common filter
     * list.
     */
    Observable getPaymentHistory(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List<String> sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer size, List<String> sort);

    /**
     * Backed by listPaymentsByBranch with the common filters; the signature has no branch
     * argument.
     */
    Observable getUpcomingPayments(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List<String> sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer size, List<String> sort);

    /**
     * Backed by listPaymentsByCurrency, so the currency-named data source call is reached here,
     * not from getPaymentsByCurrency.
     */
    Observable getFailedPayments(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List<String> sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer size, List<String> sort);

    /**
     * Second PaymentBulkUpdateDT method, mapped to applyPaymentsUpdate; no status value is passed
     * apart from what the entity carries.
     */
    Single updatePaymentStatus(PaymentBulkUpdateDT entity);

    /**
     * Backed by listPaymentsByReference with the common thirteen arguments; there is no separate
     * reference parameter.
     */
    Observable getRefundedPayments(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List<String> sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer size, List<String> sort);

    /**
     * Third PaymentBulkUpdateDT method, mapped to updatePaymentsBulk; no separate date parameter
     * is declared.
     */
    Single updatePaymentDates(PaymentBulkUpdateDT entity);

    /**
     * Backed by listPaymentsByPeriod, while getPaymentsByPeriod uses listPaymentsByRange.
     */
    Observable getDisputedPayments(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List<String> sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer size, List<String> sort);

    /**
     * Mapped to cancelPaymentsBulk, the third PaymentBulkDeleteDT method alongside deletePayments
     * and deleteScheduledPayments.
     */
    Single removePayments(PaymentBulkDeleteDT entity);

    /**
     * Backed by listPaymentsByCategory, while getPaymentsByCategory uses listPaymentsByMonth.
     */
    Observable getArchivedPayments(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List<String> sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer size, List<String> sort);

    /**
     * Backed by listPaymentsByAccount, while getPaymentsByAccount uses queryPayments.
     */
    Observable getDraftPayments(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List<String> sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer size, List<String> sort);

    /**
     * Backed by listPaymentsByChannel; the argument list has no channel parameter.
     */
    Observable getProcessingPayments(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List<String> sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer size, List<String> sort);

    /**
     * Backed by listPaymentsByStatus, with all thirteen filters forwarded in order.
     */
    Observable getApprovedPayments(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List<String> sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer size, List<String> sort);

    /**
     * Backed by listPaymentsByDate, with the same date-range strings every list method receives.
     */
    Observable getRejectedPayments(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List<String> sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer size, List<String> sort);

    /**
     * Backed by listPaymentsByState, a separate call from the listPaymentsByStatus used by
     * getApprovedPayments.
     */
    Observable getOnHoldPayments(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List<String> sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer size, List<String> sort);

    /**
     * Backed by listPaymentsByDueDate; the repository does not compute expiry from the date
     * arguments.
     */
    Observable getExpiredPayments(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List<String> sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer size, List<String> sort);

    /**
     * Backed by listPaymentsByMonth; the signature has no category argument.
     */
    Observable getPaymentsByCategory(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List<String> sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer size, List<String> sort);

    /**
     * Backed by queryPayments; sourceAccountNumbers and destinationAccountNumber are the account
     * filters it receives.
     */
    Observable getPaymentsByAccount(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List<String> sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer size, List<String> sort);

    /**
     * Backed by listPaymentsByAmount; the amount bounds are paymentAmountFrom and paymentAmountTo,
     * and either may be null.
     */
    Observable getPaymentsByVendor(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List<String> sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer size, List<String> sort);

    /**
     * Backed by listPaymentsByRange; the period is whatever paymentDateFrom and paymentDateTo
     * hold, with no format check here.
     */
    Observable getPaymentsByPeriod(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List<String> sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer size, List<String> sort);

    /**
     * Backed by listPaymentsByNote; the signature has no currency argument.
     */
    Observable getPaymentsByCurrency(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List<String> sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer size, List<String> sort);

    /**
     * Backed by listPaymentsByProject; recipientName is the payee-related filter in the argument
     * list.
     */
    Observable getPaymentsByPayee(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List<String> sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer size, List<String> sort);
}
