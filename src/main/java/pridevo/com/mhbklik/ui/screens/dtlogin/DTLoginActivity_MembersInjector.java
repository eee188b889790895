/*
 * Sets two dependencies on a DTLoginActivity: a LoginContract.Presenter goes into its presenter
 * field and a UserManager into its userManager field, each by direct assignment.
 */
package pridevo.com.mhbklik.ui.screens.dtlogin;

import pridevo.com.mhbklik.ui.screens.login.LoginContract;
import pridevo.com.mhbklik.util.managers.UserManager;

public abstract class DTLoginActivity_MembersInjector {
  public static void injectPresenter(DTLoginActivity instance, LoginContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectUserManager(DTLoginActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
