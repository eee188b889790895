/*
 * Holds a client session with an OpenID Connect server and runs its operations: password
 * authentication, token requests, transaction signing, transaction retrieval, token revocation and
 * JWK set loading. Operations get provider metadata from resolveOpenIdMetadata or
 * fetchOpenIdMetadata, which download the discovery document only when none is cached or
 * reloadOpenId is set. Most requests go through sendRequest, which retries failed sends and
 * records the server clock offset taken from the response Date header. Session values, the cached
 * discovery JSON and the reload and legacy-endpoint flags are read from a secure store and written
 * back to it. When an endpoint answers 404, several operations mark the configuration for reload,
 * save that flag and retry once. configureConnection builds the TLS and timeout settings once,
 * from the constructor.
 */
package com.fennevio.ia.internal;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.fennevio.ia.service.beans.ConnectionConfiguration;
import com.fennevio.ia.service.exception.CredentialsExpiredException;
import com.fennevio.ia.service.exception.GooglePlayServicesObsoleteException;
import com.fennevio.ia.service.exception.InternalException;
import com.fennevio.ia.service.exception.RemoteException;
import com.fennevio.ia.service.exception.ServerAuthenticationException;
import com.fennevio.ia.service.exception.ServerOperationFailedException;
import com.fennevio.ia.service.exception.TransactionExpiredException;
import com.nimbusds.jose.jwk.JWKSet;
import com.nimbusds.oauth2.sdk.AccessTokenResponse;
import com.nimbusds.oauth2.sdk.ErrorObject;
import com.nimbusds.oauth2.sdk.OAuth2Error;
import com.nimbusds.oauth2.sdk.ParseException;
import com.nimbusds.oauth2.sdk.ResourceOwnerPasswordCredentialsGrant;
import com.nimbusds.oauth2.sdk.TokenResponse;
import com.nimbusds.oauth2.sdk.TokenRevocationRequest;
import com.nimbusds.oauth2.sdk.auth.Secret;
import com.nimbusds.oauth2.sdk.http.HTTPRequest;
import com.nimbusds.oauth2.sdk.http.HTTPResponse;
import com.nimbusds.oauth2.sdk.id.ClientID;
import com.nimbusds.oauth2.sdk.token.AccessToken;
import com.nimbusds.openid.connect.sdk.op.OIDCProviderMetadata;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import net.minidev.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Operations reassign shared fields (openIdMetadata, openIdConfigJson, reloadOpenId and
 * legacyEndpoint, and in revokeToken also storeId and secureStore), and no method here
 * synchronizes on them.
 */
public class OpenIdSession {

    private static final Logger LOG = LoggerFactory.getLogger(OpenIdSession.class);
    /**
     * The normalized server URL from ServerUrl.parse; fetchOpenIdMetadata concatenates the context
     * root, domain and discovery path directly onto it, adding no separator of its own.
     */
    private String baseUrl;
    /**
     * Set to "mobileclient" by both constructors; every token and revocation request carries this
     * value, never the String clientId argument of revokeToken.
     */
    private ClientID clientId;
    /**
     * Inserted into the discovery URL; with the store-backed constructor it stays null when
     * PROPERTY_serverDomain is not found.
     */
    private String domain;
    /**
     * Default channel: authenticate sends it, and the private requestToken uses it when
     * transactionData is null.
     */
    private String channel;
    private Context context;
    /**
     * Opened by the store-backed constructor and by revokeToken; with the minimal constructor it
     * stays null, so storeOpenIdConfig only logs.
     */
    private SecureStore secureStore;
    /**
     * Username for the password grants in requestToken, retrieveEncAuthData and
     * signTransactionRequest; authenticate uses its own userName argument instead.
     */
    private String userId;
    /**
     * Built only when the configuration supplies a trust manager; otherwise it stays null and is
     * passed as null to every send.
     */
    private WrappedSSLSocketFactory sslSocketFactory;
    private RecordingHostnameVerifier hostnameVerifier;
    /**
     * conf.timeout converted from seconds to milliseconds; stays 0 when the configuration is null.
     */
    private long timeoutMillis;
    /**
     * The number of extra attempts sendRequest makes after the first failed send; 0 when the
     * configuration is null.
     */
    private long retryCount;
    /**
     * Cached discovery document; fetchOpenIdMetadata returns it without any request while it is
     * non-null and reloadOpenId is false.
     */
    private OIDCProviderMetadata openIdMetadata;
    /**
     * Raw JSON of the cached metadata, kept so storeOpenIdConfig can write it back after a 404
     * retry or a revocation.
     */
    private String openIdConfigJson;
    /**
     * Names the secure store used for store protection and for clock-offset records; revokeToken
     * replaces it with "hid_" plus its argument.
     */
    private String storeId;
    /**
     * Makes the next metadata resolution fetch again; set on a 404 retry or when no stored
     * configuration exists, and cleared after a successful fetch.
     */
    private boolean reloadOpenId;
    /**
     * When true, resolveOpenIdMetadata tries the legacy context root first; authenticate's
     * fallback sets it, and so does a stored legacyOauthEndpoint item.
     */
    private boolean legacyEndpoint;

    /**
     * Create minimal OpenIdSession for api operations.
     *
     * @param context Android context.
     * @param baseUrl Service base URL.
     * @param domain  Domain.
     * @param channel Channel name.
     * @param conf    Connection configuration.
     */
    public OpenIdSession(Context context, String baseUrl, String domain, String channel, ConnectionConfiguration conf)
            throws Exception {

        this.clientId = new ClientID("mobileclient");
        this.baseUrl = ServerUrl.parse(baseUrl).url;
        this.domain = domain;
        this.channel = channel;
        this.context = context;

        // Reload starts off, but the first resolution still fetches because openIdMetadata is
        // null.
        this.reloadOpenId = false;
        this.openIdMetadata = null;

        this.legacyEndpoint = false;

        // No seed or server entropy exists for this constructor, so both reach configureConnection
        // as null.
        configureConnection(conf, null, null);
    }

