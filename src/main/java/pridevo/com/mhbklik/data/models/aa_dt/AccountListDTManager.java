/*
 * Keeps one process-wide holder for the current list of AccountListDT objects, created lazily on
 * the first getInstance call, which is synchronized so that concurrent first calls share a single
 * instance. The list is stored and returned by reference and stays null until setAccountListDTs is
 * called.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import java.util.List;

public class AccountListDTManager {
    private static AccountListDTManager instance;
    private List<AccountListDT> accountListDTs;

    private AccountListDTManager() {
    }

    public static synchronized AccountListDTManager getInstance() {
        if (instance == null) {
            instance = new AccountListDTManager();
        }
        return instance;
    }

    public List<AccountListDT> getAccountListDTs() {
        return accountListDTs;
    }

    public void setAccountListDTs(List<AccountListDT> accountListDTs) {
        this.accountListDTs = accountListDTs;
    }
}
