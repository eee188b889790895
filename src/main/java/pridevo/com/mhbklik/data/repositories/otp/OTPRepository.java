/*
 * Contract for verifying a one-time password entered for a username.
 */
package pridevo.com.mhbklik.data.repositories.otp;

import io.reactivex.Single;

public interface OTPRepository {
    Single verifyOtp(String username, String otp);
}
