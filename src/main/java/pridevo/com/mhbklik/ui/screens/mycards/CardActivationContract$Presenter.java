package pridevo.com.mhbklik.ui.screens.mycards;

import pridevo.com.mhbklik.data.models.aa_dt.GoogleVerifyRequestDT;
import pridevo.com.mhbklik.ui.base.BasePresenter;

/**
 * Card actions for one card, keyed by its id string; results come back through the view set with
 * setView.
 */
public interface CardActivationContract$Presenter extends BasePresenter<CardActivationContract$View> {
    void activateCard(String id);

    void deactivateCard(String id);

    void loadCardLimits(String id);

    /**
     * Only the provision step; verification is a separate call that needs the request body.
     */
    void provisionGooglePay(String id);

    void verifyGooglePay(String id, GoogleVerifyRequestDT googleVerifyRequestDT);
}
