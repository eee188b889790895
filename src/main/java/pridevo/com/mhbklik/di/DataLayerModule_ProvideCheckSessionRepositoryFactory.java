/*
 * Static helper that gets the CheckSessionRepository from DataLayerModule, passing the supplied
 * remote check session data source straight through.
 */
package pridevo.com.mhbklik.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import pridevo.com.mhbklik.data.repositories.checksession.CheckSessionRepository;
import pridevo.com.mhbklik.data.repositories.checksession.datasource.RemoteCheckSessionDataSourceImpl;

public abstract class DataLayerModule_ProvideCheckSessionRepositoryFactory implements Provider {
    public static CheckSessionRepository provideCheckSessionRepository(DataLayerModule instance,
                                                                       RemoteCheckSessionDataSourceImpl dataSourceImpl) {
        // checkNotNull turns a null from the module into a NullPointerException with this message
        // instead of injecting null.
        return Preconditions.checkNotNull(instance.provideCheckSessionRepository(dataSourceImpl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
