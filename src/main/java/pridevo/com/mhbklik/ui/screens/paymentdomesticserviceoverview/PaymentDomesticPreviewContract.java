/*
 * Result callbacks for the payment preview screen: a create response, a bulk update initiation
 * response, a data-free notice that an update finished, or an error.
 */
package pridevo.com.mhbklik.ui.screens.paymentdomesticserviceoverview;

import pridevo.com.mhbklik.data.models.aa_dt.PaymentBulkUpdateInitiateDT;
import pridevo.com.mhbklik.data.models.aa_dt.PaymentCreateResponseDT;
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT;
import pridevo.com.mhbklik.ui.base.BaseView;

public interface PaymentDomesticPreviewContract {

    interface View extends BaseView {
        void showError(ErrorGeneralDT error);
        void showCreateResult(PaymentCreateResponseDT response);
        void showBulkUpdateInitiated(PaymentBulkUpdateInitiateDT response);
        void showUpdateComplete();
    }
}
