/*
 * Produces SharedTransactionViewModel objects through a single static factory instance; create
 * always hands back that same instance, while each get call constructs a new view model.
 */
package pridevo.com.mhbklik.ui.screens.dt_transactions_consent;

import javax.inject.Provider;

public final class SharedTransactionViewModel_Factory implements Provider<SharedTransactionViewModel> {
  private static final SharedTransactionViewModel_Factory INSTANCE = new SharedTransactionViewModel_Factory();

  public static SharedTransactionViewModel_Factory create() {
    return INSTANCE;
  }

  @Override
  public SharedTransactionViewModel get() {
    return new SharedTransactionViewModel();
  }
}
