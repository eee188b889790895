/*
 * Builds DTMTokenMigrationViewModel objects from a kept Provider of DTMigrateRepository. Each get
 * call asks that provider for a repository and passes it to a new view model.
 */
package pridevo.com.mhbklik.ui.screens.dt_mtoken_migration;

import javax.inject.Provider;

import pridevo.com.mhbklik.data.dt_repositories.dt_migrate.DTMigrateRepository;

public final class DTMTokenMigrationViewModel_Factory implements Provider<DTMTokenMigrationViewModel> {
  private final Provider<DTMigrateRepository> dtMigrateRepositoryProvider;

  public DTMTokenMigrationViewModel_Factory(
      Provider<DTMigrateRepository> dtMigrateRepositoryProvider) {
    this.dtMigrateRepositoryProvider = dtMigrateRepositoryProvider;
  }

  @Override
  public DTMTokenMigrationViewModel get() {
    // The repository is fetched when the view model is built, so whether two view models share one
    // repository depends on the provider.
    return new DTMTokenMigrationViewModel(dtMigrateRepositoryProvider.get());
  }

  public static DTMTokenMigrationViewModel_Factory create(
      Provider<DTMigrateRepository> dtMigrateRepositoryProvider) {
    // Each call makes a new factory, because each factory holds its own provider.
    return new DTMTokenMigrationViewModel_Factory(dtMigrateRepositoryProvider);
  }
}
