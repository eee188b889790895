/*
 * Builds DTWelcomeViewModel objects, giving each one a DTLoginRepository taken from the provider
 * that was stored when the factory was made. Every create call returns a new factory wrapping the
 * given provider.
 */
package pridevo.com.mhbklik.ui.screens.dtlogin;

import javax.inject.Provider;

import pridevo.com.mhbklik.data.dt_repositories.dt_login.DTLoginRepository;

public final class DTWelcomeViewModel_Factory implements Provider<DTWelcomeViewModel> {
  private final Provider<DTLoginRepository> repositoryProvider;

  public DTWelcomeViewModel_Factory(Provider<DTLoginRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DTWelcomeViewModel get() {
    return new DTWelcomeViewModel(repositoryProvider.get());
  }

  public static DTWelcomeViewModel_Factory create(Provider<DTLoginRepository> repositoryProvider) {
    return new DTWelcomeViewModel_Factory(repositoryProvider);
  }
}
