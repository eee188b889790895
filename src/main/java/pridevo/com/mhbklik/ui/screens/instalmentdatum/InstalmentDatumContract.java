package pridevo.com.mhbklik.ui.screens.instalmentdatum;

import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT;
import pridevo.com.mhbklik.ui.base.BaseView;

public interface InstalmentDatumContract$View extends BaseView {
    /**
     * Called once the instalment payment request completes.
     */
    void showSuccess();
    void showError(ErrorGeneralDT errorGeneralDT);

}
