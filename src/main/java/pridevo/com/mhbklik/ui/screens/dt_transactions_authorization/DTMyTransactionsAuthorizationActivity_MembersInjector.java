/*
 * Stores the given ViewModelProviderFactory in a DTMyTransactionsAuthorizationActivity's
 * viewModelFactory field by plain assignment, with no checks on the argument.
 */
package pridevo.com.mhbklik.ui.screens.dt_transactions_authorization;

import pridevo.com.mhbklik.util.ViewModelProviderFactory;

public abstract class DTMyTransactionsAuthorizationActivity_MembersInjector {
  public static void injectFactory(DTMyTransactionsAuthorizationActivity instance,
      ViewModelProviderFactory factory) {
    instance.viewModelFactory = factory;
  }
}
