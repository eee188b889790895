package com.fennevio.ia.service.otp.parameters;

/**
 * Parameters of an OTP algorithm.
 */
public interface AlgorithmParameters {
}
