/*
 * Gives code outside this package a way to build the data source, whose constructor is
 * package-private; newInstance is static and passes the endpoints straight through.
 */
package pridevo.com.mhbklik.data.repositories.paymentnewinternaloverview.datasource;

import javax.inject.Provider;

import pridevo.com.mhbklik.data.network.GeneralEndpoints;

public abstract class PaymentNewInternalOverviewDataSourceImpl_Factory implements Provider<PaymentNewInternalOverviewDataSourceImpl> {

  public static PaymentNewInternalOverviewDataSourceImpl newInstance(
      GeneralEndpoints endpoints) {

    return new PaymentNewInternalOverviewDataSourceImpl(endpoints);
  }
}
