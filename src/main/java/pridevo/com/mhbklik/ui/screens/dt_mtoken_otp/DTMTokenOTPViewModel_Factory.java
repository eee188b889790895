/*
 * Builds DTMTokenOTPViewModel objects from a held Provider of DTAuthCardMigrateRepository. get
 * asks the provider for a repository on every call and hands it to a new view model.
 */
package pridevo.com.mhbklik.ui.screens.dt_mtoken_otp;

import javax.inject.Provider;

import pridevo.com.mhbklik.data.dt_repositories.dt_migrate_card.DTAuthCardMigrateRepository;

public final class DTMTokenOTPViewModel_Factory implements Provider<DTMTokenOTPViewModel> {
  private final Provider<DTAuthCardMigrateRepository> dtAuthCardMigrateRepositoryProvider;

  public DTMTokenOTPViewModel_Factory(
      Provider<DTAuthCardMigrateRepository> dtAuthCardMigrateRepositoryProvider) {
    this.dtAuthCardMigrateRepositoryProvider = dtAuthCardMigrateRepositoryProvider;
  }

  @Override
  public DTMTokenOTPViewModel get() {
    // The repository comes from the provider at build time, so its sharing between view models
    // follows the provider's own rules.
    return new DTMTokenOTPViewModel(dtAuthCardMigrateRepositoryProvider.get());
  }

  public static DTMTokenOTPViewModel_Factory create(
      Provider<DTAuthCardMigrateRepository> dtAuthCardMigrateRepositoryProvider) {
    // Unlike the field-less factories, a new factory is made on each call, since each one keeps
    // its own provider.
    return new DTMTokenOTPViewModel_Factory(dtAuthCardMigrateRepositoryProvider);
  }
}
