/*
 * Static helper that asks DataLayerModule for the FrequentlyAskedQuestionsRepository over the
 * supplied FrequentlyAskedQuestionsDataSourceImpl, which is passed straight through.
 */
package pridevo.com.mhbklik.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import pridevo.com.mhbklik.data.repositories.faq.datasource.FrequentlyAskedQuestionsDataSourceImpl;
import pridevo.com.mhbklik.data.repositories.faq.datasource.FrequentlyAskedQuestionsRepository;

public abstract class DataLayerModule_ProvideFrequentlyAskedQuestionsRepositoryFactory implements Provider {
    public static FrequentlyAskedQuestionsRepository provideFrequentlyAskedQuestionsRepository(
            DataLayerModule instance, FrequentlyAskedQuestionsDataSourceImpl dataSourceImpl) {
        // A null from the module fails here with a NullPointerException carrying this message
        // rather than reaching dependants.
        return Preconditions.checkNotNull(instance.provideFrequentlyAskedQuestionsRepository(dataSourceImpl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
