package com.fennevio.ia.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Static helpers that convert, look up, encrypt and decrypt Parameter arrays. Every method treats
 * a null array as empty and skips null elements, except describe, which prints them as "null".
 */
public class ParameterUtils {

    private static final Logger logger = LoggerFactory.getLogger( ParameterUtils.class );

    /**
     * Returns plain parameters that have a non-null value, followed by decrypted copies of the
     * EncryptedParameter entries. Input order is therefore not kept: plain entries come first and
     * decrypted ones come last.
     */
    public static Parameter[] decryptParameters(Parameter[] parameters, ParameterEncryptor encryptor)
            throws InternalErrorException, DecryptionException, UnsupportedDeviceException {
        int i;
        Parameter param = null;
        // Starts empty and collects both kinds of entry. The capacity is only a sizing hint taken
        // from the input length.
        Vector<Parameter> encParms = new Vector<>(parameters != null ? parameters.length : 0);
        List<byte[]> encVals = new ArrayList<>();
        List<byte[]> decVals = new ArrayList<>();
        for (i = 0; parameters != null && i < parameters.length; i++) {
            param = parameters[i];
            if (param != null) {
                if (param instanceof EncryptedParameter) {
                    encVals.add(((EncryptedParameter) param).getData());
                }
                else if (param.getValue() != null) {
                    encParms.add(param);
                }
            }
        }
        if (!encVals.isEmpty()) {
            // All encrypted payloads go to the encryptor in one call. The encryptor is called only
            // when at least one EncryptedParameter is present, so a null encryptor is tolerated
            // when there is none.
            decVals = encryptor.decryptAll(encVals);
        }
        for (i = 0; parameters != null && i < parameters.length; i++) {
            param = parameters[i];
            if ((param != null) && (param instanceof EncryptedParameter)) {
                // decVals is indexed by the position in the input array, but it was filled only
                // from EncryptedParameter entries. The two indexes agree only while every earlier
                // input entry is itself an EncryptedParameter.
                byte[] payload = (decVals.get(i));
                // A null result for an entry drops that parameter from the output without raising
                // an error.
                if (payload != null) {
                    char[] value = ConversionUtils.bytesToChars(payload);
                    // The decrypted copy keeps the encoding, name and Java type of the encrypted
                    // entry.
                    Parameter set = new Parameter(param.getEncoding(), param.getName(), param.getJavaType(), value);
                    encParms.add(set);
                }
            }
        }
        return (Parameter[]) encParms.toArray(new Parameter[encParms.size()]);
    }

    /**
     * Builds a comma-separated summary of names with their type and encoding, never the values.
     * For example, "pin" of type long with encoding NONE, and "key" of type byte[] with encoding
     * base64Binary, give "pin (long), key (byte[]/base64Binary)".
     */
    public static String describe(Parameter[] parameters) {
        String desc;
        StringBuffer sb = new StringBuffer();
        for (int i = 0; parameters != null && i < parameters.length; i++) {
            Parameter param = parameters[i];
            if (param != null) {
                sb.append(param.getName());
                String typeDesc = null;
                // The type is shown only when it is not "String" and the encoding only when it is
                // not "NONE", compared without regard to case. A String/NONE parameter therefore
                // prints as its bare name.
                if (!(param.getJavaType().equalsIgnoreCase("String"))) {
                    typeDesc = param.getJavaType();
                }
                if (!(param.getEncoding().equalsIgnoreCase("NONE"))) {
                    if (typeDesc != null && typeDesc.trim().length() != 0) {
                        typeDesc = typeDesc + "/" + param.getEncoding();
                    }
                    else {
                        typeDesc = param.getEncoding();
                    }
                }
                if ((typeDesc != null) && typeDesc.trim().length() > 0) {
                    desc = " (" + typeDesc + ")";
                    sb.append(desc);
                }
            }
            else {
                desc = "null";
                sb.append(desc);
            }

            // The separator is based on the array length, not on printed entries, so null elements
            // still count as positions.
            if (i < parameters.length - 1) {
                sb.append(", ");
            }
        }
        return sb.toString();
    }

    /**
     * Turns the stored characters into a typed object according to the Java type. Type names are
     * case-sensitive here, unlike in describe.
     */
    public static Object getValue(Parameter param) {
        Object value;

        if (param == null) {
            return null;
        }
        if (param.getJavaType().equals("Integer")) {
            // "Integer" is parsed as a long and then narrowed, so values outside the int range
            // wrap silently.
            value = (int) ConversionUtils.charsToLong(param.getValue());
        }
        else {
            if (param.getJavaType().equals("long")) {
                value = ConversionUtils.charsToLong(param.getValue());
            }
            else {
                if (param.getJavaType().equals("byte[]")) {
                    if (param.getEncoding().equals("hexBinary")) {
                        value = ConversionUtils.hexDecode(param.getValue());
                    }
                    else {
                        if (param.getEncoding().equals("base64Binary")) {
                            value = ConversionUtils.charsToEncodedOctets(param.getValue());
                        }
                        else {
                            // A byte[] with any encoding other than hexBinary or base64Binary
                            // yields null rather than an error.
                            value = null;
                        }
                    }
                }
                else {
                    // Any other Java type returns the raw char[] unchanged.
                    return param.getValue();
                }
            }

        }
        return value;
    }

