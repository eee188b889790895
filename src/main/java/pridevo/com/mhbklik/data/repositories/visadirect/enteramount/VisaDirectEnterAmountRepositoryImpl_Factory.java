/*
 * Creates the enter-amount repository for callers outside its package, since its constructor is
 * package-private. The data source is passed through unchanged.
 */
package pridevo.com.mhbklik.data.repositories.visadirect.enteramount;

import javax.inject.Provider;

import pridevo.com.mhbklik.data.repositories.visadirect.enteramount.datasource.VisaDirectEnterAmountDataSourceImpl;

public abstract class VisaDirectEnterAmountRepositoryImpl_Factory implements Provider {
  public static VisaDirectEnterAmountRepositoryImpl newInstance(
      VisaDirectEnterAmountDataSourceImpl dataSource) {
    return new VisaDirectEnterAmountRepositoryImpl(dataSource);
  }
}
