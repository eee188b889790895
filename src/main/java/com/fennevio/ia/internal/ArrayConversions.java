/*
 * Converts between longs, char arrays and byte arrays, and wraps the shared CryptoUtils instance
 * and Bouncy Castle Hex for base64 and hex text. A char maps to bytes in one of two ways: as two
 * big-endian bytes in charsToBytes and bytesToChars, or as a single low byte in the base64 and hex
 * helpers. Every method is static and no state is kept.
 */
package com.fennevio.ia.internal;

import java.lang.reflect.Array;

public final class ArrayConversions {


    /**
     * The array is sized first by counting digits, plus one for a minus sign, and the digits are
     * then filled from the right. The do-while means zero still yields one digit. Example: -305
     * counts 1+3=4 chars, index 0 gets '-', and indices 3, 2 and 1 get '5', '0' and '3'.
     */
    private static char[] formatLong(long param) {
        int chars = 0;
        long val = param;
        int rem;

        if (param < 0) {
            val = -val;
            chars = 1;
        }
        do {
            chars++;
            val /= 10;
        } while (val != 0);

        char[] formatted = new char[chars];
        val = param < 0 ? -param : param;

        if (param < 0) {
            formatted[0] = '-';
        }

        for (int i = chars - 1; i >= (param < 0 ? 1 : 0); i--) {
            rem = (int) (val % 10);
            formatted[i] = Character.forDigit(rem, 10);
            val /= 10;
        }

        return formatted;
    }

    public static char[] longToChars(long param) {
        return formatLong(param);
    }

    public static char[] decodeOctets(byte[] param) {
        // The decoded bytes are read as two-byte chars, matching the layout that
        // charsToEncodedOctets encodes.
        byte[] octets = CryptoUtils.getInstance().base64Decode(param);
        return bytesToChars(octets);
    }

    public static boolean isEmpty(Object final_) {
        if (final_ == null) {
            return true;
        }

        if (final_ instanceof String) {
            // A String that is blank after trimming counts as empty. Any other non-null value is
            // read as an array, so a non-array object makes Array.getLength throw
            // IllegalArgumentException.
            return !(((String) final_).trim().length() > 0);
        }
        return Array.getLength(final_) == 0;
    }

    public static byte[] charsToBytes(char[] param) {
        // Each char becomes two bytes, high byte first: 'A' (0x0041) gives 0x00 then 0x41. The
        // result is therefore exactly twice the input length.
        byte[] bytes = new byte[param.length << 1];
        for (int i = 0; i < param.length; i++) {
            int bits = i << 1;
            char chr = param[i];
            bytes[bits + 0] = (byte) (chr >> 8);
            bytes[bits + 1] = (byte) chr;
        }
        return bytes;
    }

    public static char[] bytesToChars(byte[] param) {
        // Reverses charsToBytes by pairing bytes high-then-low. An odd length drops the final
        // byte, so five bytes give two chars.
        char[] chars = new char[(param.length) >> 1];
        for (int i = 0; i < chars.length; i++) {
            int bits = i << 1;
            chars[i] = (char) (((param[bits] & 255) << 8) + (param[bits + 1] & 255));
        }
        return chars;
    }

    public static byte[] encodeChars(char[] param) {
        byte[] bytes = charsToBytes(param);
        return CryptoUtils.getInstance().hexEncode(bytes);
    }

    /**
     * Accepts an optional leading '-' or '+' followed only by digits, each weighted by its
     * distance from the end. Any other character throws NumberFormatException, and an empty array
     * fails at index 0. Example: "-42" gives 4*10^1 + 2*10^0 = 42, which is then negated to -42.
     */
    public static long parseLong(char[] charsParsed) {
        long ret = 0;
        int signed = 0;
        int j = 0;
        int charslength = charsParsed.length;
        char c = charsParsed[0];
        if (c == '-') {
            signed = 1;
            j++;
            c = charsParsed[j];
        }
        // A plus sign is only accepted as the first character
        if (charsParsed[0] == '+') {
            j++;
            c = charsParsed[j];
        }
        while (Character.isDigit(c)) {
            j++;
            ret += Character.getNumericValue(c) * Math.pow(10, charslength - j);
            if (j >= charslength) {
                return ((long) signed == 0 ? ret : -ret);
            }
            c = charsParsed[j];
        }
        throw new NumberFormatException();
    }

    public static byte[] charsToEncodedOctets(char[] chars) {
        byte[] bytes = charsToBytes(chars);
        return CryptoUtils.getInstance().base64Encode(bytes);
    }

    /**
     * Base64 text of the bytes, as characters.
     */
    public static char[] base64Encode(byte[] bytes) {
        return asciiToChars(CryptoUtils.getInstance().base64Encode(bytes));
    }

    /**
     * Bytes of base64 text given as characters.
     */
    public static byte[] base64Decode(char[] chars) {
        return CryptoUtils.getInstance().base64Decode(charsToAscii(chars));
    }

    /**
     * Bytes of hex text given as characters.
     */
    public static byte[] hexDecode(char[] chars) {
        return org.bouncycastle.util.encoders.Hex.decode(charsToAscii(chars));
    }

    private static char[] asciiToChars(byte[] ascii) {
        char[] chars = new char[ascii.length];
        for (int i = 0; i < ascii.length; i++) {
            // Masking with 255 maps each byte to 0..255 rather than sign-extending it into a high
            // char.
            chars[i] = (char) (ascii[i] & 255);
        }
        return chars;
    }

    private static byte[] charsToAscii(char[] chars) {
        byte[] ascii = new byte[chars.length];
        for (int i = 0; i < chars.length; i++) {
            // Only the low eight bits of each char are kept, which is enough for base64 and hex
            // text.
            ascii[i] = (byte) chars[i];
        }
        return ascii;
    }

}
