/*
 * Static helper that gets the AccountReservationsRepository from DataLayerModule, handing it the
 * given remote reservations data source implementation.
 */
package pridevo.com.mhbklik.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import pridevo.com.mhbklik.data.repositories.accountdetails.accountreservations.AccountReservationsRepository;
import pridevo.com.mhbklik.data.repositories.accountdetails.accountreservations.datasource.RemoteAccountReservationsDataSourceImpl;

public abstract class DataLayerModule_ProvideAccountReservationsRepositoryFactory implements
        Provider {
    public static AccountReservationsRepository provideAccountReservationsRepository(
            DataLayerModule instance,
            RemoteAccountReservationsDataSourceImpl dataSourceImpl) {
        // checkNotNull passes a present repository back unchanged and throws a
        // NullPointerException with this message on null.
        return Preconditions.checkNotNull(instance.provideAccountReservationsRepository(dataSourceImpl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