    /**
     * Initialize new OpenId session instance from the properties of the secure store.
     *
     * @param context Android context.
     * @param storeId Secure store identifier.
     * @param conf    Connection configuration.
     * @param baseUrl Service base URL.
     */
    public OpenIdSession(Context context, String storeId, ConnectionConfiguration conf, String baseUrl)
            throws Exception {
        this.clientId = new ClientID("mobileclient");
        // The positions in this array are the indexes read from paramsList below: 0 domain, 1
        // channel, 2 userId, 4 devicesn, 5 serverEntropy, 6 stored discovery JSON, 7 reload flag
        // and 8 legacy marker.
        String[] propertyNames = {"PROPERTY_serverDomain", "PROPERTY_serverChannel", "PROPERTY_userId",
                "PROPERTY_tdsContext", "devicesn", "serverEntropy", "openidconfig", "reloadopenidconfig",
                "legacyOauthEndpoint"};

        List<char[]> paramsList = new ArrayList<char[]>();
        this.context = context;
        this.storeId = storeId;

        // The store opened here stays in secureStore for later writes by storeOpenIdConfig and
        // addLegacyEndpointProperty.
        this.secureStore = SecureStoreFactory.openStore(context, storeId);
        this.legacyEndpoint = false;

        Protector encryption = DERBMPString.LICENSE(context, storeId, SecureStoreFactory.getPassphrase());
        // Items are matched to names by their getString() value, compared ignoring case, not by
        // their position in the returned array.
        DataItem[] binaryProperties = secureStore.getDataItems(propertyNames, encryption);

        int listMessage = 0;
        if (binaryProperties != null) {
            // Each pass over a name i adds exactly one element, the matched value or null, so
            // add(i, ...) always appends and index i stays aligned with propertyNames[i]. Example:
            // if only names 0 and 6 are found, paramsList ends as [v0, null, null, null, null,
            // null, v6, null, null].
            for (int i = 0; i < propertyNames.length; i++) {
                // The scan reads binaryProperties up to propertyNames.length entries and skips
                // null slots, so the returned array is expected to hold at least that many slots.
                for (listMessage = 0; listMessage < propertyNames.length; listMessage++) {
                    if (binaryProperties[listMessage] != null
                            && binaryProperties[listMessage].getString().equalsIgnoreCase(propertyNames[i])) {
                        // The item's value is converted to a char array by
                        // ArrayConversions.hashCode before it is stored at index i.
                        paramsList.add(i, ArrayConversions.hashCode(binaryProperties[listMessage].main()));

                        // sensitive properties are not logged
                        if (LOG.isDebugEnabled() && !propertyNames[i].equalsIgnoreCase("devicesn") &&
                                !propertyNames[i].equalsIgnoreCase("PROPERTY_userId") &&
                                !propertyNames[i].equalsIgnoreCase("serverEntropy")) {
                            LOG.debug("Property " + propertyNames[i] + " = "
                                    + ((paramsList.get(i) != null) ? new String(paramsList.get(i)) : null));
                        }
                        // break leaves listMessage below the array length; the check after the
                        // loop relies on that to tell a found name from a missing one.
                        break;
                    }
                }
                if (listMessage >= propertyNames.length) {
                    LOG.debug("Property " + propertyNames[i] + " is not defined");
                    paramsList.add(i, null);
                }
            }
        }

        this.baseUrl = ServerUrl.parse(baseUrl).url;

        if (paramsList.get(0) != null) {
            this.domain = String.copyValueOf(paramsList.get(0));
        }

        if (paramsList.get(1) != null) {
            this.channel = String.copyValueOf(paramsList.get(1));
        }

        if (paramsList.get(2) != null) {
            this.userId = String.copyValueOf(paramsList.get(2));
        }

        // The devicesn value becomes the seed for the TLS SecureRandom; serverEntropy is optional
        // and stays null when it is not stored.
        byte[] seed = String.copyValueOf(paramsList.get(4)).getBytes();
        byte[] serverEntropy = null;
        if (paramsList.get(5) != null) {
            serverEntropy = String.copyValueOf(paramsList.get(5)).getBytes();
        }
        this.reloadOpenId = false;
        // A stored discovery JSON is parsed now so operations can skip the network. A reload is
        // requested only when the stored flag reads "true", ignoring case.
        if (paramsList.get(6) != null) {
            this.openIdConfigJson = String.copyValueOf(paramsList.get(6));
            this.openIdMetadata = OIDCProviderMetadata.parse(openIdConfigJson);

            LOG.debug("OpendID already defined");
            if (paramsList.get(7) != null && String.valueOf(paramsList.get(7)).equalsIgnoreCase("true")) {
                LOG.debug("OpendID should be reloaded.");
                this.reloadOpenId = true;
            }
        } else {
            LOG.debug("OpendID has not be defined.");
            // Without a stored configuration, the first resolution must fetch the discovery
            // document.
            this.reloadOpenId = true;
            this.openIdMetadata = null;
        }

        // Only the presence of the legacyOauthEndpoint item is checked, not its value.
        if (paramsList.get(8) != null) {
            LOG.debug("Legacy endpoint found");
            this.legacyEndpoint = true;
        }
        configureConnection(conf, seed, serverEntropy);
    }

    /**
     * Writes the discovery JSON and the reload flag as the openidconfig and reloadopenidconfig
     * items. Only openidconfig is checked for existence, and then both items are updated together
     * or added together. Any failure, including a null metadata string reaching toCharArray, is
     * logged and swallowed, so the caller continues without a stored copy.
     */
    private void storeOpenIdConfig(String metadata, String reloadFlag) {
        LOG.debug("-->");
        try {
            DataItem[] binaryProperties = new DataItem[2];
            if (secureStore != null) {
                Protector encryption = DERBMPString.LICENSE(context, storeId,
                        SecureStoreFactory.getPassphrase());
                // Both items share the protection policy id derived from the same Protector.
                ProtectionPolicyBase.ProtectionPolicyId dpek = encryption.ASN1BMPString().ASN1External();
                binaryProperties[0] = new DataItem(null, "openidconfig", null, dpek,
                        ArrayConversions.LICENSE(metadata.toCharArray()));
                binaryProperties[1] = new DataItem(null, "reloadopenidconfig", null, dpek,
                        ArrayConversions.LICENSE(reloadFlag.toCharArray()));
                LOG.debug("Finding DataItems in secureStore");
                // Try to find if dataItems already exist
                if (secureStore.findDataItems("openidconfig").length > 0) {
                    LOG.debug("DataItems found, updating DataItems in secureStore");
                    // Update DataItems
                    secureStore.updateDataItems(binaryProperties, encryption);
                } else {
                    LOG.debug("No DataItems found, adding DataItems to secureStore");
                    // Add DataItems
                    secureStore.addDataItems(binaryProperties, encryption);
                }
                LOG.debug("OpenId stored.");

            } else {
                LOG.debug("secureStore is null");
            }
        } catch (Exception e) {
            LOG.error("Failure to store the openID : ", e);
        }
    }

    public final RecordingHostnameVerifier getHostnameVerifier() {
        return hostnameVerifier;
    }

    public final WrappedSSLSocketFactory getSslSocketFactory() {
        return sslSocketFactory;
    }

    /**
     * Builds the hostname verifier, an optional TLS socket factory, the timeout and the retry
     * count. A null conf leaves the socket factory null and both numeric fields at their defaults.
     */
    private void configureConnection(ConnectionConfiguration conf, byte[] seed, byte[] serverEntropy)

            throws NoSuchAlgorithmException, KeyManagementException, NoSuchProviderException, IOException {
        // Always creates a RecordingHostnameVerifier, wrapping the configured verifier or null, so
        // hostnameVerifier is never null after construction.
        hostnameVerifier = new RecordingHostnameVerifier((conf != null) ? conf.getHostnameVerifier() : null);

        if (conf != null && conf.getTrustManager() != null) {
            TrustManager[] trustManagers = new TrustManager[] { conf.getTrustManager() };

            SSLContext sc = SSLContext.getInstance("TLS");
            // The SecureRandom is built from the stored seed and server entropy, which are null
            // for the minimal constructor.
            SecureRandom secureRandom = SecureRandomFactory.getInstance().createSecureRandom(seed, serverEntropy);
            sc.init(null, trustManagers, secureRandom);
            sslSocketFactory = new WrappedSSLSocketFactory(sc.getSocketFactory());
            // Installing the factory as the HttpsURLConnection default affects every later
            // connection in the process that does not set its own factory, not only this session's
            // requests.
            HttpsURLConnection.setDefaultSSLSocketFactory(sslSocketFactory);
        }

        if (conf != null) {
            // Converts seconds to milliseconds; for example, a timeout of 30 gives 30000.
            timeoutMillis = (long) conf.timeout * 1000L;
            retryCount = (long) conf.retry;
        }

    }

