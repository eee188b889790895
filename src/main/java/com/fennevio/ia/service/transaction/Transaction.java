/*
 * Describes a pending server transaction that a client reads through its request id, action and id
 * token, then answers either by setting a status with credentials or by canceling it.
 * Implementations also supply a signing key, and fetching it declares exceptions for an
 * unsupported or unsafe device. The two setStatus forms differ only in the one-time password
 * argument. Both declare the same long list of checked exceptions, so every caller must handle
 * server, credential and transaction-state failures.
 */
package com.fennevio.ia.service.transaction;

import com.fennevio.ia.service.beans.Parameter;
import com.fennevio.ia.service.exception.AuthenticationException;
import com.fennevio.ia.service.exception.FingerprintAuthenticationRequiredException;
import com.fennevio.ia.service.exception.InternalException;
import com.fennevio.ia.service.exception.InvalidParameterException;
import com.fennevio.ia.service.exception.LostCredentialsException;
import com.fennevio.ia.service.exception.PasswordExpiredException;
import com.fennevio.ia.service.exception.PasswordRequiredException;
import com.fennevio.ia.service.exception.RemoteException;
import com.fennevio.ia.service.exception.ServerAuthenticationException;
import com.fennevio.ia.service.exception.ServerOperationFailedException;
import com.fennevio.ia.service.exception.ServerUnsupportedOperationException;
import com.fennevio.ia.service.exception.ServerVersionException;
import com.fennevio.ia.service.exception.TransactionCanceledException;
import com.fennevio.ia.service.exception.TransactionExpiredException;
import com.fennevio.ia.service.exception.TransactionSignedException;
import com.fennevio.ia.service.exception.UnsafeDeviceException;
import com.fennevio.ia.service.exception.UnsupportedDeviceException;

public interface Transaction extends ServerAction {

	@Override
	public String getAction();

	public String getRequestId();

	public String[] getAllowedStatuses();

	public String getIdToken();

	public boolean isCancelable();

	/**
	 * The password and one-time password are char arrays, which a caller can overwrite once the
	 * call returns, unlike an immutable String. The meaning of the boolean result is left to the
	 * implementation.
	 */
	public boolean setStatus(String status, char[] password, char[] otp, Parameter[] customParameters)
			throws AuthenticationException, PasswordExpiredException, TransactionExpiredException,
			ServerVersionException, UnsupportedDeviceException, RemoteException,
			LostCredentialsException, InternalException, PasswordRequiredException,
			FingerprintAuthenticationRequiredException, ServerAuthenticationException,
			ServerOperationFailedException, InvalidParameterException,
			ServerUnsupportedOperationException, TransactionCanceledException,
			TransactionSignedException;

	/**
	 * Same as the four-argument form with no OTP.
	 */
	public boolean setStatus(String status, char[] password, Parameter[] customParameters)
			throws AuthenticationException, PasswordExpiredException, TransactionExpiredException,
			ServerVersionException, UnsupportedDeviceException, RemoteException,
			LostCredentialsException, InternalException, PasswordRequiredException,
			FingerprintAuthenticationRequiredException, ServerAuthenticationException,
			ServerOperationFailedException, InvalidParameterException,
			ServerUnsupportedOperationException, TransactionCanceledException,
			TransactionSignedException;

	/**
	 * Unlike setStatus, this takes a reason object but no one-time password or custom parameters.
	 * It returns nothing, so failure is reported only through the declared exceptions.
	 */
	public void cancel(String status, CancelationReason details, char[] password)
			throws AuthenticationException,
			InternalException, InvalidParameterException, PasswordExpiredException, RemoteException,
			ServerAuthenticationException, ServerUnsupportedOperationException,
			TransactionCanceledException, TransactionExpiredException;

	/**
	 * This has no public modifier, but as an interface member it is public anyway.
	 */
	Key getSigningKey()
			throws InternalException, UnsupportedDeviceException, UnsafeDeviceException;
}
