/*
 * Static helper that asks DataLayerModule for the PredefinedTemplateGroupRepository, passing the
 * supplied data source implementation straight through; nothing is cached.
 */
package pridevo.com.mhbklik.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import pridevo.com.mhbklik.data.repositories.predefinedtemplategroup.PredefinedTemplateGroupRepository;
import pridevo.com.mhbklik.data.repositories.predefinedtemplategroup.datasoruce.PredefinedTemplateGroupDataSourceImpl;

public abstract class DataLayerModule_PredefinedTemplateGroupRepositoryFactory implements Provider {
    public static PredefinedTemplateGroupRepository providePredefinedTemplateGroupRepository(
            DataLayerModule instance, PredefinedTemplateGroupDataSourceImpl dataSourceImpl) {
        // Returns the module's repository unchanged, or throws a NullPointerException with this
        // message when the module returns null.
        return Preconditions.checkNotNull(instance.providePredefinedTemplateGroupRepository(dataSourceImpl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