    /**
     * @param accToken Access Token value to be revoked
     * @param clientId Suffix of the secure store identifier
     * @throws Exception
     */
    public final void revokeToken(AccessToken accToken, String clientId) throws Exception {
        LOG.debug("-->");
        // Allows one 404-triggered retry with regenerated metadata; a second 404 fails the
        // revocation.
        boolean firstTry = true;
        // From here on, store writes and clock-offset records of this instance go to the "hid_"
        // store, not the one chosen by the constructor.
        this.storeId = "hid_" + clientId;
        this.secureStore = SecureStoreFactory.openStore(context, storeId);

        // The body normally runs once and ends at a break; only the first 404 reaches continue,
        // which checks the true condition and repeats the pass with reloadOpenId set.
        do {
            LOG.debug("-->");

            // Metadata is resolved again on each pass, so after a 404 the revocation URI comes
            // from a freshly fetched document.
            URI uri = resolveOpenIdMetadata().j();
            LOG.debug("Retrieved OpenID Metadata");

            LOG.debug("Retrieved Revoke Endpoint URI: {}", uri);

            // The request carries this.clientId ("mobileclient"); the method's clientId argument
            // only selects the store.
            TokenRevocationRequest revReq = new TokenRevocationRequest(uri, this.clientId, accToken);
            LOG.debug("Created Token Revocation Request");

            HTTPRequest httpReq = revReq.toHTTPRequest();
            // The request is sent with httpReq.send() directly, so sendRequest's provider install,
            // timeouts and retries do not apply; the socket factory and verifier are set by hand
            // instead.
            httpReq.setSSLSocketFactory(sslSocketFactory);
            httpReq.setHostnameVerifier(hostnameVerifier);
            LOG.debug("Configured HTTP Request");

            Boolean retryWithLegacy = false;
            long requestStart = System.currentTimeMillis();
            HTTPResponse httpRes = httpReq.send();
            LOG.debug("Sent HTTP Request");
            // The clock offset is recorded for every response, before the status is checked.
            addClockOffsetProperty(httpRes);

            LOG.info("HTTP Response received in {} ms.", System.currentTimeMillis() - requestStart);
            int respCode = httpRes.getStatusCode();

            if (respCode == 200) {
                LOG.info("Successfully revoked token");
                LOG.debug("Storing openId for further use.");
            } else {
                LOG.info("Failed to revoke token, status ({})", httpRes.getStatusCode());

                if (respCode == 404) {
                    if (!firstTry) {
                        throw new ServerOperationFailedException(httpRes.m());
                    } else {
                        LOG.debug("Retry with OpenId regeneration");
                        firstTry = false;
                        reloadOpenId = true;
                        // Saves the reload flag as "true" before retrying, so the stored state
                        // also forces a reload if the retry does not finish.
                        storeOpenIdConfig(openIdConfigJson, String.valueOf(true));
                        continue;
                    }
                } else {
                    // For other statuses the body must be a JSON object; otherwise
                    // getContentAsJSONObject throws out of the method.
                    JSONObject jsonResponse = httpRes.getContentAsJSONObject();

                    if (jsonResponse.containsKey("error") &&
                            jsonResponse.get("error").toString().equalsIgnoreCase("invalid_client")) {
                        retryWithLegacy = true;
                    }

                    // Errors other than invalid_client end the loop here and skip the
                    // configuration save below.
                    if (!retryWithLegacy) {
                        LOG.info("Do not retry with legacy as this is an unexpected error, just ignore it for now");
                        break;
                    }
                }
            }

            if (retryWithLegacy) {
                LOG.debug("Retrying with legacy HTTP request");

                // The legacy retry resends the same request object once, adding the token as a
                // Bearer Authorization header. Only the outcome is logged; a failed legacy attempt
                // raises nothing.
                httpReq.setAuthorization("Bearer " + accToken.getValue());
                requestStart = System.currentTimeMillis();
                httpRes = httpReq.send();

                LOG.info("HTTP Response received in {} ms.", System.currentTimeMillis() - requestStart);
                LOG.info((httpRes.getStatusCode() == 200)
                        ? "Successfully revoked token with legacy http request"
                        : "Failed to revoke token with legacy http request");
            }

            // (re)save openIdConfig to secure store
            storeOpenIdConfig(openIdConfigJson, String.valueOf(reloadOpenId));
            LOG.debug("Stored OpenID configuration");

            // if it's legacy endpoint, add property accordingly
            if (legacyEndpoint) {
                // Marks the store so sessions built from it later start with legacyEndpoint set.
                addLegacyEndpointProperty();
                LOG.debug("Added legacy OAuth endpoint property");
            }

            LOG.debug("--<");
            break;
        } while (true);

        LOG.debug("-->");
    }

    /**
     * Fetches OpenID Provider metadata.
     *
     * @return provider metadata
     */
    private OIDCProviderMetadata fetchOpenIdMetadata(String contextRoot, boolean storeConfig)
            throws ServerAuthenticationException, InternalException, RemoteException {
        LOG.debug("-->");

        // Fetches only when nothing is cached or a reload was requested. Otherwise the cached
        // document is returned and contextRoot is ignored, so the root chosen by the caller has no
        // effect on a cached value.
        if (openIdMetadata == null || reloadOpenId) {
            // With contextRoot "/idp/" and domain D, the URL ends in
            // "/idp/D/authn/.well-known/openid-configuration".
            String openIdUrl = baseUrl + contextRoot + domain + "/authn/" + ".well-known/openid-configuration";
            LOG.debug("Constructed token URL: {}", openIdUrl);

            try {
                HTTPRequest httpRequest = new HTTPRequest(HTTPRequest.Method.GET, new URL(openIdUrl));
                LOG.debug("HTTPRequest created");

                // Goes through sendRequest, so the timeout and retry count apply and the response
                // Date header updates the clock offset.
                HTTPResponse httpResponse = sendRequest(httpRequest);
                LOG.debug("HTTP response received");

                int statusCode = httpResponse.getStatusCode();

                if (statusCode != 200) {
                    LOG.error("Response status code is not 200, it's: {}", statusCode);
                    throw new RemoteException(
                            "Response error while obtaining open id configuration " + "from url:" + openIdUrl);
                }

                // The body is parsed before any field changes, so a ParseException leaves the
                // previous metadata, JSON and reload flag in place.
                this.openIdMetadata = OIDCProviderMetadata.parse(httpResponse.getContent());
                this.openIdConfigJson = httpResponse.getContent();
                this.reloadOpenId = false;

                // authenticate passes false here, so metadata it fetches is cached in memory but
                // not written to the store.
                if (storeConfig) {
                    LOG.debug("Storing metadata");
                    storeOpenIdConfig(httpResponse.getContent(), String.valueOf(this.reloadOpenId));
                }
            } catch (MalformedURLException e) {
                LOG.error("(MalformedURLException) occurred", e);
                // MalformedURLException is caught before IOException, but both become
                // InternalException; parse failures become ServerAuthenticationException.
                throw new InternalException(e.getMessage());
            } catch (RemoteException e) {
                LOG.error("(RemoteException) occurred", e);
                throw e;
            } catch (IOException e) {
                LOG.error("(IOException) occurred", e);
                throw new InternalException(e.getMessage());
            } catch (ParseException e) {
                LOG.error("(ParseException) occurred", e);
                throw new ServerAuthenticationException(e.getMessage());
            }
        } else {
            LOG.debug("Using stored openId");
        }
        LOG.debug("--<");

        return openIdMetadata;
    }

