/*
 * Static helper that builds the account data source implementation from the given GeneralEndpoints
 * by delegating to DataLayerModule.provideAccountDataSource.
 */
package pridevo.com.mhbklik.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import pridevo.com.mhbklik.data.network.GeneralEndpoints;
import pridevo.com.mhbklik.data.repositories.accounts.datasource.AccountDataSourceImpl;

public abstract class DataLayerModule_ProvideAccountDataSourceImplFactory implements Provider {
    public static AccountDataSourceImpl provideAccountDataSourceImpl(DataLayerModule instance,
                                                                     GeneralEndpoints generalEndpoints) {
        // A null from the module throws a NullPointerException here, so injected consumers always
        // receive an instance.
        return Preconditions.checkNotNull(instance.provideAccountDataSource(generalEndpoints), "Cannot return null from a non-@Nullable @Provides method");
    }
}
