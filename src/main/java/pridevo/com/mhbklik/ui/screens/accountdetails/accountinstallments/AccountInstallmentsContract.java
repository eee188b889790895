/*
 * Callbacks the instalments presenter uses to tell its screen about a non-empty instalment list,
 * an empty one, or an error.
 */
package pridevo.com.mhbklik.ui.screens.accountdetails.accountinstallments;

import java.util.List;
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT;
import pridevo.com.mhbklik.ui.base.BaseView;

public interface AccountInstallmentsContract {

    interface View extends BaseView {
      void showInstalments(List installments);
      void showNoInstalments();
      void showError(ErrorGeneralDT error);
    }
}
