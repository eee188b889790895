package pridevo.com.mhbklik.ui.screens.changelimit;

import pridevo.com.mhbklik.ui.base.BasePresenter;

/**
 * Presenter side of the limits screen. Views are attached through BasePresenter.
 */
public interface ChangeLimitContract$Presenter extends BasePresenter<ChangeLimitContract$View> {
    void changeLimit(String limitId, String bankCardId);
}