    /**
     * Encrypts every plain parameter that has a value. Entries that are already EncryptedParameter
     * pass through first, and the newly encrypted entries are appended after them.
     */
    public static EncryptedParameter[] encryptParameters(Parameter[] parameters, ParameterEncryptor encryptor)
            throws InternalErrorException {
        List<byte[]> values = new ArrayList<>();
        List<byte[]> encVals = new ArrayList<>();
        Vector<EncryptedParameter> encParmList = new Vector<>(parameters != null ? parameters.length : 0);
        for (int i = 0; parameters != null && i < parameters.length; i++) {
            Parameter param = parameters[i];
            if (param != null) {
                byte[] value = null;
                if (param instanceof EncryptedParameter) {
                    encParmList.add((EncryptedParameter) param);
                }
                else {
                    if (param.getValue() != null)
                        value = ConversionUtils.charsToBytes(param.getValue());
                }
                // A null is added even for EncryptedParameter entries and for entries with no
                // value, so that values stays aligned with the non-null input entries. encryptAll
                // must therefore accept null elements.
                values.add(value);
            }
        }
        int i = 0;
        Parameter param = null;

        try {
            if (!values.isEmpty()) {
                encVals = encryptor.encryptAll(values);
            }
            for (i = 0; parameters != null && i < parameters.length; i++) {
                param = parameters[i];
                if ((param != null) && !(param instanceof EncryptedParameter) && (param.getValue() != null)) {
                    // Indexed by the position in the input array, while values skipped null
                    // elements. The two agree only when no null entry precedes this one.
                    byte[] value = (byte[]) encVals.get(i);

                    EncryptedParameter es = new EncryptedParameter(param.getEncoding(), param.getName(), param.getJavaType(), value);
                    encParmList.add(es);
                }
            }
        } catch (UnsupportedDeviceException e) {
            logger.error("<--(InternalErrorException) Unsupported Device", e);
            throw new InternalErrorException(e.getMessage());
        }
        return (EncryptedParameter[]) encParmList.toArray(new EncryptedParameter[encParmList.size()]);
    }

    /**
     * Returns the first entry whose name matches exactly, comparing case-sensitively. Missing
     * names, and a null array, log a warning and return null.
     */
    public static Parameter findParameter(Parameter[] parameters, String parameterName) {
        if (parameters != null) {
            for (Parameter parameter : parameters) {
                if ((parameter != null) && (parameter.getName().equals(parameterName))) {
                    return parameter;
                }
            }
        }
        logger.warn("parameter " + parameterName + " not given in array");
        return null;
    }

    /**
     * Maps Integer, Long, String, byte[] and char[] to the encoding and Java type pair that
     * getValue reads back. A byte[] is stored as base64 characters. A null value or any other type
     * throws IllegalArgumentException.
     */
    public static Parameter createParameter(String parameterName, Object value) {
        Parameter parameter = null;
        if (value == null) {
            throw new IllegalArgumentException("Cannot create parameter " + parameterName + " with null value");
        }
        if (value instanceof Integer) {
            char[] cValue = ConversionUtils.longToChars(((Integer) value).longValue());
            parameter = new Parameter("NONE", parameterName, "Integer", cValue);
        }
        else {
            if (value instanceof Long) {
                char[] cValue = ConversionUtils.longToChars(((Long) value).longValue());
                parameter = new Parameter("NONE", parameterName, "long", cValue);
            }
            else {
                if (value instanceof String) {
                    parameter = new Parameter("NONE", parameterName, "String", ((String) value).toCharArray());
                }
                else {
                    if (value instanceof byte[]) {
                        char[] cValue = ConversionUtils.base64Encode((byte[]) value);
                        parameter = new Parameter("base64Binary", parameterName, "byte[]", cValue);
                    }
                    else {
                        if (value instanceof char[]) {
                            // A char[] becomes a "String" parameter and keeps the same array
                            // rather than a copy.
                            parameter = new Parameter("NONE", parameterName, "String", (char[]) value);
                        }
                        else {
                            logger.error("(IllegalArgumentException) " + parameterName + " Has unsupported type: "
                                    + value.getClass().getCanonicalName());
                            throw new IllegalArgumentException(value.getClass().getCanonicalName()
                                    + " is not supported!");
                        }
                    }
                }
            }
        }
        return parameter;
    }

    /**
     * Adds a parameter, or replaces the value of an existing one with the same name. The
     * replacement overwrites only the value; the existing encoding and type are kept. A new name
     * produces a new array one longer than before, leaving the caller's array unchanged.
     */
    public static Parameter[] addParameter(Parameter[] parameters, Parameter parameter) {
        if ((parameters == null) || (parameters.length == 0)) {
            // An empty or null array is replaced by a single-element array, without checking for
            // duplicates.
            parameters = (new Parameter[]{parameter});
        }
        else {
            Parameter existingParam = findParameter(parameters, parameter.getName());
            if (existingParam != null) {
                existingParam.setValue(parameter.getValue());
            }
            else {
                Parameter[] params = new Parameter[parameters.length + 1];
                System.arraycopy(parameters, 0, params, 0, parameters.length);
                params[parameters.length] = parameter;
                parameters = params;
            }
        }
        return parameters;
    }

    /**
     * Returns null when the name is absent, because getValue accepts null.
     */
    public static Object getValue(Parameter[] parameters, String parameterName) {
        return getValue(findParameter(parameters, parameterName));
    }
}
