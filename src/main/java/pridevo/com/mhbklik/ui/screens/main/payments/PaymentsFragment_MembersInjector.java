/*
 * Sets the presenter and the user manager on an existing PaymentsFragment, with one static method
 * per field. The user manager set here decides which order actions setupViews adds, and leaving it
 * null shows only the base orders.
 */
package pridevo.com.mhbklik.ui.screens.main.payments;

import pridevo.com.mhbklik.util.managers.UserManager;

public abstract class PaymentsFragment_MembersInjector {
  public static void injectPresenter(PaymentsFragment instance, PaymentsPresenterImpl presenter) {
    instance.presenter = presenter;
  }

  public static void injectUserManager(PaymentsFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
