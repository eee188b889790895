/*
 * Forwards payment queries and bulk payment actions to GeneralEndpoints, one endpoint call per
 * method, and returns that call's raw RxJava Observable, Single or Completable unchanged. The only
 * state is the endpoints reference, which the constructor sets and every method reads. Each of the
 * twenty-four list methods, queryPayments included, passes the same thirteen filter and paging
 * arguments, in the same order, to one of twelve endpoint list calls, so each endpoint is reached
 * by exactly two methods. No scheduler is applied here, so threading is left to whoever
 * subscribes, and no argument is checked or altered.
 */
package pridevo.com.mhbklik.data.repositories.mypayments.datasource;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import pridevo.com.mhbklik.data.models.aa_dt.PaymentBulkDeleteDT;
import pridevo.com.mhbklik.data.models.aa_dt.PaymentBulkUpdateCurrencyDateDT;
import pridevo.com.mhbklik.data.models.aa_dt.PaymentBulkUpdateDT;
import pridevo.com.mhbklik.data.network.GeneralEndpoints;

public class MyPaymentsDataSourceImpl {

  /**
   * Set once by the constructor and never replaced. A null passed in is not caught there, so it
   * surfaces as a NullPointerException on the first method call.
   */
  GeneralEndpoints endpoints;

  public MyPaymentsDataSourceImpl(GeneralEndpoints endpoints) {
    this.endpoints = endpoints;
  }

  /**
   * The filters are boxed types, so any of them can be null, and they pass through without checks.
   * For example, paymentAmountFrom 500.0 with paymentAmountTo 100.0, or a negative page, reaches
   * the endpoint exactly as given. listPaymentsByFilter makes the identical call.
   */
  public Observable queryPayments(
      String id,
      String recipientName,
      String destinationAccountNumber,
      String paymentDateFrom,
      String paymentDateTo,
      List sourceAccountNumbers,
      Double paymentAmountFrom,
      Double paymentAmountTo,
      String paymentType,
      String debitNumber,
      Integer page,
      Integer size,
      List sort) {
    return endpoints.getPaymentsForVerification(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers, paymentAmountFrom,
        paymentAmountTo, paymentType, debitNumber, page, size, sort);
  }

  /**
   * Takes no arguments, so the statistics are not narrowed by any of the list filters. The Single
   * yields one result or an error.
   */
  public Single getPaymentsSummary() {
    return endpoints.getPaymentStatistics();
  }

  /**
   * deletePaymentsBulk, removePaymentsBulk and cancelPaymentsBulk all accept PaymentBulkDeleteDT
   * but go to different endpoints: discardPayments, cancelVerifyPayments and cancelSignedPayments.
   * Choosing the method alone decides which server action is requested.
   */
  public Single deletePaymentsBulk(PaymentBulkDeleteDT bulkDeleteDT) {
    return endpoints.discardPayments(bulkDeleteDT);
  }

  /**
   * The three methods taking PaymentBulkUpdateDT split the same way: this one calls
   * initiateSignPayments, submitPaymentsUpdate calls initiateVerifyPayments and
   * applyPaymentsUpdate calls initiateAuthorizePayments. Each passes the payload unchanged.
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
   * Unlike the other bulk calls, this returns a Completable, so a subscriber gets only completion
   * or an error, with no response value to read.
   */
  public Completable updatePaymentsCurrencyDate(PaymentBulkUpdateCurrencyDateDT bulkUpdateDT) {
    return endpoints.updatePaymentCurrencyDate(bulkUpdateDT);
  }

  /**
   * Takes the same payload type as deletePaymentsBulk and only the endpoint differs, so an object
   * built for one flow and passed to the other is not caught here.
   */
  public Single cancelPaymentsBulk(PaymentBulkDeleteDT bulkDeleteDT) {
    return endpoints.cancelSignedPayments(bulkDeleteDT);
  }

  /**
   * Adds no filtering of its own: every argument goes unchanged to getPaymentsForCancellation, the
   * same call listPaymentsByDueDate makes.
   */
  public Observable listPaymentsByDate(
      String id,
      String recipientName,
      String destinationAccountNumber,
      String paymentDateFrom,
      String paymentDateTo,
      List sourceAccountNumbers,
      Double paymentAmountFrom,
      Double paymentAmountTo,
      String paymentType,
      String debitNumber,
      Integer page,
      Integer size,
      List sort) {
    return endpoints.getPaymentsForCancellation(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers,
        paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, size, sort);
  }

