/*
 * Converts between StoredParameter values and plain Java objects, and maintains parameter arrays
 * keyed by name. It also sends the values of a parameter array to a ParameterEncryptor in one
 * batch for encryption or decryption. Both batch methods collect inputs in one pass over the
 * array, make a single encryptor call, then walk the array again in the same order to pair each
 * result with its parameter, so results are matched by position, not by name. A second group of
 * helpers does the same lookup, insert, typed-value and description work for
 * service.beans.Parameter, matching by id, plus parseUrl, which splits a server address into a URL
 * and a database id.
 */
package com.fennevio.ia.internal;

import com.fennevio.ia.service.exception.UnsupportedDeviceException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Static helpers that convert, look up, encrypt and decrypt StoredParameter arrays. Every method treats
 * a null array as empty and skips null elements, except describe, which prints them as "null".
 */
public class ParameterUtils {

    private static final Logger logger = LoggerFactory.getLogger( ParameterUtils.class );

    /**
     * Plain parameters with a value are copied to the result in input order during the first pass,
     * and decrypted ones are appended after them, so [plain a, encrypted b, plain c] comes back as
     * [a, c, b]; plain parameters whose value is null are left out.
     */
    public static StoredParameter[] decryptParameters(StoredParameter[] parameters, ParameterEncryptor encryptor)
            throws InternalErrorException, DecryptionException, UnsupportedDeviceException {
        int i;
        int j = 0;
        StoredParameter param = null;
        Vector<StoredParameter> encParms = new Vector<>(parameters != null ? parameters.length : 0);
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
        // All encrypted payloads go to the encryptor in one call; when there are none it is not
        // called, so encryptor may be null for an array with no encrypted entries.
        if (!encVals.isEmpty()) {
            decVals = encryptor.decryptAll(encVals);
        }
        for (i = 0; parameters != null && i < parameters.length; i++) {
            param = parameters[i];
            // decVals must hold at least one entry per encrypted parameter, or get throws
            // IndexOutOfBoundsException.
            if ((param != null) && (param instanceof EncryptedParameter)) {
                // decVals was filled only from EncryptedParameter entries, so it is indexed by a
                // separate counter over those entries.
                byte[] payload = (decVals.get(j++));
                // A null payload drops that parameter from the result.
                if (payload != null) {
                    char[] value = ArrayConversions.bytesToChars(payload);
                    // The decrypted copy keeps name, type and encoding; only the value changes,
                    // converted from bytes to chars.
                    StoredParameter set = new StoredParameter(param.getEncoding(), param.getName(), param.getType(), value);
                    encParms.add(set);
                }
            }
        }
        return (StoredParameter[]) encParms.toArray(new StoredParameter[encParms.size()]);
    }

