/*
 * Writes the given ViewModelProviderFactory into the activity's viewModelFactory field, replacing
 * any earlier value, without checking it.
 */
package pridevo.com.mhbklik.ui.screens.dt_my_mtoken.generate_otp;

import pridevo.com.mhbklik.util.ViewModelProviderFactory;

public abstract class DTMyMTokenGenerateOTPActivity_MembersInjector {
  public static void injectViewModelFactory(DTMyMTokenGenerateOTPActivity instance,
      ViewModelProviderFactory factory) {
    instance.viewModelFactory = factory;
  }
}
