/*
 * Sends a one-time code to the server check that matches the screen it came from. sendOtp picks
 * one of seven GeneralEndpoints calls by Constants.OTPActivityType and returns a Completable that
 * only signals success or error. verifyOtp picks between two calls and returns a Single that
 * carries a result. The class holds only the endpoints passed in and sets no schedulers, so
 * callers choose the threads.
 */
package pridevo.com.mhbklik.data.repositories.generalotp.datasource;

import io.reactivex.Completable;
import io.reactivex.Single;

import pridevo.com.mhbklik.data.network.GeneralEndpoints;
import pridevo.com.mhbklik.util.Constants;

public class RemoteGeneralOtpDataSourceImpl {
    GeneralEndpoints endpoints;

    public RemoteGeneralOtpDataSourceImpl(GeneralEndpoints endpoints) {
        this.endpoints = endpoints;
    }

    /**
     * Each listed type maps to its own endpoint. Any other type, such as
     * VERIFICATION_PAYMENT_ORDER, falls to the default branch and is checked with
     * verifyPaymentOtp, just like DO_PAYMENT. A null requestType throws NullPointerException at
     * the switch.
     */
    public Completable sendOtp(Constants.OTPActivityType requestType, String otpSent) {
        switch (requestType) {
            case DO_PAYMENT:
                return this.endpoints.verifyPaymentOtp(otpSent);

            case SAVE_TEMPLATE:
                return this.endpoints.confirmTemplateOtp(otpSent);

            case ACTIVATE_NEW_PASSWORD:
                return this.endpoints.verifyPasswordUpdateOtp(otpSent);

            case ACTIVATE_ACCOUNT:
                return this.endpoints.verifyUsernameUpdateOtp(otpSent);

            case SECRET_WORD:
                return this.endpoints.checkSecret(otpSent);

            case AUTHORIZATION_PAYMENT_ORDER:
                return this.endpoints.authorizePaymentOrdersOtp(otpSent);

            case CANCEL_SIGNED_PAYMENT_ORDER:
                return this.endpoints.confirmCancelSigningOtp(otpSent);

            default:
                return this.endpoints.verifyPaymentOtp(otpSent);
        }
    }

    /**
     * Only VERIFICATION_PAYMENT_ORDER goes to verifyPaymentOrdersOtp; every other type, DO_PAYMENT
     * included, is sent to signPaymentOrdersOtp. The arguments come code first, then type, which
     * is the reverse of sendOtp.
     */
    public Single verifyOtp(String useOTP, Constants.OTPActivityType requestType) {
        if (requestType == Constants.OTPActivityType.VERIFICATION_PAYMENT_ORDER) {
            return this.endpoints.verifyPaymentOrdersOtp(useOTP);
        } else return this.endpoints.signPaymentOrdersOtp(useOTP);
    }
}
