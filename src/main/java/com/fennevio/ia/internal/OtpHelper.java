package com.fennevio.ia.internal;

import java.util.HashSet;
import java.util.Set;

/**
 * Small helpers shared by the OTP generators.
 */
public final class OtpHelper {
    /** Powers of ten from 10^0 to 10^8. */
    public static final int[] powersOfTen = {1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000};

    private OtpHelper() {
    }

    /** "A,B" gives {"A","B"}; null or empty gives an empty set. */
    public static Set<String> parseCommaList(char[] list) {
        Set<String> values = new HashSet<>();
        if (list != null && list.length != 0) {
            // split drops trailing empty strings, so "A," gives {"A"}, but ",A" keeps an empty
            // entry.
            for (String s : String.valueOf(list).split(",")) {
                values.add(s);
            }
        }
        return values;
    }
}
