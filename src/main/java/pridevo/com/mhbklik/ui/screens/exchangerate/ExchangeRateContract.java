package pridevo.com.mhbklik.ui.screens.exchangerate;

import java.util.List;

import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT;
import pridevo.com.mhbklik.ui.base.BaseView;

public interface ExchangeRateContract$View extends BaseView {

    /**
     * Receives the full list of rates to display, replacing what was shown.
     */
    void showExchangeRates(List rates);

    void showError(ErrorGeneralDT error);
}
