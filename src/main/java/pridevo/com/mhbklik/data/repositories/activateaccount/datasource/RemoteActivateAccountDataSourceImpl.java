/*
 * Hands the username and one-time password to the general endpoints' activation call and returns
 * its Single, adding no threading of its own.
 */
package pridevo.com.mhbklik.data.repositories.activateaccount.datasource;

import io.reactivex.Single;

import pridevo.com.mhbklik.data.network.GeneralEndpoints;

public class RemoteActivateAccountDataSourceImpl {

    GeneralEndpoints endpoints;

    public RemoteActivateAccountDataSourceImpl(GeneralEndpoints endpoints) {
        this.endpoints = endpoints;
    }

    public Single activateService(String username, String oneTimePassword) {
        return endpoints.activateService(username, oneTimePassword);
    }
}
