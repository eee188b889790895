/*
 * Static helper that builds the CreditsPaymentPlatExportDataSourceImpl from the given
 * GeneralEndpoints through the module's provideCreditsPaymentPlanExportDataSource method.
 */
package pridevo.com.mhbklik.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import pridevo.com.mhbklik.data.network.GeneralEndpoints;
import pridevo.com.mhbklik.data.repositories.planexport.datasource.CreditsPaymentPlatExportDataSourceImpl;

public abstract class DataLayerModule_ProvideCreditsPaymentPlatExportDataSourceImplFactory
        implements Provider {
    public static CreditsPaymentPlatExportDataSourceImpl provideCreditsPaymentPlatExportDataSourceImpl(
            DataLayerModule instance, GeneralEndpoints generalEndpoints) {
        // The module's result is returned unchanged unless it is null, in which case a
        // NullPointerException with this message is thrown.
        return Preconditions.checkNotNull(instance.provideCreditsPaymentPlanExportDataSource(generalEndpoints), "Cannot return null from a non-@Nullable @Provides method");
    }
}
