/*
 * Dagger Provider for the AccountHistoryRepository. It keeps the DataLayerModule and a provider of
 * the remote data source, and each get call pulls a data source and passes it to the module. The
 * static create method builds the factory, and the static provide method can also be called on its
 * own with a ready data source.
 */
package pridevo.com.mhbklik.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import pridevo.com.mhbklik.data.repositories.accountdetails.accounthistory.AccountHistoryRepository;
import pridevo.com.mhbklik.data.repositories.accountdetails.accounthistory.datasource.RemoteAccountHistoryDataSourceImpl;

public final class DataLayerModule_ProvideAccountHistoryRepositoryFactory implements
        Provider<AccountHistoryRepository> {
    private final DataLayerModule module;

    /**
     * This provider is queried on every get, so whether the data source is shared or new each time
     * depends on how it is scoped.
     */
    private final Provider<RemoteAccountHistoryDataSourceImpl> dataSourceProvider;

    public DataLayerModule_ProvideAccountHistoryRepositoryFactory(DataLayerModule module,
                                                                  Provider<RemoteAccountHistoryDataSourceImpl> dataSourceProvider) {
        this.module = module;
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public AccountHistoryRepository get() {
        return provideAccountHistoryRepository(module, dataSourceProvider.get());
    }

    public static DataLayerModule_ProvideAccountHistoryRepositoryFactory create(
            DataLayerModule module,
            Provider<RemoteAccountHistoryDataSourceImpl> dataSourceProvider) {
        return new DataLayerModule_ProvideAccountHistoryRepositoryFactory(module, dataSourceProvider);
    }

    public static AccountHistoryRepository provideAccountHistoryRepository(DataLayerModule instance,
            RemoteAccountHistoryDataSourceImpl dataSourceImpl) {
        // Throws a NullPointerException with this message when the module returns null.
        return Preconditions.checkNotNull(instance.provideAccountHistoryRepository(dataSourceImpl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
