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

    MyPaymentsDataSourceImpl dataSource;

    public MyPaymentsRepositoryImpl(MyPaymentsDataSourceImpl dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public Observable getPendingPayments(String recipientAccountPrimaryIdentifier, String country, String currencyIso, String id, String invoiceNumber, List<String> countries, Double amount, Double amountRange, String note, String projectId, Integer skip, Integer take, List<String> status) {
        // Pending payments come from listPaymentsByTag. The pairing of repository names to data
        // source names is not one to one by meaning, so check the mapping before renaming either
        // side.
        return dataSource.listPaymentsByTag(recipientAccountPrimaryIdentifier, country, currencyIso, id, invoiceNumber, countries, amount, amountRange, note, projectId, skip, take, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable getScheduledPayments(String recipientAccountPrimaryIdentifier, String country, String currencyIso, String id, String invoiceNumber, List<String> countries, Double amount, Double amountRange, String note, String projectId, Integer skip, Integer take, List<String> status) {
        // Scheduled payments map to listPaymentsByCost.
        return dataSource.listPaymentsByCost(recipientAccountPrimaryIdentifier, country, currencyIso, id, invoiceNumber, countries, amount, amountRange, note, projectId, skip, take, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable getOverduePayments(String recipientAccountPrimaryIdentifier, String country, String currencyIso, String id, String invoiceNumber, List<String> countries, Double amount, Double amountRange, String note, String projectId, Integer skip, Integer take, List<String> status) {
        // Overdue payments map to listPaymentsByFilter.
        return dataSource.listPaymentsByFilter(recipientAccountPrimaryIdentifier, country, currencyIso, id, invoiceNumber, countries, amount, amountRange, note, projectId, skip, take, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable getPaidPayments(String recipientAccountPrimaryIdentifier, String country, String currencyIso, String id, String invoiceNumber, List<String> countries, Double amount, Double amountRange, String note, String projectId, Integer skip, Integer take, List<String> status) {
        // Paid payments map to listPaymentsByType.
        return dataSource.listPaymentsByType(recipientAccountPrimaryIdentifier, country, currencyIso, id, invoiceNumber, countries, amount, amountRange, note, projectId, skip, take, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable getCancelledPayments(String recipientAccountPrimaryIdentifier, String country, String currencyIso, String id, String invoiceNumber, List<String> countries, Double amount, Double amountRange, String note, String projectId, Integer skip, Integer take, List<String> status) {
        // Cancelled payments map to listPaymentsByYear.
        return dataSource.listPaymentsByYear(recipientAccountPrimaryIdentifier, country, currencyIso, id, invoiceNumber, countries, amount, amountRange, note, projectId, skip, take, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single getPaymentSummary() {
        return dataSource.getPaymentsSummary()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single updatePayments(PaymentBulkUpdateDT entity) {
        return dataSource.submitPaymentsUpdate(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Completable updateCurrencyDate(PaymentBulkUpdateCurrencyDateDT entity) {
        return dataSource.updatePaymentsCurrencyDate(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single deletePayments(PaymentBulkDeleteDT entity) {
        // deletePayments uses removePaymentsBulk, while deleteScheduledPayments uses
        // deletePaymentsBulk, so the names cross over between layers.
        return dataSource.removePaymentsBulk(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single deleteScheduledPayments(PaymentBulkDeleteDT entity) {
        // Scheduled deletion goes to deletePaymentsBulk, not removePaymentsBulk.
        return dataSource.deletePaymentsBulk(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable getRecurringPayments(String recipientAccountPrimaryIdentifier, String country, String currencyIso, String id, String invoiceNumber, List<String> countries, Double amount, Double amountRange, String note, String projectId, Integer skip, Integer take, List<String> status) {
        // Recurring payments map to listPaymentsByPayee, not to getPaymentsByPayee's target.
        return dataSource.listPaymentsByPayee(recipientAccountPrimaryIdentifier, country, currencyIso, id, invoiceNumber, countries, amount, amountRange, note, projectId, skip, take, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable getPaymentHistory(String recipientAccountPrimaryIdentifier, String country, String currencyIso, String id, String invoiceNumber, List<String> countries, Double amount, Double amountRange, String note, String projectId, Integer skip, Integer take, List<String> status) {
        // History maps to listPaymentsByOwner.
        return dataSource.listPaymentsByOwner(recipientAccountPrimaryIdentifier, country, currencyIso, id, invoiceNumber, countries, amount, amountRange, note, projectId, skip, take, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable getUpcomingPayments(String recipientAccountPrimaryIdentifier, String country, String currencyIso, String id, String invoiceNumber, List<String> countries, Double amount, Double amountRange, String note, String projectId, Integer skip, Integer take, List<String> status) {
        // Upcoming payments map to listPaymentsByBranch.
        return dataSource.listPaymentsByBranch(recipientAccountPrimaryIdentifier, country, currencyIso, id, invoiceNumber, countries, amount, amountRange, note, projectId, skip, take, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable getFailedPayments(String recipientAccountPrimaryIdentifier, String country, String currencyIso, String id, String invoiceNumber, List<String> countries, Double amount, Double amountRange, String note, String projectId, Integer skip, Integer take, List<String> status) {
        // Failed payments map to listPaymentsByCurrency, while getPaymentsByCurrency maps to
        // listPaymentsByNote.
        return dataSource.listPaymentsByCurrency(recipientAccountPrimaryIdentifier, country, currencyIso, id, invoiceNumber, countries, amount, amountRange, note, projectId, skip, take, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single updatePaymentStatus(PaymentBulkUpdateDT entity) {
        // Status updates go to applyPaymentsUpdate, separate from submitPaymentsUpdate and
        // updatePaymentsBulk.
        return dataSource.applyPaymentsUpdate(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable getRefundedPayments(String recipientAccountPrimaryIdentifier, String country, String currencyIso, String id, String invoiceNumber, List<String> countries, Double amount, Double amountRange, String note, String projectId, Integer skip, Integer take, List<String> status) {
        // Refunded payments map to listPaymentsByReference.
        return dataSource.listPaymentsByReference(recipientAccountPrimaryIdentifier, country, currencyIso, id, invoiceNumber, countries, amount, amountRange, note, projectId, skip, take, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single updatePaymentDates(PaymentBulkUpdateDT entity) {
        // Date updates use updatePaymentsBulk with the general PaymentBulkUpdateDT, not the
        // currency-date entity.
        return dataSource.updatePaymentsBulk(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable getDisputedPayments(String recipientAccountPrimaryIdentifier, String country, String currencyIso, String id, String invoiceNumber, List<String> countries, Double amount, Double amountRange, String note, String projectId, Integer skip, Integer take, List<String> status) {
        // Disputed payments map to listPaymentsByPeriod, while getPaymentsByPeriod maps to
        // listPaymentsByRange.
        return dataSource.listPaymentsByPeriod(recipientAccountPrimaryIdentifier, country, currencyIso, id, invoiceNumber, countries, amount, amountRange, note, projectId, skip, take, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single removePayments(PaymentBulkDeleteDT entity) {
        // removePayments maps to cancelPaymentsBulk.
        return dataSource.cancelPaymentsBulk(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable getArchivedPayments(String recipientAccountPrimaryIdentifier, String country, String currencyIso, String id, String invoiceNumber, List<String> countries, Double amount, Double amountRange, String note, String projectId, Integer skip, Integer take, List<String> status) {
        // Archived payments map to listPaymentsByCategory, while getPaymentsByCategory maps to
        // listPaymentsByMonth.
        return dataSource.listPaymentsByCategory(recipientAccountPrimaryIdentifier, country, currencyIso, id, invoiceNumber, countries, amount, amountRange, note, projectId, skip, take, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable getDraftPayments(String recipientAccountPrimaryIdentifier, String country, String currencyIso, String id, String invoiceNumber, List<String> countries, Double amount, Double amountRange, String note, String projectId, Integer skip, Integer take, List<String> status) {
        // Drafts map to listPaymentsByAccount, while getPaymentsByAccount maps to queryPayments.
        return dataSource.listPaymentsByAccount(recipientAccountPrimaryIdentifier, country, currencyIso, id, invoiceNumber, countries, amount, amountRange, note, projectId, skip, take, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable getProcessingPayments(String recipientAccountPrimaryIdentifier, String country, String currencyIso, String id, String invoiceNumber, List<String> countries, Double amount, Double amountRange, String note, String projectId, Integer skip, Integer take, List<String> status) {
        // Processing payments map to listPaymentsByChannel.
        return dataSource.listPaymentsByChannel(recipientAccountPrimaryIdentifier, country, currencyIso, id, invoiceNumber, countries, amount, amountRange, note, projectId, skip, take, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable getApprovedPayments(String recipientAccountPrimaryIdentifier, String country, String currencyIso, String id, String invoiceNumber, List<String> countries, Double amount, Double amountRange, String note, String projectId, Integer skip, Integer take, List<String> status) {
        // Approved payments map to listPaymentsByStatus. The status list argument is passed
        // unchanged as well.
        return dataSource.listPaymentsByStatus(recipientAccountPrimaryIdentifier, country, currencyIso, id, invoiceNumber, countries, amount, amountRange, note, projectId, skip, take, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable getRejectedPayments(String recipientAccountPrimaryIdentifier, String country, String currencyIso, String id, String invoiceNumber, List<String> countries, Double amount, Double amountRange, String note, String projectId, Integer skip, Integer take, List<String> status) {
        // Rejected payments map to listPaymentsByDate.
        return dataSource.listPaymentsByDate(recipientAccountPrimaryIdentifier, country, currencyIso, id, invoiceNumber, countries, amount, amountRange, note, projectId, skip, take, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable getOnHoldPayments(String recipientAccountPrimaryIdentifier, String country, String currencyIso, String id, String invoiceNumber, List<String> countries, Double amount, Double amountRange, String note, String projectId, Integer skip, Integer take, List<String> status) {
        // On-hold payments map to listPaymentsByState.
        return dataSource.listPaymentsByState(recipientAccountPrimaryIdentifier, country, currencyIso, id, invoiceNumber, countries, amount, amountRange, note, projectId, skip, take, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable getExpiredPayments(String recipientAccountPrimaryIdentifier, String country, String currencyIso, String id, String invoiceNumber, List<String> countries, Double amount, Double amountRange, String note, String projectId, Integer skip, Integer take, List<String> status) {
        // Expired payments map to listPaymentsByDueDate.
        return dataSource.listPaymentsByDueDate(recipientAccountPrimaryIdentifier, country, currencyIso, id, invoiceNumber, countries, amount, amountRange, note, projectId, skip, take, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable getPaymentsByCategory(String recipientAccountPrimaryIdentifier, String country, String currencyIso, String id, String invoiceNumber, List<String> countries, Double amount, Double amountRange, String note, String projectId, Integer skip, Integer take, List<String> status) {
        // Category listing uses listPaymentsByMonth.
        return dataSource.listPaymentsByMonth(recipientAccountPrimaryIdentifier, country, currencyIso, id, invoiceNumber, countries, amount, amountRange, note, projectId, skip, take, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable getPaymentsByAccount(String recipientAccountPrimaryIdentifier, String country, String currencyIso, String id, String invoiceNumber, List<String> countries, Double amount, Double amountRange, String note, String projectId, Integer skip, Integer take, List<String> status) {
        // The only list call that maps to queryPayments.
        return dataSource.queryPayments(recipientAccountPrimaryIdentifier, country, currencyIso, id, invoiceNumber, countries, amount, amountRange, note, projectId, skip, take, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable getPaymentsByVendor(String recipientAccountPrimaryIdentifier, String country, String currencyIso, String id, String invoiceNumber, List<String> countries, Double amount, Double amountRange, String note, String projectId, Integer skip, Integer take, List<String> status) {
        // Vendor listing uses listPaymentsByAmount.
        return dataSource.listPaymentsByAmount(recipientAccountPrimaryIdentifier, country, currencyIso, id, invoiceNumber, countries, amount, amountRange, note, projectId, skip, take, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable getPaymentsByPeriod(String recipientAccountPrimaryIdentifier, String country, String currencyIso, String id, String invoiceNumber, List<String> countries, Double amount, Double amountRange, String note, String projectId, Integer skip, Integer take, List<String> status) {
        // Period listing uses listPaymentsByRange.
        return dataSource.listPaymentsByRange(recipientAccountPrimaryIdentifier, country, currencyIso, id, invoiceNumber, countries, amount, amountRange, note, projectId, skip, take, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable getPaymentsByCurrency(String recipientAccountPrimaryIdentifier, String country, String currencyIso, String id, String invoiceNumber, List<String> countries, Double amount, Double amountRange, String note, String projectId, Integer skip, Integer take, List<String> status) {
        // Currency listing uses listPaymentsByNote.
        return dataSource.listPaymentsByNote(recipientAccountPrimaryIdentifier, country, currencyIso, id, invoiceNumber, countries, amount, amountRange, note, projectId, skip, take, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable getPaymentsByPayee(String recipientAccountPrimaryIdentifier, String country, String currencyIso, String id, String invoiceNumber, List<String> countries, Double amount, Double amountRange, String note, String projectId, Integer skip, Integer take, List<String> status) {
        // Payee listing uses listPaymentsByProject, and projectId is passed in the same position
        // as in every other call.
        return dataSource.listPaymentsByProject(recipientAccountPrimaryIdentifier, country, currencyIso, id, invoiceNumber, countries, amount, amountRange, note, projectId, skip, take, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
