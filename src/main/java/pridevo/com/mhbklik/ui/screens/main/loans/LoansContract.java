package pridevo.com.mhbklik.ui.screens.main.loans;

import java.util.List;

import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT;
import pridevo.com.mhbklik.ui.base.BaseView;

/**
 * Contract for the screen that lists loans; errors arrive as one general error object.
 */
public interface LoansContract$View extends BaseView {

    void showLoans(List loans);

    void showError(ErrorGeneralDT error);

}
