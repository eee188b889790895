/*
 * Writes each of the accounts fragment's injected dependencies straight into its field, one static
 * method per dependency, so those fields cannot be private.
 */
package pridevo.com.mhbklik.ui.screens.main.dtaccounts;

import pridevo.com.mhbklik.ui.screens.paymentdomesticpattern.GetAccountPresenterImpl;
import pridevo.com.mhbklik.util.managers.UserManager;

public abstract class AccountsFragment_MembersInjector {
  public static void injectPresenter(AccountsFragment instance,
      AccountsFragmentPresenterImpl presenter) {
    instance.accountsPresenter = presenter;
  }

  /**
   * The presenter stored here is a GetAccountPresenterImpl from the domestic pattern payment
   * package, not the accounts presenter.
   */
  public static void injectAccountPresenter(AccountsFragment instance,
      GetAccountPresenterImpl accountPresenter) {
    instance.getAccountPresenter = accountPresenter;
  }

  public static void injectUserManager(AccountsFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
