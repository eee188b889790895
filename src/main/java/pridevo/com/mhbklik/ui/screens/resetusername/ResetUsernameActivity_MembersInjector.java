/*
 * Supplies a ResetUsernameActivity with its presenter, through setPresenter, and its UserManager,
 * written straight into the field; the two calls touch separate state and can run in either order.
 */
package pridevo.com.mhbklik.ui.screens.resetusername;

import pridevo.com.mhbklik.ui.screens.resetaccount.ResetAccountPresenterImpl;
import pridevo.com.mhbklik.util.managers.UserManager;

public abstract class ResetUsernameActivity_MembersInjector {
  public static void injectPresenter(ResetUsernameActivity instance,
      ResetAccountPresenterImpl presenter) {
    instance.setPresenter(presenter);
  }

  public static void injectUserManager(ResetUsernameActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
