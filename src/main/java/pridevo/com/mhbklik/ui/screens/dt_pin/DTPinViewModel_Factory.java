/*
 * Supplies DTPinViewModel objects through one shared, stateless factory instance; create always
 * returns that instance, and each get builds a new view model with no arguments.
 */
package pridevo.com.mhbklik.ui.screens.dt_pin;

import javax.inject.Provider;

public final class DTPinViewModel_Factory implements Provider<DTPinViewModel> {
  private static final DTPinViewModel_Factory INSTANCE = new DTPinViewModel_Factory();

  public static DTPinViewModel_Factory create() {
    return INSTANCE;
  }

  @Override
  public DTPinViewModel get() {
    return new DTPinViewModel();
  }
}
