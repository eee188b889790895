/*
 * A Provider that builds a new ExchangeRatePresenterImpl from a repository taken from a supplied
 * repository Provider.
 */
package pridevo.com.mhbklik.ui.screens.exchangerate;

import javax.inject.Provider;

import pridevo.com.mhbklik.data.repositories.exhangerate.ExchangeRateRepositoryImpl;

public final class ExchangeRatePresenterImpl_Factory implements Provider<ExchangeRatePresenterImpl> {
  private final Provider<ExchangeRateRepositoryImpl> repositoryProvider;

  public ExchangeRatePresenterImpl_Factory(Provider<ExchangeRateRepositoryImpl> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Builds a new presenter and asks the repository provider again on every call, so that provider
   * decides whether repositories are shared.
   */
  @Override
  public ExchangeRatePresenterImpl get() {
    return new ExchangeRatePresenterImpl(repositoryProvider.get());
  }

  /**
   * Only wraps the given provider and builds nothing until get is called.
   */
  public static ExchangeRatePresenterImpl_Factory create(
      Provider<ExchangeRateRepositoryImpl> repositoryProvider) {
    return new ExchangeRatePresenterImpl_Factory(repositoryProvider);
  }
}
