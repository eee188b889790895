/*
 * Static helper that asks DataLayerModule for the CreditsRepository over the given
 * RemoteCreditsDataSourceImpl.
 */
package pridevo.com.mhbklik.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import pridevo.com.mhbklik.data.repositories.main.credits.CreditsRepository;
import pridevo.com.mhbklik.data.repositories.main.credits.datasource.RemoteCreditsDataSourceImpl;

public abstract class DataLayerModule_ProvideCreditsRepositoryFactory implements Provider {
    public static CreditsRepository provideCreditsRepository(DataLayerModule instance,
                                                             RemoteCreditsDataSourceImpl dataSourceImpl) {
        // A null from the module throws a NullPointerException carrying this message, so no null
        // repository is injected.
        return Preconditions.checkNotNull(instance.provideCreditsRepository(dataSourceImpl),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
