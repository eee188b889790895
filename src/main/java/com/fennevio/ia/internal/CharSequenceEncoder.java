package com.fennevio.ia.internal;

/**
 * Transforms an input character sequence into an output character sequence.
 */
public interface CharSequenceEncoder {

    /**
     * Encodes the input character sequence.
     * 
     * @param input
     *            input character sequence.
     * @return output character sequence.
     * @throws ValidationException
     *             when validation fails.
     */
    CharSequence encode(CharSequence input)
            throws ValidationException;
}
