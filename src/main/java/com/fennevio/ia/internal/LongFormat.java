package com.fennevio.ia.internal;

/**
 * Decimal text form of the long values kept in stores.
 */
public final class LongFormat {
    private LongFormat() {
    }

    public static long parse(String text) {
        return Long.parseLong(text.trim());
    }

    public static String format(long value) {
        return Long.toString(value);
    }
}