  /**
   * Takes no status argument of its own; the shared filters go unchanged to
   * getPaymentsForAuthorization, as in listPaymentsByReference.
   */
  public Observable listPaymentsByStatus(
      String id,
      String recipientName,
      String destinationAccountNumber,
      String paymentDateFrom,
      String paymentDateTo,
      List sourceAccountNumbers,
      Double paymentAmountFrom,
      Double paymentAmountTo,
      String paymentType,
      String debitNumber,
      Integer page,
      Integer size,
      List sort) {
    return endpoints.getPaymentsForAuthorization(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers,
        paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, size, sort);
  }

  /**
   * paymentType is forwarded like every other filter, with no extra type handling. The target is
   * getPaidPayments, which listPaymentsByChannel also reaches.
   */
  public Observable listPaymentsByType(
      String id,
      String recipientName,
      String destinationAccountNumber,
      String paymentDateFrom,
      String paymentDateTo,
      List sourceAccountNumbers,
      Double paymentAmountFrom,
      Double paymentAmountTo,
      String paymentType,
      String debitNumber,
      Integer page,
      Integer size,
      List sort) {
    return endpoints.getPaidPayments(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers,
        paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, size, sort);
  }

  /**
   * Contains no account-specific logic: sourceAccountNumbers and destinationAccountNumber pass
   * through with the rest to getPaymentsForUpdate, the same endpoint listPaymentsByPayee uses.
   */
  public Observable listPaymentsByAccount(
      String id,
      String recipientName,
      String destinationAccountNumber,
      String paymentDateFrom,
      String paymentDateTo,
      List sourceAccountNumbers,
      Double paymentAmountFrom,
      Double paymentAmountTo,
      String paymentType,
      String debitNumber,
      Integer page,
      Integer size,
      List sort) {
    return endpoints.getPaymentsForUpdate(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers,
        paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, size, sort);
  }

  /**
   * Forwards to getUnpaidPayments, and listPaymentsByPeriod makes the identical call, so a change
   * to that endpoint's parameters must be mirrored in both.
   */
  public Observable listPaymentsByBranch(
      String id,
      String recipientName,
      String destinationAccountNumber,
      String paymentDateFrom,
      String paymentDateTo,
      List sourceAccountNumbers,
      Double paymentAmountFrom,
      Double paymentAmountTo,
      String paymentType,
      String debitNumber,
      Integer page,
      Integer size,
      List sort) {
    return endpoints.getUnpaidPayments(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers,
        paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, size, sort);
  }

  /**
   * Takes no currency argument; the shared filters go unchanged to getPendingPayments, which
   * listPaymentsByTag also calls.
   */
  public Observable listPaymentsByCurrency(
      String id,
      String recipientName,
      String destinationAccountNumber,
      String paymentDateFrom,
      String paymentDateTo,
      List sourceAccountNumbers,
      Double paymentAmountFrom,
      Double paymentAmountTo,
      String paymentType,
      String debitNumber,
      Integer page,
      Integer size,
      List sort) {
    return endpoints.getPendingPayments(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers,
        paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, size, sort);
  }

  /**
   * paymentAmountFrom and paymentAmountTo pass through as given, null included. The call is
   * getPaymentsForSigning, shared with listPaymentsByNote.
   */
  public Observable listPaymentsByAmount(
      String id,
      String recipientName,
      String destinationAccountNumber,
      String paymentDateFrom,
      String paymentDateTo,
      List sourceAccountNumbers,
      Double paymentAmountFrom,
      Double paymentAmountTo,
      String paymentType,
      String debitNumber,
      Integer page,
      Integer size,
      List sort) {
    return endpoints.getPaymentsForSigning(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers,
        paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, size, sort);
  }

  /**
   * Routes the shared filters to getPaymentsForDocumentationCheck; listPaymentsByProject is the
   * other method that reaches it.
   */
  public Observable listPaymentsByState(
      String id,
      String recipientName,
      String destinationAccountNumber,
      String paymentDateFrom,
      String paymentDateTo,
      List sourceAccountNumbers,
      Double paymentAmountFrom,
      Double paymentAmountTo,
      String paymentType,
      String debitNumber,
      Integer page,
      Integer size,
      List sort) {
    return endpoints.getPaymentsForDocumentationCheck(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers,
        paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, size, sort);
  }

