package com.fennevio.ia.internal;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import com.fennevio.ia.service.beans.ConnectionConfiguration;
import com.fennevio.ia.service.beans.Event;
import com.fennevio.ia.service.beans.EventListener;
import com.fennevio.ia.service.beans.EventResult;
import com.fennevio.ia.service.beans.Parameter;
import com.fennevio.ia.service.beans.PasswordPromptEvent;
import com.fennevio.ia.service.beans.PasswordPromptResult;
import com.fennevio.ia.service.beans.ProgressEvent;
import com.fennevio.ia.service.exception.AuthenticationException;
import com.fennevio.ia.service.exception.InternalException;
import com.fennevio.ia.service.exception.InvalidParameterException;
import com.fennevio.ia.service.exception.PasswordCancelledException;
import com.fennevio.ia.service.exception.RemoteException;
import com.fennevio.ia.service.exception.ServerAuthenticationException;
import com.fennevio.ia.service.exception.ServerOperationFailedException;
import com.fennevio.ia.service.manager.SDKConstants;
import com.fennevio.ia.service.protectionpolicy.ProtectionPolicy;
import com.fennevio.ia.service.transaction.Container;
import com.fennevio.ia.service.transaction.ContainerInitialization;
import com.fennevio.ia.service.transaction.Device;
import com.fennevio.ia.service.transaction.ServerActionInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import javax.crypto.Mac;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * The device: the store "hid_device" lists its containers with their properties.
 */
public class DeviceImpl implements Device {
    static final String DEVICE_STORE = "hid_device";

    private final Context context;
    private final ConnectionConfiguration configuration;
    private final ContainerStore deviceStore;

