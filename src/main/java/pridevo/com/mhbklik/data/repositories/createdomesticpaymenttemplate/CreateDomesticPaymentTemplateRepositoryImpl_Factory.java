/*
 * Builds the template repository from its data source through a static create method, which lets
 * code outside the package reach the package-private constructor.
 */
package pridevo.com.mhbklik.data.repositories.createdomesticpaymenttemplate;

import javax.inject.Provider;

import pridevo.com.mhbklik.data.repositories.createdomesticpaymenttemplate.datasource.RemoteCreateDomesticPaymentTemplateDataSourceImpl;

public abstract class CreateDomesticPaymentTemplateRepositoryImpl_Factory implements Provider<CreateDomesticPaymentTemplateRepositoryImpl> {
    public static CreateDomesticPaymentTemplateRepositoryImpl create(RemoteCreateDomesticPaymentTemplateDataSourceImpl dataSource) {
        return new CreateDomesticPaymentTemplateRepositoryImpl(dataSource);
    }
}
