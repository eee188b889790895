/*
 * Static helper that gets the DashboardPermanentAccountRepository from DataLayerModule, built over
 * the given DashboardPermanentAccountDataSourceImpl; the class holds no state.
 */
package pridevo.com.mhbklik.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import pridevo.com.mhbklik.data.repositories.dashboardpermanentaccount.DashboardPermanentAccountRepository;
import pridevo.com.mhbklik.data.repositories.dashboardpermanentaccount.datasource.DashboardPermanentAccountDataSourceImpl;

public abstract class DataLayerModule_ProvideDashboardPermanentAccountRepositoryFactory implements
        Provider {
    public static DashboardPermanentAccountRepository provideDashboardPermanentAccountRepository(
            DataLayerModule instance,
            DashboardPermanentAccountDataSourceImpl dataSourceImpl) {
        // checkNotNull returns the repository unchanged when present, and throws a
        // NullPointerException with this message when the module returns null.
        return Preconditions.checkNotNull(instance.provideDashboardPermanentAccountRepository(dataSourceImpl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
