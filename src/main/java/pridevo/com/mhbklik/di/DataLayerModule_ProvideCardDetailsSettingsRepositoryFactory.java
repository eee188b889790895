/*
 * Dagger Provider for the CardDetailsSettingsRepository. It stores the DataLayerModule and a
 * provider of the remote data source, and each get call resolves that provider and passes the
 * result to the module. Nothing is cached here, so every get asks the module again.
 */
package pridevo.com.mhbklik.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import pridevo.com.mhbklik.data.repositories.carddetails.carddetailssettings.CardDetailsSettingsRepository;
import pridevo.com.mhbklik.data.repositories.carddetails.carddetailssettings.datasource.RemoteCardDetailsSettingsDataSourceImpl;

public final class DataLayerModule_ProvideCardDetailsSettingsRepositoryFactory implements
        Provider<CardDetailsSettingsRepository> {
    private final DataLayerModule module;

    /**
     * This provider is resolved inside get, not in the constructor, so the data source is only
     * obtained when a repository is requested.
     */
    private final Provider<RemoteCardDetailsSettingsDataSourceImpl> dataSourceProvider;

    public DataLayerModule_ProvideCardDetailsSettingsRepositoryFactory(DataLayerModule module,
                                                                       Provider<RemoteCardDetailsSettingsDataSourceImpl> dataSourceProvider) {
        this.module = module;
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public CardDetailsSettingsRepository get() {
        return provideCardDetailsSettingsRepository(module, dataSourceProvider.get());
    }

    public static DataLayerModule_ProvideCardDetailsSettingsRepositoryFactory create(
            DataLayerModule module,
            Provider<RemoteCardDetailsSettingsDataSourceImpl> dataSourceProvider) {
        return new DataLayerModule_ProvideCardDetailsSettingsRepositoryFactory(module, dataSourceProvider);
    }

    public static CardDetailsSettingsRepository provideCardDetailsSettingsRepository(
            DataLayerModule instance, RemoteCardDetailsSettingsDataSourceImpl dataSourceImpl) {
        // This method can also be called directly with a ready data source; a null from the module
        // throws a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideCardDetailsSettingsRepository(dataSourceImpl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
