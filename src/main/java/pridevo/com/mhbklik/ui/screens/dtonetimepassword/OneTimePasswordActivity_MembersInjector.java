/*
 * Static helpers that write an OTP presenter and a user manager into the matching fields of a
 * OneTimePasswordActivity, one helper per dependency, with plain assignment and no checks.
 */
package pridevo.com.mhbklik.ui.screens.dtonetimepassword;

import pridevo.com.mhbklik.ui.screens.otp.OTPPresenterImpl;
import pridevo.com.mhbklik.util.managers.UserManager;

public abstract class OneTimePasswordActivity_MembersInjector {
  public static void injectPresenter(OneTimePasswordActivity instance, OTPPresenterImpl presenter) {
    instance.presenter = presenter;
  }

  public static void injectUserManager(OneTimePasswordActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
