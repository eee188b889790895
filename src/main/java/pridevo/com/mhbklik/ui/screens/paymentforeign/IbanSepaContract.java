/*
 * Declares the view callbacks for an IBAN lookup: the lookup response on success, or an
 * ErrorGeneralDT on failure.
 */
package pridevo.com.mhbklik.ui.screens.paymentforeign;

import pridevo.com.mhbklik.data.models.aa_dt.ForeignPaymentIbanResp;
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT;
import pridevo.com.mhbklik.ui.base.BaseView;

public interface IbanSepaContract {

    interface View
      extends BaseView
    {
      public abstract void showError(ErrorGeneralDT error);

      public abstract void showIbanDetails(ForeignPaymentIbanResp ibanResp);
    }
}
