/*
 * Static helper that gets the BanksRepository from DataLayerModule over the given
 * BanksDataSourceImpl.
 */
package pridevo.com.mhbklik.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import pridevo.com.mhbklik.data.repositories.banks.BanksRepository;
import pridevo.com.mhbklik.data.repositories.banks.datasource.BanksDataSourceImpl;

public abstract class DataLayerModule_ProvideBanksRepositoryFactory implements Provider {
    public static BanksRepository provideBanksRepository(DataLayerModule instance,
                                                         BanksDataSourceImpl banksDataSourceImpl) {
        // A null result throws a NullPointerException with this message, so dependants never
        // receive a null repository.
        return Preconditions.checkNotNull(instance.provideBanksRepository(banksDataSourceImpl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
