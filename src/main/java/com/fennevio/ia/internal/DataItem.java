package com.fennevio.ia.internal;

import java.util.Arrays;

/**
 * Stored data item carrying a byte array beside the common name, properties and policy.
 */
public final class DataItem extends StoredItem {
    private byte[] data = null;

    /**
     * The id is the decimal text of the number and the type is always "DATA".
     */
    public static final class DataItemId extends ItemId {
        public DataItemId(long j) {
            super(Long.toString(j), "DATA");
        }

        @Override
        public final String toString() {
            StringBuilder stringBuilder = new StringBuilder("DataItemId ");
            stringBuilder.append(getId());
            return stringBuilder.toString();
        }
    }

    public DataItem(DataItemId dataItemId, String str, StoredParameter[] parameters, ProtectionPolicyBase.ProtectionPolicyId protectionPolicyId, byte[] bArr) {
        super(dataItemId, str, parameters, protectionPolicyId);
        this.data = bArr;
    }

    /**
     * Zeroes the data array in place, so every holder of that array sees zeros; a null array
     * throws.
     */
    @Override
    public final void wipe() {
        super.wipe();
        byte[] bArr = this.data;
        Arrays.fill(bArr, (byte) 0);
    }

    public final DataItemId getDataItemId() {
        return (DataItemId) super.getIdentifier();
    }

    public final byte[] getData() {
        return this.data;
    }

    public final void setData(byte[] bArr) {
        this.data = bArr;
    }
}
