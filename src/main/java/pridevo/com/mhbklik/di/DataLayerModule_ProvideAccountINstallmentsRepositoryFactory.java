/*
 * Static helper that asks DataLayerModule for the AccountInstallmentsRepository over the given
 * remote data source implementation; it holds no state itself.
 */
package pridevo.com.mhbklik.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import pridevo.com.mhbklik.data.repositories.accountdetails.accountinstallments.AccountInstallmentsRepository;
import pridevo.com.mhbklik.data.repositories.accountdetails.accountinstallments.datasource.RemoteAccountInstallmentsDataSourceImpl;

public abstract class DataLayerModule_ProvideAccountINstallmentsRepositoryFactory implements
        Provider {
    public static AccountInstallmentsRepository provideAccountInstallmentsRepository(
            DataLayerModule instance, RemoteAccountInstallmentsDataSourceImpl dataSourceImpl) {
        // A null from the module ends in a NullPointerException carrying this message, so no null
        // repository is injected.
        return Preconditions.checkNotNull(instance.provideAccountInstallmentsRepository(dataSourceImpl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
