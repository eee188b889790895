/*
 * Supplies DTMyMTokenChangePinViewModel objects, with create always returning one shared factory.
 */
package pridevo.com.mhbklik.ui.screens.dt_my_mtoken.change_pin;

import javax.inject.Provider;

public final class DTMyMTokenChangePinViewModel_Factory implements Provider<DTMyMTokenChangePinViewModel> {
  /**
   * The factory has no fields, so one object serves everyone.
   */
  private static final DTMyMTokenChangePinViewModel_Factory INSTANCE = new DTMyMTokenChangePinViewModel_Factory();

  @Override
  public DTMyMTokenChangePinViewModel get() {
    return new DTMyMTokenChangePinViewModel();
  }

  public static DTMyMTokenChangePinViewModel_Factory create() {
    return INSTANCE;
  }
}
