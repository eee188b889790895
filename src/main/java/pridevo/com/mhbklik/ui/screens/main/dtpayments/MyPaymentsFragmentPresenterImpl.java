/*
 * Connects a payments view to MyPaymentsRepository: each action method asks the repository for an
 * RxJava Single, Completable or Observable, subscribes at once, and forwards the outcome to one
 * method of the attached view. Control runs from the caller into a presenter method, then through
 * the repository stream into an anonymous observer, and ends in a view call. The shared state is
 * the view reference set by attachView and the CompositeDisposable that gathers each subscription
 * so clearDisposables can cancel them together. No scheduler is applied here, so callbacks run on
 * whatever thread the repository streams deliver on, and each failure is reduced by
 * DTNetworkErrorManager to an error type for view.showError.
 */
package pridevo.com.mhbklik.ui.screens.main.dtpayments;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import pridevo.com.mhbklik.data.errors.DTNetworkErrorManager;
import pridevo.com.mhbklik.data.models.aa_dt.PaymentBulkDeleteDT;
import pridevo.com.mhbklik.data.models.aa_dt.PaymentBulkUpdateCurrencyDateDT;
import pridevo.com.mhbklik.data.models.aa_dt.PaymentBulkUpdateDT;
import pridevo.com.mhbklik.data.models.aa_dt.PaymentBulkUpdateInitiateDT;
import pridevo.com.mhbklik.data.models.aa_dt.PaymentBulkUpdateStatusObjectDT;
import pridevo.com.mhbklik.data.models.aa_dt.PaymentStatisticsWrapperDT;
import pridevo.com.mhbklik.data.models.aa_dt.RestPageImplPaymentListDT;
import pridevo.com.mhbklik.data.repositories.mypayments.MyPaymentsRepository;
import pridevo.com.mhbklik.ui.base.BasePresenter;

/**
 * The presenter has no lifecycle hooks of its own beyond these methods, so the host decides when
 * results may reach the view: attachView before the first action, clearDisposables once results
 * are no longer wanted.
 */
public class MyPaymentsFragmentPresenterImpl implements BasePresenter<MyPaymentsFragmentContract.View> {

    /**
     * Null until attachView runs; a second attachView replaces it rather than adding a listener.
     * Observers read this field when they fire, not when they subscribe, so a request started
     * before a swap reports to the newly attached view.
     */
    private MyPaymentsFragmentContract.View view;
    /**
     * The single source of every stream in this class; assigned once in the constructor and never
     * reassigned here.
     */
    private MyPaymentsRepository repository;
    /**
     * Receives each subscription's Disposable in onSubscribe. Entries are not removed when a
     * request succeeds or fails, so the set grows with each call until clearDisposables empties
     * it.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The repository is stored as given with no null check; a null one would only surface as a
     * NullPointerException on the first action method, not here.
     */
    public MyPaymentsFragmentPresenterImpl(MyPaymentsRepository repository) {
        this.repository = repository;
    }

    /**
     * Has to run before any request can finish, since every callback below dereferences view with
     * no null check; attaching null would make the next result throw NullPointerException inside
     * the observer.
     */
    public void attachView(MyPaymentsFragmentContract.View view) {
        this.view = view;
    }

    /**
     * Every action puts its Disposable into disposables, so this is the
     * single place that reaches all requests started by this presenter.
     */
    public void clearDisposables() {
        // clear() disposes each stored subscription and empties the set but leaves the container
        // open. dispose() would instead mark it disposed, after which each later add would dispose
        // its argument immediately and every new request would be cancelled as soon as it
        // subscribed.
        disposables.clear();
    }

