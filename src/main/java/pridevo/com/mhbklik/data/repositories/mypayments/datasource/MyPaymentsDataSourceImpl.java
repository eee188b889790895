package pridevo.com.mhbklik.data.repositories.mypayments.datasource;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import pridevo.com.mhbklik.data.models.aa_dt.PaymentBulkDeleteDT;
import pridevo.com.mhbklik.data.models.aa_dt.PaymentBulkUpdateCurrencyDateDT;
import pridevo.com.mhbklik.data.models.aa_dt.PaymentBulkUpdateDT;
import pridevo.com.mhbklik.data.network.GeneralEndpoints;

/**
 * Thin pass-through over GeneralEndpoints: every method hands its arguments to one endpoint call
 * unchanged, with no validation, defaults or scheduling of its own.
 */
public class MyPaymentsDataSourceImpl {

  /**
   * Package-private and not final, so the instance can be swapped after construction, for example
   * in tests.
   */
  GeneralEndpoints endpoints;

  public MyPaymentsDataSourceImpl(GeneralEndpoints endpoints) {
    this.endpoints = endpoints;
  }

  /**
   * All list methods in this class take the same thirteen arguments in the same order. A
   * reordering in GeneralEndpoints must be mirrored in each forwarding call, because adjacent
   * String or Double arguments would still compile if swapped.
   */
  public Observable queryPayments(
      String sortBy,
      String sortAscDesc,
      String payerId,
      String payerName,
      String payerPhone,
      List statuses,
      Double minAmount,
      Double maxAmount,
      String startTime,
      String endTime,
      Integer page,
      Integer size,
      List types) {
    return endpoints.getPaymentsForVerification(sortBy, sortAscDesc, payerId, payerName, payerPhone, statuses, minAmount,
        maxAmount, startTime, endTime, page, size, types);
  }

  /**
   * Takes no filter, so the summary is not narrowed by the filters given to the list methods.
   */
  public Single getPaymentsSummary() {
    return endpoints.getPaymentStatistics();
  }

  /**
   * Delete, remove and cancel all take the same PaymentBulkDeleteDT but reach three separate
   * endpoints, so a caller picks the operation by the method alone.
   */
  public Single deletePaymentsBulk(PaymentBulkDeleteDT bulkDeleteDT) {
    return endpoints.discardPayments(bulkDeleteDT);
  }

  /**
   * Update, submit and apply share PaymentBulkUpdateDT but reach three separate endpoints.
   */
  public Single updatePaymentsBulk(PaymentBulkUpdateDT bulkUpdateDT) {
    return endpoints.initiateSignPayments(bulkUpdateDT);
  }

  public Single removePaymentsBulk(PaymentBulkDeleteDT bulkDeleteDT) {
    return endpoints.cancelVerifyPayments(bulkDeleteDT);
  }

  public Single submitPaymentsUpdate(PaymentBulkUpdateDT bulkUpdateDT) {
    return endpoints.initiateVerifyPayments(bulkUpdateDT);
  }

  public Single applyPaymentsUpdate(PaymentBulkUpdateDT bulkUpdateDT) {
    return endpoints.initiateAuthorizePayments(bulkUpdateDT);
  }

  /**
   * The only call here returning Completable, so callers get completion or an error and no
   * response body.
   */
  public Completable updatePaymentsCurrencyDate(PaymentBulkUpdateCurrencyDateDT bulkUpdateDT) {
    return endpoints.updatePaymentCurrencyDate(bulkUpdateDT);
  }

  public Single cancelPaymentsBulk(PaymentBulkDeleteDT bulkDeleteDT) {
    return endpoints.cancelSignedPayments(bulkDeleteDT);
  }

  public Observable listPaymentsByDate(
      String sortBy,
      String sortAscDesc,
      String payerId,
      String payerName,
      String payerPhone,
      List statuses,
      Double minAmount,
      Double maxAmount,
      String startTime,
      String endTime,
      Integer page,
      Integer size,
      List types) {
    return endpoints.getPaymentsForCancellation(sortBy, sortAscDesc, payerId, payerName, payerPhone, statuses,
        minAmount, maxAmount, startTime, endTime, page, size, types);
  }

