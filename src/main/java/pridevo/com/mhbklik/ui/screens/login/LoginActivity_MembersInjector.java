/*
 * Static setters that write the presenter, SharedPreferences and UserManager straight into
 * LoginActivity's package-private fields, so those fields must stay visible to this package. No
 * value is checked for null.
 */
package pridevo.com.mhbklik.ui.screens.login;

import android.content.SharedPreferences;

import pridevo.com.mhbklik.util.managers.UserManager;

public abstract class LoginActivity_MembersInjector {
  public static void injectPresenter(LoginActivity instance, LoginContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPreferences(LoginActivity instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectUserManager(LoginActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
