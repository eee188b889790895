/*
 * Fills two fields of a DTUserAccountsActivity, userManager and viewModelFactory, through separate
 * static setters; neither setter reads the other field, so they can be called in either order.
 */
package pridevo.com.mhbklik.ui.screens.dt_user_accounts;

import pridevo.com.mhbklik.util.ViewModelProviderFactory;
import pridevo.com.mhbklik.util.managers.UserManager;

public abstract class DTUserAccountsActivity_MembersInjector {
  public static void injectUserManager(DTUserAccountsActivity instance,
      UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectFactory(DTUserAccountsActivity instance, ViewModelProviderFactory factory
      ) {
    instance.viewModelFactory = factory;
  }
}
