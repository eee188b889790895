/*
 * Injects a UserManager and a ViewModelProviderFactory into a WelcomeActivity through two
 * independent static setters, each assigning one field.
 */
package pridevo.com.mhbklik.ui.screens.dtlogin;

import pridevo.com.mhbklik.util.ViewModelProviderFactory;
import pridevo.com.mhbklik.util.managers.UserManager;

public abstract class WelcomeActivity_MembersInjector {
  public static void injectUserManager(WelcomeActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectFactory(WelcomeActivity instance, ViewModelProviderFactory factory) {
    instance.viewModelFactory = factory;
  }
}
