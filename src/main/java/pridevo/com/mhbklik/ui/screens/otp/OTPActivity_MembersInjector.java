/*
 * Sets the package-private presenter field of an OTPActivity to the given instance.
 */
package pridevo.com.mhbklik.ui.screens.otp;

public abstract class OTPActivity_MembersInjector {
  public static void injectPresenter(OTPActivity instance, OTPPresenterImpl presenter) {
    instance.presenter = presenter;
  }
}
