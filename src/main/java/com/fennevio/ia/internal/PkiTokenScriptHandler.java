/*
 * Runs the client side of a pki.token provisioning script: execute validates the operation, parses
 * the PROVISIONING_SCRIPT request, settles a protocol version against the fixed client version
 * v10, and dispatches on the request's action to a per-step handler whose response script goes
 * back in the output parameters. Any failure is collected in the clientError field, which the
 * finally block throws after clearing the session store. getTokenBuilder lazily creates and caches
 * one token builder per processor key, prompting for or validating a password first when the
 * processor is a PasswordProcessor. notifyProgress reports each step to the optional event
 * listener.
 */
package com.fennevio.ia.internal;

import android.content.Context;

import com.fennevio.ia.service.beans.EventListener;
import com.fennevio.ia.service.beans.Parameter;
import com.fennevio.ia.service.beans.PasswordPromptEvent;
import com.fennevio.ia.service.beans.PasswordPromptResult;
import com.fennevio.ia.service.beans.ProgressEvent;
import com.fennevio.ia.service.exception.PasswordCancelledException;
import com.fennevio.ia.service.protectionpolicy.PasswordPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PkiTokenScriptHandler implements ScriptHandler {

    private static final Logger logger = LoggerFactory.getLogger(PkiTokenScriptHandler.class);

    /* Protocol version tracking */
    private String mode = "default";
    /**
     * Starts as v10 and, on each execute that gets past parsing, is overwritten with the
     * negotiated version that later branches test for v1 to v4 behaviour.
     */
    private String clientProtocolVersion = "v10"; /* default client protocol version */
    /**
     * Holds the raw version header of the last parsed request, which may be null, because it is
     * stored before the empty-version default is applied.
     */
    private String serverProtocolVersion = "v10"; /* default server protocol version */

	private String userGroupId = null;
    private EventListener eventListener = null;
    private Parameter[] initParameters = null;
    private ArrayList<Parameter> sessionParameters = null;
    private int executionCount = 0;
    private boolean embedded = false;
    private Context context = null;
    private PolicyStore tokenStore = null;
    /**
     * Reset to null at the start of every execute; once set, the finally block throws it, so the
     * same handler instance can run further scripts afterwards.
     */
    private ProtocolStatusException clientError = null;
    private byte[] appSecret = null;

	/**
	 * Builders are keyed by processor.ASN1External().e1() and added only after creation succeeds,
	 * so a failed or cancelled attempt caches nothing and the next call starts over.
	 */
	private Map<String, Protector> tokenBuilders = new HashMap<String, Protector>();
    /**
     * 0 means no limit recorded yet and -1 switches limiting off; see updateUsageLimit.
     */
    private long usageLimit = 0L;

    /**
     * Outcome codes carried by ProtocolStatusException; the mappings in getTokenBuilder and
     * execute use only ABORT, UNSUPPORTED_DEVICE, INVALID_PASSWORD and INVALID_MESSAGE.
     */
    public static enum ResultCode {
        SUCCESS, UNSUPPORTED_VERSION, UNSUPPORTED_ALGORITHM, UNSUPPORTED_DEVICE, UNSUPPORTED_DEVICE_VERSION, UNSUPORTED_DEVICE_STORE, INVALID_MESSAGE, ABORT, INVALID_PASSWORD, CANCEL
    }


    /**
     * Hashes the password if necessary and stores the password to the data
     * store.
     * @param processor the processor the token builder is created for
     * @param password the password, or null/empty to prompt for one
     * @param commitToStoreParams parameters passed to the password prompt
     * @return the cached or newly created token builder
     * @throws ProtocolStatusException
     * @throws PasswordCancelledException
     */
    private Protector getTokenBuilder(ProtectionPolicyBase processor, char[] password, Parameter[] commitToStoreParams) throws ProtocolStatusException, PasswordCancelledException {

        // A cache hit returns at once, so a processor is prompted for or checked against a
        // password at most once per successful build.
        Protector cryptoSvcsPkiTokenBuilder = tokenBuilders.get(processor.ASN1External().e1());
        if (cryptoSvcsPkiTokenBuilder == null) {

            try {
                if (processor instanceof PasswordProcessor) {
                    // A null or empty password means the user must create one through the
                    // listener; without a listener the build aborts.
                    if (password == null || password.length == 0) {
						if (eventListener == null) {
                            throw new ProtocolStatusException("listener to prompt for password is null", ResultCode.ABORT);
                        } else {
                            PasswordProcessor pwProcessor = (PasswordProcessor) processor;

                            // The prompt event gets the caller's parameters, the flag true, this
                            // session value passed through ArrayConversions.main, and the password
                            // policy looked up for this context, user group and processor.
                            char[] pwConfirmPrompt = (char[]) ParameterHelper.findValue(this.sessionParameters, "sessionExpiryDate");
                            PasswordPolicy protectionPolicySpecification = (PasswordPolicy) ProtectionPolicyHelper.getPolicy(this.context, this.userGroupId, pwProcessor);
                            PasswordPromptEvent promptPasswordEvent = new PasswordPromptEvent(commitToStoreParams, true, ArrayConversions.main(pwConfirmPrompt), protectionPolicySpecification);

                            PasswordPromptResult result = (PasswordPromptResult) eventListener.onEventReceived(promptPasswordEvent);
                            switch (result.getCode()) {
                                case Continue:
                                    password = result.getPassword();

                                    // A newly prompted password is always checked against the
                                    // non-initial policy before its hash is derived and written to
                                    // the token store together with the lock policy descriptor.
                                    pwProcessor.setInitialPolicy(false);
                                    pwProcessor.checkPassword(password);

                                    //save the hashed password
                                    pwProcessor.setPasswordHash(pwProcessor.deriveHash(password));
                                    tokenStore.ASN1Absent(pwProcessor.ASN1External(), pwProcessor.getDataValueDescriptor(), pwProcessor.getLockPolicy().getDataValueDescriptor());
                                    break;
                                case Cancel:
                                    throw new PasswordCancelledException("User cancelled service registration when prompted to create a password");
                                case Abort:
                                    throw new ProtocolStatusException("User abort service registration when prompted to create a password", ResultCode.ABORT);
                                default:
                                    throw new ProtocolStatusException("Internal error", ResultCode.ABORT);
                            }
                        }
                    } else {
                        // A supplied password requires the passwordPolicyValidation session
                        // parameter with a value; a missing parameter or value aborts rather than
                        // skipping validation.
                        Parameter pwExpireDays = ParameterHelper.findParameter(this.sessionParameters, "passwordPolicyValidation");
                        if (pwExpireDays == null || pwExpireDays.getValue() == null) {
                            throw new ProtocolStatusException("Password policy validation is null ", ResultCode.ABORT);
                        } else {
                            // Example values: 0 skips validation and hashing entirely; 1 validates
                            // with the initial policy, 2 with the non-initial one, and any other
                            // nonzero value validates with whatever initial-policy flag the
                            // processor already holds.
                            if (ArrayConversions.main(pwExpireDays.getValue()) != 0) {

                                //passwordPolicyValidation is set, so validate the password
                                PasswordProcessor pwProcessor = (PasswordProcessor) processor;
                                if (ArrayConversions.main(pwExpireDays.getValue()) == 1) {
                                    pwProcessor.setInitialPolicy(true);
                                } else if (ArrayConversions.main(pwExpireDays.getValue()) == 2) {
                                    pwProcessor.setInitialPolicy(false);
                                }

                                pwProcessor.checkPassword(password);

                                //save the hashed password
                                pwProcessor.setPasswordHash(pwProcessor.deriveHash(password));
                                tokenStore.ASN1Absent(pwProcessor.ASN1External(), pwProcessor.getDataValueDescriptor(), pwProcessor.getLockPolicy().getDataValueDescriptor());

                            }
                        }
                    }
                }

                // For processors that are not PasswordProcessor the password is passed through
                // exactly as given, including null.
                cryptoSvcsPkiTokenBuilder = DERBMPString.e1(this.context, this.userGroupId, ProviderConfig.getDefault(), processor, password);
                tokenBuilders.put(processor.ASN1External().e1(), cryptoSvcsPkiTokenBuilder);
            } catch (PasswordCancelledException ex) {
                throw ex;
            } catch (TokenBuilderException ex) {
                throw new ProtocolStatusException(ex.getMessage(), ex, ResultCode.ABORT);
            } catch (DeviceUnsupportedException ex) {
                throw new ProtocolStatusException(ex.getMessage(), ex, ResultCode.UNSUPPORTED_DEVICE);
            } catch (TokenStoreException ex) {
                throw new ProtocolStatusException(ex.getMessage(), ex, ResultCode.ABORT);
            } catch (PasswordNotValidException ex) {
                // Only a password that fails the policy check maps to INVALID_PASSWORD; an
                // unsupported device maps to UNSUPPORTED_DEVICE and everything else to ABORT.
                throw new ProtocolStatusException(ex.getMessage(), ex, ResultCode.INVALID_PASSWORD);
            } catch (CryptoOperationException ex) {
                throw new ProtocolStatusException(ex.getMessage(), ex, ResultCode.ABORT);
            } catch (EncryptionException ex) {
                throw new ProtocolStatusException(ex.getMessage(), ex, ResultCode.ABORT);
            } catch (PolicyReadException ex) {
                throw new ProtocolStatusException(ex.getMessage(), ex, ResultCode.ABORT);
            } catch (Exception ex) {
                throw new ProtocolStatusException(ex.getMessage(), ex, ResultCode.ABORT);
            }
        }
        return cryptoSvcsPkiTokenBuilder;
    }

    // Keeps the lowest positive usage count; -1 disables the limit.
    private void updateUsageLimit(long usageCount) {
        // Example: starting from 0, a count of 5 sets the limit to 5, then 3 lowers it to 3, then
        // 7 leaves it at 3; once the limit is -1 no call changes it.
        if (this.usageLimit != -1) {
            if (this.usageLimit == 0 || this.usageLimit > usageCount) {
                this.usageLimit = usageCount;
            }
        }
    }

    /**
     * Executes a pki.token provisioning script and returns the response parameters.
     */
    @Override
    public final Parameter[] execute(ClientScriptOperation operation) throws ProtocolStatusException {
        // Stays v10 unless the server's version wins the comparison below.
        String negotiatedVersion = "v10";
        logger.debug("-->");
        Logger LOG = logger;
        LOG.debug("--> Input param operation.id = " + operation.getOperationId());
        LOG.debug("--> Input param operation.scriptType = " + operation.getAlias());
        LOG.debug("--> Input param operation.script = " + operation.getScript());

        // These two checks run before the try block, so their exceptions leave directly, without
        // the session-store clearing done in finally.
        if (ArrayConversions.isEmpty(operation.getScript()) || ArrayConversions.isEmpty(operation.getAlias())) {
            if (logger.isErrorEnabled()) {
                logger.error("(PkiTokenException) " + "Required ClientOperation Script or ScriptType data is missing.");
            }
            throw new ProtocolStatusException("Required ClientOperation Script or ScriptType data is missing.", ResultCode.ABORT);
        }

        if (!operation.getAlias().equalsIgnoreCase("pki.token")) {
            if (logger.isErrorEnabled()) {
                logger.error("(PkiTokenException) " + "ScriptType pki.token required!");
            }
            throw new ProtocolStatusException("ScriptType pki.token required!", ResultCode.ABORT);
        }

        // User id and device type code are read before parsing and echoed unchanged in the output
        // parameters.
        char[] uId = (char[]) ParameterHelper.findValue(this.sessionParameters, "userId");
        char[] deviceTypeCode = (char[]) ParameterHelper.findValue(this.sessionParameters, "deviceTypeCode");

        Vector<Parameter> v = new Vector<Parameter>();
        // The count rises even for executions that later fail.
        executionCount++;
        clientError = null;

        // Starts empty so the message parameter built in finally has a value even when the failure
        // comes before any response script exists.
        String script = "";
        try {
            Parameter script_param;

            logger.info("Operation Params: " + ParameterHelper.toLogString(operation.getParameters()));

			// Unlike the checks above, this one is inside the try, so its ProtocolStepException is
			// caught as a Throwable and surfaces as an ABORT with the session store cleared.
			if (!operation.getScript().equalsIgnoreCase("provisioning")) {
                String msg = "Script '" + operation.getScript() + "' is not supported";
                if (logger.isErrorEnabled()) {
                    logger.error("(ClientOperationException) " + msg);
                }
                throw new ProtocolStepException(msg);
            }

            if (LOG.isDebugEnabled()) {
                LOG.debug("Executing ACTION_SCRIPT_TDS");
            }

			// The PROVISIONING_SCRIPT parameter must exist and have a non-null type; its value is
			// the script text handed to RequestParser.
			script_param = ParameterHelper.getParameter(operation.getParameters(), "PROVISIONING_SCRIPT");
			if (script_param == null || script_param.getType() == null) {
                if (logger.isErrorEnabled()) {
                    logger.error("(ClientOperationException) " + "Expected PROVISIONING_SCRIPT is missing");
                }
                throw new ProtocolStepException("Expected PROVISIONING_SCRIPT is missing");
            }

            // Field names passed to RequestParser.parse together with the app secret and a secure
            // random source.
            Set<String> JSON_Fields = new HashSet<String>();
            JSON_Fields.add("action");
            JSON_Fields.add("serversessionid");
            JSON_Fields.add("clientsessionid");
            JSON_Fields.add("version");
            JSON_Fields.add("kid");
            JSON_Fields.add("key");

            String scriptValue = new String(script_param.getValue());
            ASN1Null requestObj = RequestParser.parse(scriptValue, this.appSecret, JSON_Fields, getSecureRandom());

            // Get request data
            Map headerFields = requestObj.LICENSE();
			Map data = requestObj.e1();

            // Header values are cast without checking, so a non-string version or action header
            // fails the cast and ends as a generic ABORT.
            String serverVersion = (String) headerFields.get("version");
            serverProtocolVersion = serverVersion;
            logger.debug("ClientVersion=" + "v10" + ", ServerVersion=" + serverVersion);

            /* Return either client or server version to client based on priority */
            if (serverVersion == null || serverVersion.isEmpty()) {
                serverVersion = "v10";
            }
            // The server's version replaces v10 only when compareVersions returns a positive value
            // for v10 against it; otherwise the client's v10 is kept.
            if (compareVersions("v10", serverVersion) > 0) {
                logger.debug("<-- Returned ServerVersion " + serverVersion);
                negotiatedVersion = serverVersion;
            } else {
                logger.debug("<-- Returned ClientVersion " + "v10");
            }
            clientProtocolVersion = negotiatedVersion;
            logger.debug("Server protocol version " + serverProtocolVersion);

            // The action is read from the request data first and from the header only when the
            // data has none.
            String action = (String) data.get("action");
            if (action == null) {
                action = (String) headerFields.get("action");
            }

            char[] serverSubjectDnValue = (char[]) ParameterHelper.findValue(this.sessionParameters, "serverSubjectDn");

            byte[] serverSubjectKeyIdValue = (byte[]) ParameterHelper.findValue(this.sessionParameters, "serverSubjectKeyId");

            char[] clientSessionId = (char[]) ParameterHelper.findValue(this.sessionParameters, "clientSessionId");

            char[] deviceId = (char[]) ParameterHelper.findValue(this.sessionParameters, "deviceid");

            /*
             * v1 compatibility - fixed server subject DN
             */
            if (clientProtocolVersion.equalsIgnoreCase("v1")) {
                serverSubjectDnValue = "CN=MyGatewaySSLSubject".toCharArray();
            }

            // For versions v1 to v4 the server subject key id is replaced by the UTF-8 bytes of
            // the subject DN; under v1 that DN is the fixed value set just above.
            if (clientProtocolVersion.equalsIgnoreCase("v1") || clientProtocolVersion.equalsIgnoreCase("v2") || clientProtocolVersion.equalsIgnoreCase("v3") || clientProtocolVersion.equalsIgnoreCase("v4")) {
				serverSubjectKeyIdValue = new String(serverSubjectDnValue).getBytes("UTF-8");
            }

            // Each action is matched without regard to case; the percentages sent with the
            // progress events are fixed strings for each step.
            if ("keyestablishmentrequest".equalsIgnoreCase(action)) {
                logger.debug("Executing ACTION_SCRIPT_TDS_KEY_ESTABLISHMENT...");

                notifyProgress("Starting Key Establishment Request", "10%");

                char[] pushId = (char[]) ParameterHelper.findValue(this.sessionParameters, "pushid");
                char[] deviceFriendlyName = (char[]) ParameterHelper.findValue(this.sessionParameters, "deviceFriendlyName");
                // Key establishment reads the init parameter secret under v1 and v2, and the init
                // parameter pss under any other version.
                if (clientProtocolVersion.equalsIgnoreCase("v2") || clientProtocolVersion.equalsIgnoreCase("v1")) {
                    script = processKeyEstablishment(requestObj, clientSessionId, serverSubjectKeyIdValue, (char[]) ParameterHelper.getValue(this.initParameters, "secret"),
						pushId, deviceFriendlyName);
                } else {
                    script = processKeyEstablishment(requestObj, clientSessionId, serverSubjectKeyIdValue, (char[]) ParameterHelper.getValue(this.initParameters, "pss"),
						pushId, deviceFriendlyName);
                }

                notifyProgress("Completed Key Establishment Request", "20%");
                // The response is stored under the original script value taken from
                // PROVISIONING_SCRIPT.
                storeScriptResponse(script_param.getValue(), script);
            } else if ("keygenerationrequest".equalsIgnoreCase(action)) {
                logger.debug("Executing ACTION_SCRIPT_TDS_KEY_GENERATION...");

                notifyProgress("Starting Key Generation Request", "60%");

                script = processKeyGeneration(requestObj, clientSessionId, this.appSecret);

                storeScriptResponse(script_param.getValue(), script);
            } else if ("keyderivationrequest".equalsIgnoreCase(action)) {
                logger.debug("Executing ACTION_SCRIPT_TDS_KEY_DERIVATION...");

                notifyProgress("Starting Key Derivation Request", "35%");

                script = processKeyDerivation(requestObj, clientSessionId, serverSubjectKeyIdValue, this.appSecret);

                storeScriptResponse(script_param.getValue(), script);
            } else if ("containercustomization".equalsIgnoreCase(action)) {
                logger.debug("Executing ACTION_SCRIPT_TDS_CONTAINERCUSTO...");

                notifyProgress("Starting Container Customization Request", "20%");

                script = processContainerCustomization(requestObj, clientSessionId, this.appSecret);

                notifyProgress("Completed Container Customization Request", "30%");
                storeScriptResponse(script_param.getValue(), script);
            } else if ("keyconfirmation".equalsIgnoreCase(action)) {
                logger.debug("Executing ACTION_SCRIPT_TDS_KEY_CONFIRMATION...");

                notifyProgress("Starting Key Confirmation Request", "90%");

                // The confirmation response is not passed to storeScriptResponse, unlike the other
                // actions.
                script = processKeyConfirmation(requestObj, clientSessionId);

                notifyProgress("Completed Key Confirmation Request", "95%");
            } else {
                // An unknown or missing action still builds an error response script, but setting
                // clientError makes finally throw INVALID_MESSAGE with that script instead of
                // returning it.
                String msg = "Action " + action + " is not supported!";
                logger.error("(PkiTokenException) " + msg);
                ResultCode code = ResultCode.INVALID_MESSAGE;
                script = buildErrorResponse(action, "", clientSessionId, code, msg, null, null);
                clientError = new ProtocolStatusException(msg, code);
            }

            // The output echoes the operation id, user id, device type code and device id around
            // the response script.
            v.add(new Parameter("clientScriptId", operation.getOperationId().getId().toCharArray()));
            v.add(new Parameter("userId", uId));
            v.add(new Parameter("deviceTypeCode", deviceTypeCode));
            v.add(new Parameter("deviceid", deviceId));
            v.add(new Parameter("PROVISIONING_SCRIPT", script.toCharArray()));
        } catch (Throwable ex) {
            if (logger.isErrorEnabled()) {
                logger.error("(PkiTokenException) Failure occurred during execute script: " + ex.toString());
            }
            clientError = new ProtocolStatusException("Unexpected error has occurred", ex, ResultCode.ABORT);
        } finally {
            // clientError is a field that is reset at the start of each execute. Once it is set
            // during this call, this execute ends by throwing it.
            if (clientError != null) {
                logger.error("Client side error has occurred! " + clientError.toString());
                // The error carries the current script text, the error response or an empty
                // string, as its message parameter.
                Parameter[] p = new Parameter[1];
                p[0] = new Parameter("message", script.toCharArray());
                clientError.LICENSE(p);
                try {
                    // Failures while clearing the session store are swallowed so they cannot
                    // replace the error being thrown.
                    SessionStore.clear(this.context, this.userGroupId);
                } catch (Throwable ignore) {
                }
                throw clientError;
            }
        }

        // Reached only when no client error was raised during this execute.
        Parameter[] resultParams = v.toArray(new Parameter[v.size()]);
        if (LOG.isDebugEnabled()) {
            LOG.debug("<-- Output Param responseParams = " + v.size());
        }
        return resultParams;
    }

    /**
     * With no event listener set, progress reports are dropped; otherwise each report sends
     * message, percent and level INFO as three parameters.
     */
    private void notifyProgress(String message, String percentage) {
        if (this.eventListener != null) {
            Parameter[] event_params = new Parameter[3];
            event_params[0] = new Parameter("message", message.toCharArray());
            event_params[1] = new Parameter("percent", percentage.toCharArray());
            event_params[2] = new Parameter("level", "INFO".toCharArray());
            this.eventListener.onEventReceived(new ProgressEvent(event_params));

        }
    }
}
