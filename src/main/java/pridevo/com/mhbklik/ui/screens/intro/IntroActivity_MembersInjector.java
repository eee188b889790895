package pridevo.com.mhbklik.ui.screens.intro;

import pridevo.com.mhbklik.util.managers.UserManager;

/**
 * Sets the injected UserManager through the activity property, with no null check.
 */
public abstract class IntroActivity_MembersInjector {
  public static void injectUserManager(IntroActivity instance, UserManager userManager) {
    instance.setUserManager(userManager);
  }
}
