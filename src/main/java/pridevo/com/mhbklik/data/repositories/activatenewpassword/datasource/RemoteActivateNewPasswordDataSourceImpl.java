/*
 * Forwards the three password fields, in the order received, to the general endpoints'
 * first-password-change call and returns its Single without scheduling.
 */
package pridevo.com.mhbklik.data.repositories.activatenewpassword.datasource;

import io.reactivex.Single;

import pridevo.com.mhbklik.data.network.GeneralEndpoints;

public class RemoteActivateNewPasswordDataSourceImpl {

    GeneralEndpoints endpoints;

    public RemoteActivateNewPasswordDataSourceImpl(GeneralEndpoints endpoints) {
        this.endpoints = endpoints;
    }

    public Single changeFirstPassword(String password, String passwordNew, String passwordNewRetype) {
        return endpoints.changeFirstPassword(password, passwordNew, passwordNewRetype);
    }
}
