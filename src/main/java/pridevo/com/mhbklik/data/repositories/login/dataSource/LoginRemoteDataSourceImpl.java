/*
 * Remote LoginDataSource that packs username, password and secret word, in that order, into one
 * AuthenticationRequestDT. It sends that with GeneralEndpoints.login and returns the resulting
 * Single unchanged.
 */
package pridevo.com.mhbklik.data.repositories.login.dataSource;

import io.reactivex.Single;

import pridevo.com.mhbklik.data.models.aa_dt.requests.AuthenticationRequestDT;
import pridevo.com.mhbklik.data.network.GeneralEndpoints;

public class LoginRemoteDataSourceImpl implements LoginDataSource {
    GeneralEndpoints endpoints;


    public LoginRemoteDataSourceImpl(GeneralEndpoints endpoints) {
        this.endpoints = endpoints;
    }

    @Override
    public Single login(String username, String md5Password, String md5SecretWord) {
        return this.endpoints.login(new AuthenticationRequestDT(
                username, md5Password, md5SecretWord));
    }
}
