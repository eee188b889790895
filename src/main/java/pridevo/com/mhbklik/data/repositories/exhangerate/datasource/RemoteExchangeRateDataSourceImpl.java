/*
 * Returns the GeneralEndpoints exchange-rate Observable unchanged. Scheduling is left to the
 * repository that calls it.
 */
package pridevo.com.mhbklik.data.repositories.exhangerate.datasource;

import io.reactivex.Observable;

import pridevo.com.mhbklik.data.network.GeneralEndpoints;

public class RemoteExchangeRateDataSourceImpl {

    GeneralEndpoints endpoints;

    public RemoteExchangeRateDataSourceImpl(GeneralEndpoints endpoints){
        this.endpoints = endpoints;
    }



    public Observable fetchExchangeRates(){
        return endpoints.getExchangeRates();
    }
}
