/*
 * Stand-in for SafeLogic CryptoComply's Hex encoder (see CryptoComplyFipsProvider): hands on to
 * Bouncy Castle's.
 */
package com.safelogic.cryptocomply.util.encoders;

public final class Hex {
    private Hex() {
    }

    public static byte[] encode(byte[] data) {
        return org.bouncycastle.util.encoders.Hex.encode(data);
    }
}