  public Observable listPaymentsByStatus(
      String sortBy,
      String sortAscDesc,
      String payerId,
      String payerName,
      String payerPhone,
      List statuses,
      Double minAmount,
      Double maxAmount,
      String startTime,
      String endTime,
      Integer page,
      Integer size,
      List types) {
    return endpoints.getPaymentsForAuthorization(sortBy, sortAscDesc, payerId, payerName, payerPhone, statuses,
        minAmount, maxAmount, startTime, endTime, page, size, types);
  }

  public Observable listPaymentsByType(
      String sortBy,
      String sortAscDesc,
      String payerId,
      String payerName,
      String payerPhone,
      List statuses,
      Double minAmount,
      Double maxAmount,
      String startTime,
      String endTime,
      Integer page,
      Integer size,
      List types) {
    return endpoints.getPaidPayments(sortBy, sortAscDesc, payerId, payerName, payerPhone, statuses,
        minAmount, maxAmount, startTime, endTime, page, size, types);
  }

  public Observable listPaymentsByAccount(
      String sortBy,
      String sortAscDesc,
      String payerId,
      String payerName,
      String payerPhone,
      List statuses,
      Double minAmount,
      Double maxAmount,
      String startTime,
      String endTime,
      Integer page,
      Integer size,
      List types) {
    return endpoints.getPaymentsForUpdate(sortBy, sortAscDesc, payerId, payerName, payerPhone, statuses,
        minAmount, maxAmount, startTime, endTime, page, size, types);
  }

  public Observable listPaymentsByBranch(
      String sortBy,
      String sortAscDesc,
      String payerId,
      String payerName,
      String payerPhone,
      List statuses,
      Double minAmount,
      Double maxAmount,
      String startTime,
      String endTime,
      Integer page,
      Integer size,
      List types) {
    return endpoints.getUnpaidPayments(sortBy, sortAscDesc, payerId, payerName, payerPhone, statuses,
        minAmount, maxAmount, startTime, endTime, page, size, types);
  }

  public Observable listPaymentsByCurrency(
      String sortBy,
      String sortAscDesc,
      String payerId,
      String payerName,
      String payerPhone,
      List statuses,
      Double minAmount,
      Double maxAmount,
      String startTime,
      String endTime,
      Integer page,
      Integer size,
      List types) {
    return endpoints.getPendingPayments(sortBy, sortAscDesc, payerId, payerName, payerPhone, statuses,
        minAmount, maxAmount, startTime, endTime, page, size, types);
  }

  public Observable listPaymentsByAmount(
      String sortBy,
      String sortAscDesc,
      String payerId,
      String payerName,
      String payerPhone,
      List statuses,
      Double minAmount,
      Double maxAmount,
      String startTime,
      String endTime,
      Integer page,
      Integer size,
      List types) {
    return endpoints.getPaymentsForSigning(sortBy, sortAscDesc, payerId, payerName, payerPhone, statuses,
        minAmount, maxAmount, startTime, endTime, page, size, types);
  }

  public Observable listPaymentsByState(
      String sortBy,
      String sortAscDesc,
      String payerId,
      String payerName,
      String payerPhone,
      List statuses,
      Double minAmount,
      Double maxAmount,
      String startTime,
      String endTime,
      Integer page,
      Integer size,
      List types) {
    return endpoints.getPaymentsForDocumentationCheck(sortBy, sortAscDesc, payerId, payerName, payerPhone, statuses,
        minAmount, maxAmount, startTime, endTime, page, size, types);
  }

  public Observable listPaymentsByRange(
      String sortBy,
      String sortAscDesc,
      String payerId,
      String payerName,
      String payerPhone,
      List statuses,
      Double minAmount,
      Double maxAmount,
      String startTime,
      String endTime,
      Integer page,
      Integer size,
      List types) {
    return endpoints.getPaymentsForSigningCancellation(sortBy, sortAscDesc, payerId, payerName, payerPhone, statuses,
        minAmount, maxAmount, startTime, endTime, page, size, types);
  }

