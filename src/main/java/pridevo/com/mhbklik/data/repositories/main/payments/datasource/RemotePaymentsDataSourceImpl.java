/*
 * Returns the domestic templates stream from GeneralEndpoints as it is; PaymentsRepositoryImpl
 * adds both schedulers.
 */
package pridevo.com.mhbklik.data.repositories.main.payments.datasource;

import io.reactivex.Observable;

import pridevo.com.mhbklik.data.network.GeneralEndpoints;

public class RemotePaymentsDataSourceImpl {

    GeneralEndpoints endpoints;

    public RemotePaymentsDataSourceImpl(GeneralEndpoints endpoints) {
        this.endpoints = endpoints;
    }

    public Observable fetchDomesticTemplates() {
        return endpoints.getDomesticTemplates();
    }

}
