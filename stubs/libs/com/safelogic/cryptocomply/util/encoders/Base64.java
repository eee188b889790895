/*
 * Stand-in for SafeLogic CryptoComply's Base64 encoder (see CryptoComplyFipsProvider): hands on to
 * Bouncy Castle's.
 */
package com.safelogic.cryptocomply.util.encoders;

public final class Base64 {
    private Base64() {
    }

    public static byte[] encode(byte[] data) {
        return org.bouncycastle.util.encoders.Base64.encode(data);
    }

    public static byte[] decode(byte[] data) {
        return org.bouncycastle.util.encoders.Base64.decode(data);
    }
}