    public DeviceImpl(Context context, ConnectionConfiguration configuration) throws DeviceCreationException,
            DeviceStorageException, DeviceKeyException, DeviceCryptoException, DeviceConfigurationException,
            DeviceDataException, DeviceStateException, DeviceAccessException, DeviceLoadException,
            WipedKeyStoreException, DeviceNotSupportedException {
        if (context == null) {
            throw new DeviceCreationException("A context is required");
        }
        try {
            Mac.getInstance("HmacSHA256");
            javax.crypto.SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256");
        } catch (java.security.GeneralSecurityException e) {
            throw new DeviceNotSupportedException("Missing crypto algorithm: " + e.getMessage(), e);
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.configuration = configuration;
        try {
            this.deviceStore = SecureStoreManager.openStore(this.context, DEVICE_STORE);
        } catch (RuntimeException e) {
            throw new DeviceLoadException("Device store unavailable: " + e.getMessage(), e);
        }
    }

    /**
     * Asks the listener for the password; Cancel, Abort, no answer or no listener cancel.
     */
    static char[] promptPassword(EventListener listener, ProtectionPolicy policy, boolean confirm)
            throws PasswordCancelledException {
        EventResult result = listener == null ? null
                : listener.onEventReceived(new PasswordPromptEvent(new Parameter[0], confirm, "Password", policy));
        if (!(result instanceof PasswordPromptResult) || result.getCode() != EventResult.Code.Continue
                || ((PasswordPromptResult) result).getPassword() == null) {
            throw new PasswordCancelledException("Password prompt cancelled");
        }
        return ((PasswordPromptResult) result).getPassword();
    }

    private static void progress(EventListener listener, int percent, String message) {
        if (listener != null) {
            listener.onEventReceived(new ProgressEvent(new Parameter[]{
                    new Parameter(SDKConstants.PARAM_SYNCEVENT_PERCENT, String.valueOf(percent).toCharArray()),
                    new Parameter(SDKConstants.PARAM_SYNCEVENT_MESSAGE, message.toCharArray())}));
        }
    }

    /**
     * Activates a container: the server named by the activation code (JSON with "url", "uid",
     * "code") or by the invite code, user id and server URL provisions the keys; the keys of the
     * user's policy are sealed with the password the listener gives.
     */
    @Override
    public Container createContainer(ContainerInitialization init, Parameter[] parameters, EventListener listener)
            throws AuthenticationException, RemoteException, InternalException, InvalidParameterException,
            PasswordCancelledException, ServerOperationFailedException {
        if (init == null) {
            throw new InvalidParameterException(new Parameter("initialization", null), "initialization is required");
        }
        String url = init.getServerUrl();
        String userId = init.getUserId();
        String code = init.getInviteCode() == null ? null : new String(init.getInviteCode());
        if (init.getActivationCode() != null) {
            try {
                JSONObject activation = new JSONObject(new String(init.getActivationCode()));
                url = activation.getString("url");
                userId = activation.getString("uid");
                code = activation.getString("code");
            } catch (JSONException e) {
                throw new InvalidParameterException(new Parameter("activationCode", null), "Malformed activation code");
            }
        }
        if (url == null || userId == null || code == null) {
            throw new InvalidParameterException(new Parameter("serverUrl", null),
                    "An activation code, or an invite code with user id and server URL, is required");
        }
        progress(listener, 10, "Connecting");
        JSONObject reply;
        try {
            JSONObject deviceInfo = new JSONObject()
                    .put(SDKConstants.DEVICE_INFO_OS, "Android")
                    .put(SDKConstants.DEVICE_INFO_OS_VERSION, Build.VERSION.RELEASE)
                    .put(SDKConstants.DEVICE_INFO_MANUFACTURER, Build.MANUFACTURER)
                    .put(SDKConstants.DEVICE_INFO_MODEL, Build.MODEL)
                    .put(SDKConstants.DEVICE_INFO_LOCALE, Locale.getDefault().toString())
                    .put(SDKConstants.DEVICE_INFO_PUSHID, init.getPushId());
            JSONObject request = new JSONObject().put("userid", userId).put("invitecode", code)
                    .put("devicefriendlyname", init.getDeviceFriendlyName())
                    .put("containerfriendlyname", init.getContainerFriendlyName())
                    .put("version", SDKConstants.VERSION_PROTOCOL_PROV)
                    .put("deviceinfo", deviceInfo);
            reply = ProtocolClient.call(configuration, url, "/provision", request);
        } catch (ServerAuthenticationException e) {
            throw new AuthenticationException("Activation refused: " + e.getMessage());
        } catch (JSONException e) {
            throw new InternalException(e.getMessage(), e);
        }
        progress(listener, 50, "Creating keys");
        int containerId = -1;
        try {
            JSONObject policy = reply.getJSONObject("protectionpolicy");
            String policyType = policy.optString("type", ProtectionPolicy.PolicyType.PASSWORD.name());
            char[] password = null;
            if (!ProtectionPolicy.PolicyType.DEVICE.name().equals(policyType)) {
                password = promptPassword(listener, null, true);
                try {
                    PasswordValidator.validate(context, "password", password, PasswordCharset.DEFAULT,
                            policy.optInt("minlength", 4), policy.optInt("maxlength", 16), false);
                } catch (ParameterLengthException | ParameterFormatException e) {
                    throw new InvalidParameterException(e.getParameter(), e.getMessage());
                }
            }
            List<ParameterEntry> props = new ArrayList<>();
            props.add(ParameterEntries.create(SDKConstants.CONTAINER_NAME, chars(init.getContainerFriendlyName())));
            props.add(ParameterEntries.create(SDKConstants.CONTAINER_USERID, userId.toCharArray()));
            props.add(ParameterEntries.create(SDKConstants.PROPERTY_USERID, userId.toCharArray()));
            props.add(ParameterEntries.create(SDKConstants.CONTAINER_URL, url.toCharArray()));
            props.add(ParameterEntries.create(SDKConstants.PROPERTY_SERIALNUMBER, reply.getString("serialnumber").toCharArray()));
            props.add(ParameterEntries.create(SDKConstants.PROPERTY_PROTOCOL_VERSION, SDKConstants.VERSION_PROTOCOL_PROV.toCharArray()));
            for (String date : new String[]{SDKConstants.CONTAINER_CREATION_DATE, SDKConstants.CONTAINER_EXPIRY_DATE,
                    SDKConstants.CONTAINER_RENEWAL_DATE}) {
                props.add(ParameterEntries.create(date, String.valueOf(reply.getLong(date.toLowerCase(Locale.ROOT))).toCharArray()));
            }
            if (init.getPushId() != null) {
                props.add(ParameterEntries.create(SDKConstants.DEVICE_INFO_PUSHID, init.getPushId().toCharArray()));
            }
            containerId = deviceStore.addItem("container_" + reply.getString("serialnumber"), null, null,
                    props.toArray(new ParameterEntry[0]));
            ContainerStore keys = SecureStoreManager.openStore(context, ContainerImpl.storeName(containerId));
            int devicePolicy = StoreProtectionPolicy.createDevicePolicy(keys);
            int userPolicy = password == null ? devicePolicy : StorePasswordPolicy.create(keys, policyType, password,
                    policy.optInt("minlength", 4), policy.optInt("maxlength", 16));
            SecureSession deviceSession = StoreProtectionPolicy.load(keys, devicePolicy).unlock(null);
            SecureSession userSession = StoreProtectionPolicy.load(keys, userPolicy).unlock(password);
            JSONArray keyList = reply.getJSONArray("keys");
            for (int i = 0; i < keyList.length(); i++) {
                JSONObject key = keyList.getJSONObject(i);
                boolean deviceProtected = "device".equals(key.optString("policy"));
                List<ParameterEntry> keyProps = new ArrayList<>();
                keyProps.add(ParameterEntries.create(SDKConstants.KEY_PROPERTY_LABEL, key.getString("label").toCharArray()));
                keyProps.add(ParameterEntries.create("KeyId", key.getString("kid").toCharArray()));
                keyProps.add(ParameterEntries.create(SDKConstants.KEY_PROPERTY_USAGE, key.getString("usage").toCharArray()));
                keyProps.add(ParameterEntries.create("KeyAlgorithm", key.optString("alg", "HmacSHA1").toCharArray()));
                keyProps.add(ParameterEntries.create(SDKConstants.KEY_PROPERTY_EXPIRY,
                        String.valueOf(reply.getLong("expirydate")).toCharArray()));
                JSONObject params = key.optJSONObject("params");
                if (params != null) {
                    for (Iterator<String> names = params.keys(); names.hasNext(); ) {
                        String name = names.next();
                        Object value = params.get(name);
                        keyProps.add(value instanceof Number ? ParameterEntries.create(name, ((Number) value).longValue())
                                : ParameterEntries.create(name, String.valueOf(value).toCharArray()));
                    }
                }
                byte[] secret = Base64.decode(key.getString("secret"), Base64.NO_WRAP);
                keys.addItem(key.getString("label"), deviceProtected ? devicePolicy : userPolicy,
                        (deviceProtected ? deviceSession : userSession).encrypt(secret),
                        keyProps.toArray(new ParameterEntry[0]));
            }
            deviceSession.release();
            userSession.release();
            progress(listener, 100, "Done");
            return new ContainerImpl(context, deviceStore, containerId, configuration);
        } catch (PasswordCancelledException | InvalidParameterException e) {
            removeContainer(containerId);
            throw e;
        } catch (Exception e) {
            removeContainer(containerId);
            throw new InternalException("Container creation failed: " + e.getMessage(), e);
        }
    }

    private static char[] chars(String value) {
        return value == null ? new char[0] : value.toCharArray();
    }

    private void removeContainer(int containerId) {
        if (containerId >= 0) {
            String storeName = ContainerImpl.storeName(containerId);
            SecureStoreManager.deleteStore(context, storeName);
            SqlCipherKeyManager.clearKey(SqlCipherKeyManager.keystoreNameFor(storeName));
            deviceStore.removeItem(containerId);
        }
    }

    @Override
    public void deleteContainer(int id, Parameter[] parameters) throws InvalidParameterException {
        if (deviceStore.getParameters(id).length == 0) {
            throw new InvalidParameterException(new Parameter("id", String.valueOf(id).toCharArray()), "No container " + id);
        }
        removeContainer(id);
    }

    @Override
    public Container[] findContainers(Parameter[] filter) {
        List<ContainerFilter> filters = new ArrayList<>();
        if (filter != null) {
            for (Parameter p : filter) {
                if (p != null) {
                    filters.add(new ContainerFilter(p.getId(), p.getValue() == null ? "" : new String(p.getValue())));
                }
            }
        }
        ContainerStore.DataItemId[] items = deviceStore.listContainers(filters.toArray(new ContainerFilter[0]));
        ContainerImpl[] containers = new ContainerImpl[items.length];
        for (int i = 0; i < items.length; i++) {
            containers[i] = new ContainerImpl(context, deviceStore, items[i].getId(), configuration);
        }
        return containers;
    }

    @Override
    public ServerActionInfo retrieveActionInfo(char[] id) throws InvalidParameterException {
        if (id == null || id.length == 0) {
            throw new InvalidParameterException(new Parameter("id", null), "A transaction id is required");
        }
        return new ServerActionInfoImpl(new String(id), (ContainerImpl[]) findContainers(null));
    }
}
