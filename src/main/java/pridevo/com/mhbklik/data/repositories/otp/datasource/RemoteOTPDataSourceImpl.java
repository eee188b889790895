/*
 * Wraps the username and OTP in an OtpAuthenticationRequestDT and posts it to the loginWithOtp
 * endpoint, returning that Single without any thread scheduling.
 */
package pridevo.com.mhbklik.data.repositories.otp.datasource;

import io.reactivex.Single;

import pridevo.com.mhbklik.data.models.aa_dt.otp.OtpAuthenticationRequestDT;
import pridevo.com.mhbklik.data.network.GeneralEndpoints;

public class RemoteOTPDataSourceImpl {

    GeneralEndpoints endpoints;

    public RemoteOTPDataSourceImpl(GeneralEndpoints endpoints) {
        this.endpoints = endpoints;
    }

    public Single verifyOtp(String username, String otp) {
        return this.endpoints.loginWithOtp(new OtpAuthenticationRequestDT(username, otp));
    }

}
