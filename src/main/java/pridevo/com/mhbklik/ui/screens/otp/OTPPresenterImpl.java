/*
 * Verifies a one-time code through OTPRepository and passes the result to the attached view.
 * attachView must be called before verifyOtp, which dereferences view. Only one verification runs
 * at a time, because each call clears the previous subscription first.
 */
package pridevo.com.mhbklik.ui.screens.otp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;

import javax.inject.Inject;

import pridevo.com.mhbklik.data.errors.DTNetworkErrorManager;
import pridevo.com.mhbklik.data.models.aa_dt.otp.OtpAuthenticationResponseDT;
import pridevo.com.mhbklik.data.repositories.otp.OTPRepository;
import pridevo.com.mhbklik.ui.base.BasePresenter;
import pridevo.com.mhbklik.ui.screens.main.MainActivity;
import pridevo.com.mhbklik.util.managers.AccountsOrderManager;
import pridevo.com.mhbklik.util.managers.UserManager;

public class OTPPresenterImpl implements BasePresenter<OTPContract.View> {
    @Inject
    UserManager userManager;
    @Inject
    AccountsOrderManager accountsOrderManager;

    private OTPRepository repository;
    private OTPContract.View view;
    private CompositeDisposable disposables = new CompositeDisposable();

    public OTPPresenterImpl(OTPRepository repository) {
        this.repository = repository;
    }

    public void verifyOtp(String otpIdentifier, String otpCode) {
        // Codes whose length is not six are dropped without any callback to the view.
        if (otpCode.length() != 6)
            return;

        view.setLoading(true);

        // Clearing disposes an earlier pending request, so its onSuccess or onError never fires
        // after a newer attempt.
        clearDisposables();
        disposables.add((Disposable) repository.verifyOtp(otpIdentifier, otpCode).subscribeWith(new DisposableSingleObserver<OtpAuthenticationResponseDT>() {
            @Override
            public void onSuccess(OtpAuthenticationResponseDT response) {
                // On success the view is always told to open MainActivity.
                view.onAuthenticated(response.getmClientData(), response.getMAuthData().getAccessToken(),
                        response.getMAuthData().getRefreshToken(), MainActivity.class);
            }

            @Override
            public void onError(Throwable e) {
                // Each failure goes through DTNetworkErrorManager, and its getErrorType result is
                // what the view shows.
                DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                view.showError(errorManager.getErrorType());
            }
        }));
    }

    public void attachView(OTPContract.View view) {
        this.view = view;
    }

    public void clearDisposables() {
        // clear disposes the current subscriptions but, unlike dispose, leaves the container
        // usable for later verifyOtp calls.
        this.disposables.clear();
    }
}
