/*
 * Checks whether a character sequence survives a UTF-8 decode of its bytes. normalize returns the
 * same sequence it receives, so RepeatingInputNormalizer counts no change from it.
 */
package com.fennevio.ia.internal;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.StandardCharsets;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Utf8CheckNormalizer extends TextNormalizerBase {
    private static final Logger LOGGER = LoggerFactory.getLogger(Utf8CheckNormalizer.class);

    private static boolean isUtf8(CharSequence charSequence) {
        LOGGER.debug("--> input = {} chars", Integer.valueOf(charSequence != null ? charSequence.length() : -1));
        // Null and SecureString inputs skip decoding and count as UTF-8, so their characters are
        // never turned into a String here.
        if (charSequence != null && !SecureString.class.isInstance(charSequence)) {
            CharsetDecoder newDecoder = StandardCharsets.UTF_8.newDecoder();
            try {
                // getBytes uses the platform default charset. Decoding those bytes with this
                // decoder throws CharacterCodingException on malformed input.
                newDecoder.decode(ByteBuffer.wrap(charSequence.toString().getBytes()));
                LOGGER.debug("<-- returned true");
                return true;
            } catch (CharacterCodingException unused) {
                return false;
            }
        }
        LOGGER.debug("<-- returned true (secure string)");
        return true;
    }

    @Override
    public final CharSequence normalize(CharSequence charSequence) throws NormalizationException {
        LOGGER.debug("--> input = {} chars", Integer.valueOf(charSequence != null ? charSequence.length() : -1));
        isUtf8(charSequence);
        LOGGER.debug("<-- returned {} chars", Integer.valueOf(charSequence != null ? charSequence.length() : -1));
        return charSequence;
    }
}
