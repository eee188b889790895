/*
 * Supplies DTMyMTokenGenerateOTPViewModel objects through a single shared factory object returned
 * by create.
 */
package pridevo.com.mhbklik.ui.screens.dt_my_mtoken.generate_otp;

import javax.inject.Provider;

public final class DTMyMTokenGenerateOTPViewModel_Factory implements Provider<DTMyMTokenGenerateOTPViewModel> {
  /**
   * The factory keeps no fields, so one object is shared by every caller.
   */
  private static final DTMyMTokenGenerateOTPViewModel_Factory INSTANCE = new DTMyMTokenGenerateOTPViewModel_Factory();

  @Override
  public DTMyMTokenGenerateOTPViewModel get() {
    // Builds a fresh view model on every call.
    return new DTMyMTokenGenerateOTPViewModel();
  }

  public static DTMyMTokenGenerateOTPViewModel_Factory create() {
    return INSTANCE;
  }
}
