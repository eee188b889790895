package pridevo.com.mhbklik.ui.screens.mycards;

import java.util.List;
import pridevo.com.mhbklik.data.models.aa_dt.GooglePayProvisionResponseDT;
import pridevo.com.mhbklik.data.models.aa_dt.GooglePayVerifyResponseDT;
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT;
import pridevo.com.mhbklik.ui.base.BaseView;
import pridevo.com.mhbklik.data.models.aa_dt.GoogleVerifyRequestDT;
import pridevo.com.mhbklik.ui.base.BasePresenter;

public interface CardActivationContract {

    /**
     * Callbacks the card activation presenter drives once a repository call finishes.
     */
    interface View extends BaseView {
        /**
         * TRUE after an activate call completes, FALSE after a deactivate call completes.
         */
        void onCardActivationChanged(Boolean isActivated);

        void onGooglePayProvisioned(GooglePayProvisionResponseDT googlePayProvisionResponseDT);

        void onGooglePayVerified(GooglePayVerifyResponseDT googlePayVerifyResponseDT);

        void showCardLimits(List list);

        /**
         * The Google Pay and activation calls report failures here; the limit load stays silent on error.
         */
        void showError(ErrorGeneralDT errorGeneralDT);
    }

    /**
     * Card actions for one card, keyed by its id string; results come back through the view set with
     * attachView.
     */
    interface Presenter extends BasePresenter<CardActivationContract.View> {
        void activateCard(String id);

        void deactivateCard(String id);

        void loadCardLimits(String id);

        /**
         * Only the provision step; verification is a separate call that needs the request body.
         */
        void provisionGooglePay(String id);

        void verifyGooglePay(String id, GoogleVerifyRequestDT googleVerifyRequestDT);
    }

    /**
     * Exposes the one card activation presenter so other screens can share it without building their
     * own.
     */
    interface CardActivationPresenterProvider {
        CardActivationPresenterImpl getCardActivationPresenter();
    }
}
