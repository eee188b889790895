/*
 * Assigns the activity's accountsOrderManager field, which the save handler uses to store the new
 * account order.
 */
package pridevo.com.mhbklik.ui.screens.accountsorder;

import pridevo.com.mhbklik.util.managers.AccountsOrderManager;

public abstract class AccountsOrderActivity_MembersInjector {
    public static void injectManager(AccountsOrderActivity instance, AccountsOrderManager manager) {
        instance.accountsOrderManager = manager;
    }

}
