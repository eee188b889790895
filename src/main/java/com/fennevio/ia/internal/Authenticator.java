/*
 * Declares one authentication call that service components implement. A message, parameter and
 * sub-parameter arrays and an event listener go in, and a boolean comes out. Failures surface
 * through the checked exceptions listed on the method.
 */
package com.fennevio.ia.internal;

import com.fennevio.ia.service.beans.EventListener;
import com.fennevio.ia.service.beans.Parameter;
import com.fennevio.ia.service.exception.InvalidParameterException;
import com.fennevio.ia.service.exception.InvalidPasswordException;
import com.fennevio.ia.service.exception.PasswordCancelledException;
import com.fennevio.ia.service.exception.RemoteException;
import com.fennevio.ia.service.exception.ServerProtocolException;
import com.fennevio.ia.service.exception.UnsafeDeviceException;
import com.fennevio.ia.service.exception.UnsupportedDeviceException;

public interface Authenticator extends ServiceComponent {
    boolean authenticate(String message, Parameter[] params, Parameter[] subparams, EventListener eventListener) throws AuthenticatorException, AuthenticatorInternalException, RemoteException, UnsafeDeviceException, ServerProtocolException, UnsupportedDeviceException, PasswordCancelledException, InvalidPasswordException, InvalidParameterException;
}
