package com.fennevio.ia.internal;

/**
 * XORs every byte at an index whose bit is set in the mask.
 */
public class XorMasker {
    // XORs every byte whose index bit is set in the position mask
    public static void applyMask(byte[] bArr, byte b, long j) {
        for (int i = 0; i < bArr.length; i++) {
            // 1L << i uses only the low six bits of i, so bytes past index 63 repeat the mask from
            // the start. For example, mask 0b101 hits bytes 0, 2, 64 and 66.
            if (((1L << i) & j) != 0L) {
                bArr[i] = (byte) (bArr[i] ^ b);
            }
        }
    }
}
