/*
 * Drives a soft-token provisioning session against a SCIM server. The constructor validates the
 * module parameters, derives the server URL and domain, and builds the plugin manager and
 * AuthClient. openSession obtains or rebuilds an access token and records the issuance request id.
 * performSync uses that token to open a ScimClient, locate a device provision record, and run a
 * loop that exchanges PROVISIONING_SCRIPT attributes with the server while local plugins execute
 * each script; closeSession ends the server session. A non-null access token is the shared state
 * that marks a session as open, so openSession must run before performSync and closeSession, and
 * sensitive char arrays are zeroed in finally blocks once each call is done with them.
 */
package com.fennevio.ia.internal;

import android.content.Context;

import com.fennevio.ia.scim.ScimSecurityException;
import com.fennevio.ia.scim.ScimServerException;
import com.fennevio.ia.scim.ftress.Attribute;
import com.fennevio.ia.scim.ftress.Status;
import com.fennevio.ia.scim.ftress.device.DeviceProvision;
import com.fennevio.ia.scim.ftress.device.DeviceProvisionManager;
import com.fennevio.ia.scim.query.QueryRequest;
import com.fennevio.ia.service.beans.ConnectionConfiguration;
import com.fennevio.ia.service.beans.EventListener;
import com.fennevio.ia.service.beans.Parameter;
import com.fennevio.ia.service.beans.ProgressEvent;
import com.fennevio.ia.service.exception.GooglePlayServicesObsoleteException;
import com.fennevio.ia.service.exception.InvalidParameterException;
import com.fennevio.ia.service.exception.InvalidPasswordException;
import com.fennevio.ia.service.exception.PasswordCancelledException;
import com.fennevio.ia.service.exception.RemoteException;
import com.fennevio.ia.service.exception.ServerAuthenticationException;
import com.fennevio.ia.service.exception.ServerOperationFailedException;
import com.fennevio.ia.service.exception.ServerProtocolException;
import com.fennevio.ia.service.exception.UnsafeDeviceException;
import com.fennevio.ia.service.exception.UnsupportedDeviceException;
import com.nimbusds.oauth2.sdk.AccessTokenResponse;
import com.nimbusds.oauth2.sdk.token.AccessToken;
import com.nimbusds.oauth2.sdk.token.AccessTokenType;
import com.nimbusds.oauth2.sdk.token.BearerAccessToken;

import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import net.minidev.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps per-session state in fields: openSession fills accessToken and issuanceRequestId,
 * performSync fills deviceType, userId, containerId, scimClient and provisionManager, and
 * closeSession clears accessToken.
 */
public class SyncSession implements SyncService {

    private static final Logger logger = LoggerFactory.getLogger(SyncSession.class);
    /** The server protocol version */
    private String protocolVersion = null;
    /** The list of extra parameters */
    private Parameter[] extraParameters = null;
    /** The plugin manager */
    private PluginManager pluginManager = null;
    /** The access token */
    private AccessToken accessToken = null;
    /** The parameter validator */
    private ParameterValidator validator = null;
    /** The scim server URL */
    private String serverUrl = null;
    /** The scim server domain */
    private String serverDomain = null;
    /** The scim server channel */
    private String serverChannel = null;
    /** The token controller */
    private AuthClient authClient = null;
    /** The SCIM client */
    private ScimClient scimClient = null;

    /**
     * Device type code taken from the platform parameters or, when an issuance request id is
     * known, from the server's record; parseOperations reads it during the sync and performSync
     * zeroes it in its finally block.
     */
    private char[] deviceType = null;
    /**
     * User id copied from the enriched platform parameters for the search filter; held as a char
     * array so it can be zeroed when performSync finishes.
     */
    private char[] userId = null;
    /**
     * Kept as a String, unlike the arrays above, so it survives the end of performSync and
     * closeSession can pass it to the server; it stays null if no sync has run.
     */
    private String containerId = null;
    /**
     * Created from the ScimClient in performSync and used by parseOperations to push each updated
     * provision record.
     */
    private DeviceProvisionManager provisionManager = null;
    /**
     * Set by openSession from the token response context or from the deviceIssuanceID parameter;
     * when null, performSync searches for an unprocessed request and parseOperations writes the
     * device type into the record.
     */
    private String issuanceRequestId = null;

    /**
     * Connection timeout in milliseconds, derived from the seconds value in the connection
     * configuration; for example 30 becomes 30000.
     */
    private long timeoutMillis;
    /**
     * Retry count handed to each ScimClient that performSync creates.
     */
    private long retries;

    /**
     * Returns the first attribute whose name matches ignoring case, or null when none matches or
     * the list is empty; each attribute's name must be non-null.
     */
    private static Attribute findAttribute(List<Attribute> attrs, String name) {
        for (Attribute attr : attrs) {
            if (attr.getName().equalsIgnoreCase(name)) {
                return attr;
            }
        }
        return null;
    }

