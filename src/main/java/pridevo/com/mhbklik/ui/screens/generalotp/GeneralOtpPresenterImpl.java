/*
 * Drives a one-time-password screen: requestOtp asks the repository to send a code to a recipient,
 * and verifyOtp submits the entered token, each reporting its outcome to the attached view.
 * attachView must be called before either request, because both use the view field directly. Both
 * requests share one CompositeDisposable that is cleared before every new subscription, so at most
 * the latest request stays subscribed. clearDisposables is public so the caller can also drop that
 * subscription.
 */
package pridevo.com.mhbklik.ui.screens.generalotp;

import io.reactivex.CompletableObserver;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import pridevo.com.mhbklik.data.errors.DTNetworkErrorManager;
import pridevo.com.mhbklik.data.models.paymentorderlist.LMBPaymentOrdersOtpResponse;
import pridevo.com.mhbklik.data.repositories.generalotp.GeneralOtpRepositoryImpl;
import pridevo.com.mhbklik.ui.base.BasePresenter;
import pridevo.com.mhbklik.util.Constants;

/**
 * Implementation of the BasePresenter interface (acting as the glue between the view layer and
 * the data layer). This class handles all the business logic of this screen.
 */

public class GeneralOtpPresenterImpl implements BasePresenter<GeneralOtpContract.View> {

    /**
     * Set only by attachView and null until then, so a request made before attachment throws on
     * its first view call.
     */
    private GeneralOtpContract.View view;
    private GeneralOtpRepositoryImpl repository;

    /**
     * Holds the subscription of the request in flight. clear() disposes what it holds but leaves
     * the container usable for the next request.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public GeneralOtpPresenterImpl(GeneralOtpRepositoryImpl repository) {
        this.repository = repository;
    }

    public void attachView(GeneralOtpContract.View view) {
        this.view = view;
    }

    public void requestOtp(Constants.OTPActivityType type, String recipient) {
        // An empty recipient is ignored without any feedback: there is no loading state and no
        // repository call. A null recipient throws here.
        if (recipient.isEmpty()) {
            return;
        }

        view.setLoading(true);
        // Disposing the previous subscription first means a late result from an earlier request
        // can no longer reach the view.
        clearDisposables();

        repository.sendOtp(type, recipient).subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registered so that clearDisposables can cancel this request.
                disposables.add(d);
            }

            @Override
            public void onComplete() {
                // SECRET_WORD gets its own confirmation on the view, and every other type shows
                // the generic success.
                if (type != Constants.OTPActivityType.SECRET_WORD) {
                    view.showSuccess();
                } else {
                    view.showPasswordActivated();

                }
            }

            @Override
            public void onError(Throwable e) {
                // Maps the raw throwable to the error type the view knows how to show.
                DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                view.showError(errorManager.getErrorType());
            }
        });
    }

    public void verifyOtp(String token, Constants.OTPActivityType type) {
        // An empty token is ignored in the same way as an empty recipient in requestOtp.
        if (token.isEmpty()) {
            return;
        }

        view.setLoading(true);
        clearDisposables();

        repository.verifyOtp(token, type).subscribe(new SingleObserver<LMBPaymentOrdersOtpResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(LMBPaymentOrdersOtpResponse lmbPaymentOrdersOtpResponse) {
                // getData() must be non-null. A null or zero failure count is full success;
                // otherwise both counts go to the view, e.g. successNum 3 and failedNumb 2 give
                // showBulkResult(3, 2).
                if (lmbPaymentOrdersOtpResponse.getData().getFailedNumb() == null ||
                        lmbPaymentOrdersOtpResponse.getData().getFailedNumb() == 0) {
                    view.showSuccess();
                } else {
                    Integer successNum = lmbPaymentOrdersOtpResponse.getData().getSuccessNum();
                    Integer failedNum = lmbPaymentOrdersOtpResponse.getData().getFailedNumb();
                    view.showBulkResult(successNum, failedNum);
                }
            }

            @Override
            public void onError(Throwable e) {
                DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                view.showError(errorManager.getErrorType());
            }
        });
    }

    /**
     * Disposes every held subscription, so the observers of cancelled requests receive no further
     * callbacks.
     */
    public void clearDisposables() {
        disposables.clear();
    }
}
