/*
 * Forwards a delete-device request to the GeneralEndpoints deleteDevice call and returns that
 * Completable as it is, with no scheduler set here.
 */
package pridevo.com.mhbklik.data.repositories.deletemtoken.datasource;

import io.reactivex.Completable;

import pridevo.com.mhbklik.data.models.aa_dt.ScaDeleteTokenRequest;
import pridevo.com.mhbklik.data.network.GeneralEndpoints;

public class ScaDeleteTokenDataSourceImpl {

    GeneralEndpoints endpoints;

    public ScaDeleteTokenDataSourceImpl(GeneralEndpoints endpoints){
        this.endpoints = endpoints;
    }

    public Completable deleteToken(ScaDeleteTokenRequest request){
        return endpoints.deleteDevice(request);
    }
}
