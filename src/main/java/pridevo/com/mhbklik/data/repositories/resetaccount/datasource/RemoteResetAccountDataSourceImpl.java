/*
 * Forwards a username update request unchanged to the endpoints and returns their Completable,
 * which signals only completion or error, with no value.
 */
package pridevo.com.mhbklik.data.repositories.resetaccount.datasource;

import io.reactivex.Completable;

import pridevo.com.mhbklik.data.models.aa_dt.requests.UpdateUsernameRequestDT;
import pridevo.com.mhbklik.data.network.GeneralEndpoints;

public class RemoteResetAccountDataSourceImpl {

    GeneralEndpoints endpoints;

    public RemoteResetAccountDataSourceImpl(GeneralEndpoints endpoints) {
        this.endpoints = endpoints;
    }

    public Completable updateUsername(UpdateUsernameRequestDT request) {
        return endpoints.updateUsername(request);
    }
}
