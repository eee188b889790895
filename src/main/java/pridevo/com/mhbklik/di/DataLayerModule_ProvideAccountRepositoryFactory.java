/*
 * Static helper that asks DataLayerModule for the AccountRepository over an AccountDataSourceImpl
 * that the caller supplies.
 */
package pridevo.com.mhbklik.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import pridevo.com.mhbklik.data.repositories.accounts.AccountRepository;
import pridevo.com.mhbklik.data.repositories.accounts.datasource.AccountDataSourceImpl;

public abstract class DataLayerModule_ProvideAccountRepositoryFactory implements Provider {
    public static AccountRepository provideAccountRepository(DataLayerModule instance,
                                                             AccountDataSourceImpl dataSourceImpl) {
        // Throws a NullPointerException with this message rather than return a null repository.
        return Preconditions.checkNotNull(instance.provideAccountRepository(dataSourceImpl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
