/*
 * Provider for ExchangeRateRepositoryImpl that pulls its data source from another Provider on each
 * request.
 */
package pridevo.com.mhbklik.data.repositories.exhangerate;

import javax.inject.Provider;

import pridevo.com.mhbklik.data.repositories.exhangerate.datasource.RemoteExchangeRateDataSourceImpl;

public final class ExchangeRateRepositoryImpl_Factory implements Provider<ExchangeRateRepositoryImpl> {
    private final Provider dataSourceProvider;

    public ExchangeRateRepositoryImpl_Factory(Provider dataSourceProvider){
        this.dataSourceProvider = dataSourceProvider;
    }

    public static ExchangeRateRepositoryImpl_Factory create(Provider dataSourceProvider) {
        return new ExchangeRateRepositoryImpl_Factory(dataSourceProvider);
    }


    @Override
    public ExchangeRateRepositoryImpl get() {
        // Each call builds a new repository around whatever the provider returns. If that object
        // is not a RemoteExchangeRateDataSourceImpl, the cast throws ClassCastException.
        return new ExchangeRateRepositoryImpl((RemoteExchangeRateDataSourceImpl)this.dataSourceProvider.get());
    }
}
