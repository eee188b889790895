/*
 * Supplies MapRepositoryImpl instances in the javax.inject Provider style. Each get() pulls a
 * RemoteMapDataSourceImpl from the wrapped provider and builds a new repository, so no instance is
 * reused.
 */
package pridevo.com.mhbklik.data.repositories.map;

import javax.inject.Provider;

import pridevo.com.mhbklik.data.repositories.map.datasource.RemoteMapDataSourceImpl;

public final class MapRepositoryImpl_Factory implements Provider<MapRepositoryImpl> {

    private final Provider<RemoteMapDataSourceImpl> providerProvider;

    public MapRepositoryImpl_Factory(Provider<RemoteMapDataSourceImpl> providerProvider) {
        this.providerProvider = providerProvider;
    }

    public static MapRepositoryImpl_Factory create(Provider<RemoteMapDataSourceImpl> providerProvider) {
        return new MapRepositoryImpl_Factory(providerProvider);
    }

    @Override
    public MapRepositoryImpl get() {
        return new MapRepositoryImpl(providerProvider.get());
    }
}
