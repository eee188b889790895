/*
 * Supplies DTMTokenQRActivationViewModel objects, with create always returning one shared factory.
 */
package pridevo.com.mhbklik.ui.screens.dt_mtoken_activation.qr_activation;

import javax.inject.Provider;

public final class DTMTokenQRActivationViewModel_Factory implements Provider<DTMTokenQRActivationViewModel> {
  /**
   * The factory holds no fields, so one object can serve every caller of create.
   */
  private static final DTMTokenQRActivationViewModel_Factory INSTANCE = new DTMTokenQRActivationViewModel_Factory();

  @Override
  public DTMTokenQRActivationViewModel get() {
    // Builds a fresh view model on each call and caches nothing.
    return new DTMTokenQRActivationViewModel();
  }

  public static DTMTokenQRActivationViewModel_Factory create() {
    return INSTANCE;
  }
}
