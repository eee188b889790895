/*
 * Creates DTUserAccountsViewModel objects, each built with a DTLoginRepository drawn from the
 * provider given to the constructor or to create. Every create call wraps the provider in a new
 * factory.
 */
package pridevo.com.mhbklik.ui.screens.dt_user_accounts;

import javax.inject.Provider;

import pridevo.com.mhbklik.data.dt_repositories.dt_login.DTLoginRepository;

public final class DTUserAccountsViewModel_Factory implements Provider<DTUserAccountsViewModel> {
  private final Provider<DTLoginRepository> repositoryProvider;

  public DTUserAccountsViewModel_Factory(Provider<DTLoginRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DTUserAccountsViewModel get() {
    // A fresh provider lookup happens for every view model built.
    return new DTUserAccountsViewModel(repositoryProvider.get());
  }

  public static DTUserAccountsViewModel_Factory create(
      Provider<DTLoginRepository> repositoryProvider) {
    return new DTUserAccountsViewModel_Factory(repositoryProvider);
  }
}
