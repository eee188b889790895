package pridevo.com.mhbklik.ui.screens.mycards;

import java.util.List;

import pridevo.com.mhbklik.data.models.aa_dt.GooglePayProvisionResponseDT;
import pridevo.com.mhbklik.data.models.aa_dt.GooglePayVerifyResponseDT;
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT;
import pridevo.com.mhbklik.ui.base.BaseView;

/**
 * Callbacks the card activation presenter drives once a repository call finishes.
 */
public interface CardActivationContract$View extends BaseView {
    /**
     * TRUE after an activate call completes, FALSE after a deactivate call completes.
     */
    void onCardActivationChanged(Boolean bool);

    void onGooglePayProvisioned(GooglePayProvisionResponseDT googlePayProvisionResponseDT);

    void onGooglePayVerified(GooglePayVerifyResponseDT googlePayVerifyResponseDT);

    void showCardLimits(List list);

    /**
     * Only the Google Pay calls report failures here; the other card actions stay silent on error.
     */
    void showError(ErrorGeneralDT errorGeneralDT);
}
