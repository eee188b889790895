/*
 * Submits login credentials through LoginRepository and turns its single response into view
 * updates. login skips empty input, clears earlier subscriptions and shows loading. On success it
 * stores the user and opens the OTP screen; on error it maps the throwable to an ErrorGeneralDT.
 * The view set by attachView and the CompositeDisposable are shared by every call, so attachView
 * must come before login, showSavedAccount and onFailure, and dispose cancels any request still
 * running.
 */
package pridevo.com.mhbklik.ui.screens.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.google.android.gms.tasks.OnFailureListener;

import javax.inject.Inject;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;

import pridevo.com.mhbklik.data.errors.DTNetworkErrorManager;
import pridevo.com.mhbklik.data.models.aa_dt.response.AuthenticationResponseDT;
import pridevo.com.mhbklik.data.repositories.login.LoginRepository;
import pridevo.com.mhbklik.util.managers.AccountsOrderManager;
import pridevo.com.mhbklik.util.managers.UserManager;

public class LoginPresenterImpl implements LoginContract.Presenter, OnFailureListener {

    @Inject
    UserManager userManager;
    @Inject
    AccountsOrderManager accountsOrderManager;
    @Inject
    SharedPreferences preferences;

    private Context context;
    private LoginRepository loginRepository;
    private LoginContract.View view;
    /**
     * Holds the current login subscription; it is cleared at the start of each login and by
     * dispose.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private Handler handler = new Handler();

    public LoginPresenterImpl(LoginRepository loginRepository) {
        this.loginRepository = loginRepository;
    }

    @Override
    public void onFailure(Exception e) {
        view.showGenericError();
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Both strings must be non-empty; a null argument throws NullPointerException on isEmpty.
     */
    private boolean areCredentialsValid(String username, String password) {
        return !username.isEmpty() && !password.isEmpty();
    }

    @Override
    public void dispose() {
        disposables.clear();
    }

    @Override
    public void login(final String username, String password, String otp) {
        // If credentials are not valid just skip all steps!
        if (!areCredentialsValid(username, password)) {
            return;
        }
        // Clearing first cancels a previous request still in flight, so only the latest login can
        // update the view.
        dispose();
        this.view.setLoading(true);
        disposables.add((Disposable) loginRepository.login(username, password, "ANDROID")
                .subscribeWith(new DisposableSingleObserver<AuthenticationResponseDT>() {
                    @Override
                    public void onSuccess(AuthenticationResponseDT responseDT) {
                        userManager.setDeviceId(username);
                        try {
                            // A null TAN makes toString throw; the catch swallows it, so saving
                            // the user and showing the OTP screen still run.
                            view.showTan(responseDT.getTan().toString());
                        } catch (Exception e) {
                            //nothing to do here
                        }
                        userManager.saveUser(username);
                        view.setLoading(false);

                        view.showOtpScreen(responseDT.getOtpAccessToken(), responseDT.getTan());

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.setLoading(false);
                        // DTNetworkErrorManager converts the throwable into the ErrorGeneralDT
                        // that the view displays.
                        DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                        view.showError(errorManager.getErrorType());

                    }
                })
        );
    }

    @Override
    public void showSavedAccount() {
        String username = userManager.getStoredUser();
        view.showAccountName(username);
    }


    @Override
    public void attachView(LoginContract.View view) {
        this.view = view;
    }
}
