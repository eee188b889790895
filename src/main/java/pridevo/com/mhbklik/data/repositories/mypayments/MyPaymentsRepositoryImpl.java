/*
 * Implements MyPaymentsRepository by handing every call straight to the injected
 * MyPaymentsDataSourceImpl, with arguments in their declared order. It wraps the returned
 * Observable, Single or Completable in scheduler switches. The data source method is invoked at
 * once on the caller's thread when a repository method runs; only the subscription moves to an io
 * thread, and emissions come back on the Android main thread. No state is kept besides the data
 * source, so calls are independent and can be made in any order.
 */
package pridevo.com.mhbklik.data.repositories.mypayments;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import pridevo.com.mhbklik.data.models.aa_dt.PaymentBulkDeleteDT;
import pridevo.com.mhbklik.data.models.aa_dt.PaymentBulkUpdateCurrencyDateDT;
import pridevo.com.mhbklik.data.models.aa_dt.PaymentBulkUpdateDT;
import pridevo.com.mhbklik.data.repositories.mypayments.datasource.MyPaymentsDataSourceImpl;

/**
 * Every method is a direct pass-through that only adds threading: subscribeOn Schedulers.io() and
 * observeOn the Android main thread. Keep the subscribe-side call before the observe-side call so
 * results reach the main thread.
 */
public class MyPaymentsRepositoryImpl implements MyPaymentsRepository {

    /**
     * The constructor sets this once and every method reads it; if it is null, each method throws
     * NullPointerException when called, before any Rx chain exists.
     */
    MyPaymentsDataSourceImpl dataSource;

