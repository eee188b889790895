/*
 * Builds a PaymentNewDomesticRepositoryImpl from a given data source through the static create
 * method. Sharing the package gives it access to the repository's package-private constructor.
 */
package pridevo.com.mhbklik.data.repositories.domesticpayment;

import javax.inject.Provider;

import pridevo.com.mhbklik.data.repositories.domesticpayment.datasource.PaymentNewDomesticDataSourceImpl;

public abstract class PaymentNewDomesticRepositoryImpl_Factory implements Provider<PaymentNewDomesticRepositoryImpl> {

    public static PaymentNewDomesticRepositoryImpl create(PaymentNewDomesticDataSourceImpl dataSource){
        return new PaymentNewDomesticRepositoryImpl(dataSource);
    }

}
