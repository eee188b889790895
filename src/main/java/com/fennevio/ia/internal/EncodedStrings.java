/*
 * Builds five public string constants once, when the class loads, by decoding slices of a packed
 * char table. The static initializer sets up the key bytes, counters, char table and seed, then
 * calls decodeChars once per constant. decodeChars passes each table char through two helper
 * methods that MethodCache finds by integer id and that are invoked reflectively, then narrows the
 * results to chars. decodeString builds the method names handed to MethodCache.resolve from
 * keyBytes. Shared counters toggleA, toggleB, stateA and stateB are updated along the way.
 */
package com.fennevio.ia.internal;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;

public final class EncodedStrings {
    /**
     * Read by decodeString; its null branch runs only while this is still null.
     */
    private static byte[] keyBytes = null;
    /**
     * Set to 74 by initKeyBytes, so keyIndex & 7 gives 2 as the base for the counter-advancing
     * name, which makes step 0.
     */
    private static int keyIndex;
    /**
     * Passed as the third argument to the mixing method for every decoded character.
     */
    private static long seed;
    /**
     * Every constant is a slice of this table, chosen by the offset and length given to
     * decodeChars.
     */
    private static char[] charTable;
    /**
     * These four counters are rewritten modulo 128 as side effects; in the shown code toggleB and
     * stateB are assigned only in the static initializer.
     */
    private static int toggleA;
    private static int toggleB;
    private static int stateA;
    private static int stateB;
    /**
     * licenseText and hashCodeText are filled from the same decode, so they hold the same interned
     * reference.
     */
    public static String licenseText;
    public static String hashCodeText;
    public static String absentText;
    public static String mainText;
    public static String longText;

