package pridevo.com.mhbklik.ui.screens.intro;

import pridevo.com.mhbklik.util.managers.UserManager;

/**
 * Writes the injected UserManager straight into the activity field, with no null check.
 */
public abstract class IntroActivity_MembersInjector {
  public static void injectUserManager(IntroActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
