/*
 * Creates InstalmentDatumPresenterImpl on demand. Each get() asks repositoryProvider for a
 * repository and builds a new presenter with it, so no instance is cached here. create builds the
 * factory from the provider as a static alternative to the constructor.
 */
package pridevo.com.mhbklik.ui.screens.instalmentdatum;

import javax.inject.Provider;

import pridevo.com.mhbklik.data.repositories.instalmentdatum.InstalmentDatumRepositoryImpl;

public final class InstalmentDatumPresenterImpl_Factory implements Provider {
  private final Provider<InstalmentDatumRepositoryImpl> repositoryProvider;

  public InstalmentDatumPresenterImpl_Factory(Provider<InstalmentDatumRepositoryImpl> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public InstalmentDatumPresenterImpl get() {
    return new InstalmentDatumPresenterImpl(repositoryProvider.get());
  }

  public static InstalmentDatumPresenterImpl_Factory create(
      Provider<InstalmentDatumRepositoryImpl> repositoryProvider) {
    return new InstalmentDatumPresenterImpl_Factory(repositoryProvider);
  }
}
