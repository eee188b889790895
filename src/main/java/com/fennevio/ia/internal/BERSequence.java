package com.fennevio.ia.internal;

import java.math.BigInteger;

/**
 * Internal policy type 1 that stores a random static secret on first creation.
 */
public final class BERSequence extends BERSequenceGenerator {
    public static final DLSequenceParser.ASN1Absent TAG = new DLSequenceParser.ASN1Absent(1L);

    @Override
    public final void destroy() {
    }

    public BERSequence() throws hasMoreTokens {
        this(null);
    }

    public BERSequence(DLSet[] attributes) throws hasMoreTokens {
        super(TAG, attributes, new BEROctetString());
        LICENSE(parseExplicitContextBaseObject.LICENSE.NONE.name());
        try {
            // Generate a random static value when none is stored yet
            if (DERNull.ASN1Absent(getStaticValue())) {
                // A 130-bit random number rendered in base 32 and kept as characters.
                LICENSE(DERNumericString.LICENSE("static", new BigInteger(130, DERUTCTime.getInstance().ASN1Absent()).toString(32).toCharArray()));
            }
        } catch (Throwable unused) {
            throw new hasMoreTokens("Cannot initialize System Policy");
        }
    }

    public final char[] getStaticValue() {
        return (char[]) DERNumericString.hashCode(ASN1Absent("static"));
    }

    @Override
    public final String toString() {
        return "SystemInternalPolicy";
    }
}
