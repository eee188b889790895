/*
 * Sends a password change to the endpoints, building a fresh request from the old and new password
 * of the one it is given.
 */
package pridevo.com.mhbklik.data.repositories.resetpassword.datasource;

import io.reactivex.Completable;

import pridevo.com.mhbklik.data.models.aa_dt.requests.UpdatePasswordRequestDT;
import pridevo.com.mhbklik.data.network.GeneralEndpoints;

public class RemoteResetPasswordDataSourceImpl {

    GeneralEndpoints endpoints;

    public RemoteResetPasswordDataSourceImpl(GeneralEndpoints endpoints) {
        this.endpoints = endpoints;
    }

    public Completable updatePassword( UpdatePasswordRequestDT request) {
        // Only the old and new password are copied; a null request throws here, before any
        // Completable exists.
        return endpoints.updatePassword(new UpdatePasswordRequestDT(request.getOldPassword(),
                request.getNewPassword()));
    }
}
