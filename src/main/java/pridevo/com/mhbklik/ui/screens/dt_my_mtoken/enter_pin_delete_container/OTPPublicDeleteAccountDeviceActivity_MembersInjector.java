/*
 * Stores the given DTMyMTokenPresenterImpl in the activity's presenter field, replacing any
 * earlier one; there is no check and no return value.
 */
package pridevo.com.mhbklik.ui.screens.dt_my_mtoken.enter_pin_delete_container;

import pridevo.com.mhbklik.ui.screens.dt_my_mtoken.DTMyMTokenPresenterImpl;

public abstract class OTPPublicDeleteAccountDeviceActivity_MembersInjector {
  public static void injectPresenter(OTPPublicDeleteAccountDeviceActivity instance,
      DTMyMTokenPresenterImpl presenter) {
    instance.presenter = presenter;
  }
}