    /**
     * Validates the inputs, asks the plugins for platform ids, then repeatedly sends the issuance
     * request to the server and runs the PROVISIONING_SCRIPT it returns until a reply carries
     * none. Returns true only if at least one script round finished; if the first server reply has
     * no script, it returns false without executing anything.
     */
    @Override
    public final boolean performSync(String platformClass,
                                     Parameter[] pluginConfig,
                                     Parameter[] platformParams,
                                     EventListener eventListener)
            throws PasswordCancelledException,
            SyncException,
            SessionStateException,
            RemoteException,
            ServerProtocolException,
            UnsupportedDeviceException,
            InvalidPasswordException,
            InvalidParameterException {
        logger.debug("-->");
        boolean isSynchPerformed = false;
        if (logger.isInfoEnabled()) {
            logger.info("PlatformClass     = " + platformClass);
            logger.info("AccessParameters  = " + ParameterHelper.describe(pluginConfig));
            logger.info("RuntimeParameters = " + ParameterHelper.describe(platformParams));
            logger.info("Listener          = " + eventListener);
        }

        // Any failure in this block, whether from the platform class check or from either
        // validation, becomes an InvalidParameterException carrying an empty Parameter and the
        // original message.
        try {
            // performSync only for softtoken
            ParameterChecks.checkPlatformClass(validator, platformClass, new String[]{"softtoken"});

            // The same required list is applied to pluginConfig and to platformParams, while the
            // array-parameter lists passed with each call differ.
            List<CharSequence> platformRequired = new Vector<CharSequence>(7);
            platformRequired.add("userId");
            platformRequired.add("authPolicyId");
            platformRequired.add("secret");
            platformRequired.add("pss");
            platformRequired.add("deviceid");
            platformRequired.add("sigPassword");
            platformRequired.add("txProtectionPassword");
            List<CharSequence> platformArrayParams = new Vector<CharSequence>();
            platformArrayParams.add("secret");
            platformArrayParams.add("pss");
            platformArrayParams.add("sigPassword");
            platformArrayParams.add("txProtectionPassword");

            platformRequired.add("deviceTypeCode");
            platformRequired.add("pushid");
            platformRequired.add("deviceFriendlyName");
            platformRequired.add("tdsAuthPolicyId");
            platformRequired.add("deviceid");
            platformRequired.add("userId");
            platformRequired.add("containerId");
            platformRequired.add("containerFriendlyName");
            platformRequired.add("creationDate");
            platformRequired.add("serialNumber");
            platformRequired.add("passwordPolicyValidation");

            List<CharSequence> pluginArrayParams = new Vector<CharSequence>();
            pluginArrayParams.add("deviceFriendlyName");
            pluginArrayParams.add("deviceid");
            pluginArrayParams.add("containerId");
            pluginArrayParams.add("containerFriendlyName");
            pluginArrayParams.add("containerFriendlyName");

            // These names are passed as non-overridable only when validating platformParams.
            List<CharSequence> pluginNonOverridable = new Vector<CharSequence>(3);
            pluginNonOverridable.add("deviceTypeCode");
            pluginNonOverridable.add("tdsAuthPolicyId");
            pluginNonOverridable.add("userId");


            // check the plugin parameters
            ParameterChecks.validate(validator,
                    pluginConfig,
                    platformRequired,
                    null,
                    platformArrayParams,
                    false);
            ParameterChecks.validate(validator,
                    platformParams,
                    platformRequired,
                    pluginNonOverridable,
                    pluginArrayParams,
                    false);
        } catch (Exception e) {
            logger.error("(SessionException) Invalid parameter given: {}", e.getMessage());
            throw new InvalidParameterException(new Parameter(), e.getMessage());
        }

        // Outer try: the protocol, cancel, unsupported-device and invalid-password exceptions pass
        // through unchanged, SCIM errors become SyncException with a detail string, any other
        // Exception becomes SyncException, and the finally block runs in every case.
        try {
            Parameter[] platformParamClone;
            // Any Throwable while building the parameter sets or asking for platform ids becomes a
            // SyncException; this includes the access token being absent because no session was
            // opened.
            try {
                int aSize = pluginConfig.length;
                int eSize = extraParameters != null ? extraParameters.length : 0;

                // merge parameters
                Parameter[] allParams = new Parameter[aSize + eSize];
                // All plugin parameters are copied first, followed by the extra parameters. For
                // example, with four plugin parameters and three extra parameters, allParams has 7
                // slots: plugin entries at 0..3 and extra entries at 4..6.
                System.arraycopy(pluginConfig, 0, allParams, 0, aSize);
                System.arraycopy(extraParameters, 0, allParams, aSize, eSize);

                // Builds the platform parameters by appending, one at a time, the session token
                // value, its expiry date computed from the token lifetime, and the server subject
                // DN known to authClient.
                platformParamClone = ParameterHelper.addParameter(
                        ParameterHelper.addParameter(
                                ParameterHelper.addParameter(platformParams, new Parameter("clientSessionId", accessToken.getValue().toCharArray())),
                                new Parameter("sessionExpiryDate", expiryDate(accessToken.getLifetime()))),
                        new Parameter("serverSubjectDn", authClient.getServerIdentity().getSubjectDn().toCharArray()));

                // A missing key id is still sent as a parameter with a null value, so the name is
                // always present; protocolVersion is appended after it.
                byte[] serverSki = getServerSubjectKeyId();
                Parameter sSKIParam =
                        serverSki != null ?
                                ParameterHelper.createParameter("serverSubjectKeyId", serverSki)
                                : new Parameter("serverSubjectKeyId", null);
                platformParamClone = ParameterHelper.addParameter(
                        ParameterHelper.addParameter(platformParamClone, sSKIParam),
                        new Parameter("protocolVersion", protocolVersion.toCharArray()));

                // Receives pluginConfig followed by the extra module parameters, plus the enriched
                // platform parameters; the values read below come from platformParamClone.
                this.pluginManager.findPlatformIds(platformClass,
                        allParams,
                        platformParamClone,
                        eventListener);

            } catch (Throwable th) {
                if (logger.isErrorEnabled())
                    logger.error("(SyncException) Cannot retrieve platform IDs", th);
                throw new SyncException(th);
            }

            // Progress events are sent only when a listener was supplied; this one reports 0%
            // before any SCIM call.
            if (eventListener != null) {
                Parameter[] params = new Parameter[3];
                params[0] = new Parameter("message", "Begin Synchronization".toCharArray());
                params[1] = new Parameter("percent", "0%".toCharArray());
                params[2] = new Parameter("level", "INFO".toCharArray());
                eventListener.onEventReceived(new ProgressEvent(params));
            }

            // Read after findPlatformIds, from the enriched platform parameter set rather than
            // from the caller's array.
            deviceType = (char[]) ParameterHelper.getParameterValue(platformParamClone, "deviceTypeCode");
            userId = (char[]) ParameterHelper.getParameterValue(platformParamClone, "userId");
            containerId = String.valueOf((char[]) ParameterHelper.getParameterValue(platformParamClone, "containerId"));

            // A new ScimClient is built on every sync, pointing at the /scim path of the server
            // URL and authenticating with the current access token value.
            scimClient = new ScimClient(new URL(serverUrl + "/scim"), serverDomain, accessToken.getValue(),
                    authClient.getServerIdentity(), authClient.getConfiguration(), timeoutMillis, retries);

            provisionManager = scimClient.getDeviceProvisionManager();

            DeviceProvision issuanceRequest;
            // Without an id from openSession the request is found by searching; with one, it is
            // read directly and its own device type replaces the one from the parameters.
            if (issuanceRequestId == null) {
                QueryRequest queryRequest = new QueryRequest();
                // For example, userId u1 and deviceType 12 produce the filter: owner.display eq
                // "u1" and deviceType eq 12 and status.status eq UNPROCESSED.
                queryRequest.setFilter("owner.display eq \"" + String.valueOf(userId)
                        + "\" and deviceType eq " + String.valueOf(deviceType) + " and status.status eq UNPROCESSED");

                // search all device issuance request to find the first one matching the criteria above
                DeviceProvision[] issuanceList = provisionManager.search(queryRequest).getResources();
                // An empty result aborts the sync, and the outer Exception handler rethrows it as
                // a SyncException.
                if (issuanceList.length <= 0) {
                    throw new Exception("search device issuance request returned no result");
                }

                // Only the first match is used, in the order the server returned them.
                issuanceRequest = issuanceList[0];
            } else {
                issuanceRequest = provisionManager.read(issuanceRequestId);
                deviceType = issuanceRequest.getDeviceType().toCharArray();
            }

            // This first parseOperations call already sends the record back marked IN_ISSUANCE, so
            // the server sees it claimed before any script runs.
            ClientOperation[] operations = parseOperations(issuanceRequest);

            List<Attribute> newAttributes = new ArrayList<Attribute>();
            List<Parameter> execResultParams = new ArrayList<Parameter>();

            // Set only after a full round of execution and reply; it stays false if the server
            // never supplies a script, and it becomes the return value.
            boolean provisioningSuccess = false;

            // Loop through the client operations
            while (operations.length != 0) {
                // Each pass handles one server reply: find the script, run every operation through
                // its plugin, post the combined result, and fetch the next reply through
                // parseOperations.
                String curOperation = null;

                // Extract the parameters in order to find the operation
                for (ClientOperation operation : operations) {
                    // A parameter named PROVISIONING_SCRIPT in any letter case routes its
                    // operation to the plugin under the provisioning alias; if several match, the
                    // last value becomes curOperation.
                    for (Parameter param : operation.getParameters()) {
                        if (param.getId().equalsIgnoreCase("PROVISIONING_SCRIPT")) {
                            curOperation = String.valueOf(param.getValue());
                            logger.debug("PROVISIONING_SCRIPT: {}", curOperation);
                            operation.setAlias("provisioning");
                        }
                    }
                }

                // Checks if there's an operation to execute
                if (null == curOperation) {
                    // A reply without a script ends the loop, leaving the success flag as earlier
                    // rounds set it.
                    break;
                }

                if (operations.length == 0) {
                    logger.debug("0 client operations returned");

                    if (eventListener != null) {
                        String message = "Synchronization " + (provisioningSuccess ? "Successful" : "Failure");
                        Parameter[] params = new Parameter[3];
                        params[0] = new Parameter("message", message.toCharArray());
                        params[1] = new Parameter("percent", "100%".toCharArray());
                        params[2] = new Parameter("level", "INFO".toCharArray());
                        eventListener.onEventReceived(new ProgressEvent(params));
                    }

                    break;
                }

                logger.debug("{} client operations returned", operations.length);

                // Results are collected per round, so a script result from an earlier round cannot
                // be picked up by the lookup below.
                execResultParams.clear();

                // Execute client operations
                for (ClientOperation operation : operations) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("Executing client operation {} ( {} )", operation.getName(), operation.getAlias());
                    }

                    // Each operation is bracketed by executeOperationStart on the active plugins
                    // and executeOperationEnd on all plugins; the end calls are skipped when
                    // execute throws.
                    try {
                        // call executeOperationStart on each plugin
                        for (Plugin plugin : pluginManager.getActivePlugins()) {
                            plugin.getHandler().executeOperationStart();
                        }

                        // The handler is chosen by the alias set above; its returned parameters
                        // are kept for the result lookup after this loop.
                        Parameter[] res = pluginManager.getPlugin(operation.getAlias())
                                .getHandler()
                                .execute(operation);

                        // call executeOperationEnd on each plugin
                        for (Plugin plugin : pluginManager.getAllPlugins()) {
                            plugin.getHandler().executeOperationEnd();
                        }

                        execResultParams.addAll(Arrays.asList(res));

                    } catch (PkiTokenException ptEx) {
                        // On a token error the server is told before the error is rethrown: the
                        // record's attributes are replaced by a single PROVISIONING_SCRIPT holding
                        // the exception's message parameter, and the record is sent as
                        // IN_ISSUANCE.
                        final String tkErrorMsg = ptEx.getMessage();
                        if (logger.isErrorEnabled())
                            logger.error("<--(PkiTokenException) Error during execute", ptEx);
                        newAttributes.clear();
                        newAttributes.add(new Attribute("PROVISIONING_SCRIPT",
                                String.valueOf((char[]) ParameterHelper.getParameterValue(ptEx.getParameters(), "message"))));
                        issuanceRequest.setAttributes(newAttributes);

                        // Report the failure to the server
                        try {
                            issuanceRequest.setDeviceType(String.valueOf(deviceType));
                            issuanceRequest.setOwner(null);
                            Status status = new Status();
                            status.setStatus("IN_ISSUANCE");
                            issuanceRequest.setStatus(status);

                            // A failure of this report is only logged, so the caller still sees
                            // the token error below rather than the update error.
                            DeviceProvision updatedIssuanceRequest = provisionManager.update(issuanceRequest);
                        } catch (Throwable thUpdate) {
                            logger.error("<-- Throwable: ", thUpdate);
                        }

                        // The UNSUPPORTED_DEVICE, CANCEL and INVALID_PASSWORD codes map to the
                        // matching service exceptions. They are thrown from a catch clause, so the
                        // sibling Exception clause does not wrap them and the outer handler
                        // rethrows them unchanged. Any other token exception reaches the outer
                        // Exception handler and becomes a SyncException.
                        if (ptEx instanceof PkiTokenErrorException &&
                                ((PkiTokenErrorException) ptEx).getErrorCode().equals(PkiTokenPlugin.ErrorCode.UNSUPPORTED_DEVICE)) {
                            logger.error("(UnsupportedDeviceException) " + tkErrorMsg);
                            throw new UnsupportedDeviceException(tkErrorMsg);
                        } else if (ptEx instanceof PkiTokenErrorException &&
                                ((PkiTokenErrorException) ptEx).getErrorCode().equals(PkiTokenPlugin.ErrorCode.CANCEL)) {
                            logger.error("(PasswordCancelledException) " + ptEx.getMessage());
                            throw new PasswordCancelledException(ptEx.getMessage());
                        } else if (ptEx instanceof PkiTokenErrorException &&
                                ((PkiTokenErrorException) ptEx).getErrorCode().equals(PkiTokenPlugin.ErrorCode.INVALID_PASSWORD)) {
                            logger.error("(InvalidPasswordException) " + ptEx.getMessage());
                            throw new InvalidPasswordException(ptEx.getMessage());
                        } else {
                            throw ptEx;
                        }
                    } catch (Exception ee) {
                        // Any other failure while executing an operation stops the sync with a
                        // SyncException carrying only the message.
                        String syncErrorMsg = ee.getMessage();
                        if (logger.isErrorEnabled())
                            logger.error("<-- (SyncException) Error during execute", ee);
                        throw new SyncException(syncErrorMsg);
                    }

                }
                // Get the client operation results and create the updated device issuance request from them
                newAttributes.clear();
                // Only the PROVISIONING_SCRIPT result is forwarded, and it replaces all earlier
                // attributes of the record.
                final String results = String.valueOf((char[]) ParameterHelper.getParameterValue(
                        execResultParams.toArray(new Parameter[execResultParams.size()]),
                        "PROVISIONING_SCRIPT"));
                newAttributes.add(new Attribute("PROVISIONING_SCRIPT", results));
                issuanceRequest.setAttributes(newAttributes);

                // Sends the result to the server and takes the next script from its reply; an
                // empty array ends the while loop.
                operations = parseOperations(issuanceRequest);

                provisioningSuccess = true;
            }

