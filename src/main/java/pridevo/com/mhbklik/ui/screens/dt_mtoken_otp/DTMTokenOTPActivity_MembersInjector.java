/*
 * Sets the activity's viewModelFactory field to the given factory, replacing any earlier value,
 * with no checks.
 */
package pridevo.com.mhbklik.ui.screens.dt_mtoken_otp;

import pridevo.com.mhbklik.util.ViewModelProviderFactory;

public abstract class DTMTokenOTPActivity_MembersInjector {
  public static void injectViewModelFactory(DTMTokenOTPActivity instance,
      ViewModelProviderFactory factory) {
    instance.viewModelFactory = factory;
  }
}
