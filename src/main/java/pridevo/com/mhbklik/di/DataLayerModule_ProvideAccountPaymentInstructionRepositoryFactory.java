/*
 * Static helper that gets the AccountPaymentInstructionRepository from DataLayerModule, built over
 * the supplied AccountPaymentPaymentInstructionDataSourceImpl.
 */
package pridevo.com.mhbklik.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import pridevo.com.mhbklik.data.repositories.paymentinstruction.AccountPaymentInstructionRepository;
import pridevo.com.mhbklik.data.repositories.paymentinstruction.datasource.AccountPaymentPaymentInstructionDataSourceImpl;

public abstract class DataLayerModule_ProvideAccountPaymentInstructionRepositoryFactory implements
        Provider {
    public static AccountPaymentInstructionRepository provideAccountPaymentInstructionRepository(
            DataLayerModule instance,
            AccountPaymentPaymentInstructionDataSourceImpl dataSourceImpl) {
        // The data source goes to the module as it is; if the module returns null, checkNotNull
        // throws a NullPointerException with the message shown.
        return Preconditions.checkNotNull(instance.provideAccountPaymentInstructionRepository(dataSourceImpl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
