/*
 * Static helper that gets a PaymentForeignPreviewRepository from DataLayerModule, built over the
 * given PaymentForeignPreviewDataSourceImpl; it holds no state of its own.
 */
package pridevo.com.mhbklik.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import pridevo.com.mhbklik.data.repositories.paymentforeignpreview.PaymentForeignPreviewRepository;
import pridevo.com.mhbklik.data.repositories.paymentforeignpreview.datasource.PaymentForeignPreviewDataSourceImpl;

public abstract class DataLayerModule_PaymentForeignPreviewRepositoryFactory implements
        Provider {
    public static PaymentForeignPreviewRepository providePaymentForeignPreviewRepository(
            DataLayerModule instance, PaymentForeignPreviewDataSourceImpl dataSourceImpl) {
        // A null from the module stops injection here with a NullPointerException rather than
        // causing a failure later.
        return Preconditions.checkNotNull(instance.providePaymentForeignPreviewRepository(dataSourceImpl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
