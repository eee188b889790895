/*
 * Assigns the two injected manager fields of an OTPPresenterImpl, one field per method. This
 * complements the factory, which sets only the repository.
 */
package pridevo.com.mhbklik.ui.screens.otp;

import pridevo.com.mhbklik.util.managers.AccountsOrderManager;
import pridevo.com.mhbklik.util.managers.UserManager;

public abstract class OTPPresenterImpl_MembersInjector {
  public static void injectUserManager(OTPPresenterImpl instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectAccountsOrderManager(OTPPresenterImpl instance,
      AccountsOrderManager accountsOrderManager) {
    instance.accountsOrderManager = accountsOrderManager;
  }
}
