/*
 * Declares what the account and template screen can be told: account lists, template lists, and
 * errors.
 */
package pridevo.com.mhbklik.ui.screens.paymentdomesticpattern;

import java.util.List;
import pridevo.com.mhbklik.data.models.aa_dt.AccountListDT;
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT;
import pridevo.com.mhbklik.data.models.aa_dt.domestic_template.get_domestic_template.DomesticPaymentTemplateGetDT;
import pridevo.com.mhbklik.ui.base.BaseView;

public interface GetAccountContract {

    /**
     * Callbacks for the account and template lists.
     */
    interface View extends BaseView {

        /**
         * Fed by loadAccounts, while showAccountList is fed by loadAccountList; both get the
         * content of the same kind of account page.
         */
        void showAccounts(List<AccountListDT> accounts);
        void showError(ErrorGeneralDT error);
        void showAccountList(List<AccountListDT> list);
        void showTemplates2(List<DomesticPaymentTemplateGetDT> list);
    }
}
