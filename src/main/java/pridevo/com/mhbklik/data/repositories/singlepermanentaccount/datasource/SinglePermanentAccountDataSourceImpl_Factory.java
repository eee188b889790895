/*
 * Exposes a static create method that builds the data source from endpoints; being in the same
 * package lets it reach the package-private constructor.
 */
package pridevo.com.mhbklik.data.repositories.singlepermanentaccount.datasource;

import javax.inject.Provider;

import pridevo.com.mhbklik.data.network.GeneralEndpoints;

public abstract class SinglePermanentAccountDataSourceImpl_Factory implements Provider {
    public static SinglePermanentAccountDataSourceImpl create(GeneralEndpoints endpoints) {
        return new SinglePermanentAccountDataSourceImpl(endpoints);
    }
}