  public Observable listPaymentsByOwner(
      String sortBy,
      String sortAscDesc,
      String payerId,
      String payerName,
      String payerPhone,
      List statuses,
      Double minAmount,
      Double maxAmount,
      String startTime,
      String endTime,
      Integer page,
      Integer size,
      List types) {
    return endpoints.getCanceledPayments(sortBy, sortAscDesc, payerId, payerName, payerPhone, statuses,
        minAmount, maxAmount, startTime, endTime, page, size, types);
  }

  public Observable listPaymentsByCategory(
      String sortBy,
      String sortAscDesc,
      String payerId,
      String payerName,
      String payerPhone,
      List statuses,
      Double minAmount,
      Double maxAmount,
      String startTime,
      String endTime,
      Integer page,
      Integer size,
      List types) {
    return endpoints.getPaymentsForVerificationCancellation(sortBy, sortAscDesc, payerId, payerName, payerPhone, statuses,
        minAmount, maxAmount, startTime, endTime, page, size, types);
  }

  /**
   * Forwards to queryPayments, so it behaves exactly like queryPayments.
   */
  public Observable listPaymentsByFilter(
      String sortBy,
      String sortAscDesc,
      String payerId,
      String payerName,
      String payerPhone,
      List statuses,
      Double minAmount,
      Double maxAmount,
      String startTime,
      String endTime,
      Integer page,
      Integer size,
      List types) {
    return endpoints.getPaymentsForVerification(sortBy, sortAscDesc, payerId, payerName, payerPhone, statuses,
        minAmount, maxAmount, startTime, endTime, page, size, types);
  }

  /**
   * Forwards to the same endpoint as listPaymentsByDate.
   */
  public Observable listPaymentsByDueDate(
      String sortBy,
      String sortAscDesc,
      String payerId,
      String payerName,
      String payerPhone,
      List statuses,
      Double minAmount,
      Double maxAmount,
      String startTime,
      String endTime,
      Integer page,
      Integer size,
      List types) {
    return endpoints.getPaymentsForCancellation(sortBy, sortAscDesc, payerId, payerName, payerPhone, statuses,
        minAmount, maxAmount, startTime, endTime, page, size, types);
  }

  /**
   * Forwards to the same endpoint as listPaymentsByStatus.
   */
  public Observable listPaymentsByReference(
      String sortBy,
      String sortAscDesc,
      String payerId,
      String payerName,
      String payerPhone,
      List statuses,
      Double minAmount,
      Double maxAmount,
      String startTime,
      String endTime,
      Integer page,
      Integer size,
      List types) {
    return endpoints.getPaymentsForAuthorization(sortBy, sortAscDesc, payerId, payerName, payerPhone, statuses,
        minAmount, maxAmount, startTime, endTime, page, size, types);
  }

  /**
   * Forwards to the same endpoint as listPaymentsByType.
   */
  public Observable listPaymentsByChannel(
      String sortBy,
      String sortAscDesc,
      String payerId,
      String payerName,
      String payerPhone,
      List statuses,
      Double minAmount,
      Double maxAmount,
      String startTime,
      String endTime,
      Integer page,
      Integer size,
      List types) {
    return endpoints.getPaidPayments(sortBy, sortAscDesc, payerId, payerName, payerPhone, statuses,
        minAmount, maxAmount, startTime, endTime, page, size, types);
  }

  /**
   * Forwards to the same endpoint as listPaymentsByAccount.
   */
  public Observable listPaymentsByPayee(
      String sortBy,
      String sortAscDesc,
      String payerId,
      String payerName,
      String payerPhone,
      List statuses,
      Double minAmount,
      Double maxAmount,
      String startTime,
      String endTime,
      Integer page,
      Integer size,
      List types) {
    return endpoints.getPaymentsForUpdate(sortBy, sortAscDesc, payerId, payerName, payerPhone, statuses,
        minAmount, maxAmount, startTime, endTime, page, size, types);
  }

