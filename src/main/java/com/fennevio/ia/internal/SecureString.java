package com.fennevio.ia.internal;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Limited character sequence equivalent to java.lang.String that attempts to safely store sensitive
 * character data within volatile memory using the internal char array. Unlike java.lang.String this
 * class provides a clear() method to zero the character values within the internal character array.
 * <p>
 * A new SecureString may be constructed from a char[] instance. Data used to construct a
 * SecureString instance is copied and does not reference the original char[] instance. Operations
 * like {@link #subSequence(int, int)} return a new SecureString instance copied from the selected
 * sequence.
 * <p>
 * Because of Java garbage collection this class cannot guarantee the data will not be exposed in
 * the JVM process memory space. Whenever extracting the char[] from this class, take precautions to
 * clear the source char[] instance before final garbage collection.
 */
public final class SecureString
        implements Serializable, CharSequence, Comparable {

    private char[] chars;


    /**
     * A null array gives an empty string; otherwise the input is copied, so clearing the caller's
     * array does not touch this one.
     */
    public SecureString(char[] charArray) {

        if (charArray == null) {

            chars = new char[0];
        } else {

            chars = Arrays.copyOf(charArray, charArray.length);
        }
    }


    public SecureString() {

        chars = new char[0];
    }


    /**
     * Returns the internal array itself, not a copy; changing it changes this instance, and
     * clear() zeroes it too.
     */
    public char[] toCharArray() {

        return this.chars;
    }


    public void clear() {

        Arrays.fill(chars, (char) 0);
    }


    @Override
    public char charAt(int index) {

        return this.chars[index];
    }


    @Override
    public int compareTo(Object another) {

        SecureString target = (SecureString) another;

        // Only reachable for a null argument; any non-SecureString argument throws
        // ClassCastException in the cast above.
        if (target == null) {
            return this.chars.length;
        }

        // Shorter strings order first, whatever their contents.
        if (this.chars.length != target.length()) {
            return this.chars.length - target.length();
        }

        if (Arrays.equals(this.chars, target.chars)) {
            return 0;
        }

        for (int i = 0; i < this.chars.length; ++i) {
            char c1 = this.chars[i];
            char c2 = target.chars[i];

            if (c1 > c2) {
                return 1;
            }

            if (c1 < c2) {
                return -1;
            }
        }

        // Unreachable after the equality check above, since equal-length unequal arrays differ at
        // some index.
        return -1;
    }


    @Override
    public boolean equals(Object object) {

        if (this == object) {
            return true;
        }

        if (object instanceof SecureString) {
            SecureString target = (SecureString) object;

            return Arrays.equals(this.chars, target.chars);
        }

        return false;
    }


    @Override
    public int hashCode() {

        return Arrays.hashCode(this.chars);
    }


    public boolean isEmpty() {

        return this.chars.length == 0;
    }


    @Override
    public int length() {

        return this.chars.length;
    }


    @Override
    public CharSequence subSequence(int start, int end) {

        // The temporary range copy is zeroed once the new instance has taken its own copy.
        char[] data = Arrays.copyOfRange(this.chars, start, end);

        SecureString result = new SecureString(data);

        Arrays.fill(data, (char) 0);

        return result;
    }


    /**
     * Disabled toString() method to prevent usage of a method that exposes the internal character
     * data.
     *
     * @return Returns "SecureString"
     */
    @Deprecated
    @Override
    public String toString() {

        return "SecureString";
    }

}
