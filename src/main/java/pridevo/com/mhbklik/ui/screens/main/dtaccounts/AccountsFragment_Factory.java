/*
 * Supplies new AccountsFragment instances through a static, no-argument create method.
 */
package pridevo.com.mhbklik.ui.screens.main.dtaccounts;

import javax.inject.Provider;

public abstract class AccountsFragment_Factory implements Provider {
    public static AccountsFragment create() {
        return new AccountsFragment();
    }
}
