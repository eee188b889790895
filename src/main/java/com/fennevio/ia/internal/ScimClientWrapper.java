/*
 * Builds one ScimClient at construction and hands it to device-provision managers. Construction
 * fails with MalformedURLException if the joined base URL is malformed.
 */
package com.fennevio.ia.internal;

import com.fennevio.ia.scim.ftress.device.DeviceProvisionManager;

import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

public final class ScimClientWrapper{

private ScimClient client = null;

public ScimClientWrapper(final URL endpoint, final String scimResourcePath, final String token,
     final HostnameVerifier hostnameVerifier, final SSLSocketFactory socketFactory, 
     final long timeout, final long retries) throws MalformedURLException {
 this.client = new ScimClient(endpoint, scimResourcePath, token, hostnameVerifier, socketFactory, 
         timeout, retries);
}

/**
 * Each call returns a new ScimDeviceProvisionManager, but all of them share the one client with
 * its token, timeout and retry settings.
 */
public final DeviceProvisionManager getProvisionManager() {
 return new ScimDeviceProvisionManager(client);
}
}
