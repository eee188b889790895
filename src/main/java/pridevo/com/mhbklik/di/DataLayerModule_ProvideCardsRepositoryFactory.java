/*
 * Static helper that asks DataLayerModule for the CardsRepository built over the given
 * RemoteCardsDataSourceImpl.
 */
package pridevo.com.mhbklik.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import pridevo.com.mhbklik.data.repositories.main.cards.CardsRepository;
import pridevo.com.mhbklik.data.repositories.main.cards.datasource.RemoteCardsDataSourceImpl;

public abstract class DataLayerModule_ProvideCardsRepositoryFactory implements Provider {
    public static CardsRepository provideCardsRepository(DataLayerModule instance,
                                                         RemoteCardsDataSourceImpl dataSourceImpl) {
        // Throws a NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(instance.provideCardsRepository(dataSourceImpl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