    /**
     * Sends the bulk-update request through updatePaymentStatus and reports the returned
     * PaymentBulkUpdateInitiateDT via showBulkUpdateInitiated. submitBulkUpdate and
     * startBulkUpdate take the same PaymentBulkUpdateDT but call updatePaymentDates and
     * updatePayments and report to other view methods, so the method chosen fixes both the
     * repository operation and the view callback.
     */
    public void initiateBulkUpdate(PaymentBulkUpdateDT paymentBulkUpdateStatusDT) {
        // subscribe with an observer returns nothing in RxJava 2, which is why the Disposable is
        // captured in onSubscribe rather than from this call's result.
        repository.updatePaymentStatus(paymentBulkUpdateStatusDT).subscribe(new SingleObserver<PaymentBulkUpdateInitiateDT>() {
            @Override
            public void onSubscribe(Disposable d) {
                // onSubscribe fires before any result, so the request can be cancelled by
                // clearDisposables from its very start; without this add the request would outlive
                // the screen and still call the view.
                disposables.add(d);
            }

            @Override
            public void onSuccess(PaymentBulkUpdateInitiateDT dt) {
                // A Single ends after one success or one error, so each call to this method
                // produces at most one view callback.
                view.showBulkUpdateInitiated(dt);
            }

            @Override
            public void onError(Throwable e) {
                // A new DTNetworkErrorManager is built per failure from the raw Throwable; only
                // its error type reaches the view, and the Throwable itself goes no further.
                DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                view.showError(errorManager.getErrorType());
            }
        });
    }

