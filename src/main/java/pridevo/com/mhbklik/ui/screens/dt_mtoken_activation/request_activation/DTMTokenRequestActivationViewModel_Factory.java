/*
 * Supplies DTMTokenRequestActivationViewModel objects through a single shared factory object
 * returned by create.
 */
package pridevo.com.mhbklik.ui.screens.dt_mtoken_activation.request_activation;

import javax.inject.Provider;

public final class DTMTokenRequestActivationViewModel_Factory implements Provider<DTMTokenRequestActivationViewModel> {
  /**
   * The factory has no fields, so one object is enough for all callers.
   */
  private static final DTMTokenRequestActivationViewModel_Factory INSTANCE = new DTMTokenRequestActivationViewModel_Factory();

  @Override
  public DTMTokenRequestActivationViewModel get() {
    // Makes a new view model each time; earlier ones are not reused.
    return new DTMTokenRequestActivationViewModel();
  }

  public static DTMTokenRequestActivationViewModel_Factory create() {
    return INSTANCE;
  }
}
