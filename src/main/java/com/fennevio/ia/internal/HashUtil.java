/*
 * Static helpers that hash text to a SHA-256 hex string and that treat Java signed longs as
 * unsigned 64-bit counters, going through BigInteger masked to 64 bits.
 */
package com.fennevio.ia.internal;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HashUtil {
	private static final Logger LOG = LoggerFactory.getLogger(HashUtil.class);

	public static String sha256Hex(String toHash) {
		String hashtext;
		try {
			// Choosing SHA-256 algorithm
			MessageDigest md = MessageDigest.getInstance("SHA-256");

			// digest() method called
			// to calculate message digest of input
			byte[] digest = md.digest(toHash.getBytes(StandardCharsets.UTF_8));

			// Convert resulting byte array into lower-case hex representation
			StringBuilder hexString = new StringBuilder();

			for (byte b : digest) {
				// Masking with 0xff drops sign extension, so byte -1 gives "ff" rather than
				// "ffffffff". One-digit results such as "a" are padded to "0a", so the 32-byte
				// digest always becomes 64 hex characters.
				String hex = Integer.toHexString(0xff & b);
				if (hex.length() == 1) {
					hexString.append('0');
				}
				hexString.append(hex);
			}
			hashtext = hexString.toString();

		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		}

		return hashtext;
	}

	public static String toUnsignedString(long value) {
		if (value >= 0) {
			return String.valueOf(value);
		} else {
			// ANDing with 2^64-1 yields the unsigned reading, e.g. -1 becomes
			// 18446744073709551615.
			BigInteger maxUnsignedLong = BigInteger.ONE.shiftLeft(64).subtract(BigInteger.ONE);
			return BigInteger.valueOf(value).and(maxUnsignedLong).toString();
		}
	}

	/**
	 * unsigned long from String
	 * 
	 * @param unsignedLongStr decimal representation of an unsigned long
	 * @return java signed long representation
	 */
	public static long parseLong(String unsignedLongStr) {
		// longValue keeps only the low 64 bits, so "18446744073709551615" parses back to -1,
		// undoing toUnsignedString.
		return (new BigInteger(unsignedLongStr)).longValue();
	}

	public static String nextCounter(long counter) {
		BigInteger maxUnsignedLong = BigInteger.ONE.shiftLeft(64).subtract(BigInteger.ONE);
		BigInteger currentCounter = BigInteger.valueOf(counter).and(maxUnsignedLong);
		// At the unsigned maximum (held as -1) the counter wraps to "0". Otherwise it returns
		// counter plus one in unsigned decimal.
		if (currentCounter.compareTo(BigInteger.valueOf(-1L).and(maxUnsignedLong)) == 0) {
			LOG.debug("Reaching counter limit max");
			return "0";
		} else {
			return currentCounter.add(new BigInteger("1")).toString();
		}
	}

}
