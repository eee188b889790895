/*
 * Named character value with type and encoding labels, which default to "String" and "NONE" unless
 * the four-argument constructor is used. equals and hashCode both rest only on name and value, so
 * two parameters that differ only in type or encoding are equal. The value array is held by
 * reference.
 */
package com.fennevio.ia.internal;

import java.io.Serializable;
import java.util.Arrays;

public class StoredParameter implements Wipeable, Serializable {
    private char[] value;
    private String encoding;
    private String name;
    private String type;

    @Override
    public int hashCode() {
        // toString renders only the name and value, which keeps hashCode consistent with equals.
        return toString().hashCode();
    }

    public StoredParameter(String encoding, String name, String type, char[] value) {
        this.name = name;
        this.encoding = encoding;
        this.type = type;
        this.value = value;
    }

    public StoredParameter(String name, char[] value) {
        this.type = "String";
        this.encoding = "NONE";
        this.name = name;
        this.value = value;
    }

    public StoredParameter() {
        this.type = "String";
        this.encoding = "NONE";
        this.name = null;
        this.value = null;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getEncoding() {
        return this.encoding;
    }

    public final void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public final String getType() {
        return this.type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final char[] getValue() {
        return this.value;
    }

    @Override
    public final void wipe() {
        // Zeroes the caller's array in place, so every holder that shares that array sees the
        // cleared value.
        Arrays.fill(this.value, '\0');
    }

    public final void setValue(char[] value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Example: name "pin" with value {'1','2'} gives "pin"="12" with the quotes included.
        StringBuffer stringBuffer = new StringBuffer();
        StringBuilder stringBuilder = new StringBuilder("\"");
        stringBuilder.append(this.name);
        stringBuilder.append("\"=\"");
        stringBuffer.append(stringBuilder.toString());
        stringBuffer.append(this.value);
        stringBuffer.append("\"");
        return stringBuffer.toString();
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof StoredParameter) {
            StoredParameter other = (StoredParameter) object;
            // Arrays.equals compares contents, so separate arrays holding the same characters are
            // equal.
            if (other.name.equals(this.name) && Arrays.equals(other.value, this.value)) {
                return true;
            }
        }
        return false;
    }
}
