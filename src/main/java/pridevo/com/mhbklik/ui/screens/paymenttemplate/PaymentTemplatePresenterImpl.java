/*
 * Validates payment template input and sends it to a repository for checking. It reports the
 * loading state, a confirmed transaction or an error to the attached view, and it also checks the
 * session and deletes templates. Every RxJava subscription goes into one shared
 * CompositeDisposable, and each new payment check clears it first. attachView must run before any
 * request method, because all callbacks go through the view field.
 */
package pridevo.com.mhbklik.ui.screens.paymenttemplate;

import io.reactivex.CompletableObserver;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import pridevo.com.mhbklik.data.errors.DTNetworkErrorManager;
import pridevo.com.mhbklik.data.models.accountdetails.LMBTransaction;
import pridevo.com.mhbklik.data.models.main.payments.LMBPayment;
import pridevo.com.mhbklik.data.models.main.payments.LMBPaymentTemplate;
import pridevo.com.mhbklik.data.models.newpaymenttemplatemoreoptions.LMBCheckPaymentResp;
import pridevo.com.mhbklik.data.repositories.checksession.CheckSessionRepositoryImpl;
import pridevo.com.mhbklik.data.repositories.newpaymenttemplatemoreoptions.NewPaymentTemplateMoreOptionsRepositoryImpl;
import pridevo.com.mhbklik.ui.base.BasePresenter;

public class PaymentTemplatePresenterImpl implements BasePresenter<PaymentTemplateContract.View> {

    private PaymentTemplateContract.View view;
    private NewPaymentTemplateMoreOptionsRepositoryImpl moreOptionsRepository;
    private CheckSessionRepositoryImpl checkSessionRepository;
    private CompositeDisposable disposables = new CompositeDisposable();

    public PaymentTemplatePresenterImpl(NewPaymentTemplateMoreOptionsRepositoryImpl moreOptionsRepository, CheckSessionRepositoryImpl checkSessionRepository) {
        this.moreOptionsRepository = moreOptionsRepository;
        this.checkSessionRepository = checkSessionRepository;
    }

    /**
     * Returns false for an empty amount, then decides by template kind after casting to
     * LMBPaymentTemplate, so any other LMBPayment subtype throws ClassCastException. CUSTOM breaks
     * out of the switch and reaches the final true. FINE needs non-empty debits, credits and
     * transfer numbers and a debits number not starting with the sign noted below. Every other
     * kind needs only a non-empty debits number. For example, a FINE payment with debits "-12"
     * returns false.
     */
    private boolean isPaymentValid(LMBPayment payment, String amount) {
        if (amount.isEmpty()) {
            return false;
        }

        switch (((LMBPaymentTemplate) payment).getPaymentTemplate()) {
           case CUSTOM:
               break;
           case FINE:
               return !payment.getDebitsNumber().isEmpty()
                       && !payment.getCreditsNumber().isEmpty()
                       && !payment.getTransferNumber().isEmpty()
                       && !payment.getDebitsNumber().isEmpty()
                       && payment.getDebitsNumber().charAt(0) != 45;//45 Ascii table value of symbol '-'
           default:
               return !payment.getDebitsNumber().isEmpty();
       }

        return true;
    }

    /**
     * Amounts that parse to zero, such as "0" or "0.00", return silently without any loading
     * state. Validation only checks that the amount is non-empty, so a non-numeric amount makes
     * Double.parseDouble throw NumberFormatException here.
     */
    public void checkPayment(LMBPayment payment, String amount) {
        if (!isPaymentValid(payment, amount)) {
            return;
        }

        if (Double.parseDouble(amount) == 0) {
            return;
        }

        // Loading is switched on only after both guards pass, and each callback below switches it
        // off before showing the outcome.
        view.onLoadingStateChanged(true);
        final LMBTransaction transaction = new LMBTransaction(payment, amount);

        // Clearing before subscribing disposes any pending earlier request, including a session
        // check or template deletion. Their callbacks then no longer reach the view, so only the
        // latest check can update it.
        clearDisposables();
        moreOptionsRepository.checkPaymentDetails(transaction)
                .subscribe(new SingleObserver<LMBCheckPaymentResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(LMBCheckPaymentResp response) {
                        // The billing user from the check response is set on the same transaction
                        // object that is then shown for confirmation.
                        transaction.setBillingUser(response.getData().getBillingUser());
                        view.onLoadingStateChanged(false);
                        view.showTransactionConfirmation(transaction);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                        view.onLoadingStateChanged(false);
                        view.showError(errorManager.getErrorType());
                    }
                });
    }

    /**
     * Follows the same flow as checkPayment, but validation covers only the tuition amount and the
     * payment's transfer number. moneyTransfer goes into LMBTransaction unchecked. A tuition of
     * "0" returns early with no loading shown.
     */
    public void checkPaymentWithTransfer(LMBPayment payment, String moneyTransfer, String tuitionPayment) {
        if (tuitionPayment.isEmpty() || payment.getTransferNumber().isEmpty()) {
            return;
        }

        if (Double.parseDouble(tuitionPayment) == 0) {
            return;
        }

        view.onLoadingStateChanged(true);

        final LMBTransaction transaction = new LMBTransaction(payment, moneyTransfer, tuitionPayment);

        clearDisposables();
        moreOptionsRepository.checkPaymentDetails(transaction)
                .subscribe(new SingleObserver<LMBCheckPaymentResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(LMBCheckPaymentResp response) {
                        transaction.setBillingUser(response.getData().getBillingUser());
                        view.onLoadingStateChanged(false);
                        view.showTransactionConfirmation(transaction);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                        view.onLoadingStateChanged(false);
                        view.showError(errorManager.getErrorType());
                    }
                });
    }


    /**
     * Subscribes without clearing earlier requests or showing loading. Success does nothing, and
     * only a failure reaches showError. A later payment check cancels this subscription if it is
     * still pending.
     */
    public void checkSession() {
        checkSessionRepository.checkSession()
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                        view.showError(errorManager.getErrorType());
                    }
                });
    }

    /**
     * Calls onTemplateDeleted on completion. Like checkSession, it shows no loading state and
     * leaves earlier subscriptions running.
     */
    public void removeTemplate(String templateId) {
        moreOptionsRepository.deleteTemplate(templateId)
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onComplete() {
                        view.onTemplateDeleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                        view.showError(errorManager.getErrorType());
                    }
                });
    }

    /**
     * Must be called before any request method, since their callbacks dereference view.
     */
    public void attachView(PaymentTemplateContract.View view) {
        this.view = view;
    }

    /**
     * clear() on the CompositeDisposable disposes all tracked requests, cancelling their
     * callbacks, while the container stays usable for new ones.
     */
    public void clearDisposables() {
        disposables.clear();
    }
}
