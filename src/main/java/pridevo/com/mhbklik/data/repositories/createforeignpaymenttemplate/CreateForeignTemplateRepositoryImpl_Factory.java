/*
 * Static create builds the repository around a given data source; being in the same package lets
 * it reach the package-private constructor.
 */
package pridevo.com.mhbklik.data.repositories.createforeignpaymenttemplate;

import javax.inject.Provider;

import pridevo.com.mhbklik.data.repositories.createforeignpaymenttemplate.datasource.RemoteCreateForeignPaymentTemplateDataSourceImpl;

public abstract class CreateForeignTemplateRepositoryImpl_Factory implements Provider {
  public static CreateForeignTemplateRepositoryImpl create(
      RemoteCreateForeignPaymentTemplateDataSourceImpl dataSource) {
    return new CreateForeignTemplateRepositoryImpl(dataSource);
  }
}
