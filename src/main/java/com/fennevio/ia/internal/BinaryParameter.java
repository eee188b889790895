/*
 * A stored parameter that carries raw bytes in place of a character value; the base constructor
 * receives null for that value.
 */
package com.fennevio.ia.internal;

public final class BinaryParameter
        extends StoredParameter {
    private byte[] data;

    public BinaryParameter(String dataItemId, String description, String version, byte[] data) {
        super(dataItemId, description, version, null);
        this.data = data;
    }

    public BinaryParameter() {
    }

    public final void setData(byte[] data) {
        this.data = data;
    }

    public final byte[] getData() {
        return data;
    }

    @Override
    public final String toString() {
        // Prints the name and the byte count, with -1 standing for no data, and never the bytes
        // themselves.
        return new StringBuffer().append("\"" + getName() + "\"=").append(data != null ? data.length : -1).append(" bytes").toString();
    }
}
