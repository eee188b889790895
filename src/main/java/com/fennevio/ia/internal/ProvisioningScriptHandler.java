/*
 * Reads and writes named values in a secure store and gathers provisioning data into lists and
 * byte chunks, reporting failures as a ProtocolStatusException carrying a Status. fetchValue and
 * storeValue reopen the store from context and storeName on each call, and build a protector from
 * loadedObject or parser. These fields start null, so they must be set before either method runs.
 * charChunks and propertyNames also start null and must be assigned before addIfPresent fills
 * them.
 */
package com.fennevio.ia.internal;

import android.content.Context;
import com.fennevio.ia.service.beans.Parameter;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Vector;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProvisioningScriptHandler implements ScriptHandler {

    /**
     * Outcomes carried by ProtocolStatusException; the methods here raise only ABORT and
     * UNSUPPORTED_DEVICE.
     */
    public enum Status {
        SUCCESS, UNSUPPORTED_VERSION, UNSUPPORTED_ALGORITHM, UNSUPPORTED_DEVICE, UNSUPPORTED_DEVICE_VERSION, UNSUPORTED_DEVICE_STORE, INVALID_MESSAGE, ABORT, INVALID_PASSWORD, CANCEL
    }
    private static final Logger logger = LoggerFactory.getLogger(ProvisioningScriptHandler.class);
    private static Charset charset = Charset.forName("UTF-8");
    private String profile = "default";
    private String version = "v10";
    private boolean containerPolicy;
    private String storeName = null;
    private Context context = null;
    private ProtectionPolicyBase parser = null;
    private PolicyStore loadedObject = null;
    /**
     * Holds alias and parameter byte arrays in the order appendPair adds them; totalLength tracks
     * their combined byte count.
     */
    private Vector<byte[]> byteChunks = new Vector<byte[]>();
    private int totalLength = 0;
    /**
     * charChunks and propertyNames grow together in addIfPresent, so the value at index i belongs
     * to the name at index i.
     */
    private List<char[]> charChunks = null;
    private List<String> propertyNames = null;
    /**
     * Adds two chunks, alias then param, both UTF-8 encoded, and counts bytes rather than chars.
     * For example, "ab" and "xyz" add 2 and 3, raising totalLength by 5, and a non-ASCII char may
     * count for several bytes.
     */
    private void appendPair(char[] bytes, String param) {
        String alias = new String(bytes);
        byte[] aliasBytes = alias.getBytes(charset);
        byteChunks.add(aliasBytes);
        totalLength += aliasBytes.length;
        byte[] paramBytes = param.getBytes(charset);
        byteChunks.add(paramBytes);
        totalLength += paramBytes.length;
    }

    // Compares version strings such as "v10" by the number after the first character
    public static int compareVersions(String v1, String v2){
        // Skips the first character and parses the rest as a number, so "v10" against "v9"
        // compares 10 with 9 and returns 1. A plain string comparison would put "v10" first. An
        // empty or non-numeric remainder throws NumberFormatException.
        long v1Value = Long.parseLong(v1.substring(1));
        long v2Value = Long.parseLong(v2.substring(1));
        if (v1Value<v2Value) {
            return -1;
        } else if (v1Value==v2Value) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public final String[] getScripts()
            throws ProtocolStatusException {
        // The handler reports exactly one script.
        String[] scripts = new String[]{"provisioning"};
        if (logger.isDebugEnabled()) {
            logger.debug("<-- Output Param scripts " + scripts.length + " items");
        }

        return scripts;
    }

    private byte[] fetchValue(String alias) throws ProtocolStatusException {
        if (logger.isDebugEnabled()) {
            logger.debug("-->");
        }
        try {
            logger.debug("Find " + alias);
            SecureStore store = SecureStoreFactory.openStore(context, storeName);
            ProtectionPolicyBase.ProtectionPolicyId key = store.getPolicyIdByAlias(alias);
            // The protector comes from loadedObject's hash of the policy id found for this alias.
            Protector skc = createProtector(loadedObject.hashCode(key), null, null);
            DataItem[] values = store.readValues(new String[]{alias}, skc);
            if (logger.isDebugEnabled()) {
                logger.debug("--<");
            }
            // Only one alias was requested, so only the first item's main value is returned.
            return values[0].main();
        } catch (Throwable e) {
            throw new ProtocolStatusException("Unable to retrieve " + alias, e, Status.ABORT);
        }
    }

    private void storeValue(String name, char[] value) throws ProtocolStatusException {
        if (logger.isDebugEnabled()) {
            logger.debug("-->");
        }

        // An empty value is rejected before the store is opened, so nothing is written.
        if(ArrayConversions.isEmpty(value)) {
            logger.warn("Value is absent for " + name);
            throw new ProtocolStatusException("Expecting value for " + name,
                    Status.ABORT);
        }
        try {
            logger.debug("Storing " + name + " data with " + parser.getEncoding() + " protector");
            Protector skc = createProtector(parser, null, null);
            byte[] data = ArrayConversions.LICENSE(value);
            SecureStore store = SecureStoreFactory.openStore(context, storeName);
            store.writeValue(name, null, data, skc);
        } catch (DeviceUnsupportedException e){
            throw new ProtocolStatusException(e.getMessage(), Status.UNSUPPORTED_DEVICE);
        } catch (PasswordNotValidException e) {
            throw new ProtocolStatusException("Password invalid for " + name + ": " + e.getMessage(),
                    e, Status.ABORT);
        } catch (Throwable e) {
            throw new ProtocolStatusException("Unable to store " + name, e, Status.ABORT);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("--<");
        }
    }

    private Parameter[] buildPolicyParameters(String keyLabel, char[] keyUsage){
        // A key policy fills all three slots in the order type, KeyUsage, KeyLabel. A container
        // policy replaces the array with a single type entry.
        Parameter[] parameters = new Parameter[3];
        if (containerPolicy){
            logger.debug("Is container policy");
            parameters = new Parameter[1];
            parameters[0] = new Parameter("type", "containerPolicy".toCharArray());
        }else {
            logger.debug("Is  key protection policy");
            parameters[0] = new Parameter("type", "keyPolicy".toCharArray());
            parameters[1] = new Parameter("KeyUsage", keyUsage);
            parameters[2] = new Parameter("KeyLabel", keyLabel.toCharArray());
        }
        return parameters;
    }

    // Collects a present parameter value; a missing one is an error unless optional
    private void addIfPresent(Parameter[] params, String parameterName, String propertyName, boolean optional, boolean prefix) throws ProtocolStatusException {
        char[] value = (char[])ParameterHelper.findValue(params, parameterName);
        // A null value and an empty value both count as missing.
        if (value==null || ArrayConversions.isEmpty(value)){
            if (!optional){
                throw new ProtocolStatusException("Expecting value for " + parameterName,
                        Status.ABORT);
            }else{
                return;
            }
        }
        charChunks.add(value);
        if (prefix){
            // A name such as "Label" becomes "PROPERTY_Label".
            propertyNames.add("PROPERTY_"+propertyName);
        }else{
            propertyNames.add(propertyName);
        }
    }

}