  /**
   * Forwards to getPaymentsForSigningCancellation without checking the date or amount ranges;
   * listPaymentsByCost issues the same call.
   */
  public Observable listPaymentsByRange(
      String id,
      String recipientName,
      String destinationAccountNumber,
      String paymentDateFrom,
      String paymentDateTo,
      List sourceAccountNumbers,
      Double paymentAmountFrom,
      Double paymentAmountTo,
      String paymentType,
      String debitNumber,
      Integer page,
      Integer size,
      List sort) {
    return endpoints.getPaymentsForSigningCancellation(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers,
        paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, size, sort);
  }

  /**
   * Sends the shared filters to getCanceledPayments, which listPaymentsByYear also uses; no owner
   * argument is taken.
   */
  public Observable listPaymentsByOwner(
      String id,
      String recipientName,
      String destinationAccountNumber,
      String paymentDateFrom,
      String paymentDateTo,
      List sourceAccountNumbers,
      Double paymentAmountFrom,
      Double paymentAmountTo,
      String paymentType,
      String debitNumber,
      Integer page,
      Integer size,
      List sort) {
    return endpoints.getCanceledPayments(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers,
        paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, size, sort);
  }

  /**
   * Goes to getPaymentsForVerificationCancellation, the endpoint listPaymentsByMonth also calls,
   * with every argument in its declared order.
   */
  public Observable listPaymentsByCategory(
      String id,
      String recipientName,
      String destinationAccountNumber,
      String paymentDateFrom,
      String paymentDateTo,
      List sourceAccountNumbers,
      Double paymentAmountFrom,
      Double paymentAmountTo,
      String paymentType,
      String debitNumber,
      Integer page,
      Integer size,
      List sort) {
    return endpoints.getPaymentsForVerificationCancellation(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers,
        paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, size, sort);
  }

  /**
   * Matches queryPayments exactly: both call getPaymentsForVerification with the same arguments in
   * the same order, so as the code stands the two are interchangeable.
   */
  public Observable listPaymentsByFilter(
      String id,
      String recipientName,
      String destinationAccountNumber,
      String paymentDateFrom,
      String paymentDateTo,
      List sourceAccountNumbers,
      Double paymentAmountFrom,
      Double paymentAmountTo,
      String paymentType,
      String debitNumber,
      Integer page,
      Integer size,
      List sort) {
    return endpoints.getPaymentsForVerification(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers,
        paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, size, sort);
  }

  /**
   * Makes the same call as listPaymentsByDate, to getPaymentsForCancellation; paymentDateFrom and
   * paymentDateTo are forwarded like any other filter.
   */
  public Observable listPaymentsByDueDate(
      String id,
      String recipientName,
      String destinationAccountNumber,
      String paymentDateFrom,
      String paymentDateTo,
      List sourceAccountNumbers,
      Double paymentAmountFrom,
      Double paymentAmountTo,
      String paymentType,
      String debitNumber,
      Integer page,
      Integer size,
      List sort) {
    return endpoints.getPaymentsForCancellation(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers,
        paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, size, sort);
  }

  /**
   * Makes the same call as listPaymentsByStatus, to getPaymentsForAuthorization, and adds no
   * reference argument.
   */
  public Observable listPaymentsByReference(
      String id,
      String recipientName,
      String destinationAccountNumber,
      String paymentDateFrom,
      String paymentDateTo,
      List sourceAccountNumbers,
      Double paymentAmountFrom,
      Double paymentAmountTo,
      String paymentType,
      String debitNumber,
      Integer page,
      Integer size,
      List sort) {
    return endpoints.getPaymentsForAuthorization(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers,
        paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, size, sort);
  }

  /**
   * Makes the same call as listPaymentsByType, to getPaidPayments.
   */
  public Observable listPaymentsByChannel(
      String id,
      String recipientName,
      String destinationAccountNumber,
      String paymentDateFrom,
      String paymentDateTo,
      List sourceAccountNumbers,
      Double paymentAmountFrom,
      Double paymentAmountTo,
      String paymentType,
      String debitNumber,
      Integer page,
      Integer size,
      List sort) {
    return endpoints.getPaidPayments(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers,
        paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, size, sort);
  }

