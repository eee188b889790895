package com.fennevio.ia.service.otp;

/**
 * Challenge/response generator: the OTP answers a challenge given by the server.
 */
public interface AsyncOTPGenerator extends OTPGenerator {
}