    /**
     * Takes the data source directly; schedulers are chosen in each method rather than injected,
     * so this constructor cannot swap them.
     */
    public MyPaymentsRepositoryImpl(MyPaymentsDataSourceImpl dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Pending listing forwards all thirteen filters to listPaymentsByTag untouched. For example,
     * page 0, size 20 and a null paymentAmountFrom reach the data source as 0, 20 and null,
     * because no defaults are applied.
     */
    @Override
    public Observable getPendingPayments(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List<String> sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer size, List<String> sort) {
        return dataSource.listPaymentsByTag(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers, paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, size, sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Scheduled listing goes through listPaymentsByCost. paymentDateFrom and paymentDateTo are
     * adjacent Strings, so a call site that swaps them still compiles, and the values pass on as
     * given.
     */
    @Override
    public Observable getScheduledPayments(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List<String> sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer size, List<String> sort) {
        return dataSource.listPaymentsByCost(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers, paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, size, sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Overdue listing uses listPaymentsByFilter. If the data source emits an error, observeOn
     * delivers onError on the main thread too, so subscriber error handling runs there.
     */
    @Override
    public Observable getOverduePayments(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List<String> sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer size, List<String> sort) {
        return dataSource.listPaymentsByFilter(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers, paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, size, sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Paid listing uses listPaymentsByType. paymentType and debitNumber are neighbouring String
     * parameters forwarded by position, so their order must match the data source signature.
     */
    @Override
    public Observable getPaidPayments(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List<String> sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer size, List<String> sort) {
        return dataSource.listPaymentsByType(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers, paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, size, sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Cancelled listing uses listPaymentsByYear. A new chain is built on every call, so two calls
     * with the same filters produce two independent upstream subscriptions.
     */
    @Override
    public Observable getCancelledPayments(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List<String> sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer size, List<String> sort) {
        return dataSource.listPaymentsByYear(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers, paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, size, sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The summary is a Single, so the main-thread subscriber gets exactly one success value or one
     * error; getPaymentsSummary receives no filters.
     */
    @Override
    public Single getPaymentSummary() {
        return dataSource.getPaymentsSummary()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Passes the same entity reference to submitPaymentsUpdate without validating it; the Single
     * result reaches subscribers on the main thread.
     */
    @Override
    public Single updatePayments(PaymentBulkUpdateDT entity) {
        return dataSource.submitPaymentsUpdate(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Currency-date updates return a Completable from updatePaymentsCurrencyDate; observeOn moves
     * onComplete and onError to the main thread, and no value is emitted.
     */
    @Override
    public Completable updateCurrencyDate(PaymentBulkUpdateCurrencyDateDT entity) {
        return dataSource.updatePaymentsCurrencyDate(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * deletePayments goes to removePaymentsBulk, not deletePaymentsBulk, which backs
     * deleteScheduledPayments; keep these pairings when changing either method.
     */
    @Override
    public Single deletePayments(PaymentBulkDeleteDT entity) {
        return dataSource.removePaymentsBulk(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * deleteScheduledPayments uses deletePaymentsBulk with the same PaymentBulkDeleteDT argument
     * type as deletePayments and removePayments; only the data source call differs.
     */
    @Override
    public Single deleteScheduledPayments(PaymentBulkDeleteDT entity) {
        return dataSource.deletePaymentsBulk(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Recurring listing uses listPaymentsByPayee. The dataSource call itself runs synchronously on
     * the caller's thread; subscribeOn only changes where the returned Observable is subscribed.
     */
    @Override
    public Observable getRecurringPayments(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List<String> sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer size, List<String> sort) {
        return dataSource.listPaymentsByPayee(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers, paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, size, sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * History uses listPaymentsByOwner. In RxJava, a subscribeOn nearer the source wins, so if
     * listPaymentsByOwner already applies its own, Schedulers.io() here does not decide the
     * subscription thread.
     */
    @Override
    public Observable getPaymentHistory(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List<String> sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer size, List<String> sort) {
        return dataSource.listPaymentsByOwner(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers, paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, size, sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Upcoming listing uses listPaymentsByBranch; sourceAccountNumbers is forwarded as the same
     * List reference, so null or an empty list is passed on unchanged.
     */
    @Override
    public Observable getUpcomingPayments(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List<String> sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer size, List<String> sort) {
        return dataSource.listPaymentsByBranch(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers, paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, size, sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Failed listing uses listPaymentsByCurrency, whereas getPaymentsByCurrency uses
     * listPaymentsByNote; look here when tracing the currency query.
     */
    @Override
    public Observable getFailedPayments(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List<String> sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer size, List<String> sort) {
        return dataSource.listPaymentsByCurrency(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers, paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, size, sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Status updates go through applyPaymentsUpdate, one of three calls sharing
     * PaymentBulkUpdateDT; the repository method chosen alone decides which data source call runs.
     */
    @Override
    public Single updatePaymentStatus(PaymentBulkUpdateDT entity) {
        return dataSource.applyPaymentsUpdate(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Refunded listing uses listPaymentsByReference. Because the return type is a raw Observable,
     * the compiler checks no element type, and items reach subscribers as Object on the main
     * thread.
     */
    @Override
    public Observable getRefundedPayments(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List<String> sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer size, List<String> sort) {
        return dataSource.listPaymentsByReference(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers, paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, size, sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Date updates use updatePaymentsBulk with the shared PaymentBulkUpdateDT; the Single result
     * is passed to the main thread unchanged.
     */
    @Override
    public Single updatePaymentDates(PaymentBulkUpdateDT entity) {
        return dataSource.updatePaymentsBulk(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Disputed listing uses listPaymentsByPeriod, while getPaymentsByPeriod uses
     * listPaymentsByRange, so different methods reach the two period-like queries.
     */
    @Override
    public Observable getDisputedPayments(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List<String> sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer size, List<String> sort) {
        return dataSource.listPaymentsByPeriod(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers, paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, size, sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * removePayments maps to cancelPaymentsBulk. The three delete-style methods differ only in
     * this data source call and share threading and argument type.
     */
    @Override
    public Single removePayments(PaymentBulkDeleteDT entity) {
        return dataSource.cancelPaymentsBulk(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Archived listing uses listPaymentsByCategory; getPaymentsByCategory reaches
     * listPaymentsByMonth instead.
     */
    @Override
    public Observable getArchivedPayments(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List<String> sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer size, List<String> sort) {
        return dataSource.listPaymentsByCategory(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers, paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, size, sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Draft listing uses listPaymentsByAccount; the account-named getPaymentsByAccount goes
     * through queryPayments.
     */
    @Override
    public Observable getDraftPayments(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List<String> sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer size, List<String> sort) {
        return dataSource.listPaymentsByAccount(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers, paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, size, sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Processing listing uses listPaymentsByChannel. AndroidSchedulers.mainThread() needs the
     * Android main looper, so a plain JVM test of this chain must override that scheduler, for
     * example through RxAndroidPlugins.
     */
    @Override
    public Observable getProcessingPayments(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List<String> sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer size, List<String> sort) {
        return dataSource.listPaymentsByChannel(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers, paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, size, sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Approved listing uses listPaymentsByStatus, and getOnHoldPayments uses the similarly named
     * listPaymentsByState; they are separate data source calls.
     */
    @Override
    public Observable getApprovedPayments(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List<String> sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer size, List<String> sort) {
        return dataSource.listPaymentsByStatus(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers, paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, size, sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Rejected listing uses listPaymentsByDate. The date strings are forwarded unparsed, so their
     * format is whatever the caller supplies.
     */
    @Override
    public Observable getRejectedPayments(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List<String> sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer size, List<String> sort) {
        return dataSource.listPaymentsByDate(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers, paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, size, sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * On-hold listing uses listPaymentsByState; sort is forwarded as the caller's list, so its
     * entries and their order reach the data source as given.
     */
    @Override
    public Observable getOnHoldPayments(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List<String> sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer size, List<String> sort) {
        return dataSource.listPaymentsByState(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers, paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, size, sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Expired listing uses listPaymentsByDueDate. No date is computed here, so expiry rests
     * entirely on that data source call and the filters passed.
     */
    @Override
    public Observable getExpiredPayments(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List<String> sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer size, List<String> sort) {
        return dataSource.listPaymentsByDueDate(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers, paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, size, sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Category listing uses listPaymentsByMonth. The boxed amount bounds keep null distinct from
     * 0.0, so a null paymentAmountTo does not become an upper limit of zero on the way through.
     */
    @Override
    public Observable getPaymentsByCategory(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List<String> sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer size, List<String> sort) {
        return dataSource.listPaymentsByMonth(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers, paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, size, sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Account listing uses queryPayments, the one data source list call in this class not named
     * listPaymentsBy, with the same thirteen arguments.
     */
    @Override
    public Observable getPaymentsByAccount(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List<String> sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer size, List<String> sort) {
        return dataSource.queryPayments(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers, paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, size, sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Vendor listing uses listPaymentsByAmount. paymentAmountFrom and paymentAmountTo, for example
     * 10.0 and 500.0, reach it unchanged, with no check that the lower bound is smaller.
     */
    @Override
    public Observable getPaymentsByVendor(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List<String> sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer size, List<String> sort) {
        return dataSource.listPaymentsByAmount(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers, paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, size, sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Period listing uses listPaymentsByRange, with paymentDateFrom and paymentDateTo forwarded as
     * the range strings without comparison or parsing.
     */
    @Override
    public Observable getPaymentsByPeriod(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List<String> sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer size, List<String> sort) {
        return dataSource.listPaymentsByRange(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers, paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, size, sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Currency listing uses listPaymentsByNote; the argument list carries no currency value, so
     * any currency selection lies in that data source call.
     */
    @Override
    public Observable getPaymentsByCurrency(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List<String> sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer size, List<String> sort) {
        return dataSource.listPaymentsByNote(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers, paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, size, sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * As with every list method here, a null page, size or sort from the caller stays null when it
     * reaches the data source.
     */
    @Override
    public Observable getPaymentsByPayee(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List<String> sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer size, List<String> sort) {
        // Payee listing uses listPaymentsByProject, and debitNumber is passed in the same position
        // as in every other call.
        return dataSource.listPaymentsByProject(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers, paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, size, sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
