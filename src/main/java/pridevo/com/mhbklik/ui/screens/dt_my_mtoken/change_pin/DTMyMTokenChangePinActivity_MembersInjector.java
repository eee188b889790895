/*
 * Assigns the given ViewModelProviderFactory to the activity's viewModelFactory field, overwriting
 * any earlier value, with no checks.
 */
package pridevo.com.mhbklik.ui.screens.dt_my_mtoken.change_pin;

import pridevo.com.mhbklik.util.ViewModelProviderFactory;

public abstract class DTMyMTokenChangePinActivity_MembersInjector {
  public static void injectViewModelFactory(DTMyMTokenChangePinActivity instance,
      ViewModelProviderFactory factory) {
    instance.viewModelFactory = factory;
  }
}