    /**
     * Fetches OpenID Provider JWK set.
     *
     * @return JWK set
     */
    public final JWKSet fetchJwkSet()
            throws ServerAuthenticationException, RemoteException, InternalException {
        LOG.debug("-->");
        // Uses the same metadata resolution as the token operations, including the legacy-root
        // fallback.
        OIDCProviderMetadata openId = resolveOpenIdMetadata();

        URI uri = openId.P();

        JWKSet result = null;
        try {
            // The key set is loaded through JWKSet.load rather than sendRequest, so the retry loop
            // and clock-offset recording do not apply. I/O failures become RemoteException and
            // malformed key sets become ServerAuthenticationException.
            result = JWKSet.load(uri.toURL());
        } catch (IOException e) {
            throw new RemoteException(e.getMessage());
        } catch (java.text.ParseException e) {
            throw new ServerAuthenticationException(e.getMessage());
        }

        LOG.debug("--<");

        return result;
    }

    /**
     * Gets access token from the server.
     *
     * @param deviceCriteria  Secret of the password grant
     * @param channel         Device criteria id
     * @param authType        Authentication type
     * @param transactionData Channel of the request, the session channel is used when null
     * @param txId            Transaction mode
     * @param sync            No-session flag
     * @param firstTry        Whether a 404 response is retried with regenerated OpenID configuration
     * @return The response body
     * @throws ServerAuthenticationException
     * @throws ServerOperationFailedException
     * @throws CredentialsExpiredException            - the exception is thrown when remote server rejects provided
     *                                                oneTime password as user credentials have expired
     */
    private String requestToken(String deviceCriteria, String channel, String authType, char[] transactionData,
                                String txId, boolean sync, boolean firstTry)
            throws ServerOperationFailedException, CredentialsExpiredException, Exception {
        String accessToken;
        int respCode;

        // The loop repeats only through the continue of the first 404; each other outcome breaks
        // out or throws.
        do {
            LOG.debug("-->");
            LOG.debug("-->");
            // Resolved on every pass, so a retry after a 404 fetches the metadata again before the
            // token URI is read from it.
            URI uri = resolveOpenIdMetadata().k();
            LOG.debug("--<");

            LOG.debug("Token URL obtained:{}", uri);
            // The grant pairs the session userId with deviceCriteria as its secret.
            ResourceOwnerPasswordCredentialsGrant credentials = new ResourceOwnerPasswordCredentialsGrant(userId,
                    new Secret(deviceCriteria));

            DeviceCriteria deviceCriteriaCtx = new DeviceCriteria();

            deviceCriteriaCtx.setName(channel);
            // The request receives the DeviceCriteria named after channel, then txId, authType and
            // sync, each through its own setter.
            ExtendedTokenRequest tokenRequest = new ExtendedTokenRequest(uri, clientId, credentials);
            tokenRequest.LICENSE(deviceCriteriaCtx);
            tokenRequest.main(txId);
            tokenRequest.ASN1Absent(authType);
            tokenRequest.hashCode(sync);

            // A null transactionData falls back to the session channel; otherwise the characters
            // are turned into a String.
            tokenRequest.e1((transactionData != null) ? String.valueOf(transactionData) : this.channel);

            LOG.debug("Token request created");

            HTTPRequest httpRequest = tokenRequest.toHTTPRequest();
            HTTPResponse httpResponse = sendRequest(httpRequest);
            LOG.debug("HTTP response received");

            respCode = httpResponse.getStatusCode();
            LOG.debug("Response status code: {}", respCode);

            if (respCode == 200) {
                // TokenResponse.parse can throw ParseException for a malformed body, which leaves
                // the method through its throws Exception clause.
                TokenResponse tokenResponse = TokenResponse.parse(httpResponse);
                if (tokenResponse.indicatesSuccess()) {
                    // The raw response body is returned, not the parsed token.
                    accessToken = httpResponse.getContent();
                    LOG.debug("--<");
                } else {
                    LOG.error("Token response indicates failure");
                    // A 200 whose parsed response is not a success throws ASN1ObjectDescriptor
                    // with no message.
                    throw new ASN1ObjectDescriptor();
                }
            } else {
                LOG.error("Response status code is not 200, it's: {}", respCode);

                // Maps the status to an exception: 400 to ServerAuthenticationException, 401 to
                // CredentialsExpiredException, a second 404 to ServerOperationFailedException and
                // 500 to ServerOperationFailedException; any other status falls through to
                // ASN1ObjectDescriptor.
                if (respCode == 400) {
                    throw new ServerAuthenticationException(httpResponse.m());
                } else if (respCode == 401) {
                    throw new CredentialsExpiredException();
                } else if (respCode == 404) {
                    if (!firstTry) {
                        throw new ServerOperationFailedException(httpResponse.m());
                    } else {
                        LOG.debug("Retry with OpenId regeneration");
                        firstTry = false;
                        // Setting reloadOpenId makes the next resolveOpenIdMetadata call fetch
                        // again, and the stored flag records the same state.
                        reloadOpenId = true;
                        storeOpenIdConfig(openIdConfigJson, String.valueOf(true));
                        continue;
                    }
                } else if (respCode == 500) {
                    throw new ServerOperationFailedException(httpResponse.m());
                }
                throw new ASN1ObjectDescriptor(httpResponse.m());
            }
            break;
        } while (true);
        return accessToken;
    }

    /**
     * Gets the transaction from the server.
     *
     * @param deviceCriteria  Secret of the password grant
     * @param channel         Device criteria id
     * @param authType        Authentication type
     * @param transactionData Channel of the request
     * @param maxTries        Maximum number of retries while the challenge is not found, 2 when null
     * @param waitTimeSecs    Seconds to wait between retries, 3 when null
     * @param firstTry        Whether a 404 response is retried with regenerated OpenID configuration
     * @return The encrypted authentication data of the transaction context
     * @throws ServerAuthenticationException
     * @throws TransactionExpiredException
     * @throws InternalException
     * @throws ServerOperationFailedException
     * @throws RemoteException
     */

