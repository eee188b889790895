/*
 * Creates a bare instalments fragment through a static method; its presenter is not set here.
 */
package pridevo.com.mhbklik.ui.screens.accountdetails.accountinstallments;

import javax.inject.Provider;

public abstract class AccountInstallmentsFragment_Factory implements Provider {

  public static AccountInstallmentsFragment newInstance() {
    return new AccountInstallmentsFragment();
  }
}
