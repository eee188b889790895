package pridevo.com.mhbklik.ui.screens.newpaymenttemplate;

import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT;
import pridevo.com.mhbklik.ui.base.BaseView;

public interface NewPaymentTemplateContract {

    /**
     * Interface that declares new payment template view.
     */
    interface View extends BaseView {

        /**
         * Handles an API error.
         *
         * @param errorGeneralDT error dto.
         */
        void showError(ErrorGeneralDT errorGeneralDT);

        /**
         * Toggles the progress state of the save button.
         */
        void setSaveLoading(boolean isLoading);

        /**
         * Starts OTP confirmation for saving a template with the given TAN scheme.
         */
        void startOtpActivity(Integer tanAddress);

        /**
         * Tells the user the template was saved and closes the screen when they confirm.
         */
        void showSaveSuccess();

    }
}
