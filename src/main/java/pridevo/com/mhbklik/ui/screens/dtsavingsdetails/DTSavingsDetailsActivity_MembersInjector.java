/*
 * Static helpers that give a DTSavingsDetailsActivity its dependencies: the presenter goes through
 * the activity's setPresenter method, while the user manager is assigned straight to a field.
 */
package pridevo.com.mhbklik.ui.screens.dtsavingsdetails;

import pridevo.com.mhbklik.util.managers.UserManager;

public abstract class DTSavingsDetailsActivity_MembersInjector {
  public static void injectPresenter(DTSavingsDetailsActivity instance,
      SavingsAccountDetailsPresenterImpl presenter) {
    instance.setPresenter(presenter);
  }

  public static void injectUserManager(DTSavingsDetailsActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
