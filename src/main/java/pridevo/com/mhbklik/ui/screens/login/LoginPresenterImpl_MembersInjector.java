/*
 * Static setters that assign LoginPresenterImpl's @Inject fields directly, called by
 * LoginPresenterImpl_Factory after construction; each one writes a single package-visible field,
 * which works only because it sits in the same package.
 */
package pridevo.com.mhbklik.ui.screens.login;

import android.content.SharedPreferences;

import pridevo.com.mhbklik.util.managers.AccountsOrderManager;
import pridevo.com.mhbklik.util.managers.UserManager;

public abstract class LoginPresenterImpl_MembersInjector {

  public static void injectAccountsOrderManager(
      LoginPresenterImpl instance, AccountsOrderManager accountsOrderManager) {
    instance.accountsOrderManager = accountsOrderManager;
  }

  public static void injectSharedPreferences(
      LoginPresenterImpl instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectUserManager(LoginPresenterImpl instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
