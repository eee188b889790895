/*
 * Dagger Provider for the DTLoginRepository. It keeps the DataLayerModule and a GeneralEndpoints
 * provider, and each get call resolves the endpoints and hands them to the module, with no caching
 * in this class. The static create method builds the factory from those two parts.
 */
package pridevo.com.mhbklik.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import pridevo.com.mhbklik.data.dt_repositories.dt_login.DTLoginRepository;
import pridevo.com.mhbklik.data.network.GeneralEndpoints;

public final class DataLayerModule_ProvideDTLoginRepositoryFactory implements
        Provider<DTLoginRepository> {
    private final DataLayerModule module;

    private final Provider<GeneralEndpoints> endpointsProvider;

    public DataLayerModule_ProvideDTLoginRepositoryFactory(DataLayerModule module,
                                                           Provider<GeneralEndpoints> endpointsProvider) {
        this.module = module;
        this.endpointsProvider = endpointsProvider;
    }

    @Override
    public DTLoginRepository get() {
        // The endpoints are fetched on every call, so their lifetime follows the scope of
        // endpointsProvider.
        return provideDTLoginRepository(module, endpointsProvider.get());
    }

    public static DataLayerModule_ProvideDTLoginRepositoryFactory create(DataLayerModule module,
                                                                         Provider<GeneralEndpoints> endpointsProvider) {
        return new DataLayerModule_ProvideDTLoginRepositoryFactory(module, endpointsProvider);
    }

    public static DTLoginRepository provideDTLoginRepository(DataLayerModule instance,
            GeneralEndpoints generalEndpoints) {
        // A null from the module throws a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideDTLoginRepository(generalEndpoints), "Cannot return null from a non-@Nullable @Provides method");
    }
}
