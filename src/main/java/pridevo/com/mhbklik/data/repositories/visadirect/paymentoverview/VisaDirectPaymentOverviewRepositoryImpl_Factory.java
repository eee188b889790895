/*
 * Builds the payment-overview repository for callers outside its package, since its constructor is
 * package-private. The data source goes straight through.
 */
package pridevo.com.mhbklik.data.repositories.visadirect.paymentoverview;

import javax.inject.Provider;

import pridevo.com.mhbklik.data.repositories.visadirect.paymentoverview.datasource.VisaDirectPaymentOverviewDataSourceImpl;

public abstract class VisaDirectPaymentOverviewRepositoryImpl_Factory implements Provider {
  public static VisaDirectPaymentOverviewRepositoryImpl newInstance(
      VisaDirectPaymentOverviewDataSourceImpl dataSource) {
    return new VisaDirectPaymentOverviewRepositoryImpl(dataSource);
  }
}
