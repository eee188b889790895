/*
 * Hands a ViewModelProviderFactory to a DTPinActivity by writing it straight into the activity's
 * viewModelFactory field.
 */
package pridevo.com.mhbklik.ui.screens.dt_pin;

import pridevo.com.mhbklik.util.ViewModelProviderFactory;

public abstract class DTPinActivity_MembersInjector {
  public static void injectFactory(DTPinActivity instance, ViewModelProviderFactory factory) {
    instance.viewModelFactory = factory;
  }
}
