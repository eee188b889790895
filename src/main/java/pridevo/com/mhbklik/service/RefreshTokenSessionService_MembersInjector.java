/*
 * Supplies a RefreshTokenSessionService's dependencies by writing straight into its fields: one
 * static method sets the presenter, the other sets the user manager, and each can be called
 * independently.
 */
package pridevo.com.mhbklik.service;

import pridevo.com.mhbklik.data.repositories.refreshtoken.RefreshTokenSessionPresenterImpl;
import pridevo.com.mhbklik.util.managers.UserManager;

public abstract class RefreshTokenSessionService_MembersInjector {
  public static void injectPresenter(RefreshTokenSessionService instance,
      RefreshTokenSessionPresenterImpl presenter) {
    instance.presenter = presenter;
  }

  public static void injectUserManager(RefreshTokenSessionService instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