    /**
     * Builds a one-line summary such as "port (Integer), key (byte[]/base64Binary), name": a type
     * of String and an encoding of NONE, compared ignoring case, are omitted, and the parentheses
     * appear only when something remains. Values are never included.
     */
    public static String describe(StoredParameter[] parameters) {
        String desc;
        StringBuffer sb = new StringBuffer();
        for (int i = 0; parameters != null && i < parameters.length; i++) {
            StoredParameter param = parameters[i];
            if (param != null) {
                sb.append(param.getName());
                String typeDesc = null;
                if (!(param.getType().equalsIgnoreCase("String"))) {
                    typeDesc = param.getType();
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

            // The separator follows every entry but the last, null entries included.
            if (i < parameters.length - 1) {
                sb.append(", ");
            }
        }
        return sb.toString();
    }

    /**
     * Type and encoding names are compared case-sensitively here, unlike in describe; type
     * "Integer" with value "42" gives the int 42, type "long" gives a Long, and a byte[] type with
     * an encoding other than hexBinary or base64Binary gives null.
     */
    public static Object getValue(StoredParameter param) {
        Object value;

        if (param == null) {
            return null;
        }
        if (param.getType().equals("Integer")) {
            // The parsed long is narrowed to int, so values outside the int range keep only their
            // low 32 bits.
            value = (int) ArrayConversions.parseLong(param.getValue());
        }
        else {
            if (param.getType().equals("long")) {
                value = ArrayConversions.parseLong(param.getValue());
            }
            else {
                if (param.getType().equals("byte[]")) {
                    if (param.getEncoding().equals("hexBinary")) {
                        value = ArrayConversions.hexDecode(param.getValue());
                    }
                    else {
                        if (param.getEncoding().equals("base64Binary")) {
                            value = ArrayConversions.base64Decode(param.getValue());
                        }
                        else {
                            value = null;
                        }
                    }
                }
                else {
                    // Any other type, String included, returns the stored char array itself rather
                    // than a String.
                    return param.getValue();
                }
            }

        }
        return value;
    }

    /**
     * Parameters that are already EncryptedParameter are copied to the result first, newly
     * encrypted ones follow in input order, and plain parameters with a null value are left out.
     */
    public static EncryptedParameter[] encryptParameters(StoredParameter[] parameters, ParameterEncryptor encryptor)
            throws InternalErrorException {
        List<byte[]> values = new ArrayList<>();
        List<byte[]> encVals = new ArrayList<>();
        Vector<EncryptedParameter> encParmList = new Vector<>(parameters != null ? parameters.length : 0);
        for (int i = 0; parameters != null && i < parameters.length; i++) {
            StoredParameter param = parameters[i];
            if (param != null) {
                byte[] value = null;
                if (param instanceof EncryptedParameter) {
                    encParmList.add((EncryptedParameter) param);
                }
                else {
                    if (param.getValue() != null)
                        value = ArrayConversions.charsToBytes(param.getValue());
                }
                // A slot is added for every non-null parameter, with null for already-encrypted or
                // null-valued entries, so encryptAll receives those nulls alongside the values to
                // encrypt.
                values.add(value);
            }
        }
        int i = 0;
        int k = 0;
        StoredParameter param = null;

        try {
            if (!values.isEmpty()) {
                // encryptAll must return at least as many entries as it was given, because results
                // are read back by position.
                encVals = encryptor.encryptAll(values);
            }
            for (i = 0; parameters != null && i < parameters.length; i++) {
                param = parameters[i];
                if ((param != null) && !(param instanceof EncryptedParameter) && (param.getValue() != null)) {
                    // Indexed by a counter over non-null input entries, matching how values was
                    // filled.
                    byte[] value = (byte[]) encVals.get(k);

                    EncryptedParameter es = new EncryptedParameter(param.getEncoding(), param.getName(), param.getType(), value);
                    encParmList.add(es);
                }
                if (param != null) {
                    k++;
                }
            }
        } catch (UnsupportedDeviceException e) {
            logger.error("<--(InternalErrorException) Unsupported Device", e);
            // Only the message of the UnsupportedDeviceException is kept; the cause is not
            // attached.
            throw new InternalErrorException(e.getMessage());
        }
        return (EncryptedParameter[]) encParmList.toArray(new EncryptedParameter[encParmList.size()]);
    }

    /**
     * Returns the first match, comparing names case-sensitively; a miss is logged as a warning
     * before null is returned.
     */
    public static StoredParameter findParameter(StoredParameter[] parameters, String parameterName) {
        if (parameters != null) {
            for (StoredParameter parameter : parameters) {
                if ((parameter != null) && (parameter.getName().equals(parameterName))) {
                    return parameter;
                }
            }
        }
        logger.warn("parameter " + parameterName + " not given in array");
        return null;
    }

    /**
     * Picks type and encoding from the runtime class of value: Integer becomes "Integer", Long
     * "long", String and char[] both "String", and byte[] "byte[]" stored as Base64 text; all but
     * byte[] use encoding NONE. Any other class throws IllegalArgumentException, and so does null.
     */
    public static StoredParameter createParameter(String parameterName, Object value) {
        StoredParameter parameter = null;
        if (value == null) {
            throw new IllegalArgumentException("Cannot create parameter " + parameterName + " with null value");
        }
        if (value instanceof Integer) {
            char[] cValue = ArrayConversions.longToChars(((Integer) value).longValue());
            parameter = new StoredParameter("NONE", parameterName, "Integer", cValue);
        }
        else {
            if (value instanceof Long) {
                char[] cValue = ArrayConversions.longToChars(((Long) value).longValue());
                parameter = new StoredParameter("NONE", parameterName, "long", cValue);
            }
            else {
                if (value instanceof String) {
                    parameter = new StoredParameter("NONE", parameterName, "String", ((String) value).toCharArray());
                }
                else {
                    if (value instanceof byte[]) {
                        char[] cValue = ArrayConversions.base64Encode((byte[]) value);
                        parameter = new StoredParameter("base64Binary", parameterName, "byte[]", cValue);
                    }
                    else {
                        if (value instanceof char[]) {
                            parameter = new StoredParameter("NONE", parameterName, "String", (char[]) value);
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
     * Callers must use the returned array: for a new name it is a copy one element longer,
     * otherwise it is the array passed in.
     */
    public static StoredParameter[] addParameter(StoredParameter[] parameters, StoredParameter parameter) {
        if ((parameters == null) || (parameters.length == 0)) {
            // Null or empty input becomes a one-element array holding parameter.
            parameters = (new StoredParameter[]{parameter});
        }
        else {
            StoredParameter existingParam = findParameter(parameters, parameter.getName());
            if (existingParam != null) {
                // An existing entry with the same name keeps its own type and encoding and takes
                // only the new value; the passed parameter object itself is not stored.
                existingParam.setValue(parameter.getValue());
            }
            else {
                StoredParameter[] params = new StoredParameter[parameters.length + 1];
                System.arraycopy(parameters, 0, params, 0, parameters.length);
                params[parameters.length] = parameter;
                parameters = params;
            }
        }
        return parameters;
    }

    public static Object getValue(StoredParameter[] parameters, String parameterName) {
        return getValue(findParameter(parameters, parameterName));
    }

    // Helpers over the API's Parameter (service.beans), formerly in a second piece of this class.

    public ParameterUtils() {
    }

    /**
     * Same conversions as getValue for StoredParameter: case-sensitive type and encoding names, an
     * int narrowed from the parsed long, and the raw value for unrecognized types.
     */
    public static Object toValue(com.fennevio.ia.service.beans.Parameter param) {
        if (param == null) {
            return null;
        } else if (param.getType().equals("Integer")) {
            return (int)ArrayConversions.parseLong(param.getValue());
        } else if (param.getType().equals("long")) {
            return ArrayConversions.parseLong(param.getValue());
        } else if (param.getType().equals("byte[]")) {
            if (param.getEncoding().equals("hexBinary")) {
                return ArrayConversions.hexDecode(param.getValue());
            } else {
                return param.getEncoding().equals("base64Binary") ? ArrayConversions.base64Decode(param.getValue()) : null;
            }
        } else {
            return param.getValue();
        }
    }

    public static ParsedUrl parseUrl(String address) {
        ParsedUrl parsed = new ParsedUrl();
        if (address.startsWith("http")) {
            parsed.url = address;
            return parsed;
        } else {
            String[] parts = address.split("/");
            StringBuilder builder = new StringBuilder();
            if (!parts[0].startsWith("http")) {
                builder.append("https://");
            }

            builder.append(parts[0]);
            parsed.url = builder.toString();
            parsed.databaseId = parts[1];
            return parsed;
        }
    }

    /**
     * Looks up by id, then converts with toValue; a missing id gives null.
     */
    public static Object getTypedValue(com.fennevio.ia.service.beans.Parameter[] param, String id) {
        com.fennevio.ia.service.beans.Parameter found = findParameter(param, id);
        return toValue(found);
    }

    /**
     * The same first-match lookup as for arrays: ids are compared case-sensitively, and a miss is
     * logged as a warning.
     */
    public static com.fennevio.ia.service.beans.Parameter findParameter(Collection<com.fennevio.ia.service.beans.Parameter> param, String id) {
        if (param != null) {
            Iterator<com.fennevio.ia.service.beans.Parameter> iterator = param.iterator();

            while(iterator.hasNext()) {
                com.fennevio.ia.service.beans.Parameter candidate = iterator.next();
                if (candidate != null && candidate.getId().equals(id)) {
                    return candidate;
                }
            }
        }

        logger.warn("parameter " + id + " not given in array");
        return null;
    }

    /**
     * Works like addParameter but matches by id: an existing entry takes the new value in place, a
     * new id yields a copy one element longer, and null or empty input yields a one-element array,
     * so callers must use the returned array.
     */
    public static com.fennevio.ia.service.beans.Parameter[] putParameter(com.fennevio.ia.service.beans.Parameter[] parameters, com.fennevio.ia.service.beans.Parameter parameter) {
        com.fennevio.ia.service.beans.Parameter[] extended;
        if (parameters != null && parameters.length != 0) {
            com.fennevio.ia.service.beans.Parameter existing = findParameter(parameters, parameter.getId());
            if (existing != null) {
                existing.setValue(parameter.getValue());
            } else {
                extended = new com.fennevio.ia.service.beans.Parameter[parameters.length + 1];
                System.arraycopy(parameters, 0, extended, 0, parameters.length);
                extended[parameters.length] = parameter;
                parameters = extended;
            }
        } else {
            extended = new com.fennevio.ia.service.beans.Parameter[1];
            extended[0] = parameter;
            parameters = extended;
        }

        return parameters;
    }

    public static Object getTypedValue(Collection<com.fennevio.ia.service.beans.Parameter> param, String id) {
        com.fennevio.ia.service.beans.Parameter found = findParameter(param, id);
        return toValue(found);
    }

    public static com.fennevio.ia.service.beans.Parameter findParameter(com.fennevio.ia.service.beans.Parameter[] param, String id) {
        if (param != null) {
            com.fennevio.ia.service.beans.Parameter[] candidates = param;
            int count = param.length;

            for(int i = 0; i < count; ++i) {
                com.fennevio.ia.service.beans.Parameter candidate = candidates[i];
                if (candidate != null && candidate.getId().equals(id)) {
                    return candidate;
                }
            }
        }

        logger.warn("parameter " + id + " not given in array");
        return null;
    }

    /**
     * Builds the same summary format as describe but uses each parameter's id, e.g. "timeout
     * (long), name".
     */
    public static String putString(com.fennevio.ia.service.beans.Parameter[] param) {
        StringBuffer buffer = new StringBuffer();

        for(int i = 0; param != null && i < param.length; ++i) {
            com.fennevio.ia.service.beans.Parameter parameter = param[i];
            if (parameter != null) {
                buffer.append(parameter.getId());
                String type = null;
                if (!parameter.getType().equalsIgnoreCase("String")) {
                    type = parameter.getType();
                }

                if (!parameter.getEncoding().equalsIgnoreCase("NONE")) {
                    if (type != null && type.trim().length() != 0) {
                        type = type + "/" + parameter.getEncoding();
                    } else {
                        type = parameter.getEncoding();
                    }
                }

                if (type != null && type.trim().length() > 0) {
                    buffer.append(" (" + type + ")");
                }
            } else {
                buffer.append("null");
            }

            if (i < param.length - 1) {
                buffer.append(", ");
            }
        }

        return buffer.toString();
    }

    /**
     * Result of parseUrl; databaseId stays null when the address already started with "http".
     */
    public static final class ParsedUrl {
        public String url;
        public String databaseId;
    }
}
