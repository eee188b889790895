/*
 * Declares a key service that can be refreshed and asked for parameter values. fetchParams takes
 * an array of requested Parameter descriptors and returns their values as one char array. Failures
 * are reported as checked exceptions: invalid parameters, remote or service errors, an unsafe
 * device, server authentication or operation failure, and outdated Google Play services.
 */
package com.fennevio.ia.internal;

import com.fennevio.ia.service.beans.Parameter;
import com.fennevio.ia.service.exception.GooglePlayServicesObsoleteException;
import com.fennevio.ia.service.exception.InvalidParameterException;
import com.fennevio.ia.service.exception.RemoteException;
import com.fennevio.ia.service.exception.ServerAuthenticationException;
import com.fennevio.ia.service.exception.ServerOperationFailedException;
import com.fennevio.ia.service.exception.UnsafeDeviceException;

public interface KeyServiceApi {

    /**
     * Refreshes the service.
     */
    void refresh() throws RemoteException, ServiceException;

    /**
     * Fetches the requested parameters.
     *
     * @param parameters list of requested parameters.
     * @return the parameter values
     */
    char[] fetchParams(Parameter[] parameters) throws InvalidParameterException, RemoteException, ServiceException,
            UnsafeDeviceException, ServerAuthenticationException, GooglePlayServicesObsoleteException,
            ServerOperationFailedException;
}
