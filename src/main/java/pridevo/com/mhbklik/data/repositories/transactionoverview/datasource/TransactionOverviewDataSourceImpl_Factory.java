/*
 * Builds a TransactionOverviewDataSourceImpl from endpoints. Because this class shares its
 * package, it can call that class's package-private constructor.
 */
package pridevo.com.mhbklik.data.repositories.transactionoverview.datasource;

import javax.inject.Provider;

import pridevo.com.mhbklik.data.network.GeneralEndpoints;

public abstract class TransactionOverviewDataSourceImpl_Factory implements Provider {
    public static TransactionOverviewDataSourceImpl create(GeneralEndpoints endpoints){
        return new TransactionOverviewDataSourceImpl(endpoints);}

}
