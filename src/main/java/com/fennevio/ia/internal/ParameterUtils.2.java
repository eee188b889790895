package com.fennevio.ia.internal;

import com.fennevio.ia.service.beans.Parameter;
import com.fennevio.ia.service.exception.InvalidParameterException;

import java.util.Collection;
import java.util.Iterator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ParameterUtils {
    private static final Logger LOG = LoggerFactory.getLogger(ParameterUtils.class);

    public ParameterUtils() {
    }

    /**
     * Returns a typed value by declared type: Integer or long from text, byte[] from hex or
     * base64, and otherwise the raw chars. Byte arrays in any other encoding give null.
     */
    public static Object toValue(Parameter param) {
        if (param == null) {
            return null;
        } else if (param.getType().equals("Integer")) {
            // An Integer parameter is parsed as a long and then narrowed, so values outside the
            // int range wrap.
            return (int)CharCodec.parseLong(param.getValue());
        } else if (param.getType().equals("long")) {
            return CharCodec.parseLong(param.getValue());
        } else if (param.getType().equals("byte[]")) {
            if (param.getEncoding().equals("hexBinary")) {
                return CharCodec.hexDecode(param.getValue());
            } else {
                return param.getEncoding().equals("base64Binary") ? CharCodec.charsToEncodedOctets(param.getValue()) : null;
            }
        } else {
            return param.getValue();
        }
    }

    /**
     * An address that starts with "http" is kept whole and has no databaseId. Otherwise the first
     * path segment becomes the host under https, and the second segment becomes databaseId.
     */
    public static ParameterUtils.ParsedUrl parseUrl(String address) {
        ParameterUtils.ParsedUrl parsed = new ParameterUtils.ParsedUrl();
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
            // This needs at least one '/' in a non-http address, or it throws
            // ArrayIndexOutOfBoundsException.
            parsed.databaseId = parts[1];
            return parsed;
        }
    }

    public static Object getTypedValue(Parameter[] param, String id) {
        Parameter found = findParameter(param, id);
        return toValue(found);
    }

    /**
     * Maps a Java value to a Parameter. byte[] is stored as base64, and char[] is stored as type
     * String.
     */
    public static Parameter createParameter(String id, Object value) throws InvalidParameterException {
        if (value instanceof Integer) {
            char[] chars = CharCodec.toChars(((Integer)value).longValue());
            return new Parameter("NONE", id, "Integer", chars);
        } else if (value instanceof Long) {
            char[] chars = CharCodec.toChars((Long)value);
            return new Parameter("NONE", id, "long", chars);
        } else if (value instanceof String) {
            return new Parameter("NONE", id, "String", ((String)value).toCharArray());
        } else if (value instanceof byte[]) {
            char[] chars = CharCodec.base64Encode((byte[])value);
            return new Parameter("base64Binary", id, "byte[]", chars);
        } else if (value instanceof char[]) {
            return new Parameter("NONE", id, "String", (char[])value);
        } else {
            // A null value throws NullPointerException here instead of InvalidParameterException.
            LOG.error("(InvalidParameterException)" + id + " has unsupported type: " + value.getClass().getCanonicalName());
            throw new InvalidParameterException(new Parameter(id, value.toString().toCharArray()), value.getClass().getCanonicalName() + " is not supported!");
        }
    }

    /**
     * Returns the first non-null parameter whose id matches exactly, with case counting. It
     * returns null, with a warning, when no parameter matches.
     */
    public static Parameter findParameter(Collection<Parameter> param, String id) {
        if (param != null) {
            Iterator<Parameter> iterator = param.iterator();

            while(iterator.hasNext()) {
                Parameter candidate = iterator.next();
                if (candidate != null && candidate.getId().equals(id)) {
                    return candidate;
                }
            }
        }

        LOG.warn("parameter " + id + " not given in array");
        return null;
    }

    /**
     * If the id already exists, its value is overwritten in place and the same array is returned.
     * Otherwise a copy that is one element longer is returned. Callers must use the return value.
     */
    public static Parameter[] putParameter(Parameter[] parameters, Parameter parameter) {
        Parameter[] extended;
        if (parameters != null && parameters.length != 0) {
            Parameter existing = findParameter(parameters, parameter.getId());
            if (existing != null) {
                existing.setValue(parameter.getValue());
            } else {
                extended = new Parameter[parameters.length + 1];
                System.arraycopy(parameters, 0, extended, 0, parameters.length);
                extended[parameters.length] = parameter;
                parameters = extended;
            }
        } else {
            extended = new Parameter[1];
            extended[0] = parameter;
            parameters = extended;
        }

        return parameters;
    }

    public static Object getTypedValue(Collection<Parameter> param, String id) {
        Parameter found = findParameter(param, id);
        return toValue(found);
    }

    public static Parameter findParameter(Parameter[] param, String id) {
        if (param != null) {
            Parameter[] candidates = param;
            int count = param.length;

            for(int i = 0; i < count; ++i) {
                Parameter candidate = candidates[i];
                if (candidate != null && candidate.getId().equals(id)) {
                    return candidate;
                }
            }
        }

        LOG.warn("parameter " + id + " not given in array");
        return null;
    }

    /**
     * Builds a list of ids for logging, with type and encoding but never values. For example, "a
     * (long), b (byte[]/base64Binary)".
     */
    public static String putString(Parameter[] param) {
        StringBuffer buffer = new StringBuffer();

        for(int i = 0; param != null && i < param.length; ++i) {
            Parameter parameter = param[i];
            if (parameter != null) {
                buffer.append(parameter.getId());
                String type = null;
                // The type String and the encoding NONE are left out of the listing as defaults.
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

    public static final class ParsedUrl {
        public String url;
        public String databaseId;
    }
}
