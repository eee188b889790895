/*
 * Stored item that carries a raw byte array under a DataItemId of type "DATA". wipe clears the
 * inherited parameters first and then zeroes the bytes in place.
 */
package com.fennevio.ia.internal;

import java.util.Arrays;

public final class DataItem extends StoredItem {
    private byte[] data = null;

    /**
     * For id 4, toString gives "DataItemId 4", and ItemId.hashCode is built from that text.
     */
    public static final class DataItemId extends ItemId {
        public DataItemId(long id) {
            super(Long.toString(id), "DATA");
        }

        @Override
        public final String toString() {
            StringBuilder stringBuilder = new StringBuilder("DataItemId ");
            stringBuilder.append(getId());
            return stringBuilder.toString();
        }
    }

    public DataItem(DataItemId dataItemId, String name, StoredParameter[] parameters, ProtectionPolicyBase.ProtectionPolicyId protectionPolicyId, byte[] data) {
        super(dataItemId, name, parameters, protectionPolicyId);
        this.data = data;
    }

    @Override
    public final void wipe() {
        super.wipe();
        Arrays.fill(this.data, (byte) 0);
    }

    public final DataItemId getDataItemId() {
        return (DataItemId) super.getIdentifier();
    }

    public final byte[] getData() {
        // Returns the held array itself; setData swaps the reference and leaves the old bytes as
        // they were.
        return this.data;
    }

    public final void setData(byte[] data) {
        this.data = data;
    }
}
