package pridevo.com.mhbklik.util.managers;

import java.util.ArrayList;
import java.util.List;

import pridevo.com.mhbklik.data.models.main.accounts.LMBAccount;

/**
 * A process-wide singleton holding account lists grouped by type. The getters return the stored
 * lists themselves, not copies.
 */
public class AccountsManager {
    private static AccountsManager instance;

    private List accounts = new ArrayList<>();
    private List archivedAccounts = new ArrayList<>();
    private List hiddenAccounts = new ArrayList<>();
    private List termDepositAccounts = new ArrayList<>();
    private List cardAccounts = new ArrayList<>();
    private List creditAccounts = new ArrayList<>();
    private List debitAccounts = new ArrayList<>();
    private List savingsAccounts = new ArrayList<>();
    private List investmentAccounts = new ArrayList<>();
    private List pensionAccounts = new ArrayList<>();
    private List loanAccounts = new ArrayList<>();
    private List otherAccounts = new ArrayList<>();
    private String selectedId = "";

    private boolean hasChanges = false;
    private boolean initialized = false;
    private boolean pendingUpdate = false;
    private boolean sorted = false;

    private AccountsManager() {}

    public static AccountsManager getInstance() {
        if(instance == null) instance = new AccountsManager();
        return instance;
    }

    public List getAccounts() {
        return accounts;
    }
    public List getLoanAccounts() {
        return loanAccounts;
    }
    public List getPensionAccounts() {
        return pensionAccounts;
    }
    public List getInvestmentAccounts() {
        return investmentAccounts;
    }
    public List getSavingsAccounts() {
        return savingsAccounts;
    }
    public List getCreditAccounts() {
        return creditAccounts;
    }
    public List getDebitAccounts() {
        return debitAccounts;
    }
    public List getCardAccounts() {return cardAccounts;}
    public List getTermDepositAccounts() {return termDepositAccounts;}
    public List getOtherAccounts() {
        return otherAccounts;
    }

    public String getSelectedId() {
        return selectedId;
    }
    public boolean isPendingUpdate() {
        return pendingUpdate;
    }
    public boolean isSorted() {
        return sorted;
    }


    /**
     * The setters keep the caller's list object, so later changes to it are seen here.
     */
    public void setLoanAccounts(List data) {
        loanAccounts = data;
    }
    public void setPensionAccounts(List data) {
        pensionAccounts = data;
    }
    public void setInvestmentAccounts(List data) {
        investmentAccounts = data;
    }
    public void setSavingsAccounts(List data) {
        savingsAccounts = data;
    }
    public void setCreditAccounts(List data) {
        creditAccounts = data;
    }
    public void setDebitAccounts(List data) {
        debitAccounts = data;
    }
    public void setOtherAccounts(List otherAccounts) {
        this.otherAccounts = otherAccounts;
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }
    public void setSorted(boolean sorted) {
        this.sorted = sorted;
    }
    public void setPendingUpdate(boolean pendingUpdate) {
        this.pendingUpdate = pendingUpdate;
    }
    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }
    /**
     * Setting changes to true also marks the manager as initialized. Setting it to false leaves
     * initialized unchanged.
     */
    public void setHasChanges(boolean hasChanges) {
        this.hasChanges = hasChanges;
        if(hasChanges) initialized = true;
    }

    /**
     * Rearranges accounts in the given order of ids, compared ignoring case. A null or empty order
     * leaves the list unchanged.
     */
    public void reorderAccounts(List order) {
        if(order == null || order.isEmpty()) return;

        List accountsTmp = new ArrayList<>();

        // An id that appears twice in order adds the account twice. Ids with no matching account
        // are skipped.
        for(String accountOrderId : (List<String>) order) {
            for(Object acct : accounts) {
                if(accountOrderId.equalsIgnoreCase(((LMBAccount)acct).getId())) {
                    accountsTmp.add(acct);
                }
            }
        }

        // accounts missing from the saved order are appended at the end
        if(accountsTmp.size() != accounts.size()) {
            for(Object acct : accounts) {
                // Accounts that are not in the order keep their relative order and go after the
                // ordered ones. For example, accounts [A,B,C] with order [C] become [C,A,B].
                if(!accountsTmp.contains(acct)) accountsTmp.add(accountsTmp.size(),acct);
            }
        }

        // accounts is cleared and refilled rather than replaced, so callers holding the list from
        // getAccounts see the new order.
        accounts.clear();
        accounts.addAll(accountsTmp);
    }
    public void setCardAccounts(List cardAccounts) {this.cardAccounts = cardAccounts;}
    public void setTermDepositAccounts(List termDepositAccounts) {this.termDepositAccounts = termDepositAccounts;}
}
