/*
 * Names the three tabs of the transactions authorization screen: individual, group and PSD2.
 */
package pridevo.com.mhbklik.ui.screens.dt_transactions_authorization;

public enum DTMyTransactionsAuthorizationTab {
    INDIVIDUAL,
    GROUP,
    PSD2
}
