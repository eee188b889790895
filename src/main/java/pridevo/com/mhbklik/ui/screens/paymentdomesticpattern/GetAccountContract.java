package pridevo.com.mhbklik.ui.screens.paymentdomesticpattern;

import java.util.List;

import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT;
import pridevo.com.mhbklik.ui.base.BaseView;

/**
 * Callbacks for the account and template lists; the raw List types leave the element types
 * unchecked.
 */
public interface GetAccountContract$View extends BaseView {

    void showAccounts(List accounts);
    void showError(ErrorGeneralDT error);
    /**
     * Fed by loadAccountList, separate from showAccounts, so two account requests can go to
     * different parts of the screen.
     */
    void showAccountList(List list);
    void showTemplates2(List list);
}
