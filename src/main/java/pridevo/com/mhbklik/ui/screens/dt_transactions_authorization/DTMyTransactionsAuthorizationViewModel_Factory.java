/*
 * Builds DTMyTransactionsAuthorizationViewModel objects from a MyPaymentsRepository provider. The
 * constructor and the static create method only store the provider, and create makes a new factory
 * on every call. The repository is fetched only when get runs.
 */
package pridevo.com.mhbklik.ui.screens.dt_transactions_authorization;

import javax.inject.Provider;

import pridevo.com.mhbklik.data.repositories.mypayments.MyPaymentsRepository;

public final class DTMyTransactionsAuthorizationViewModel_Factory implements Provider<DTMyTransactionsAuthorizationViewModel> {
  private final Provider<MyPaymentsRepository> repositoryProvider;

  public DTMyTransactionsAuthorizationViewModel_Factory(
      Provider<MyPaymentsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DTMyTransactionsAuthorizationViewModel get() {
    // The provider is asked for a repository on every call, so each new view model receives
    // whatever instance the provider returns at that moment.
    return new DTMyTransactionsAuthorizationViewModel(repositoryProvider.get());
  }

  public static DTMyTransactionsAuthorizationViewModel_Factory create(
      Provider<MyPaymentsRepository> repositoryProvider) {
    return new DTMyTransactionsAuthorizationViewModel_Factory(repositoryProvider);
  }
}