    private String retrieveEncAuthData(String deviceCriteria, String channel, String authType, String transactionData,
                                       Long maxTries, Long waitTimeSecs, boolean firstTry)
            throws ServerAuthenticationException, TransactionExpiredException, InternalException, RemoteException,
            ServerOperationFailedException {

        String encAuthData;

        LOG.debug("-->");
        LOG.debug("-->");
        URI uri = resolveOpenIdMetadata().k();

        LOG.debug("--<");

        LOG.debug("Retrieved Token URI: {}", uri);

        ResourceOwnerPasswordCredentialsGrant credentials = new ResourceOwnerPasswordCredentialsGrant(userId,
                new Secret(deviceCriteria));

        LOG.debug("Created ResourceOwnerPasswordCredentialsGrant");

        DeviceCriteria deviceCriteriaCtx = new DeviceCriteria();
        deviceCriteriaCtx.setName(channel);
        LOG.debug("Set Device Criteria ID: {}", channel);

        // The request is built once, outside the retry loop, so every challenge retry resends the
        // same HTTPRequest; only the 404 path rebuilds it, through recursion.
        ExtendedTokenRequest tokenRequest = new ExtendedTokenRequest(uri, clientId, credentials);
        tokenRequest.LICENSE(deviceCriteriaCtx);
        tokenRequest.main("SYNCHRONOUS");
        tokenRequest.ASN1Absent(authType);
        tokenRequest.hashCode(true);
        tokenRequest.e1(transactionData);

        LOG.debug("Created and configured ExtendedTokenRequest");

        HTTPRequest httpRequest = tokenRequest.toHTTPRequest();

        LOG.debug("Created HTTPRequest from tokenRequest");

        try {

            // With both values null, the defaults are 2 retries and 3 seconds between them.
            if (maxTries == null) {
                maxTries = 2l;
            }

            if (waitTimeSecs == null) {
                waitTimeSecs = 3l;
            }
            boolean retry = false;
            // This local shadows the field of the same name. It counts only challenge-not-found
            // replies, not failed sends, which sendRequest retries on its own.
            long retryCount = 0;
            HTTPResponse httpResponse = null;

            // The loop is left normally only after a 200, because every other branch either keeps
            // retry true or throws or returns.
            do {
                LOG.debug("Sending auth request to retrieve transaction");
                httpResponse = sendRequest(httpRequest);
                LOG.debug("Sent HTTPRequest");

                int respCode = httpResponse.getStatusCode();
                LOG.debug("Response status code: {}", respCode);

                if (respCode == 200) {
                    retry = false;
                } else {
                    if (respCode == 400) {
                        ServerError errorObject = ServerError.parse(httpResponse.getContentAsJSONObject());
                        switch (errorObject.getReason()) {

                            // Reason 49, which the logs call challenge not found, is retried. With
                            // the defaults, three requests answered with 49 give retryCount 1, 2
                            // and 3; the third exceeds maxTries 2 and throws, after 6 seconds of
                            // waiting in total.
                            case 49:
                                retry = true;
                                retryCount++;
                                LOG.debug("Challenge not found, checking retry counter");

                                if (retryCount > maxTries) {
                                    LOG.debug("Challenge not found, max tries reached, failing");
                                    throw new ServerAuthenticationException(errorObject.toString());
                                }

                                LOG.debug("Waiting before trying again");
                                // Blocks the calling thread; an interrupt during the wait ends up
                                // as InternalException.
                                Thread.sleep(1000l * waitTimeSecs); // wait given amount of seconds before retry
                                break;

                            // Reason 22 is reported as an expired transaction with no expiry date
                            // attached.
                            case 22:
                                LOG.error("Transaction Expired: {} with {}", errorObject,
                                        errorObject.getAuthType());
                                throw new TransactionExpiredException(null, errorObject.toString());

                            default:
                                LOG.error("Unhandled failure reason: {} with {}", errorObject,
                                        errorObject.getAuthType());
                                throw new ServerAuthenticationException(errorObject.toString());
                        }
                    } else if (respCode == 404) {
                        if (!firstTry) {
                            throw new ServerOperationFailedException(httpResponse.m());
                        } else {
                            LOG.debug("Retrying with OpenId regeneration");
                            reloadOpenId = true;
                            storeOpenIdConfig(openIdConfigJson, String.valueOf(true));
                            // The recursive call receives the already defaulted maxTries and
                            // waitTimeSecs, with firstTry false, so a second 404 throws.
                            return retrieveEncAuthData(deviceCriteria, channel, authType, transactionData, maxTries,
                                    waitTimeSecs, false);
                        }
                    } else if (respCode == 500) {
                        throw new ServerOperationFailedException(httpResponse.m());
                    } else {
                        LOG.error("Unhandled HTTP code: {}", respCode);
                        throw new ServerAuthenticationException("Unhandled HTTP code: " + respCode);
                    }
                }
            } while (retry && retryCount <= maxTries);

            LOG.debug("Parsing auth response");

            AccessTokenResponse tokenResponse = AccessTokenResponse.parse(httpResponse);
            // Looks up "context" in tokenResponse.c() and casts it to a JSON object.
            final JSONObject jsonContext = (JSONObject) tokenResponse.c().get("context");

            if (jsonContext == null) {
                throw new ServerAuthenticationException("Retrieve transaction response has no context parameter");
            }

            // A context without an encAuthData entry makes the method return null.
            LOG.debug("--< Returning encAuthData from jsonContext");

            // Extract the enc AuthData from the Json Object
            encAuthData = (String) jsonContext.get("encAuthData");

        } catch (ServerOperationFailedException e) {
            LOG.error("<-- (ServerOperationFailedException) occurred", e);
            throw e;

        } catch (TransactionExpiredException e) {
            LOG.error("<-- (TransactionExpiredException) occurred", e);
            throw e;

        } catch (ServerAuthenticationException e) {
            LOG.error("<-- (ServerAuthenticationException) occurred", e);
            throw e;

        } catch (IOException e) {
            LOG.error("<-- (IOException) occurred", e);
            throw new RemoteException(e.getMessage()); // Internal error

        } catch (ParseException e) {
            LOG.error("<-- (ParseException) occurred", e);
            throw new ServerAuthenticationException(e.getMessage()); // Server error

        } catch (InterruptedException e) {

            // Interruption of the wait is reported as InternalException.
            LOG.error("<-- (InternalException) occurred", e);
            throw new InternalException(e.getMessage());
        }
        return encAuthData;
    }

    /**
     * Sets client clock offset according to server date (taken from HTTP response date header).
     */
    private void addClockOffsetProperty(HTTPResponse httpRes) {

        LOG.debug("-->");

        try {

            // The offset is computed from the response Date header; a missing or unparsable header
            // throws, and the catch below swallows it.
            long clockOffset = computeClockOffset(httpRes);

            // The offset, converted by ArrayConversions.LICENSE, is passed with context, storeId
            // and the name "clockOffset" to ASN1RelativeOID.e1; checkTransactionExpiry reads the
            // same name through ASN1RelativeOID.hashCode.
            ASN1RelativeOID.e1(context,
                    storeId,
                    "clockOffset",
                    ArrayConversions.LICENSE(clockOffset));

        } catch (Throwable throwable) {
            // Any Throwable is only logged, so a response without a usable Date header never fails
            // the request that produced it.
            LOG.error("Cannot add Clock Offset Property: clockOffset: " + throwable.toString());
        }

        LOG.debug("--<");
    }

    /**
     * Calculates client clock offset according to server date (taken from HTTP response date header).
     */
    private static long computeClockOffset(HTTPResponse httpRes) {
        LOG.info("-->");

        // get time of response from Date header
        String strDate = httpRes.getHeaderValue("Date");
        LOG.info("Read Date={}", strDate);
        // Expects the HTTP date form with English day and month names and a two-digit day, read as
        // GMT.
        LocalDateTime serverDateInGmt = LocalDateTime.parse(strDate, DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH).withZone(ZoneId.of("GMT")));
        LocalDateTime clientDate = LocalDateTime.now(ZoneOffset.UTC);
        // A positive value means the server is ahead of the client. Example: server 12:00:05 and
        // client 12:00:00 give +5 seconds.
        long clockOffset = serverDateInGmt.toEpochSecond(ZoneOffset.UTC) - clientDate.toEpochSecond(ZoneOffset.UTC);