  /**
   * Makes the same call as listPaymentsByAccount, to getPaymentsForUpdate; recipientName is
   * forwarded unchanged like the other filters.
   */
  public Observable listPaymentsByPayee(
      String id,
      String recipientName,
      String destinationAccountNumber,
      String paymentDateFrom,
      String paymentDateTo,
      List sourceAccountNumbers,
      Double paymentAmountFrom,
      Double paymentAmountTo,
      String paymentType,
      String debitNumber,
      Integer page,
      Integer size,
      List sort) {
    return endpoints.getPaymentsForUpdate(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers,
        paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, size, sort);
  }

  /**
   * Makes the same call as listPaymentsByBranch, to getUnpaidPayments. No period is computed here;
   * paymentDateFrom and paymentDateTo go as passed.
   */
  public Observable listPaymentsByPeriod(
      String id,
      String recipientName,
      String destinationAccountNumber,
      String paymentDateFrom,
      String paymentDateTo,
      List sourceAccountNumbers,
      Double paymentAmountFrom,
      Double paymentAmountTo,
      String paymentType,
      String debitNumber,
      Integer page,
      Integer size,
      List sort) {
    return endpoints.getUnpaidPayments(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers,
        paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, size, sort);
  }

  /**
   * Makes the same call as listPaymentsByCurrency, to getPendingPayments.
   */
  public Observable listPaymentsByTag(
      String id,
      String recipientName,
      String destinationAccountNumber,
      String paymentDateFrom,
      String paymentDateTo,
      List sourceAccountNumbers,
      Double paymentAmountFrom,
      Double paymentAmountTo,
      String paymentType,
      String debitNumber,
      Integer page,
      Integer size,
      List sort) {
    return endpoints.getPendingPayments(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers,
        paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, size, sort);
  }

  /**
   * Makes the same call as listPaymentsByAmount, to getPaymentsForSigning.
   */
  public Observable listPaymentsByNote(
      String id,
      String recipientName,
      String destinationAccountNumber,
      String paymentDateFrom,
      String paymentDateTo,
      List sourceAccountNumbers,
      Double paymentAmountFrom,
      Double paymentAmountTo,
      String paymentType,
      String debitNumber,
      Integer page,
      Integer size,
      List sort) {
    return endpoints.getPaymentsForSigning(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers,
        paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, size, sort);
  }

  /**
   * Makes the same call as listPaymentsByState, to getPaymentsForDocumentationCheck.
   */
  public Observable listPaymentsByProject(
      String id,
      String recipientName,
      String destinationAccountNumber,
      String paymentDateFrom,
      String paymentDateTo,
      List sourceAccountNumbers,
      Double paymentAmountFrom,
      Double paymentAmountTo,
      String paymentType,
      String debitNumber,
      Integer page,
      Integer size,
      List sort) {
    return endpoints.getPaymentsForDocumentationCheck(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers,
        paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, size, sort);
  }

  /**
   * Makes the same call as listPaymentsByRange, to getPaymentsForSigningCancellation.
   */
  public Observable listPaymentsByCost(
      String id,
      String recipientName,
      String destinationAccountNumber,
      String paymentDateFrom,
      String paymentDateTo,
      List sourceAccountNumbers,
      Double paymentAmountFrom,
      Double paymentAmountTo,
      String paymentType,
      String debitNumber,
      Integer page,
      Integer size,
      List sort) {
    return endpoints.getPaymentsForSigningCancellation(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers,
        paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, size, sort);
  }

  /**
   * Makes the same call as listPaymentsByOwner, to getCanceledPayments; no year is derived here
   * from the dates or from anything else.
   */
  public Observable listPaymentsByYear(
      String id,
      String recipientName,
      String destinationAccountNumber,
      String paymentDateFrom,
      String paymentDateTo,
      List sourceAccountNumbers,
      Double paymentAmountFrom,
      Double paymentAmountTo,
      String paymentType,
      String debitNumber,
      Integer page,
      Integer size,
      List sort) {
    return endpoints.getCanceledPayments(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers,
        paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, size, sort);
  }

  /**
   * Makes the same call as listPaymentsByCategory, to getPaymentsForVerificationCancellation;
   * page, size and sort pass through untouched.
   */
  public Observable listPaymentsByMonth(
      String id,
      String recipientName,
      String destinationAccountNumber,
      String paymentDateFrom,
      String paymentDateTo,
      List sourceAccountNumbers,
      Double paymentAmountFrom,
      Double paymentAmountTo,
      String paymentType,
      String debitNumber,
      Integer page,
      Integer size,
      List sort) {
    return endpoints.getPaymentsForVerificationCancellation(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers,
        paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, size, sort);
  }
}