  /**
   * Forwards to the same endpoint as listPaymentsByBranch.
   */
  public Observable listPaymentsByPeriod(
      String sortBy,
      String sortAscDesc,
      String payerId,
      String payerName,
      String payerPhone,
      List statuses,
      Double minAmount,
      Double maxAmount,
      String startTime,
      String endTime,
      Integer page,
      Integer size,
      List types) {
    return endpoints.getUnpaidPayments(sortBy, sortAscDesc, payerId, payerName, payerPhone, statuses,
        minAmount, maxAmount, startTime, endTime, page, size, types);
  }

  /**
   * Forwards to the same endpoint as listPaymentsByCurrency.
   */
  public Observable listPaymentsByTag(
      String sortBy,
      String sortAscDesc,
      String payerId,
      String payerName,
      String payerPhone,
      List statuses,
      Double minAmount,
      Double maxAmount,
      String startTime,
      String endTime,
      Integer page,
      Integer size,
      List types) {
    return endpoints.getPendingPayments(sortBy, sortAscDesc, payerId, payerName, payerPhone, statuses,
        minAmount, maxAmount, startTime, endTime, page, size, types);
  }

  /**
   * Forwards to the same endpoint as listPaymentsByAmount.
   */
  public Observable listPaymentsByNote(
      String sortBy,
      String sortAscDesc,
      String payerId,
      String payerName,
      String payerPhone,
      List statuses,
      Double minAmount,
      Double maxAmount,
      String startTime,
      String endTime,
      Integer page,
      Integer size,
      List types) {
    return endpoints.getPaymentsForSigning(sortBy, sortAscDesc, payerId, payerName, payerPhone, statuses,
        minAmount, maxAmount, startTime, endTime, page, size, types);
  }

  /**
   * Forwards to the same endpoint as listPaymentsByState.
   */
  public Observable listPaymentsByProject(
      String sortBy,
      String sortAscDesc,
      String payerId,
      String payerName,
      String payerPhone,
      List statuses,
      Double minAmount,
      Double maxAmount,
      String startTime,
      String endTime,
      Integer page,
      Integer size,
      List types) {
    return endpoints.getPaymentsForDocumentationCheck(sortBy, sortAscDesc, payerId, payerName, payerPhone, statuses,
        minAmount, maxAmount, startTime, endTime, page, size, types);
  }

  /**
   * Forwards to the same endpoint as listPaymentsByRange.
   */
  public Observable listPaymentsByCost(
      String sortBy,
      String sortAscDesc,
      String payerId,
      String payerName,
      String payerPhone,
      List statuses,
      Double minAmount,
      Double maxAmount,
      String startTime,
      String endTime,
      Integer page,
      Integer size,
      List types) {
    return endpoints.getPaymentsForSigningCancellation(sortBy, sortAscDesc, payerId, payerName, payerPhone, statuses,
        minAmount, maxAmount, startTime, endTime, page, size, types);
  }

  /**
   * Forwards to the same endpoint as listPaymentsByOwner.
   */
  public Observable listPaymentsByYear(
      String sortBy,
      String sortAscDesc,
      String payerId,
      String payerName,
      String payerPhone,
      List statuses,
      Double minAmount,
      Double maxAmount,
      String startTime,
      String endTime,
      Integer page,
      Integer size,
      List types) {
    return endpoints.getCanceledPayments(sortBy, sortAscDesc, payerId, payerName, payerPhone, statuses,
        minAmount, maxAmount, startTime, endTime, page, size, types);
  }

  /**
   * Forwards to the same endpoint as listPaymentsByCategory.
   */
  public Observable listPaymentsByMonth(
      String sortBy,
      String sortAscDesc,
      String payerId,
      String payerName,
      String payerPhone,
      List statuses,
      Double minAmount,
      Double maxAmount,
      String startTime,
      String endTime,
      Integer page,
      Integer size,
      List types) {
    return endpoints.getPaymentsForVerificationCancellation(sortBy, sortAscDesc, payerId, payerName, payerPhone, statuses,
        minAmount, maxAmount, startTime, endTime, page, size, types);
  }
}
