/*
 * Builds MyPaymentsDataSourceImpl instances for dependency injection, taking GeneralEndpoints from
 * the held provider.
 */
package pridevo.com.mhbklik.data.repositories.mypayments.datasource;

import javax.inject.Provider;

import pridevo.com.mhbklik.data.network.GeneralEndpoints;

public final class MyPaymentsDataSourceImpl_Factory implements Provider<MyPaymentsDataSourceImpl> {
  private final Provider<GeneralEndpoints> endpointsProvider;

  public MyPaymentsDataSourceImpl_Factory(Provider<GeneralEndpoints> endpointsProvider) {
    this.endpointsProvider = endpointsProvider;
  }

  public static MyPaymentsDataSourceImpl_Factory create(Provider<GeneralEndpoints> endpointsProvider) {
    return new MyPaymentsDataSourceImpl_Factory(endpointsProvider);
  }

  /**
   * Makes a new data source on every call and asks the provider for endpoints each time, so no
   * instance is cached here.
   */
  @Override
  public MyPaymentsDataSourceImpl get() {
    return new MyPaymentsDataSourceImpl(endpointsProvider.get());
  }
}
