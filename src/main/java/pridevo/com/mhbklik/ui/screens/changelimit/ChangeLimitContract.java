package pridevo.com.mhbklik.ui.screens.changelimit;

import java.util.List;

import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT;
import pridevo.com.mhbklik.data.models.changelimit.LMBLimits;
import pridevo.com.mhbklik.ui.base.BaseView;

/**
 * Callbacks the presenter uses to report load results, errors and a completed change.
 */
public interface ChangeLimitContract$View extends BaseView {
    void showError(ErrorGeneralDT message);
    void showLimits(List<LMBLimits.LMBLimit> limits);
    void onChangeSuccess();
}
