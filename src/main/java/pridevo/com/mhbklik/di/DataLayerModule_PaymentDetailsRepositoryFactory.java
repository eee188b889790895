/*
 * Static helper that asks DataLayerModule for the PaymentDetailsRepository built on the supplied
 * data source implementation.
 */
package pridevo.com.mhbklik.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import pridevo.com.mhbklik.data.repositories.paymentdetails.PaymentDetailsRepository;
import pridevo.com.mhbklik.data.repositories.paymentdetails.datasource.PaymentDetailsDataSourceImpl;

public abstract class DataLayerModule_PaymentDetailsRepositoryFactory implements Provider {
    public static PaymentDetailsRepository providePaymentDetailsRepository(DataLayerModule instance,
                                                                           PaymentDetailsDataSourceImpl dataSourceImpl) {
        // Fails fast with a NullPointerException if the module returns null, so a null repository
        // is never handed to dependants.
        return Preconditions.checkNotNull(instance.providePaymentDetailsRepository(dataSourceImpl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