    static {
        // Order matters: decodeString reads keyBytes and keyIndex, and decodeChars reads charTable
        // and seed, so both loaders must run before the first decodeChars call.
        keyIndex = 0;
        initKeyBytes();
        toggleA = 0;
        toggleB = 1;
        stateA = 0;
        stateB = 1;
        loadCharTable();
        // decodeChars returns nothing and writes its String into element 0 of this one-slot array.
        Object[] out = new Object[1];
        decodeChars(609, '\0', 4, out);
        hashCodeText = licenseText = ((String) out[0]).intern();
        Object[] out1 = new Object[1];
        decodeChars(900, '\0', 7, out1);
        absentText = ((String) out1[0]).intern();
        Object[] out2 = new Object[1];
        decodeChars(907, '\u66c8', 13, out2);
        mainText = ((String) out2[0]).intern();
        Object[] out3 = new Object[1];
        decodeChars(920, '\u52ed', 83, out3);
        longText = ((String) out3[0]).intern();
        // With stateB at 1, next is 104, so stateA becomes 104 and 104 % 2 is 0, which skips the
        // throw.
        int next = stateB + 103;
        stateA = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * Fills a byte array of length 1 - 2*half with running totals that start at 99 - base and add
     * keyBytes from position 4 - 4*step on. With half 0, the array has length 1 and target is 0,
     * so one byte is stored and returned on the first pass without reading keys. new String(data,
     * 0) turns each byte into a char whose high byte is zero.
     */
    private static String decodeString(short base, int step, short half) {
        int total = 99 - base;
        int position = 4 - step * 4;
        int alt = half * 2;
        byte[] keys = keyBytes;
        byte[] data = new byte[1 - alt];
        int target = 0 - alt;
        int index = -1;
        // With no key bytes, total is replaced by target plus the starting position, and position
        // moves on by one.
        if (keys == null) {
            int previous = position;
            position++;
            total = target + previous;
        }
        while (true) {
            index++;
            data[index] = (byte) total;
            if (index == target) {
                return new String(data, 0);
            }
            byte value = keys[position];
            position++;
            total += value;
        }
    }

    // Decodes `length` characters of the char table starting at `offset` into output[0].
    private static void decodeChars(int offset, char rand, int length, Object[] output) {
        // Works in two phases: the first loop fills raw with one mixed long per char, and the
        // second narrows them into chars. counter.value is never incremented here, so each loop
        // moves forward only through the reflective call that receives counter twice.
        try {
            IntBox counter = new IntBox();
            long[] raw = new long[length];
            counter.value = 0;
            Throwable failure;
            while (true) {
                int index = counter.value;
                if (index >= length) {
                    // Reached once the first phase has filled all length entries of raw.
                    char[] chars = new char[length];
                    counter.value = 0;
                    while (true) {
                        int position = counter.value;
                        if (position >= length) {
                            output[0] = new String(chars);
                            return;
                        }
                        int next = toggleB + 51;
                        toggleA = next % 128;
                        int parity = next % 2;
                        // The narrowing cast keeps only the low 16 bits of each mixed long.
                        chars[position] = (char) (int) raw[position];
                        try {
                            Object[] args = {counter, counter};
                            // MethodCache.get returns null when nothing is stored under the id,
                            // and then resolve is called with a name built by decodeString and the
                            // parameter types.
                            Object method = MethodCache.get(-104890940);
                            if (method == null) {
                                byte base = (byte) (keyIndex & 7);
                                byte step = (byte) (base - 2);
                                method = MethodCache.resolve(42, '\ubf95', 383, 2024135437, false, decodeString(base, step, (byte) step),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            // Any failure in either loop is kept in failure and handled after the
                            // outer loop exits.
                            failure = thrown;
                            break;
                        }
                    }
                    break;
                }
                // With toggleB at 1, next is 56, which is even, so the else branch that reads
                // charTable[offset + index] runs.
                int next = toggleB + 55;
                toggleA = next % 128;
                if (next % 2 != 0) {
                    char code = charTable[offset >>> index];
                    long encoded;
                    try {
                        Object[] args = {(int) code};
                        Object method = MethodCache.get(454918555);
                        if (method == null) {
                            byte base = (byte) 1;
                            byte step = (byte) (base - 1);
                            method = MethodCache.resolve(40, '\0', 1359, -1710807214, false, decodeString(base, step, (byte) step),
                                    new Class[]{int.class});
                        }
                        // The result is cast to Long and unboxed, so a null or non-Long result
                        // throws here and is caught below.
                        encoded = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                    long idx = index;
                    long currentSeed = EncodedStrings.seed;
                    long mixed;
                    try {
                        // Arguments are the encoded char, the index, the seed and rand as an int,
                        // matching the long, long, long, int parameter types given to resolve.
                        Object[] args = new Object[4];
                        args[3] = (int) rand;
                        args[2] = currentSeed;
                        args[1] = idx;
                        args[0] = encoded;
                        Object method = MethodCache.get(2103697915);
                        if (method == null) {
                            byte base = (byte) 0;
                            byte step = (byte) base;
                            String name = decodeString(base, step, (byte) step);
                            Class[] types = new Class[4];
                            Class<Long> longType = long.class;
                            types[0] = longType;
                            types[1] = longType;
                            types[2] = longType;
                            types[3] = int.class;
                            method = MethodCache.resolve(42, '\ud875', 2302, -59160782, false, name, types);
                        }
                        mixed = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                    raw[index] = mixed;
                    try {
                        Object[] args = {counter, counter};
                        Object method = MethodCache.get(-104890940);
                        if (method == null) {
                            byte base = (byte) (keyIndex & 7);
                            byte step = (byte) (base - 2);
                            method = MethodCache.resolve(42, '\ubf95', 383, 2024135437, false, decodeString(base, step, (byte) step),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable thrown) {
                        failure = thrown;
                    }
                } else {
                    // For the first constant, offset 609 and length 4 read table positions 609
                    // through 612.
                    char code = charTable[offset + index];
                    long encoded;
                    try {
                        Object[] args = {(int) code};
                        Object method = MethodCache.get(454918555);
                        if (method == null) {
                            byte base = (byte) 1;
                            byte step = (byte) (base - 1);
                            method = MethodCache.resolve(40, '\0', 1359, -1710807214, false, decodeString(base, step, (byte) step),
                                    new Class[]{int.class});
                        }
                        encoded = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                    long idx = index;
                    long currentSeed = EncodedStrings.seed;
                    long mixed;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) rand;
                        args[2] = currentSeed;
                        args[1] = idx;
                        args[0] = encoded;
                        Object method = MethodCache.get(2103697915);
                        if (method == null) {
                            byte base = (byte) 0;
                            byte step = (byte) base;
                            String name = decodeString(base, step, (byte) step);
                            Class[] types = new Class[4];
                            Class<Long> longType = long.class;
                            types[0] = longType;
                            types[1] = longType;
                            types[2] = longType;
                            types[3] = int.class;
                            method = MethodCache.resolve(42, '\ud875', 2302, -59160782, false, name, types);
                        }
                        mixed = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                    raw[index] = mixed;
                    try {
                        Object[] args = {counter, counter};
                        Object method = MethodCache.get(-104890940);
                        if (method == null) {
                            byte base = (byte) (keyIndex & 7);
                            byte step = (byte) (base - 2);
                            method = MethodCache.resolve(42, '\ubf95', 383, 2024135437, false, decodeString(base, step, (byte) step),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable thrown) {
                        failure = thrown;
                    }
                }
                break;
            }
            // Method.invoke wraps an exception from the called method in
            // InvocationTargetException, so its cause is thrown when present and the failure
            // itself is thrown otherwise.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // Lets checked throwables leave a method that declares none; the throw keyword only
            // satisfies the compiler, because rethrow never returns.
            throw rethrow(undeclared);
        }
    }

    /**
     * After this runs, keyBytes is an empty array rather than null, so decodeString's null branch
     * no longer applies.
     */
    static void initKeyBytes() {
        keyBytes = new byte[]{};
        keyIndex = 74;
    }

    static void loadCharTable() {
        try {
            // ISO-8859-1 maps each char below 256 to one byte, and asCharBuffer reads byte pairs
            // big-endian, so filling 1085 chars takes 2170 bytes.
            char[] table = new char[1085];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(table, 0, 1085);
            charTable = table;
            // The seed is set only after the table copy succeeds, because a failure jumps straight
            // to the catch.
            seed = 7219757550692307396L;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged, and at call
        // sites T is inferred as an unchecked type.
        throw (T) thrown;
    }
}
