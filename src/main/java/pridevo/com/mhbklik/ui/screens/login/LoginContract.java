package pridevo.com.mhbklik.ui.screens.login;

import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT;
import pridevo.com.mhbklik.ui.base.BaseView;

/**
 * View side of the login screen, driven by LoginContract$Presenter.
 */
public interface LoginContract$View extends BaseView {

    void setLoading(boolean isLoading);

    void showGenericError();

    /**
     * tan may be null; it is passed on unchanged from the authentication response.
     */
    void showOtpScreen(String accessToken, Integer tan);

    void showError(ErrorGeneralDT errorGeneralDT);

    void showAccountName(String userName);

    void showTan(String tan);
}
