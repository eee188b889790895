/*
 * Dagger Provider for the DTMigrateRepository. It stores the DataLayerModule and a provider of
 * GeneralEndpoints, and each get call resolves the endpoints and hands them to the module, keeping
 * nothing between calls. The static create method assembles the factory from those two parts.
 */
package pridevo.com.mhbklik.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import pridevo.com.mhbklik.data.dt_repositories.dt_migrate.DTMigrateRepository;
import pridevo.com.mhbklik.data.network.GeneralEndpoints;

public final class DataLayerModule_ProvideDTMigrateRepositoryFactory implements
        Provider<DTMigrateRepository> {
    private final DataLayerModule module;

    private final Provider<GeneralEndpoints> endpointsProvider;

    public DataLayerModule_ProvideDTMigrateRepositoryFactory(DataLayerModule module,
                                                             Provider<GeneralEndpoints> endpointsProvider) {
        this.module = module;
        this.endpointsProvider = endpointsProvider;
    }

    @Override
    public DTMigrateRepository get() {
        // Because endpointsProvider is asked on each call, the endpoints instance is only as
        // shared as that provider's scope makes it.
        return provideDTMigrateRepository(module, endpointsProvider.get());
    }

    public static DataLayerModule_ProvideDTMigrateRepositoryFactory create(DataLayerModule module,
                                                                           Provider<GeneralEndpoints> endpointsProvider) {
        return new DataLayerModule_ProvideDTMigrateRepositoryFactory(module, endpointsProvider);
    }

    public static DTMigrateRepository provideDTMigrateRepository(DataLayerModule instance,
            GeneralEndpoints generalEndpoints) {
        // Throws a NullPointerException with this message when the module returns null.
        return Preconditions.checkNotNull(instance.provideDTMigrateRepository(generalEndpoints), "Cannot return null from a non-@Nullable @Provides method");
    }
}
