/*
 * Static helper that gets the PaymentForeignInputAmountRepository from DataLayerModule, passing in
 * the data source implementation the caller already holds.
 */
package pridevo.com.mhbklik.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import pridevo.com.mhbklik.data.repositories.paymentforeigninputamount.PaymentForeignInputAmountRepository;
import pridevo.com.mhbklik.data.repositories.paymentforeigninputamount.datasource.PaymentForeignInputAmountDataSourceImpl;

public abstract class DataLayerModule_PaymentForeignInputAmountRepositoryFactory implements
        Provider {
    public static PaymentForeignInputAmountRepository providePaymentForeignInputAmountRepository(
            DataLayerModule instance, PaymentForeignInputAmountDataSourceImpl dataSourceImpl) {
        // checkNotNull returns the repository as it is when present, and throws a
        // NullPointerException with this message when the module returns null.
        return Preconditions.checkNotNull(instance.providePaymentForeignInputAmountRepository(dataSourceImpl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
