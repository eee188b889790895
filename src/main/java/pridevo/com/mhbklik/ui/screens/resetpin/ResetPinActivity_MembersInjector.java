/*
 * Hands a ResetPinActivity its reset-password presenter by calling the activity's setPresenter
 * method.
 */
package pridevo.com.mhbklik.ui.screens.resetpin;

import pridevo.com.mhbklik.ui.screens.resetpassword.ResetPasswordPresenterImpl;

public abstract class ResetPinActivity_MembersInjector {
  public static void injectPresenter(ResetPinActivity instance,
      ResetPasswordPresenterImpl presenter) {
    instance.setPresenter(presenter);
  }
}
