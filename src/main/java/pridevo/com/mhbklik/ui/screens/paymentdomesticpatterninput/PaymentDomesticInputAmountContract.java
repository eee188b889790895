/*
 * Callbacks for the amount input screen: an account list, the result of validating a payment, or
 * an error from either request.
 */
package pridevo.com.mhbklik.ui.screens.paymentdomesticpatterninput;

import java.util.List;
import pridevo.com.mhbklik.data.models.aa_dt.AccountListDT;
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT;
import pridevo.com.mhbklik.data.models.aa_dt.response.PaymentValidationResponseDT;
import pridevo.com.mhbklik.ui.base.BaseView;

public interface PaymentDomesticInputAmountContract {

    interface View extends BaseView {
        void showError(ErrorGeneralDT error);
        void showValidation(PaymentValidationResponseDT response);
        void showAccountList(List<AccountListDT> list);
    }
}
