/*
 * Writes the supplied ViewModelProviderFactory into the activity's viewModelFactory field,
 * replacing any value already there; nothing is checked or returned.
 */
package pridevo.com.mhbklik.ui.screens.dt_mtoken_activation.request_activation;

import pridevo.com.mhbklik.util.ViewModelProviderFactory;

public abstract class DTMTokenRequestActivationActivity_MembersInjector {
  public static void injectViewModelFactory(DTMTokenRequestActivationActivity instance,
      ViewModelProviderFactory factory) {
    instance.viewModelFactory = factory;
  }
}
