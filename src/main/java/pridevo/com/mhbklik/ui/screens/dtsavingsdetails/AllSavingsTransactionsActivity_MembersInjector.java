/*
 * Static helpers that hand an AllSavingsTransactionsActivity its savings details presenter and its
 * user manager, each by assigning straight to the activity's field.
 */
package pridevo.com.mhbklik.ui.screens.dtsavingsdetails;

import pridevo.com.mhbklik.util.managers.UserManager;

public abstract class AllSavingsTransactionsActivity_MembersInjector {
  public static void injectPresenter(AllSavingsTransactionsActivity instance,
      SavingsAccountDetailsPresenterImpl presenter) {
    instance.presenter = presenter;
  }

  public static void injectUserManager(AllSavingsTransactionsActivity instance,
      UserManager userManager) {
    instance.userManager = userManager;
  }
}
