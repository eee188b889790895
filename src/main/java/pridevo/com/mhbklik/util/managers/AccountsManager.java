/*
 * Holds, in one process-wide instance, the account lists and flags that screens share, plus code
 * lists loaded after login. Setters store the list reference they receive and getters return that
 * live list, so a change made through any reference is seen everywhere. Several getters read the
 * same field as an account getter or flag, so writing under one name also changes the other.
 * reorderAccounts sorts the main list in place by a saved order of account ids.
 */
package pridevo.com.mhbklik.util.managers;

import java.util.ArrayList;
import java.util.List;

import pridevo.com.mhbklik.data.models.ExpenseTypeGetDT;
import pridevo.com.mhbklik.data.models.aa_dt.AdvertisementDT;
import pridevo.com.mhbklik.data.models.aa_dt.ChooseOperator;
import pridevo.com.mhbklik.data.models.aa_dt.CmsCardDT;
import pridevo.com.mhbklik.data.models.aa_dt.CountryDT;
import pridevo.com.mhbklik.data.models.aa_dt.response.CurrenciesResp;
import pridevo.com.mhbklik.data.models.main.accounts.LMBAccount;

public class AccountsManager {
    /**
     * Created lazily on the first getInstance call; the private constructor allows no other
     * instance.
     */
    private static AccountsManager instance;

    /**
     * The main account list is only refilled in place by reorderAccounts, unlike the lists below,
     * whose setters swap the reference.
     */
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
    /**
     * Starts as an empty string rather than null, so callers can compare it before anything is
     * set.
     */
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
    /**
     * The same field backs getCurrencies, so a later call here replaces the currencies, and the
     * reverse.
     */
    public void setCreditAccounts(List data) {
        creditAccounts = data;
    }
    public void setDebitAccounts(List data) {
        debitAccounts = data;
    }
    /**
     * Replaces the list that getPredefinedChooseOperatorList also returns, so a call for either
     * purpose overwrites the other.
     */
    public void setOtherAccounts(List otherAccounts) {
        this.otherAccounts = otherAccounts;
    }

    /**
     * Shares its field with getUserType, so setting a selected id changes the user type read
     * elsewhere.
     */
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
     * Marking changes also marks the manager initialized; passing false leaves initialized as it
     * was.
     */
    public void setHasChanges(boolean hasChanges) {
        this.hasChanges = hasChanges;
        if(hasChanges) initialized = true;
    }

    public void reorderAccounts(List order) {
        // A null or empty order leaves the current sequence untouched.
        if(order == null || order.isEmpty()) return;

        List accountsTmp = new ArrayList<>();

        // The order must hold Strings. For each saved id in turn, every account whose id matches
        // it ignoring case is copied: with accounts A, B, C and order ["c", "a"], the list so far
        // is C, A.
        for(String accountOrderId : (List<String>) order) {
            for(Object acct : accounts) {
                if(accountOrderId.equalsIgnoreCase(((LMBAccount)acct).getId())) {
                    accountsTmp.add(acct);
                }
            }
        }

        // accounts missing from the saved order are appended at the end
        if(accountsTmp.size() != accounts.size()) {
            // Continuing the example, B is missing from the order and is appended, giving C, A, B;
            // missing accounts keep their relative order, and contains relies on LMBAccount
            // equality.
            for(Object acct : accounts) {
                if(!accountsTmp.contains(acct)) accountsTmp.add(accountsTmp.size(),acct);
            }
        }

        // Clear and addAll, rather than assigning a new list, keep outside references to the list
        // valid.
        accounts.clear();
        accounts.addAll(accountsTmp);
    }
    public void setCardAccounts(List cardAccounts) {this.cardAccounts = cardAccounts;}
    public void setTermDepositAccounts(List termDepositAccounts) {this.termDepositAccounts = termDepositAccounts;}

    // Code lists loaded after login. Each is filled by the main screen under one name and read by
    // the payment screens under another; the pairs below share one list.
    private List paymentBasisCodes = new ArrayList<>();
    private List paymentPurposeDescriptions = new ArrayList<>();
    private List countries = new ArrayList<>();
    private List paymentAccounts = new ArrayList<>();
    private List<CmsCardDT> cmsCards = new ArrayList<>();
    private List<AdvertisementDT> cmsAdvertisements = new ArrayList<>();

    /**
     * These getters return the stored list itself, not a copy, and the setters keep the caller's
     * list, so changing it later changes what every screen reads.
     */
    public List<String> getPaymentBasisCodes() {return paymentBasisCodes;}
    public void setPaymentBasisCodes(List paymentBasisCodes) {this.paymentBasisCodes = paymentBasisCodes;}
    /** The payment basis texts, as set through setPaymentBasisCodes. */
    public List<String> getPaymentBases() {return paymentBasisCodes;}
    public List<String> getPaymentPurposeDescriptions() {return paymentPurposeDescriptions;}
    public void setPaymentPurposeDescriptions(List paymentPurposeDescriptions) {this.paymentPurposeDescriptions = paymentPurposeDescriptions;}
    /** The payment purpose texts, as set through setPaymentPurposeDescriptions. */
    public List<String> getPaymentPurposes() {return paymentPurposeDescriptions;}
    public List<CountryDT> getCountries() {return countries;}
    public void setCountries(List countries) {this.countries = countries;}
    /** The EPCG cities, set by the main screen under this name. */
    public List getPaymentAccounts() {return paymentAccounts;}
    public void setPaymentAccounts(List paymentAccounts) {this.paymentAccounts = paymentAccounts;}
    /** The currencies, which the main screen stores through setCreditAccounts. */
    public List<CurrenciesResp> getCurrencies() {return creditAccounts;}
    /** The expense types, which the main screen stores through setDebitAccounts. */
    public List<ExpenseTypeGetDT> getExpenseTypes() {return debitAccounts;}
    /** The operators of the predefined templates, which their screens store through setOtherAccounts. */
    public List<ChooseOperator> getPredefinedChooseOperatorList() {return otherAccounts;}
    /** The user type (FIOS, PROS, PRO2, PRO3) the login stores through setSelectedId. */
    public String getUserType() {return selectedId;}
    public List<CmsCardDT> getCmsCards() {return cmsCards;}
    public void setCmsCards(List<CmsCardDT> cmsCards) {this.cmsCards = cmsCards;}
    public List<AdvertisementDT> getCmsAdvertisements() {return cmsAdvertisements;}
    public void setCmsAdvertisements(List<AdvertisementDT> cmsAdvertisements) {this.cmsAdvertisements = cmsAdvertisements;}
    /** Whether payments are approved with the SMS code: the flag the login stores through setSorted. */
    public boolean isOtpRequired() {return sorted;}
    /**
     * Writes the same field as setSorted, so isSorted and isOtpRequired always agree and the last
     * of the two setters wins.
     */
    public void setOtpRequired(boolean otpRequired) {this.sorted = otpRequired;}
}