        LOG.info("Delta={}sec, CLIENTTIME={}, SERVERTIME={}", clockOffset, clientDate.toString(), serverDateInGmt.toString());
        LOG.info("--<");
        return clockOffset;
    }

    /**
     * Validates expiry date and the current time.
     * <p>
     * <p>
     * Client clock is automatically corrected using value retrieved from <i>clockOffset</i> property, if
     * it exists.
     *
     * @param expiryTimeSecs epoch time (seconds)
     * @param context        context
     * @param storeID        secure store identifier
     * @throws TransactionExpiredException
     */
    public static void checkTransactionExpiry(Long expiryTimeSecs, Context context, String storeID)
            throws TransactionExpiredException {
        LOG.debug("-->");
        // A null or zero expiry skips the check entirely, so no exception is thrown.
        if (expiryTimeSecs != null && expiryTimeSecs != 0) {
            LOG.debug("Checking transaction expiry");
            // The expiry is given in epoch seconds; for example, 1000 becomes 1,000,000 ms.
            Date expiryDate = new Date(TimeUnit.SECONDS.toMillis(expiryTimeSecs));
            // current time
            Number curTimeMillis = System.currentTimeMillis();

            // correct client clock with offset if it exists
            char[] clockOffsetStored = ASN1RelativeOID.hashCode(context, storeID, "clockOffset");

            // A stored offset is added to the client time. Example: client time 999,000 ms with
            // offset +5 s becomes 1,004,000 ms, which is past an expiry of 1,000,000 ms.
            if(clockOffsetStored != null) {
                LOG.debug("Clock offset: {}", clockOffsetStored);
                long secondsClockOffset = ArrayConversions.main(clockOffsetStored);
                curTimeMillis = curTimeMillis.longValue() + secondsClockOffset * 1000L;
            }

            LOG.debug("Transaction expiry date: {}", expiryDate);

            // The comparison is strict, so a current time equal to the expiry still passes.
            if (curTimeMillis.longValue() > expiryDate.getTime()) {
                LOG.error("Transaction is expired");
                throw new TransactionExpiredException(expiryDate, "Transaction expired");
            }
        }
        LOG.debug("--<");
    }

    /**
     * Authenticate with username and password.
     *
     * @param userName User name
     * @param authType Authentication type
     * @param password Password
     * @return The access token response
     * @throws IOException
     * @throws ParseException
     * @throws GooglePlayServicesObsoleteException     in case of general failure of SSL security provider installation
     */
    public final AccessTokenResponse authenticate(char[] userName, char[] authType, char[] password)
            throws ServerOperationFailedException, GooglePlayServicesObsoleteException,
            ServerAuthenticationException, InternalException, IOException, ParseException {

        LOG.debug("-->");

        // Install the security provider on the client device if
        // missing/corrupt/out of date
        try {
            LOG.debug("Installing Provider if needed");
            // This runs before anything else so that a missing or outdated security provider can
            // stop authentication early.
            ProviderInstaller.installIfNeeded(context);
        } catch (GooglePlayServicesRepairableException e) {
            int connectionStatusCode = e.getConnectionStatusCode();
            LOG.debug("Google Play Services Repairable, connection status code: {}", connectionStatusCode);
            // Code 9 is ignored entirely. For other repairable codes,
            // GooglePlayServicesObsoleteException is swallowed, so only RemoteException from
            // handlePlayServicesError can escape this path.
            if (connectionStatusCode != 9) {
                try {
                    LOG.debug("Handling Google Connection Result");
                    handlePlayServicesError(connectionStatusCode, e);
                } catch (GooglePlayServicesObsoleteException ex) {
                    LOG.debug("Google Play Services not available on Huawei devices, not throwing an exception", ex);
                }
            }
        } catch (GooglePlayServicesNotAvailableException e) {
            LOG.debug("Google Play Services Not Available, error code: {}", e.errorCode);
            // On the not-available path both exceptions from handlePlayServicesError reach the
            // caller.
            handlePlayServicesError(e.errorCode, e);
        }

        // The Resource Owner Password credentials (as well as the reference to the token endpoint).
        LOG.debug("Creating ResourceOwnerPasswordCredentialsGrant");
        // The grant is built from the caller's userName, not the session userId.
        ResourceOwnerPasswordCredentialsGrant passwordGrant = new ResourceOwnerPasswordCredentialsGrant(
                String.valueOf(userName), new Secret(String.valueOf(password)));

        AccessTokenResponse result = null;

        try {
            LOG.debug("Getting OpenID Metadata");
            // Any failure on the standard root triggers the legacy root below; if that also fails,
            // its exception leaves the method.
            openIdMetadata = fetchOpenIdMetadata("/idp/", false);
        } catch (Exception e) {
            LOG.debug("Failed to get OpenID Metadata, trying with different URL");
            // try to retrieve legacy URL
            openIdMetadata = fetchOpenIdMetadata("/ac" + ".4tress.samlidp/", false);
            // legacyEndpoint is set only in memory here; resolveOpenIdMetadata later consults it,
            // and revokeToken is where it gets stored.
            this.legacyEndpoint = true;
        }

        LOG.debug("Creating ContextParameter and ExtendedTokenRequest");
        // The context parameter "retrieveIssuanceInfo" is sent as "true" together with the
        // SYNCHRONOUS mode.
        ContextParameter contextParameter = new ContextParameter("retrieveIssuanceInfo", "true");
        List<ContextParameter> contextParameterList = new ArrayList<>();
        contextParameterList.add(contextParameter);
        ContextParameters contextParameterTaggedObject = new ContextParameters(contextParameterList);

        // The request and namespace setup
        ExtendedTokenRequest tokenRequest = new ExtendedTokenRequest(openIdMetadata.k(), clientId, passwordGrant,
                contextParameterTaggedObject, null, "SYNCHRONOUS");
        tokenRequest.hashCode(false);
        tokenRequest.ASN1Absent(String.valueOf(authType));
        // The session channel is passed here, unlike the other token operations, which take the
        // channel from the caller.
        tokenRequest.e1(channel);

        // Make the token request
        LOG.debug("Creating HTTPRequest");
        HTTPRequest httpRequest = tokenRequest.toHTTPRequest();

        LOG.debug("Sending HTTPRequest");
        HTTPResponse httpResponse = sendRequest(httpRequest);

        // Parse the response
        int respCode = httpResponse.getStatusCode();
        LOG.debug("Response status code: {}", respCode);

        if (respCode == 200) {
            // sendRequest has already recorded the offset for this response; here it is recorded
            // once more before parsing.
            addClockOffsetProperty(httpResponse);
            result = AccessTokenResponse.parse(httpResponse);
            LOG.debug("--<");
        } else if (respCode == 400) {
            // A 400 body must be a JSON object; otherwise the ParseException leaves the method.
            JSONObject jsonObject = httpResponse.getContentAsJSONObject();
            String errorCode = ErrorObject.parse(jsonObject).getCode();

            // The code of OAuth2Error.j is reported as a bad username or OTP.
            if (OAuth2Error.j.getCode().equals(errorCode)) {
                throw new ServerAuthenticationException("Invalid username or bad OTP");
            }

            // Check if error is other values
            ErrorObject errorObject = ErrorCodes.EXTENDED_ERROR;

            // The extended error carries a nested object under its own code name, whose "code"
            // entry is checked for "1200" or "1270".
            if (errorObject.getCode().equals(errorCode)) {
                JSONObject error = (JSONObject) jsonObject.get(errorObject.getCode());

                if (error != null) {
                    String code = (String) error.get("code");

                    if (code.equals("1200") || code.equals("1270")) {
                        throw new ServerAuthenticationException("Invalid username or bad OTP");
                    }
                }
            }

            // Other 400 errors, like statuses other than 200, 400 and 500, surface as
            // RemoteException.
            throw new RemoteException("Failed to open a session with the server");
        } else if (respCode == 500) {
            throw new ServerOperationFailedException(httpResponse.m());
        } else {
            throw new RemoteException("Failed to open a session with the server");
        }

        return result;
    }

    /**
     * Maps Play services status codes to exceptions: 18 and 2 become
     * GooglePlayServicesObsoleteException, and 7, 6, 14 and 13 become RemoteException. Any other
     * code returns silently, and the caller continues.
     */
    private static void handlePlayServicesError(int statusCode, Exception e) throws RemoteException,
            GooglePlayServicesObsoleteException {
        if (statusCode == 18 || statusCode == 2) {
            LOG.debug("Install security provider failed , the upgrade operation should be attempted :  " + statusCode);
            throw new GooglePlayServicesObsoleteException(e, statusCode);

        } else if (statusCode == 7 || statusCode == 6 || statusCode == 14 || statusCode == 13) {
            LOG.debug("Install security provider failed , network failure :  " + statusCode);
            throw new RemoteException(e.getMessage());
        }
    }

    /**
     * Sends the HTTP request wrapping error handling and timeouts.
     *
     * @param request request to send
     * @return the HTTP response
     * @throws IOException
     */
    private HTTPResponse sendRequest(HTTPRequest request) throws IOException {

        LOG.debug("-->");

        try {
            LOG.debug("Installing Provider if needed");
            // Install failures are only logged here, unlike in authenticate, so a request is still
            // attempted.
            ProviderInstaller.installIfNeeded(context);
        } catch (GooglePlayServicesRepairableException e) {
            LOG.error("GooglePlayServicesRepairableException occurred", e);
        } catch (GooglePlayServicesNotAvailableException e) {
            LOG.error("GooglePlayServicesNotAvailableException occurred", e);
        }

        LOG.debug("Setting connection and read timeout");
        // The same timeoutMillis value, narrowed to int, is passed to both setters.
        request.y((int) timeoutMillis);
        request.B((int) timeoutMillis);

        HTTPResponse httpResponse = null;
        // Makes up to retryCount + 1 attempts with no delay between them. Example: retryCount 2
        // allows attempts 1, 2 and 3, and a failure on attempt 3 (retry 2 >= 2) throws an
        // IOException that wraps the cause.
        for (long retry = 0;; retry++) {
            LOG.debug("Attempt number: {}", retry + 1);
            long start = System.currentTimeMillis();
            try {
                LOG.debug("Sending HTTP request");
                httpResponse = request.send(hostnameVerifier, sslSocketFactory);
                break;
            } catch (Throwable t) {
                // Any Throwable from send counts as a failed attempt, not only I/O errors.
                if (retry >= retryCount) {
                    LOG.error("Failed to connect to {}", request.u().toString(), t);
                    throw new IOException(t.getMessage(), t);
                }
                LOG.debug("Failed to connect to {}, retrying...", request.u().toString(), t);
            } finally {
                // The finally block logs the elapsed time of every attempt, failed or not.
                LOG.info("HTTP Response received in {} ms.", System.currentTimeMillis() - start);
            }
        }

        if (null != httpResponse) { // Should not be null here though
            LOG.debug("Adding clock offset property to response");
            // Every successful response through this method updates the stored clock offset.
            addClockOffsetProperty(httpResponse);
        }

        LOG.debug("--<");

        return httpResponse;
    }

    /**
     * Sign transaction data on the server.
     *
     * @param deviceCriteria   Secret of the password grant
     * @param context          Device criteria id
     * @param authType         Authentication Type
     * @param transactionData  Channel of the request
     * @param txExpiryTimeSecs Transaction expiry time (epoch seconds)
     * @return The serialized signed transaction
     * @throws ServerAuthenticationException
     * @throws InternalException
     * @throws ServerOperationFailedException
     * @throws TransactionExpiredException
     * @throws RemoteException
     */
    public final String signTransactionChecked(String deviceCriteria, String context, String authType,
                                               String transactionData, Long txExpiryTimeSecs) throws ServerAuthenticationException,
            TransactionExpiredException, InternalException, RemoteException, ServerOperationFailedException {

        // Starts signTransactionRequest with firstTry true, exactly as signTransaction does.
        return signTransactionRequest(deviceCriteria, context, authType, transactionData, true, txExpiryTimeSecs);
    }

    private OIDCProviderMetadata resolveOpenIdMetadata() throws ServerAuthenticationException, InternalException, RemoteException {

        OIDCProviderMetadata meta = null;

        // On a legacy session the legacy root is tried first, and any failure falls back to
        // "/idp/". Both calls store fetched metadata, but when a document is cached and no reload
        // is pending, neither makes a request.
        if (legacyEndpoint) {

            try {
                meta = fetchOpenIdMetadata("/ac.4tress.samlidp/", true);
            } catch (Exception e) {
                // If the fallback also fails, its exception propagates and the stored legacy
                // marker is left in place.
                meta = fetchOpenIdMetadata("/idp/", true);

                // legacy endpoint failed, reset the stored property
                LOG.debug("-->");
                try {
                    Protector encryption = DERBMPString.LICENSE(context, storeId,
                            SecureStoreFactory.getPassphrase());
                    // The stored legacyOauthEndpoint item is looked up and removed by passing the
                    // value of its e1() to removeDataItem; the in-memory legacyEndpoint flag stays
                    // true.
                    DataItem[] objectDescriptor = secureStore.getDataItems(new String[]{"legacyOauthEndpoint"},
                            encryption);
                    secureStore.removeDataItem(objectDescriptor[0].e1());
                    LOG.debug(" legacy endpoint reset ");
                } catch (Throwable throwable) {
                    LOG.error("Cannot get internal parameter legacyOauthEndpoint: " + throwable.toString());
                }

                LOG.debug("--<");
            }
        } else {
            meta = fetchOpenIdMetadata("/idp/", true);
        }
        return meta;
    }

    /**
     * Sign transaction data on the server.
     *
     * @param deviceCriteria   Secret of the password grant
     * @param context          Device criteria id
     * @param authType         Authentication Type
     * @param transactionData  Channel of the request
     * @param txExpiryTimeSecs Transaction expiry time (epoch seconds)
     * @return The serialized signed transaction
     * @throws ServerAuthenticationException
     * @throws InternalException
     * @throws ServerOperationFailedException
     * @throws TransactionExpiredException
     * @throws RemoteException
     */
    public final String signTransaction(String deviceCriteria, String context, String authType,
                                        String transactionData, Long txExpiryTimeSecs) throws ServerAuthenticationException,
            TransactionExpiredException, InternalException, RemoteException, ServerOperationFailedException {

        // Starts signTransactionRequest with firstTry true, so one 404 may be retried with
        // regenerated metadata.
        return signTransactionRequest(deviceCriteria, context, authType, transactionData, true, txExpiryTimeSecs);
    }

    private String signTransactionRequest(String deviceCriteria, String context, String authType,
                                          String transactionData, boolean firstTry, Long txExpiryTimeSecs)
            throws ServerAuthenticationException, TransactionExpiredException, InternalException, RemoteException,
            ServerOperationFailedException {

        LOG.debug("-->");
        String respBody;

        LOG.debug("-->");

        // Resolved on every call, including the recursive retry, so after a 404 the URI comes from
        // a freshly fetched document.
        URI uri = resolveOpenIdMetadata().k();
        LOG.debug("--<");

        LOG.debug("Token URL obtained: {}", uri);
        ResourceOwnerPasswordCredentialsGrant credentials = new ResourceOwnerPasswordCredentialsGrant(userId,
                new Secret(deviceCriteria));

        LOG.debug("ResourceOwnerPasswordCredentialsGrant created");

        DeviceCriteria deviceCriteriaCtx = new DeviceCriteria();
        // The context parameter, not this.context, names the DeviceCriteria; the Android context
        // stays available as this.context.
        deviceCriteriaCtx.setName(context);

        LOG.debug("DeviceCriteria set with id: {}", context);

        // The request is built with the SIGN_SYNCHRONOUS mode and the DeviceCriteria in the
        // constructor, then given sync true, authType and transactionData.
        ExtendedTokenRequest tokenRequest = new ExtendedTokenRequest(uri, clientId, credentials, null, deviceCriteriaCtx,
                "SIGN_SYNCHRONOUS");

        LOG.debug("ExtendedTokenRequest created with mode: {}",
                "SIGN_SYNCHRONOUS");

        tokenRequest.hashCode(true);

        LOG.debug("NoSession set to true");

        tokenRequest.ASN1Absent(authType);
        tokenRequest.e1(transactionData);

        LOG.debug("AuthType and Channel set");

        HTTPRequest httpRequest = tokenRequest.toHTTPRequest();
        LOG.debug("HTTPRequest created");

        try {
            HTTPResponse httpResponse = sendRequest(httpRequest);
            LOG.debug("HTTP response received");

            int respCode = httpResponse.getStatusCode();
            LOG.debug("Response status code: {}", respCode);

            if (respCode == 200) {
                // The response is parsed only to validate it: a malformed 200 body becomes
                // ServerAuthenticationException, while a valid one returns the raw body.
                TokenResponse.parse(httpResponse);
                LOG.debug("TokenResponse parsed");
                respBody = httpResponse.getContent();
            } else {
                LOG.error("Response status code is not 200, it's: {}", respCode);

                if (respCode == 400) {

                    LOG.debug("Response status code is 400, checking txIdExpiry: {}", txExpiryTimeSecs);
                    // On a 400 the local expiry check runs first and may throw
                    // TransactionExpiredException carrying the expiry date, before the server's
                    // reason is read.
                    checkTransactionExpiry(txExpiryTimeSecs, this.context, storeId);
                    ServerError errorObject = ServerError.parse(httpResponse.getContentAsJSONObject());

                    // Reason 22 becomes TransactionExpiredException without a date; every other
                    // reason becomes ServerAuthenticationException.
                    switch (errorObject.getReason()) {

                        case 22:
                            // throws Tx Expired
                            LOG.error("Transaction Expired with authType: {}", errorObject.getAuthType());
                            throw new TransactionExpiredException(null, errorObject.toString());

                        default:
                            throw new ServerAuthenticationException(errorObject.toString());
                    }

                } else if (respCode == 404) {
                    if (!firstTry) {
                        throw new ServerOperationFailedException(httpResponse.m());
                    } else {
                        LOG.debug("Response status code is 404, retrying with OpenId regeneration");
                        reloadOpenId = true;
                        storeOpenIdConfig(openIdConfigJson, String.valueOf(true));
                        // The recursive call passes firstTry false, so a second 404 throws
                        // ServerOperationFailedException.
                        return signTransactionRequest(deviceCriteria, context, authType, transactionData, false,
                                txExpiryTimeSecs);
                    }
                } else if (respCode == 500) {
                    throw new ServerOperationFailedException(httpResponse.m());
                } else

                {
                    // Statuses other than 200, 400, 404 and 500 are reported as
                    // ServerAuthenticationException.
                    throw new ServerAuthenticationException("Unknown error response");
                }
            }
        } catch (ServerOperationFailedException e) {
            LOG.error("<-- (ServerOperationFailedException) occurred", e);
            throw e;

        } catch (TransactionExpiredException e) {
            LOG.error("<-- (TransactionExpiredException) occurred", e);
            throw e;

        } catch (ServerAuthenticationException e) {
            LOG.error("<-- (ServerAuthenticationException) occurred", e);
            throw e;

        } catch (IOException e) {
            LOG.error("<-- (IOException) occurred", e);
            // Send failures left after sendRequest's own retries become RemoteException.
            throw new RemoteException(e.getMessage()); // Internal error

        } catch (ParseException e) {
            LOG.error("<-- (ParseException) occurred ", e);
            throw new ServerAuthenticationException(e.getMessage()); // Server error
        }

        LOG.debug("--<");

        return respBody;
    }

    /**
     * Requests a token in "SIGN_SYNCHRONOUS" mode.
     *
     * @param deviceCriteria  Secret of the password grant
     * @param context         Device criteria id
     * @param authType        Authentication type
     * @param transactionData Channel of the request, the session channel is used when null
     * @param sync            No-session flag
     * @return The response body
     * @throws ServerAuthenticationException
     * @throws RemoteException
     * @throws ServerOperationFailedException
     * @throws CredentialsExpiredException
     */
    public final String requestToken(String deviceCriteria, String context, String authType, char[] transactionData,
                                     boolean sync)
            throws ServerAuthenticationException, RemoteException, ServerOperationFailedException,
            CredentialsExpiredException, Exception {

        // The string "SIGN_SYNCHRONOUS" is passed in the txId position, together with the caller's
        // sync flag and firstTry true.
        return requestToken(deviceCriteria, context, authType, transactionData, "SIGN_SYNCHRONOUS",
                sync, true);
    }

    public final String retrieveEncAuthData(String deviceCriteria, String context, String authType,
                                            String transactionData, Long maxTries, Long waitTimeSecs)
            throws ServerAuthenticationException, TransactionExpiredException, InternalException, RemoteException,
            ServerOperationFailedException {

        // Starts with firstTry true; null maxTries and waitTimeSecs are given their defaults
        // inside the private overload.
        return retrieveEncAuthData(deviceCriteria, context, authType, transactionData, maxTries, waitTimeSecs, true);
    }

    /**
     * Records the legacy endpoint in the store so a session built later from it starts with
     * legacyEndpoint set.
     */
    private void addLegacyEndpointProperty() {
        LOG.debug("-->");

        try {
            Protector encryption = DERBMPString.LICENSE(context, storeId, SecureStoreFactory.getPassphrase());

            // The item is added only when absent, so repeated revocations do not duplicate it; any
            // failure, including a null secureStore, is only logged.
            if (secureStore.findDataItems("legacyOauthEndpoint").length == 0) {
                secureStore.addDataItem("legacyOauthEndpoint", null, ArrayConversions.LICENSE("true".toCharArray()),
                        encryption);
            }

        } catch (Throwable throwable) {
            LOG.error("Cannot get internal parameter legacyOauthEndpoint: " + throwable.toString());
        }

        LOG.debug("--<");
    }

    public final String requestToken(String deviceCredential, String context, String authType, char[] transactionData,
                                     String txId) throws ServerOperationFailedException, CredentialsExpiredException, Exception {

        // Passes the caller's txId with sync false and firstTry true.
        return requestToken(deviceCredential, context, authType, transactionData, txId, false, true);
    }
}
