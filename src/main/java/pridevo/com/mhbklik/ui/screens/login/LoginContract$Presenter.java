package pridevo.com.mhbklik.ui.screens.login;

import android.content.Context;

import pridevo.com.mhbklik.ui.base.BasePresenter;

/**
 * Presenter for the login screen; attachView() must be called before any method that reaches the
 * view.
 */
public interface LoginContract$Presenter extends BasePresenter<LoginContract$View> {

    /**
     * otp is accepted but ignored by LoginPresenterImpl.
     */
    void login(String username, String password, String otp);
    void showSavedAccount();
    void setContext(Context context);
    void dispose();
    void attachView(LoginContract$View view);
}
