/*
 * Stores the given ViewModelProviderFactory in the activity's viewModelFactory field, overwriting
 * any earlier value, with no check or return value.
 */
package pridevo.com.mhbklik.ui.screens.dt_mtoken_activation.qr_activation;

import pridevo.com.mhbklik.util.ViewModelProviderFactory;

public abstract class DTMTokenQRActivationActivity_MembersInjector {
  public static void injectViewModelFactory(DTMTokenQRActivationActivity instance,
      ViewModelProviderFactory factory) {
    instance.viewModelFactory = factory;
  }
}