            isSynchPerformed = provisioningSuccess;

        } catch (ServerProtocolException | PasswordCancelledException | UnsupportedDeviceException
                | InvalidPasswordException e) {
            throw e;
        } catch (ScimServerException | ScimSecurityException ssoEx) {
            // When the SCIM error body is present, its detail, status, scimType and errorCode are
            // joined into the SyncException message; otherwise the exception's own message is
            // used.
            String errMess;
            if (ssoEx.getError() != null)
                errMess = "detail:" + ssoEx.getError().getDetail() +
                        ", status:" + ssoEx.getError().getStatus() +
                        ", scimType:" + ssoEx.getError().getScimType() +
                        ", errorCode:" + ssoEx.getError().getErrorCode();
            else errMess = ssoEx.getMessage();

            logger.error("Error " + errMess);
            logger.error("<-- (SyncException) Error during execute", ssoEx);
            throw new SyncException(errMess);
        } catch (Exception ee) {
            String syncErrorMsg = ee.getMessage();
            logger.error("<-- (SyncException) Error during execute", ee);
            throw new SyncException(syncErrorMsg);
        } finally {
            // Runs on success and on failure: zeroes the user id and device type arrays, then
            // terminates the plugin manager. A failure here is only logged and does not replace
            // the outcome.
            try {
                if (userId != null) {
                    Arrays.fill(userId, (char) 0);
                }
                if (deviceType != null) {
                    Arrays.fill(deviceType, (char) 0);
                }
                pluginManager.terminate();
            } catch (Exception ee) {
                if (logger.isWarnEnabled())
                    logger.warn("WARNING: Error occurred during termination", ee);
            }
        }

        if (logger.isInfoEnabled())
            logger.info("<-- Output Param isSynchPerformed = {}", isSynchPerformed);

        return isSynchPerformed;

    }

    /**
     * Opens a session either by authenticating with the server or by rebuilding a bearer token
     * from a supplied sessionId, stores the issuance request id, and returns the token value.
     * Throws SessionStateException if a token is already held.
     */
    @Override
    public final char[] openSession(Parameter[] params)
            throws InvalidParameterException,
            SessionStateException,
            RemoteException,
            UnsafeDeviceException,
            ServerAuthenticationException,
            GooglePlayServicesObsoleteException,
            ServerOperationFailedException {
        if (logger.isInfoEnabled())
            logger.info("--> Parameters = " + ParameterHelper.describe(params));

        // If a session is already open, throw a SessionStateException
        if (isSessionOpen()) {
            throw new SessionStateException("A session is already opened");
        }

        // Only the two validator exceptions are converted here, to an InvalidParameterException
        // that names the failing Parameter.
        try {

            // Check required and optional parameters
            List<CharSequence> pluginRequired = new Vector<CharSequence>(5);
            pluginRequired.add("userId");
            pluginRequired.add("deviceid");
            pluginRequired.add("authPolicyId");
            pluginRequired.add("secret");
            pluginRequired.add("pss");
            pluginRequired.add("deviceIssuanceID");
            pluginRequired.add("sessionId");
            pluginRequired.add("expires_in");
            pluginRequired.add("serverSubjectDn");
            pluginRequired.add("serverSubjectKeyId");

            List<CharSequence> pluginNonOverridable = new Vector<CharSequence>(2);
            pluginNonOverridable.add("userId");
            pluginNonOverridable.add("authPolicyId");

            List<CharSequence> pluginArrayParams = new Vector<CharSequence>(3);
            pluginArrayParams.add("secret");
            pluginArrayParams.add("pss");
            pluginArrayParams.add("deviceid");

            ParameterChecks.validate(validator, params, pluginRequired, pluginNonOverridable, pluginArrayParams, false);
        } catch (RequiredParamException | InvalidParamValueException e) {
            InvalidParamException ise = (InvalidParamException) e;
            throw new InvalidParameterException(ise.getParameter(), e.getMessage());
        }

        // This local userId shadows the field of the same name, so zeroing it below does not touch
        // the field that performSync uses.
        char[] userId = (char[]) ParameterHelper.getParameterValue(params, "userId");
        char[] authenticationPolicyId = (char[]) ParameterHelper.getParameterValue(params, "authPolicyId");
        char[] responses = (char[]) ParameterHelper.getParameterValue(params, "secret");
        char[] pins = (char[]) ParameterHelper.getParameterValue(params, "pss");
        char[] sessionId = (char[]) ParameterHelper.getParameterValue(params, "sessionId");
        char[] devIssuanceId = (char[]) ParameterHelper.getParameterValue(params, "deviceIssuanceID");
        char[] expiresIn = (char[]) ParameterHelper.getParameterValue(params, "expires_in");
        String issuanceRequestID = null;

        try {
            logger.debug("Using Protocol " + protocolVersion);
            // In case there is no response value set
            // and in case we are not using protocol version v1 or v2
            // derive the response as SHA256(hash(pin) + userId)
            if ((!protocolVersion.equalsIgnoreCase("v1") && !protocolVersion.equalsIgnoreCase("v2"))
                    && (responses == null || responses.length == 0)) {

                // The response is SHA-256 over the PIN hash read as a UTF-8 string followed by the
                // user id, encoded by CryptoHelper. It is derived only for protocols other than v1
                // and v2 when no secret was given.
                byte[] sha256Challenge = CryptoHelper.getInstance().hash(String.valueOf(pins));
                String sha256ChallengeStr = new String(sha256Challenge, "UTF-8");
                MessageDigest sha256Digest = MessageDigest.getInstance("SHA-256", CryptoHelper.PROVIDER);
                sha256Digest.update((sha256ChallengeStr + String.valueOf(userId)).
                        getBytes("UTF-8"));
                byte[] sha256Rsp = sha256Digest.digest();
                responses = CryptoHelper.getInstance().encode(sha256Rsp);
                //Clean from memory
                Arrays.fill(sha256Rsp, (byte) 0);
                Arrays.fill(sha256Challenge, (byte) 0);
            }

            // If session ID is not provided then get a token
            // Otherwise, using session ID received
            if (sessionId == null) {
                // get a single token for the soft token platform
                AccessTokenResponse accessTkResponse = authClient.authenticate(userId, authenticationPolicyId, responses);
                // store the soft token platform access token
                accessToken = accessTkResponse.getTokens().getAccessToken();
                // get the issuance request id from context
                Map<String, Object> ctx = accessTkResponse.getCustomParameters();
                // The issuance request id comes from the context custom parameter under the key
                // ISSUANCE_REQUEST_ID, matched ignoring case; without it the id stays null and
                // performSync searches for a request instead.
                if (ctx.containsKey("context")) {
                    JSONObject contextMap = (JSONObject) ctx.get("context");
                    for (String key : contextMap.keySet()) {
                        if (key.equalsIgnoreCase("ISSUANCE_REQUEST_ID")) {
                            issuanceRequestID = (String) contextMap.get(key);
                            break;
                        }
                    }
                }
            } else {
                // This branch never calls authenticate, so the server subject DN and key id come
                // from the parameters instead.
                char[] serverSubjectDnVal = (char[]) ParameterHelper.getParameterValue(params, "serverSubjectDn");
                byte[] serverSubjectKeyIdVal = (byte[]) ParameterHelper.getParameterValue(params, "serverSubjectKeyId");

                // set the server subject dn then the server subject key id
                authClient.getServerIdentity().setSubjectDn(new String(serverSubjectDnVal));
                authClient.getServerIdentity().setSubjectKeyId(serverSubjectKeyIdVal);

                // create the AccessTokenResponse JSON
                JSONObject atrJSON = new JSONObject();
                atrJSON.put("access_token", new String(sessionId));
                atrJSON.put("token_type", AccessTokenType.BEARER.toString());
                atrJSON.put("expires_in", ValueConverter.parseNumber(expiresIn));

                // create the access token
                accessToken = BearerAccessToken.parse(atrJSON);

                // store the issuance request id
                issuanceRequestID = String.valueOf(devIssuanceId);
            }
        } catch (GooglePlayServicesObsoleteException |
                ServerOperationFailedException |
                ServerAuthenticationException e) {
            // The three service exceptions and RemoteException pass through; any other Throwable,
            // including hashing or parsing errors, becomes a RemoteException.
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable th) {
            throw new RemoteException("Communication error with server " + th.getMessage());
        } finally {
            // Zeroes the credential arrays whether or not opening succeeded, including a derived
            // response array.
            if (userId != null) {
                java.util.Arrays.fill(userId, (char) 0);
            }
            if (authenticationPolicyId != null) {
                java.util.Arrays.fill(authenticationPolicyId, (char) 0);
            }
            if (responses != null) {
                java.util.Arrays.fill(responses, (char) 0);
            }
            if (pins != null) {
                java.util.Arrays.fill(pins, (char) 0);
            }
        }

        // Save the issuance request id
        this.issuanceRequestId = issuanceRequestID;

        // Everything went fine then a session has been open
        logger.debug("Session is open");
        // The session counts as open only once accessToken is set, which both branches above do;
        // the caller receives its value as a char array.
        return accessToken.getValue().toCharArray();
    }

    /**
     * Update the device issuance request and get the client operations from it
     *
     * @param deviceProvision the device issuance request
     * @return The client operations to execute
     */
    private ClientOperation[] parseOperations(DeviceProvision deviceProvision)
            throws ScimSecurityException, ScimServerException {
        // The device type is written only when the request came from a search; a record read by id
        // keeps its own type.
        if (issuanceRequestId == null) {
            deviceProvision.setDeviceType(String.valueOf(this.deviceType));
        }
        // Each update clears the owner and marks the record IN_ISSUANCE before sending it; the
        // server's reply carries the next script.
        deviceProvision.setOwner(null);
        Status status = new Status();
        status.setStatus("IN_ISSUANCE");
        deviceProvision.setStatus(status);
        // Get the device issuance request updated by the server plugin
        DeviceProvision updatedDeviceProvision = provisionManager.update(deviceProvision);

        final List<Attribute> attributes = updatedDeviceProvision.getAttributes();
        final Attribute devicePers = findAttribute(attributes, "PROVISIONING_SCRIPT");
        final Attribute scriptType = findAttribute(attributes, "script_type");

        // The descriptor gets the attribute name rather than its value, plus the script type
        // value, while the parameter below carries the script text.
        final ScriptDescriptor descriptor = new ScriptDescriptor(
                devicePers != null ? devicePers.getName() : null,
                scriptType != null ? scriptType.getValue() : null);
        final Parameter parameter = new Parameter(
                devicePers != null ? devicePers.getName() : null,
                devicePers != null ? devicePers.getValue().toCharArray() : null);

        // Create the client operations
        ClientOperation[] operations;
        final ClientOperation operation = new ClientOperation();
        operation.setScriptType(scriptType != null ? scriptType.getValue() : null);
        // A reply with no PROVISIONING_SCRIPT attribute yields an empty array, which ends the loop
        // in performSync; otherwise there is exactly one operation.
        if (parameter.getId() != null) {
            operation.setDescriptor(descriptor);
            operation.setParameters(new Parameter[]{parameter});
            operations = new ClientOperation[]{operation};
        } else {
            operations = new ClientOperation[]{};
        }
        return operations;
    }

    /**
     * Check if the session is open
     *
     * @return true if session is open, false otherwise
     */
    private boolean isSessionOpen() {
        if (logger.isInfoEnabled())
            logger.info("-->");
        // A held access token is the only marker of an open session.
        boolean tkn = accessToken != null;
        if (logger.isInfoEnabled())
            logger.info("<-- " + String.valueOf(tkn));
        return tkn;
    }

    /**
     * Adds the token lifetime in seconds to the current time, after casting it to int; for example
     * 3600 gives a date one hour ahead and 0 gives the current time.
     */
    private static char[] expiryDate(long seconds) {
        Calendar calendar = Calendar.getInstance();
        Date currentTime = new Date();
        calendar.setTime(currentTime);
        calendar.add(Calendar.SECOND, (int) seconds);
        return ValueConverter.formatDate(calendar.getTimeInMillis());
    }

    @Override
    public final void closeSession()
            throws SessionStateException,
            RemoteException {
        if (logger.isInfoEnabled())
            logger.info("-->");
        if (!isSessionOpen()) {
            throw new SessionStateException("No session opened");
        }
        // Ends the server session using the token and the container id stored by the last sync,
        // which is null if none ran.
        try {
            authClient.endSession(accessToken, containerId);
        } catch (Throwable th) {
            throw new RemoteException("Communication error with server " + th.getMessage());
        } finally {
            // The token is cleared even when the server call fails, so the session is closed
            // locally in every case and a new openSession is allowed.
            accessToken = null;
        }
        if (logger.isInfoEnabled())
            logger.info("--<");
    }

    /**
     * Validates the module parameters, registers the pkiToken and event plugins, writes the
     * normalised server URL and domain into extraParameters, and creates the AuthClient.
     * Validation errors are rethrown as they are; any later failure is reported as an
     * InvalidParamException with no details.
     */
    public SyncSession(Context context,
                       Parameter[] moduleParams,
                       ConnectionConfiguration connConf)
            throws RequiredParamException,
            InvalidParamException {
        logger.debug("-->");
        this.validator = new DefaultParameterValidator();
        try {
            List<CharSequence> required = new ArrayList<CharSequence>(5);
            required.add("protocolVersion");
            required.add("serverURL");
            required.add("serverDomain");
            required.add("serverChannel");
            required.add("tdsContext");

            List<CharSequence> optional = new ArrayList<CharSequence>(3);
            optional.add("protocolVersion");
            optional.add("tdsContext");
            optional.add("serverDomain");

            List<CharSequence> arrayParams = new ArrayList<CharSequence>(1);
            arrayParams.add("serverURL");
            ParameterChecks.validate(this.validator, moduleParams, required, arrayParams, optional, false);

        } catch (RequiredParamException e) {
            logger.error("(RequiredParamException) required parameter missing", e);
            throw e;
        } catch (InvalidParamValueException e) {
            logger.error("(InvalidParamValueException) invalid parameter value: ", e);
            throw e;
        }

        try {
            this.pluginManager = new PluginManager();
            this.pluginManager.registerPlugin("pkiToken", new PkiTokenPlugin(context));
            this.pluginManager.registerPlugin("event", new EventPlugin());
            // Clone the parameter array
            this.extraParameters = moduleParams.clone();
            // get the server URl param
            final Parameter servUrlParam = ParameterHelper.findParameter(extraParameters, "serverURL");
            // get the server domain from the URL
            ParameterHelper.ServerAddress lic = ParameterHelper.parseServerUrl(new String((char[]) ParameterHelper.getValue(servUrlParam)));
            // setup the server URL param with the URL value from the server URL
            servUrlParam.setValue(lic.url.toCharArray());
            // check if there is a server domain plugin parameter
            // if yes, setup its value from server URL value
            // otherwise, add a server domain plugin parameter from the server URL value
            if (lic.domain != null) {
                // When the URL yields a domain, it is written into an existing serverDomain entry
                // or appended as a new last element; for example, three parameters become four,
                // with serverDomain at index 3.
                final Parameter servDomainParam = ParameterHelper.findParameter(extraParameters, "serverDomain");
                if (servDomainParam == null) {
                    final int len = extraParameters.length;
                    extraParameters = Arrays.copyOf(extraParameters, len + 1);
                    extraParameters[len] = new Parameter("serverDomain", lic.domain.toCharArray());
                } else {
                    servDomainParam.setValue(lic.domain.toCharArray());
                }
            }

            // These values are read from moduleParams, not from the extended extraParameters
            // array.
            this.serverUrl = String.valueOf((char[]) ParameterHelper.getParameterValue(moduleParams, "serverURL"));
            this.serverDomain = String.valueOf((char[]) ParameterHelper.getParameterValue(moduleParams, "serverDomain"));
            this.serverChannel = String.valueOf((char[]) ParameterHelper.getParameterValue(moduleParams, "serverChannel"));

            timeoutMillis = connConf.timeout * 1000L;
            retries = connConf.retry;

            this.authClient = new AuthClient(
                    context,
                    this.serverUrl,
                    this.serverDomain,
                    this.serverChannel,
                    connConf);

            // openSession compares this value against v1 and v2, and performSync passes it to the
            // plugins.
            char[] prot = (char[]) ParameterHelper.getParameterValue(moduleParams, "protocolVersion");
            this.protocolVersion = new String(prot);

        } catch (Throwable th) {
            logger.error("<-- (InvalidParamException) Cannot initialize ClientID", th);
            throw new InvalidParamException();
        }

        logger.debug("--<");
    }

    /**
     * Key id of the server identity held by authClient; when it is null, performSync sends a
     * parameter with a null value.
     */
    private byte[] getServerSubjectKeyId() {
        return authClient.getServerIdentity().getSubjectKeyId();
    }
}
