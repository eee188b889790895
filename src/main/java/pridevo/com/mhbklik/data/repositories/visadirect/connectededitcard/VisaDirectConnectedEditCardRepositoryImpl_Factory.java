/*
 * Builds the repository for code outside its package, whose constructor it cannot reach.
 * newInstance hands the given data source straight to that constructor and keeps nothing.
 */
package pridevo.com.mhbklik.data.repositories.visadirect.connectededitcard;

import javax.inject.Provider;

import pridevo.com.mhbklik.data.repositories.visadirect.connectededitcard.datasource.VisaDirectConnectedEditCardDataSourceImpl;

public abstract class VisaDirectConnectedEditCardRepositoryImpl_Factory implements Provider {
  public static VisaDirectConnectedEditCardRepositoryImpl newInstance(
      VisaDirectConnectedEditCardDataSourceImpl dataSource) {
    return new VisaDirectConnectedEditCardRepositoryImpl(dataSource);
  }
}