    /**
     * The repository answers with a Completable, which carries no value, so success can only be
     * reported as a payload-free signal.
     */
    public void updateBulkCurrencyDate(PaymentBulkUpdateCurrencyDateDT dt) {
        // Building the Completable does not by itself do anything visible here; the subscribe
        // below is what makes the repository stream run.
        Completable call = repository.updateCurrencyDate(dt);

        // A CompletableObserver has no onSuccess; onComplete and onError are the only two
        // outcomes, and exactly one of them ends the call.
        call.subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onComplete() {
                // showEmpty is the sole success signal for a currency-date update; the view
                // receives no confirmation data and cannot tell which payments were changed.
                view.showEmpty();
            }

            @Override
            public void onError(Throwable e) {
                // Same error path as the other actions: the view sees only the classified error
                // type, never the exception.
                DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                view.showError(errorManager.getErrorType());
            }
        });
    }

    /**
     * Passes the PaymentBulkDeleteDT to repository.removePayments and hands the resulting
     * PaymentBulkUpdateStatusObjectDT to showBulkUpdateStatus. bulkArchivePayments and
     * bulkRetryPayments take the same argument type but call deleteScheduledPayments and
     * deletePayments respectively.
     */
    public void bulkDeletePayments(PaymentBulkDeleteDT paymentBulkDeleteStatusDT) {
        // Nothing is sent until the subscribe below; holding the Single in a local variable only
        // names it.
        Single<PaymentBulkUpdateStatusObjectDT> call = repository.removePayments(paymentBulkDeleteStatusDT);

        call.subscribe(new SingleObserver<PaymentBulkUpdateStatusObjectDT>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(PaymentBulkUpdateStatusObjectDT dt) {
                // The status object is forwarded untouched; interpreting per-payment outcomes is
                // left to the view.
                view.showBulkUpdateStatus(dt);
            }

            @Override
            public void onError(Throwable e) {
                DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                view.showError(errorManager.getErrorType());
            }
        });

    }

    /**
     * Despite the archive wording, this calls repository.deleteScheduledPayments with the given
     * PaymentBulkDeleteDT; its status result goes to showBulkUpdateStatusUpdate, a different view
     * method from bulkDeletePayments, so the view can tell the two replies apart.
     */
    public void bulkArchivePayments(PaymentBulkDeleteDT bulkDeleteDT) {
        Single<PaymentBulkUpdateStatusObjectDT> call = repository.deleteScheduledPayments(bulkDeleteDT);

        call.subscribe(new SingleObserver<PaymentBulkUpdateStatusObjectDT>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(PaymentBulkUpdateStatusObjectDT dt) {
                // Only reached once per call, since the Single either succeeds once or fails.
                view.showBulkUpdateStatusUpdate(dt);
            }

            @Override
            public void onError(Throwable e) {
                DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                view.showError(errorManager.getErrorType());
            }
        });

    }

    /**
     * Calls repository.deletePayments with the PaymentBulkDeleteDT and sends the status object to
     * showBulkUpdateStatusResult; the repository call and the view method are the only differences
     * from the two delete-style methods above.
     */
    public void bulkRetryPayments(PaymentBulkDeleteDT bulkDeleteDT) {
        Single<PaymentBulkUpdateStatusObjectDT> call = repository.deletePayments(bulkDeleteDT);

        call.subscribe(new SingleObserver<PaymentBulkUpdateStatusObjectDT>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(PaymentBulkUpdateStatusObjectDT dt) {
                // The third distinct status callback; keeping it separate lets the view react
                // differently to this method's replies.
                view.showBulkUpdateStatusResult(dt);
            }

            @Override
            public void onError(Throwable e) {
                DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                view.showError(errorManager.getErrorType());
            }
        });

    }

    /**
     * Every loadFilteredPaymentsN shares this thirteen-argument filter signature and forwards all
     * of it, in the same order and unchanged, to one repository query. No argument is checked,
     * trimmed or defaulted here: null boxed numbers, null strings and raw Lists go through as
     * given. This one queries getRejectedPayments and shows pages via showOverduePayments.
     */
    public void loadFilteredPayments1(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer pageSize, List sort) {
        Observable<RestPageImplPaymentListDT> call = repository.getRejectedPayments(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers, paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, pageSize, sort);

        // An Observer rather than a SingleObserver because the repository returns an Observable,
        // which may emit any number of pages before completing.
        call.subscribe(new Observer<RestPageImplPaymentListDT>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(RestPageImplPaymentListDT dt) {
                // Called once per emitted page, so if the stream emits twice the view is updated
                // twice with the later page replacing whatever the view did with the first.
                view.showOverduePayments(dt);
            }

            @Override
            public void onError(Throwable e) {
                DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                // An error ends the stream; any page already passed to the view stays shown, and
                // the view then also gets the error type.
                view.showError(errorManager.getErrorType());
            }

            // Completion sends nothing to the view, so a stream that completes without emitting
            // leaves the view with no signal at all.
            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Same pass-through of filters to getApprovedPayments, with pages shown through
     * showCompletedPayments. For example, page 2, pageSize 20 and every other argument null reach
     * the repository as exactly those values; the presenter computes no offsets or limits.
     */
    public void loadFilteredPayments2(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer pageSize, List sort) {
        Observable<RestPageImplPaymentListDT> call = repository.getApprovedPayments(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers, paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, pageSize, sort);

        call.subscribe(new Observer<RestPageImplPaymentListDT>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(RestPageImplPaymentListDT dt) {
                // The view method is chosen by this method alone; it does not depend on anything
                // in the returned page.
                view.showCompletedPayments(dt);
            }

            @Override
            public void onError(Throwable e) {
                DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                view.showError(errorManager.getErrorType());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Queries getPaidPayments with the unchanged filters and sends each page to
     * showPendingPayments.
     */
    public void loadFilteredPayments3(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer pageSize, List sort) {
        Observable<RestPageImplPaymentListDT> call = repository.getPaidPayments(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers, paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, pageSize, sort);

        call.subscribe(new Observer<RestPageImplPaymentListDT>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(RestPageImplPaymentListDT dt) {
                // No filtering or sorting is applied to the page here; the sort list was already
                // passed to the repository.
                view.showPendingPayments(dt);
            }

            @Override
            public void onError(Throwable e) {
                DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                view.showError(errorManager.getErrorType());
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Forwards the filters to getDraftPayments and shows each page through showRejectedPayments.
     */
    public void loadFilteredPayments4(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer pageSize, List sort) {
        Observable<RestPageImplPaymentListDT> call = repository.getDraftPayments(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers, paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, pageSize, sort);

        call.subscribe(new Observer<RestPageImplPaymentListDT>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(RestPageImplPaymentListDT dt) {
                // Each onNext passes the page object by reference; the presenter keeps no copy of
                // it.
                view.showRejectedPayments(dt);
            }

            @Override
            public void onError(Throwable e) {
                DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                view.showError(errorManager.getErrorType());
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Sends the filters to getUpcomingPayments; emitted pages go to showIncomingPayments.
     */
    public void loadFilteredPayments5(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer pageSize, List sort) {
        Observable<RestPageImplPaymentListDT> call = repository.getUpcomingPayments(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers, paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, pageSize, sort);

        call.subscribe(new Observer<RestPageImplPaymentListDT>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(RestPageImplPaymentListDT dt) {
                // Nothing is cached, so reloading with the same filters triggers a fresh
                // repository call rather than reusing this page.
                view.showIncomingPayments(dt);
            }

            @Override
            public void onError(Throwable e) {
                DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                view.showError(errorManager.getErrorType());
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Queries getFailedPayments and routes pages to showDraftPayments.
     */
    public void loadFilteredPayments6(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer pageSize, List sort) {
        Observable<RestPageImplPaymentListDT> call = repository.getFailedPayments(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers, paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, pageSize, sort);

        call.subscribe(new Observer<RestPageImplPaymentListDT>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(RestPageImplPaymentListDT dt) {
                // A subscription here is cancelled only by clearDisposables; there is no per-query
                // cancel, so starting this query again runs alongside the earlier one.
                view.showDraftPayments(dt);
            }

            @Override
            public void onError(Throwable e) {
                DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                view.showError(errorManager.getErrorType());
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Calls getPaymentsByVendor with the filters and shows pages through showFailedPayments.
     */
    public void loadFilteredPayments7(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer pageSize, List sort) {
        Observable<RestPageImplPaymentListDT> call = repository.getPaymentsByVendor(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers, paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, pageSize, sort);

        call.subscribe(new Observer<RestPageImplPaymentListDT>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(RestPageImplPaymentListDT dt) {
                // If two overlapping calls are in flight, their pages arrive in whatever order the
                // streams emit, and the later arrival is what the view ends up showing.
                view.showFailedPayments(dt);
            }

            @Override
            public void onError(Throwable e) {
                DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                view.showError(errorManager.getErrorType());
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Forwards the filters to getOnHoldPayments; pages reach showOutgoingPayments.
     */
    public void loadFilteredPayments8(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer pageSize, List sort) {
        Observable<RestPageImplPaymentListDT> call = repository.getOnHoldPayments(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers, paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, pageSize, sort);

        call.subscribe(new Observer<RestPageImplPaymentListDT>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(RestPageImplPaymentListDT dt) {
                // Like the other list loaders, this runs on the thread the repository stream emits
                // on; any thread switching has to happen inside the repository.
                view.showOutgoingPayments(dt);
            }

            @Override
            public void onError(Throwable e) {
                DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                view.showError(errorManager.getErrorType());
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Queries getPaymentsByPeriod and shows pages through showPaymentDetails, the same view method
     * used by loadFilteredPayments21, so the view receives both queries' pages through one entry
     * point.
     */
    public void loadFilteredPayments9(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer pageSize, List sort) {
        Observable<RestPageImplPaymentListDT> call = repository.getPaymentsByPeriod(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers, paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, pageSize, sort);

        call.subscribe(new Observer<RestPageImplPaymentListDT>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(RestPageImplPaymentListDT dt) {
                // Nothing in the page tells the view which of the two queries produced it; callers
                // wanting to tell them apart must track which method they invoked.
                view.showPaymentDetails(dt);
            }

            @Override
            public void onError(Throwable e) {
                DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                view.showError(errorManager.getErrorType());
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Passes the filters to getPaymentHistory and routes pages to showCancelledPayments.
     */
    public void loadFilteredPayments10(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer pageSize, List sort) {
        Observable<RestPageImplPaymentListDT> call = repository.getPaymentHistory(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers, paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, pageSize, sort);

        call.subscribe(new Observer<RestPageImplPaymentListDT>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(RestPageImplPaymentListDT dt) {
                // Reached per page; with an empty result the repository still emits a page object
                // unless its stream completes without one, in which case only the empty onComplete
                // runs.
                view.showCancelledPayments(dt);
            }

            @Override
            public void onError(Throwable e) {
                DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                view.showError(errorManager.getErrorType());
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Queries getArchivedPayments and shows pages via showPaymentSchedule.
     */
    public void loadFilteredPayments11(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer pageSize, List sort) {
        Observable<RestPageImplPaymentListDT> call = repository.getArchivedPayments(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers, paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, pageSize, sort);

        call.subscribe(new Observer<RestPageImplPaymentListDT>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(RestPageImplPaymentListDT dt) {
                // The page type is shared by all list queries, so the view method alone decides
                // how this page is presented.
                view.showPaymentSchedule(dt);
            }

            @Override
            public void onError(Throwable e) {
                DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                view.showError(errorManager.getErrorType());
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Forwards the filters to getPendingPayments; pages go to showSentPayments.
     */
    public void loadFilteredPayments12(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer pageSize, List sort) {
        Observable<RestPageImplPaymentListDT> call = repository.getPendingPayments(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers, paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, pageSize, sort);

        call.subscribe(new Observer<RestPageImplPaymentListDT>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(RestPageImplPaymentListDT dt) {
                // No paging state is kept here; the caller must supply the next page number itself
                // to load more.
                view.showSentPayments(dt);
            }

            @Override
            public void onError(Throwable e) {
                DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                view.showError(errorManager.getErrorType());
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Calls getExpiredPayments with the filters and shows each page through showApprovedPayments.
     */
    public void loadFilteredPayments13(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer pageSize, List sort) {
        Observable<RestPageImplPaymentListDT> call = repository.getExpiredPayments(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers, paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, pageSize, sort);

        call.subscribe(new Observer<RestPageImplPaymentListDT>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(RestPageImplPaymentListDT dt) {
                // One view call per emitted page; errors after this still reach showError.
                view.showApprovedPayments(dt);
            }

            @Override
            public void onError(Throwable e) {
                DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                view.showError(errorManager.getErrorType());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Queries getRefundedPayments and routes pages to showArchivedPayments.
     */
    public void loadFilteredPayments14(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer pageSize, List sort) {
        Observable<RestPageImplPaymentListDT> call = repository.getRefundedPayments(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers, paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, pageSize, sort);

        call.subscribe(new Observer<RestPageImplPaymentListDT>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(RestPageImplPaymentListDT dt) {
                // The sort list is passed as a raw List, so its element type is whatever the
                // caller put in; it is not inspected here.
                view.showArchivedPayments(dt);
            }

            @Override
            public void onError(Throwable e) {
                DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                view.showError(errorManager.getErrorType());
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Sends the filters to getProcessingPayments and shows pages through showPaymentList.
     */
    public void loadFilteredPayments15(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer pageSize, List sort) {
        Observable<RestPageImplPaymentListDT> call = repository.getProcessingPayments(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers, paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, pageSize, sort);

        call.subscribe(new Observer<RestPageImplPaymentListDT>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(RestPageImplPaymentListDT dt) {
                // Each page is handed over as soon as it arrives; there is no debounce or merging
                // of successive pages.
                view.showPaymentList(dt);
            }

            @Override
            public void onError(Throwable e) {
                DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                view.showError(errorManager.getErrorType());
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Calls getRecurringPayments with the filters; pages reach showPayeePayments.
     */
    public void loadFilteredPayments16(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer pageSize, List sort) {
        Observable<RestPageImplPaymentListDT> call = repository.getRecurringPayments(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers, paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, pageSize, sort);

        call.subscribe(new Observer<RestPageImplPaymentListDT>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(RestPageImplPaymentListDT dt) {
                // The amount bounds are Double objects and may be null; they travel to the
                // repository as given, with no ordering check between from and to.
                view.showPayeePayments(dt);
            }

            @Override
            public void onError(Throwable e) {
                DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                view.showError(errorManager.getErrorType());
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Forwards the filters to getDisputedPayments and shows pages via showScheduledPayments.
     */
    public void loadFilteredPayments17(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer pageSize, List sort) {
        Observable<RestPageImplPaymentListDT> call = repository.getDisputedPayments(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers, paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, pageSize, sort);

        call.subscribe(new Observer<RestPageImplPaymentListDT>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(RestPageImplPaymentListDT dt) {
                // The date bounds are plain strings, passed on unparsed; any format rules are
                // enforced, if at all, beyond this class.
                view.showScheduledPayments(dt);
            }

            @Override
            public void onError(Throwable e) {
                DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                view.showError(errorManager.getErrorType());
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Pairs getOverduePayments with showUpcomingPayments.
     */
    public void loadFilteredPayments18(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer pageSize, List sort) {
        // Built and subscribed exactly like the other list loaders, so cancelling, error reporting
        // and completion behave the same way.
        Observable<RestPageImplPaymentListDT> call = repository.getOverduePayments(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers, paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, pageSize, sort);

        call.subscribe(new Observer<RestPageImplPaymentListDT>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(RestPageImplPaymentListDT dt) {
                // Runs once per emitted page of the overdue query.
                view.showUpcomingPayments(dt);
            }

            @Override
            public void onError(Throwable e) {
                DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                view.showError(errorManager.getErrorType());
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Queries getPaymentsByCurrency with the filters and sends pages to showPaymentHistory.
     */
    public void loadFilteredPayments19(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer pageSize, List sort) {
        Observable<RestPageImplPaymentListDT> call = repository.getPaymentsByCurrency(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers, paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, pageSize, sort);

        call.subscribe(new Observer<RestPageImplPaymentListDT>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(RestPageImplPaymentListDT dt) {
                // A page delivered after clearDisposables cannot arrive, because clearing disposes
                // this subscription before further emissions.
                view.showPaymentHistory(dt);
            }

            @Override
            public void onError(Throwable e) {
                DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                view.showError(errorManager.getErrorType());
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Calls getPaymentsByPayee; emitted pages are shown through showTemplatePayments.
     */
    public void loadFilteredPayments20(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer pageSize, List sort) {
        Observable<RestPageImplPaymentListDT> call = repository.getPaymentsByPayee(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers, paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, pageSize, sort);

        call.subscribe(new Observer<RestPageImplPaymentListDT>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(RestPageImplPaymentListDT dt) {
                // The recipient name filter is forwarded exactly as typed; no case folding or
                // trimming happens here.
                view.showTemplatePayments(dt);
            }

            @Override
            public void onError(Throwable e) {
                DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                view.showError(errorManager.getErrorType());
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Forwards the filters to getScheduledPayments and, like loadFilteredPayments9, shows pages
     * through showPaymentDetails.
     */
    public void loadFilteredPayments21(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer pageSize, List sort) {
        Observable<RestPageImplPaymentListDT> call = repository.getScheduledPayments(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers, paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, pageSize, sort);

        call.subscribe(new Observer<RestPageImplPaymentListDT>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(RestPageImplPaymentListDT dt) {
                // Shares its view entry point with loadFilteredPayments9, so the most recent page
                // from either query is what the view last received.
                view.showPaymentDetails(dt);
            }

            @Override
            public void onError(Throwable e) {
                DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                view.showError(errorManager.getErrorType());
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Queries getCancelledPayments and routes pages to showRecurringPayments.
     */
    public void loadFilteredPayments22(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer pageSize, List sort) {
        Observable<RestPageImplPaymentListDT> call = repository.getCancelledPayments(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers, paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, pageSize, sort);

        call.subscribe(new Observer<RestPageImplPaymentListDT>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(RestPageImplPaymentListDT dt) {
                // Per-page callback; the presenter does not count or total the payments it
                // forwards.
                view.showRecurringPayments(dt);
            }

            @Override
            public void onError(Throwable e) {
                DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                view.showError(errorManager.getErrorType());
            }

            @Override
            public void onComplete() {

            }
        });


    }

    /**
     * Sends the filters to getPaymentsByCategory and shows pages via showDeclinedPayments.
     */
    public void loadFilteredPayments23(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer pageSize, List sort) {
        Observable<RestPageImplPaymentListDT> call = repository.getPaymentsByCategory(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers, paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, pageSize, sort);

        call.subscribe(new Observer<RestPageImplPaymentListDT>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(RestPageImplPaymentListDT dt) {
                // The paymentType filter is a free string passed straight through; the presenter
                // does not map it to a category.
                view.showDeclinedPayments(dt);
            }

            @Override
            public void onError(Throwable e) {
                DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                view.showError(errorManager.getErrorType());
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Calls getPaymentsByAccount with the filters, including the source account list, and routes
     * pages to showSavedPayments.
     */
    public void loadFilteredPayments24(String id, String recipientName, String destinationAccountNumber, String paymentDateFrom, String paymentDateTo, List sourceAccountNumbers, Double paymentAmountFrom, Double paymentAmountTo, String paymentType, String debitNumber, Integer page, Integer pageSize, List sort) {
        Observable<RestPageImplPaymentListDT> call = repository.getPaymentsByAccount(id, recipientName, destinationAccountNumber, paymentDateFrom, paymentDateTo, sourceAccountNumbers, paymentAmountFrom, paymentAmountTo, paymentType, debitNumber, page, pageSize, sort);

        call.subscribe(new Observer<RestPageImplPaymentListDT>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(RestPageImplPaymentListDT dt) {
                // The source account list reaches the repository as the same List object the
                // caller passed, so later changes by the caller to that list are not guarded
                // against here.
                view.showSavedPayments(dt);
            }

            @Override
            public void onError(Throwable e) {
                DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                view.showError(errorManager.getErrorType());
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Takes no filters: getPaymentSummary is called with no arguments and its single
     * PaymentStatisticsWrapperDT goes to showPaymentStatistics.
     */
    public void loadPaymentStatistics() {
        Single<PaymentStatisticsWrapperDT> call = repository.getPaymentSummary();
        call.subscribe(new SingleObserver<PaymentStatisticsWrapperDT>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(PaymentStatisticsWrapperDT paymentStatisticsDT) {
                // Fires once per call; a repeated call makes a new request rather than reusing an
                // earlier summary.
                view.showPaymentStatistics(paymentStatisticsDT);
            }

            @Override
            public void onError(Throwable e) {
                DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                // Statistics failures share showError with every other action, so the view cannot
                // tell from the error alone which request failed.
                view.showError(errorManager.getErrorType());
            }
        });
    }

    /**
     * Sends the PaymentBulkUpdateDT through repository.updatePaymentDates and reports the result
     * through showBulkUpdateStarted, the date-oriented counterpart of initiateBulkUpdate and
     * startBulkUpdate.
     */
    public void submitBulkUpdate(PaymentBulkUpdateDT bulkUpdate) {
        Single<PaymentBulkUpdateInitiateDT> call = repository.updatePaymentDates(bulkUpdate);

        call.subscribe(new SingleObserver<PaymentBulkUpdateInitiateDT>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(PaymentBulkUpdateInitiateDT paymentBulkUpdateInitiateDT) {
                // The initiate result is forwarded as is; this method does not follow up on the
                // update's later status.
                view.showBulkUpdateStarted(paymentBulkUpdateInitiateDT);
            }

            @Override
            public void onError(Throwable e) {
                DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                view.showError(errorManager.getErrorType());
            }
        });

    }

    /**
     * Sends the PaymentBulkUpdateDT to repository.updatePayments and reports the
     * PaymentBulkUpdateInitiateDT via showBulkUpdateInitiateResult, a view method separate from
     * those used by initiateBulkUpdate and submitBulkUpdate.
     */
    public void startBulkUpdate(PaymentBulkUpdateDT bulkUpdate) {
        Single<PaymentBulkUpdateInitiateDT> call = repository.updatePayments(bulkUpdate);

        call.subscribe(new SingleObserver<PaymentBulkUpdateInitiateDT>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(PaymentBulkUpdateInitiateDT paymentBulkUpdateInitiateDT) {
                // Exactly one of this or the error callback runs per call, since the reply is a
                // Single.
                view.showBulkUpdateInitiateResult(paymentBulkUpdateInitiateDT);
            }

            @Override
            public void onError(Throwable e) {
                DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                // Like the others, the failure is classified and shown; no retry is attempted
                // here.
                view.showError(errorManager.getErrorType());
            }
        });

    }
}
