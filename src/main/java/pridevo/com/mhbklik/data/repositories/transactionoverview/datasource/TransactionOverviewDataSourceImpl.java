package pridevo.com.mhbklik.data.repositories.transactionoverview.datasource;

import io.reactivex.Single;

import pridevo.com.mhbklik.data.network.GeneralEndpoints;

/**
 * Remote source for overview data; each method is a single endpoint call keyed by transaction id.
 */
public class TransactionOverviewDataSourceImpl {

    GeneralEndpoints endpoints;

    /**
     * The constructor is package-private, so instances outside this package come from
     * TransactionOverviewDataSourceImpl_Factory.
     */
    TransactionOverviewDataSourceImpl(GeneralEndpoints endpoints){
        this.endpoints = endpoints;
    }

    public Single exportTransaction(String transactionId){
        return endpoints.exportTransaction(transactionId);
    }

    public Single getTransaction(String transactionId){
        return endpoints.getTransaction(transactionId);
    }
}
